// Stand-in for the Minecraft server's location; the stand-in server has no positions.
package org.bukkit;

public class Location {
}
