// Stand-in for CraftBukkit 1.8's CraftBlock: a block of the one world, with redstone lamps beside redstone blocks.
package org.bukkit.craftbukkit.v1_8_R3.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockState;
import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.event.block.BlockRedstoneEvent;
import org.bukkit.material.MaterialData;
import org.bukkit.material.PistonExtensionMaterial;

public class CraftBlock implements Block {

	private static final int[][] SIDES = { { 1, 0, 0 }, { -1, 0, 0 }, { 0, 1, 0 }, { 0, -1, 0 }, { 0, 0, 1 }, { 0, 0, -1 } };

	private final CraftServer server;
	private final int x, y, z;
	private Material type = Material.AIR;
	private byte data;

	public CraftBlock(CraftServer server, int x, int y, int z) {
		this.server = server;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	@Override
	public int getTypeId() {
		return type.getId();
	}

	@Override
	public byte getData() {
		return data;
	}

	@Override
	public Material getType() {
		return type;
	}

	@Override
	public Location getLocation() {
		return new Location(x, y, z, 0, 0);
	}

	@Override
	public void setType(Material type) {
		setTypeIdAndData(type.getId(), (byte) 0, true);
	}

	@Override
	public boolean setTypeIdAndData(int typeId, byte data, boolean applyPhysics) {
		// Physics here means only that lamps beside the block switch when a neighbouring redstone
		// block appears or disappears, decided by the event's new current; an id missing from this
		// Material gives a null type.
		boolean[] powered = new boolean[SIDES.length];
		for (int i = 0; i < SIDES.length; i++)
			powered[i] = side(i).isPowered();
		this.type = Material.getMaterial(typeId);
		this.data = data;
		for (int i = 0; i < SIDES.length; i++) {
			CraftBlock lamp = side(i);
			if (lamp.isLamp() && lamp.isPowered() != powered[i]) {
				BlockRedstoneEvent event = new BlockRedstoneEvent(lamp, powered[i] ? 15 : 0, powered[i] ? 0 : 15);
				server.callEvent(event);
				lamp.type = event.getNewCurrent() > 0 ? Material.REDSTONE_LAMP_ON : Material.REDSTONE_LAMP_OFF;
			}
		}
		return true;
	}

	private CraftBlock side(int i) {
		return server.getBlockAt(x + SIDES[i][0], y + SIDES[i][1], z + SIDES[i][2]);
	}

	private boolean isLamp() {
		return type == Material.REDSTONE_LAMP_OFF || type == Material.REDSTONE_LAMP_ON;
	}

	private boolean isPowered() {
		for (int i = 0; i < SIDES.length; i++) {
			if (side(i).type == Material.REDSTONE_BLOCK)
				return true;
		}
		return false;
	}

	@Override
	public BlockState getState() {
		final MaterialData[] state = { type == Material.PISTON_EXTENSION ? new PistonExtensionMaterial(data) : new MaterialData(type, data) };
		return new BlockState() {

			@Override
			public MaterialData getData() {
				return state[0];
			}

			@Override
			public void setData(MaterialData data) {
				state[0] = data;
			}

			@Override
			public boolean update() {
				return setTypeIdAndData(state[0].getItemType().getId(), state[0].getData(), true);
			}
		};
	}

	@Override
	public String toString() {
		return type + " " + type.getId() + ":" + data;
	}
}
