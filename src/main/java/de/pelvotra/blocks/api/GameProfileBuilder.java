/*
 * Builds player-head items whose skin comes from a GameProfile written by reflection into the item
 * meta's private profile field. A head can come from a texture URL or from a player. getSkull
 * picks the online or offline source. Any failure is printed and a head with no profile set is
 * returned.
 */
package de.pelvotra.blocks.api;

import com.mojang.authlib.GameProfile;
import com.mojang.authlib.properties.Property;

import java.lang.reflect.Field;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.craftbukkit.v1_8_R3.CraftOfflinePlayer;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.yaml.snakeyaml.external.biz.base64Coder.Base64Coder;

public class GameProfileBuilder {

	public static ItemStack getSkullByTextureURL(String textureURL) {

		// Damage value 3 selects the player-head form of SKULL_ITEM.
		ItemStack head = new ItemStack(Material.SKULL_ITEM,  1, (short) 3);

		try {
			ItemMeta headMeta = head.getItemMeta();
			
			// A random UUID gives each call its own profile; the name stays null.
			GameProfile gameProfile = new GameProfile(UUID.randomUUID(), null);
			// The URL is placed unescaped into a JSON-like text, which is Base64-encoded as the
			// textures property.
			gameProfile.getProperties().put("textures", new Property("textures", Base64Coder.encodeString("{textures:{SKIN:{url:\"" + textureURL + "\"}}}")));

			// getDeclaredField searches only the meta's exact class, so a meta class without this
			// field throws and is caught below.
			Field profileField = headMeta.getClass().getDeclaredField("profile");
			profileField.setAccessible(true);
			profileField.set(headMeta, gameProfile);

			// Changes to the meta reach the item only once it is set back.
			head.setItemMeta(headMeta);

		} catch (Exception e) {

			e.printStackTrace();

		}
		
		return head;

	}
	public static ItemStack getSkull(OfflinePlayer player) {
		// Online membership decides whether the CraftPlayer cast or the CraftOfflinePlayer cast is
		// used.
		if(Bukkit.getOnlinePlayers().contains(player)) {
			return getSkullByPlayer((Player)player);
		} else {
			return getSkullByOfflinePlayer(player);
		}
	}
	

	public static ItemStack getSkullByPlayer(Player player) {

		ItemStack head = new ItemStack(Material.SKULL_ITEM,  1, (short) 3);

		try {
			ItemMeta headMeta = head.getItemMeta();
			Field profileField = headMeta.getClass().getDeclaredField("profile");
			profileField.setAccessible(true);
			profileField.set(headMeta, ((CraftPlayer) player).getProfile());
			head.setItemMeta(headMeta);

		} catch (Exception e) {

			e.printStackTrace();

		}
		
		return head;
		
	}
	public static ItemStack getSkullByOfflinePlayer(OfflinePlayer player) {

		ItemStack head = new ItemStack(Material.SKULL_ITEM,  1, (short) 3);

		try {
			ItemMeta headMeta = head.getItemMeta();
			Field profileField = headMeta.getClass().getDeclaredField("profile");
			profileField.setAccessible(true);
			// Any other OfflinePlayer implementation fails this cast and is caught below.
			profileField.set(headMeta, ((CraftOfflinePlayer) player).getProfile());
			head.setItemMeta(headMeta);

		} catch (Exception e) {

			e.printStackTrace();

		}
		
		return head;
		
	}
	
}
