// Stand-in for org.bukkit.inventory.PlayerInventory of the Bukkit 1.8 API.
package org.bukkit.inventory;

public interface PlayerInventory extends Inventory {
}
