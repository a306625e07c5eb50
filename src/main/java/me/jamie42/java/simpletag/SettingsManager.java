package me.jamie42.java.simpletag;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * The one shared handle on the plugin's config.yml.
 */
public class SettingsManager
{
	
	static SettingsManager instance = new SettingsManager();
	
	JavaPlugin plugin;
	
	public static SettingsManager getInstance()
	{
		
		return instance;
		
	}
	
	public void setup(JavaPlugin plugin)
	{
		
		this.plugin = plugin;
		
		// Writes the jar's default config.yml only when none is there.
		plugin.saveDefaultConfig();
		
	}
	
	public FileConfiguration getConfig()
	{
		
		return plugin.getConfig();
		
	}
	
	public void saveConfig()
	{
		
		plugin.saveConfig();
		
	}
	
	/**
	 * Reads config.yml from disk again, so edits made to the file take effect.
	 */
	public void reloadConfig()
	{
		
		plugin.reloadConfig();
		
	}
	
}
