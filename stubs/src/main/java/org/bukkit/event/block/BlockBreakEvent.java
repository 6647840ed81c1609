// Stand-in for org.bukkit.event.block.BlockBreakEvent of the Bukkit 1.8 API.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;

/**
 * Not cancellable here, unlike Bukkit's BlockBreakEvent.
 */
public class BlockBreakEvent extends BlockEvent {

	private final Player player;

	public BlockBreakEvent(Block block, Player player) {
		super(block);
		this.player = player;
	}

	public Player getPlayer() {
		return player;
	}
}
