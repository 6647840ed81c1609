// Stand-in for org.bukkit.plugin.java.JavaPluginLoader of the Bukkit 1.8 API: creates the plug-in that plugin.yml names.
package org.bukkit.plugin.java;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.PluginDescriptionFile;
import org.yaml.snakeyaml.Yaml;

public class JavaPluginLoader {

	@SuppressWarnings("unchecked")
	public static JavaPlugin loadPlugin() throws IOException, ReflectiveOperationException {
		PluginDescriptionFile description;
		// Reads plugin.yml from the classpath; Bukkit reads the plugin's jar.
		try (InputStream in = JavaPluginLoader.class.getClassLoader().getResourceAsStream("plugin.yml")) {
			description = new PluginDescriptionFile(new Yaml().load(in));
		}
		JavaPlugin plugin = (JavaPlugin) Class.forName(description.getMain()).getDeclaredConstructor().newInstance();
		plugin.description = description;
		plugin.commands = new HashMap<>();
		for (Map.Entry<String, Map<String, Object>> entry : description.getCommands().entrySet()) {
			PluginCommand command = new PluginCommand();
			plugin.commands.put(entry.getKey(), command);
			if (entry.getValue() != null && entry.getValue().get("aliases") != null) {
				// Bukkit also accepts a single string alias; this cast rejects it.
				for (String alias : (List<String>) entry.getValue().get("aliases"))
					plugin.commands.put(alias, command);
			}
		}
		return plugin;
	}
}
