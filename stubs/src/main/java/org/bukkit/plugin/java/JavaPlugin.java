// Stand-in for Bukkit's JavaPlugin: its config.yml is read before the subclass is built.
package org.bukkit.plugin.java;

import java.io.File;

import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;

public abstract class JavaPlugin {
	final Server server = Server.loading;
	final FileConfiguration config = new FileConfiguration(new File(server.data, "config.yml"));

	public void onEnable() {
	}

	public Server getServer() {
		return server;
	}

	public FileConfiguration getConfig() {
		return config;
	}

	public void saveConfig() {
		config.save();
	}
}
