// Stand-in for HolographicDisplays' HologramsAPI: the holograms that stand.
package com.gmail.filoghost.holographicdisplays.api;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.plugin.java.JavaPlugin;

public class HologramsAPI {
	public static final List<Hologram> standing = new ArrayList<>();

	public static Hologram createHologram(JavaPlugin plugin, Location location) {
		// Ignores plugin, unlike HolographicDisplays, which rejects null.
		return new Hologram(location);
	}
}
