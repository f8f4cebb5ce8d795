// Stand-in for a player on the Minecraft server: prints what its player would see.
package org.bukkit.entity;

import java.util.UUID;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.BaseComponent;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.inventory.ItemStack;

public class Player {

	private final String name;
	private boolean sneaking;
	private ItemStack item;
	private double health = 20;
	private String shown;

	public Player(String name) {
		this.name = name;
	}

	public World getWorld() {
		for(World world: Bukkit.getWorlds()) {
			if(world.getPlayers().contains(this)) {
				return world;
			}
		}
		return null;
	}

	public UUID getUniqueId() {
		return UUID.nameUUIDFromBytes(name.getBytes());
	}

	public boolean isSneaking() {
		return sneaking;
	}

	public void setSneaking(boolean sneaking) {
		this.sneaking = sneaking;
	}

	public ItemStack getItemInHand() {
		return item;
	}

	public void setItemInHand(ItemStack item) {
		this.item = item;
		System.out.println(name + " holds " + (item == null ? "nothing" : item.getType()));
	}

	public Player getInventory() {
		return this;
	}

	/**
	 * Only prints; the item is not stored anywhere, unlike a real inventory.
	 */
	public void addItem(ItemStack item) {
		System.out.println(name + " gets " + item.getType());
	}

	public Location getLocation() {
		return new Location();
	}

	public void playSound(Location location, Sound sound, float volume, float pitch) {
		System.out.println(name + " hears " + sound);
	}

	public void damage(double amount) {
		health = Math.max(0, health - amount);
		System.out.println(name + " takes " + amount + " damage, health " + health);
	}

	public Player spigot() {
		return this;
	}

	/**
	 * Prints only when the text differs from the last one shown, unlike a server, which delivers
	 * every message.
	 */
	public void sendMessage(ChatMessageType type, BaseComponent... components) {
		String text = BaseComponent.toLegacyText(components);
		if(!text.equals(shown)) {
			shown = text;
			System.out.println(name + " sees " + type + ": " + text);
		}
	}

}
