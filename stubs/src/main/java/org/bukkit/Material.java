// Stand-in for org.bukkit.Material of the Bukkit 1.8 API: the materials Blocks names or sets by id.
package org.bukkit;

public enum Material {
	AIR(0), LOG(17), PISTON_BASE(33), PISTON_EXTENSION(34), DOUBLE_STEP(43), MOB_SPAWNER(52), HUGE_MUSHROOM_1(99),
	HUGE_MUSHROOM_2(100), DRAGON_EGG(122), REDSTONE_LAMP_OFF(123), REDSTONE_LAMP_ON(124), REDSTONE_BLOCK(152), LOG_2(162),
	BARRIER(166), DOUBLE_STONE_SLAB2(181), STICK(280), SKULL_ITEM(397);

	private final int id;

	Material(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}

	public static Material getMaterial(int id) {
		for (Material material : values()) {
			if (material.id == id)
				return material;
		}
		return null;
	}
}
