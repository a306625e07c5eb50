// Stand-in for the Bukkit server API, written for this project: a plain host that loads plugin jars
// and is driven from a console, one line at a time.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class Server
{
	public final PrintStream out;
	public final Set<String> ops = new HashSet<>();
	final File pluginsFolder;
	final Map<String, Player> players = new LinkedHashMap<>();
	final List<JavaPlugin> plugins = new ArrayList<>();
	final PluginManager pluginManager = new PluginManager();
	final BukkitScheduler scheduler = new BukkitScheduler();
	final Logger logger = new Logger("Server", null)
	{
		@Override
		public void log(LogRecord record)
		{
			// Prints only the message text, with no level or time as a real server log line
			// carries.
			out.println(record.getMessage());
		}
	};
	public final CommandSender console = new CommandSender()
	{
		public void sendMessage(String message)
		{
			out.println(message);
		}

		public boolean hasPermission(String permission)
		{
			return true;
		}
	};

	public Server(PrintStream out, File pluginsFolder)
	{
		this.out = out;
		this.pluginsFolder = pluginsFolder;
		Bukkit.server = this;
	}

	public Collection<Player> getOnlinePlayers()
	{
		return players.values();
	}

	public BukkitScheduler getScheduler()
	{
		return scheduler;
	}

	public PluginManager getPluginManager()
	{
		return pluginManager;
	}

	public Logger getLogger()
	{
		return logger;
	}

	public void load(ClassLoader loader) throws ReflectiveOperationException
	{
		Map<String, Object> description = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
		// Builds plugin.yml's main class, names its data folder after the name field, makes one
		// command per key under commands and enables the plugin at once.
		JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(new File(pluginsFolder, (String) description.get("name")), ((Map<String, ?>) description.get("commands")).keySet());
		plugins.add(plugin);
		plugin.onEnable();
	}

	public Player join(String name)
	{
		Player player = new Player(name, this);
		players.put(name, player);
		pluginManager.callEvent(new PlayerJoinEvent(player));
		return player;
	}

	public void quit(String name)
	{
		pluginManager.callEvent(new PlayerQuitEvent(players.get(name)));
		players.remove(name);
	}

	public void click(String name, String target)
	{
		Entity clicked = players.containsKey(target) ? players.get(target) : new Entity();
		pluginManager.callEvent(new PlayerInteractEntityEvent(players.get(name), clicked));
	}

	public void dispatch(CommandSender sender, String line)
	{
		String[] words = line.trim().split(" +");
		for (JavaPlugin plugin : plugins)
		{
			PluginCommand command = plugin.getCommand(words[0]);
			if (command != null)
			{
				// The executor's result is dropped, so false prints no usage text, and no
				// permission is tested here as Bukkit's PluginCommand does.
				command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
				return;
			}
		}
		sender.sendMessage("Unknown command.");
	}

	public void tick(long ticks)
	{
		for (long i = 0; i < ticks; i++)
		{
			scheduler.tick();
		}
	}

	public void stop()
	{
		plugins.forEach(JavaPlugin::onDisable);
	}

	public static void main(String[] jars) throws Exception
	{
		Server server = new Server(System.out, new File("plugins"));
		for (String jar : jars)
		{
			server.load(new URLClassLoader(new URL[] {new File(jar).toURI().toURL()}, Server.class.getClassLoader()));
		}
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line = in.readLine(); line != null && !line.equals("stop"); line = in.readLine())
		{
			String[] words = line.trim().split(" +", 3);
			try
			{
				switch (words[0])
				{
					case "join" -> server.join(words[1]);
					case "quit" -> server.quit(words[1]);
					case "op" -> server.ops.add(words[1]);
					case "click" -> server.click(words[1], words[2]);
					case "tick" -> server.tick(Long.parseLong(words[1]));
					case "as" -> server.dispatch(server.players.get(words[1]), words[2]);
					default -> server.dispatch(server.console, line);
				}
			}
			catch (RuntimeException e)
			{
				System.out.println(e);
			}
		}
		server.stop();
	}
}
