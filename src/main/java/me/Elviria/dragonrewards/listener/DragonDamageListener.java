/*
 * Tracks how much damage each player deals to each ender dragon, counting direct hits and
 * projectiles a player shot. When the dragon dies, those totals become percentage shares. The top
 * three shares are broadcast under the configured header and format, and each placed player gets
 * the console commands listed for their place. The per-dragon map is filled by damage events and
 * cleared when that dragon dies.
 */
package me.Elviria.dragonrewards.listener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import me.Elviria.dragonrewards.DragonRewards;
import me.Elviria.dragonrewards.util.Config;

import org.bukkit.Bukkit;
import org.bukkit.entity.EnderDragon;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDeathEvent;

public class DragonDamageListener implements Listener {

	/**
	 * Damage totals keyed first by dragon and then by player; an entry exists only for dragons
	 * that have taken player damage, and it lasts until the death event removes it.
	 */
	private final Map<EnderDragon, Map<Player, Double>> damagers;
	private DragonRewards plugin;
	
	public DragonDamageListener(DragonRewards plugin) {
		this.damagers = new HashMap<>();
		this.plugin = plugin;
	}
	
	@EventHandler
	public void onDamage(EntityDamageByEntityEvent e) {
		if (e.getEntity() instanceof EnderDragon) {
			Player player;
			if (e.getDamager() instanceof Player) {
				player = (Player) e.getDamager();
			} else if (e.getDamager() instanceof Projectile) {
				Projectile p = (Projectile) e.getDamager();
				if (p.getShooter() instanceof Player) {
					player = (Player) p.getShooter();
				} else {
					return;
				}
			} else {
				return;
			}
			double damage = e.getDamage();
			EnderDragon dragon = (EnderDragon) e.getEntity();
			addDamage(dragon, player, damage);
		}
	}
	
	private void addDamage(EnderDragon dragon, Player player, double damage) {
		Map<Player, Double> players = damagers.get(dragon);
		if (players == null) {
			players = new HashMap<>();
			damagers.put(dragon, players);
		} 
		if (!players.containsKey(player)) {
			players.put(player, damage);
		} else {
			// Accumulates, so a player hitting for 4 and then 6 ends with 10.
			players.put(player, players.get(player) + damage);
		}
	}
	
	@EventHandler
	public void onDragonDeath(EntityDeathEvent e) {
		if (e.getEntity() instanceof EnderDragon) {
			EnderDragon dragon = (EnderDragon) e.getEntity();
			if (!damagers.containsKey(dragon)) {
				return;
			}
			Map<String, Integer> players = getTopDamagers(dragon);
			// Removed before any early return so the dead dragon's totals are not kept.
			damagers.remove(dragon);
			if (players.size() == 0) {
				return;
			}
			
			Config config = plugin.getConfiguration();
			String format = config.getColorizedString("announcement.format");
			
			for (String line: config.getStringList("announcement.header")) {
				Bukkit.broadcastMessage(config.colorize(line));
			}
			
			// Damagers are ordered ascending, so reverse to get the highest first
			List<String> names = new ArrayList<String>(players.keySet());
			Collections.reverse(names);
			
			int max;
			// Caps the places at three; with two damagers only places 1 and 2 are announced and
			// rewarded.
			if (3 > names.size()) {
				max = names.size();
			} else {
				max = 3;
			}
			for (int i = 0; i < max; i++) {
				String name = names.get(i);
				int percentage = players.get(name);
				Bukkit.broadcastMessage(format.replace("%place%", Integer.toString(i + 1)).replace("%player%", name).replace("%percent%", String.valueOf(percentage)));
				// Reward commands come from the keys rewards.1, rewards.2 and rewards.3 and run as
				// the console, with %player% set to the player's name.
				for (String command: config.getStringList("rewards." + (i + 1))) {
					Bukkit.dispatchCommand(Bukkit.getConsoleSender(), command.replace("%player%", name));
				}
			}
			
		}
	}
	
	private Map<String, Integer> getTopDamagers(EnderDragon dragon) {
		Map<Player, Double> damages = damagers.get(dragon);
		if (damages.size() == 0) {
			return new HashMap<>();
		}
		
		double sum = 0;

	    for (double damage : damages.values()) {
	        sum += damage;
	    }
	    
	    damages = sortByValue(damages);
	    
	    Map<String, Integer> result = new LinkedHashMap<>();
	    
	    for (Player player : damages.keySet()) {
	    	// The share is truncated to a whole percent, so damages of 1 and 299 out of 300 give 0
	    	// (raised to 1 below) and 99, and shares need not add up to 100. A zero sum makes the
	    	// division NaN, which casts to 0 and also becomes 1.
	    	int percent = (int) ((damages.get(player) / sum) * 100);
	    	if (percent == 0) {
	    		percent = 1;
	    	}
	    	result.put(player.getName(), percent);
	    }
	    
		return result;
	}
	
	private Map<Player, Double> sortByValue(Map<Player, Double> unsortMap) {

        List<Map.Entry<Player, Double>> list = new LinkedList<>(unsortMap.entrySet());
        Collections.sort(list, new Comparator<Map.Entry<Player, Double>>() {
            @Override
            public int compare(Map.Entry<Player, Double> o1, Map.Entry<Player, Double> o2) {
                // Sorts ascending by damage; the sort is stable, so equal totals keep the map's
                // iteration order.
                return (o1.getValue()).compareTo(o2.getValue());
            }
        });

        Map<Player, Double> sortedMap = new LinkedHashMap<>();
        for (Map.Entry<Player, Double> entry : list) {
            sortedMap.put(entry.getKey(), entry.getValue());
        }

        return sortedMap;
    }
	
}
