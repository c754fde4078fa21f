// Stand-in for Bukkit's Location: a block position in a named world. Its public fields let YAML store it.
package org.bukkit;

import java.util.Objects;

public class Location {
	public String world;
	public double x, y, z;

	public Location() {
	}

	public Location(String world, double x, double y, double z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof Location l && Objects.equals(world, l.world) && x == l.x && y == l.y && z == l.z;
	}

	@Override
	public int hashCode() {
		return Objects.hash(world, x, y, z);
	}
}
