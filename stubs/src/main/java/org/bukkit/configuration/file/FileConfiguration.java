// Stand-in for Bukkit's FileConfiguration: YAML sections addressed by dotted paths, with defaults that fall through.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.bukkit.Location;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.LoaderOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.constructor.Constructor;
import org.yaml.snakeyaml.representer.Representer;

public abstract class FileConfiguration {
	private Map<String, Object> root = new LinkedHashMap<>();
	private FileConfiguration defaults;

	public Object get(String path) {
		Object value = root;
		for (String key : path.split("\\."))
			value = value instanceof Map<?, ?> section ? section.get(key) : null;
		return value == null && defaults != null ? defaults.get(path) : value;
	}

	/** Any value as text, a section included; null when the path is unset. */
	public String getString(String path) {
		Object value = get(path);
		return value == null ? null : value.toString();
	}

	public boolean getBoolean(String path) {
		return Boolean.TRUE.equals(get(path));
	}

	/**
	 * The deep flag is ignored, and only the top-level keys of this configuration are returned,
	 * without the defaults. Bukkit's getKeys(true) also lists every nested path.
	 */
	public Set<String> getKeys(boolean deep) {
		return root.keySet();
	}

	@SuppressWarnings("unchecked")
	public void set(String path, Object value) {
		Map<String, Object> section = root;
		String[] keys = path.split("\\.");
		for (int i = 0; i < keys.length - 1; i++)
			section = (Map<String, Object>) section.computeIfAbsent(keys[i], k -> new LinkedHashMap<String, Object>());
		section.put(keys[keys.length - 1], value);
	}

	public void setDefaults(FileConfiguration defaults) {
		this.defaults = defaults;
	}

	public FileConfiguration options() {
		return this;
	}

	/** Copies every unset top-level default into this configuration, so that save writes it. */
	public void copyDefaults(boolean copy) {
		if (copy)
			defaults.root.forEach(root::putIfAbsent);
	}

	public void load(File file) throws IOException {
		try (Reader reader = new FileReader(file, StandardCharsets.UTF_8)) {
			load(reader);
		}
	}

	public void load(Reader reader) {
		Map<String, Object> loaded = yaml().load(reader);
		root = loaded == null ? new LinkedHashMap<>() : loaded;
	}

	public void save(File file) throws IOException {
		file.getParentFile().mkdirs();
		try (Writer writer = new FileWriter(file, StandardCharsets.UTF_8)) {
			yaml().dump(root, writer);
		}
	}

	/** Block-style YAML that may hold a Location, tagged with its class. */
	private static Yaml yaml() {
		DumperOptions dump = new DumperOptions();
		dump.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		LoaderOptions load = new LoaderOptions();
		load.setTagInspector(tag -> tag.getClassName().equals(Location.class.getName()));
		return new Yaml(new Constructor(load), new Representer(dump), dump, load);
	}
}
