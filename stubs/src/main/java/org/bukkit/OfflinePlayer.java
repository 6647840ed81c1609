// Stand-in for org.bukkit.OfflinePlayer of the Bukkit 1.8 API.
package org.bukkit;

public interface OfflinePlayer {

	String getName();
}
