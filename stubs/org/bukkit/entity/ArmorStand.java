// Bukkit API stand-in, written for this plugin.
package org.bukkit.entity;

import org.bukkit.Location;

public class ArmorStand extends Entity {
	public ArmorStand(Location location) { super(location); }
	/**
	 * These setters have empty bodies here; in Bukkit each one changes the stand.
	 */
	public void setPassenger(Entity passenger) {}
	public void setBasePlate(boolean basePlate) {}
	public void setCollidable(boolean collidable) {}
	public void setCanPickupItems(boolean canPickupItems) {}
	public void setVisible(boolean visible) {}
}
