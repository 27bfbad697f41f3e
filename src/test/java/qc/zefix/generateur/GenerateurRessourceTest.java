/*
 * Runs the generator plugin end to end on the stub server. Each test boots a fresh Server in a
 * temporary folder whose config sets DefaultCooldown to 3, then works on the block at 3 64 5. The
 * helpers fire events in the order a player causes them: the block is set before BlockPlaceEvent,
 * and slot 4 of the opened menu is filled before InventoryCloseEvent. Time passes only through
 * serveur.ticks, at 20 ticks per second. Outcomes are read back as one line per entity in the
 * world.
 */
package qc.zefix.generateur;

import static org.bukkit.Material.*;
import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.util.*;

import org.bukkit.*;
import org.bukkit.block.Block;
import org.bukkit.entity.*;
import org.bukkit.event.Event;
import org.bukkit.event.block.*;
import org.bukkit.event.inventory.*;
import org.bukkit.event.player.*;
import org.bukkit.event.world.*;
import org.bukkit.inventory.*;
import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.TempDir;

class GenerateurRessourceTest {
	@TempDir
	File dossier;
	File config;
	Server serveur;
	GenerateurRessource plugin;
	Block bloc;
	Player joueur = new Player();

	@BeforeEach
	void demarrer() throws Exception {
		config = new File(dossier, "plugins/GenerateurRessource/config.yml");
		// mkdirs is true only when the folder is new. When redemarrer calls demarrer again it
		// returns false, so the config the plugin saved is kept rather than reset.
		if (config.getParentFile().mkdirs())
			Files.writeString(config.toPath(), "DefaultCooldown: 3");
		// Constructing the Server also makes it the one Bukkit.getServer returns, where
		// BukkitRunnable schedules its tasks, so it must come before activer.
		serveur = new Server(dossier);
		serveur.activer();
		plugin = GenerateurRessource.getInstance();
		bloc = new Location(serveur.getWorld("world"), 3, 64, 5).getBlock();
	}

	boolean appeler(Event event) {
		serveur.getPluginManager().callEvent(event);
		return event.isCancelled();
	}

	ItemStack generateur() {
		// Nine obsidian; as recettes checks, this gives an END_PORTAL_FRAME named §6Generateur.
		return serveur.fabriquer(Collections.nCopies(9, OBSIDIAN).toArray(new Material[9]));
	}

	ItemStack wrench() {
		// The grid is row-major: obsidian in the top middle, sticks in the two cells below it.
		return serveur.fabriquer(new Material[] { null, OBSIDIAN, null, null, STICK, null, null, STICK, null });
	}

	InventoryView poser(ItemStack item) {
		// The stub event changes no block, so the block is set first, as a real placement would
		// have done.
		bloc.setType(item.getType());
		appeler(new BlockPlaceEvent(bloc, item, joueur));
		// The menu the plugin opened, or null when it opened none, as with the plain frame in
		// poserOuvreLeMenu.
		return joueur.getOpenInventory();
	}

	Generateur fermer(ItemStack slot4) {
		InventoryView vue = poser(generateur());
		// Slot 4 is the only menu slot not holding a gray pane, as poserOuvreLeMenu checks.
		vue.getTopInventory().setItem(4, slot4);
		appeler(new InventoryCloseEvent(vue, joueur));
		return plugin.getGenerateurs().stream().findFirst().orElse(null);
	}

	boolean cliquer(Action action, ItemStack main) {
		joueur.setItemInHand(main);
		return appeler(new PlayerInteractEvent(joueur, action, bloc));
	}

	List<String> apres(int ticks) {
		serveur.ticks(ticks);
		// Each entity becomes its location plus either its stack (for items) or its custom name,
		// e.g. "3.5 63.5 5.5 §eTemps restant: 3s".
		return bloc.getWorld().getEntities().stream().map(e -> e.getLocation() + " " + (e instanceof Item i ? i.getItemStack() : e.getCustomName())).toList();
	}

	void retire(Generateur gen, String lache) {
		assertEquals(AIR, bloc.getType());
		assertFalse(plugin.getConfig().contains("Generateurs." + gen.getUuid()));
		// 200 ticks is 10 seconds, well past the 3 s cooldown, so only the given drop may remain.
		assertEquals(List.of(lache), apres(200));
	}

	@Test
	void leCooldownVientDeConfig() {
		assertEquals(3, fermer(new ItemStack(DIAMOND, 1)).getTimerInitial());
	}

	@Test
	void recettes() {
		assertEquals("END_PORTAL_FRAME 1 §6Generateur", generateur().toString());
		assertEquals("STICK 1 §6Wrench", wrench().toString());
	}

	@Test
	void poserOuvreLeMenu() {
		InventoryView vue = poser(generateur());
		assertEquals("§8Générateur " + plugin.getGenerateurs().get(0).getUuid(), vue.getTitle());
		for (int i = 0; i < 9; i++)
			assertEquals(i == 4, vue.getItem(i) == null || vue.getItem(i).getType() != GRAY_STAINED_GLASS_PANE);
		assertTrue(appeler(new InventoryClickEvent(vue, vue.getItem(0))));
		assertFalse(appeler(new InventoryClickEvent(vue, new ItemStack(DIAMOND, 1))));
		joueur.closeInventory();
		assertNull(poser(new ItemStack(END_PORTAL_FRAME, 1)));
	}

	@Test
	void fermerAvecUnePile() {
		assertEquals(1, fermer(new ItemStack(DIAMOND, 16)).getLootItem().getAmount());
		// After one tick the other 15 diamonds lie at the block corner, with the single loot and
		// the countdown label at the centre below.
		assertEquals(List.of("3.0 64.0 5.0 DIAMOND 15", "3.5 63.5 5.5 DIAMOND 1", "3.5 63.5 5.5 §eTemps restant: 3s"), apres(1));
		// These are counts after 60, 61, 140 and 141 ticks in all: one entity is added on tick 61
		// and another on tick 141.
		assertEquals(List.of(3, 4, 4, 5), List.of(apres(59).size(), apres(1).size(), apres(79).size(), apres(1).size()));
		assertEquals("3.5 65.3 5.5 DIAMOND 1", apres(0).get(4));
	}

	@Test
	void fermerSansItemOuAvecLaWrench() {
		assertNull(fermer(null));
		assertEquals(AIR, bloc.getType());
		fermer(wrench());
		assertEquals(AIR, bloc.getType());
		assertEquals(List.of("§cVeuillez préciser un bloc à générer!", "§cImpossible de générer cet item!"), joueur.getMessages());
		assertEquals(List.of("3.0 64.0 5.0 END_PORTAL_FRAME 1 §6Generateur", "3.0 64.0 5.0 STICK 1 §6Wrench"), apres(0));
	}

	@Test
	void laWrench() {
		Generateur gen = fermer(new ItemStack(DIAMOND, 1));
		apres(21);
		plugin.saveGenerateurs();
		cliquer(Action.RIGHT_CLICK_BLOCK, wrench());
		// 21 ticks into the 3 s cooldown, the wrench's right click reports 1 second left.
		assertEquals(List.of("§eIl reste 1 secondes avant le prochain spawn!"), joueur.getMessages());
		assertTrue(cliquer(Action.RIGHT_CLICK_BLOCK, new ItemStack(ENDER_EYE, 1)));
		cliquer(Action.LEFT_CLICK_BLOCK, wrench());
		retire(gen, "3.0 64.0 5.0 END_PORTAL_FRAME 1 §6Generateur");
		InventoryView vue = poser(generateur());
		cliquer(Action.LEFT_CLICK_BLOCK, wrench());
		vue.getTopInventory().setItem(4, new ItemStack(DIAMOND, 1));
		appeler(new InventoryCloseEvent(vue, joueur));
		assertEquals(List.of(), plugin.getGenerateurs());
		assertEquals("3.0 64.0 5.0 DIAMOND 1", apres(0).get(2));
		poser(new ItemStack(END_PORTAL_FRAME, 1));
		assertFalse(cliquer(Action.RIGHT_CLICK_BLOCK, new ItemStack(ENDER_EYE, 1)));
	}

	@Test
	void casser() {
		Generateur gen = fermer(new ItemStack(DIAMOND, 1));
		apres(1);
		plugin.saveGenerateurs();
		assertTrue(appeler(new BlockBreakEvent(bloc)));
		retire(gen, "3.5 64.3 5.5 END_PORTAL_FRAME 1 §6Generateur");
		poser(generateur());
		appeler(new BlockBreakEvent(bloc));
		assertEquals(List.of(), plugin.getGenerateurs());
	}

	@Test
	void dechargerLeChunk() throws Exception {
		Generateur gen = fermer(new ItemStack(DIAMOND, 1));
		apres(1);
		// x 4 lies in the same chunk as x 3, since 4>>4 and 3>>4 are both 0.
		bloc = new Location(bloc.getWorld(), 4, 64, 5).getBlock();
		poser(generateur());
		Chunk chunk = bloc.getLocation().getChunk();
		// The event is fired before setLoaded(false), so handlers still see the chunk as loaded.
		appeler(new ChunkUnloadEvent(chunk));
		chunk.setLoaded(false);
		assertTrue(Files.readString(config.toPath()).contains(gen.getUuid().toString()));
		assertEquals(List.of(), apres(40));
		chunk.setLoaded(true);
		assertEquals(2, apres(20).size());
	}

	@Test
	void redemarrer() throws Exception {
		Generateur gen = fermer(new ItemStack(DIAMOND, 1));
		serveur.desactiver();
		// Whitespace is collapsed so the check holds whatever YAML layout the dump uses.
		assertTrue(Files.readString(config.toPath()).replaceAll("\\s+", " ").contains(gen.getUuid() + ": {world: world, x: 3.0, y: 64.0, z: 5.0, cooldown: 3, item: DIAMOND}"));
		demarrer();
		assertEquals(END_PORTAL_FRAME, bloc.getType());
		assertEquals(3, apres(61).size());
	}
}
