// Stand-in for the Bukkit server API, written for this project.
package org.bukkit.entity;

import java.util.UUID;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;

public class Player extends Entity implements CommandSender
{
	final String name;
	final Server server;

	public Player(String name, Server server)
	{
		this.name = name;
		this.server = server;
	}

	public String getName()
	{
		return name;
	}

	public UUID getUniqueId()
	{
		// Depends on the name alone, so rejoining under one name keeps one id.
		return UUID.nameUUIDFromBytes(name.getBytes());
	}

	public void sendMessage(String message)
	{
		for (String line : message.split("\n"))
		{
			server.out.println("[" + name + "] " + line);
		}
	}

	public boolean hasPermission(String permission)
	{
		return server.ops.contains(name);
	}
}
