// Stand-in for the Minecraft server's console, written for this plugin: plays one player's actions.
package org.bukkit;

import java.io.*;
import java.util.*;

import org.bukkit.block.Block;
import org.bukkit.entity.*;
import org.bukkit.event.Event;
import org.bukkit.event.block.*;
import org.bukkit.event.inventory.*;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.world.ChunkUnloadEvent;
import org.bukkit.inventory.*;

public class Console {
	private static Server serveur;
	private static World monde;
	private static final Player joueur = new Player();

	public static void main(String[] args) throws Exception {
		serveur = new Server(new File(args.length > 0 ? args[0] : "server"));
		serveur.activer();
		monde = serveur.getWorld("world");
		BufferedReader entree = new BufferedReader(new InputStreamReader(System.in));
		for (String ligne; (ligne = entree.readLine()) != null && !ligne.trim().equals("stop");) {
			try {
				Event event = executer(ligne.trim().split("\\s+"));
				if (event != null && event.isCancelled())
					System.out.println("cancelled");
			} catch (RuntimeException e) {
				System.out.println("usage: craft A..I | hold MATERIAL [AMOUNT] | place|break|right|left X Y Z | click SLOT | close | wait SECONDS | unload|load X Z | look | stop");
			}
			joueur.getMessages().forEach(System.out::println);
			joueur.getMessages().clear();
		}
		serveur.desactiver();
	}

	private static Event executer(String[] m) {
		InventoryView vue = joueur.getOpenInventory();
		switch (m[0] + " " + (m.length - 1)) {
		case "craft 9":
			ItemStack resultat = serveur.fabriquer(Arrays.stream(m, 1, 10).map(c -> c.equals("-") ? null : Material.valueOf(c)).toArray(Material[]::new));
			if (resultat == null)
				System.out.println("no recipe");
			else
				joueur.setItemInHand(resultat);
			return null;
		case "hold 1", "hold 2":
			joueur.setItemInHand(new ItemStack(Material.valueOf(m[1]), m.length > 2 ? Integer.parseInt(m[2]) : 1));
			return null;
		case "place 3":
			Block place = bloc(m);
			place.setType(joueur.getItemInHand().getType());
			// The block is set before the event fires and stays set if a listener cancels it,
			// unlike a Bukkit server, which puts the old block back.
			return appeler(new BlockPlaceEvent(place, joueur.getItemInHand(), joueur));
		case "click 1":
			int slot = Integer.parseInt(m[1]);
			ItemStack ancien = vue.getItem(slot);
			Event clic = appeler(new InventoryClickEvent(vue, ancien));
			if (!clic.isCancelled()) {
				vue.getTopInventory().setItem(slot, joueur.getItemInHand());
				joueur.setItemInHand(ancien);
			}
			return clic;
		case "close 0":
			Event fermeture = appeler(new InventoryCloseEvent(Objects.requireNonNull(vue), joueur));
			joueur.closeInventory();
			return fermeture;
		case "right 3", "left 3":
			return appeler(new PlayerInteractEvent(joueur, m[0].equals("right") ? Action.RIGHT_CLICK_BLOCK : Action.LEFT_CLICK_BLOCK, bloc(m)));
		case "break 3":
			Block cible = bloc(m);
			Event casse = appeler(new BlockBreakEvent(cible));
			if (!casse.isCancelled())
				cible.setType(Material.AIR);
			return casse;
		case "wait 1":
			serveur.ticks(Long.parseLong(m[1]) * 20);
			return null;
		case "unload 2", "load 2":
			Chunk chunk = new Location(monde, Integer.parseInt(m[1]), 0, Integer.parseInt(m[2])).getChunk();
			if (m[0].equals("unload"))
				appeler(new ChunkUnloadEvent(chunk));
			chunk.setLoaded(m[0].equals("load"));
			return null;
		case "look 0":
			monde.getBlocs().forEach((p, type) -> System.out.println("block " + p.get(0) + " " + p.get(1) + " " + p.get(2) + " " + type));
			for (Entity e : monde.getEntities()) {
				System.out.println(e.getClass().getSimpleName() + " " + e.getLocation() + (e instanceof Item item ? " " + item.getItemStack() : "")
						+ (e.getCustomName() == null ? "" : " " + e.getCustomName()));
			}
			System.out.println("hand " + joueur.getItemInHand());
			if (vue != null) {
				System.out.println("menu " + vue.getTitle());
				for (int i = 0; i < vue.getTopInventory().getSize(); i++) {
					if (vue.getItem(i) != null)
						System.out.println("slot " + i + " " + vue.getItem(i));
				}
			}
			return null;
		default:
			throw new IllegalArgumentException(m[0]);
		}
	}

	private static Block bloc(String[] m) {
		return new Location(monde, Integer.parseInt(m[1]), Integer.parseInt(m[2]), Integer.parseInt(m[3])).getBlock();
	}

	private static Event appeler(Event event) {
		serveur.getPluginManager().callEvent(event);
		return event;
	}
}
