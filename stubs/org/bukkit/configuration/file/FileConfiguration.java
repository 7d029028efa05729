// Stand-in for the Bukkit API.
package org.bukkit.configuration.file;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class FileConfiguration {
	private final Map<String, Object> values = new HashMap<>();

	void put(String path, Object value) {
		values.put(path, value);
		if (value instanceof Map) {
			((Map<?, ?>) value).forEach((key, child) -> put(path.isEmpty() ? "" + key : path + "." + key, child));
		}
	}

	public String getString(String path) {
		return Objects.toString(values.get(path), null);
	}

	public List<String> getStringList(String path) {
		// Converts every element here; Bukkit keeps only strings and primitive wrappers.
		return values.get(path) instanceof List<?> list ? list.stream().map(String::valueOf).toList() : List.of();
	}
}
