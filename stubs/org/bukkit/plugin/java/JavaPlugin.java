// Stand-in for the Minecraft server's plug-in base class and its loader.
package org.bukkit.plugin.java;

import java.io.File;
import java.util.Map;

import org.bukkit.Bukkit;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin {

	private String name;

	public void onEnable() {
	}

	public void onDisable() {
	}

	public String getName() {
		return name;
	}

	public Bukkit getServer() {
		return new Bukkit();
	}

	/** Enables the plug-in that plugin.yml names, as a server does from the jar. */
	public static void load() throws Exception {
		new File("plugins").mkdir();
		Map<String, Object> yml = new Yaml().load(JavaPlugin.class.getResourceAsStream("/plugin.yml"));
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) yml.get("main")).getDeclaredConstructor().newInstance();
		plugin.name = (String) yml.get("name");
		plugin.onEnable();
	}

}
