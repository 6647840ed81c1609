// Stand-in for org.bukkit.scoreboard.Scoreboard of the Bukkit 1.8 API.
package org.bukkit.scoreboard;

import java.util.Collection;

public interface Scoreboard {

	Team getTeam(String name);

	Team registerNewTeam(String name);

	Collection<Team> getTeams();
}
