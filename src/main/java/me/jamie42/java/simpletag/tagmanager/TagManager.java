/*
 * Manages the taggers in Main.Taggers while the tag-enabled config flag is on; every method that
 * changes the list returns false and does nothing while the flag is off. Choosing a tagger,
 * whether at random or by a click, goes through setTagger. setTagger clears the list, adds the one
 * target, starts that player's timer in TaggerScheduler and broadcasts the new-tagger message.
 * When the timer runs out it calls randomTagger again, so the role keeps moving until tagging is
 * disabled or too few players remain.
 */
package me.jamie42.java.simpletag.tagmanager;

import java.util.Random;
import java.util.UUID;

import me.jamie42.java.simpletag.Main;
import me.jamie42.java.simpletag.scheduler.TaggerScheduler;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class TagManager
{
	
	/*
	 * Tagger Management
	 */
	
	public static boolean randomTagger()
	{
		
		if (!Main.settings.getConfig().getBoolean("tag-enabled"))
		{
			
			return false;
			
		}
		
		Random r = new Random();
		// nextInt needs a positive bound, so this throws when nobody is online; the callers in
		// this code first compare the online count with required-players-for-start.
		int randomPlayerNumber = r.nextInt(Bukkit.getServer().getOnlinePlayers().size());
		Player target = (Player) Bukkit.getServer().getOnlinePlayers().toArray()[randomPlayerNumber];
		setTagger(target);
		
		return true;
		
	}
	
	public static boolean randomTagger(Player tagger)
	{
		
		if (!Main.settings.getConfig().getBoolean("tag-enabled"))
		{
			
			return false;
			
		}
		
		Random r = new Random();
		
		int randomPlayerNumber = r.nextInt(Bukkit.getServer().getOnlinePlayers().size());
		// The draw can land on any online player, including the tagger whose time just ran out,
		// who then gets a fresh timer.
		Player target = (Player) Bukkit.getServer().getOnlinePlayers().toArray()[randomPlayerNumber];
		
		setTagger(target);
		
		return true;
		
	}
	
	public static boolean setTagger(Player target)
	{
		
		if (!Main.settings.getConfig().getBoolean("tag-enabled"))
		{
			
			return false;
			
		}
		
		removeTaggers();
		
		// The list is always empty here, because removeTaggers has just run with the flag on.
		if (Main.Taggers.size() == 0)
		{
			
			Main.Taggers.add(target.getUniqueId());
			
			// Scheduling a new timer cancels the one still pending for the previous tagger.
			TaggerScheduler.taggerScheduler(target);
			
			Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', Main.PREFIX + Main.settings.getConfig().getString("locale.new-tagger").replace("%p", target.getName())));
			
			return true;
			
		}
		
		else return false;
		
	}
	
	public static boolean addTagger(Player target)
	{
		
		if (!Main.settings.getConfig().getBoolean("tag-enabled"))
		{
			
			return false;
			
		}
		
		// Appends with no duplicate check and starts no timer, so the list can hold several
		// taggers or the same UUID twice.
		Main.Taggers.add(target.getUniqueId());
		
		return true;
		
	}
	
	public static boolean removeTagger(Player target)
	{
		
		if (!Main.settings.getConfig().getBoolean("tag-enabled"))
		{
			
			return false;
			
		}
		
		if (Main.Taggers.contains(target.getUniqueId()))
		{
			
			// remove(Object) drops only the first match, so a UUID that was added twice stays in
			// the list once.
			Main.Taggers.remove(target.getUniqueId());
			
		}
		
		return true;
		
	}
	
	public static boolean removeTaggers()
	{
		
		if (!Main.settings.getConfig().getBoolean("tag-enabled"))
		{
			
			return false;
			
		}
		
		if (Main.Taggers.size() > 0)
		{
			
			// Remove from the end so no index is skipped
			for (int i = Main.Taggers.size() - 1; i >= 0; i--)
			{
				
				Main.Taggers.remove(i);
				
			}
			
			return true;
			
		}
		
		else
		{
			
			return true;
			
		}
		
	}
	
	/*
	 * Tagger Retrieval
	 */
	
	public static int getTaggerCount()
	{
		
		return Main.Taggers.size();
		
	}
	
	public static UUID[] getTaggers()
	{
		
		return Main.Taggers.toArray(new UUID[0]);
		
	}
	
}
