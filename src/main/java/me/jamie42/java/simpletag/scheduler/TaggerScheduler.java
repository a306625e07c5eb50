/*
 * Keeps a single pending timer for the current tagger: each call cancels the previous task and
 * schedules a new one max-tagger-time ticks later. When it fires while tagging is enabled and
 * enough players are online, it announces that the tagger held the role too long. It then picks a
 * random new tagger, and that restarts this timer through TagManager.setTagger.
 */
package me.jamie42.java.simpletag.scheduler;

import me.jamie42.java.simpletag.Main;
import me.jamie42.java.simpletag.tagmanager.TagManager;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class TaggerScheduler
{
	
	// The timer of the current tagger, cancelled when the next tagger's timer starts.
	static int task = -1;
	
	public static void taggerScheduler(Player tagger)
	{
		
		// Cancelling first keeps at most one timer pending, so the earlier tagger's timer cannot
		// fire after the role has moved.
		Bukkit.getServer().getScheduler().cancelTask(task);
		task = Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(Main.getPlugin(), new Runnable()
		{
			
		    public void run()
		    {
		    	
		    	if (Main.settings.getConfig().getBoolean("tag-enabled") && Bukkit.getOnlinePlayers().size() >= Main.settings.getConfig().getInt("required-players-for-start"))
				{
		    	
		    		Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', Main.PREFIX + Main.settings.getConfig().getString("locale.was-too-long-tagger").replace("%p", tagger.getName())));
		    
		    		TagManager.randomTagger(tagger);
		    	
				}
				
		    }
		    
		}, Main.settings.getConfig().getLong("max-tagger-time"));
		
	}
	
}
