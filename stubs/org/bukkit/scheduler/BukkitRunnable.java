// Bukkit API stand-in, written for this plugin.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public abstract class BukkitRunnable implements Runnable {
	private long attente, periode;
	private boolean annulee;

	/**
	 * Returns nothing, whereas Bukkit returns the BukkitTask.
	 */
	public void runTaskTimer(JavaPlugin plugin, long delay, long period) {
		attente = delay;
		periode = period;
		Bukkit.getServer().planifier(this);
	}

	public void cancel() { annulee = true; }

	public boolean tic() {
		if (!annulee && attente-- <= 0) {
			attente = periode - 1;
			run();
		}
		return !annulee;
	}
}
