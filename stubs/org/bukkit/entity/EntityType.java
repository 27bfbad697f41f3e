// Bukkit API stand-in, written for this plugin.
package org.bukkit.entity;

public enum EntityType {
	ARMOR_STAND
}
