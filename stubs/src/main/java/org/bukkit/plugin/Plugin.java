// Stand-in for org.bukkit.plugin.Plugin of the Bukkit 1.8 API.
package org.bukkit.plugin;

public interface Plugin {

	String getName();
}
