// Stands in for the Bukkit API: a few item types.
package org.bukkit;

public enum Material {
	STONE, DIRT, TORCH, BREAD, IRON_INGOT, DIAMOND, DIAMOND_SWORD
}
