// Bukkit API stand-in, written for this plugin.
package org.bukkit.inventory;

public class InventoryView {
	private final Inventory haut;

	public InventoryView(Inventory haut) { this.haut = haut; }
	public Inventory getTopInventory() { return haut; }
	public String getTitle() { return haut.getTitle(); }
	public ItemStack getItem(int slot) { return haut.getItem(slot); }
}
