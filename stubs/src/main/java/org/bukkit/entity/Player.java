// Stand-in for org.bukkit.entity.Player of the Bukkit 1.8 API.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scoreboard.Scoreboard;

/**
 * Declares only these members; Bukkit's Player has many more through its parent interfaces.
 */
public interface Player extends HumanEntity, OfflinePlayer, CommandSender {

	boolean hasPermission(String name);

	void kickPlayer(String message);

	InventoryView openInventory(Inventory inventory);

	InventoryView getOpenInventory();

	PlayerInventory getInventory();

	ItemStack getItemInHand();

	boolean addPotionEffect(PotionEffect effect);

	void removePotionEffect(PotionEffectType type);

	Location getLocation();

	void setScoreboard(Scoreboard scoreboard);

	Scoreboard getScoreboard();
}
