// Stands in for a Minecraft server: loads the plug-in named in plugin.yml and runs typed commands.
package org.bukkit;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.milkbowl.vault.economy.ConsoleEconomy;
import net.milkbowl.vault.economy.Economy;

import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class ConsoleServer extends Server {
	private final PrintStream out;
	private final Map<String, Map<String, Object>> commands;
	private final Map<String, Player> players = new HashMap<>();
	private final ConsoleEconomy economy;
	public final JavaPlugin plugin;

	@SuppressWarnings("unchecked")
	public ConsoleServer(PrintStream out, boolean vault) throws Exception {
		this.out = out;
		Map<String, Object> yml = new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));
		commands = (Map<String, Map<String, Object>>) yml.get("commands");
		economy = vault ? new ConsoleEconomy() : null;
		if (vault) {
			getServicesManager().register(Economy.class, economy);
		}
		plugin = (JavaPlugin) Class.forName((String) yml.get("main")).getDeclaredConstructor().newInstance();
		plugin.setServer(this);
		plugin.onEnable();
	}

	public Player player(String name) {
		return players.computeIfAbsent(name, n -> new Player(n, out));
	}

	public void run(String line) {
		String[] w = line.trim().split("\\s+");
		if (w.length > 1 && w[1].startsWith("/")) {
			Player p = player(w[0]);
			String name = w[1].substring(1);
			if (!commands.containsKey(name)) {
				p.sendMessage("Unknown command");
			} else if (!plugin.onCommand(p, new Command(name), name, Arrays.copyOfRange(w, 2, w.length))) {
				p.sendMessage((String) commands.get(name).get("usage"));
			}
		} else if (w[0].equals("op")) {
			player(w[1]).op = true;
		} else if (w[0].equals("give")) {
			ItemStack[] items = player(w[1]).getInventory().getContents();
			List<ItemStack> slots = Arrays.asList(items);
			slots.set(slots.indexOf(null), new ItemStack(Material.valueOf(w[2]), Integer.parseInt(w[3]), (short) 0));
			player(w[1]).getInventory().setContents(items);
		} else if (w[0].equals("inv")) {
			ItemStack[] items = player(w[1]).getInventory().getContents();
			for (int i = 0; i < items.length; i++) {
				if (items[i] != null) {
					out.println(i + " " + items[i].getType() + " x" + items[i].getAmount());
				}
			}
		} else if (w[0].equals("money") && economy != null) {
			if (w.length > 2) {
				economy.setBalance(w[1], Double.parseDouble(w[2]));
			}
			out.println(w[1] + " has " + economy.getBalance(w[1]));
		} else {
			out.println("Unknown line: " + line);
		}
	}

	public static void main(String[] args) throws Exception {
		System.setProperty("java.util.logging.SimpleFormatter.format", "%4$s: %5$s%n");
		ConsoleServer server = new ConsoleServer(System.out, Arrays.asList(args).contains("vault"));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null;) {
			try {
				server.run(line);
			} catch (Exception e) {
				System.out.println(e);
			}
		}
		server.plugin.onDisable();
	}
}
