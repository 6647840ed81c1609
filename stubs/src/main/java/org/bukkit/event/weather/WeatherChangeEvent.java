// Stand-in for org.bukkit.event.weather.WeatherChangeEvent of the Bukkit 1.8 API.
package org.bukkit.event.weather;

import org.bukkit.event.Event;

/**
 * This stub keeps only the cancelled flag; Bukkit's event also carries the world and the new
 * weather state.
 */
public class WeatherChangeEvent extends Event {

	private boolean cancelled;

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancelled) {
		this.cancelled = cancelled;
	}
}
