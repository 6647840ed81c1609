// Stand-in for org.bukkit.Location of the Bukkit 1.8 API, in the stand-in server's one world.
package org.bukkit;

import org.bukkit.block.Block;
import org.bukkit.craftbukkit.v1_8_R3.CraftServer;

public class Location {

	private double x, y, z;
	private final float yaw, pitch;

	public Location(double x, double y, double z, float yaw, float pitch) {
		this.x = x;
		this.y = y;
		this.z = z;
		this.yaw = yaw;
		this.pitch = pitch;
	}

	public float getYaw() {
		return yaw;
	}

	public float getPitch() {
		return pitch;
	}

	public Location add(double x, double y, double z) {
		this.x += x;
		this.y += y;
		this.z += z;
		return this;
	}

	public Block getBlock() {
		// Takes the block from the running server, not from a world.
		return ((CraftServer) Bukkit.getServer()).getBlockAt((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
	}
}
