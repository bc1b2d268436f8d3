// Stand-in for HolographicDisplays' Hologram: text lines standing at a location until delete().
package com.gmail.filoghost.holographicdisplays.api;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;

public class Hologram {
	public final Location location;
	public final List<String> lines = new ArrayList<>();

	Hologram(Location location) {
		this.location = location;
		HologramsAPI.standing.add(this);
	}

	public void appendTextLine(String text) {
		lines.add(text);
	}

	public int size() {
		return lines.size();
	}

	public void delete() {
		HologramsAPI.standing.remove(this);
	}
}
