// Stand-in for Bukkit's Enchantment: the enchantments the plug-in sells.
package org.bukkit.enchantments;

public enum Enchantment {
	PROTECTION_ENVIRONMENTAL, KNOCKBACK, FIRE_ASPECT
}
