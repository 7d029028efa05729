// Stand-in for the Bukkit API.
package org.bukkit.entity;

public class Player extends Entity {
	private final String name;

	public Player(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
