/*
 * Plugin entry point that holds the shared thirst logic: onEnable stores the instance, registers
 * EventListener, creates the data folders and settings through Handler, then starts two repeating
 * tasks. Thirst levels are kept per player in YAML files under playerdata, stay within 0 to 10 and
 * count as 10 when unset. Every helper loads and saves the file on each call, so the files are the
 * only state shared between the listener and the tasks. plugin is assigned first because
 * Handler.getDefaultPath reads it.
 */
package de.rendavio.sys;

import de.rendavio.thirsty.Handler;

import java.io.File;
import java.util.List;
import java.util.concurrent.ThreadLocalRandom;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

public class Main extends JavaPlugin {

	private static Main plugin;
	public static final String PREFIX = "§7[§9§lThirsty§7] §7";
	
	@Override 
	public void onEnable() {
		plugin = this;
		getServer().getPluginManager().registerEvents(new EventListener(), this);
		new Handler().startUpFileCreator();
		loop();
	}
	
	@Override
	public void onDisable() {
	}
	
	public static Main getPlugin() {
		return plugin;
	}
	
	public static int random(int min, int max) {
		// nextInt excludes its upper bound, so max + 1 makes both ends inclusive: random(0, 1)
		// returns 0 or 1.
		return ThreadLocalRandom.current().nextInt(min, max + 1);
	}
	
	public static void removeOneThirstLevel(Player player) {
		Handler handler = new Handler();
		YamlConfiguration yml = handler.getPlayerData(player.getUniqueId());
		if(yml.getString("thirstlevel") == null) {
			yml.set("thirstlevel", 10);
		}
		int thirstlevel = yml.getInt("thirstlevel");
		// An unset level counts as 10, so the first loss stores 9; at 0 the level stays at 0.
		if(thirstlevel > 0) {
			thirstlevel--;
			yml.set("thirstlevel", thirstlevel);
		}
		handler.savePlayerData(yml, player.getUniqueId());
	}
	
	public static void addThirstLevel(Player player, int amount) {
		Handler handler = new Handler();
		YamlConfiguration yml = handler.getPlayerData(player.getUniqueId());
		if(yml.getString("thirstlevel") == null) {
			yml.set("thirstlevel", 10);
		}
		int thirstlevel = yml.getInt("thirstlevel");
		thirstlevel = thirstlevel + amount;
		yml.set("thirstlevel", thirstlevel);
		// The sum is capped at 10: a level of 9 plus 3 from water stores 10.
		if(thirstlevel > 10) {
			yml.set("thirstlevel", 10);
		}
		handler.savePlayerData(yml, player.getUniqueId());
	}
	
	public static void loop() {
		// shows the thirst bar in the action bar every tick
		new BukkitRunnable() {
			
			@Override
			public void run() {
				Handler handler = new Handler();
				File file = new File(handler.getDefaultPath() + "/settings.yml");
				YamlConfiguration settings = handler.getContentOf(file);
				List<World> worlds = Bukkit.getWorlds();
				List<String> worlds_allowed = settings.getStringList("allowed_worlds");
				for(World world: worlds) {
					boolean allowed = false;
					for(String name: worlds_allowed) {
						if(name.equals(world.getName())) {
							allowed = true;
						}
					}
					if(allowed) {
						for(Player player: world.getPlayers()) {
							YamlConfiguration yml = handler.getPlayerData(player.getUniqueId());
							// yml was loaded before this call, so a level lost here shows on the
							// bar one tick later. The odds are 1 in 1001 per tick for each player.
							if(random(0,1000) == 0) {
								removeOneThirstLevel(player);
							}
							if(yml.getString("thirstlevel") == null) {
								yml.set("thirstlevel", 10);
							}
							int thirstlevel = yml.getInt("thirstlevel");
							int max = 10;
							String bar = "";
							for(int i = 0;i<max;i++) {
								if(i<thirstlevel) {
									bar = bar + "§9█";
								}else {
									bar = bar + "§8█";
								}
							}
							// At zero the bar is ten grey segments followed by ten red ones,
							// twenty in all.
							if(thirstlevel == 0) {
								for(int i = 0;i<max;i++) {
									bar = bar + "§c█";
								}
							}
							player.spigot().sendMessage(ChatMessageType.ACTION_BAR, TextComponent.fromLegacyText(bar));
						}
					}
				}
			}
		}.runTaskTimer(getPlugin(), 0, 1);
		// damages players without thirst level once per second
		new BukkitRunnable() {
			
			@Override
			public void run() {
				Handler handler = new Handler();
				File file = new File(handler.getDefaultPath() + "/settings.yml");
				YamlConfiguration settings = handler.getContentOf(file);
				List<World> worlds = Bukkit.getWorlds();
				List<String> worlds_allowed = settings.getStringList("allowed_worlds");
				for(World world: worlds) {
					boolean allowed = false;
					for(String name: worlds_allowed) {
						if(name.equals(world.getName())) {
							allowed = true;
						}
					}
					if(allowed) {
						for(Player player: world.getPlayers()) {
							YamlConfiguration yml = handler.getPlayerData(player.getUniqueId());
							if(yml.getString("thirstlevel") == null) {
								yml.set("thirstlevel", 10);
							}
							int thirstlevel = yml.getInt("thirstlevel");
							if(thirstlevel == 0) {
								// The level is only read here, so damage repeats on each run until
								// a drink raises it above 0.
								player.damage(1);
							}
						}
					}
				}
			}
		}.runTaskTimer(getPlugin(), 0, 20);
		
	}
	
}
