// Bukkit API stand-in, written for this plugin.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.Files;
import java.util.*;

import org.bukkit.configuration.ConfigurationSection;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin {
	private File fichier;
	private Map<String, Object> donnees;

	public static JavaPlugin charger(File dossierPlugins) throws ReflectiveOperationException {
		Map<String, String> description = new Yaml().load(JavaPlugin.class.getResourceAsStream("/plugin.yml"));
		JavaPlugin plugin = (JavaPlugin) Class.forName(description.get("main")).getDeclaredConstructor().newInstance();
		plugin.fichier = new File(dossierPlugins, description.get("name") + "/config.yml");
		return plugin;
	}

	public void onEnable() {}
	public void onDisable() {}

	public void saveDefaultConfig() {
		if (!fichier.exists()) {
			// The bundled file is parsed and dumped again, losing its comments and layout, whereas
			// Bukkit copies it byte for byte.
			donnees = new Yaml().load(getClass().getResourceAsStream("/config.yml"));
			saveConfig();
		}
	}

	public ConfigurationSection getConfig() {
		try {
			if (donnees == null)
				donnees = Objects.requireNonNullElseGet(new Yaml().load(fichier.exists() ? Files.readString(fichier.toPath()) : ""), LinkedHashMap::new);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		return new ConfigurationSection(donnees);
	}

	public void saveConfig() {
		getConfig();
		fichier.getParentFile().mkdirs();
		try {
			Files.writeString(fichier.toPath(), new Yaml().dump(donnees));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
