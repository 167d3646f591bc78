/*
 * Serializable wrapper around one SyncInventory that hands its item contents out as Bukkit
 * ItemStacks.
 */
package net.lanrarex.invcraft;

import couk.Adamki11s.IO.Serializable.SyncInventory;

import java.io.Serializable;

import org.bukkit.inventory.ItemStack;

public class BukkitData implements Serializable {

	private static final long serialVersionUID = 7292621898449762302L;
	/**
	 * Serialized with this object, so writing it fails unless the stored instance is serializable
	 * too.
	 */
	private final SyncInventory syncLoc;
	
	public BukkitData(SyncInventory syncLoc){
		this.syncLoc = syncLoc;
	}
	
	public ItemStack[] getContents(){
		return syncLoc.getContents();
	}
	
}
