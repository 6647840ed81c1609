// Stand-in for CraftBukkit 1.8's CraftOfflinePlayer: a player known by profile.
package org.bukkit.craftbukkit.v1_8_R3;

import org.bukkit.OfflinePlayer;

import com.mojang.authlib.GameProfile;

public class CraftOfflinePlayer implements OfflinePlayer {

	private final GameProfile profile;

	/**
	 * Takes only the profile, whereas CraftBukkit's constructor also takes the server.
	 */
	public CraftOfflinePlayer(GameProfile profile) {
		this.profile = profile;
	}

	public GameProfile getProfile() {
		return profile;
	}

	@Override
	public String getName() {
		return profile.getName();
	}
}
