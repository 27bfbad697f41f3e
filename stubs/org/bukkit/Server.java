// Stand-in for the Minecraft server, written for this plugin.
package org.bukkit;

import java.io.File;
import java.util.*;

import org.bukkit.inventory.*;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

public class Server {
	private final File dossier;
	private final World monde = new World("world");
	private final List<Recipe> recettes = new ArrayList<>();
	private final List<BukkitRunnable> taches = new ArrayList<>();
	private final PluginManager pluginManager = new PluginManager();
	private JavaPlugin plugin;

	public Server(File dossier) {
		this.dossier = dossier;
		Bukkit.server = this;
	}

	/**
	 * Returns nothing, whereas Bukkit's addRecipe returns whether the recipe was added.
	 */
	public void addRecipe(Recipe recette) { recettes.add(recette); }

	public ItemStack fabriquer(Material[] grille) {
		return recettes.stream().filter(r -> r.accepte(grille)).findFirst().map(Recipe::getResult).orElse(null);
	}

	public PluginManager getPluginManager() { return pluginManager; }
	public World getWorld(String nom) { return monde.getName().equals(nom) ? monde : null; }
	public void planifier(BukkitRunnable tache) { taches.add(tache); }

	public void ticks(long nombre) {
		for (; nombre > 0; nombre--) {
			for (BukkitRunnable tache : new ArrayList<>(taches)) {
				if (!tache.tic())
					taches.remove(tache);
			}
		}
	}

	public void activer() throws ReflectiveOperationException {
		plugin = JavaPlugin.charger(new File(dossier, "plugins"));
		plugin.onEnable();
	}

	public void desactiver() { plugin.onDisable(); }
}
