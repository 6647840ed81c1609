// Stand-in for org.bukkit.potion.PotionEffect of the Bukkit 1.8 API.
package org.bukkit.potion;

public class PotionEffect {

	private final PotionEffectType type;
	private final int duration;
	private final int amplifier;
	private final boolean ambient;

	public PotionEffect(PotionEffectType type, int duration, int amplifier, boolean ambient) {
		// Bukkit rejects a null type here; this stub accepts it.
		this.type = type;
		this.duration = duration;
		this.amplifier = amplifier;
		this.ambient = ambient;
	}

	public PotionEffectType getType() {
		return type;
	}

	@Override
	public String toString() {
		return type.getName() + " " + amplifier + " " + duration + (ambient ? " ambient" : "");
	}
}
