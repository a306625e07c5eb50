// Stand-in for the Bukkit server API, written for this project.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import org.bukkit.plugin.Plugin;

public class BukkitScheduler
{
	final Map<Integer, Map.Entry<Long, Runnable>> tasks = new LinkedHashMap<>();
	long now;
	int ids;

	public int scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay)
	{
		// The plugin is ignored, with no check, as Bukkit makes, that it is enabled.
		tasks.put(++ids, Map.entry(now + delay, task));
		return ids;
	}

	public void cancelTask(int id)
	{
		tasks.remove(id);
	}

	public void tick()
	{
		now++;
		for (Map.Entry<Integer, Map.Entry<Long, Runnable>> task : new ArrayList<>(tasks.entrySet()))
		{
			if (task.getValue().getKey() <= now && tasks.remove(task.getKey()) != null)
			{
				task.getValue().getValue().run();
			}
		}
	}
}
