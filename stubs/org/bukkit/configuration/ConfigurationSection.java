// Bukkit API stand-in, written for this plugin: paths split on '.'.
package org.bukkit.configuration;

import java.util.*;

@SuppressWarnings("unchecked")
public class ConfigurationSection {
	private final Map<String, Object> valeurs;

	public ConfigurationSection(Map<String, Object> valeurs) { this.valeurs = valeurs; }

	private Object get(String path, boolean creer) {
		Object noeud = valeurs;
		for (String cle : path.split("\\.")) {
			if (!(noeud instanceof Map))
				return null;
			Map<String, Object> map = (Map<String, Object>) noeud;
			noeud = creer ? map.computeIfAbsent(cle, k -> new LinkedHashMap<>()) : map.get(cle);
		}
		return noeud;
	}

	public void set(String path, Object value) {
		int point = path.lastIndexOf('.');
		((Map<String, Object>) get(path.substring(0, point + 1), true)).compute(path.substring(point + 1), (cle, ancienne) -> value);
	}

	public boolean contains(String path) { return get(path, false) != null; }
	public int getInt(String path) { return get(path, false) instanceof Number n ? n.intValue() : 0; }
	public double getDouble(String path) { return get(path, false) instanceof Number n ? n.doubleValue() : 0; }
	public String getString(String path) { return Objects.toString(get(path, false), null); }
	public boolean isConfigurationSection(String path) { return get(path, false) instanceof Map; }
	public ConfigurationSection getConfigurationSection(String path) { return new ConfigurationSection((Map<String, Object>) get(path, false)); }
	/**
	 * Ignores deep and lists only top-level keys, whereas Bukkit with deep true also lists nested
	 * paths.
	 */
	public Set<String> getKeys(boolean deep) { return valeurs.keySet(); }
}
