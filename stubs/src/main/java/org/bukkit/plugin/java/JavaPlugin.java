// Stand-in for org.bukkit.plugin.java.JavaPlugin of the Bukkit 1.8 API: a plug-in's name, config.yml and commands.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin implements Plugin {

	PluginDescriptionFile description;
	Map<String, PluginCommand> commands;
	private FileConfiguration config;

	public void onEnable() {
	}

	public void onDisable() {
	}

	public PluginDescriptionFile getDescription() {
		return description;
	}

	@Override
	public String getName() {
		return description.getName();
	}

	public Server getServer() {
		return Bukkit.getServer();
	}

	public PluginCommand getCommand(String name) {
		return commands.get(name.toLowerCase());
	}

	private File getConfigFile() {
		return new File("plugins/" + getName(), "config.yml");
	}

	public FileConfiguration getConfig() {
		if (config == null)
			reloadConfig();
		return config;
	}

	public void reloadConfig() {
		// Unlike Bukkit, which also sets the jar's own config.yml as defaults, this stub reads
		// only the file on disk.
		config = YamlConfiguration.loadConfiguration(getConfigFile());
	}

	public void saveConfig() {
		try {
			getConfig().save(getConfigFile());
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
