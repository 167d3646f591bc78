/*
 * Drives the InventoryCraft plug-in through the console server stub by replaying scripted lines,
 * then checks what the server printed. Before each test the plugins folder is wiped and a server
 * without an economy is built; a test that needs prices rebuilds the server with start(true). All
 * servers write into the one shared buffer, which run empties before replaying its lines, so each
 * check sees only the output of those lines. A few tests call the plug-in's save, load and
 * checkFile methods directly instead of going through commands.
 */
package net.lanrarex.invcraft;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;

import org.bukkit.ConsoleServer;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.junit.Before;
import org.junit.Test;

public class InventoryCraftTest {

	/**
	 * The PrintStream wrapping this buffer autoflushes, so run can read the text as soon as
	 * server.run returns.
	 */
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private ConsoleServer server;

	@Before
	public void setUp() throws Exception {
		// Wiping the folder first keeps saved inventories and settings from an earlier test out of
		// this one.
		delete(new File("plugins"));
		start(false);
	}

	private static void delete(File f) {
		File[] children = f.listFiles();
		// listFiles gives null for a plain file or a missing path, so the loop ends at once and
		// only the delete runs.
		for (int i = 0; children != null && i < children.length; i++) {
			delete(children[i]);
		}
		f.delete();
	}

	// a new server start: the static economy is set again as a fresh class would have it
	private void start(boolean vault) throws Exception {
		InventoryCraft.economy = null;
		InventoryCraft.usingeconomy = false;
		server = new ConsoleServer(new PrintStream(out, true), vault);
	}

	private String run(String... lines) {
		// Emptying the buffer first keeps setup output out of the returned text.
		out.reset();
		for (String line : lines) {
			server.run(line);
		}
		return out.toString();
	}

	private void assertSays(String expected, String... lines) {
		String said = run(lines);
		// The whole printed text becomes the failure message, so a failed check shows everything
		// the server said.
		assertTrue(said, said.contains(expected));
	}

	@Test
	public void enableMakesStorageAndLinksEconomyOnlyWhenProvided() throws Exception {
		assertTrue(new File("plugins/invcraft/Inventory").isDirectory());
		assertFalse(InventoryCraft.usingeconomy);
		// No Economy provider is registered without vault, so usingeconomy stays false; the
		// rebuilt server registers one and the flag must turn true.
		start(true);
		assertTrue(InventoryCraft.usingeconomy);
	}

	@Test
	public void loadinvSavesClearsAndGivesBack() {
		// The two items fill slots 0 and 1 in give order and are saved as inventory 1. Inventory 2
		// starts empty, and going back to 1 must restore both stacks in their slots.
		run("give alex DIAMOND 5", "give alex TORCH 12", "alex /loadinv 1");
		assertSays("[alex] current inv selected:2", "alex /loadinv 2");
		assertEquals("", run("inv alex"));
		assertSays("current inv selected:1", "alex /loadinv 1");
		assertEquals(String.format("0 DIAMOND x5%n1 TORCH x12%n"), run("inv alex"));
	}

	@Test
	public void loadinvChargesOnceForANewInventory() throws Exception {
		start(true);
		run("money alex 15");
		// Trace: the balance is 15, and the first switch to inventory 2 costs 10, leaving 5.
		// Switching between 1 and 2 again charges nothing. Inventory 3 would cost 10 while only 5
		// is left, so the switch is refused, the player stays on 2 and the balance is unchanged.
		assertSays("$10 has been deducted", "alex /loadinv 2");
		assertFalse(run("alex /loadinv 1", "alex /loadinv 2").contains("deducted"));
		assertSays("alex has 5.0", "money alex");
		assertSays("you dont have enough money!", "alex /loadinv 3");
		assertSays("current inv selected:2", "alex /loadinv 3");
		assertSays("alex has 5.0", "money alex");
	}

	@Test
	public void loadinvErrors() {
		run("give alex DIRT 3");
		// /loadinv 11 must leave alex on inventory 1 with the dirt still held.
		assertSays("current inv selected:1", "alex /loadinv 11");
		assertSays("DIRT x3", "inv alex");
		assertSays("please enter a number 1-10", "alex /loadinv 0");
		assertSays("Please enter a valid number", "alex /loadinv x");
	}

	@Test
	public void operatorSettingsAreObeyed() throws Exception {
		start(true);
		run("op admin", "money alex 100");
		// The price cannot be set for alex until alex has used /loadinv once.
		assertSays("username not found!", "admin /setinvp alex 40");
		run("alex /loadinv 1");
		assertSays("40 is set for alex's inventory price.", "admin /setinvp alex 40");
		assertSays("2 is set for alex's max inventories.", "admin /setinvm alex 2");
		assertSays("$40 has been deducted", "alex /loadinv 2");
		assertSays("current inv selected:2", "alex /loadinv 3");
		// A max of 0 is expected to lift the limit, so inventory 30 can be chosen. The bread given
		// there is saved when alex switches to 1, and it must come back on the return to 30.
		run("admin /setinvm alex 0");
		assertSays("current inv selected:30", "alex /loadinv 30");
		run("give alex BREAD 2", "alex /loadinv 1");
		assertSays("BREAD x2", "alex /loadinv 30", "inv alex");
	}

	@Test
	public void operatorCommandErrors() {
		run("op admin", "alex /loadinv 1");
		assertSays("enter a whole number", "admin /setinvm alex two");
		assertSays("/setinvp <username> <price>", "admin /setinvp alex");
		assertSays("/setinvm <username> <max>", "admin /setinvm alex");
		// For a non-op, setinvm is expected to return false, so the server prints the usage line
		// from plugin.yml under alex's name.
		assertSays("[alex] /setinvm <username> <max>", "alex /setinvm alex 1");
		// None of the failed op commands may change alex's limit, so inventory 2 must still be
		// allowed.
		assertSays("current inv selected:2", "alex /loadinv 2");
	}

	@Test
	public void disableSavesSettingsForTheNextEnable() throws Exception {
		run("op admin", "alex /loadinv 2", "admin /setinvm alex 3");
		// onDisable followed by a new start models a server restart. The max of 3 must be read
		// back, so 4 is refused and alex stays on 2.
		server.plugin.onDisable();
		start(false);
		assertSays("current inv selected:2", "alex /loadinv 4");
	}

	@Test
	public void inventoriesAreSavedAndLoadedByNumber() {
		InventoryCraft plugin = (InventoryCraft) server.plugin;
		Player p = server.player("alex");
		// Thirty-six slots match the stub PlayerInventory. Null slots must come back null, and an
		// inventory number that was never saved must load as 36 nulls.
		ItemStack[] first = new ItemStack[36];
		first[3] = new ItemStack(Material.DIAMOND_SWORD, 1, (short) 7);
		plugin.saveInventory(p, first, 1);
		assertArrayEquals(first, plugin.loadInventory(p, 1));
		assertArrayEquals(new ItemStack[36], plugin.loadInventory(p, 2));
	}

	@Test
	public void checkFileTogglesTheMarker() {
		InventoryCraft plugin = (InventoryCraft) server.plugin;
		Player p = server.player("alex");
		// Each call to checkFile is expected to toggle the marker, so the first call sets it and
		// the second clears it.
		plugin.checkFile(p);
		assertTrue(plugin.isInNeedOfInventoryLoading(p));
		plugin.checkFile(p);
		assertFalse(plugin.isInNeedOfInventoryLoading(p));
	}
}
