/*
 * Each test wipes the plugins folder, starts the Bukkit stub server again, drives players through
 * console command strings, and checks two things: the text printed to the captured System.out, and
 * the YAML files the plug-in writes under plugins/Thirsty. The Player stub derives a player's data
 * file name from the name alone, so helpers can find that file and read or overwrite thirstlevel
 * between commands. Several tests edit settings.yml or a data file mid-test and then expect the
 * next command or tick to act on the new values.
 */
package de.rendavio.sys;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Loads the plug-in on the stand-in server and acts through its console commands. */
class ThirstyTest {

	/**
	 * Holds everything printed during a test; start installs it as System.out, and run resets it
	 * so each call returns only the output of its own commands.
	 */
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private final Path settings = Path.of("plugins/Thirsty/settings.yml");

	@BeforeEach
	void start() throws Exception {
		// Starting without a plugins folder means every test sees the defaults the plug-in writes
		// on enable, not files left by an earlier test.
		delete(new File("plugins"));
		System.setOut(new PrintStream(out, true, "UTF-8"));
		Bukkit.start();
	}

	/**
	 * Depth first, children go before their folder, because File.delete fails on a folder that
	 * still has entries. listFiles gives null for a plain file or a missing path, which ends the
	 * recursion.
	 */
	private static void delete(File file) {
		File[] files = file.listFiles();
		for(int i = 0; files != null && i < files.length; i++) {
			delete(files[i]);
		}
		file.delete();
	}

	private String run(String... lines) throws Exception {
		out.reset();
		for(String line: lines) {
			Bukkit.command(line);
		}
		return out.toString("UTF-8");
	}

	private static Path data(String name) {
		// Builds a throwaway Player only for its UUID, which the stub derives from the name, so it
		// matches the file of the joined player with that name.
		return Path.of("plugins/Thirsty/playerdata/" + new Player(name).getUniqueId() + ".yml");
	}

	private static String level(String name) {
		// Gives null when the file or the key is missing, which tests use to show that no level
		// was written.
		return YamlConfiguration.loadConfiguration(data(name).toFile()).getString("thirstlevel");
	}

	private static String bar(int blue, int red) {
		// For example, bar(7, 0) gives seven §9 blocks, three §8 blocks and no §c blocks, and
		// bar(0, 10) gives ten §8 blocks followed by ten §c blocks.
		return " sees ACTION_BAR: " + "§9█".repeat(blue) + "§8█".repeat(10 - blue) + "§c█".repeat(red) + "\n";
	}

	@Test
	void enableWritesDefaultsAndKeepsExistingSettings() throws Exception {
		YamlConfiguration yml = YamlConfiguration.loadConfiguration(settings.toFile());
		assertEquals("[world]", yml.getStringList("allowed_worlds").toString());
		assertEquals(100, yml.getInt("chance"));
		// An empty name is used only to reach the parent folder of every data file.
		assertTrue(Files.isDirectory(data("").getParent()));
		// The second start must leave an existing settings file untouched, byte for byte.
		Files.writeString(settings, "chance: 5\n");
		Bukkit.start();
		assertEquals("chance: 5\n", Files.readString(settings));
	}

	@Test
	void movingLosesThirstOnlyInAllowedWorlds() throws Exception {
		Files.writeString(settings, "allowed_worlds: [world]\nchance: 1\n");
		// With chance 1, 200 moves take Bob down to 0. Ann stands in a world not in the list, so
		// no level is ever written for her.
		run("join Bob world", "join Ann nether", "move Bob 200", "move Ann 200");
		assertEquals("0", level("Bob"));
		assertNull(level("Ann"));
	}

	@Test
	void settingsApplyOnTheNextEventAndTick() throws Exception {
		// With a very large chance, 200 moves leave no level written. The same moves after chance
		// drops to 1 take Bob to 0, which shows the file is read again on each event.
		Files.writeString(settings, "allowed_worlds: [world]\nchance: 1000000000\n");
		run("join Bob world", "move Bob 200");
		assertNull(level("Bob"));
		Files.writeString(settings, "allowed_worlds: [world]\nchance: 1\n");
		run("move Bob 200");
		assertEquals("0", level("Bob"));
		// After Bob joins the nether, which is not allowed, a tick prints no bar.
		assertFalse(run("join Bob nether", "tick").contains("sees"));
		Files.writeString(settings, "allowed_worlds: [nether]\n");
		// Once the settings allow only the nether, the next tick shows Bob's level-0 bar, with no
		// restart needed.
		assertEquals("Bob" + bar(0, 10), run("tick"));
	}

	@Test
	void drinkingAddsUpToTen() throws Exception {
		run("join Bob world", "join Ann world", "hold Bob water_bucket", "hold Ann milk_bucket", "sneak Bob on", "sneak Ann on");
		Files.writeString(data("Bob"), "thirstlevel: 5");
		Files.writeString(data("Ann"), "thirstlevel: 5");
		// From 5, the water bucket gives Bob 8, and the bucket is swapped for an empty one.
		assertEquals("Bob holds BUCKET\nBob hears ENTITY_GENERIC_DRINK\n", run("click Bob"));
		assertEquals("8", level("Bob"));
		// Ann's milk click is not checked here, but it leaves a level that one honey drink raises
		// to 9 and a second raises to 10.
		run("click Ann", "hold Ann honey_bottle 2");
		// With two honey bottles, Ann is handed a glass bottle and keeps holding honey. A single
		// bottle is instead replaced in the hand by the glass bottle.
		assertEquals("Ann gets GLASS_BOTTLE\nAnn holds HONEY_BOTTLE\nAnn hears ENTITY_GENERIC_DRINK\n", run("click Ann"));
		assertEquals("9", level("Ann"));
		assertTrue(run("click Ann").startsWith("Ann holds GLASS_BOTTLE\n"));
		assertEquals("10", level("Ann"));
	}

	@Test
	void drinkingNeedsSneakingRightClickAndItem() throws Exception {
		run("join Bob world", "hold Bob water_bucket");
		Files.writeString(data("Bob"), "thirstlevel: 5");
		// Each click misses one need in turn: no sneaking, a left click, an empty hand. Only the
		// hold none step prints anything, and the level stays 5.
		assertEquals("Bob holds nothing\n", run("click Bob", "sneak Bob on", "click Bob left", "hold Bob none", "click Bob"));
		assertEquals("5", level("Bob"));
	}

	@Test
	void barShowsLevelInAllowedWorlds() throws Exception {
		run("join Bob world", "join Ann world", "join Cid world", "join Dan nether");
		Files.writeString(data("Bob"), "thirstlevel: 7");
		Files.writeString(data("Ann"), "thirstlevel: 0");
		// Dan is in the nether and gets no bar. Cid's file is left alone and shows a full bar. Ann
		// at 0 is also damaged on this tick, so only the start of the output is compared.
		assertTrue(run("tick").startsWith("Bob" + bar(7, 0) + "Ann" + bar(0, 10) + "Cid" + bar(10, 0) + "Ann takes"));
	}

	@Test
	void damageOncePerSecondOnlyAtZero() throws Exception {
		run("join Bob world", "join Ann world");
		Files.writeString(data("Bob"), "thirstlevel: 0");
		Files.writeString(data("Ann"), "thirstlevel: 5");
		// Over 20 ticks Bob, at level 0, is hit once, and health goes from 20 to 19.0. Ann at 5 is
		// never hit.
		String shown = run("tick 20");
		assertTrue(shown.contains("Bob takes 1.0 damage, health 19.0\n"));
		// Splitting on "takes" gives one more piece than there are matches, because text follows
		// the last match.
		assertEquals(1, shown.split("takes").length - 1);
	}

}
