// Stands in for Vault with an economy plug-in: a balance per player name, 0 at first.
package net.milkbowl.vault.economy;

import java.util.HashMap;
import java.util.Map;

public class ConsoleEconomy implements Economy {
	private final Map<String, Double> balances = new HashMap<>();

	public double getBalance(String playerName) {
		return balances.getOrDefault(playerName, 0.0);
	}

	public void withdrawPlayer(String playerName, double amount) {
		setBalance(playerName, getBalance(playerName) - amount);
	}

	public void setBalance(String playerName, double amount) {
		balances.put(playerName, amount);
	}
}
