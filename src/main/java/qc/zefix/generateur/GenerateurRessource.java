/*
 * Plugin entry point that registers crafting recipes for the generator item and the wrench,
 * rebuilds saved generators from the config and handles block, click and inventory events. Placing
 * the named generator item creates a Generateur with no loot and opens a 9-slot menu whose title
 * carries its UUID. Closing that menu with an item in the middle slot makes the item the loot and
 * starts dropping; otherwise the block is taken back. Breaking the block, or left-clicking it with
 * the wrench, removes the generator, its display entities and its config entry, and drops the
 * generator item. saveGenerateurs writes newly configured generators on chunk unload and on
 * disable.
 */
package qc.zefix.generateur;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.world.ChunkUnloadEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.inventory.ShapelessRecipe;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;

public class GenerateurRessource extends JavaPlugin implements Listener {
	
	/**
	 * Templates that handlers match by display name or by equality; their names and meta are set
	 * in onEnable.
	 */
	private ItemStack generateur = new ItemStack(Material.END_PORTAL_FRAME, 1);
	private ItemStack wrench = new ItemStack(Material.STICK, 1);
	private static GenerateurRessource instance;
	private List<Generateur> generateurs = new ArrayList<Generateur>();
	/**
	 * Generator UUID to block location, filled on place and on load, and read when the menu closes
	 * to find the generator from the title.
	 */
	private HashMap<UUID, Location> listBlockLocation = new HashMap<UUID, Location>();
    private ItemStack glass = new ItemStack(Material.GRAY_STAINED_GLASS_PANE, 1);
    /**
     * Overwritten in onEnable by the config value DefaultCooldown.
     */
    private int defaultCooldown = 120;
    
    @Override
    public void onEnable() {
    	// Must be set before loadGenerateurs, because the Generateur constructors reach the
    	// generator list through getInstance.
    	instance = this; 
        saveDefaultConfig();
        defaultCooldown = getConfig().getInt("DefaultCooldown");
    	// Item générateur
        ItemMeta gMeta = generateur.getItemMeta();
        gMeta.setDisplayName("§6Generateur");
        // The hidden enchantment gives the item the enchanted glint without listing the
        // enchantment.
        gMeta.addEnchant(Enchantment.LUCK, 1, true);
        gMeta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
        generateur.setItemMeta(gMeta);
        // Item wrench
        ItemMeta wMeta = wrench.getItemMeta();
        wMeta.setDisplayName("§6Wrench");
        wMeta.addEnchant(Enchantment.LUCK, 1, true);
        wMeta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
        wrench.setItemMeta(wMeta);
        // recette du générateur
    	ShapelessRecipe sr = new ShapelessRecipe(generateur);
    	// Nine obsidian in any arrangement make one generator.
    	sr.addIngredient(9, Material.OBSIDIAN);
    	
    	Bukkit.getServer().addRecipe(sr);
    	// recette de la wrench
    	ShapedRecipe sp = new ShapedRecipe(wrench);
    	sp.shape("DOD",		// D n'a pas d'ingrédient : case vide
    			"DSD",
    			"DSD");
    	// The wrench is one obsidian on top of a column of two sticks in the middle column.
    	sp.setIngredient('O', Material.OBSIDIAN);
    	sp.setIngredient('S', Material.STICK);
    	
    	Bukkit.getServer().addRecipe(sp);
    	// Load générateur
    	loadGenerateurs();
    	// Event
    	Bukkit.getServer().getPluginManager().registerEvents(this, this);
    	System.out.println("Generateur de ressource enable!");
    }
    
    @Override
    public void onDisable()
    {
    	// Display entities are removed here; after the next load the new Generateur objects have
    	// no display, so their tasks spawn fresh ones.
    	if (!generateurs.isEmpty()) {
    		for (Generateur gen: generateurs) {
    			if (gen.getArmorStand() != null)
    				gen.getArmorStand().remove();
    			if (gen.getItem() != null)
    				gen.getItem().remove();
    		}
    	}
    	// Saves before clearing, because saveGenerateurs iterates this list.
    	saveGenerateurs();
    	generateurs.clear();
    	System.out.println("Generateur de ressource disable!");
    }
    
    public static GenerateurRessource getInstance() {
    	return instance;
    }
    
    public ItemStack getGenerateur() {
    	return this.generateur;
    }
    
    public List<Generateur> getGenerateurs() {
    	return generateurs;
    }
    
    /**
     * Compares each generator's block-aligned location with loc, so loc must be a block location
     * with no yaw or pitch to match; returns the first match or null.
     */
    public Generateur getGenerateurWithLocation(Location loc) {
    	if (generateurs.isEmpty()) return null;
    	for (Generateur g: generateurs) {
    		if (g.getLoc().getBlock().getLocation().equals(loc)) {
    			return g;
    		}
    	}
    	return null;
    }
    
    @EventHandler
    public void onPlace(BlockPlaceEvent e) {
    	Block b = e.getBlockPlaced();
		Location loc = b.getLocation();
		ItemStack item = e.getItemInHand();
		if (!item.getItemMeta().getDisplayName().equalsIgnoreCase("§6Generateur")) {
			return;
		}
		// The generator joins the list at once with no loot item, and its drop task starts only
		// when the menu is closed with an item.
		Generateur gen = new Generateur(UUID.randomUUID(), loc, defaultCooldown);
		// The UUID is the second space-separated word of the title, which onInventoryClose parses
		// back.
		Inventory inv = Bukkit.createInventory(null, 9, "§8Générateur " + gen.getUuid());
		for (int i = 0; i < inv.getSize(); i++) {
            // Slot 4, the middle of nine, stays empty for the player to put the loot item in.
            if (i != 4) {
            	ItemMeta mg = glass.getItemMeta();
                mg.setDisplayName(" ");
                glass.setItemMeta(mg);
                // The same glass stack fills every other slot, and onClick compares clicked items
                // against it to block taking them.
                inv.setItem(i, glass);
            }
        }
		listBlockLocation.put(gen.getUuid(), loc);
		e.getPlayer().openInventory(inv);
    }
	
	@EventHandler
	public void onBreak(BlockBreakEvent e) {
		if (e.getBlock() == null) {
			return;
		}
		if (e.getBlock().getType() == Material.END_PORTAL_FRAME) {
			Block b = e.getBlock();
			Generateur gen = getGenerateurWithLocation(b.getLocation());
			if (gen == null) {
				return;
			}
			// Cancelling the break and clearing the block by hand stops the normal drop, so only
			// the generator item below is dropped.
			e.setCancelled(true);
			e.getBlock().setType(Material.AIR);
			if (gen.getArmorStand() != null)
				gen.getArmorStand().remove();
			if (gen.getItem() != null)
				gen.getItem().remove();
			// Removing from the list also ends the drop task on its next run.
			generateurs.remove(gen);
			if (getConfig().contains("Generateurs." + gen.getUuid())) {
				// Setting the path to null removes the entry; the file is written on the next
				// saveConfig.
				getConfig().set("Generateurs." + gen.getUuid(), null);
			}
			b.getWorld().dropItemNaturally(b.getLocation().add(0.5, 0.3, 0.5), generateur);
			return;
		}
	}
	
	@EventHandler
	public void onInventoryClose(InventoryCloseEvent event) {
		InventoryView invView = event.getView();
	    Player p = (Player) event.getPlayer();
	    if(invView.getTitle().startsWith("§8Générateur")) {
	    	String[] title = invView.getTitle().split(" ");
	    	// UUID.fromString throws IllegalArgumentException when the second title word is not a
	    	// UUID.
	    	UUID uuid = UUID.fromString(title[1]);
	    	if (!listBlockLocation.isEmpty() && listBlockLocation.containsKey(uuid)) {
	    		// With the middle slot empty the block is cleared, the generator item returned and
	    		// the generator dropped from both the map and the list.
	    		if (invView.getItem(4) == null) {
	    			p.sendMessage("§cVeuillez préciser un bloc à générer!");
	    			if (listBlockLocation.get(uuid).getBlock().getType().equals(Material.END_PORTAL_FRAME)) {
	    				listBlockLocation.get(uuid).getBlock().setType(Material.AIR);
	    				listBlockLocation.get(uuid).getBlock().getWorld().dropItemNaturally(listBlockLocation.get(uuid), generateur);
	    				Generateur gen = getGenerateurWithLocation(listBlockLocation.get(uuid));
	    				listBlockLocation.remove(uuid);
	    				generateurs.remove(gen);
    				}
	    		} else {
		    		ItemStack item = invView.getItem(4);
		    		Generateur gen = getGenerateurWithLocation(listBlockLocation.get(uuid));
		    		// The generator and the wrench are refused as loot by comparing their meta
		    		// with the templates, and the item is dropped back at the block.
		    		if (gen == null || item.getItemMeta().equals(generateur.getItemMeta()) || item.getItemMeta().equals(wrench.getItemMeta())) {
		    			p.sendMessage("§cImpossible de générer cet item!");
		    			listBlockLocation.get(uuid).getBlock().getWorld().dropItemNaturally(listBlockLocation.get(uuid), item);
		    			if (listBlockLocation.get(uuid).getBlock().getType().equals(Material.END_PORTAL_FRAME)) {
		    				listBlockLocation.get(uuid).getBlock().setType(Material.AIR);
		    				listBlockLocation.remove(uuid);
		    				generateurs.remove(gen);
	    				}
		    		} else {
		    			// Only one item becomes the loot; with a stack of 5, the amount is set to
		    			// 4 for the item dropped back, then to 1.
		    			if (item.getAmount() > 1) {
		    				item.setAmount(item.getAmount()-1);
		    				listBlockLocation.get(uuid).getBlock().getWorld().dropItemNaturally(listBlockLocation.get(uuid), item);
		    			}
		    			item.setAmount(1);
		    			
		    			gen.setLootItem(item);
		    			gen.dropRessource();
		    		}
	    		}
	    	}
	    }
	}
	
	@EventHandler
	public void onClick(InventoryClickEvent event) {
	    InventoryView invView = event.getView();
	    ItemStack current = event.getCurrentItem();
	    if (current == null)
	    	return;
	    	
	    if(invView.getTitle().startsWith("§8Générateur")) {
	    	// Only clicks on the glass filler are cancelled, so the middle slot can still be
	    	// filled or emptied.
	    	if (current.equals(glass)) {
	    		event.setCancelled(true);
	    	}
	    }
	}
	
	@EventHandler
	public void onInteract(PlayerInteractEvent e) {
		// Copies the held item at amount 1 so the equality check against the wrench template
		// ignores stack size.
		ItemStack itemHand = new ItemStack(e.getPlayer().getItemInHand().getType(), 1);
		itemHand.setItemMeta(e.getPlayer().getItemInHand().getItemMeta());
		if (e.getAction().equals(Action.RIGHT_CLICK_BLOCK) && e.getClickedBlock().getType().equals(Material.END_PORTAL_FRAME)) {
			Location loc = e.getClickedBlock().getLocation();
			// Cancelling eye-of-ender use on a registered generator keeps the portal frame from
			// being filled.
			if (e.getPlayer().getItemInHand().getType().equals(Material.ENDER_EYE)) {
				if (getGenerateurWithLocation(loc) != null) {
		    		e.setCancelled(true);
		    	}
			} else if (itemHand.equals(wrench)) {
				if (getGenerateurWithLocation(loc) != null) {
					Generateur gen = getGenerateurWithLocation(loc);
		    		e.getPlayer().sendMessage("§eIl reste " + gen.getTimer() + " secondes avant le prochain spawn!");
		    	}
			}
		} else if (e.getAction().equals(Action.LEFT_CLICK_BLOCK) && e.getClickedBlock().getType().equals(Material.END_PORTAL_FRAME)) {
			// A left click with the wrench dismantles the generator the same way as breaking it.
			if (itemHand.equals(wrench)) {
				Location loc = e.getClickedBlock().getLocation();
				if (getGenerateurWithLocation(loc) != null) {
					e.getClickedBlock().setType(Material.AIR);
					e.getClickedBlock().getLocation().getWorld().dropItemNaturally(e.getClickedBlock().getLocation(), generateur);
					Generateur gen = getGenerateurWithLocation(e.getClickedBlock().getLocation());
					if (gen.getArmorStand() != null)
						gen.getArmorStand().remove();
					if (gen.getItem() != null)
						gen.getItem().remove();
					generateurs.remove(gen);
					if (getConfig().contains("Generateurs." + gen.getUuid())) {
						getConfig().set("Generateurs." + gen.getUuid(), null);
					}
		    	}
			}
		}
	}
	
	@EventHandler
	public void onChunkUnload(ChunkUnloadEvent e) {
		// Displays in the unloading chunk are removed; when the chunk is loaded again the drop
		// task finds no entities in the old item's box and spawns new ones.
		for (Generateur gen : generateurs) {
			if (e.getChunk().equals(gen.getLoc().getChunk())) {
				if (gen.getArmorStand() != null)
					gen.getArmorStand().remove();
				if (gen.getItem() != null)
					gen.getItem().remove();
			}
		}
		// Newly configured generators are written on every chunk unload, not only at shutdown.
		saveGenerateurs();
	}
	
	public void loadGenerateurs() {
		if (getConfig().isConfigurationSection("Generateurs")) {
			for (String string : getConfig().getConfigurationSection("Generateurs").getKeys(false)) {
				UUID uuid = UUID.fromString(string);
				World world = Bukkit.getWorld(getConfig().getConfigurationSection("Generateurs").getString(string + ".world"));
				double x = getConfig().getConfigurationSection("Generateurs").getDouble(string + ".x");
				double y = getConfig().getConfigurationSection("Generateurs").getDouble(string + ".y");
				double z = getConfig().getConfigurationSection("Generateurs").getDouble(string + ".z");
				int cooldown = getConfig().getConfigurationSection("Generateurs").getInt(string + ".cooldown");
				String item = getConfig().getConfigurationSection("Generateurs").getString(string + ".item");
				
				Location location = new Location(world, x, y, z);
				// The constructor parses the saved material name and adds the generator to the
				// list.
				Generateur gen = new Generateur(uuid, location, item, cooldown);
				// Sets the block at the saved location to the generator material so the world
				// matches the config.
				gen.getLoc().getWorld().getBlockAt(gen.getLoc()).setType(generateur.getType());
				
				gen.dropRessource();
				listBlockLocation.put(gen.getUuid(), gen.getLoc());
			}
		}
	}
	
	public void saveGenerateurs() {
		for (Generateur gen : generateurs) {
			// Only generators with a loot item and without a saved entry are written, so an existing
			// entry keeps its first saved values.
			if (gen.getLootItem() != null && !getConfig().contains("Generateurs." + gen.getUuid())) {
				String path = "Generateurs." + gen.getUuid();
				getConfig().set(path + ".world", gen.getLoc().getWorld().getName());
				getConfig().set(path + ".x", gen.getLoc().getX());
				getConfig().set(path + ".y", gen.getLoc().getY());
				getConfig().set(path + ".z", gen.getLoc().getZ());
				getConfig().set(path + ".cooldown", gen.getTimerInitial());
				getConfig().set(path + ".item", gen.getLootItem().getType().name());
			}
		}
		// Writes the config to disk, including entries removed elsewhere by setting them to null.
		saveConfig();
	}

}
