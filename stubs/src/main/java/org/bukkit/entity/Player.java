// Stand-in for Bukkit's Player: a name in a world, its eyes at the origin.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;

public class Player {
	final String name;
	final World world;

	public Player(String name, World world) {
		this.name = name;
		this.world = world;
	}

	public String getDisplayName() {
		return name;
	}

	public World getWorld() {
		return world;
	}

	// A fresh location each call, since callers add to it
	public Location getEyeLocation() {
		return new Location();
	}
}
