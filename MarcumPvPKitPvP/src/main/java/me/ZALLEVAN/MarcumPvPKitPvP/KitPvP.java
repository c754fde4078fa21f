/*
 * A Bukkit plugin that runs a credit-based PvP kit shop and keeps a map of named sign locations
 * across restarts. On enable it registers the listener and then calls loadConfig, which fills the
 * listener's loc map from signs.yml. On disable it writes that map back to the same file and saves
 * the main config. onCommand serves the kit, shop, credit, credits and pay commands. The shop and
 * credit commands keep each player's balance as a string under "Player.<name>" in the main config,
 * and change it only in memory until saveConfig runs.
 */
package me.ZALLEVAN.MarcumPvPKitPvP;

import java.io.File;
import java.io.IOException;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class KitPvP extends JavaPlugin {
	/**
	 * The listener is built together with the plugin, so onEnable registers the same instance
	 * whose loc map loadConfig fills and onDisable reads.
	 */
	public KitPvPListener kpl = new KitPvPListener(this);
	public final Metrics m = new Metrics(this); 
	Logger log = Logger.getLogger("Minecraft");

	/**
	 * copyDefaults(true) merges the defaults bundled with the plugin into the loaded config, and
	 * saveConfig writes the result, so every default key exists on disk before any command reads
	 * it.
	 */
	private void loadConfig(){
		FileConfiguration cfg = this.getConfig();
		cfg.options().copyDefaults(true);
		saveConfig();
		try {
			// If signs.yml cannot be read, the stack trace is printed and signsConfig keeps
			// whatever it held, so the loop below adds no signs and enabling carries on.
			this.signsConfig.load(file);		
		}catch (Exception e){
			e.printStackTrace();
		}
		// Only top-level keys are read (getKeys(false)), so each sign is one key whose value must
		// deserialize as a Location, or the cast below throws a ClassCastException.
		Set<String> keys = signsConfig.getKeys(false);
		for (String k:keys){
			Object value = this.signsConfig.get(k);
			// A key whose value is missing is skipped rather than put into the map as null.
			if (value != null)
				kpl.loc.put(k, (Location) value);
		}


	}
    /**
     * This iterator is made at construction, but onDisable replaces it with a fresh one before
     * use, so the map's state at construction does not matter.
     */
    Iterator<Map.Entry<String, Location>> it = kpl.loc.entrySet().iterator();
    Map.Entry<String, Location> pair;
    /**
     * This object is shared by loadConfig, which fills it from disk, and onDisable, which replaces
     * it before writing.
     */
    FileConfiguration signsConfig = new YamlConfiguration();
    File df = getDataFolder();
    /**
     * Path of the sign store: signs.yml inside the plugin's data folder, worked out once when the
     * plugin object is built.
     */
    File file = new File(df, "signs.yml");	

	@Override
	public void onEnable() {
	    PluginManager pm = Bukkit.getPluginManager();
	    // The listener is registered before loadConfig runs, so its map is still empty for the
	    // moment between the two calls.
	    pm.registerEvents(kpl, this);
		log.info("[Master-PvP] Plugin Has Been Enabled!");
		loadConfig();
	}

	@Override
	public void onDisable() {

	    // A fresh YamlConfiguration is used so that signs removed from the map since loading are
	    // dropped; the saved file holds exactly the map's current entries.
	    signsConfig = new YamlConfiguration();
	    it = kpl.loc.entrySet().iterator();
	    while (it.hasNext()) {
	        pair = it.next();
	        // Each entry is stored under its map key, which is the shape loadConfig expects when
	        // it reads the file back.
	        signsConfig.set(pair.getKey(),pair.getValue()); //save to config
	        }
	    try {
			// A failed write is only printed, so disabling still goes on to save the main config.
			signsConfig.save(file);
		} catch (IOException e) {
			e.printStackTrace();
		}		
		// This persists the balances that the shop and /pay changed in memory; /credit is the only
		// command that saves straight away.
		saveConfig();
		log.info("[Master-PvP] Plugin Has Been Disabled!");
	}

	/**
	 * Returning true tells Bukkit the command was handled, so no usage text follows; each branch
	 * sends its own messages.
	 */
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		// Every purchase parses the buyer's "Player.<name>" value and the price key with
		// Integer.valueOf, so both must hold integer strings or the command throws a
		// NumberFormatException.
		FileConfiguration config = this.getConfig();
		// Only a player can use these commands; any other sender, such as the console, is told so.
		if (!(sender instanceof Player)) {
			sender.sendMessage(ChatColor.DARK_RED + "Only Players Can Use This Command!");
			return true;
		}
		Player p = (Player)sender;

		// For /kitp, any argument count other than one lists the kits, and exactly one argument
		// names the kit to give.
		if (cmd.getName().equalsIgnoreCase("kitp")){
			if (args.length != 1){
				// Commas in the stored Kits.Names text are turned into spaces, so "Archer,Tank" is
				// shown as "Archer Tank".
				String classes = config.get("Kits.Names").toString().replaceAll(",", " ");
				p.sendMessage("[" + ChatColor.AQUA + "KitPvP" + ChatColor.WHITE + "] " + ChatColor.GRAY + "Kits : " + ChatColor.DARK_GRAY + classes);

			}else if (args.length == 1){
				m.giveKit(p, args[0]);
			}
		}else if (cmd.getName().equalsIgnoreCase("kitpvp")){
			if (args.length != 1){
				// Any argument count other than one prints the price list, read as strings from
				// the Item, Enchant and Potion sections of the config.
				p.sendMessage(ChatColor.BLUE + "Item:              " + ChatColor.GREEN + "Credits:" + "\n");
				p.sendMessage(ChatColor.BLUE + "Diamond Armor      " + ChatColor.GREEN + config.getString("Item.Diamondarmor") + "\n");
				p.sendMessage(ChatColor.BLUE + "Gold Armor         " + ChatColor.GREEN + config.getString("Item.Goldarmor") + "\n");
				p.sendMessage(ChatColor.BLUE + "Chain Armor        " + ChatColor.GREEN + config.getString("Item.Chainarmor") + "\n" +  "\n");
				p.sendMessage(ChatColor.GOLD + "Enchants:          " + ChatColor.GREEN + "Credits:" +  "\n");
				p.sendMessage(ChatColor.GOLD + "Protection I       " + ChatColor.GREEN + config.getString("Enchant.Prot1") + "\n");
				p.sendMessage(ChatColor.GOLD + "Protection II      " + ChatColor.GREEN + config.getString("Enchant.Prot2") + "\n");
				p.sendMessage(ChatColor.GOLD + "Protection III     " + ChatColor.GREEN + config.getString("Enchant.Prot3") + "\n");
				p.sendMessage(ChatColor.GOLD + "Protection IV      " + ChatColor.GREEN + config.getString("Enchant.Prot4") + "\n");
				p.sendMessage(ChatColor.GOLD + "Knockback I         " + ChatColor.GREEN + config.getString("Enchant.Knock1") + "\n");
				p.sendMessage(ChatColor.GOLD + "Fire Aspect I      " + ChatColor.GREEN + config.getString("Enchant.Fire1") + "\n" +  "\n");
				p.sendMessage(ChatColor.GRAY + "Potions:           " + ChatColor.GREEN + "Credits:" + "\n");
				p.sendMessage(ChatColor.GRAY + "Strength IV        " + ChatColor.GREEN + config.getString("Potion.StrengthIV") + "\n");
				p.sendMessage(ChatColor.GRAY + "Swiftness          " + ChatColor.GREEN + config.getString("Potion.Swift") + "\n" +  "\n");



			}else if (args.length == 1){

				// Every shop branch follows the same order: check balance >= price, hand over the
				// goods, subtract the price, then write the new balance back as a string. For
				// example, a balance of "100" with Item.Diamondarmor "60" gives the armor and
				// stores "40". A balance equal to the price is enough.
				if (args[0].equalsIgnoreCase("diamond")) {
					if (Integer.valueOf(config.getString("Player." + p.getName())) >= Integer.valueOf((String) config.get("Item.Diamondarmor"))){
						// Setting each armor slot replaces whatever the player wore there.
						p.getInventory().setBoots(new ItemStack(Material.DIAMOND_BOOTS));	
						p.getInventory().setChestplate(new ItemStack(Material.DIAMOND_CHESTPLATE));
						p.getInventory().setLeggings(new ItemStack(Material.DIAMOND_LEGGINGS));
						p.getInventory().setHelmet(new ItemStack(Material.DIAMOND_HELMET));
						int i = Integer.valueOf(config.getString("Player." + p.getName()));
						int amount = i - Integer.valueOf(config.getString("Item.Diamondarmor"));	
						// The new balance lives only in the in-memory config until saveConfig
						// runs, either in onDisable or during /credit.
						config.set("Player." + p.getName() , String.valueOf(amount));
						p.sendMessage(ChatColor.BLUE + "You Have Bought Diamond Armor. " + ChatColor.RED + "Your New Balance Is " + ChatColor.GREEN + config.getString("Player." + p.getName()));
					}else{
						p.sendMessage(ChatColor.YELLOW + "This Item Costs " + ChatColor.RED + " " + config.getString("Item.Diamondarmor") + ChatColor.YELLOW + " And You Only Have " + ChatColor.RED + config.getString("Player." + p.getName()));				  
					}
				}else if (args[0].equalsIgnoreCase("gold")){
					if (Integer.valueOf(config.getString("Player." + p.getName())) >= Integer.valueOf(config.getString("Item.Goldarmor"))){
						p.getInventory().setBoots(new ItemStack(Material.GOLD_BOOTS));	
						p.getInventory().setChestplate(new ItemStack(Material.GOLD_CHESTPLATE));
						p.getInventory().setLeggings(new ItemStack(Material.GOLD_LEGGINGS));
						p.getInventory().setHelmet(new ItemStack(Material.GOLD_HELMET));
						int i = Integer.valueOf(config.getString("Player." + p.getName()));
						int amount = i - Integer.valueOf(config.getString("Item.Goldarmor"));
						config.set("Player." + p.getName() , String.valueOf(amount));
						p.sendMessage(ChatColor.BLUE + "You Have Bought Gold Armor. " + ChatColor.RED + "Your New Balance Is " + ChatColor.GREEN + config.getString("Player." + p.getName()));
					}else{
						p.sendMessage(ChatColor.YELLOW + "This Item Costs " + ChatColor.RED + " " + config.getString("Item.Goldarmor") + ChatColor.YELLOW + " And You Only Have " + ChatColor.RED + config.getString("Player." + p.getName()));						  
					}
				}else if (args[0].equalsIgnoreCase("chain")){
					if (Integer.valueOf(config.getString("Player." + p.getName())) >= Integer.valueOf(config.getString("Item.Chainarmor"))){
						p.getInventory().setBoots(new ItemStack(Material.CHAINMAIL_BOOTS));	
						p.getInventory().setLeggings(new ItemStack(Material.CHAINMAIL_LEGGINGS));
						p.getInventory().setChestplate(new ItemStack(Material.CHAINMAIL_CHESTPLATE));
						p.getInventory().setHelmet(new ItemStack(Material.CHAINMAIL_HELMET));
						int i = Integer.valueOf(config.getString("Player." + p.getName()));
						int amount = i - Integer.valueOf(config.getString("Item.Chainarmor"));	
						config.set("Player." + p.getName() , String.valueOf(amount));
						p.sendMessage(ChatColor.BLUE + "You Have Bought Chain Mail Armor. " + ChatColor.RED + "Your New Balance Is " + ChatColor.GREEN + config.getString("Player." + p.getName()));
					}else{
						p.sendMessage(ChatColor.YELLOW + "This Item Costs " + ChatColor.RED + " " + config.getString("Item.Chainarmor") + ChatColor.YELLOW + " And You Only Have " + ChatColor.RED + config.getString("Player." + p.getName()));						  
					}
				}else if (args[0].equalsIgnoreCase("protection1")){
					if (Integer.valueOf(config.getString("Player." + p.getName())) >= Integer.valueOf(config.getString("Enchant.Prot1"))){
						// The enchantment goes on the item in hand before any credits are taken.
						// If ItemStack.addEnchantment rejects the item or level and throws, the
						// balance is left as it was.
						p.getItemInHand().addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 1);
						int i = Integer.valueOf(config.getString("Player." + p.getName()));
						int amount = i - Integer.valueOf(config.getString("Enchant.Prot1"));	
						config.set("Player." + p.getName() , String.valueOf(amount));
						p.sendMessage(ChatColor.BLUE + "You Have Bought Protection I Enchantment. " + ChatColor.RED + "Your New Balance Is " + ChatColor.GREEN + config.getString("Player." + p.getName()));
					}else{
						p.sendMessage(ChatColor.YELLOW + "This Item Costs " + ChatColor.RED + " " + config.getString("Enchant.Prot1") + ChatColor.YELLOW + " And You Only Have " + ChatColor.RED + config.getString("Player." + p.getName()));						  
					}
				}else if (args[0].equalsIgnoreCase("protection2")){
					if (Integer.valueOf(config.getString("Player." + p.getName())) >= Integer.valueOf(config.getString("Enchant.Prot2"))){
						p.getItemInHand().addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 2);
						int i = Integer.valueOf(config.getString("Player." + p.getName()));
						int amount = i - Integer.valueOf(config.getString("Enchant.Prot2"));	
						config.set("Player." + p.getName() , String.valueOf(amount));
						p.sendMessage(ChatColor.BLUE + "You Have Bought Protection II Enchantment. " + ChatColor.RED + "Your New Balance Is " + ChatColor.GREEN + config.getString("Player." + p.getName()));
					}else{
						p.sendMessage(ChatColor.YELLOW + "This Item Costs " + ChatColor.RED + " " + config.getString("Enchant.Prot2") + ChatColor.YELLOW + " And You Only Have " + ChatColor.RED + config.getString("Player." + p.getName()));						  
					}
				}else if (args[0].equalsIgnoreCase("protection3")){
					if (Integer.valueOf(config.getString("Player." + p.getName())) >= Integer.valueOf(config.getString("Enchant.Prot3"))){
						p.getItemInHand().addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 3);
						int i = Integer.valueOf(config.getString("Player." + p.getName()));
						int amount = i - Integer.valueOf(config.getString("Enchant.Prot3"));	
						config.set("Player." + p.getName() , String.valueOf(amount));
						p.sendMessage(ChatColor.BLUE + "You Have Bought Protection III Enchantment. " + ChatColor.RED + "Your New Balance Is " + ChatColor.GREEN + config.getString("Player." + p.getName()));
					}else{
						p.sendMessage(ChatColor.YELLOW + "This Item Costs " + ChatColor.RED + " " + config.getString("Enchant.Prot3") + ChatColor.YELLOW + " And You Only Have " + ChatColor.RED + config.getString("Player." + p.getName()));						  
					}
				}else if (args[0].equalsIgnoreCase("protection4")){
					if (Integer.valueOf(config.getString("Player." + p.getName())) >= Integer.valueOf(config.getString("Enchant.Prot4"))){
						p.getItemInHand().addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 4);
						int i = Integer.valueOf(config.getString("Player." + p.getName()));
						int amount = i - Integer.valueOf(config.getString("Enchant.Prot4"));	
						config.set("Player." + p.getName() , String.valueOf(amount));
						p.sendMessage(ChatColor.BLUE + "You Have Bought Protection IV Enchantment. " + ChatColor.RED + "Your New Balance Is " + ChatColor.GREEN + config.getString("Player." + p.getName()));
					}else{
						p.sendMessage(ChatColor.YELLOW + "This Item Costs " + ChatColor.RED + " " + config.getString("Enchant.Prot4") + ChatColor.YELLOW + " And You Only Have " + ChatColor.RED + config.getString("Player." + p.getName()));						  
					}
				}else if (args[0].equalsIgnoreCase("knockback1")){
					if (Integer.valueOf(config.getString("Player." + p.getName())) >= Integer.valueOf(config.getString("Enchant.Knock1"))){
						p.getItemInHand().addEnchantment(Enchantment.KNOCKBACK, 1);
						int i = Integer.valueOf(config.getString("Player." + p.getName()));
						int amount = i - Integer.valueOf(config.getString("Enchant.Knock1"));	
						config.set("Player." + p.getName() , String.valueOf(amount));
						p.sendMessage(ChatColor.BLUE + "You Have Bought Knockback I Enchantment. " + ChatColor.RED + "Your New Balance Is " + ChatColor.GREEN + config.getString("Player." + p.getName()));
					}else{
						p.sendMessage(ChatColor.YELLOW + "This Item Costs " + ChatColor.RED + " " + config.getString("Enchant.Knock1") + ChatColor.YELLOW + " And You Only Have " + ChatColor.RED + config.getString("Player." + p.getName()));					  
					}
				}else if (args[0].equalsIgnoreCase("fireaspect1")){
					if (Integer.valueOf(config.getString("Player." + p.getName())) >= Integer.valueOf(config.getString("Enchant.Fire1"))){
						p.getItemInHand().addEnchantment(Enchantment.FIRE_ASPECT, 1);
						int i = Integer.valueOf(config.getString("Player." + p.getName()));
						int amount = i - Integer.valueOf(config.getString("Enchant.Fire1"));	
						config.set("Player." + p.getName() , String.valueOf(amount));
						p.sendMessage(ChatColor.BLUE + "You Have Bought Fire Aspect I Enchantment. " + ChatColor.RED + "Your New Balance Is " + ChatColor.GREEN + config.getString("Player." + p.getName()));
					}else{
						p.sendMessage(ChatColor.YELLOW + "This Item Costs " + ChatColor.RED + " " + config.getString("Enchant.Fire1") + ChatColor.YELLOW + " And You Only Have " + ChatColor.RED + config.getString("Player." + p.getName()));					  
					}
				}else if (args[0].equalsIgnoreCase("strength4")){
					if (Integer.valueOf(config.getString("Player." + p.getName())) >= Integer.valueOf(config.getString("Potion.StrengthIV"))){
						// Potion amplifiers count from zero, so 3 gives Strength IV. A duration of
						// Integer.MAX_VALUE ticks does not run out in practice, and true forces
						// any existing effect of the same type to be replaced.
						p.addPotionEffect(new PotionEffect(PotionEffectType.INCREASE_DAMAGE, Integer.MAX_VALUE, 3), true);
						int i = Integer.valueOf(config.getString("Player." + p.getName()));
						int amount = i - Integer.valueOf(config.getString("Potion.StrengthIV"));	
						config.set("Player." + p.getName() , String.valueOf(amount));
					}else{
						p.sendMessage(ChatColor.YELLOW + "This Item Costs " + ChatColor.RED + " " + config.getString("Potion.StrengthIV") + ChatColor.YELLOW + " And You Only Have " + ChatColor.RED + config.getString("Player." + p.getName()));					  
					}
				}else if (args[0].equalsIgnoreCase("swiftness")){
					if (Integer.valueOf(config.getString("Player." + p.getName())) >= Integer.valueOf(config.getString("Potion.Swift"))){
						// An amplifier of 0 gives Swiftness at level I. The price is taken the
						// same way as in the Strength branch above.
						p.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, Integer.MAX_VALUE, 0), true);
						int i = Integer.valueOf(config.getString("Player." + p.getName()));
						int amount = i - Integer.valueOf(config.getString("Potion.Swift"));
						config.set("Player." + p.getName() , String.valueOf(amount));
					}else{
						p.sendMessage(ChatColor.YELLOW + "This Item Costs " + ChatColor.RED + " " + config.getString("Potion.Swift") + ChatColor.YELLOW + " And You Only Have " + ChatColor.RED + config.getString("Player." + p.getName()));					  
					}
				}else{
					// Item names are matched without regard to case, so "DIAMOND" and "diamond"
					// pick the same branch.
					p.sendMessage(ChatColor.DARK_RED + "The Item Specified Doesn't Exist!");
				}
			}	
		}else if (cmd.getName().equalsIgnoreCase("credit")){
			// /credit is guarded by the fixed node kitpvp.credit, whereas the credits and pay
			// commands read their permission nodes from the config.
			if (p.hasPermission("kitpvp.credit")){
				if (args.length != 2){
					p.sendMessage(ChatColor.DARK_RED + "Wrong Usage. Try /credit (Player) (Ammount)");
				}else{
					// Bukkit.getPlayer looks only among online players and returns null when none
					// matches.
					Player e = Bukkit.getPlayer(args[0]);
					if (e == null){
						p.sendMessage(ChatColor.DARK_RED + "Player Not Found!");
					}else if (config.getString("Player." + e.getName()) == null){
						// A player with no profile gets one with a balance of "30", and the amount
						// given in the command is not added in this call. For example, /credit Bob
						// 20 on a new Bob leaves him at 30.
						config.set("Player." + e.getName() , "30");
						p.sendMessage(ChatColor.RED + "The Player Specified Doesn't Exist So A New Profile Was Created For Him!");	
					}else{	
						int i = Integer.valueOf(config.getString("Player." + e.getName()));
						// The amount is parsed from the second argument, so a balance of "30" with
						// /credit Bob 20 becomes "50". Text that is not a number throws a
						// NumberFormatException.
						int amount = i + Integer.valueOf(args[1]);
						config.set("Player." + e.getName() , String.valueOf(amount));
						// Saving right away writes the credit to disk. reloadConfig then reloads
						// the config from that file, so the next getConfig call sees what was just
						// written.
						saveConfig();
						reloadConfig();
						p.sendMessage(ChatColor.GREEN + "Player Was Successfully Credited " + args[1] + " Credits!");
						e.sendMessage(ChatColor.BLUE + "You Have Been Credited " + args[1] + " By " + p.getName());
					}
				}
			}
		}else if (cmd.getName().equalsIgnoreCase("credits")){
			// With any argument count other than one, the sender sees their own balance; with
			// exactly one, the argument names the online player to look up.
			if (args.length != 1){
				// The permission node is not fixed in the code but read from the config key
				// Permissions.Credits.Self.
				if (p.hasPermission(config.getString("Permissions.Credits.Self"))){
					p.sendMessage(ChatColor.GREEN + "Your Current Credit Count Is " + String.valueOf(m.getPlayerCredits(p)));
				}else{
					p.sendMessage(ChatColor.DARK_RED + "You Do Not Have Permission To List Your Credits!");
				}	
			}else{
				if (p.hasPermission(config.getString("Permissions.Credits.Self"))){
					Player t = Bukkit.getPlayer(args[0]);
					if (t != null){
						// The balance is converted to text here only for the message; the stored
						// value is not changed.
						String s = String.valueOf(m.getPlayerCredits(t));
						p.sendMessage(ChatColor.BLUE + "The Credit Count For Player " + t.getName() + " Is " + s);
					}else{
						p.sendMessage(ChatColor.DARK_RED + "Player Not Found.");
					}
				}else{
					p.sendMessage(ChatColor.DARK_RED + "You Do Not Have Permission To List Other Players' Credits!");
				}
			}
		}else if (cmd.getName().equalsIgnoreCase("pay")){
			// The node needed to pay is read from the config key Permissions.Pay.
			if (p.hasPermission(config.getString("Permissions.Pay"))){
				if (args.length != 2){
					p.sendMessage(ChatColor.DARK_RED + "Incorect Usage. Use /pay (Player) (Credits)");
				}else{
					// The amount is parsed before the target is looked up, so text that is not a
					// number throws even when the named player is offline.
					int i = Integer.valueOf(args[1]);
					Player t = Bukkit.getPlayer(args[0]);
					if (t != null){
						// Zero and negative amounts are refused so that a payment can only move
						// credits from the sender to the target. For example, /pay Bob -5 is
						// rejected here.
						if (i <= 0){
							p.sendMessage(ChatColor.DARK_RED + "The Amount Must Be Greater Than Zero!");
						}else if (m.getPlayerCredits(p) < i){
							p.sendMessage(ChatColor.YELLOW + "You Tried To Pay " + ChatColor.RED + String.valueOf(i) + ChatColor.YELLOW + " But You Only Have " + ChatColor.RED + String.valueOf(m.getPlayerCredits(p)));
						}else{
							// The amount is deducted from the payer before it is added to the
							// target, and both steps pass the same already-checked amount i.
							m.deductCredits(p, i);
							m.addCredits(t, i);
							p.sendMessage(ChatColor.GREEN + "You Have Payed " + t.getName() + " " + String.valueOf(i) + " Credits");
							t.sendMessage(ChatColor.BLUE + p.getName() + " Has Payed You " + String.valueOf(i) + " Credits");
						}
					}else{
						p.sendMessage(ChatColor.DARK_RED + "Player Not Found!");
					}
				}
			}else{
				p.sendMessage(ChatColor.DARK_RED + "You Do Not Have Permission To Pay Other Players!");
			}
		}

		// Every path returns true, so Bukkit never prints the command's usage text and the only
		// feedback is the messages each branch sends.
		return true;
	}

}
