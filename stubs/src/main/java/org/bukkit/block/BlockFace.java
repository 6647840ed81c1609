// Stand-in for org.bukkit.block.BlockFace of the Bukkit 1.8 API.
package org.bukkit.block;

/**
 * Lacks Bukkit's SELF, its sixteen-point faces and the getModX/Y/Z offsets.
 */
public enum BlockFace {
	NORTH, EAST, SOUTH, WEST, UP, DOWN, NORTH_EAST, NORTH_WEST, SOUTH_EAST, SOUTH_WEST;

	public BlockFace getOppositeFace() {
		switch (this) {
		case NORTH: return SOUTH;
		case EAST: return WEST;
		case SOUTH: return NORTH;
		case WEST: return EAST;
		case UP: return DOWN;
		case DOWN: return UP;
		case NORTH_EAST: return SOUTH_WEST;
		case NORTH_WEST: return SOUTH_EAST;
		case SOUTH_EAST: return NORTH_WEST;
		default: return NORTH_EAST;
		}
	}
}
