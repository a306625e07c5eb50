/*
 * Reacts to players joining, quitting and right-clicking entities, and does nothing while the
 * tag-enabled flag is off. Join and quit run their checks 5 ticks later through the scheduler, so
 * the online count is read after the server has added or dropped that player. A join can start
 * play by picking a random tagger, and a quit can end it by clearing the taggers. A tagger who
 * right-clicks a player passes the tagger role to that player. Bukkit ignores the boolean the
 * handlers return.
 */
package me.jamie42.java.simpletag.listener;

import me.jamie42.java.simpletag.Main;
import me.jamie42.java.simpletag.tagmanager.TagManager;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class PlayerListener implements Listener
{
	
	@EventHandler(priority = EventPriority.MONITOR)
	public boolean onPlayerJoin(PlayerJoinEvent e)
	{
		
		if (!Main.settings.getConfig().getBoolean("tag-enabled"))
		{
			
			return false;
			
		}
		
		Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(Main.getPlugin(), new Runnable()
		{
			
			public void run()
			{
				
				if (Bukkit.getServer().getOnlinePlayers().size() >= Main.settings.getConfig().getInt("required-players-for-start"))
				{
				
					// Runs only when nobody is tagger, so a later join does not replace a tagger
					// who is already playing.
					if (TagManager.getTaggerCount() == 0)
					{
				
						TagManager.randomTagger();
						
					}
				
				}
				
			}
			
		}, 5L);
		
		return true;
		
	}
	
	@EventHandler(priority = EventPriority.MONITOR)
	public boolean onPlayerQuit(PlayerQuitEvent e)
	{
		
		if (!Main.settings.getConfig().getBoolean("tag-enabled"))
		{
			
			return false;
			
		}
		
		Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(Main.getPlugin(), new Runnable()
		{
			
			public void run()
			{
				
				// Example: with required-players-to-stop set to 1, a quit that leaves one player
				// online clears the taggers; both messages are broadcast even if there was no
				// tagger.
				if (Bukkit.getServer().getOnlinePlayers().size() <= Main.settings.getConfig().getInt("required-players-to-stop"))
				{
					
					Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', Main.PREFIX + Main.settings.getConfig().getString("locale.taggers-removed")));
					Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', Main.PREFIX + Main.settings.getConfig().getString("locale.too-less-players")));
				   
					TagManager.removeTaggers();
					
				}
				
			}
			
		}, 5L);
		
		return true;
		
	}
	
	@EventHandler(priority = EventPriority.MONITOR)
	public boolean onPlayerInteractEntity(PlayerInteractEntityEvent e)
	{
		
		if (!Main.settings.getConfig().getBoolean("tag-enabled"))
		{
			
			return false;
			
		}
		
		// Clicks by players who are not taggers, and clicks on entities that are not players,
		// change nothing.
		if (Main.Taggers.contains(e.getPlayer().getUniqueId()))
		{
			
			if (e.getRightClicked() instanceof Player)
			{
				
				Player tagged = (Player) e.getRightClicked();
				
				// setTagger clears the list first, so the clicker loses the role and the new
				// tagger's timer replaces the old one.
				TagManager.setTagger(tagged);
				
			}
			
		}
		
		return true;
		
	}
	
}
