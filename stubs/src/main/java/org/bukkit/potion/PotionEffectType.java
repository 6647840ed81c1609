// Stand-in for org.bukkit.potion.PotionEffectType of the Bukkit 1.8 API.
package org.bukkit.potion;

public class PotionEffectType {

	public static final PotionEffectType NIGHT_VISION = new PotionEffectType("NIGHT_VISION");

	private final String name;

	private PotionEffectType(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
