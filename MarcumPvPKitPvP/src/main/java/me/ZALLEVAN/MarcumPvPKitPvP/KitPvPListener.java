/*
 * Reacts to server events for a kit PvP game mode, keeping a credit balance per player and a set
 * of kit signs. Balances live in the plugin config under "Player.<name>" as numeric strings. The
 * join, quit, kill and inventory-click handlers each seed a missing balance with "30" and save
 * before anything reads it, and kills move credits from victim to killer. Sign creation records a
 * kit sign's block location in the shared map loc, which the interact and break handlers consult
 * before handing out a kit through giveKit on plugin.m or guarding removal. Respawn clears the
 * inventory and refills it from a kit chosen by permission tier.
 */
package me.ZALLEVAN.MarcumPvPKitPvP;

import java.util.HashMap;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.block.Sign;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.entity.ItemSpawnEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.ItemStack;

public class KitPvPListener implements Listener{
	
/**
 * Plugin instance whose config supplies the server name, balances, kit lists and permission node
 * names; it is set once in the constructor.
 */
public final KitPvP plugin;
	
	public KitPvPListener(KitPvP instance) {
		plugin = instance;
	}
	/**
	 * Kit sign locations keyed by kit name. Because the key is the kit name, a second sign created
	 * for the same kit replaces the earlier location, and that earlier sign then no longer
	 * matches.
	 */
	public HashMap<String, Location> loc = new HashMap<String, Location>();
	
	@EventHandler
	public void onPlayerJoin(PlayerJoinEvent event){
		Player player = event.getPlayer();
		FileConfiguration c = this.plugin.getConfig();
		
		// hasPlayedBefore is false only on a player's first join, which selects the first-time
		// greeting.
		if(!player.hasPlayedBefore()){
			event.setJoinMessage(ChatColor.AQUA + "Welcome " + ChatColor.RED + player.getName() + ChatColor.AQUA + " To " + ChatColor.GRAY + plugin.getConfig().getString("Server.Name") + ChatColor.AQUA + "!");
		}else{
			event.setJoinMessage(ChatColor.BLUE + "Welcome Back, " + ChatColor.WHITE + player.getName() + " " + ChatColor.BLUE + "To " + plugin.getConfig().getString("Server.Name") + "!");
		}
		
		//Credit Bank Start
		if(c.getString("Player." + player.getName()) == null){
			// A missing entry means the player has no balance yet, so 30 credits are stored as a
			// string and the config is saved at once.
			c.set("Player." + player.getName(), "30");
			this.plugin.saveConfig();
		}
		//Credit Bank End
		
	}
	
	@EventHandler
	public void onPlayerLeave(PlayerQuitEvent event){
		FileConfiguration c = this.plugin.getConfig();
		Player player = event.getPlayer();
		event.setQuitMessage(ChatColor.GOLD + "See You Later " + ChatColor.BLUE + player.getName() + ChatColor.GOLD + "!");
		
		//Credit Bank Start
		if(c.getString("Player." + player.getName()) == null){
			// This is the same seeding as on join, for a player whose entry is still absent when
			// leaving.
			c.set("Player." + player.getName(), "30");
			this.plugin.saveConfig();
		}
		//Credit Bank End
		
	}
	
	@EventHandler
	public void onPlayerKill(PlayerDeathEvent event){
		// Deaths not caused by a player have no killer
		if(event.getEntity().getKiller() == null){
			return;
		}
		// k is the killing player and p is the victim.
		Player k = event.getEntity().getKiller().getPlayer();
		Player p = event.getEntity();
		FileConfiguration c = this.plugin.getConfig();
		
		//Credit Bank Start
		if(c.getString("Player." + k.getName()) == null){
			// Both parties are seeded first so that the Integer.valueOf parses below always find a
			// value.
			c.set("Player." + k.getName(), "30");
			this.plugin.saveConfig();
		}
		if(c.getString("Player." + p.getName()) == null){
			c.set("Player." + p.getName(), "30");
			this.plugin.saveConfig();
		}
			
			// The killer gains 18 credits, so a fresh balance of 30 becomes 48. It is stored back
			// as a string by concatenating with an empty string.
			int oldAmount1 = Integer.valueOf(c.getString("Player." + k.getName()));
			int amount1 = 18;
			int newAmount1 = oldAmount1 + amount1;
			
			c.set("Player." + k.getName(), "" + newAmount1);
			k.sendMessage(ChatColor.YELLOW + "You Killed " + ChatColor.AQUA + p.getName() + ChatColor.YELLOW + " And Recieved 18 Credits " + ChatColor.AQUA + "Your New Balance Is " + ChatColor.GREEN + c.getString("Player." + k.getName()));
			
			// The victim loses 2 credits, so 30 becomes 28. No lower bound is applied, so a
			// balance of 1 becomes -1.
			int oldAmount2 = Integer.valueOf(c.getString("Player." + p.getName()));
			int amount2 = 2;
			int newAmount2 = oldAmount2 - amount2;
			
			c.set("Player." + p.getName(), "" + newAmount2);
			p.sendMessage(ChatColor.AQUA + "You Were Killed By " + ChatColor.YELLOW + k.getName() + ChatColor.AQUA + " And Lost 2 Credits!");
		//Credit Bank End
		
	}
	
	@EventHandler
	public void onInvClick(InventoryClickEvent event){
		Player player = (Player) event.getWhoClicked();
		FileConfiguration c = this.plugin.getConfig();
		
		//Credit Bank Start
		if(c.getString("Player." + player.getName()) == null){
			// Seeds the clicking player's balance, the same way as on join.
			c.set("Player." + player.getName(), "30");
			this.plugin.saveConfig();
		}
		//Credit Bank End
		
		if(event.isLeftClick()){
			// The click passes if the player holds the node named by ArmorRemove.Bypass or the
			// slot is not an armor slot; otherwise it is cancelled, which keeps armor in place. If
			// the key is absent, String.valueOf turns null into the text "null", and that text is
			// checked as the node name. Clicks that are none of left, right or shift, such as
			// number-key swaps, match no branch and are left as they are.
			if(player.hasPermission(String.valueOf(plugin.getConfig().getString("ArmorRemove.Bypass"))) || (!event.getSlotType().equals(InventoryType.SlotType.ARMOR))) {
			
			}else{
				event.setCancelled(true);
			}
		}else if(event.isRightClick()){
			// Right clicks get the same armor rule as left clicks.
			if(player.hasPermission(String.valueOf(plugin.getConfig().getString("ArmorRemove.Bypass"))) || (!event.getSlotType().equals(InventoryType.SlotType.ARMOR))) {
			
			}else{
				event.setCancelled(true);
			}
		}else if(event.isShiftClick()){
			// Shift clicks get the same armor rule again.
			if(player.hasPermission(String.valueOf(plugin.getConfig().getString("ArmorRemove.Bypass"))) || (!event.getSlotType().equals(InventoryType.SlotType.ARMOR))) {
			
			}else{
				event.setCancelled(true);
			}
		}
	}
	
	@EventHandler
	public void onItemSpawn(ItemSpawnEvent event){
		// getBoolean yields false when neither the key nor a default is set, so in that case every
		// drop is blocked.
		boolean drop = this.plugin.getConfig().getBoolean("Item.Allow-Drop");
		// When Item.Allow-Drop is false, every item spawn is cancelled; when it is true, items
		// spawn.
		event.setCancelled(!drop);
	}
	
	@EventHandler
	public void onSignCreate(SignChangeEvent event){
		Player player = event.getPlayer();
		// Only signs whose first line reads [kit] (in any case) are handled, and only when the
		// placer holds the node named at Permissions.Signs.Create. The second line names the kit.
		if(event.getLine(0).equalsIgnoreCase("[kit]") && player.hasPermission(plugin.getConfig().getString("Permissions.Signs.Create"))){
			String kit = event.getLine(1);
			// The kit counts as found when Kits.<name> has a value. A blue header marks a
			// registered sign; a red header marks a sign whose kit was not found and whose
			// location is not stored.
			if(plugin.getConfig().getString("Kits." + kit) != null){
				loc.put(kit, event.getBlock().getLocation());
				event.setLine(0, ChatColor.BLUE + "[Kit]");
				player.sendMessage(ChatColor.GREEN + "MasterPvP Sign Created! Location Has Been Saved.");
			}else{
				event.setLine(0, ChatColor.RED + "[Kit]");
				player.sendMessage(ChatColor.DARK_RED + "Kit Wasn't Found, Check Spelling.");
			}
		}
	}
	
	@EventHandler
	public void onSignInteract(PlayerInteractEvent event){
		Player player = event.getPlayer();
		if(event.getClickedBlock() != null && event.getClickedBlock().getState() instanceof Sign){
			Sign sign = (Sign) event.getClickedBlock().getState();
			// Signs are recognised by location alone. The kit handed out comes from the sign's
			// current second line, not from the map key.
			if(loc.containsValue(sign.getBlock().getLocation())){
				String kit = sign.getLine(1);
				plugin.m.giveKit(player, kit);
			}
		}
	}
	
	@EventHandler
	public void onBlockBreak(BlockBreakEvent event){
		Player player = event.getPlayer();
		if(event.getBlock().getState() instanceof Sign){
			// Sign locations are stored as the map's values, keyed by kit name
			if(loc.containsValue(event.getBlock().getLocation())){
				// The node name comes from the config. A player holding it removes the entry;
				// otherwise the break is cancelled, so the sign and its registration stay.
				if(player.hasPermission(plugin.getConfig().getString("Permissions.Signs.Destroy"))){
					// Removing through values() drops one entry whose location matches.
					loc.values().remove(event.getBlock().getLocation());
					player.sendMessage(ChatColor.GREEN + "Kit Sign Has Been Removed!");
				}else{
					player.sendMessage(ChatColor.DARK_RED + "You Do Not Have Permission To Break A Master-PvP Kit Sign!");
					event.setCancelled(true);
				}
			}
		}
	}
	
	@EventHandler
	public void onRespawn(PlayerRespawnEvent event) {
		FileConfiguration config = plugin.getConfig();
		Player p = event.getPlayer();

		// Tiers are tested from lowest to highest, and each branch requires every lower tier node
		// and excludes every higher one. A player holding a higher node without all the lower
		// ones, for example mvp without vip, matches no branch and keeps the inventory.
		if(p.hasPermission("kitpvp.default") && !p.hasPermission("kitpvp.vip") && !p.hasPermission("kitpvp.mvp") && !p.hasPermission("kitpvp.premium") && !p.hasPermission("kitpvp.titan") && !p.hasPermission("kitpvp.legend") && !p.hasPermission("kitpvp.supreme"))
		{
			// The inventory is cleared before parsing, so a failure partway leaves only the items
			// added before it.
			p.getInventory().clear();
			try {
				// The kit list is comma-separated id-amount pairs: "1-64,2-5" adds 64 of item id 1
				// and 5 of item id 2. A missing key, a pair without "-", or a non-numeric part
				// throws and is caught below.
				String items = config.getString("Kits.Default.Items");
				String[] indiItems = items.split(",");
				String[] entries;
				// entries is the same array as indiItems under another name.
				int length = (entries = indiItems).length;
				for (int i = 0; i < length; i++)
				{
					String s1 = entries[i];
					String[] itemAmounts = s1.split("-");
					// The first part of the pair is the numeric item id and the second part is the
					// stack amount.
					ItemStack item = new ItemStack(Integer.valueOf(itemAmounts[0]).intValue(), Integer.valueOf(itemAmounts[1]).intValue());
					p.getInventory().addItem(new ItemStack[] {item });
				}
				// updateInventory sends the rebuilt contents to the client.
				p.updateInventory();
				return;
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if(p.hasPermission("kitpvp.vip") && !p.hasPermission("kitpvp.mvp") && !p.hasPermission("kitpvp.premium") && !p.hasPermission("kitpvp.titan") && !p.hasPermission("kitpvp.legend") && !p.hasPermission("kitpvp.supreme"))
		{
			p.getInventory().clear();
			try {
				// The Vip tier uses the same parsing, reading its list from Kits.Vip.Items.
				String items = config.getString("Kits.Vip.Items");
				String[] indiItems = items.split(",");
				String[] entries;
				int length = (entries = indiItems).length;
				for (int i = 0; i < length; i++)
				{
					String s1 = entries[i];
					String[] itemAmounts = s1.split("-");
					ItemStack item = new ItemStack(Integer.valueOf(itemAmounts[0]).intValue(), Integer.valueOf(itemAmounts[1]).intValue());
					p.getInventory().addItem(new ItemStack[] {item });
				}
				p.updateInventory();
				return;
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if(p.hasPermission("kitpvp.vip") && p.hasPermission("kitpvp.mvp") && !p.hasPermission("kitpvp.premium") && !p.hasPermission("kitpvp.titan") && !p.hasPermission("kitpvp.legend") && !p.hasPermission("kitpvp.supreme")) {
			p.getInventory().clear();
			try {
				// Mvp requires vip as well.
				String items = config.getString("Kits.Mvp.Items");
				String[] indiItems = items.split(",");
				String[] entries;
				int length = (entries = indiItems).length;
				for (int i = 0; i < length; i++)
				{
					String s1 = entries[i];
					String[] itemAmounts = s1.split("-");
					ItemStack item = new ItemStack(Integer.valueOf(itemAmounts[0]).intValue(), Integer.valueOf(itemAmounts[1]).intValue());
					p.getInventory().addItem(new ItemStack[] {item });
				}
				p.updateInventory();
				return;
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if(p.hasPermission("kitpvp.vip") && p.hasPermission("kitpvp.mvp") && p.hasPermission("kitpvp.premium") && !p.hasPermission("kitpvp.titan") && !p.hasPermission("kitpvp.legend") && !p.hasPermission("kitpvp.supreme")) {
			p.getInventory().clear();
			try {
				// Premium requires vip and mvp.
				String items = config.getString("Kits.Premium.Items");
				String[] indiItems = items.split(",");
				String[] entries;
				int length = (entries = indiItems).length;
				for (int i = 0; i < length; i++)
				{
					String s1 = entries[i];
					String[] itemAmounts = s1.split("-");
					ItemStack item = new ItemStack(Integer.valueOf(itemAmounts[0]).intValue(), Integer.valueOf(itemAmounts[1]).intValue());
					p.getInventory().addItem(new ItemStack[] {item });
				}
				p.updateInventory();
				return;
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if(p.hasPermission("kitpvp.vip") && p.hasPermission("kitpvp.mvp") && p.hasPermission("kitpvp.premium") && p.hasPermission("kitpvp.titan") && !p.hasPermission("kitpvp.legend") && !p.hasPermission("kitpvp.supreme")) {
			p.getInventory().clear();
			try {
				// Titan requires vip, mvp and premium.
				String items = config.getString("Kits.Titan.Items");
				String[] indiItems = items.split(",");
				String[] entries;
				int length = (entries = indiItems).length;
				for (int i = 0; i < length; i++)
				{
					String s1 = entries[i];
					String[] itemAmounts = s1.split("-");
					ItemStack item = new ItemStack(Integer.valueOf(itemAmounts[0]).intValue(), Integer.valueOf(itemAmounts[1]).intValue());
					p.getInventory().addItem(new ItemStack[] {item });
				}
				p.updateInventory();
				return;
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if(p.hasPermission("kitpvp.vip") && p.hasPermission("kitpvp.mvp") && p.hasPermission("kitpvp.premium") && p.hasPermission("kitpvp.titan") && p.hasPermission("kitpvp.legend") && !p.hasPermission("kitpvp.supreme")) {
			p.getInventory().clear();
			try {
				// Legend requires every lower paid tier.
				String items = config.getString("Kits.Legend.Items");
				String[] indiItems = items.split(",");
				String[] entries;
				int length = (entries = indiItems).length;
				for (int i = 0; i < length; i++)
				{
					String s1 = entries[i];
					String[] itemAmounts = s1.split("-");
					ItemStack item = new ItemStack(Integer.valueOf(itemAmounts[0]).intValue(), Integer.valueOf(itemAmounts[1]).intValue());
					p.getInventory().addItem(new ItemStack[] {item });
				}
				p.updateInventory();
				return;
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if(p.hasPermission("kitpvp.vip") && p.hasPermission("kitpvp.mvp") && p.hasPermission("kitpvp.premium") && p.hasPermission("kitpvp.titan") && p.hasPermission("kitpvp.legend") && p.hasPermission("kitpvp.supreme")) {
			// Supreme requires all six paid nodes. kitpvp.default is checked only for the first
			// tier.
			p.getInventory().clear();
			try {
				String items = config.getString("Kits.Supreme.Items");
				String[] indiItems = items.split(",");
				String[] entries;
				int length = (entries = indiItems).length;
				for (int i = 0; i < length; i++)
				{
					String s1 = entries[i];
					String[] itemAmounts = s1.split("-");
					ItemStack item = new ItemStack(Integer.valueOf(itemAmounts[0]).intValue(), Integer.valueOf(itemAmounts[1]).intValue());
					p.getInventory().addItem(new ItemStack[] {item });
				}
				p.updateInventory();
				return;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
