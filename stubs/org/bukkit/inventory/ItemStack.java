// Bukkit API stand-in, written for this plugin.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {
	private final Material type;
	private int amount;
	private ItemMeta meta = new ItemMeta();

	public ItemStack(Material type, int amount) {
		this.type = type;
		this.amount = amount;
	}

	public Material getType() { return type; }
	public int getAmount() { return amount; }
	public void setAmount(int amount) { this.amount = amount; }
	public ItemMeta getItemMeta() { return meta.clone(); }
	public void setItemMeta(ItemMeta meta) { this.meta = meta.clone(); }

	/**
	 * The copy shares this meta object, whereas Bukkit's clone copies it.
	 */
	@Override
	public ItemStack clone() {
		ItemStack copie = new ItemStack(type, amount);
		copie.meta = meta;
		return copie;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof ItemStack s && type == s.type && amount == s.amount && meta.equals(s.meta);
	}

	@Override
	public String toString() { return type + " " + amount + (meta.getDisplayName().isEmpty() ? "" : " " + meta.getDisplayName()); }
}
