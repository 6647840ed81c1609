// Stand-in for org.bukkit.command.PluginCommand of the Bukkit 1.8 API: a command of plugin.yml and its executor.
package org.bukkit.command;

public class PluginCommand extends Command {

	/**
	 * Null until set here, whereas Bukkit's PluginCommand falls back to its owning plugin.
	 */
	private CommandExecutor executor;

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	public CommandExecutor getExecutor() {
		return executor;
	}
}
