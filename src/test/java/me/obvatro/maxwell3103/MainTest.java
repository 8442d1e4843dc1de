/*
 * Drives Main inside the simulated Server and its single player: each test loads Main into a fresh
 * temporary folder, then issues commands, menu clicks and right-clicks and checks messages, menus,
 * inventory, strikes and drops against config text colored through Main.
 */
package me.obvatro.maxwell3103;

import static java.util.Arrays.asList;
import static org.bukkit.Material.*;
import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Server;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class MainTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	Server server = new Server();
	Player p = server.player;
	Inventory inv = p.getInventory();
	Main main;

	/**
	 * Server.load sets the static server before building Main, then runs onEnable.
	 */
	@Before
	public void load() throws Exception {
		main = (Main) server.load(folder.getRoot());
	}

	/**
	 * Reads messages.<key> from the config and colors it as Main does, so it matches what the
	 * player receives.
	 */
	String msg(String key) {
		return main.color(main.getConfig().getString("messages." + key));
	}

	String name(int slot) {
		return p.open.getItem(slot).getItemMeta().getDisplayName();
	}

	/**
	 * Nodes are never removed, so they pile up across calls within a test; an empty call tests
	 * refusal.
	 */
	void open(String... nodes) {
		p.permissions.addAll(asList(nodes));
		server.command(p, "stactionarytools pickitem");
	}

	/**
	 * onEnable must add 8 nodes and onDisable must remove them all.
	 */
	@Test
	public void enableWritesConfigAndPermissions() throws Exception {
		String config = new String(Files.readAllBytes(new File(server.dataFolder, "config.yml").toPath()));
		for (String key : "noarrows alreadyininv stactionarytools nopermission consolesender".split(" ")) {
			assertTrue(key, config.contains(key + ": '&c"));
		}
		assertEquals(8, server.getPluginManager().getPermissions().size());
		main.onDisable();
		assertTrue(server.getPluginManager().getPermissions().isEmpty());
	}

	/**
	 * Order matters: the refused call, then the allowed call that opens the menu, then the bare
	 * command, which only gets the usage error and leaves the menu open.
	 */
	@Test
	public void commandOpensMenuOrSaysWhy() {
		List<String> console = new ArrayList<>();
		String wrong = msg("error.usage.stactionarytools");
		server.command(console::add, "stactionarytools pickitem");
		open();
		open("stactionarytools.pickitem");
		server.command(p, "stactionarytools");
		assertEquals(asList(msg("error.consolesender")), console);
		assertEquals(asList(msg("error.nopermission"), wrong), p.messages);
		assertEquals("Pick a Tool Type", p.open.getName());
		assertEquals(ChatColor.GOLD + "Golden Tools", name(4));
	}

	/**
	 * Only slot 4 names a tool, since only the sword node is held.
	 */
	@Test
	public void toolsMenuNamesWhatMayBeTaken() {
		open("stactionarytools.pickitem", "stactionarytools.pickitem.goldsword");
		server.click(4);
		String none = ChatColor.DARK_RED + "Not Available";
		assertEquals("Golden Tools", p.open.getName());
		assertEquals(asList(none, ChatColor.GOLD + "Shotgun", none), asList(name(2), name(4), name(6)));
		assertFalse(inv.contains(GOLD_INGOT));
	}

	/**
	 * Only the first slot-2 click gives the axe; the second reports alreadyininv and slot 6 gives
	 * nothing.
	 */
	@Test
	public void toolButtonGivesToolOnce() {
		for (int slot : new int[] {2, 2, 6}) {
			open("stactionarytools.pickitem", "stactionarytools.pickitem.goldaxe");
			server.click(4);
			server.click(slot);
		}
		assertEquals(GOLD_AXE, inv.getItem(0).getType());
		assertEquals(ChatColor.GOLD + "Thor's Hammer", inv.getItem(0).getItemMeta().getDisplayName());
		assertNull(inv.getItem(1));
		assertTrue(p.messages.contains(msg("error.alreadyininv")));
		assertEquals("Golden Tools", p.open.getName());
	}

	/**
	 * The stone lies past the 5-block reach of Server.rightClick, so no block comes with the
	 * event; only the permitted second click may strike it.
	 */
	@Test
	public void hammerStrikesFirstSolidBlock() {
		inv.setItem(0, new ItemStack(GOLD_AXE));
		p.ahead(30).setType(STONE);
		server.rightClick();
		p.permissions.add("stactionarytools.goldaxe");
		server.rightClick();
		assertEquals(asList(p.ahead(30).getLocation()), server.world.strikes);
	}

	/**
	 * The first shot empties the one-arrow slot; creative and noarrows shots keep slot 2 at 5; the
	 * arrowless last click only messages, so 3 arrows fly in all.
	 */
	@Test
	public void shotgunSpendsArrowsUnlessFree() {
		p.permissions.add("stactionarytools.goldsword");
		inv.setItem(0, new ItemStack(GOLD_SWORD));
		inv.setItem(1, new ItemStack(ARROW, 1));
		inv.setItem(2, new ItemStack(ARROW, 5));
		server.rightClick();
		assertNull(inv.getItem(1));
		p.setGameMode(GameMode.CREATIVE);
		server.rightClick();
		p.setGameMode(GameMode.SURVIVAL);
		p.permissions.add("stactionarytools.goldsword.noarrows");
		server.rightClick();
		assertEquals(5, inv.getItem(2).getAmount());
		p.permissions.remove("stactionarytools.goldsword.noarrows");
		inv.setItem(2, null);
		server.rightClick();
		assertEquals(3, p.arrows);
		assertEquals(asList(msg("trigger.sword.noarrows")), p.messages);
	}

	/**
	 * Emerald without goldpick drops nothing; lapis gives 1 ink sack of data 4 and glowing
	 * redstone gives 5 redstone, each leaving air, while plain redstone ore stays.
	 */
	@Test
	public void autoMinerTurnsOreIntoProduct() {
		inv.setItem(0, new ItemStack(GOLD_PICKAXE));
		Block block = p.ahead(3);
		block.setType(EMERALD_ORE);
		server.rightClick();
		block.setType(AIR);
		p.permissions.add("stactionarytools.goldpick");
		for (org.bukkit.Material type : asList(LAPIS_ORE, GLOWING_REDSTONE_ORE, REDSTONE_ORE)) {
			assertEquals(AIR, block.getType());
			block.setType(type);
			server.rightClick();
		}
		assertEquals(REDSTONE_ORE, block.getType());
		assertEquals("[1 INK_SACK:4, 5 REDSTONE:0]", server.world.drops.toString());
	}

	@Test
	public void colorTranslatesLowerCaseCodesOnly() {
		assertEquals(ChatColor.RED + "a" + ChatColor.BOLD + "&A", main.color("&ca&l&A"));
	}

	/**
	 * Taking 3 from stacks 1, 5 and 2, with -1 matching these durability-0 arrows, empties slot 0
	 * and leaves 3 in slot 1, returning 0; taking 9 from the 5 left returns 4 short.
	 */
	@Test
	public void removeTakesAmountOnceAndCarriesShortfall() {
		for (int amount : new int[] {1, 5, 2}) {
			inv.addItem(new ItemStack(ARROW, amount));
		}
		assertEquals(0, Main.remove(inv, ARROW, 3, (short) -1));
		assertEquals("[null, 3 ARROW:0, 2 ARROW:0]", asList(inv.getContents()).subList(0, 3).toString());
		assertEquals(4, Main.remove(inv, ARROW, 9, (short) -1));
		assertFalse(inv.contains(ARROW));
	}
}
