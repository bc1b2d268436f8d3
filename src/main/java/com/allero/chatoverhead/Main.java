package com.allero.chatoverhead;

import com.gmail.filoghost.holographicdisplays.api.Hologram;
import com.gmail.filoghost.holographicdisplays.api.HologramsAPI;

import java.util.ArrayList;

import javax.script.ScriptEngine;
import javax.script.ScriptEngineManager;
import javax.script.ScriptException;

import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerChatEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener {
	FileConfiguration config = getConfig();

	@Override
	public void onEnable() {
		getServer().getPluginManager().registerEvents(this, this);
		// Include hologram-stay-time if not included yet in config
		config.addDefault("hologram-stay-time", "%LINES%*30");
		ArrayList<String> worlds = new ArrayList<String>();
		worlds.add("none");
		// Include disallowed-worlds if not included yet in config
		config.addDefault("disallowed-worlds", worlds);
		// Add a header to the config, copy defaults and save the config
		config.options().header("More information and variables at https://www.spigotmc.org/resources/chatbubbles.40147/");
		// This writes any missing defaults into the file on the next save, while values already
		// set are kept.
		config.options().copyDefaults(true);
		saveConfig();
	}

	@EventHandler
	public void onPlayerChat(PlayerChatEvent e) {
		//Define user and message
		final Player player = e.getPlayer();
		final String message = e.getMessage();
		//Checks that the world of that player is not listed as disallowed in config
		if(isInCorrectWorld(e.getPlayer().getWorld().getName())) {
			//Spawn a hologram with the eyelocation of the player
			Hologram linesHolo = HologramsAPI.createHologram(this, player.getEyeLocation());
			//Create variable for each wrapped line 
			String lineText = "";
			int letterCount = 0;
			//For every character
			for (int i = 0; i < message.length(); i++) {
				//Define it as the char and add it to the lineText String
				final String letter = Character.toString(message.charAt(i));
				lineText = lineText + letter;
				//Add one to the amount of letters
				letterCount++;
				//If 20 letters have passed and the current character is a space, reset the amount of letters & add a line to the hologram
				if (letterCount % 20 == 0 && letterCount != 0 && letter.equals(" ")) { 
			        linesHolo.appendTextLine(lineText);
			        lineText = "";
			        letterCount = 0;
				}
				//If 20 letters have passed without a space, lower the amount of letters so the line wraps at the next space
				if (letterCount % 20 == 0 && letterCount != 0) {
					// Holding the count at 19 makes the line break only at the first space after
					// 20 letters, so a message with no spaces stays on one line.
					letterCount = letterCount - 1;
				}
			}
			//Finally add the line that still needs to be added
			linesHolo.appendTextLine(lineText);
			//Height offset, raised for each line
			double heightOffset = 0;
			// The offset is 0.25 per wrapped line, so three lines give 0.75 and the bubble sits
			// 0.97 + 0.75 above the eyes.
			for (int i = 0; i < linesHolo.size(); i++) {
				//Increase the height so another line will fit inside
				heightOffset = heightOffset + 0.25;
			}
			//Create a new hologram with higher height so it fits inside
			final Hologram messageHolo = HologramsAPI.createHologram(this, player.getEyeLocation().add(0, 0.97 + heightOffset, 0));
			//Add a line to the hologram displaying the name of the user
			messageHolo.appendTextLine(ChatColor.AQUA + player.getDisplayName());
			//Delete the previous hologram
			linesHolo.delete();
			//Create EXACTLY the same thing but this time fill the 'messageHolo'
			lineText = "";
			letterCount = 0;
			for (int i = 0; i < message.length(); i++) {
				String letter = Character.toString(message.charAt(i));
				lineText = lineText + letter;
				
				letterCount = letterCount + 1;
				if (letterCount % 20 == 0 && letterCount != 0 && letter.equals(" ")) {
			        messageHolo.appendTextLine(lineText);
			        lineText = "";
			        letterCount = 0;
				}
				if (letterCount % 20 == 0 && letterCount != 0) {
					letterCount = letterCount - 1;
				}
			}
			messageHolo.appendTextLine(lineText);
			
			double evalTime = 0;
			
			CharSequence placeholder = "%LINES%";
			
			// The count includes the display-name line, so two text lines give %LINES% = 3 and the
			// default stay time of 3*30 = 90 ticks.
			CharSequence lineCount = Integer.toString(messageHolo.size());
			
			try {
				// If the configured expression fails, it is replaced with the default and saved
				// before it is evaluated again below.
				evalTime = evaluate(config.getString("hologram-stay-time").replace(placeholder, lineCount));
			} catch (Exception e1) {
				//It didnt work, reset it.
				config.set("hologram-stay-time", "%LINES%*30");
				System.out.println("[ChatBubbles] Reset \"hologram-stay-time\" doe to incorrect format!");
				config.options().copyDefaults(true);
				saveConfig();
			}
			evalTime = evaluate(config.getString("hologram-stay-time").replace(placeholder, lineCount));
			// The delay is in server ticks, and casting to long drops any fraction, so 45.7
			// becomes 45.
			getServer().getScheduler().scheduleSyncDelayedTask(this, new Runnable() {
				@Override
				public void run() {
					messageHolo.delete();
				}
			}, (long) evalTime);

		}
	}
	private boolean isInCorrectWorld(String world) {
		System.out.println(world);
		System.out.println(config.getList("disallowed-worlds"));
		// An empty list is refilled with "none" and saved, and every world is allowed in that
		// case.
		if(config.getList("disallowed-worlds").isEmpty()) {
			ArrayList<String> worlds = new ArrayList<String>();
			worlds.add("none");
			config.set("disallowed-worlds", worlds);
			config.options().copyDefaults(true);
			saveConfig();
			return true;
		}else {
			// Only an exact match with the world name blocks the bubble.
			if(config.getList("disallowed-worlds").contains(world)) {
				return false;
			}
		}
		return true;
	}
	public static double evaluate(String expression) {
        final ScriptEngine scriptEngine = new ScriptEngineManager().getEngineByName("JavaScript");
        try {
            // The result must be a Number, or an IllegalArgumentException is thrown; script errors
            // are rethrown as the same exception.
            final Object result = scriptEngine.eval("eval(" + expression + ")");
            if (!(result instanceof Number)) {
                throw new IllegalArgumentException("Invalid input: '" + expression + "'");
            }
            return ((Number) result).doubleValue();
        } catch (final ScriptException e) {
            throw new IllegalArgumentException("Invalid input: '" + expression + "'", e);
        }
    }
}
