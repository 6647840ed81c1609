// Stand-in for CraftBukkit 1.8's CraftMetaSkull: a head's meta, whose profile is set by reflection.
package org.bukkit.craftbukkit.v1_8_R3.inventory;

import com.mojang.authlib.GameProfile;

public class CraftMetaSkull extends CraftMetaItem {

	private GameProfile profile;

	public GameProfile getProfile() {
		return profile;
	}
}
