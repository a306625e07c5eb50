// Stand-in for the Bukkit server API, written for this project.
package org.bukkit.command;

public interface CommandSender
{
	void sendMessage(String message);

	boolean hasPermission(String permission);
}
