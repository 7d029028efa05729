/*
 * Entry point of the plugin: on enable it loads the YAML settings, registers the damage listener
 * and binds the reload command, passing this plugin to each so they can reach the shared Config
 * through getConfiguration.
 */
package me.Elviria.dragonrewards;

import me.Elviria.dragonrewards.command.ReloadCommand;
import me.Elviria.dragonrewards.listener.DragonDamageListener;
import me.Elviria.dragonrewards.util.Config;

import org.bukkit.plugin.java.JavaPlugin;

public class DragonRewards extends JavaPlugin {

	Config config;
	
	@Override
	public void onEnable() {
		config = new Config(this, "config");
		getServer().getPluginManager().registerEvents(new DragonDamageListener(this), this);
		getCommand("dragonrewards").setExecutor(new ReloadCommand(this));
		getLogger().info("DragonRewards enabled");
		getLogger().info("----------------------------");
		getLogger().info("Made by: ExampleAuthor");
		getLogger().info("Version 1.6");
		getLogger().info("----------------------------");
	}
	
	/**
	 * Returns null until onEnable has run, since the field is only assigned there.
	 */
	public Config getConfiguration() {
		return config;
	}
	
}
