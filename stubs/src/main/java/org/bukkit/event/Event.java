// Stand-in for org.bukkit.event.Event of the Bukkit 1.8 API.
package org.bukkit.event;

/**
 * Bukkit's Event declares an abstract getHandlers(), which this stub lacks.
 */
public abstract class Event {
}
