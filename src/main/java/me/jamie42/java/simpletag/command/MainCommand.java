/*
 * Handles /simpletag for senders with the simpletag.admin permission. help prints a usage box,
 * enable and disable set and save the tag-enabled flag, and reload re-reads the config. Enabling
 * picks a random tagger at once if enough players are online, and disabling clears the taggers
 * first. Senders without the permission get the no-permission message. Returning true in every
 * case keeps Bukkit from printing the command's usage text.
 */
package me.jamie42.java.simpletag.command;

import me.jamie42.java.simpletag.Main;
import me.jamie42.java.simpletag.tagmanager.TagManager;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class MainCommand implements CommandExecutor
{
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args)
	{
		
		if (cmd.getName().equalsIgnoreCase("simpletag"))
		{
			
			if (sender.hasPermission("simpletag.admin"))
			{
			
				// With no arguments a configured hint is sent; an unknown first argument matches
				// no branch and sends nothing.
				if (args.length == 0)
				{
				
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', Main.PREFIX + Main.settings.getConfig().getString("locale.command-no-arguments")));
				
				}
			
				else if (args.length >= 1)
				{
				
					if (args[0].equalsIgnoreCase("help"))
					{
					
						sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&c&m----------&4[&aSimpleTag&4]&c&m----------\n"
								 																								  + "&a/simpletag &2help - Show this help dialogue\n"
								 																								  + "&a/simpletag &2enable - Enable SimpleTag\n"
								 																								  + "&a/simpletag &2disable - Disable SimpleTag"));
					
					}
					
					else if (args[0].equalsIgnoreCase("enable"))
					{
						
						// The flag goes on before randomTagger runs, because randomTagger returns
						// false while it is off.
						Main.settings.getConfig().set("tag-enabled", true);
						Main.settings.saveConfig();
						
						sender.sendMessage(ChatColor.translateAlternateColorCodes('&', Main.PREFIX + Main.settings.getConfig().getString("locale.enabled-tag")));
					
						// Example: with required-players-for-start set to 2 and two players
						// online, the check passes and one of the two becomes tagger.
						if (Bukkit.getOnlinePlayers().size() >= Main.settings.getConfig().getInt("required-players-for-start"))
						{
						
							TagManager.randomTagger();
						
						}
					
					}
					
					else if (args[0].equalsIgnoreCase("disable"))
					{
					
						// Cleared while the flag is still on, because TagManager returns false once it is off.
						TagManager.removeTaggers();
						
						Main.settings.getConfig().set("tag-enabled", false);
						Main.settings.saveConfig();
						
						sender.sendMessage(ChatColor.translateAlternateColorCodes('&', Main.PREFIX + Main.settings.getConfig().getString("locale.disabled-tag")));
					
					}
					
					else if (args[0].equalsIgnoreCase("reload"))
					{
						
						// The message is sent before the reload, so its text and the cached PREFIX
						// both come from the old config.
						sender.sendMessage(ChatColor.translateAlternateColorCodes('&', Main.PREFIX + Main.settings.getConfig().getString("locale.tag-reloaded")));
						
						Main.settings.reloadConfig();
						
					}
				
				}
			
			}
			
			else
			{
			   
			   sender.sendMessage(ChatColor.translateAlternateColorCodes('&', Main.PREFIX + Main.settings.getConfig().getString("locale.command-no-permissions")));
			
			}
		
		}
		
		return true;
		
	}
	
}
