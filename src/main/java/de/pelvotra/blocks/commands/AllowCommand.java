/*
 * Shows a player with the "lb.builder" permission a chest menu of rank heads and a barrier, and
 * turns per-rank "allow" flags on and off in ConfigRangUtil when they are clicked. The /allow
 * command builds the menu from getItems() and opens it. The click listener reads and flips a flag,
 * redraws the changed slot, and copies the new state into every other open menu. The shared
 * ConfigRangUtil is the only state the menus draw from. Every item is rebuilt from the current
 * flags each time it is placed.
 */
package de.pelvotra.blocks.commands;

import de.pelvotra.blocks.api.GameProfileBuilder;
import de.pelvotra.blocks.main.Main;
import de.pelvotra.blocks.utils.ConfigRangUtil;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Serves as both the command executor and the event listener, so one instance must be registered
 * for both for the players list to see opens and closes.
 */
public class AllowCommand implements CommandExecutor, Listener {

	/**
	 * Taken from Main.plugin when the object is built, so the plugin must be set up before this
	 * class is instantiated.
	 */
	private ConfigRangUtil configRangUtil = Main.plugin.getConfigRangUtil();
	/**
	 * Gets players who opened the menu through the command and loses them when a menu with the
	 * same title closes.
	 */
	private ArrayList<Player> players = new ArrayList<>();

	/**
	 * Opens the menu only for a player sender with the permission, no arguments and the label
	 * "allow"; a player without the permission gets Main.NO_PERMISSION instead.
	 */
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// Console and other non-player senders get no menu and no message.
		if(!(sender instanceof Player)) {
			return false;
		}
		Player p = (Player) sender;
		if(p.hasPermission("lb.builder")) {
			if(sender instanceof Player) {
				if(args.length == 0) {
					if(label.equalsIgnoreCase("allow")) {
						// The inventory has no holder, so the listeners recognise it only by its
						// title, compared without regard to case.
						Inventory inv = Bukkit.createInventory(null, 27, "§8Whitelist");
						// Slots 10 to 16 take the list in reverse, so Bewerber is leftmost (index
						// 6) and Admin is rightmost (index 0), with the barrier (index 3) in the
						// middle slot 13.
						inv.setItem(10, getItems().get(6));
						inv.setItem(11, getItems().get(5));
						inv.setItem(12, getItems().get(4));
						inv.setItem(13, getItems().get(3));
						inv.setItem(14, getItems().get(2));
						inv.setItem(15, getItems().get(1));
						inv.setItem(16, getItems().get(0));
						p.openInventory(inv);
						players.add(p);
					}
				}
			}
		} else {
			p.sendMessage(Main.NO_PERMISSION);
		}
		// Every path returns false, including a successful open.
		return false;
	}

	/**
	 * Handles clicks inside any inventory titled like the menu; clicks in the player's own lower
	 * inventory have a different clicked inventory and pass through.
	 */
	@EventHandler
	public void on(InventoryClickEvent e) {
		if(e.getClickedInventory() != null) {
			if(e.getClickedInventory().getTitle().equalsIgnoreCase("§8Whitelist")) {
				// Cancelled before any checks, so no item in the menu can be taken or moved,
				// whichever slot is clicked.
				e.setCancelled(true);
				if(e.getCurrentItem() != null) {
					// Skulls are rank toggles; the barrier further down is the all-players toggle.
					if(e.getCurrentItem().getType() == Material.SKULL_ITEM) {
						// The rank is found from the full display name including colour codes, so
						// the name here must match the one set in getItems() exactly, apart from
						// case.
						if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§a§lBewerber")) {
							if(!configRangUtil.getBewerber()) {
								configRangUtil.setBewerber(true);
							} else {
								configRangUtil.setBewerber(false);
							}
							// getItems() runs after the flag changed, so index 6 now carries the
							// new lore; only the clicked slot is redrawn for the clicker.
							e.getClickedInventory().setItem(e.getSlot(), getItems().get(6));
						}
						if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§9§lContent")) {
							if(!configRangUtil.getContent()) {
								configRangUtil.setContent(true);
							} else {
								configRangUtil.setContent(false);
							}
							e.getClickedInventory().setItem(e.getSlot(), getItems().get(5));
						}
						if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§b§lSupporter")) {
							if(!configRangUtil.getSupporter()) {
								configRangUtil.setSupporter(true);
							} else {
								configRangUtil.setSupporter(false);
							}
							e.getClickedInventory().setItem(e.getSlot(), getItems().get(4));
						}
						if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§c§lModerator")) {
							if(!configRangUtil.getModerator()) {
								configRangUtil.setModerator(true);
							} else {
								configRangUtil.setModerator(false);
							}
							e.getClickedInventory().setItem(e.getSlot(), getItems().get(2));
						}
						if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§3§lDeveloper")) {
							if(!configRangUtil.getDeveloper()) {
								configRangUtil.setDeveloper(true);
							} else {
								configRangUtil.setDeveloper(false);
							}
							e.getClickedInventory().setItem(e.getSlot(), getItems().get(1));
						}
						if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§4§lAdmin")) {
							if(!configRangUtil.getAdmin()) {
								configRangUtil.setAdmin(true);
							} else {
								configRangUtil.setAdmin(false);
							}
							e.getClickedInventory().setItem(e.getSlot(), getItems().get(0));
						}
						// Pushes the new state to everyone else viewing the menu, so two builders
						// with it open see the same flags.
						for(Player all: Bukkit.getOnlinePlayers()) {
							if(all.getOpenInventory() != null) {
								// The clicker is skipped because their slot was already updated
								// above.
								if(all != e.getWhoClicked()) {
									if(all.getOpenInventory().getTitle().equalsIgnoreCase("§8Whitelist")) {
										// Slots 10 to 16 lie in the 27-slot top inventory, so
										// these view slots address the menu and not the player's
										// own items.
										all.getOpenInventory().setItem(10, getItems().get(6));
										all.getOpenInventory().setItem(11, getItems().get(5));
										all.getOpenInventory().setItem(12, getItems().get(4));
										all.getOpenInventory().setItem(13, getItems().get(3));
										all.getOpenInventory().setItem(14, getItems().get(2));
										all.getOpenInventory().setItem(15, getItems().get(1));
										all.getOpenInventory().setItem(16, getItems().get(0));
									}
								}
							}
						}
					} else if(e.getCurrentItem().getType() == Material.BARRIER) {
						// The barrier branch passes the result of configRangUtil.check() to
						// setAll: false when check() is false, true when it is true.
						if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§7§lAlle Spieler")) {
							if(!configRangUtil.check()) {
								configRangUtil.setAll(false);
							} else {
								configRangUtil.setAll(true);
							}
							// setAll can change several flags, so all seven slots are rebuilt;
							// slot 13 is written through e.getSlot(), which is the barrier's slot.
							e.getClickedInventory().setItem(10, getItems().get(6));
							e.getClickedInventory().setItem(11, getItems().get(5));
							e.getClickedInventory().setItem(12, getItems().get(4));
							e.getClickedInventory().setItem(e.getSlot(), getItems().get(3));
							e.getClickedInventory().setItem(14, getItems().get(2));
							e.getClickedInventory().setItem(15, getItems().get(1));
							e.getClickedInventory().setItem(16, getItems().get(0));
						}
					}
				}
			}
		}
	}

	/**
	 * Stops tracking a player once any inventory with the menu title closes.
	 */
	@EventHandler
	public void on(InventoryCloseEvent e) {
		if(e.getInventory().getTitle().equalsIgnoreCase("§8Whitelist")) {
			players.remove(e.getPlayer());
		}
	}

	/**
	 * Builds seven fresh items in a fixed order: Admin 0, Developer 1, Moderator 2, all players 3,
	 * Supporter 4, Content 5, Bewerber 6. The slot mapping and the click handler both depend on
	 * these indices.
	 */
	private ArrayList<ItemStack> getItems() {
		ArrayList<ItemStack> itemlist = new ArrayList<>();
		// Each rank item is a textured head from GameProfileBuilder, so its material is
		// SKULL_ITEM, which is what the click handler tests for.
		ItemStack admin = GameProfileBuilder.getSkullByTextureURL("http://textures.minecraft.net/texture/8cc95d7622ec32c5cc31ff7a9e2d545f951179a6c78af837b4e756c1f75a61");
		ItemMeta adminm = admin.getItemMeta();
		adminm.setDisplayName("§4§lAdmin");
		ArrayList<String> admins = new ArrayList<>();
		// The lore is an empty line followed by the on or off state, read fresh from the config on
		// every call.
		if(!configRangUtil.getAdmin()) {
			admins.add("§7");
			admins.add("§7Erlauben§8: §cDeaktiviert");	
		} else {
			admins.add("§7");
			admins.add("§7Erlauben§8: §aAktiviert");
		}
		adminm.setLore(admins);
		admin.setItemMeta(adminm);
		itemlist.add(admin);

		ItemStack developer = GameProfileBuilder.getSkullByTextureURL("http://textures.minecraft.net/texture/8081c171fb4675f9cbb6cfbc297947f14049a6588d2870796d90d5b02c0");
		ItemMeta developerm = developer.getItemMeta();
		developerm.setDisplayName("§3§lDeveloper");
		ArrayList<String> developers = new ArrayList<>();
		if(!configRangUtil.getDeveloper()) {
			developers.add("§7");
			developers.add("§7Erlauben§8: §cDeaktiviert");	
		} else {
			developers.add("§7");
			developers.add("§7Erlauben§8: §aAktiviert");
		}
		developerm.setLore(developers);
		developer.setItemMeta(developerm);
		itemlist.add(developer);

		ItemStack moderator = GameProfileBuilder.getSkullByTextureURL("http://textures.minecraft.net/texture/116afb385724783947a6052ca2758f9c937cb8130c0eac1a3f068dc55495393");
		ItemMeta moderatorm = moderator.getItemMeta();
		moderatorm.setDisplayName("§c§lModerator");
		ArrayList<String> moderators = new ArrayList<>();
		if(!configRangUtil.getModerator()) {
			moderators.add("§7");
			moderators.add("§7Erlauben§8: §cDeaktiviert");	
		} else {
			moderators.add("§7");
			moderators.add("§7Erlauben§8: §aAktiviert");
		}
		moderatorm.setLore(moderators);
		moderator.setItemMeta(moderatorm);
		itemlist.add(moderator);

		// The all-players item is a plain barrier, and its state comes from check() rather than a
		// per-rank getter.
		ItemStack alle = new ItemStack(Material.BARRIER);
		ItemMeta allem = alle.getItemMeta();
		ArrayList<String> alles = new ArrayList<>();
		allem.setDisplayName("§7§lAlle Spieler");
		if(configRangUtil.check()) {
			alles.add("§7");
			alles.add("§7Erlauben§8: §aAktiviert");
		} else {
			alles.add("§7");
			alles.add("§7Erlauben§8: §cDeaktiviert");	
		}
		allem.setLore(alles);
		alle.setItemMeta(allem);
		itemlist.add(alle);

		ItemStack supporter = GameProfileBuilder.getSkullByTextureURL("http://textures.minecraft.net/texture/6795b66157b5d1e0757331d88976fcb6309de8d01b51e479b390b64e6fe552");
		ItemMeta supporterm = supporter.getItemMeta();
		supporterm.setDisplayName("§b§lSupporter");
		ArrayList<String> supporters = new ArrayList<>();
		if(!configRangUtil.getSupporter()) {
			supporters.add("§7");
			supporters.add("§7Erlauben§8: §cDeaktiviert");	
		} else {
			supporters.add("§7");
			supporters.add("§7Erlauben§8: §aAktiviert");
		}
		supporterm.setLore(supporters);
		supporter.setItemMeta(supporterm);
		itemlist.add(supporter);

		ItemStack content = GameProfileBuilder.getSkullByTextureURL("http://textures.minecraft.net/texture/e26fb169d3d7b849f0bb9a70eb7b481d6f71e97c8ecb13546ec9723814917");
		ItemMeta contentm = content.getItemMeta();
		contentm.setDisplayName("§9§lContent");
		ArrayList<String> contents = new ArrayList<>();
		if(!configRangUtil.getContent()) {
			contents.add("§7");
			contents.add("§7Erlauben§8: §cDeaktiviert");	
		} else {
			contents.add("§7");
			contents.add("§7Erlauben§8: §aAktiviert");
		}
		contentm.setLore(contents);
		content.setItemMeta(contentm);
		itemlist.add(content);

		ItemStack bewerber = GameProfileBuilder.getSkullByTextureURL("http://textures.minecraft.net/texture/8c361bce781d1abcfd1612e5a7e2407c5bdd29b68fcfd501ea4cb8013fcd64");
		ItemMeta bewerberm = bewerber.getItemMeta();
		bewerberm.setDisplayName("§a§lBewerber");
		ArrayList<String> bewerberms = new ArrayList<>();
		if(!configRangUtil.getBewerber()) {
			bewerberms.add("§7");
			bewerberms.add("§7Erlauben§8: §cDeaktiviert");	
		} else {
			bewerberms.add("§7");
			bewerberms.add("§7Erlauben§8: §aAktiviert");
		}
		bewerberm.setLore(bewerberms);
		bewerber.setItemMeta(bewerberm);
		// Bewerber is added last, so it becomes index 6, the item in slot 10.
		itemlist.add(bewerber);

		return itemlist;
	}
}
