// Stand-in for org.bukkit.event.block.BlockEvent of the Bukkit 1.8 API.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.event.Event;

public abstract class BlockEvent extends Event {

	protected final Block block;

	protected BlockEvent(Block block) {
		this.block = block;
	}

	public Block getBlock() {
		return block;
	}
}
