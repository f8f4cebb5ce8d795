// Stand-in for the Minecraft server's sounds that the plug-in names.
package org.bukkit;

public enum Sound {
	ENTITY_GENERIC_DRINK
}
