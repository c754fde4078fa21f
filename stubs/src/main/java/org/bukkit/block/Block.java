// Stand-in for Bukkit's Block: a placed block of the console host's world, whose state is its Sign if it is one.
package org.bukkit.block;

import org.bukkit.Location;

public class Block {
	private final Location location;
	Object state;

	public Block(Location location) {
		this.location = location;
	}

	public Object getState() {
		return state;
	}

	public Location getLocation() {
		return location;
	}
}
