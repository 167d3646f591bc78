// Stands in for the Bukkit API: the server that a plug-in is handed.
package org.bukkit;

import org.bukkit.plugin.ServicesManager;

public class Server {
	private final ServicesManager servicesManager = new ServicesManager();

	public ServicesManager getServicesManager() {
		return servicesManager;
	}
}
