// Stand-in for Bukkit's ItemStack: an amount of one material or numeric item id, with its enchantments.
package org.bukkit.inventory;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;

public class ItemStack {
	private final String type;
	private final int amount;
	private final Map<Enchantment, Integer> enchantments = new LinkedHashMap<>();

	public ItemStack(Material type) {
		this.type = type.name();
		this.amount = 1;
	}

	public ItemStack(int id, int amount) {
		this.type = "#" + id;
		this.amount = amount;
	}

	public void addEnchantment(Enchantment enchantment, int level) {
		enchantments.put(enchantment, level);
	}

	@Override
	public String toString() {
		return amount + " " + type + (enchantments.isEmpty() ? "" : " " + enchantments);
	}
}
