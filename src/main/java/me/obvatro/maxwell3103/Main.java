/*
 * Gives players three gold tools with special right-click effects, plus a two-level chest menu for
 * handing them out. The stactionarytools command opens a nine-slot menu whose gold ingot leads to
 * a tool menu. Clicking slot 2, 4 or 6 there gives the axe, sword or pickaxe, if the player has
 * the permission and holds no item of that material yet. The interact listener turns right-clicks
 * with those materials into lightning, an arrow shot or instant ore conversion. Menus are
 * recognised only by their titles, permission nodes come from perms fields, and player messages
 * come from config keys passed through color.
 */
package me.obvatro.maxwell3103;

import java.util.Arrays;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener {
	/**
	 * Taken from the server while the plugin object is being built, and shared by onEnable and
	 * onDisable for listener and permission registration.
	 */
	PluginManager pm = getServer().getPluginManager();
	
	/**
	 * Turns ampersand codes into Bukkit colour codes, one fixed replace per code, so "&6Hi"
	 * becomes the gold code followed by "Hi". Only lowercase letter codes are covered, so "&A" is
	 * left as typed. The input must not be null, which matters because callers pass config lookups
	 * straight in.
	 */
	public String color(String coloring) {
		String newString = coloring.replace("&0", "" + ChatColor.BLACK)
				.replace("&1", "" + ChatColor.DARK_BLUE)
				.replace("&2", "" + ChatColor.DARK_GREEN)
				.replace("&3", "" + ChatColor.DARK_AQUA)
				.replace("&4", "" + ChatColor.DARK_RED)
				.replace("&5", "" + ChatColor.DARK_PURPLE)
				.replace("&6", "" + ChatColor.GOLD)
				.replace("&7", "" + ChatColor.GRAY)
				.replace("&8", "" + ChatColor.DARK_GRAY)
				.replace("&9", "" + ChatColor.BLUE)
				.replace("&a", "" + ChatColor.GREEN)
				.replace("&b", "" + ChatColor.AQUA)
				.replace("&c", "" + ChatColor.RED)
				.replace("&d", "" + ChatColor.LIGHT_PURPLE)
				.replace("&e", "" + ChatColor.YELLOW)
				.replace("&f", "" + ChatColor.WHITE)
				.replace("&k", "" + ChatColor.MAGIC)
				.replace("&l", "" + ChatColor.BOLD)
				.replace("&m", "" + ChatColor.STRIKETHROUGH)
				.replace("&n", "" + ChatColor.UNDERLINE)
				.replace("&o", "" + ChatColor.ITALIC)
				.replace("&r", "" + ChatColor.RESET);
		return newString;
	}
	
	/**
	 * Takes the amount once, from the first matching stack, with damage -1 matching any durability. A stack
	 * that would reach zero or less is cleared, and its shortfall is carried to the next match.
	 * What is still missing at the end is returned.
	 * Example with amount 1: stacks of 5 and 3 become 4 and 3, and 0 is returned.
	 */
	public static int remove(Inventory inventory, Material mat, int amount, short damage) {
	    ItemStack[] contents = inventory.getContents();
	    // Counts units that a cleared stack could not cover; it is taken from the next matching
	    // stack.
	    int shortfall = 0;

	    for (int i = 0; i < contents.length; i++) {
	        ItemStack item = contents[i];

	        if (item != null && item.getType().equals(mat)
	        	    && (damage == -1 || item.getDurability() == damage)) {
	        	// The request is folded in once, and amount is then zeroed so later stacks only
	        	// pay shortfall. With amount 3, stacks of 1 and 5 become empty and 3, and 0 is
	        	// returned.
	        	int left = item.getAmount() - amount - shortfall;
	        	amount = 0;

	        	// left already includes the old shortfall, so the shortfall is reset before any
	        	// new deficit is added, or it would be counted twice.
	        	if (shortfall > 0) {
	        		shortfall = 0;
	        	}

	        	if (left <= 0) {
	        		shortfall += Math.abs(left);
	        		inventory.setItem(i, null);
	        	} else {
	        		item.setAmount(left);
	        	}
	        }
	    }
	    // If no stack matches, nothing changes and 0 is returned even though nothing was removed.
	    return shortfall;
	}

	@EventHandler
	public void onPlayerInteract(PlayerInteractEvent event) {
		Player p = event.getPlayer();
		Action action = event.getAction();
		ItemStack item = event.getItem();
		Location loc = p.getLocation();
		// Nothing in hand: none of the tools apply
		if(item == null) {
			return;
		}
		if(action == Action.RIGHT_CLICK_AIR || action == Action.RIGHT_CLICK_BLOCK) {
			// Each tool is chosen by material alone, so any gold axe works, not only the one given
			// by the menu. The lightning lands on the block the player is looking at, up to 100
			// blocks away.
			if(item.getType() == Material.GOLD_AXE && p.hasPermission(new perms().goldaxe)) {
				//GOLD AXE CODE
				loc.getWorld().strikeLightning(p.getTargetBlock(null, 100).getLocation());
			}
			//GOLDEN SWORD CODE
			if(item.getType() == Material.GOLD_SWORD && p.hasPermission(new perms().goldsword)) {
				// The bypass permission or creative mode lets the sword shoot without using
				// arrows.
				if(p.hasPermission(new perms().goldswordnoarrows) || p.getGameMode() == GameMode.CREATIVE) {
					p.shootArrow();
				} else {
					// One arrow is checked for first, so the later remove, which matches any
					// durability, always finds a stack and its return value can be ignored.
					if(p.getInventory().containsAtLeast(new ItemStack(Material.ARROW), 1)) {
						remove(p.getInventory(), Material.ARROW, 1, (short) -1);
						p.shootArrow();
					} else {
						// Shown when the player has neither the bypass nor an arrow, and no arrow
						// is shot.
						p.sendMessage(color(getConfig().getString("messages.trigger.sword.noarrows")));
					}
				}
			}
		}
		// Like the axe and sword, the pickaxe effect needs its permission. A right-clicked block
		// is always present here.
		if(event.getAction() == Action.RIGHT_CLICK_BLOCK) {
			if(event.getItem().getType() == Material.GOLD_PICKAXE && p.hasPermission(new perms().goldpick)) {
				Block b = event.getClickedBlock();
				World w = event.getPlayer().getWorld();
				Location bloc = b.getLocation();
				// Each listed ore is set to air and its drop is spawned at the block's location,
				// skipping normal mining. Other block types fall to default and are left alone.
				switch (b.getType()) {
				case GOLD_ORE:
					b.setType(Material.AIR);
					w.dropItem(bloc, new ItemStack(Material.GOLD_INGOT));
					break;
				case IRON_ORE:
					b.setType(Material.AIR);
					w.dropItem(bloc, new ItemStack(Material.IRON_INGOT));
					break;
				case COAL_ORE:
					b.setType(Material.AIR);
					w.dropItem(bloc, new ItemStack(Material.COAL));
					break;
				case LAPIS_ORE:
					b.setType(Material.AIR);
					// The ink sack with data value 4 is the drop used for this ore.
					w.dropItem(bloc, new ItemStack(Material.INK_SACK, 1, (short) 4));
					break;
				case DIAMOND_ORE:
					b.setType(Material.AIR);
					w.dropItem(bloc, new ItemStack(Material.DIAMOND));
					break;
				// Only the glowing form of redstone ore is matched; it drops five redstone.
				case GLOWING_REDSTONE_ORE:
					b.setType(Material.AIR);
					w.dropItem(bloc, new ItemStack(Material.REDSTONE, 5));
					break;
				case EMERALD_ORE:
					b.setType(Material.AIR);
					w.dropItem(bloc, new ItemStack(Material.EMERALD));
					break;
				case QUARTZ_ORE:
					b.setType(Material.AIR);
					w.dropItem(bloc, new ItemStack(Material.QUARTZ));
					break;
				default:
					break;
				}	
			}
		}
	}
	
	@EventHandler
	public void onInventoryClick(InventoryClickEvent event) {
		// The cast assumes every clicker is a player.
		Player p = (Player) event.getWhoClicked();
		// Both menus are matched by title, so these strings must stay equal to the titles used in
		// openGUI. Every click is cancelled while a menu is open, including clicks in the player's
		// own inventory below it, so no items can be moved.
		if(event.getInventory().getName().equals("Pick a Tool Type")) {
			event.setCancelled(true);
			int slot = event.getRawSlot();
			// Raw slot 4 is where openGUI puts the gold ingot. The phase string passed on must
			// match the one openGUI checks.
			if(slot == 4) {
				openGUI(p, "Gold Tools");
			}
		}
		if(event.getInventory().getName().equals("Golden Tools")) {
			event.setCancelled(true);
			int slot = event.getRawSlot();
			Inventory inv = p.getInventory();
			//GOLDEN AXE LOGIC
			if(slot == 2) {
				event.setCancelled(true);
				if(p.hasPermission(new perms().goldaxepickitem)) {
					// The check is by material only, so any gold axe already held, even one
					// without this name, blocks a second copy.
					if(!inv.contains(Material.GOLD_AXE)) {
						// This item is built the same way as the axe button in openGUI, so a
						// change to its name or lore must be made in both places.
						ItemStack item = new ItemStack(Material.GOLD_AXE);
						ItemMeta itemmeta = item.getItemMeta();
						itemmeta.setDisplayName(ChatColor.GOLD + "Thor's Hammer");
						String[] lores = {ChatColor.GRAY + "Strikes Lightning.", ChatColor.GOLD + "BOOM!"};
						itemmeta.setLore(Arrays.asList(lores));
						item.setItemMeta(itemmeta);
						inv.addItem(item);
						p.closeInventory();
					} else {
						p.sendMessage(color(getConfig().getString("messages.error.alreadyininv")));
						p.closeInventory();
					}
				}
			//GOLDEN SWORD LOGIC
			} else if(slot == 4) {
				event.setCancelled(true);
				if(p.hasPermission(new perms().goldswordpickitem)) {
					if(!inv.contains(Material.GOLD_SWORD)) {
						ItemStack item = new ItemStack(Material.GOLD_SWORD);
						ItemMeta itemmeta = item.getItemMeta();
						itemmeta.setDisplayName(ChatColor.GOLD + "Shotgun");
						String[] lores = {ChatColor.GRAY + "Shoots arrows.", ChatColor.GOLD + "PEW PEW!"};
						itemmeta.setLore(Arrays.asList(lores));
						item.setItemMeta(itemmeta);
						inv.addItem(item);
						p.closeInventory();
					} else {
						p.sendMessage(color(getConfig().getString("messages.error.alreadyininv")));
						p.closeInventory();
					}
				}
			} else if(slot == 6) {
				event.setCancelled(true);
				// Same steps as the axe branch, for the pickaxe button in slot 6.
				if(p.hasPermission(new perms().goldpickaxepickitem)) {
					if(!inv.contains(Material.GOLD_PICKAXE)) {
						ItemStack item = new ItemStack(Material.GOLD_PICKAXE);
						ItemMeta itemmeta = item.getItemMeta();
						itemmeta.setDisplayName(ChatColor.GOLD + "Auto-Miner");
						String[] lores = {ChatColor.GRAY + "Turns ore into material.", ChatColor.GOLD + "Mine Mine Mine", ChatColor.GOLD + "Pic Pic Pic"};
						itemmeta.setLore(Arrays.asList(lores));
						item.setItemMeta(itemmeta);
						inv.addItem(item);
						p.closeInventory();
					} else {
						p.sendMessage(color(getConfig().getString("messages.error.alreadyininv")));
						p.closeInventory();
					}
				}
			}
		}
	}
	
	public void onEnable() {
		getLogger().info("StactionaryTools has been Enabled.");
		// The plugin is its own listener, so both event handlers are active from this call onward.
		pm.registerEvents(this, this);
		//ADDING PERMISSIONS
		pm.addPermission(new perms().goldaxe);
		pm.addPermission(new perms().goldsword);
		pm.addPermission(new perms().goldswordnoarrows);
		pm.addPermission(new perms().goldpick);
		pm.addPermission(new perms().pickitem);
		pm.addPermission(new perms().goldaxepickitem);
		pm.addPermission(new perms().goldswordpickitem);
		pm.addPermission(new perms().goldpickaxepickitem);
		// Defaults from the bundled config fill keys missing from the loaded file;
		// saveDefaultConfig writes the file only if it is absent, and saveConfig then stores the
		// merged result.
		getConfig().options().copyDefaults(true);
		saveDefaultConfig();
		saveConfig();
	}
	
	public void onDisable() {
		getLogger().info("StactionaryTools has been Disabled.");
		//REMOVING PERMISSIONS
		pm.removePermission(new perms().goldaxe);
		pm.removePermission(new perms().goldsword);
		pm.removePermission(new perms().goldswordnoarrows);
		pm.removePermission(new perms().goldpick);
		pm.removePermission(new perms().pickitem);
		pm.removePermission(new perms().goldaxepickitem);
		pm.removePermission(new perms().goldswordpickitem);
		pm.removePermission(new perms().goldpickaxepickitem);
	}
	
	public void openGUI(Player p, String phase) {
		// The phase is compared with == rather than equals, so it only matches when the same
		// literal is passed, as in onCommand and onInventoryClick.
		if(phase == "MainMenu") {
			Inventory inv = Bukkit.createInventory(null, 9, "Pick a Tool Type");
			//GOLDEN TOOLS BUTTON
			ItemStack gold = new ItemStack(Material.GOLD_INGOT);
			ItemMeta goldmeta = gold.getItemMeta();
			goldmeta.setDisplayName(ChatColor.GOLD + "Golden Tools");
			gold.setItemMeta(goldmeta);
			inv.setItem(4, gold);
			p.openInventory(inv);
		} else if(phase == "Gold Tools") {
			Inventory inv = Bukkit.createInventory(null, 9, "Golden Tools");
			//GOLDEN AXE BUTTON
			if(p.hasPermission(new perms().goldaxepickitem)) {
				ItemStack goldaxe = new ItemStack(Material.GOLD_AXE);
				ItemMeta goldaxemeta = goldaxe.getItemMeta();
				goldaxemeta.setDisplayName(ChatColor.GOLD + "Thor's Hammer");
				String[] lores = {ChatColor.GRAY + "Strikes Lightning.", ChatColor.GOLD + "BOOM!"};
				goldaxemeta.setLore(Arrays.asList(lores));
				goldaxe.setItemMeta(goldaxemeta);
				inv.setItem(2, goldaxe);
			} else {
				ItemStack goldaxe = new ItemStack(Material.GOLD_AXE);
				ItemMeta goldaxemeta = goldaxe.getItemMeta();
				goldaxemeta.setDisplayName(ChatColor.DARK_RED + "Not Available");
				String[] lores = {ChatColor.RED + "You need the proper permission to access this item."};
				goldaxemeta.setLore(Arrays.asList(lores));
				goldaxe.setItemMeta(goldaxemeta);
				inv.setItem(2, goldaxe);
			}
			//GOLDEN SWORD BUTTON
			if(p.hasPermission(new perms().goldswordpickitem)) {
				ItemStack goldsword = new ItemStack(Material.GOLD_SWORD);
				ItemMeta goldswordmeta = goldsword.getItemMeta();
				goldswordmeta.setDisplayName(ChatColor.GOLD + "Shotgun");
				String[] lores = {ChatColor.GRAY + "Shoots arrows.", ChatColor.GOLD + "PEW PEW!"};
				goldswordmeta.setLore(Arrays.asList(lores));
				goldsword.setItemMeta(goldswordmeta);
				inv.setItem(4, goldsword);
			} else {
				ItemStack goldsword = new ItemStack(Material.GOLD_SWORD);
				ItemMeta goldswordmeta = goldsword.getItemMeta();
				goldswordmeta.setDisplayName(ChatColor.DARK_RED + "Not Available");
				String[] lores = {ChatColor.RED + "You need the proper permission to access this item."};
				goldswordmeta.setLore(Arrays.asList(lores));
				goldsword.setItemMeta(goldswordmeta);
				inv.setItem(4, goldsword);
			}
			//GOLDEN PICKAXE BUTTON
			if(p.hasPermission(new perms().goldpickaxepickitem)) {
				ItemStack goldpick = new ItemStack(Material.GOLD_PICKAXE);
				ItemMeta goldpickmeta = goldpick.getItemMeta();
				goldpickmeta.setDisplayName(ChatColor.GOLD + "Auto-Miner");
				String[] lores = {ChatColor.GRAY + "Turns ore into material.", ChatColor.GOLD + "Mine Mine Mine", ChatColor.GOLD + "Pic Pic Pic"};
				goldpickmeta.setLore(Arrays.asList(lores));
				goldpick.setItemMeta(goldpickmeta);
				inv.setItem(6, goldpick);
			} else {
				ItemStack goldpick = new ItemStack(Material.GOLD_PICKAXE);
				ItemMeta goldpickmeta = goldpick.getItemMeta();
				goldpickmeta.setDisplayName(ChatColor.DARK_RED + "Not Available");
				String[] lores = {ChatColor.RED + "You need the proper permission to access this item."};
				goldpickmeta.setLore(Arrays.asList(lores));
				goldpick.setItemMeta(goldpickmeta);
				inv.setItem(6, goldpick);
			}
			p.openInventory(inv);
		}
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// Only this command is handled, and the console is sent a message instead of a menu.
		if(cmd.getName().equalsIgnoreCase("stactionarytools")) {
			if(sender instanceof Player) {
				Player p = (Player) sender;
				// The menu is only reached through the pickitem permission together with a first
				// argument of "pickitem" in any case. Any other or missing argument gets the usage
				// message.
				if(p.hasPermission(new perms().pickitem)) {
					if(args.length > 0) {
						if(args[0].equalsIgnoreCase("pickitem")) {
							openGUI(p, "MainMenu");
						} else {
							sender.sendMessage(color(getConfig().getString("messages.error.usage.stactionarytools")));
						}
					} else {
						sender.sendMessage(color(getConfig().getString("messages.error.usage.stactionarytools")));
					}
				} else {
					sender.sendMessage(color(getConfig().getString("messages.error.nopermission")));
				}
			} else {
				sender.sendMessage(color(getConfig().getString("messages.error.consolesender")));
			}
		}
		// Returning true tells Bukkit the command was handled, so it sends no usage text of its own.
		return true;
	}
}
