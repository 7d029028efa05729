/*
 * Wraps a YAML file in the plugin's data folder, copying the bundled resource of the same name
 * when the file is absent. String and list lookups are served from the copy last loaded by reload,
 * and '&' color codes are translated on request.
 */
package me.Elviria.dragonrewards.util;

import java.io.File;
import java.util.List;

import me.Elviria.dragonrewards.DragonRewards;

import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class Config {
	
	File configFile;
	FileConfiguration config;
	
	public Config(DragonRewards plugin, String fileName) {
		configFile = new File(plugin.getDataFolder(), fileName + ".yml");
		if (!configFile.exists()) {
			plugin.saveResource(fileName + ".yml", true);
		}
		reload();
	}
	
	/**
	 * Replaces the loaded configuration from disk, so later lookups see the new values.
	 */
	public void reload() {
		config = YamlConfiguration.loadConfiguration(configFile);
	}
	
	public List<String> getStringList(String path) {
		return config.getStringList(path);
	}
	
	public String getColorizedString(String path) {
		return colorize(getString(path));
	}
	
	public String colorize(String text) {
		return ChatColor.translateAlternateColorCodes('&', text);
	}
	
	public String getString(String path) {
		return config.getString(path);
	}
	
}
