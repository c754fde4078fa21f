// Stand-in for Bukkit's PotionEffectType: the effects the plug-in sells.
package org.bukkit.potion;

public enum PotionEffectType {
	INCREASE_DAMAGE, SPEED
}
