/*
 * Runs the SimpleTag plugin end to end on the stub server, with a temporary plugins folder and
 * every console and player message captured in one stream. Each test joins, quits, clicks,
 * dispatches commands and advances ticks, then compares the captured lines with texts rebuilt from
 * the plugin's loaded config. said() drains the stream, so a bare call to it discards earlier
 * output and the next assertion sees only what the following step printed. Main.Taggers is static
 * state shared with the plugin.
 */
package me.jamie42.java.simpletag;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.UUID;
import java.util.stream.Stream;
import me.jamie42.java.simpletag.api.API;
import me.jamie42.java.simpletag.tagmanager.TagManager;
import org.bukkit.ChatColor;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SimpleTagTest
{
	@TempDir
	File folder;
	ByteArrayOutputStream out = new ByteArrayOutputStream();
	Server server;
	Player ann;
	Player bob;

	@BeforeEach
	void load() throws Exception
	{
		// Cleared before the plugin loads again, so taggers from an earlier test cannot carry over
		// into this one.
		Main.Taggers.clear();
		server = new Server(new PrintStream(out, true), folder);
		server.load(getClass().getClassLoader());
		// Ann is the only op; the stub grants a player permissions only by op status, so Bob and
		// Cy are refused while the console passes every check.
		server.ops.add("Ann");
	}

	List<String> said()
	{
		List<String> lines = out.toString().lines().toList();
		out.reset();
		return lines;
	}

	String text(String key, String name)
	{
		// Rebuilds a message as sent: prefix plus locale entry, & codes turned into section-sign
		// colours, and %p replaced by the name; an empty name simply drops %p.
		String prefix = Main.settings.getConfig().getString("locale.PREFIX");
		return ChatColor.translateAlternateColorCodes('&', prefix + Main.settings.getConfig().getString("locale." + key)).replace("%p", name);
	}

	List<String> all(String message)
	{
		// One line per online player in join order, as the stub prints each player's messages;
		// three players give three lines.
		return server.getOnlinePlayers().stream().map(player -> "[" + player.getName() + "] " + message).toList();
	}

	String config() throws Exception
	{
		return Files.readString(folder.toPath().resolve("SimpleTag/config.yml"));
	}

	String tagger()
	{
		assertEquals(1, Main.Taggers.size());
		return server.getOnlinePlayers().stream().filter(player -> player.getUniqueId().equals(Main.Taggers.get(0))).findAny().get().getName();
	}

	void start()
	{
		ann = server.join("Ann");
		bob = server.join("Bob");
		server.join("Cy");
		said();
		server.dispatch(server.console, "simpletag enable");
	}

	@Test
	void startWritesDefaultConfigAndStopLogs() throws Exception
	{
		assertEquals(List.of("SimpleTag by ExampleDev has been enabled"), said());
		assertEquals(new String(getClass().getResourceAsStream("/config.yml").readAllBytes()), config());
		server.stop();
		assertEquals(List.of("SimpleTag by ExampleDev has been disabled"), said());
	}

	@Test
	void commandWithoutKnownSubcommand()
	{
		said();
		server.dispatch(server.console, "simpletag");
		assertEquals(List.of(text("command-no-arguments", "")), said());
		server.dispatch(server.console, "simpletag jump");
		assertEquals(List.of(), said());
	}

	@Test
	void helpShowsOneLineEach()
	{
		said();
		server.dispatch(server.console, "simpletag help");
		assertEquals(List.of("§c§m----------§4[§aSimpleTag§4]§c§m----------", "§a/simpletag §2help - Show this help dialogue", "§a/simpletag §2enable - Enable SimpleTag", "§a/simpletag §2disable - Disable SimpleTag"), said());
	}

	@Test
	void enableSavesAndDrawsTagger() throws Exception
	{
		start();
		assertTrue(config().contains("tag-enabled: true"));
		assertEquals(Stream.concat(Stream.of(text("enabled-tag", "")), all(text("new-tagger", tagger())).stream()).toList(), said());
	}

	@Test
	void disableSaves() throws Exception
	{
		start();
		said();
		server.dispatch(server.console, "simpletag disable");
		assertTrue(config().contains("tag-enabled: false"));
		assertEquals(List.of(text("disabled-tag", "")), said());
		assertEquals(0, TagManager.getTaggerCount());
	}

	@Test
	void reloadAnswersInOldTextThenReadsEditedFile() throws Exception
	{
		// Built from the values still in memory before the reload, so the reply must match the
		// text as it stood before the file was reread.
		String reloaded = text("tag-reloaded", "");
		Path file = folder.toPath().resolve("SimpleTag/config.yml");
		// The threshold drops from 3 to 1: after the reload a lone Ann is enough for enable to
		// draw her, where the old value would draw no one.
		Files.writeString(file, config().replace("required-players-for-start: 3", "required-players-for-start: 1").replace("config has", "file has"));
		said();
		server.dispatch(server.console, "simpletag reload");
		assertEquals(List.of(reloaded), said());
		server.join("Ann");
		server.dispatch(server.console, "simpletag enable");
		assertEquals("Ann", tagger());
	}

	@Test
	void playerWithoutPermissionIsRefused() throws Exception
	{
		bob = server.join("Bob");
		said();
		server.dispatch(bob, "simpletag enable");
		assertEquals(List.of("[Bob] " + text("command-no-permissions", "")), said());
		assertTrue(config().contains("tag-enabled: false"));
	}

	@Test
	void joinDrawsTaggerOnceEnoughPlayersAndKeepsIt()
	{
		server.join("Ann");
		server.join("Bob");
		server.dispatch(server.console, "simpletag enable");
		assertEquals(0, TagManager.getTaggerCount());
		server.join("Cy");
		said();
		// Cy's join starts a 5-tick delay: after 4 ticks there is still no tagger, and the fifth
		// tick draws one.
		server.tick(4);
		assertEquals(0, TagManager.getTaggerCount());
		server.tick(1);
		assertEquals(all(text("new-tagger", tagger())), said());
		server.join("Dan");
		server.tick(5);
		assertEquals(List.of(), said());
	}

	@Test
	void quitEndsRoundAtThreshold()
	{
		start();
		server.join("Dan");
		server.quit("Dan");
		said();
		server.tick(5);
		assertEquals(List.of(), said());
		server.quit("Cy");
		server.tick(5);
		assertEquals(Stream.concat(all(text("taggers-removed", "")).stream(), all(text("too-less-players", "")).stream()).toList(), said());
		assertEquals(0, TagManager.getTaggerCount());
	}

	@Test
	void taggerPassesTagByClickingPlayer()
	{
		start();
		API.setTagger(ann);
		said();
		server.click("Bob", "Cy");
		// A non-tagger's click, and a click on a name no player has (the stub makes that a plain
		// entity), both leave Ann as tagger.
		server.click("Ann", "zombie");
		assertEquals(List.of(), said());
		assertEquals("Ann", tagger());
		server.tick(600);
		server.click("Ann", "Bob");
		assertEquals("Bob", tagger());
		assertEquals(all(text("new-tagger", "Bob")), said());
		server.tick(600);
		// 1200 ticks have now passed since enable with nothing said, so the pass restarted the
		// 1200-tick timer, which fires after 600 more.
		assertEquals(List.of(), said());
		server.tick(600);
		assertTrue(said().containsAll(all(text("was-too-long-tagger", "Bob"))));
	}

	@Test
	void timerAnnouncesTooLongTaggerAndDrawsNew()
	{
		start();
		String tagger = tagger();
		said();
		server.tick(1199);
		assertEquals(List.of(), said());
		server.tick(1);
		List<String> lines = said();
		assertEquals(all(text("was-too-long-tagger", tagger)), lines.subList(0, 3));
		assertEquals(all(text("new-tagger", tagger())), lines.subList(3, 6));
	}

	@Test
	void timerDoesNothingWithTooFewPlayersOrTagDisabled()
	{
		start();
		server.quit("Cy");
		server.tick(5);
		said();
		// Cy's quit ended the round after 5 ticks; 1195 more make 1200 since enable, yet with two
		// players nothing is announced.
		server.tick(1195);
		assertEquals(List.of(), said());
		server.join("Cy");
		server.tick(5);
		server.dispatch(server.console, "simpletag disable");
		said();
		server.tick(1200);
		assertEquals(List.of(), said());
	}

	@Test
	void apiActsOnTaggersWithoutEnabledCheckOrBroadcast()
	{
		ann = server.join("Ann");
		bob = server.join("Bob");
		said();
		assertTrue(API.addTagger(bob));
		// Adding Bob twice keeps two entries, so one removal leaves the count at 1.
		assertTrue(API.addTagger(bob));
		assertTrue(API.removeTagger(bob));
		assertEquals(1, API.getTaggerCount());
		assertTrue(API.setTagger(ann));
		assertArrayEquals(new UUID[] {ann.getUniqueId()}, API.getTaggers());
		assertTrue(API.removeTaggers());
		assertEquals(0, API.getTaggerCount());
		// The API draws even while tag is disabled, and the silent 1200 ticks show it started no
		// timer.
		assertTrue(API.randomTagger());
		assertEquals(1, API.getTaggerCount());
		server.tick(1200);
		assertEquals(List.of(), said());
	}

	@Test
	void tagManagerChangesNothingWhileDisabledAndSetLeavesOne()
	{
		ann = server.join("Ann");
		API.addTagger(ann);
		// While disabled every TagManager change returns false, and the tagger set through the API
		// stays.
		assertFalse(TagManager.randomTagger());
		assertFalse(TagManager.randomTagger(ann));
		assertFalse(TagManager.setTagger(ann));
		assertFalse(TagManager.addTagger(ann));
		assertFalse(TagManager.removeTagger(ann));
		assertFalse(TagManager.removeTaggers());
		assertArrayEquals(new UUID[] {ann.getUniqueId()}, TagManager.getTaggers());
		server.dispatch(server.console, "simpletag enable");
		bob = server.join("Bob");
		TagManager.addTagger(bob);
		assertTrue(TagManager.setTagger(bob));
		assertEquals("Bob", tagger());
	}

	@Test
	void listenerDoesNothingWhileDisabled()
	{
		said();
		ann = server.join("Ann");
		server.join("Bob");
		server.join("Cy");
		server.tick(5);
		assertEquals(0, TagManager.getTaggerCount());
		API.setTagger(ann);
		server.click("Ann", "Bob");
		server.quit("Cy");
		server.tick(5);
		assertEquals("Ann", tagger());
		assertEquals(List.of(), said());
	}
}
