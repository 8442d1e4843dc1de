// Stand-in for the Bukkit API; see README.md.
package org.bukkit.inventory;

import org.bukkit.Material;

public class Inventory {
	private final ItemStack[] slots;
	private final String title;

	public Inventory(int size, String title) {
		slots = new ItemStack[size];
		this.title = title;
	}

	public String getName() {
		return title;
	}

	public ItemStack getItem(int slot) {
		return slots[slot];
	}

	public void setItem(int slot, ItemStack item) {
		slots[slot] = item;
	}

	public ItemStack[] getContents() {
		return slots.clone();
	}

	public boolean contains(Material type) {
		for (ItemStack item : slots) {
			if (item != null && item.getType() == type) {
				return true;
			}
		}
		return false;
	}

	public boolean containsAtLeast(ItemStack like, int amount) {
		for (ItemStack item : slots) {
			if (item != null && item.getType() == like.getType() && item.getDurability() == like.getDurability()) {
				amount -= item.getAmount();
			}
		}
		return amount <= 0;
	}

	/**
	 * Fills only the first empty slot, never merging with matching stacks, and returns nothing;
	 * Bukkit merges and returns leftovers.
	 */
	public void addItem(ItemStack item) {
		for (int i = 0; i < slots.length; i++) {
			if (slots[i] == null) {
				slots[i] = item;
				return;
			}
		}
	}

	public void list() {
		for (int i = 0; i < slots.length; i++) {
			if (slots[i] != null) {
				System.out.println("  " + i + ": " + slots[i]);
			}
		}
	}
}
