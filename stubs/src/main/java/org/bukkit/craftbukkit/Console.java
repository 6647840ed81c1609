// Stand-in for the CraftBukkit 1.8 server console: starts the server and plays it one line at a time.
package org.bukkit.craftbukkit;

import java.io.BufferedReader;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.craftbukkit.v1_8_R3.inventory.CraftMetaSkull;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.potion.PotionEffect;
import org.bukkit.scoreboard.Team;
import org.yaml.snakeyaml.external.biz.base64Coder.Base64Coder;

import com.mojang.authlib.GameProfile;
import com.mojang.authlib.properties.Property;

public class Console {

	private final CraftServer server;

	public Console(PrintStream out) throws Exception {
		server = new CraftServer(out);
		server.load();
	}

	public static void main(String[] args) throws Exception {
		Console console = new Console(new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8"));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		String line;
		while ((line = in.readLine()) != null) {
			if (!console.run(line))
				return;
		}
		console.run("stop");
	}

	public boolean run(String line) {
		String[] words = line.trim().split("\\s+");
		try {
			switch (words[0]) {
			case "":
				return true;
			case "stop":
				server.stop();
				return false;
			case "join":
				server.join(words[1], Arrays.copyOfRange(words, 2, words.length));
				return true;
			case "quit":
				server.quit(player(words[1]));
				return true;
			case "block":
				server.print("block " + block(words, 1));
				return true;
			case "weather":
				server.print("weather: " + (server.changeWeather() ? "rain" : "clear"));
				return true;
			case "tick":
				for (int i = words.length > 1 ? Integer.parseInt(words[1]) : 1; i > 0; i--)
					server.tick();
				return true;
			case "reload":
				server.reload();
				return true;
			default:
				if (words[0].startsWith("/"))
					server.dispatch(server.getConsoleSender(), line.trim().substring(1));
				else
					act(player(words[0]), words, line.trim().substring(words[0].length()).trim());
				return true;
			}
		} catch (RuntimeException e) {
			server.print("Error: " + e);
			return true;
		}
	}

	private CraftPlayer player(String name) {
		CraftPlayer player = server.getPlayer(name);
		if (player == null)
			throw new IllegalArgumentException(name + " is not online");
		return player;
	}

	private Block block(String[] words, int from) {
		return server.getBlockAt(Integer.parseInt(words[from]), Integer.parseInt(words[from + 1]), Integer.parseInt(words[from + 2]));
	}

	private void act(CraftPlayer player, String[] words, String rest) {
		InventoryView view = player.getOpenInventory();
		ItemStack hand = player.getItemInHand();
		switch (words[1]) {
		case "chat":
			// The line is printed without checking cancellation, whereas CraftBukkit sends no
			// message for cancelled chat.
			AsyncPlayerChatEvent chat = new AsyncPlayerChatEvent(player, rest.substring(4).trim());
			server.callEvent(chat);
			server.print(String.format(chat.getFormat(), player.getName(), chat.getMessage()));
			break;
		case "click":
			Inventory inventory = view.getTopInventory();
			int slot = Integer.parseInt(words[2]);
			InventoryClickEvent click = new InventoryClickEvent(player, inventory, slot);
			server.callEvent(click);
			// An uncancelled click just empties the slot; the real server moves the item according
			// to the click type.
			if (!click.isCancelled())
				inventory.setItem(slot, null);
			break;
		case "close":
			server.callEvent(new InventoryCloseEvent(player, view.getTopInventory()));
			player.closeInventory();
			break;
		case "hold":
			player.setHeldSlot(Integer.parseInt(words[2]));
			break;
		case "look":
			player.look(Float.parseFloat(words[2]), Float.parseFloat(words[3]));
			break;
		case "place":
			Block placed = block(words, 2);
			// The block changes before the event fires and is kept even when a listener cancels
			// it, while CraftBukkit undoes a cancelled placement.
			placed.setType(hand.getType());
			server.callEvent(new BlockPlaceEvent(placed, hand, player));
			break;
		case "use":
			server.callEvent(new PlayerInteractEvent(player, Action.RIGHT_CLICK_BLOCK, hand, block(words, 2)));
			break;
		case "break":
			Block broken = block(words, 2);
			server.callEvent(new BlockBreakEvent(broken, player));
			// The block becomes air whether or not the event is cancelled; CraftBukkit leaves it
			// in place for a cancelled break.
			broken.setType(Material.AIR);
			break;
		case "drop":
			boolean[] removed = { false };
			player.setItemInHand(null);
			server.callEvent(new PlayerDropItemEvent(player, () -> removed[0] = true));
			server.print(player.getName() + " dropped " + hand.getType() + (removed[0] ? ": removed" : ": lies on the ground"));
			break;
		case "show":
			show(player);
			break;
		default:
			if (!words[1].startsWith("/"))
				throw new IllegalArgumentException("unknown line");
			server.dispatch(player, rest.substring(1));
		}
	}

	private void show(CraftPlayer player) {
		InventoryView view = player.getOpenInventory();
		server.print("open: " + (view == null ? "nothing" : view.getTitle()));
		if (view != null)
			showSlots(view.getTopInventory());
		server.print("inventory:");
		showSlots(player.getInventory());
		List<String> effects = new ArrayList<>();
		for (PotionEffect effect : player.getActivePotionEffects())
			effects.add(effect.toString());
		server.print("effects: " + effects);
		List<String> tablist = new ArrayList<>();
		for (CraftPlayer online : server.getOnlinePlayers()) {
			String entry = online.getName();
			for (Team team : player.getScoreboard().getTeams()) {
				if (team.getPlayers().contains(online)) {
					entry = team.getPrefix() + entry;
					break;
				}
			}
			tablist.add(entry);
		}
		server.print("tablist: " + tablist);
	}

	private void showSlots(Inventory inventory) {
		for (int slot = 0; slot < inventory.getSize(); slot++) {
			ItemStack item = inventory.getItem(slot);
			if (item == null)
				continue;
			ItemMeta meta = item.getItemMeta();
			String text = "  " + slot + ": " + item.getType() + (item.getDurability() != 0 ? ":" + item.getDurability() : "")
					+ (item.getAmount() != 1 ? " x" + item.getAmount() : "");
			if (meta.getDisplayName() != null)
				text += " " + meta.getDisplayName();
			if (meta.getLore() != null)
				text += " " + meta.getLore();
			if (meta instanceof CraftMetaSkull && ((CraftMetaSkull) meta).getProfile() != null) {
				GameProfile profile = ((CraftMetaSkull) meta).getProfile();
				text += " head:" + (profile.getName() == null ? "" : " " + profile.getName());
				for (Property texture : profile.getProperties().get("textures"))
					text += " " + Base64Coder.decodeString(texture.getValue());
			}
			server.print(text);
		}
	}
}
