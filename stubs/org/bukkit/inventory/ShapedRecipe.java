// Bukkit API stand-in, written for this plugin: a key with no ingredient stands for an empty cell.
package org.bukkit.inventory;

import java.util.*;

import org.bukkit.Material;

public class ShapedRecipe extends Recipe {
	private final Map<Character, Material> ingredients = new HashMap<>();
	private String forme = "";

	public ShapedRecipe(ItemStack result) { super(result); }
	public void shape(String... lignes) { forme = String.join("", lignes); }
	public void setIngredient(char cle, Material ingredient) { ingredients.put(cle, ingredient); }

	@Override
	public boolean accepte(Material[] grille) {
		for (int i = 0; i < grille.length; i++) {
			if (forme.length() != grille.length || ingredients.get(forme.charAt(i)) != grille[i])
				return false;
		}
		return true;
	}
}
