// Stand-in for the Bukkit server API, written for this project.
package org.bukkit.command;

public class PluginCommand extends Command
{
	CommandExecutor executor;

	public PluginCommand(String name)
	{
		super(name);
	}

	public void setExecutor(CommandExecutor executor)
	{
		this.executor = executor;
	}

	public boolean execute(CommandSender sender, String label, String[] args)
	{
		return executor.onCommand(sender, this, label, args);
	}
}
