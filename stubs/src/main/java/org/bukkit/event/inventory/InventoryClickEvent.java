// Stand-in for Bukkit's InventoryClickEvent: a left, right or shift click on an inventory slot.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Event;

public class InventoryClickEvent extends Event {
	private final HumanEntity whoClicked;
	private final String click;
	private final InventoryType.SlotType slotType;

	public InventoryClickEvent(HumanEntity whoClicked, String click, InventoryType.SlotType slotType) {
		this.whoClicked = whoClicked;
		this.click = click;
		this.slotType = slotType;
	}

	public HumanEntity getWhoClicked() {
		return whoClicked;
	}

	public boolean isLeftClick() {
		return click.equals("left");
	}

	public boolean isRightClick() {
		return click.equals("right");
	}

	/**
	 * Here a shift click is neither left nor right, unlike Bukkit, where shift-clicks are one.
	 */
	public boolean isShiftClick() {
		return click.equals("shift");
	}

	public InventoryType.SlotType getSlotType() {
		return slotType;
	}
}
