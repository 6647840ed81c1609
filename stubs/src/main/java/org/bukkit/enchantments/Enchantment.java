// Stand-in for org.bukkit.enchantments.Enchantment of the Bukkit 1.8 API.
package org.bukkit.enchantments;

public class Enchantment {

	public static final Enchantment KNOCKBACK = new Enchantment();
}
