// Bukkit API stand-in, written for this plugin.
package org.bukkit.inventory;

import org.bukkit.Material;

public abstract class Recipe {
	private final ItemStack result;

	protected Recipe(ItemStack result) { this.result = result.clone(); }

	public ItemStack getResult() { return result.clone(); }

	public abstract boolean accepte(Material[] grille);
}
