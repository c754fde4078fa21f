// Stand-in for Bukkit's YamlConfiguration: a FileConfiguration kept in YAML.
package org.bukkit.configuration.file;

public class YamlConfiguration extends FileConfiguration {
}
