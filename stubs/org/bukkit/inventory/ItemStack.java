// Stands in for the Bukkit API: an amount of one item type with its durability.
package org.bukkit.inventory;

import org.bukkit.Material;

public class ItemStack {
	private final Material type;
	private final int amount;
	private final short durability;

	public ItemStack(Material type, int amount, short durability) {
		this.type = type;
		this.amount = amount;
		this.durability = durability;
	}

	public Material getType() {
		return type;
	}

	public int getAmount() {
		return amount;
	}

	public short getDurability() {
		return durability;
	}

	/**
	 * A null or non-ItemStack argument throws here; Bukkit returns false.
	 */
	public boolean equals(Object o) {
		ItemStack other = (ItemStack) o;
		return other.type == type && other.amount == amount && other.durability == durability;
	}
}
