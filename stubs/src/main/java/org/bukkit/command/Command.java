// Stand-in for the Bukkit server API, written for this project.
package org.bukkit.command;

public class Command
{
	final String name;

	protected Command(String name)
	{
		this.name = name;
	}

	public String getName()
	{
		return name;
	}
}
