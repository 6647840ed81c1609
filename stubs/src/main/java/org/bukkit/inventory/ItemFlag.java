// Stand-in for org.bukkit.inventory.ItemFlag of the Bukkit 1.8 API.
package org.bukkit.inventory;

/**
 * Only HIDE_ENCHANTS exists in this stub; Bukkit's ItemFlag also has HIDE_ATTRIBUTES and other
 * flags.
 */
public enum ItemFlag {
	HIDE_ENCHANTS
}
