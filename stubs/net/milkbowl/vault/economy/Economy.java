// Stands in for Vault's API: the economy that the plug-in takes prices from.
package net.milkbowl.vault.economy;

public interface Economy {
	double getBalance(String playerName);

	void withdrawPlayer(String playerName, double amount);
}
