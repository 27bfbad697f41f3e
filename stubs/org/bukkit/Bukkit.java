// Bukkit API stand-in, written for this plugin.
package org.bukkit;

import org.bukkit.inventory.Inventory;

public class Bukkit {
	static Server server;

	public static Server getServer() { return server; }
	/**
	 * The holder is ignored here, whereas Bukkit keeps it as the inventory's owner.
	 */
	public static Inventory createInventory(Object holder, int size, String title) { return new Inventory(size, title); }
	public static World getWorld(String name) { return server.getWorld(name); }
}
