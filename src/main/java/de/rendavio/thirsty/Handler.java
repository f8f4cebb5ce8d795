/*
 * Manages the plugin's files under plugins/<plugin name>. On startup it creates the folder, its
 * playerdata subfolder and a default settings.yml. Afterwards it loads the settings and the
 * per-player YAML files keyed by UUID, and writes the player files back.
 */
package de.rendavio.thirsty;

import de.rendavio.sys.Main;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.bukkit.configuration.file.YamlConfiguration;

public class Handler {

	public String getDefaultPath() {
		return "plugins/" + Main.getPlugin().getName();
	}
	
	public void startUpFileCreator() {
		// mkdir creates only one level, so the base folder must exist before playerdata is made.
		if(!new File(getDefaultPath()).exists()) {
			new File(getDefaultPath()).mkdir();
		}
		if(!new File(getDefaultPath() + "/playerdata").exists()) {
			new File(getDefaultPath() + "/playerdata").mkdir();
		}
		if(!new File(getDefaultPath() + "/settings.yml").exists()) {
			File file = new File(getDefaultPath() + "/settings.yml");
			try {
				file.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
			YamlConfiguration yml = YamlConfiguration.loadConfiguration(file);
			List<String> worlds = new ArrayList<>();
			// These defaults turn thirst on only in the world named world.
			worlds.add("world");
			yml.set("allowed_worlds", worlds);
			yml.set("chance", 100);
			yml.set("chance-explain", "The Chance means the random number from 0 to CHANCE where the drink get lost!");
			try {
				yml.save(file);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	
	public YamlConfiguration getContentOf(File file) {
		if(!file.exists()) {
			return null;
		}
		return YamlConfiguration.loadConfiguration(file);
	}
	
	public YamlConfiguration getPlayerData(UUID uuid) {
		File file = new File(getDefaultPath() + "/playerdata/" + uuid.toString() + ".yml");
		// A new player gets an empty file, so thirstlevel reads as unset and callers treat it as
		// 10.
		if(!file.exists()) {
			try {
				file.createNewFile();
			} catch (IOException e) {}
		}
		return YamlConfiguration.loadConfiguration(file);
	}
	
	public void savePlayerData(YamlConfiguration yml, UUID uuid) {
		File file = new File(getDefaultPath() + "/playerdata/" + uuid.toString() + ".yml");
		if(!file.exists()) {
			try {
				file.createNewFile();
			} catch (IOException e) {}
		}
		try {
			yml.save(file);
		} catch (IOException e) {}
	}
	
}
