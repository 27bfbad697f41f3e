// Bukkit API stand-in, written for this plugin.
package org.bukkit.inventory.meta;

import java.util.*;

import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;

public class ItemMeta {
	private String displayName = "";
	private Map<Enchantment, Integer> enchants = new HashMap<>();
	private Set<ItemFlag> flags = new HashSet<>();

	public String getDisplayName() { return displayName; }
	public void setDisplayName(String displayName) { this.displayName = displayName; }
	/**
	 * Ignores the restriction flag and returns nothing; Bukkit's addEnchant reports whether the
	 * meta changed.
	 */
	public void addEnchant(Enchantment enchant, int level, boolean ignoreLevelRestriction) { enchants.put(enchant, level); }
	public void addItemFlags(ItemFlag... itemFlags) { flags.addAll(Arrays.asList(itemFlags)); }

	@Override
	public ItemMeta clone() {
		ItemMeta copie = new ItemMeta();
		copie.displayName = displayName;
		copie.enchants = new HashMap<>(enchants);
		copie.flags = new HashSet<>(flags);
		return copie;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof ItemMeta m && displayName.equals(m.displayName) && enchants.equals(m.enchants) && flags.equals(m.flags);
	}
}
