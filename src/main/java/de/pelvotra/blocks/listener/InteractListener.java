/*
 * Places renamed items as specific block variants and keeps some of them in a fixed state. Named
 * skull items are swapped, one tick after placement, for a given numeric type and data value.
 * Named pistons become piston extensions that face according to the player's view. A named
 * redstone lamp is lit by briefly placing a redstone block above it. The blocks list is shared
 * state: lamp placement adds to it, redstone events read it to keep tracked lamps powered, and
 * block breaks remove from it.
 */
package de.pelvotra.blocks.listener;

import de.pelvotra.blocks.main.Main;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.block.BlockState;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.block.BlockRedstoneEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.material.MaterialData;
import org.bukkit.material.PistonExtensionMaterial;

public class InteractListener implements Listener {

	/**
	 * Holds lamps placed as activated; only membership matters, and an entry is removed only when
	 * that block is broken while it is a lamp.
	 */
	private List<Block> blocks = new ArrayList<>();

	@EventHandler
	public void on(InventoryClickEvent e) {
		// The cast assumes the clicker is a Player.
		Player p = (Player) e.getWhoClicked();
		if (e.getClickedInventory() != null) {
			// The match ignores case, but the colour code prefix must still be present.
			if (e.getClickedInventory().getTitle().equalsIgnoreCase("§1Secret Blocks")) {
				// Cancelling keeps the menu's stack in place, and the next step gives the player
				// the item instead.
				e.setCancelled(true);
				if (e.getCurrentItem() != null && e.getCurrentItem().getType() != Material.AIR) {
					p.getInventory().addItem(e.getCurrentItem());
				}
			}
		}
	}

	@EventHandler
	public void on(PlayerInteractEvent e) {
		Player p = e.getPlayer();
		// Returning here for empty hands means item meta is only read when something is held.
		if (p.getItemInHand().getType() == null || p.getItemInHand().getType() == Material.AIR) {
			return;
		}
		if (e.getItem().getItemMeta().getDisplayName() == null) {
			return;
		}
		if (e.getAction() == Action.RIGHT_CLICK_BLOCK
				&& e.getItem().getItemMeta().getDisplayName().equalsIgnoreCase("§eSubID-Tool")) {
			if (e.getPlayer().getItemInHand().getType() == Material.STICK) {
				Block b = e.getClickedBlock();
				try {
					// For example, data 3 becomes 4; the byte cast wraps 127 to -128, and any
					// exception from the call is caught and dropped.
					b.setTypeIdAndData(b.getTypeId(), (byte) (b.getData() + 1), false);
				} catch (Exception e1) {

				}
			}
		}
	}

	@EventHandler
	public void on(BlockPlaceEvent e) {
		// The name checks are separate ifs, but because the names differ, at most one of them
		// matches per placement.
		if (e.getItemInHand().getType() == Material.SKULL_ITEM) {
			if (e.getItemInHand().getItemMeta().getDisplayName() != null) {
				if (e.getItemInHand().getItemMeta().getDisplayName().equalsIgnoreCase("§3Mushroom Block")) {
					replace(e.getBlockPlaced(), 99, (byte) 0);
				}
				if (e.getItemInHand().getItemMeta().getDisplayName().equalsIgnoreCase("§3Mushroom Stem")) {
					replace(e.getBlockPlaced(), 99, (byte) 10);
				}
				if (e.getItemInHand().getItemMeta().getDisplayName().equalsIgnoreCase("§3Mushroom Full Stem")) {
					replace(e.getBlockPlaced(), 99, (byte) 15);
				}
				if (e.getItemInHand().getItemMeta().getDisplayName().equalsIgnoreCase("§3Double Stone Slab")) {
					replace(e.getBlockPlaced(), 43, (byte) 0);
				}
				if (e.getItemInHand().getItemMeta().getDisplayName().equalsIgnoreCase("§3Smooth Stone")) {
					replace(e.getBlockPlaced(), 43, (byte) 8);
				}
				if (e.getItemInHand().getItemMeta().getDisplayName().equalsIgnoreCase("§3Smooth Sandstone")) {
					replace(e.getBlockPlaced(), 43, (byte) 9);
				}
				if (e.getItemInHand().getItemMeta().getDisplayName().equalsIgnoreCase("§3Smooth Red Sandstone")) {
					replace(e.getBlockPlaced(), 181, (byte) 8);
				}
				if (e.getItemInHand().getItemMeta().getDisplayName().equalsIgnoreCase("§3Full Bark Oak")) {
					replace(e.getBlockPlaced(), 17, (byte) 12);
				}
				if (e.getItemInHand().getItemMeta().getDisplayName().equalsIgnoreCase("§3Full Bark Spruce")) {
					replace(e.getBlockPlaced(), 17, (byte) 13);
				}
				if (e.getItemInHand().getItemMeta().getDisplayName().equalsIgnoreCase("§3Full Bark Birch")) {
					replace(e.getBlockPlaced(), 17, (byte) 14);
				}
				if (e.getItemInHand().getItemMeta().getDisplayName().equalsIgnoreCase("§3Full Bark Jungle")) {
					replace(e.getBlockPlaced(), 17, (byte) 15);
				}
				if (e.getItemInHand().getItemMeta().getDisplayName().equalsIgnoreCase("§3Full Bark Acacia")) {
					replace(e.getBlockPlaced(), 162, (byte) 12);
				}
				if (e.getItemInHand().getItemMeta().getDisplayName().equalsIgnoreCase("§3Full Bark Dark Oak")) {
					replace(e.getBlockPlaced(), 162, (byte) 13);
				}
			}
		}
		if (e.getItemInHand().getType() == Material.PISTON_BASE) {
			if (e.getItemInHand().getItemMeta().getDisplayName() != null) {
				// The piston is replaced by its extension at once, and the facing is then set from
				// the player's pitch and yaw.
				e.getBlockPlaced().setType(Material.PISTON_EXTENSION);
				Block block = e.getBlockPlaced();
				BlockState state = block.getState();
				if (block.getType().equals(Material.PISTON_EXTENSION)) {
					PistonExtensionMaterial piston = (PistonExtensionMaterial) state.getData();
					// A pitch strictly between -64 and 64 picks a horizontal face; a pitch of
					// exactly -64 or 64 matches no branch, so the default facing stays.
					if (e.getPlayer().getLocation().getPitch() < 64
							&& e.getPlayer().getLocation().getPitch() > -64) { // Horizontal
						piston.setFacingDirection(yawToFace(e.getPlayer().getLocation().getYaw(), false));
						state.setData(piston);
						state.update();
					} else if (e.getPlayer().getLocation().getPitch() < -64) {
						piston.setFacingDirection(BlockFace.DOWN);
						state.setData(piston);
						state.update();
					} else if (e.getPlayer().getLocation().getPitch() > 64) {
						piston.setFacingDirection(BlockFace.UP);
						state.setData(piston);
						state.update();
					}
				}
			}
		}
		if (e.getItemInHand().getType() == Material.REDSTONE_LAMP_OFF) {
			if (e.getItemInHand().getItemMeta().getDisplayName() != null) {
				if (e.getItemInHand().getItemMeta().getDisplayName().equalsIgnoreCase("§3Aktivierte Redstonelampe")) {
					// Briefly put a redstone block above the lamp to switch it on, then restore the old block
					Block b = e.getBlockPlaced().getLocation().add(0.0, 1.0, 0.0).getBlock();
					// The type and data are saved before the overwrite so the runnable can restore
					// them on the next tick.
					final Material type = b.getType();
					final MaterialData data = b.getState().getData();
					b.setType(Material.REDSTONE_BLOCK);
					// Registering the lamp lets the redstone handler keep its current at 1 after
					// the redstone block is gone.
					blocks.add(e.getBlockPlaced());
					Bukkit.getScheduler().runTask(Main.plugin, new Runnable() {
						@Override
						public void run() {
							b.setType(type);
							BlockState state = b.getState();
							state.setData(data);
							state.update();
						}
					});
				}
			}
		}
	}

	@EventHandler
	public void on(BlockBreakEvent e) {
		if (e.getBlock().getType().equals(Material.REDSTONE_LAMP_OFF)
				|| e.getBlock().getType().equals(Material.REDSTONE_LAMP_ON)) {
			if (blocks.contains(e.getBlock())) {
				blocks.remove(e.getBlock());
			}
		}
	}

	// Keeps the activated lamps powered
	@EventHandler
	public void RedstoneEvent(BlockRedstoneEvent e) {
		if (!blocks.contains(e.getBlock())) {
			return;
		}
		// Overriding the new current with 1 keeps a tracked lamp above zero, whatever current the
		// event would otherwise apply.
		e.setNewCurrent(1);
	}

	private void replace(final Block block, final int type, final byte id) {
		// The change runs one tick later, after this event handler has returned, and it rewrites
		// the captured block whatever stands there by then.
		Bukkit.getScheduler().runTaskLater(Main.plugin, new Runnable() {
			@Override
			public void run() {
				block.setTypeIdAndData(type, id, false);
			}
		}, 1);
	}

	/**
	 * The yaw is rounded to the nearest quarter turn (or eighth turn), masked into the array range
	 * so negative yaws wrap around, and the opposite face is returned. For example, yaw -90 rounds
	 * to -1, and -1 & 3 is 3, so axis[3] is WEST and EAST is returned; yaw 90 gives EAST and
	 * returns WEST.
	 */
	public BlockFace yawToFace(float yaw, boolean useSubCardinalDirections) {
		if (useSubCardinalDirections) {
			return radial[Math.round(yaw / 45f) & 0x7].getOppositeFace();
		}
		return axis[Math.round(yaw / 90f) & 0x3].getOppositeFace();
	}

	/**
	 * The entries are ordered by increasing yaw, one per 90-degree step starting at 0; radial uses
	 * 45-degree steps in the same way.
	 */
	private static final BlockFace[] axis = { BlockFace.NORTH, BlockFace.EAST, BlockFace.SOUTH, BlockFace.WEST };
	private static final BlockFace[] radial = { BlockFace.NORTH, BlockFace.NORTH_EAST, BlockFace.EAST,
			BlockFace.SOUTH_EAST, BlockFace.SOUTH, BlockFace.SOUTH_WEST, BlockFace.WEST, BlockFace.NORTH_WEST };
}
