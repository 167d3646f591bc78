package net.lanrarex.invcraft;

import couk.Adamki11s.IO.Objects.SyncObjectIO;
import couk.Adamki11s.IO.Serializable.SyncInventory;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.logging.Logger;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;

public class InventoryCraft extends JavaPlugin {

	//overall inventory storage
	private File mainDir = new File("plugins/invcraft");
	/**
	 * Same directory as the hardcoded "plugins/invcraft/Inventory/" paths below, so the two must
	 * stay in step.
	 */
	private File inventoryRoot = new File(mainDir + File.separator + "Inventory");
	
	// set vault
	public static Economy economy = null;
	/**
	 * Set to true only in onEnable, and only when a Vault Economy provider was found.
	 */
	public static boolean usingeconomy = false;
	
	// minecraft logger
	Logger logger = Logger.getLogger("Minecraft");
	
	/**
	 * One entry per player, matched by name ignoring case. Written to users.dat on disable and
	 * read back on enable.
	 */
	ArrayList<User> users = new ArrayList<User>();
	
	public void onEnable(){
		
		// check and create directories for inv storage
		if(!inventoryRoot.exists()){inventoryRoot.mkdirs(); }
		
		// startup messages
		logger.info("[Invcraft] starting...");
		logger.info("[Invcraft] please note:");
		logger.info("[Invcraft] the inventory saving is from jdoe's coding");
		logger.info("[Invcraft] thank you jdoe! :D");
		
		
		// vault economy system
		if(setupEconomy()){
			logger.info("[Invcraft] vault linked");
			usingeconomy = true;
		}
		else{
			logger.info("[Invcraft] cannot find vault");
			logger.info("[Invcraft] not using economy");
		}
		
		//load usernames max inv
		File f = new File("plugins/invcraft/Inventory/users.dat");
		FileInputStream fis = null;
		ObjectInputStream in = null;
		
		//load saved users
		if (f.exists()){
			try {
				fis = new FileInputStream(f.toString());
				in = new ObjectInputStream(fis);
				// Replaces the empty list only if the read succeeds. On any exception the stack
				// trace is printed and the empty list is kept.
				users = (ArrayList<User>) in.readObject();
				in.close();
				fis.close();

			} catch (Exception d) {
				d.printStackTrace();
			}
		}
		 
		
		
	}
	
	@SuppressWarnings("unused")
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args)
	{
		
	//load up chosen USER INV
		if (cmd.getName().equalsIgnoreCase("loadinv")){
			
			// -1 means the sender has no User entry yet.
			int u = -1;
			
			// Assumes the sender is a player; any other sender fails this cast.
			Player p = (Player) sender;
			
			// If args is empty or args[0] is not a number, the message is sent but arg stays 1, so
			// slot 1 is still selected.
			int arg = 1;
			
			try {
				arg = Integer.parseInt(args[0]);
			} catch (Exception e) {
				sender.sendMessage("Please enter a valid number");
			}

			if (arg > 0){
				for (User user : users){
					if (user.username.equalsIgnoreCase(sender.getName())){
						u = users.indexOf(user);
						break;
					}
				}
				// First use adds a User with the defaults: max 10, price 10, current 1.
				if (u == -1){
					users.add(new User());
					users.get(users.size() - 1).username = p.getName();
					u = users.size() - 1;
				}
				
				if(arg <= users.get(u).max){		
					
					File f = new File("plugins/invcraft/Inventory/" + p.getName() + arg + ".inv");
					
					// Save must come before load. If arg equals current, the contents are written
					// and then read back from the same file.
					if (f.exists() || arg == users.get(u).current){
						saveInventory(p, p.getInventory().getContents(), users.get(u).current);	// save current inv
						p.getInventory().setContents(loadInventory(p, arg));	// load up previous inv
						users.get(u).current = arg;
					}
					else if (usingeconomy && arg != 1 && users.get(u).price > InventoryCraft.economy.getBalance(p.getName())){sender.sendMessage(ChatColor.DARK_GREEN + "you dont have enough money!");}
					else{	// new inventory
						// A new slot is saved and cleared before the charge. current moves to arg
						// even if the withdrawal is skipped.
						saveInventory(p, p.getInventory().getContents(), users.get(u).current);	// save current inv					
						p.getInventory().clear();		//clear current inv
						
						users.get(u).current = arg;
						
						// ECONOMY
						if (usingeconomy) {
							if (users.get(u).price <= InventoryCraft.economy.getBalance(p.getName())){
								// Slot 1 is always free.
								if(arg!=1){
									InventoryCraft.economy.withdrawPlayer(p.getName(), users.get(u).price);
									sender.sendMessage(ChatColor.DARK_GREEN + "$" + users.get(u).price + ChatColor.BLUE + " has been deducted from your account");
								}
							}
							else {sender.sendMessage(ChatColor.DARK_GREEN + "you dont have enough money!");}
						}
						
						
					
					}
				
					
				}
				else if(users.get(u).max == 0){
					
					File f = new File("plugins/invcraft/Inventory/" + p.getName() + arg + ".inv");
					if (f.exists() || arg == users.get(u).current){
						saveInventory(p, p.getInventory().getContents(), users.get(u).current);	// save current inv
						p.getInventory().setContents(loadInventory(p, arg));	// load up prev inv
						users.get(u).current = arg;
					}
					else if (usingeconomy && arg != 1 && users.get(u).price > InventoryCraft.economy.getBalance(p.getName())){sender.sendMessage(ChatColor.DARK_GREEN + "you dont have enough money!");}
					else{	// new inventory
						saveInventory(p, p.getInventory().getContents(), users.get(u).current);	// save current inv
						p.getInventory().clear();		//clear current inv
						
						users.get(u).current = arg;
						
						// ECONOMY
						if (usingeconomy) {
							if (users.get(u).price <= InventoryCraft.economy.getBalance(p.getName())){
								if(arg!=1){
									InventoryCraft.economy.withdrawPlayer(p.getName(), users.get(u).price);
									sender.sendMessage(ChatColor.DARK_GREEN + "$" + users.get(u).price + ChatColor.BLUE + " has been deducted from your account");
								}
							}
							else {sender.sendMessage(ChatColor.DARK_GREEN + "you dont have enough money!");}
						}
					
					}
					
				}
				
				
				sender.sendMessage(ChatColor.DARK_PURPLE + "current inv selected:" + users.get(u).current);
				return true;
			}
			else{
				// the user has not been looked up yet here, so fall back to the default max
				sender.sendMessage(ChatColor.DARK_RED + "please enter a number 1-" + (u == -1 ? new User().max : users.get(u).max));
				return true;
			}

			
		}
		
	// ADMIN : SET PRICE
		if (cmd.getName().equalsIgnoreCase("setinvp") && sender.isOp()){
			
			// Only ops get here. For anyone else the command falls through to return false.
			if(args.length >= 2){
				boolean found = false;
				int ind = 0;
				// There is no break, so if several names match, the last one wins.
				for (User q : users){
					if(q.username.equalsIgnoreCase(args[0])){
						found = true; 
						ind = users.indexOf(q);
					}
				}
				if(found == false){ sender.sendMessage(ChatColor.RED + "username not found!"); return true; }
				try {
					// If parsing fails, the old price is kept.
					users.get(ind).price = Integer.parseInt(args[1]);
					sender.sendMessage(ChatColor.DARK_GREEN + args[1] + ChatColor.DARK_BLUE + " is set for " + ChatColor.GOLD + args[0] 
							+ "'s " + ChatColor.DARK_BLUE + "inventory price.");
					return true;
				} catch (Exception l){
					sender.sendMessage(ChatColor.DARK_RED +"enter a whole number");
					return true;
				}
			}
			else {
				sender.sendMessage(ChatColor.RED +"/setinvp <username> <price>");
				return true;
			}
			
		}
	
	// ADMIN : SET MAX INVENTORY
		if (cmd.getName().equalsIgnoreCase("setinvm") && sender.isOp()){
			
			if(args.length >= 2){
				boolean found = false;
				int ind = 0;
				for (User q : users){
					if(q.username.equalsIgnoreCase(args[0])){
						found = true; 
						ind = users.indexOf(q);
					}
				}
				if(found == false){ sender.sendMessage(ChatColor.RED + "username not found!"); return true; }
				try {
					// 0 removes the slot limit in loadinv.
					users.get(ind).max = Integer.parseInt(args[1]);
					sender.sendMessage(ChatColor.RED + args[1] + ChatColor.DARK_BLUE + " is set for " + ChatColor.GOLD + args[0] 
							+ "'s " + ChatColor.DARK_BLUE + "max inventories.");
					return true;
				} catch (Exception l){
					sender.sendMessage(ChatColor.DARK_RED +"enter a whole number");
					return true;
				}
			}
			else {
				sender.sendMessage(ChatColor.RED +"/setinvm <username> <max>");
				return true;
			}
			
		}
		
		
		return false;
		
	}
	
	
	
    /**
     * The file name is the player name followed by the number. For example, Steve and slot 3 give
     * plugins/invcraft/Inventory/Steve3.inv.
     */
    public void saveInventory(final Player p, final ItemStack[] iss, int num){
    	//get what inventory slot
    	File f = new File("plugins/invcraft/Inventory/" + p.getName() + num + ".inv");
        SyncObjectIO stream = new SyncObjectIO(f);
        SyncInventory si = new SyncInventory(iss);
        BukkitData bd = new BukkitData(si);
        stream.add("BukkitData", bd);
        stream.write();
    }
	
	public ItemStack[] loadInventory(final Player p, int num){
		File f = new File(inventoryRoot + File.separator + p.getName() + num + ".inv");
		// Returned as is (36 nulls) when the "BukkitData" tag is absent.
		ItemStack[] invent = new ItemStack[36];
		SyncObjectIO stream = new SyncObjectIO(f);
		stream.read();
		if(stream.doesObjectExist("BukkitData")){
			BukkitData bd = (BukkitData) stream.getObject("BukkitData");
			invent = bd.getContents();
		} else {
			System.out.println("Fatal! Could not find an object with tag : BukkitData");
		}
		return invent;
	}
	
	
	/**
	 * Checks the unnumbered file name+".inv", not any slot file.
	 */
	public boolean isInNeedOfInventoryLoading(Player p){
		File tmp = new File(inventoryRoot + File.separator + p.getName() + ".inv");
		if(tmp.exists()){ return true; }else {
			return false;
		}
	}
	
	/**
	 * Toggles the marker file: deletes it if present, creates it otherwise.
	 */
	public void checkFile(Player p){
		File tmp = new File(inventoryRoot + File.separator + p.getName() + ".inv");
		if(tmp.exists()){
			tmp.delete();
		} else {
			try {
				tmp.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	
	public void onDisable(){
		
		FileOutputStream fos = null;
		ObjectOutputStream out = null;
		
		
		logger.info("[Invcraft] disabled!");
		try
        {
      // Overwrites users.dat. onEnable reads this file back.
      fos = new FileOutputStream("plugins/invcraft/Inventory/users.dat");
      out = new ObjectOutputStream(fos);
      out.writeObject(users);
      out.close();
      fos.close();
        }
        catch(Exception d)
        {
       d.printStackTrace();

        }
		
	}
	
	
	
	 /**
	  * economy stays null when no provider is registered, so this returns false.
	  */
	 private Boolean setupEconomy() {
	        RegisteredServiceProvider<Economy> economyProvider = getServer().getServicesManager().getRegistration(net.milkbowl.vault.economy.Economy.class);
	        if (economyProvider != null) {
	            economy = economyProvider.getProvider();
	        }
	        return (economy != null);
	    }
	
	
}
