// Stand-in for the Bukkit server API, written for this project.
package org.bukkit.event;

public enum EventPriority
{
	NORMAL, MONITOR
}
