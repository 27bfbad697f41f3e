/*
 * Makes a placed generator block drop copies of a loot item on a repeating cycle. dropRessource
 * starts a task that runs once a second and shows a floating, unpickable copy of the item on an
 * invisible armor stand, labelled with the countdown. When the countdown reaches zero it drops one
 * item above the block and restarts the count from timerInitial. The task checks the plugin's
 * shared generator list on every run and cancels itself once this generator has been removed from
 * it.
 */
package qc.zefix.generateur;

import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scheduler.BukkitRunnable;

/**
 * One generator block. Both constructors add it to the plugin's list, and the repeating task in
 * dropRessource stops as soon as it is no longer in that list.
 */
public class Generateur {
	private UUID uuid;
	private Location loc;
	private ItemStack lootItem;
	/**
	 * Cooldown in seconds that timer is reset to after each drop, while timer holds the seconds
	 * still shown on the label.
	 */
	private int timerInitial;
	private int timer;
	private ArmorStand armorStand;
	private Item item;
	
	/**
	 * lootItem stays null here, so dropRessource does nothing until a loot item is set.
	 */
	public Generateur(UUID uuid, Location loc, int cooldown) {
		this.uuid = uuid;
		this.loc = loc;
		this.timerInitial = cooldown;
		this.timer = timerInitial;
		GenerateurRessource.getInstance().getGenerateurs().add(this);
	}
	
	public Generateur(UUID uuid, Location loc, String itemName, int cooldown) {
		this.uuid = uuid;
		this.loc = loc;
		this.timerInitial = cooldown;
		this.timer = timerInitial;
		// Material.valueOf throws IllegalArgumentException when itemName matches no Material
		// constant name, so a bad saved name stops construction before the generator is added to
		// the list.
		lootItem = new ItemStack(Material.valueOf(itemName), 1);
		GenerateurRessource.getInstance().getGenerateurs().add(this);
	}
	
	public void dropRessource() {
		if (lootItem != null) {
			// Copies loc so the stored location is not moved, then centres the display
			// horizontally half a block below the block origin; a block at (10, 64, -3) gives
			// (10.5, 63.5, -2.5).
			Location location = new Location(loc.getWorld(), loc.getX(), loc.getY(), loc.getZ());
			location.setY(location.getBlockY() - 0.5);
			location.setX(location.getBlockX() + 0.5);
			location.setZ(location.getBlockZ() + 0.5);
			
			final Generateur gen = this;
			new BukkitRunnable() {
				public void run() {
					if (!(GenerateurRessource.getInstance().getGenerateurs().contains(gen))) {
						cancel();
						return;
					}
					// While the chunk is unloaded nothing happens, so the countdown pauses rather
					// than running on.
					if (loc.getChunk().isLoaded()) {
						// Respawns the display when none exists yet or when the world reports no
						// entities in the old item's bounding box, for example after the
						// chunk-unload handler removed them.
						if (item == null || item.getLocation().getWorld().getNearbyEntities(item.getBoundingBox()).isEmpty()) {
							item = loc.getWorld().dropItem(location, lootItem);
							item.setGravity(false);
							// The maximum pickup delay keeps players from taking the display copy.
							item.setPickupDelay(Integer.MAX_VALUE);
			        		armorStand = (ArmorStand) loc.getWorld().spawnEntity(location, EntityType.ARMOR_STAND);
			        		// Riding the stand keeps the gravity-free item fixed at the display
			        		// point.
			        		armorStand.setPassenger(item);
			        	   	armorStand.setBasePlate(false);
			        	   	armorStand.setCollidable(false);
			        	   	armorStand.setCanPickupItems(false);
			        	   	armorStand.setVisible(false);
			        	   	armorStand.setGravity(false);
			        	}
			        	// The label shows the value before it is decremented, so with a cooldown
			        	// of 120 it reads 120 down to 0 and a drop comes every 121 runs.
			        	armorStand.setCustomName("§eTemps restant: " + timer + "s");
			        	armorStand.setCustomNameVisible(true);
			        	if (timer <= 0) {
			        		World world = loc.getWorld();
			        		// Drops only while a generator is still registered at this block
			        		// location.
			        		if (world != null && GenerateurRessource.getInstance().getGenerateurWithLocation(loc) != null) {
			        			Location loc1 = new Location(world, loc.getX(), loc.getY(), loc.getZ());
				        		loc1.getWorld().dropItemNaturally(loc1.add(0.5, 1.3, 0.5), lootItem);
			        		}
			        		timer = timerInitial;
			        	} else {
			        		timer--;
			        	}
					}
				}
			}.runTaskTimer(GenerateurRessource.getInstance(), 0, 20);
		}
	}

	public UUID getUuid() {
		return uuid;
	}

	public void setUuid(UUID uuid) {
		this.uuid = uuid;
	}

	public Location getLoc() {
		return loc;
	}

	public void setLoc(Location loc) {
		this.loc = loc;
	}

	public ItemStack getLootItem() {
		return lootItem;
	}

	public void setLootItem(ItemStack lootItem) {
		this.lootItem = lootItem;
	}

	public int getTimerInitial() {
		return timerInitial;
	}

	public void setTimerInitial(int timerInitial) {
		this.timerInitial = timerInitial;
	}

	public ArmorStand getArmorStand() {
		return armorStand;
	}

	public void setArmorStand(ArmorStand armorStand) {
		this.armorStand = armorStand;
	}

	public Item getItem() {
		return item;
	}

	public void setItem(Item item) {
		this.item = item;
	}

	public int getTimer() {
		return timer;
	}

	public void setTimer(int timer) {
		this.timer = timer;
	}
}
