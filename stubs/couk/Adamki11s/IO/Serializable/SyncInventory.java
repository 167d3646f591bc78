// Replaces the SyncObjectIO library: an inventory kept as plain values, slot by slot.
package couk.Adamki11s.IO.Serializable;

import java.io.Serializable;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public class SyncInventory implements Serializable {
	private static final long serialVersionUID = 1L;
	private final String[] types;
	private final int[] amounts;
	private final short[] durabilities;

	public SyncInventory(ItemStack[] contents) {
		types = new String[contents.length];
		amounts = new int[contents.length];
		durabilities = new short[contents.length];
		for (int i = 0; i < contents.length; i++) {
			if (contents[i] != null) {
				types[i] = contents[i].getType().name();
				amounts[i] = contents[i].getAmount();
				durabilities[i] = contents[i].getDurability();
			}
		}
	}

	public ItemStack[] getContents() {
		ItemStack[] contents = new ItemStack[types.length];
		for (int i = 0; i < types.length; i++) {
			if (types[i] != null) {
				contents[i] = new ItemStack(Material.valueOf(types[i]), amounts[i], durabilities[i]);
			}
		}
		return contents;
	}
}
