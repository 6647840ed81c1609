// Stand-in for org.bukkit.entity.HumanEntity of the Bukkit 1.8 API.
package org.bukkit.entity;

public interface HumanEntity {
}
