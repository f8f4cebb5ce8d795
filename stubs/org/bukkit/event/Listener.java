// Stand-in for the Minecraft server's marker of event listeners.
package org.bukkit.event;

public interface Listener {
}
