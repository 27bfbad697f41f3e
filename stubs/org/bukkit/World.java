// Bukkit API stand-in, written for this plugin.
package org.bukkit;

import java.util.*;

import org.bukkit.block.Block;
import org.bukkit.entity.*;
import org.bukkit.inventory.ItemStack;
import org.bukkit.util.BoundingBox;

public class World {
	private final String name;
	private final Map<List<Integer>, Material> blocs = new LinkedHashMap<>();
	private final Map<List<Integer>, Chunk> chunks = new HashMap<>();
	private final List<Entity> entites = new ArrayList<>();

	public World(String name) { this.name = name; }
	public String getName() { return name; }
	public Map<List<Integer>, Material> getBlocs() { return blocs; }
	public List<Entity> getEntities() { return entites; }
	public Block getBlockAt(Location loc) { return new Block(this, List.of(loc.getBlockX(), loc.getBlockY(), loc.getBlockZ())); }
	public Chunk getChunkAt(int x, int z) { return chunks.computeIfAbsent(List.of(x, z), cle -> new Chunk()); }
	public Item dropItem(Location loc, ItemStack stack) { return new Item(loc, stack.clone()); }
	/**
	 * Drops at the exact spot; Bukkit gives natural drops a small random offset.
	 */
	public Item dropItemNaturally(Location loc, ItemStack stack) { return dropItem(loc, stack); }
	/**
	 * Ignores the type and always makes an armor stand.
	 */
	public Entity spawnEntity(Location loc, EntityType type) { return new ArmorStand(loc); }

	public List<Entity> getNearbyEntities(BoundingBox boite) {
		return entites.stream().filter(e -> e.getBoundingBox().overlaps(boite)).toList();
	}
}
