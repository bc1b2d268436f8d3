/*
 * Runs the chat-bubble plug-in through Server in a temp folder: each test writes config.yml,
 * starts a server, chats and ticks, then checks the saved config and HologramsAPI.standing, a
 * static list that start() clears.
 */
package com.allero.chatoverhead;

import static org.junit.jupiter.api.Assertions.*;

import com.gmail.filoghost.holographicdisplays.api.HologramsAPI;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.bukkit.Server;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MainTest {
	@TempDir
	Path dir;
	Path config;

	/**
	 * Writes yml where Server keeps the plug-in's data, plugins/<name>/ under dir; each new Server
	 * counts ticks from 0.
	 */
	Server start(String yml) throws Exception {
		HologramsAPI.standing.clear();
		config = dir.resolve("plugins/ChatBubbles/config.yml");
		Files.createDirectories(config.getParent());
		Files.writeString(config, yml);
		return new Server(dir.toFile());
	}

	/**
	 * Asserts removal on exactly the given tick; 90 is three lines (name plus two wrapped) times
	 * 30 from the default '%LINES%*30'.
	 */
	void goesAfter(Server server, int ticks) {
		for (int i = 1; i < ticks; i++) {
			server.tick();
		}
		assertEquals(1, HologramsAPI.standing.size());
		server.tick();
		assertTrue(HologramsAPI.standing.isEmpty());
	}

	@Test
	void enableWritesDefaultsAndKeepsSetValues() throws Exception {
		start("");
		String text = Files.readString(config);
		// An empty file gets the header and defaults.
		assertTrue(text.startsWith("# More information") && text.endsWith("\nhologram-stay-time: '%LINES%*30'\ndisallowed-worlds: [none]\n"));
		start("hologram-stay-time: 7");
		assertTrue(Files.readString(config).endsWith("\nhologram-stay-time: 7\ndisallowed-worlds: [none]\n"));
	}

	@Test
	void chatShowsWrappedBubbleUntilStayTime() throws Exception {
		Server server = start("");
		server.chat("world", "Steve", "abcdefghijklmnopqrstuvw xyz");
		// The 27-character message breaks after 24 characters, keeping the space on the first
		// line.
		assertEquals(List.of("\u00a7bSteve", "abcdefghijklmnopqrstuvw ", "xyz"), HologramsAPI.standing.get(0).lines);
		assertEquals(1.47, HologramsAPI.standing.get(0).location.y, 1e-9);
		goesAfter(server, 90);
	}

	@Test
	void disallowedWorldShowsNoBubbleAndEmptyListIsRefilled() throws Exception {
		start("disallowed-worlds: [nether]").chat("nether", "Steve", "hi");
		assertTrue(HologramsAPI.standing.isEmpty());
		// An empty list is refilled with [none] and saved, allowing nether.
		Server server = start("disallowed-worlds: []");
		server.chat("nether", "Steve", "hi");
		assertTrue(Files.readString(config).contains("disallowed-worlds: [none]"));
		goesAfter(server, 60);
	}

	@Test
	void badStayTimeIsResetAndSaved() throws Exception {
		Server server = start("hologram-stay-time: oops");
		server.chat("world", "Steve", "hi");
		assertTrue(Files.readString(config).contains("hologram-stay-time: '%LINES%*30'"));
		// Two lines then stay 60 ticks under the restored default.
		goesAfter(server, 60);
	}

	@Test
	void evaluateGivesNumbersOnly() {
		assertEquals(45.7, Main.evaluate("91.4/2"));
		assertThrows(IllegalArgumentException.class, () -> Main.evaluate("oops"));
		assertThrows(IllegalArgumentException.class, () -> Main.evaluate("'text'"));
	}
}
