/*
 * Stand-in for the Minecraft server: a console host that loads the plug-in that plugin.yml on the classpath names,
 * then plays players, commands and events from the lines of standard input (README.md lists them).
 */
package host;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.entity.ItemSpawnEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class ConsoleHost {
	private final YamlConfiguration description = new YamlConfiguration();
	private final Map<Location, Block> blocks = new HashMap<>();
	private final Set<String> joined = new HashSet<>();
	private JavaPlugin plugin;

	public static void main(String[] args) throws Exception {
		new ConsoleHost().run(new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8)));
	}

	/** Enables the plug-in, plays each line until "stop" or the end of input, then disables it. */
	public void run(BufferedReader in) throws Exception {
		description.load(new InputStreamReader(ConsoleHost.class.getResourceAsStream("/plugin.yml"), StandardCharsets.UTF_8));
		Bukkit.players.clear();
		enable();
		for (String line; (line = in.readLine()) != null && !line.trim().equals("stop");) {
			try {
				if (!line.isBlank())
					play(line.trim().split("\\s+"));
			} catch (Exception e) {
				System.out.println("error: " + e);
			}
		}
		plugin.onDisable();
	}

	private void enable() throws ReflectiveOperationException {
		Bukkit.pluginManager = new PluginManager();
		JavaPlugin.nextDataFolder = new File("plugins", description.getString("name"));
		plugin = (JavaPlugin) Class.forName(description.getString("main")).getDeclaredConstructor().newInstance();
		plugin.onEnable();
	}

	private void play(String[] a) throws Exception {
		switch (a[0]) {
		case "join" -> {
			// hasPlayedBefore is true only for a name already joined earlier in this same run, so
			// each new ConsoleHost, and each host call in the tests, greets returning names as
			// first-timers. A Bukkit server keeps that from stored player data across restarts.
			Player player = new Player(a[1], Arrays.asList(a).subList(2, a.length), !joined.add(a[1]));
			Bukkit.players.put(a[1], player);
			System.out.println(ChatColor.stripColor(call(new PlayerJoinEvent(player)).getJoinMessage()));
		}
		case "quit" -> {
			System.out.println(ChatColor.stripColor(call(new PlayerQuitEvent(player(a[1]))).getQuitMessage()));
			Bukkit.players.remove(a[1]);
		}
		case "cmd" -> {
			if (((Map<?, ?>) description.get("commands")).containsKey(a[2]))
				plugin.onCommand(player(a[1]), new Command(a[2]), a[2], Arrays.copyOfRange(a, 3, a.length));
			else
				System.out.println("Unknown command: /" + a[2]);
		}
		case "kill" -> {
			Player victim = player(a[2]);
			victim.killer = player(a[1]);
			call(new PlayerDeathEvent(victim));
		}
		case "respawn" -> call(new PlayerRespawnEvent(player(a[1])));
		case "click" -> outcome("click", new InventoryClickEvent(player(a[1]), a[2], InventoryType.SlotType.valueOf(a[3].toUpperCase())));
		case "itemspawn" -> outcome("item spawn", new ItemSpawnEvent());
		case "sign" -> {
			Block block = new Block(at(a));
			String[] lines = { a[5], a[6] };
			new Sign(block, lines);
			blocks.put(block.getLocation(), block);
			call(new SignChangeEvent(player(a[1]), block, lines));
		}
		case "use" -> call(new PlayerInteractEvent(player(a[1]), blocks.get(at(a))));
		case "break" -> {
			Block block = blocks.get(at(a));
			if (block == null)
				System.out.println("no block there");
			else if (!outcome("break", new BlockBreakEvent(player(a[1]), block)))
				blocks.remove(block.getLocation());
		}
		case "inv" -> {
			Player player = player(a[1]);
			PlayerInventory inv = player.getInventory();
			System.out.println(a[1] + " armour: " + Arrays.asList(inv.helmet, inv.chestplate, inv.leggings, inv.boots)
					+ " items: " + inv.items + " effects: " + player.effects);
		}
		case "reload" -> {
			plugin.onDisable();
			enable();
		}
		default -> System.out.println("unknown line: " + a[0]);
		}
	}

	private static <E extends Event> E call(E event) throws IllegalAccessException {
		Bukkit.getPluginManager().callEvent(event);
		return event;
	}

	/** Fires a cancellable event, prints what became of it and tells whether it was cancelled. */
	private static boolean outcome(String what, Event event) throws IllegalAccessException {
		boolean cancelled = call(event).isCancelled();
		System.out.println(what + (cancelled ? " cancelled" : " allowed"));
		return cancelled;
	}

	private static Player player(String name) {
		Player player = Bukkit.getPlayer(name);
		if (player == null)
			throw new IllegalArgumentException(name + " is not online");
		return player;
	}

	private static Location at(String[] a) {
		return new Location("world", Double.parseDouble(a[2]), Double.parseDouble(a[3]), Double.parseDouble(a[4]));
	}
}
