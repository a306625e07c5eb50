/*
 * Static helpers over Main.Taggers that pick, set, add and remove taggers and report them. Unlike
 * the TagManager methods, these check no tag-enabled flag, start no tagger timer and broadcast
 * nothing. setTagger adds its target only after clearing the list.
 */
package me.jamie42.java.simpletag.api;

import java.util.Random;
import java.util.UUID;

import me.jamie42.java.simpletag.Main;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class API
{
	
	/*
	 * Tagger Management
	 */
	
	public static boolean randomTagger()
	{
		
		Random r = new Random();
		// nextInt throws IllegalArgumentException when no player is online, because its bound must
		// be positive; with 3 players online the index is 0, 1 or 2.
		int randomPlayerNumber = r.nextInt(Bukkit.getServer().getOnlinePlayers().size());
		Player target = (Player) Bukkit.getServer().getOnlinePlayers().toArray()[randomPlayerNumber];
		setTagger(target);
		
		return true;
		
	}
	
	public static boolean setTagger(Player target)
	{
		
		removeTaggers();
		
		if (Main.Taggers.size() == 0)
		{
			
			Main.Taggers.add(target.getUniqueId());
			
			return true;
			
		}
		
		else return false;
		
	}
	
	public static boolean addTagger(Player target)
	{
		
		Main.Taggers.add(target.getUniqueId());
		
		return true;
		
	}
	
	public static boolean removeTagger(Player target)
	{
		
		if (Main.Taggers.contains(target.getUniqueId()))
		{
			
			Main.Taggers.remove(target.getUniqueId());
			
		}
		
		return true;
		
	}
	
	public static boolean removeTaggers()
	{
		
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
		
		// Hands back a new array, so changing it does not change the tagger list.
		return Main.Taggers.toArray(new UUID[0]);
		
	}
	
}
