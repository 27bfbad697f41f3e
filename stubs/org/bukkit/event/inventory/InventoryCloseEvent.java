// Bukkit API stand-in, written for this plugin.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.inventory.InventoryView;

public class InventoryCloseEvent extends Event {
	private final InventoryView view;
	private final Player player;

	public InventoryCloseEvent(InventoryView view, Player player) {
		this.view = view;
		this.player = player;
	}

	public InventoryView getView() { return view; }
	public Player getPlayer() { return player; }
}
