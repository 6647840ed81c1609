/*
 * Sets each chat line's format to the sender's name in a rank colour, picked by the first matching
 * permission from owner down to premium, followed by the message in white.
 */
package de.pelvotra.blocks.listener;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class ChatSystem implements Listener {

	@EventHandler
	public void onChat(AsyncPlayerChatEvent e) {
		Player p = e.getPlayer();
		// The message is baked into the format itself, which the event runs through String.format,
		// so each % is doubled to print as a literal percent sign.
		String message = e.getMessage().replace("%", "%%");
		// Only lb.premium holders get & turned into colour codes, and this runs before any rank
		// check, so it applies whichever rank branch matches.
		if (p.hasPermission("lb.premium")) {
			message = message.replace("&", "§");
		}
		if (p.hasPermission("lb.owner")) {
			e.setFormat(" §4" + p.getName() + " §8» §f" + message);
			return;
		}
		if (p.hasPermission("lb.admin")) {
			e.setFormat(" §4" + p.getName() + " §8» §f" + message);
			return;
		}
		if (p.hasPermission("lb.dev")) {
			e.setFormat(" §3" + p.getName() + " §8» §f" + message);
			return;
		}
		if (p.hasPermission("lb.mod")) {
			e.setFormat(" §c" + p.getName() + " §8» §f" + message);
			return;
		}
		if (p.hasPermission("lb.supporter")) {
			e.setFormat(" §b" + p.getName() + " §8» §f" + message);
			return;
		}
		if (p.hasPermission("lb.builder")) {
			e.setFormat(" §e" + p.getName() + " §8» §f" + message);
			return;
		}
		if (p.hasPermission("lb.youtuber")) {
			e.setFormat(" §5" + p.getName() + " §8» §f" + message);
			return;
		}
		if (p.hasPermission("lb.turtle")) {
			e.setFormat(" §a" + p.getName() + " §8» §f" + message);
			return;
		}
		if (p.hasPermission("lb.premium")) {
			e.setFormat(" §6" + p.getName() + " §8» §f" + message);
			return;
		}
		e.setFormat(" §7" + p.getName() + " §8» §f" + message);
	}
}
