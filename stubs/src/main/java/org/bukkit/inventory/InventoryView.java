// Stand-in for org.bukkit.inventory.InventoryView of the Bukkit 1.8 API: the inventory a player has open.
package org.bukkit.inventory;

public class InventoryView {

	private final Inventory top;

	public InventoryView(Inventory top) {
		this.top = top;
	}

	public Inventory getTopInventory() {
		return top;
	}

	public String getTitle() {
		return top.getTitle();
	}

	public void setItem(int slot, ItemStack item) {
		top.setItem(slot, item);
	}
}
