// Stand-in for the Minecraft server's kinds of click.
package org.bukkit.event.block;

public enum Action {
	RIGHT_CLICK_AIR, LEFT_CLICK_AIR
}
