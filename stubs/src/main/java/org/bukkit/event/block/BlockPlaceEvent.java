// Stand-in for org.bukkit.event.block.BlockPlaceEvent of the Bukkit 1.8 API.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

/**
 * Lacks Bukkit's cancelling, getBlockAgainst and getBlockReplacedState.
 */
public class BlockPlaceEvent extends BlockEvent {

	private final ItemStack itemInHand;
	private final Player player;

	public BlockPlaceEvent(Block placedBlock, ItemStack itemInHand, Player player) {
		super(placedBlock);
		this.itemInHand = itemInHand;
		this.player = player;
	}

	public Block getBlockPlaced() {
		return block;
	}

	public ItemStack getItemInHand() {
		return itemInHand;
	}

	public Player getPlayer() {
		return player;
	}
}
