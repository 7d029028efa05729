// Stand-in for the Bukkit API.
package org.bukkit;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

public class Bukkit {
	static CommandSender console;
	static final Map<String, Command> commands = new HashMap<>();

	/**
	 * Writes only to the console here; Bukkit also sends the message to online players.
	 */
	public static void broadcastMessage(String message) {
		console.sendMessage(message);
	}

	public static void dispatchCommand(CommandSender sender, String commandLine) {
		String[] words = commandLine.split(" ");
		Command command = commands.get(words[0]);
		if (command == null) {
			console.sendMessage(commandLine);
		} else if (!command.executor.onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length))) {
			sender.sendMessage(command.usage.replace("<command>", words[0]));
		}
	}

	public static CommandSender getConsoleSender() {
		return console;
	}
}
