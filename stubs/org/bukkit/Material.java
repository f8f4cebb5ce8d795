// Stand-in for the Minecraft server's item types that the plug-in names.
package org.bukkit;

public enum Material {
	WATER_BUCKET, MILK_BUCKET, HONEY_BOTTLE, BUCKET, GLASS_BOTTLE
}
