package me.ZALLEVAN.MarcumPvPKitPvP;

import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.ItemSpawnEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.ItemStack;

public class KitPvPListener implements Listener {

	/**
	 * Static and set by the constructor; every handler reads the config through it, so the
	 * listener must be built with the plugin instance before events fire.
	 */
	public static KitPvP plugin;

	public KitPvPListener (KitPvP instance) {
		plugin = instance;
	}

	@EventHandler
	public void onPlayerJoin(PlayerJoinEvent event) {
		Player p = event.getPlayer();
		FileConfiguration config = plugin.getConfig();

		// First-time joiners get a different greeting. Both messages insert Server.Name from the
		// config.
		if(!p.hasPlayedBefore()) {
			event.setJoinMessage(ChatColor.AQUA + "Welcome " + ChatColor.RED + p.getName() + ChatColor.AQUA + " To " + ChatColor.GRAY + plugin.getConfig().getString("Server.Name") + ChatColor.AQUA + "!");
		} else {
			event.setJoinMessage(ChatColor.BLUE + "Welcome Back, " + ChatColor.WHITE + p.getName() + " " + ChatColor.BLUE + "To " + plugin.getConfig().getString("Server.Name") + "!");
		}
		// Every new name gets "30" credits, and the config is saved at once so the entry persists.
		if(config.getString("Player." + p.getName()) == null)
		{
			config.set("Player." + p.getName() ,"30");
			plugin.saveConfig();
		}
	}

	@EventHandler
	public void onPlayerLeave(PlayerQuitEvent event) {
		FileConfiguration config = plugin.getConfig();
		Player p = event.getPlayer();
		event.setQuitMessage(ChatColor.GOLD + "See You Later " + ChatColor.BLUE + p.getName() + ChatColor.GOLD + "!");

		// Repeats the join-time seeding so a player is never left without a balance entry.
		if(config.getString("Player." + p.getName()) == null)
			{
				config.set("Player." + p.getName() ,"30");
				plugin.saveConfig();
			}
	}

	@SuppressWarnings("static-access")
	@EventHandler
	public void onPlayerKill(PlayerDeathEvent event) {
		// Deaths without a killing player give no credits
		if (event.getEntity().getKiller() == null) {
			return;
		}
		// getKiller() already returns a Player; getPlayer() resolves it again.
		Player p = event.getEntity().getKiller().getPlayer();
		Player killed = event.getEntity();
		FileConfiguration config = plugin.getConfig();
		// Seeds a starting balance of "30" so the parse below has a value to read.
		if(config.getString("Player." + p.getName()) == null)
		{
			config.set("Player." + p.getName(), "30");
			plugin.saveConfig();
		} else if (config.getString("Player." + killed.getName()) == null) {
			config.set("Player." + killed.getName(), "30");
			plugin.saveConfig();
		}

		// Balances are stored as numeric strings, so they are parsed here and written back as
		// strings. Example: 30 becomes 30 + 18 = 48.
		int i = Integer.valueOf(config.getString("Player." + p.getName())).intValue();
		int take = 18;
		int amount = i + take;
		config.set("Player." + p.getName(), ""+amount);
		// Reads the balance back from the config just after it was set, so the message shows the
		// new total.
		p.sendMessage(ChatColor.YELLOW + "You Killed " + ChatColor.AQUA + killed.getName() + ChatColor.YELLOW + " And Recieved 18 Credits " + ChatColor.AQUA + "Your New Balance Is " + ChatColor.GREEN + config.getString("Player." + p.getName()));

		int i1 = Integer.valueOf(config.getString("Player." + killed.getName())).intValue();
		int take1 = 2;
		// No lower bound is applied, so the victim's balance can drop below zero. Example: 30
		// becomes 28.
		int amount1 = i1 - take1;
		config.set("Player." + killed.getName(), ""+amount1);
		killed.sendMessage(ChatColor.AQUA + "You Were Killed By " + ChatColor.YELLOW + p.getName() + ChatColor.AQUA + " And Lost 2 Credits!");
	}

	@EventHandler
	public void onInvClick(InventoryClickEvent event)
	{
		// Assumes only players open inventories; any other HumanEntity would fail this cast.
		Player p = (Player)event.getWhoClicked();
		FileConfiguration config = plugin.getConfig();

		if(config.getString("Player." + p.getName()) == null)
		{
			config.set("Player." + p.getName() ,"30");
			plugin.saveConfig();
		}

		// A shift-click with the left button also counts as a left click, so it takes this first
		// branch. All three branches cancel only clicks on armor slots.
		if (event.isLeftClick())
		{
			// String concatenation turns a missing ArmorRemove.Bypass key into the permission name
			// "null" instead of passing null to hasPermission.
			if(!p.hasPermission(plugin.getConfig().getString("ArmorRemove.Bypass") + ""))
			{
	if (event.getSlotType().equals(InventoryType.SlotType.ARMOR))
	{
		event.setCancelled(true);
	}
			}
		} else if(event.isRightClick()) {
			if(!p.hasPermission(plugin.getConfig().getString("ArmorRemove.Bypass") + ""))
			{
	if (event.getSlotType().equals(InventoryType.SlotType.ARMOR))
	{
					event.setCancelled(true);
	}
			}
		} else if(event.isShiftClick()) {
			if(!p.hasPermission(plugin.getConfig().getString("ArmorRemove.Bypass") + ""))
			{
	if(event.getSlotType().equals(InventoryType.SlotType.ARMOR))
	{
					event.setCancelled(true);
	}
			}
		}
		}


	// Stops every item from spawning in the world
	@EventHandler
	public void onItemPickup(ItemSpawnEvent event) {
		// This also covers items dropped by players and death drops, so nothing ever lies on the
		// ground.
		event.setCancelled(true);
	}

	@EventHandler
	public void onRespawn(PlayerRespawnEvent event) {
		FileConfiguration config = plugin.getConfig();
		Player p = event.getPlayer();

		// Tiers are matched exactly: each branch needs every lower tier permission and none of the
		// higher ones. A player holding e.g. kitpvp.mvp without kitpvp.vip matches no branch and
		// respawns with the inventory untouched.
		if(p.hasPermission("kitpvp.default") && !p.hasPermission("kitpvp.vip") && !p.hasPermission("kitpvp.mvp") && !p.hasPermission("kitpvp.premium") && !p.hasPermission("kitpvp.titan") && !p.hasPermission("kitpvp.legend") && !p.hasPermission("kitpvp.supreme"))
		{
			p.getInventory().clear();
			// Kit format is comma-separated "id-amount" pairs, e.g. "1-64,2-1" gives two stacks.
			// The inventory is already cleared here, so a malformed entry leaves only the items
			// added before it, and the stack trace is the only signal.
			try {
				String items = config.getString("Kits.Vip.Items");
				String[] indiItems = items.split(",");
				String[] entries;
				int length = (entries = indiItems).length;
				for (int i = 0; i < length; i++)
				{
					String s1 = entries[i];
					String[] itemAmounts = s1.split("-");
					// Both parts must parse as integers. An entry without "-" makes itemAmounts[1]
					// throw, which lands in the catch below.
					ItemStack item = new ItemStack(Integer.valueOf(itemAmounts[0]).intValue(), Integer.valueOf(itemAmounts[1]).intValue());
					p.getInventory().addItem(new ItemStack[] {item });
				}
				p.updateInventory();
				// Returning inside the try keeps a matched player from reaching any later branch.
				return;
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if(p.hasPermission("kitpvp.vip") && !p.hasPermission("kitpvp.mvp") && !p.hasPermission("kitpvp.premium") && !p.hasPermission("kitpvp.titan") && !p.hasPermission("kitpvp.legend") && !p.hasPermission("kitpvp.supreme"))
		{
			p.getInventory().clear();
			try {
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
