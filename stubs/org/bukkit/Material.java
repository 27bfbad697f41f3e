// Bukkit API stand-in, written for this plugin.
package org.bukkit;

public enum Material {
	AIR, OBSIDIAN, STICK, END_PORTAL_FRAME, ENDER_EYE, GRAY_STAINED_GLASS_PANE, DIAMOND, IRON_INGOT, GOLD_INGOT, COBBLESTONE
}
