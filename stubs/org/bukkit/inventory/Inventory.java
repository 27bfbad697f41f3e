// Bukkit API stand-in, written for this plugin.
package org.bukkit.inventory;

import org.bukkit.Material;

public class Inventory {
	private final ItemStack[] contenu;
	private final String title;

	public Inventory(int size, String title) {
		this.contenu = new ItemStack[size];
		this.title = title;
	}

	public String getTitle() { return title; }
	public int getSize() { return contenu.length; }
	public ItemStack getItem(int slot) { return contenu[slot]; }
	public void setItem(int slot, ItemStack item) { contenu[slot] = item == null || item.getType() == Material.AIR ? null : item; }
}
