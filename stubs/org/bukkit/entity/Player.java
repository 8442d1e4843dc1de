// Stand-in for the Bukkit API; see README.md.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.permissions.Permission;

public class Player implements CommandSender {
	public final List<String> messages = new ArrayList<>();
	public final Set<String> permissions = new HashSet<>();
	public Inventory open;
	public int held, arrows;
	private final String name;
	private final Location location;
	private final Inventory inventory = new Inventory(36, "Inventory");
	private GameMode gameMode = GameMode.SURVIVAL;

	public Player(String name, World world) {
		this.name = name;
		location = new Location(world, 0, 0, 0);
	}

	public Location getLocation() {
		return location;
	}

	public World getWorld() {
		return location.getWorld();
	}

	public Inventory getInventory() {
		return inventory;
	}

	public GameMode getGameMode() {
		return gameMode;
	}

	public void setGameMode(GameMode gameMode) {
		this.gameMode = gameMode;
	}

	/**
	 * Checks only the names added to permissions, ignoring the defaults and child nodes that
	 * Bukkit applies.
	 */
	public boolean hasPermission(Permission permission) {
		return permissions.contains(permission.getName());
	}

	public void sendMessage(String message) {
		messages.add(message);
		System.out.println("[" + name + "] " + message);
	}

	public void openInventory(Inventory menu) {
		open = menu;
		System.out.println("Menu \"" + menu.getName() + "\" opens:");
		menu.list();
	}

	public void closeInventory() {
		open = null;
		System.out.println("Menu closes");
	}

	public void shootArrow() {
		arrows++;
		System.out.println(name + " shoots an arrow");
	}

	public Block ahead(int distance) {
		return getWorld().getBlockAt(location.x + distance, location.y, location.z);
	}

	/**
	 * Ignores the transparent set and scans only along +x, whereas Bukkit follows the view
	 * direction.
	 */
	public Block getTargetBlock(Set<Material> transparent, int distance) {
		for (int i = 1; i < distance; i++) {
			if (ahead(i).getType() != Material.AIR) {
				return ahead(i);
			}
		}
		return ahead(distance);
	}
}
