// Stand-in for Bukkit's PlayerInventory: four armour slots and a list of items; clear() empties the items.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PlayerInventory {
	public ItemStack helmet, chestplate, leggings, boots;
	public final List<ItemStack> items = new ArrayList<>();

	public void setHelmet(ItemStack item) {
		helmet = item;
	}

	public void setChestplate(ItemStack item) {
		chestplate = item;
	}

	public void setLeggings(ItemStack item) {
		leggings = item;
	}

	public void setBoots(ItemStack item) {
		boots = item;
	}

	public void clear() {
		items.clear();
	}

	public void addItem(ItemStack... add) {
		items.addAll(Arrays.asList(add));
	}
}
