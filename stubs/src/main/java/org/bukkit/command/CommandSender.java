// Stand-in for Bukkit's CommandSender: whoever types a command; in the console host, a Player.
package org.bukkit.command;

public interface CommandSender {
	void sendMessage(String message);
}
