// Stand-in for org.bukkit.inventory.meta.ItemMeta of the Bukkit 1.8 API.
package org.bukkit.inventory.meta;

import java.util.List;

import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;

/**
 * Declares only a few of Bukkit's ItemMeta methods.
 */
public interface ItemMeta extends Cloneable {

	String getDisplayName();

	void setDisplayName(String name);

	List<String> getLore();

	void setLore(List<String> lore);

	boolean addEnchant(Enchantment enchantment, int level, boolean ignoreLevelRestriction);

	void addItemFlags(ItemFlag... flags);

	ItemMeta clone();
}
