// Stand-in for CraftBukkit 1.8's CraftInventory: a titled row of slots.
package org.bukkit.craftbukkit.v1_8_R3.inventory;

import java.util.HashMap;

import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class CraftInventory implements PlayerInventory {

	private final String title;
	private final ItemStack[] items;

	public CraftInventory(int size, String title) {
		this.items = new ItemStack[size];
		this.title = title;
	}

	@Override
	public String getTitle() {
		return title;
	}

	@Override
	public int getSize() {
		return items.length;
	}

	@Override
	public ItemStack getItem(int index) {
		return items[index];
	}

	@Override
	public void setItem(int index, ItemStack item) {
		items[index] = item;
	}

	/**
	 * Fills only empty slots, one per item; Bukkit's addItem also tops up partial stacks of the
	 * same item.
	 */
	@Override
	public HashMap<Integer, ItemStack> addItem(ItemStack... add) {
		HashMap<Integer, ItemStack> left = new HashMap<>();
		for (int i = 0; i < add.length; i++) {
			int slot = 0;
			while (slot < items.length && items[slot] != null)
				slot++;
			if (slot < items.length)
				items[slot] = add[i].clone();
			else
				left.put(i, add[i]);
		}
		return left;
	}
}
