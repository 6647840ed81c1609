// Stand-in for org.bukkit.command.CommandSender of the Bukkit 1.8 API.
package org.bukkit.command;

public interface CommandSender {

	void sendMessage(String message);
}
