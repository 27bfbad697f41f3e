// Bukkit API stand-in, written for this plugin.
package org.bukkit;

public class Chunk {
	private boolean loaded = true;

	public boolean isLoaded() { return loaded; }
	public void setLoaded(boolean loaded) { this.loaded = loaded; }
}
