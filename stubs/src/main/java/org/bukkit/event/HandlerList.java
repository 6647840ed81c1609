// Stand-in for org.bukkit.event.HandlerList of the Bukkit 1.8 API: the registered listeners and their plug-ins.
package org.bukkit.event;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.plugin.Plugin;

public class HandlerList {

	/**
	 * One shared map holds every listener, whereas Bukkit keeps a handler list per event type.
	 */
	public static final Map<Listener, Plugin> LISTENERS = new LinkedHashMap<>();

	public static void unregisterAll(Plugin plugin) {
		LISTENERS.values().removeIf(owner -> owner == plugin);
	}
}
