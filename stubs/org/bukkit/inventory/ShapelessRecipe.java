// Bukkit API stand-in, written for this plugin.
package org.bukkit.inventory;

import java.util.*;

import org.bukkit.Material;

public class ShapelessRecipe extends Recipe {
	private final List<Material> ingredients = new ArrayList<>();

	public ShapelessRecipe(ItemStack result) { super(result); }
	/**
	 * No limit on count here; Bukkit rejects more than nine ingredients.
	 */
	public void addIngredient(int count, Material ingredient) { ingredients.addAll(Collections.nCopies(count, ingredient)); }

	@Override
	public boolean accepte(Material[] grille) {
		List<Material> reste = new ArrayList<>(ingredients);
		for (Material m : grille) {
			if (m != null && !reste.remove(m))
				return false;
		}
		return reste.isEmpty();
	}
}
