// Stand-in for the Bukkit server API, written for this project.
package org.bukkit;

import java.util.Collection;
import java.util.logging.Logger;
import org.bukkit.entity.Player;

public final class Bukkit
{
	static Server server;

	public static Server getServer()
	{
		return server;
	}

	public static Collection<Player> getOnlinePlayers()
	{
		return server.getOnlinePlayers();
	}

	public static void broadcastMessage(String message)
	{
		// Reaches players only; Bukkit also sends broadcasts to the console.
		for (Player player : server.getOnlinePlayers())
		{
			player.sendMessage(message);
		}
	}

	public static Logger getLogger()
	{
		return server.getLogger();
	}
}
