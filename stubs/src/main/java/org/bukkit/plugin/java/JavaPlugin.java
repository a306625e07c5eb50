// Stand-in for the Bukkit server API, written for this project.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin
{
	final Map<String, PluginCommand> commands = new HashMap<>();
	File dataFolder;
	FileConfiguration config;

	public final void init(File dataFolder, Iterable<String> commandNames)
	{
		this.dataFolder = dataFolder;
		commandNames.forEach(name -> commands.put(name, new PluginCommand(name)));
	}

	public void onEnable()
	{
	}

	public void onDisable()
	{
	}

	public PluginCommand getCommand(String name)
	{
		return commands.get(name);
	}

	public FileConfiguration getConfig()
	{
		if (config == null)
		{
			reloadConfig();
		}
		return config;
	}

	public void saveConfig()
	{
		getConfig().save();
	}

	public void reloadConfig()
	{
		// Reads the disk file only; Bukkit also sets the jar's config.yml as defaults for keys the
		// file lacks.
		config = new FileConfiguration(new File(dataFolder, "config.yml"));
	}

	public void saveDefaultConfig()
	{
		File file = new File(dataFolder, "config.yml");
		if (!file.exists())
		{
			try (InputStream in = getClass().getClassLoader().getResourceAsStream("config.yml"))
			{
				dataFolder.mkdirs();
				Files.copy(in, file.toPath());
			}
			catch (IOException e)
			{
				throw new UncheckedIOException(e);
			}
		}
	}
}
