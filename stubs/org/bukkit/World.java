// Stand-in for the Bukkit API; see README.md.
package org.bukkit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.inventory.ItemStack;

public class World {
	public final List<Location> strikes = new ArrayList<>();
	public final List<ItemStack> drops = new ArrayList<>();
	private final Map<String, Block> blocks = new HashMap<>();

	public Block getBlockAt(int x, int y, int z) {
		return blocks.computeIfAbsent(x + "," + y + "," + z, key -> new Block(Material.AIR, new Location(this, x, y, z)));
	}

	public void strikeLightning(Location location) {
		strikes.add(location);
		System.out.println("Lightning strikes at " + location);
	}

	/**
	 * Records the stack and returns nothing, where Bukkit returns the dropped Item.
	 */
	public void dropItem(Location location, ItemStack item) {
		drops.add(item);
		System.out.println("Dropped " + item + " at " + location);
	}
}
