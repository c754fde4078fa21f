// Stand-in for Bukkit's JavaPlugin: a plug-in's data folder, its config.yml with the jar's config.yml as defaults, and its hooks.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public abstract class JavaPlugin {
	/** Set by the host before it creates the main class, so that the subclass's field initializers can read it. */
	public static File nextDataFolder;
	private final File dataFolder = nextDataFolder;
	private FileConfiguration config;

	public File getDataFolder() {
		return dataFolder;
	}

	public FileConfiguration getConfig() {
		if (config == null)
			reloadConfig();
		return config;
	}

	public void reloadConfig() {
		config = new YamlConfiguration();
		YamlConfiguration defaults = new YamlConfiguration();
		File file = new File(dataFolder, "config.yml");
		try (Reader jar = new InputStreamReader(getClass().getResourceAsStream("/config.yml"), StandardCharsets.UTF_8)) {
			defaults.load(jar);
			if (file.exists())
				config.load(file);
		} catch (IOException e) {
			e.printStackTrace();
		}
		config.setDefaults(defaults);
	}

	public void saveConfig() {
		try {
			getConfig().save(new File(dataFolder, "config.yml"));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		return false;
	}
}
