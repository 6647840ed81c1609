/*
 * Static factory methods that build ItemStacks carrying a display name; most overloads delegate to
 * the five-argument version, filling in damage value 0 and a null lore where none is given.
 */
package de.pelvotra.blocks.utils;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemCreator {
  
  public static ItemStack createCustom(Material mat, int amount, String display) {
    return createCustom(mat, amount, (short)0, display, null);
  }
  
  /**
   * The shops list becomes the item's lore.
   */
  public static ItemStack createCustom(Material mat, int amount, String display, ArrayList<String> shops) {
	    return createCustom(mat, amount, (short)0, display, shops);
	  }
  
  public static ItemStack createCustom(Material mat, int amount, short id, String display) {
    return createCustom(mat, amount, id, display, null);
  }
  
  /**
   * Adds Knockback at a level equal to the stack amount, passing ench as the flag that allows
   * levels above the normal limit. It hides enchantments, so the item shows the glint without an
   * enchantment line. Example: amount 3 gives Knockback III.
   */
  public static ItemStack createCustom(Material mat, int amount, String display, boolean ench) {
	    ItemStack it = new ItemStack(mat, amount);
	    ItemMeta meta = it.getItemMeta();
	  
	    meta.addEnchant(Enchantment.KNOCKBACK, amount, ench);
	    meta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
	    
	    meta.setDisplayName(display);
	    
	    it.setItemMeta(meta);
	    return it;
	  }
  
  public static ItemStack createCustom(Material mat, int amount, short id, String display, List<String> lore) {
    // The short is passed to ItemStack as the damage or data value.
    ItemStack it = new ItemStack(mat, amount, id);
    ItemMeta meta = it.getItemMeta();
    meta.setDisplayName(display);
    meta.setLore(lore);
    it.setItemMeta(meta);
    return it;
  }
}
