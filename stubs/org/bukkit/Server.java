// Stand-in for a Bukkit server, playing one player from standard input; see README.md.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/**
 * A concrete class that also plays the one player, unlike Bukkit's Server, which is an interface.
 */
public class Server {
	public final World world = new World();
	public final Player player = new Player("Steve", world);
	public File dataFolder;
	public JavaPlugin plugin;
	private final PluginManager pluginManager = new PluginManager();
	private Map<String, Map<String, String>> commands;

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public JavaPlugin load(File root) throws ReflectiveOperationException {
		Map<String, Object> description = new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));
		commands = (Map<String, Map<String, String>>) description.get("commands");
		dataFolder = new File(root, "plugins/" + description.get("name"));
		Bukkit.server = this;
		plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.onEnable();
		return plugin;
	}

	public void command(CommandSender sender, String line) {
		String[] words = line.trim().split(" +");
		String name = words[0].toLowerCase();
		if (!commands.containsKey(name)) {
			sender.sendMessage("Unknown command: " + words[0]);
		} else if (!plugin.onCommand(sender, new Command(name), words[0], Arrays.copyOfRange(words, 1, words.length))) {
			sender.sendMessage(commands.get(name).get("usage").replace("<command>", words[0]));
		}
	}

	public void rightClick() {
		Block block = player.getTargetBlock(null, 5);
		boolean onBlock = block.getType() != Material.AIR;
		pluginManager.callEvent(new PlayerInteractEvent(player,
				onBlock ? Action.RIGHT_CLICK_BLOCK : Action.RIGHT_CLICK_AIR, player.getInventory().getItem(player.held), onBlock ? block : null));
	}

	/**
	 * Unless cancelled, the clicked item goes straight into the player's inventory, not onto the
	 * cursor as in Bukkit.
	 */
	public void click(int slot) {
		Inventory menu = player.open;
		InventoryClickEvent event = new InventoryClickEvent(player, menu, slot);
		pluginManager.callEvent(event);
		if (!event.isCancelled() && menu.getItem(slot) != null) {
			player.getInventory().addItem(menu.getItem(slot));
			menu.setItem(slot, null);
		}
	}

	/**
	 * Reads standard input until stop: lines starting with / run as the player, bare command names
	 * run as console, and other words set up or act for the player.
	 */
	public static void main(String[] args) throws Exception {
		System.setProperty("java.util.logging.SimpleFormatter.format", "[%3$s] %5$s%n");
		Server server = new Server();
		Player p = server.player;
		server.load(new File("."));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null && !line.trim().equals("stop");) {
			String[] w = line.trim().split(" +");
			try {
				if (line.startsWith("/")) {
					server.command(p, line.substring(1));
				} else if (server.commands.containsKey(w[0].toLowerCase())) {
					server.command(message -> System.out.println("[Console] " + message), line);
				} else {
					switch (w[0]) {
					case "perm":
						p.permissions.add(w[1]);
						break;
					case "give":
						p.getInventory().addItem(new ItemStack(Material.valueOf(w[1]), w.length > 2 ? Integer.parseInt(w[2]) : 1));
						break;
					case "select":
						p.held = Integer.parseInt(w[1]);
						break;
					case "gamemode":
						p.setGameMode(GameMode.valueOf(w[1]));
						break;
					case "block":
						p.ahead(Integer.parseInt(w[2])).setType(Material.valueOf(w[1]));
						break;
					case "right":
						server.rightClick();
						break;
					case "click":
						server.click(Integer.parseInt(w[1]));
						break;
					case "inv":
						p.getInventory().list();
						break;
					default:
						System.out.println("Unknown line: " + line);
					}
				}
			} catch (RuntimeException e) {
				System.out.println("Cannot do \"" + line + "\": " + e);
			}
		}
		server.plugin.onDisable();
	}
}
