// Stand-in for org.bukkit.plugin.PluginManager of the Bukkit 1.8 API.
package org.bukkit.plugin;

import org.bukkit.event.Listener;

public interface PluginManager {

	void registerEvents(Listener listener, Plugin plugin);

	Plugin getPlugin(String name);
}
