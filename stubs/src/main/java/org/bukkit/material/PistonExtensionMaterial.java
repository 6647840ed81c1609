// Stand-in for org.bukkit.material.PistonExtensionMaterial of the Bukkit 1.8 API: the facing kept in the data.
package org.bukkit.material;

import java.util.Arrays;

import org.bukkit.Material;
import org.bukkit.block.BlockFace;

public class PistonExtensionMaterial extends MaterialData {

	private static final BlockFace[] FACINGS = { BlockFace.DOWN, BlockFace.UP, BlockFace.NORTH, BlockFace.SOUTH,
			BlockFace.WEST, BlockFace.EAST };

	public PistonExtensionMaterial(byte data) {
		super(Material.PISTON_EXTENSION, data);
	}

	public void setFacingDirection(BlockFace face) {
		setData((byte) Arrays.asList(FACINGS).indexOf(face));
	}
}
