// Stand-in for Bukkit's Bukkit class: the console host sets the plugin manager and the online players.
package org.bukkit;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

public final class Bukkit {
	public static PluginManager pluginManager;
	public static final Map<String, Player> players = new HashMap<>();

	public static PluginManager getPluginManager() {
		return pluginManager;
	}

	/** The online player of that name, else null. */
	public static Player getPlayer(String name) {
		return players.get(name);
	}
}
