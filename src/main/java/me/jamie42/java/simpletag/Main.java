/*
 * Bukkit plugin entry point that, when enabled, sets up SettingsManager, caches the configured
 * message prefix, and registers the simpletag command handler and the player listener. It also
 * holds the static state the other classes share: the settings object, the list of tagger UUIDs
 * and a reference to the running plugin.
 */
package me.jamie42.java.simpletag;

import java.util.ArrayList;
import java.util.UUID;

import me.jamie42.java.simpletag.command.MainCommand;
import me.jamie42.java.simpletag.listener.PlayerListener;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin
{
	
	public static SettingsManager settings = SettingsManager.getInstance();
	
	public static ArrayList<UUID> Taggers = new ArrayList<UUID>();
	public static String PREFIX = null;
	static Main main = null;
	
	@Override
	public void onEnable()
	{
		
		// Set first so getPlugin can hand this instance to the schedulers that later classes
		// start.
		main = this;
		settings.setup(this);
		
		// Read only here, so the reload command leaves the old prefix in place; it stays null
		// until onEnable runs.
		PREFIX = settings.getConfig().getString("locale.PREFIX");
		
		/*
		 * Register command(s)
		 */
		
		getCommand("simpletag").setExecutor(new MainCommand());
		
		/*
		 * Register Event Listeners
		 */
		
		Bukkit.getServer().getPluginManager().registerEvents(new PlayerListener(), this);
		
		Bukkit.getLogger().info(ChatColor.translateAlternateColorCodes('&', "SimpleTag by ExampleDev has been enabled"));
		
	}
	
	@Override
	public void onDisable()
	{
		
		Bukkit.getLogger().info(ChatColor.translateAlternateColorCodes('&', "SimpleTag by ExampleDev has been disabled"));
		
	}
	
	public static Main getPlugin()
	{
		
		return main;
		
	}
	
}
