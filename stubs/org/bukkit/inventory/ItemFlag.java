// Bukkit API stand-in, written for this plugin.
package org.bukkit.inventory;

public enum ItemFlag {
	HIDE_ENCHANTS
}
