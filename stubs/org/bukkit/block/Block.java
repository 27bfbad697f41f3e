// Bukkit API stand-in, written for this plugin.
package org.bukkit.block;

import java.util.List;

import org.bukkit.*;

public class Block {
	private final World world;
	private final List<Integer> position;

	public Block(World world, List<Integer> position) {
		this.world = world;
		this.position = position;
	}

	public World getWorld() { return world; }
	public Material getType() { return world.getBlocs().getOrDefault(position, Material.AIR); }

	public void setType(Material type) {
		if (type == Material.AIR)
			world.getBlocs().remove(position);
		else
			world.getBlocs().put(position, type);
	}

	public Location getLocation() { return new Location(world, position.get(0), position.get(1), position.get(2)); }
}
