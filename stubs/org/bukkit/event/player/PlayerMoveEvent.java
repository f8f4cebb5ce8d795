// Stand-in for the Minecraft server's event of a player moving.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerMoveEvent {

	private final Player player;

	public PlayerMoveEvent(Player player) {
		this.player = player;
	}

	public Player getPlayer() {
		return player;
	}

}
