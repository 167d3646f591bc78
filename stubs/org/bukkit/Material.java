// Stands in for the Bukkit API: a few item types.
package org.bukkit;

public enum Material {
	/**
	 * Only these five; valueOf on other Bukkit names throws.
	 */
	DIRT, TORCH, BREAD, DIAMOND, DIAMOND_SWORD
}
