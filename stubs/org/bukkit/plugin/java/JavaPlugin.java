// Stand-in for the Bukkit API.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;

public class JavaPlugin {
	private Server server;
	private File dataFolder;

	public void init(Server server, File dataFolder) {
		this.server = server;
		this.dataFolder = dataFolder;
	}

	public void onEnable() {
	}

	public Server getServer() {
		return server;
	}

	public Command getCommand(String name) {
		return server.getPluginCommand(name);
	}

	public File getDataFolder() {
		return dataFolder;
	}

	public Logger getLogger() {
		return new Logger(null, null) {
			@Override
			public void info(String message) {
				Bukkit.getConsoleSender().sendMessage("[" + dataFolder.getName() + "] " + message);
			}
		};
	}

	/**
	 * The replace flag is ignored and an existing file is overwritten; Bukkit leaves it in place
	 * when replace is false.
	 */
	public void saveResource(String path, boolean replace) {
		try (InputStream in = getClass().getResourceAsStream("/" + path)) {
			dataFolder.mkdirs();
			Files.copy(in, new File(dataFolder, path).toPath(), StandardCopyOption.REPLACE_EXISTING);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
