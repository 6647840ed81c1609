// Stand-in for org.bukkit.event.block.Action of the Bukkit 1.8 API.
package org.bukkit.event.block;

public enum Action {
	/**
	 * Only one of Bukkit's five actions.
	 */
	RIGHT_CLICK_BLOCK
}
