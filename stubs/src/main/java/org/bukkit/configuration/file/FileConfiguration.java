// Stand-in for Bukkit's FileConfiguration: a YAML file's values over defaults; its own options().
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
	final File file;
	final Map<String, Object> values = new LinkedHashMap<>(), defaults = new LinkedHashMap<>();
	String header;
	boolean copyDefaults;

	public FileConfiguration(File file) {
		this.file = file;
		try {
			if (file.exists()) {
				Map<String, Object> read = new Yaml().load(Files.readString(file.toPath()));
				if (read != null) {
					values.putAll(read);
				}
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public FileConfiguration options() {
		return this;
	}

	public void header(String header) {
		this.header = header;
	}

	public void copyDefaults(boolean copyDefaults) {
		this.copyDefaults = copyDefaults;
	}

	public void addDefault(String key, Object value) {
		defaults.put(key, value);
	}

	public void set(String key, Object value) {
		values.put(key, value);
	}

	Object get(String key) {
		Object value = values.get(key);
		return value == null ? defaults.get(key) : value;
	}

	public String getString(String key) {
		return Objects.toString(get(key), null);
	}

	public List<?> getList(String key) {
		// A non-list value throws ClassCastException; Bukkit returns the default list, or null.
		return (List<?>) get(key);
	}

	public void save() {
		Map<String, Object> out = new LinkedHashMap<>(values);
		if (copyDefaults) {
			defaults.forEach(out::putIfAbsent);
		}
		try {
			file.getParentFile().mkdirs();
			// Only the first header line is commented, and an unset header writes "# null", unlike
			// Bukkit.
			Files.writeString(file.toPath(), "# " + header + "\n" + new Yaml().dump(out));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
