// Stand-in for the Bukkit server API, written for this project.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.bukkit.plugin.Plugin;

public class BukkitScheduler
{
	final List<Map.Entry<Long, Runnable>> tasks = new ArrayList<>();
	long now;

	public void scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay)
	{
		tasks.add(Map.entry(now + delay, task));
	}

	public void tick()
	{
		now++;
		for (Map.Entry<Long, Runnable> task : new ArrayList<>(tasks))
		{
			if (task.getKey() <= now)
			{
				tasks.remove(task);
				task.getValue().run();
			}
		}
	}
}
