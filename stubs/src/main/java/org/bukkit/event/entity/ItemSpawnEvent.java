// Stand-in for Bukkit's ItemSpawnEvent: an item is about to lie on the ground.
package org.bukkit.event.entity;

import org.bukkit.event.Event;

public class ItemSpawnEvent extends Event {
}
