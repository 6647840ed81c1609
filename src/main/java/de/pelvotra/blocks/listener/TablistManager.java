/*
 * Shows each player's rank in the tab list through scoreboard teams whose names begin with a
 * two-digit order and whose prefixes carry the rank label and colour. setScoreboard gives one
 * player a fresh board whose single team holds only that player, and updateTablist then files
 * every online player into rank teams on that player's board, creating teams as needed.
 * startTablist drives the updates with a repeating task that also kicks everyone and reloads the
 * server at three fixed clock times. Both methods pick the rank as the first permission matched
 * from owner down to premium, with a grey default team for everyone else.
 */
package de.pelvotra.blocks.listener;

import de.pelvotra.blocks.main.Main;

import java.sql.Date;
import java.text.SimpleDateFormat;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.ScoreboardManager;
import org.bukkit.scoreboard.Team;

public class TablistManager {

	/**
	 * A board from getNewScoreboard starts with no teams, so each branch registers its team
	 * instead of reusing one, and teams the player had on an earlier board are dropped. The
	 * two-digit prefixes on team names set the tab-list sort order, so 01 lists above 11.
	 */
	public void setScoreboard(Player p) {
		ScoreboardManager scoreboardmanager = Bukkit.getScoreboardManager();
		Scoreboard scoreboard = scoreboardmanager.getNewScoreboard();
		Team team;
		if (p.hasPermission("lb.owner")) {
			if (scoreboard.getTeam("01Owner") == null) {
				team = scoreboard.registerNewTeam("01Owner");
			} else {
				team = scoreboard.getTeam("01Owner");
			}
			team.setPrefix("§4Owner §8┃ §4");
			team.addPlayer(p);
		} else if (p.hasPermission("lb.admin")) {
			if (scoreboard.getTeam("02Admin") == null) {
				team = scoreboard.registerNewTeam("02Admin");
			} else {
				team = scoreboard.getTeam("02Admin");
			}
			team.setPrefix("§4Admin §8┃ §4");
			team.addPlayer(p);
		} else if (p.hasPermission("lb.developer")) {
			if (scoreboard.getTeam("03dev" + p.getName()) == null) {
				team = scoreboard.registerNewTeam("03dev");
			} else {
				team = scoreboard.getTeam("03dev");
			}
			team.setPrefix("§3Dev §8┃ §3");
			team.addPlayer(p);
		} else if (p.hasPermission("lb.moderator")) {
			if (scoreboard.getTeam("04mod") == null) {
				team = scoreboard.registerNewTeam("04mod");
			} else {
				team = scoreboard.getTeam("04mod");
			}
			team.setPrefix("§cMod §8┃ §c");
			team.addPlayer(p);
		} else if (p.hasPermission("lb.supporter")) {
			if (scoreboard.getTeam("05sup") == null) {
				team = scoreboard.registerNewTeam("05sup");
			} else {
				team = scoreboard.getTeam("05sup");
			}
			team.setPrefix("§bSup §8┃ §b");
			team.addPlayer(p);
		} else if (p.hasPermission("lb.builder")) {
			if (scoreboard.getTeam("06build") == null) {
				team = scoreboard.registerNewTeam("06build");
			} else {
				team = scoreboard.getTeam("06build");
			}
			team.setPrefix("§eBuilder §8┃ §e");
			team.addPlayer(p);
		} else if (p.hasPermission("lb.content")) {
			if (scoreboard.getTeam("07cont") == null) {
				team = scoreboard.registerNewTeam("07cont");
			} else {
				team = scoreboard.getTeam("07cont");
			}
			team.setPrefix("§9Content §8┃ §9");
			team.addPlayer(p);
		} else if (p.hasPermission("lb.youtuber")) {
			if (scoreboard.getTeam("08yt") == null) {
				team = scoreboard.registerNewTeam("08yt");
			} else {
				team = scoreboard.getTeam("08yt");
			}
			team.setPrefix("§5YT §8┃ §5");
			team.addPlayer(p);
		} else if (p.hasPermission("lb.turtle")) {
			if (scoreboard.getTeam("09tl") == null) {
				team = scoreboard.registerNewTeam("09tl");
			} else {
				team = scoreboard.getTeam("09tl");
			}
			team.setPrefix("§aTurtle §8┃ §a");
			team.addPlayer(p);
		} else if (p.hasPermission("lb.premium")) {
			if (scoreboard.getTeam("10premi") == null) {
				team = scoreboard.registerNewTeam("10premi");
			} else {
				team = scoreboard.getTeam("10premi");
			}
			team.setPrefix("§6Premium §8┃ §6");
			team.addPlayer(p);
		} else {
			if (scoreboard.getTeam("11spieler") == null) {
				team = scoreboard.registerNewTeam("11spieler");
			} else {
				team = scoreboard.getTeam("11spieler");
			}
			team.setPrefix("§7");
			team.addPlayer(p);
		}
		// The board is assigned only after the team and prefix exist, so the player never sees it
		// half built.
		p.setScoreboard(scoreboard);
	}

	/**
	 * Works on whatever board the player is currently viewing, normally the private one from
	 * setScoreboard. The contains check skips players already in the chosen team, so calling this
	 * every second does not re-add or re-prefix them.
	 */
	public void updateTablist(Player p) {
		Scoreboard scoreboard = p.getScoreboard();
		Team team;
		for (Player all : Bukkit.getOnlinePlayers()) {
			if (all.hasPermission("lb.owner")) {
				if (scoreboard.getTeam("01owner") == null) {
					team = scoreboard.registerNewTeam("01owner");
				} else {
					team = scoreboard.getTeam("01owner");
				}
				if (!team.getPlayers().contains(all)) {
					team.setPrefix("§4Owner §8┃ §4");
					team.addPlayer(all);
				}
				// Once a team is chosen the loop moves on to the next player, so lower ranks are
				// never checked for someone who matched a higher one.
				continue;
			}
			if (all.hasPermission("lb.admin")) {
				if (scoreboard.getTeam("02admin") == null) {
					team = scoreboard.registerNewTeam("02admin");
				} else {
					team = scoreboard.getTeam("02admin");
				}
				if (!team.getPlayers().contains(all)) {
					team.setPrefix("§4Admin §8┃ §4");
					team.addPlayer(all);
				}
				continue;
			}
			if (all.hasPermission("lb.developer")) {
				if (scoreboard.getTeam("03dev") == null) {
					team = scoreboard.registerNewTeam("03dev");
				} else {
					team = scoreboard.getTeam("03dev");
				}
				if (!team.getPlayers().contains(all)) {
					team.setPrefix("§3Dev §8┃ §3");
					team.addPlayer(all);
				}
				continue;
			}
			if (all.hasPermission("lb.moderator")) {
				if (scoreboard.getTeam("04mod") == null) {
					team = scoreboard.registerNewTeam("04mod");
				} else {
					team = scoreboard.getTeam("04mod");
				}
				if (!team.getPlayers().contains(all)) {
					team.setPrefix("§cMod §8┃ §c");
					team.addPlayer(all);
				}
				continue;
			}
			if (all.hasPermission("lb.supporter")) {
				if (scoreboard.getTeam("05sup") == null) {
					team = scoreboard.registerNewTeam("05sup");
				} else {
					team = scoreboard.getTeam("05sup");
				}
				if (!team.getPlayers().contains(all)) {
					team.setPrefix("§bSup §8┃ §b");
					team.addPlayer(all);
				}
				continue;
			}
			if (all.hasPermission("lb.builder")) {
				if (scoreboard.getTeam("06build") == null) {
					team = scoreboard.registerNewTeam("06build");
				} else {
					team = scoreboard.getTeam("06build");
				}
				if (!team.getPlayers().contains(all)) {
					team.setPrefix("§eBuilder §8┃ §e");
					team.addPlayer(all);
				}
				continue;
			}
			if (all.hasPermission("lb.content")) {
				if (scoreboard.getTeam("07cont") == null) {
					team = scoreboard.registerNewTeam("07cont");
				} else {
					team = scoreboard.getTeam("07cont");
				}
				if (!team.getPlayers().contains(all)) {
					team.setPrefix("§9Content §8┃ §9");
					team.addPlayer(all);
				}
				continue;
			}
			if (all.hasPermission("lb.youtuber")) {
				if (scoreboard.getTeam("08yt") == null) {
					team = scoreboard.registerNewTeam("08yt");
				} else {
					team = scoreboard.getTeam("08yt");
				}
				if (!team.getPlayers().contains(all)) {
					team.setPrefix("§5YT §8┃ §5");
					team.addPlayer(all);
				}
				continue;
			}
			if (all.hasPermission("lb.turtle")) {
				if (scoreboard.getTeam("09tl") == null) {
					team = scoreboard.registerNewTeam("09tl");
				} else {
					team = scoreboard.getTeam("09tl");
				}
				if (!team.getPlayers().contains(all)) {
					team.setPrefix("§aTurtle §8┃ §a");
					team.addPlayer(all);
				}
				continue;
			}
			if (all.hasPermission("lb.premium")) {
				if (scoreboard.getTeam("10premi") == null) {
					team = scoreboard.registerNewTeam("10premi");
				} else {
					team = scoreboard.getTeam("10premi");
				}
				if (!team.getPlayers().contains(all)) {
					team.setPrefix("§6Premium §8┃ §6");
					team.addPlayer(all);
				}
				continue;
			}
			// Reached only when none of the ten rank permissions matched.
			if (scoreboard.getTeam("11spieler") == null) {
				team = scoreboard.registerNewTeam("11spieler");
			} else {
				team = scoreboard.getTeam("11spieler");
			}
			if (!team.getPlayers().contains(all)) {
				team.setPrefix("§7");
				team.addPlayer(all);
			}
		}
	}

	/**
	 * Starts at once and repeats every 20 ticks, about once a second, and needs Main.plugin set
	 * before it is called. Each run compares the current time, formatted as HH:mm:ss, with three
	 * restart times and then refreshes every online player's tab list.
	 */
	public void startTablist() {
		new BukkitRunnable() {

			@Override
			public void run() {
				SimpleDateFormat date = new SimpleDateFormat("HH:mm:ss");
				String orginal = date.format(new Date(System.currentTimeMillis()));
				// new Date(n) counts milliseconds from midnight UTC, while the formatter uses the
				// JVM's default time zone, so 23 hours (82,800,000 ms) formats as 23:00:00 on a
				// UTC machine but 00:00:00 at UTC+1. The same applies to the 11-hour and 4-hour
				// values.
				String rltime = date.format(new Date((1000 * 60 * 60 * 23)));
				String rltime1 = date.format(new Date((1000 * 60 * 60 * 11)));
				String rltime2 = date.format(new Date((1000 * 60 * 60 * 4)));
				// Kick everyone and reload the server at the fixed restart times
				if (orginal.equalsIgnoreCase(rltime)) {
					// The match is exact to the second and the task runs about once a second, so
					// each restart time normally triggers in a single run.
					for (Player all : Bukkit.getOnlinePlayers()) {
						all.kickPlayer("§a§lRestart.§2§l.§a§l.!");
					}
					// Players are kicked before the reload so that nobody is connected while the
					// plugins restart.
					Bukkit.getServer().reload();
				}
				if (orginal.equalsIgnoreCase(rltime1)) {
					for (Player all : Bukkit.getOnlinePlayers()) {
						all.kickPlayer("§a§lRestart.§2§l.§a§l.!");
					}
					Bukkit.getServer().reload();
				}
				if (orginal.equalsIgnoreCase(rltime2)) {
					for (Player all : Bukkit.getOnlinePlayers()) {
						all.kickPlayer("§a§lRestart.§2§l.§a§l.!");
					}
					Bukkit.getServer().reload();
				}
				// Every player's board receives all online players, so someone who has just joined
				// appears in everyone's tab list within about a second.
				for (Player p : Bukkit.getOnlinePlayers()) {
					if (p != null) {
						updateTablist(p);
					}
				}
			}
		}.runTaskTimer(Main.plugin, 0, 20);
	}
}
