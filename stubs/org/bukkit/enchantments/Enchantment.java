// Bukkit API stand-in, written for this plugin.
package org.bukkit.enchantments;

public enum Enchantment {
	LUCK
}
