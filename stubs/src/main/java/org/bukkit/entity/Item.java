// Stand-in for org.bukkit.entity.Item of the Bukkit 1.8 API: an item lying on the ground.
package org.bukkit.entity;

public interface Item {

	void remove();
}
