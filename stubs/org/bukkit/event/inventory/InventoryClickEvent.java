// Bukkit API stand-in, written for this plugin.
package org.bukkit.event.inventory;

import org.bukkit.event.Event;
import org.bukkit.inventory.*;

/**
 * No slot is kept, unlike Bukkit's getSlot.
 */
public class InventoryClickEvent extends Event {
	private final InventoryView view;
	private final ItemStack current;

	public InventoryClickEvent(InventoryView view, ItemStack current) {
		this.view = view;
		this.current = current;
	}

	public InventoryView getView() { return view; }
	public ItemStack getCurrentItem() { return current; }
}
