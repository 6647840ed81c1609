// Stand-in for org.bukkit.Server of the Bukkit 1.8 API.
package org.bukkit;

import org.bukkit.plugin.PluginManager;

public interface Server {

	PluginManager getPluginManager();

	void reload();
}
