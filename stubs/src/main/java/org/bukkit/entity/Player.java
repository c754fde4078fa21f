// Stand-in for Bukkit's Player: a player of the console host, who prints each message it receives.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.potion.PotionEffect;

public class Player implements HumanEntity, CommandSender {
	private final String name;
	private final Set<String> permissions;
	private final boolean playedBefore;
	private final PlayerInventory inventory = new PlayerInventory();
	public final List<PotionEffect> effects = new ArrayList<>();
	public Player killer;

	public Player(String name, Collection<String> permissions, boolean playedBefore) {
		this.name = name;
		this.permissions = new HashSet<>(permissions);
		this.playedBefore = playedBefore;
	}

	public String getName() {
		return name;
	}

	public void sendMessage(String message) {
		System.out.println("[" + name + "] " + ChatColor.stripColor(message));
	}

	public boolean hasPermission(String permission) {
		return permissions.contains(permission);
	}

	public boolean hasPlayedBefore() {
		return playedBefore;
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	/** The first inventory slot, or null when the inventory is empty. */
	public ItemStack getItemInHand() {
		return inventory.items.isEmpty() ? null : inventory.items.get(0);
	}

	/**
	 * Ignores force and appends, so same-type effects pile up; Bukkit keeps one active effect per
	 * type.
	 */
	public void addPotionEffect(PotionEffect effect, boolean force) {
		effects.add(effect);
	}

	/**
	 * Empty here; Bukkit resends the inventory to the client.
	 */
	public void updateInventory() {
	}

	public Player getKiller() {
		return killer;
	}

	public Player getPlayer() {
		return this;
	}
}
