// Bukkit API stand-in, written for this plugin.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.util.BoundingBox;

public class Entity {
	private final Location location;
	private String customName;

	public Entity(Location location) {
		this.location = location.clone();
		location.getWorld().getEntities().add(this);
	}

	public Location getLocation() { return location.clone(); }

	public BoundingBox getBoundingBox() {
		double x = location.getX(), y = location.getY(), z = location.getZ();
		return new BoundingBox(new double[] { x - 0.25, y, z - 0.25 }, new double[] { x + 0.25, y + 0.5, z + 0.25 });
	}

	public void remove() { location.getWorld().getEntities().remove(this); }
	/**
	 * Ignored here, as is setCustomNameVisible; Bukkit applies both.
	 */
	public void setGravity(boolean gravity) {}
	public String getCustomName() { return customName; }
	public void setCustomName(String customName) { this.customName = customName; }
	public void setCustomNameVisible(boolean customNameVisible) {}
}
