// Stand-in for CraftBukkit 1.8's CraftScoreboard and CraftTeam: teams by name, each with a prefix and players.
package org.bukkit.craftbukkit.v1_8_R3.scoreboard;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import org.bukkit.OfflinePlayer;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.Team;

public class CraftScoreboard implements Scoreboard {

	private final Map<String, Team> teams = new LinkedHashMap<>();

	@Override
	public Team getTeam(String name) {
		return teams.get(name);
	}

	@Override
	public Team registerNewTeam(String name) {
		if (teams.containsKey(name))
			throw new IllegalArgumentException("Team name '" + name + "' is already in use");
		Team team = new CraftTeam();
		teams.put(name, team);
		return team;
	}

	@Override
	public Collection<Team> getTeams() {
		return teams.values();
	}

	static class CraftTeam implements Team {

		private final Set<OfflinePlayer> players = new LinkedHashSet<>();
		private String prefix = "";

		@Override
		public String getPrefix() {
			return prefix;
		}

		@Override
		public void setPrefix(String prefix) {
			this.prefix = prefix;
		}

		@Override
		public void addPlayer(OfflinePlayer player) {
			// A player may end up on several teams here; in CraftBukkit adding moves them off any
			// other team.
			players.add(player);
		}

		@Override
		public Set<OfflinePlayer> getPlayers() {
			return players;
		}
	}
}
