// Stand-in for the Bukkit server API, written for this project.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public class PlayerJoinEvent extends Event
{
	final Player player;

	public PlayerJoinEvent(Player player)
	{
		this.player = player;
	}
}
