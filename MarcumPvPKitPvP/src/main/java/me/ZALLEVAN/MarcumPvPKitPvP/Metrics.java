/*
 * Reads and changes credit balances and gives kits, all through the config of a plugin instance
 * kept in a static field that the constructor sets, so a Metrics must be built before any method
 * is used. Balances sit under "Player.<name>"; the add and deduct methods store an int where the
 * listener stores strings. None of the methods save the config.
 */
package me.ZALLEVAN.MarcumPvPKitPvP;

import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class Metrics {
	
	public static KitPvP plugin;
	
	public Metrics(KitPvP instance){
		Metrics.plugin = instance;
	}
	
	public int getPlayerCredits(Player player){
		
		// Integer.valueOf throws NumberFormatException when the entry is missing or not numeric,
		// so the balance must be seeded first.
		int playerCredits = Integer.valueOf(plugin.getConfig().getString("Player." + player.getName()));
		return playerCredits;
	}
	
	public void deductCredits(Player player, int amount){
		int oldAmount = Integer.valueOf(plugin.getConfig().getString("Player." + player.getName()));
		// No lower bound is applied, so deducting 5 from 3 stores -2.
		int newAmount = oldAmount - amount;
		
		plugin.getConfig().set("Player." + player.getName(), newAmount);
	}
	
	public void addCredits(Player player, int amount){
		int oldAmount = Integer.valueOf(plugin.getConfig().getString("Player." + player.getName()));
		int newAmount = oldAmount + amount;
		
		plugin.getConfig().set("Player." + player.getName(), newAmount);
	}
	
	@SuppressWarnings("deprecation")
	public void giveKit(Player player, String kitName){
		FileConfiguration c = plugin.getConfig();
		
		// A kit exists when Kits.<name>.Items has a value, and its required node name is read from
		// Kits.<name>.Permission.
		if(c.getString("Kits." + kitName + ".Items") != null) {
			if(player.hasPermission(c.getString("Kits." + kitName + ".Permission"))) {
				player.getInventory().clear();
				try {
					String items = c.getString("Kits." + kitName +".Items");
					String[] indiItems = items.split(",");
					// The list uses the same id-amount format as the respawn kits, for example
					// "1-64". A bad entry is caught below after the inventory has already been
					// cleared.
					for(String a : indiItems){
						String[] trueItemArray = a.split("-");
						ItemStack item = new ItemStack(Integer.valueOf(trueItemArray[0]), Integer.valueOf(trueItemArray[1]));
						player.getInventory().addItem(item);
					}

					player.updateInventory();
					player.sendMessage(ChatColor.GREEN + "You Have Successfully Been Given Kit " + kitName);
					return;
				}catch (Exception e){
					e.printStackTrace();
				}
			}else{
				player.sendMessage(ChatColor.DARK_RED + "You Don't Have Permission For Kit " + kitName);
			}
		}else{
			player.sendMessage(ChatColor.DARK_RED + "The Kit " + kitName + " Does Not Exist!");
		}
	}
}
