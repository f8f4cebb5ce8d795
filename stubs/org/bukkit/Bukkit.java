// Stand-in for the Minecraft server: holds worlds, players, listeners and timers, and reads console commands.
package org.bukkit;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

public class Bukkit {

	private static final Map<String, World> worlds = new LinkedHashMap<>();
	private static final Map<String, Player> players = new LinkedHashMap<>();
	private static final List<Listener> listeners = new ArrayList<>();
	private static final List<Runnable> tasks = new ArrayList<>();
	private static long ticks;

	public static List<World> getWorlds() {
		// Only worlds named by a join command exist here, in order of first join, whereas a server
		// has its worlds loaded from startup.
		return new ArrayList<>(worlds.values());
	}

	/**
	 * Returns this same object, as an instance method, unlike Bukkit's static getPluginManager,
	 * which returns a separate plugin manager.
	 */
	public Bukkit getPluginManager() {
		return this;
	}

	/**
	 * The plugin argument is ignored, so listeners are not tied to their plug-in, unlike Bukkit's
	 * plugin manager, which registers them under it.
	 */
	public void registerEvents(Listener listener, JavaPlugin plugin) {
		listeners.add(listener);
	}

	/** Runs the task on the ticks that its delay and period give. */
	public static void schedule(Runnable task, long delay, long period) {
		long start = ticks + delay;
		tasks.add(() -> {
			if(ticks >= start && (ticks - start) % period == 0) {
				task.run();
			}
		});
	}

	/** Starts an empty server and loads the plug-in. */
	public static void start() throws Exception {
		worlds.clear();
		players.clear();
		listeners.clear();
		tasks.clear();
		ticks = 0;
		JavaPlugin.load();
	}

	/** Hands the event to each @EventHandler method whose parameter takes it. */
	public static void call(Object event) throws ReflectiveOperationException {
		for(Listener listener: listeners) {
			for(Method method: listener.getClass().getMethods()) {
				if(method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
					method.invoke(listener, event);
				}
			}
		}
	}

	public static void command(String line) throws Exception {
		String[] args = line.trim().split("\\s+");
		if(args[0].equals("tick")) {
			for(int i = count(args, 1); i > 0; i--) {
				for(Runnable task: tasks) {
					task.run();
				}
				ticks++;
			}
			return;
		}
		if(args[0].equals("join")) {
			World world = worlds.computeIfAbsent(args[2], World::new);
			Player player = players.computeIfAbsent(args[1], Player::new);
			for(World other: worlds.values()) {
				other.getPlayers().remove(player);
			}
			world.getPlayers().add(player);
			System.out.println(args[1] + " is in " + args[2] + ", UUID " + player.getUniqueId());
			return;
		}
		Player player = players.get(args.length > 1 ? args[1] : "");
		if(player == null && args.length > 1) {
			System.out.println("unknown player " + args[1]);
		}else if(args[0].equals("hold")) {
			if(args[2].equals("none")) {
				player.setItemInHand(null);
			}else {
				try {
					ItemStack item = new ItemStack(Material.valueOf(args[2].toUpperCase()));
					item.setAmount(count(args, 3));
					player.setItemInHand(item);
				}catch(IllegalArgumentException e) {
					System.out.println("unknown item " + args[2]);
				}
			}
		}else if(args[0].equals("sneak")) {
			player.setSneaking(args[2].equals("on"));
		}else if(args[0].equals("move")) {
			for(int i = count(args, 2); i > 0; i--) {
				call(new PlayerMoveEvent(player));
			}
		}else if(args[0].equals("click")) {
			call(new PlayerInteractEvent(player, args.length > 2 ? Action.LEFT_CLICK_AIR : Action.RIGHT_CLICK_AIR));
		}else {
			System.out.println("unknown command; use: join NAME WORLD, hold NAME ITEM [N]|none, sneak NAME on|off, move NAME [N], click NAME [left], tick [N]");
		}
	}

	private static int count(String[] args, int index) {
		return args.length > index ? Integer.parseInt(args[index]) : 1;
	}

	public static void main(String[] args) throws Exception {
		start();
		Scanner in = new Scanner(System.in);
		while(in.hasNextLine()) {
			String line = in.nextLine();
			try {
				command(line);
			}catch(Exception e) {
				System.out.println("could not run '" + line + "': " + e);
			}
		}
	}

}
