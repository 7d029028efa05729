// Stand-in for the Bukkit API and a Minecraft server: loads the plug-in, runs console lines.
package org.bukkit;

import java.io.File;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import org.bukkit.command.Command;
import org.bukkit.entity.EnderDragon;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
	private final List<Listener> listeners = new ArrayList<>();
	private final Map<String, Player> players = new HashMap<>();
	private EnderDragon dragon = new EnderDragon();

	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("plugins"), System.out);
		Scanner in = new Scanner(System.in);
		while (in.hasNextLine()) {
			server.console(in.nextLine());
		}
	}

	public Server(File pluginsFolder, PrintStream out) throws ReflectiveOperationException {
		Bukkit.console = out::println;
		Map<String, Object> description = new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));
		((Map<String, Map<String, String>>) description.get("commands")).forEach((name, command) -> Bukkit.commands.put(name, new Command(command.get("usage"))));
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getConstructor().newInstance();
		plugin.init(this, new File(pluginsFolder, (String) description.get("name")));
		plugin.onEnable();
	}

	/**
	 * Returns the server itself here; Bukkit returns a separate PluginManager.
	 */
	public Server getPluginManager() {
		return this;
	}

	/**
	 * The plugin argument is ignored here; Bukkit ties each registration to that plugin.
	 */
	public void registerEvents(Listener listener, JavaPlugin plugin) {
		listeners.add(listener);
	}

	public void callEvent(Object event) throws ReflectiveOperationException {
		for (Listener listener : listeners) {
			for (Method method : listener.getClass().getMethods()) {
				if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
					method.invoke(listener, event);
				}
			}
		}
	}

	public Command getPluginCommand(String name) {
		return Bukkit.commands.get(name);
	}

	public void console(String line) throws ReflectiveOperationException {
		String[] words = line.split(" ");
		switch (words[0]) {
			case "hit" -> damage(players.computeIfAbsent(words[1], Player::new), words[2]);
			case "shoot" -> damage(new Projectile(players.computeIfAbsent(words[1], Player::new)), words[2]);
			case "mob" -> damage(new Projectile(new Entity()), words[1]);
			case "kill" -> {
				callEvent(new EntityDeathEvent(dragon));
				dragon = new EnderDragon();
			}
			default -> Bukkit.dispatchCommand(Bukkit.console, line);
		}
	}

	private void damage(Entity damager, String amount) throws ReflectiveOperationException {
		callEvent(new EntityDamageByEntityEvent(damager, dragon, Double.parseDouble(amount)));
	}
}
