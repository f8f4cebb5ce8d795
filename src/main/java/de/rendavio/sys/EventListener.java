/*
 * Drives thirst from player events. Each move in a world listed under allowed_worlds in
 * settings.yml may cost one thirst level. A sneaking right-click into air with a water bucket,
 * milk bucket or honey bottle restores levels through Main and puts the empty container in its
 * place. Settings are reread from disk on every move.
 */
package de.rendavio.sys;

import de.rendavio.thirsty.Handler;

import java.io.File;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.ItemStack;

public class EventListener implements Listener {

	@EventHandler
	public void onMove(PlayerMoveEvent e) {
		Player player = e.getPlayer();
		Handler handler = new Handler();
		File file = new File(handler.getDefaultPath() + "/settings.yml");
		YamlConfiguration settings = handler.getContentOf(file);
		List<String> worlds_allowed = settings.getStringList("allowed_worlds");
		// a thirst level is lost with a chance of 1 in (chance + 1) per move
		int chance = 1;
		// Only values above 1 replace the default, so a configured 0, 1 or negative chance keeps
		// chance at 1. With the generated default of 100, each move costs a level with odds of 1
		// in 101.
		if(settings.getString("chance") != null) {
			boolean worked = false;
			int configured = 0;
			try {
				configured = settings.getInt("chance");
				worked = true;
			}catch(Exception ex) {}
			if(worked) {
				if(configured>1) {
					chance = configured;
				}
			}
		}
		if(worlds_allowed.contains(player.getWorld().getName())) {
			if(Main.random(0, chance) == 0) {
				Main.removeOneThirstLevel(e.getPlayer());
			}
		}
	}
	
	@EventHandler
	public void onDrink(PlayerInteractEvent e) {
		Player player = e.getPlayer();
		if(e.getAction().equals(Action.RIGHT_CLICK_AIR)) {
			if(player.isSneaking()) {
				if(player.getItemInHand() == null) {
					return;
				}
				// Each check is for a different material, and drink leaves either the same type or
				// an empty container in hand, so at most one drink happens per click.
				if(player.getItemInHand().getType().equals(Material.WATER_BUCKET)) {
					drink(player,3);
				}
				if(player.getItemInHand().getType().equals(Material.MILK_BUCKET)) {
					drink(player,2);
				}
				if(player.getItemInHand().getType().equals(Material.HONEY_BOTTLE)) {
					drink(player,2);
				}
			}
		}
	}
	
	public void drink(Player player, int amount) {
		Main.addThirstLevel(player, amount);
		ItemStack item = player.getItemInHand();
		ItemStack empty = new ItemStack(item.getType() == Material.HONEY_BOTTLE ? Material.GLASS_BOTTLE : Material.BUCKET);
		// Honey bottles leave a glass bottle and both buckets leave a bucket. From a stack, one
		// item is used and the container goes into the inventory; a single item is replaced in
		// hand by the container.
		if(item.getAmount() > 1) {
			item.setAmount(item.getAmount() - 1);
			player.getInventory().addItem(empty);
		}else {
			item = empty;
		}
		player.setItemInHand(item);
		player.playSound(player.getLocation(), Sound.ENTITY_GENERIC_DRINK, 1f, 1f);
	}
	
}
