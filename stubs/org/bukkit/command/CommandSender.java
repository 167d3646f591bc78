// Stands in for the Bukkit API: who sends a command; its messages are printed as [name] message.
package org.bukkit.command;

import java.io.PrintStream;

public class CommandSender {
	private final String name;
	private final PrintStream out;
	public boolean op;

	public CommandSender(String name, PrintStream out) {
		this.name = name;
		this.out = out;
	}

	public void sendMessage(String message) {
		out.println("[" + name + "] " + message.replaceAll("\u00a7.", ""));
	}

	public String getName() {
		return name;
	}

	public boolean isOp() {
		return op;
	}
}
