// Stand-in for org.bukkit.scoreboard.Team of the Bukkit 1.8 API.
package org.bukkit.scoreboard;

import java.util.Set;

import org.bukkit.OfflinePlayer;

public interface Team {

	String getPrefix();

	void setPrefix(String prefix);

	void addPlayer(OfflinePlayer player);

	Set<OfflinePlayer> getPlayers();
}
