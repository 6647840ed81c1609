// Stand-in for CraftBukkit 1.8's CraftPlayer: an online player of the stand-in server.
package org.bukkit.craftbukkit.v1_8_R3.entity;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_8_R3.CraftOfflinePlayer;
import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.craftbukkit.v1_8_R3.inventory.CraftInventory;
import org.bukkit.craftbukkit.v1_8_R3.scoreboard.CraftScoreboard;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scoreboard.Scoreboard;

import com.mojang.authlib.GameProfile;

public class CraftPlayer extends CraftOfflinePlayer implements Player {

	private final CraftServer server;
	private final Set<String> permissions;
	private final CraftInventory inventory = new CraftInventory(36, "Inventory");
	private final Map<PotionEffectType, PotionEffect> effects = new LinkedHashMap<>();
	private InventoryView openInventory;
	private Scoreboard scoreboard = new CraftScoreboard();
	private float yaw, pitch;
	private int heldSlot;

	public CraftPlayer(CraftServer server, String name, String... permissions) {
		super(new GameProfile(UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)), name));
		this.server = server;
		this.permissions = new HashSet<>(Arrays.asList(permissions));
	}

	@Override
	public boolean hasPermission(String name) {
		// Only names given at join count; no operator status or plugin.yml permission defaults
		// apply as in CraftBukkit.
		return permissions.contains(name);
	}

	@Override
	public void sendMessage(String message) {
		server.print("[" + getName() + "] " + message);
	}

	@Override
	public void kickPlayer(String message) {
		server.kick(this, message);
	}

	@Override
	public InventoryView openInventory(Inventory inventory) {
		// No InventoryOpenEvent fires here, unlike CraftBukkit; likewise closeInventory fires no
		// InventoryCloseEvent.
		openInventory = new InventoryView(inventory);
		return openInventory;
	}

	public void closeInventory() {
		openInventory = null;
	}

	@Override
	public InventoryView getOpenInventory() {
		return openInventory;
	}

	@Override
	public PlayerInventory getInventory() {
		return inventory;
	}

	public void setHeldSlot(int slot) {
		heldSlot = slot;
	}

	@Override
	public ItemStack getItemInHand() {
		ItemStack item = inventory.getItem(heldSlot);
		return item == null ? new ItemStack(Material.AIR) : item;
	}

	public void setItemInHand(ItemStack item) {
		inventory.setItem(heldSlot, item);
	}

	@Override
	public boolean addPotionEffect(PotionEffect effect) {
		effects.put(effect.getType(), effect);
		return true;
	}

	@Override
	public void removePotionEffect(PotionEffectType type) {
		effects.remove(type);
	}

	public Iterable<PotionEffect> getActivePotionEffects() {
		return effects.values();
	}

	@Override
	public Location getLocation() {
		// Always the same point with no world; only yaw and pitch follow look.
		return new Location(0, 64, 0, yaw, pitch);
	}

	public void look(float yaw, float pitch) {
		this.yaw = yaw;
		this.pitch = pitch;
	}

	@Override
	public void setScoreboard(Scoreboard scoreboard) {
		this.scoreboard = scoreboard;
	}

	@Override
	public Scoreboard getScoreboard() {
		return scoreboard;
	}
}
