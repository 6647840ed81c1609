// Stand-in for org.bukkit.inventory.Inventory of the Bukkit 1.8 API.
package org.bukkit.inventory;

import java.util.HashMap;

public interface Inventory {

	String getTitle();

	int getSize();

	ItemStack getItem(int index);

	void setItem(int index, ItemStack item);

	HashMap<Integer, ItemStack> addItem(ItemStack... items);
}
