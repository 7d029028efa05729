package me.Elviria.dragonrewards.command;

import me.Elviria.dragonrewards.DragonRewards;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

/**
 * Runs the dragonrewards command: "reload" re-reads the config from disk. Any other arguments
 * return false, so the server shows the usage.
 */
public class ReloadCommand implements CommandExecutor {

	private DragonRewards plugin;
	
	public ReloadCommand(DragonRewards plugin) {
		this.plugin = plugin;
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		if (args.length == 1 && args[0].equals("reload")) {
			plugin.getConfiguration().reload();
			sender.sendMessage("DragonRewards config reloaded.");
			return true;
		}
		return false;
	}
	
}
