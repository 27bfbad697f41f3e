// Bukkit API stand-in, written for this plugin.
package org.bukkit.entity;

import org.bukkit.Location;

public class ArmorStand extends Entity {
	private Entity passenger;
	private boolean basePlate = true, collidable = true, canPickupItems, visible = true;

	public ArmorStand(Location location) { super(location); }
	public void setPassenger(Entity passenger) { this.passenger = passenger; }
	public void setBasePlate(boolean basePlate) { this.basePlate = basePlate; }
	public void setCollidable(boolean collidable) { this.collidable = collidable; }
	public void setCanPickupItems(boolean canPickupItems) { this.canPickupItems = canPickupItems; }
	public void setVisible(boolean visible) { this.visible = visible; }
}
