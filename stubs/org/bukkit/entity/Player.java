// Bukkit API stand-in, written for this plugin.
package org.bukkit.entity;

import java.util.*;

import org.bukkit.Material;
import org.bukkit.inventory.*;

public class Player {
	private final List<String> messages = new ArrayList<>();
	private ItemStack main;
	private InventoryView vue;

	public Player() { setItemInHand(null); }

	public void sendMessage(String message) { messages.add(message); }
	public List<String> getMessages() { return messages; }
	public ItemStack getItemInHand() { return main; }
	public void setItemInHand(ItemStack item) { main = item == null ? new ItemStack(Material.AIR, 0) : item; }
	public InventoryView openInventory(Inventory inventaire) { return vue = new InventoryView(inventaire); }
	/**
	 * Null when no menu is open; Bukkit gives the player's crafting view instead.
	 */
	public InventoryView getOpenInventory() { return vue; }
	public void closeInventory() { vue = null; }
}
