// Stand-in for Bukkit's PlayerChatEvent: a player's chat message.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerChatEvent {
	final Player player;
	final String message;

	public PlayerChatEvent(Player player, String message) {
		this.player = player;
		this.message = message;
	}

	public Player getPlayer() {
		return player;
	}

	public String getMessage() {
		return message;
	}
}
