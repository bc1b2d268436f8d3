// Stand-in for the Bukkit server, and the start: it hands the plug-in chat lines from standard
// input and runs its delayed tasks tick by tick. It is its own plug-in manager and scheduler.
package org.bukkit;

import com.gmail.filoghost.holographicdisplays.api.Hologram;
import com.gmail.filoghost.holographicdisplays.api.HologramsAPI;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Scanner;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerChatEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
	public static Server loading;
	public File data;
	final Map<Method, Listener> handlers = new LinkedHashMap<>();
	final Map<Runnable, Long> tasks = new LinkedHashMap<>();
	long tick;

	// Loads and enables the plug-in that plugin.yml names, its data in folder/plugins/<name>/
	public Server(File folder) throws Exception {
		Map<String, Object> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
		data = new File(folder, "plugins/" + description.get("name"));
		loading = this;
		((JavaPlugin) Class.forName(description.get("main").toString()).getConstructor().newInstance()).onEnable();
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("."));
		Scanner in = new Scanner(System.in);
		while (in.hasNextLine()) {
			String[] line = in.nextLine().split(" ", 3);
			if (line.length < 3) {
				System.out.println("<world> <player> <message>");
				continue;
			}
			server.chat(line[0], line[1], line[2]);
			for (Hologram hologram : HologramsAPI.standing) {
				System.out.printf("Bubble %.2f above the eyes:%n", hologram.location.y);
				hologram.lines.forEach(System.out::println);
			}
			if (HologramsAPI.standing.isEmpty()) {
				System.out.println("No bubble");
				continue;
			}
			long start = server.tick;
			while (!HologramsAPI.standing.isEmpty()) {
				server.tick();
			}
			System.out.println("Gone after " + (server.tick - start) + " ticks");
		}
	}

	public void chat(String world, String player, String message) throws Exception {
		PlayerChatEvent event = new PlayerChatEvent(new Player(player, new World(world)), message);
		for (Map.Entry<Method, Listener> handler : handlers.entrySet()) {
			// Every handler gets every event and handler exceptions escape, while Bukkit matches
			// event types and logs exceptions.
			handler.getKey().invoke(handler.getValue(), event);
		}
	}

	public void tick() {
		tick++;
		for (Runnable task : new ArrayList<>(tasks.keySet())) {
			if (tasks.get(task) <= tick) {
				tasks.remove(task);
				task.run();
			}
		}
	}

	public Server getPluginManager() {
		return this;
	}

	public Server getScheduler() {
		return this;
	}

	public void registerEvents(Listener listener, JavaPlugin plugin) {
		// Public methods only; Bukkit also registers non-public handlers.
		for (Method method : listener.getClass().getMethods()) {
			if (method.isAnnotationPresent(EventHandler.class)) {
				handlers.put(method, listener);
			}
		}
	}

	public void scheduleSyncDelayedTask(JavaPlugin plugin, Runnable task, long delay) {
		// Rescheduling the same Runnable replaces its time; Bukkit would run both and return an
		// id.
		tasks.put(task, tick + delay);
	}
}
