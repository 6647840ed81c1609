// Stand-in for org.bukkit.plugin.PluginDescriptionFile of the Bukkit 1.8 API: what plugin.yml says.
package org.bukkit.plugin;

import java.util.Map;

public final class PluginDescriptionFile {

	private final Map<String, Object> yaml;

	/**
	 * Unlike Bukkit, no required key such as name is checked.
	 */
	public PluginDescriptionFile(Map<String, Object> yaml) {
		this.yaml = yaml;
	}

	public String getName() {
		return (String) yaml.get("name");
	}

	public String getVersion() {
		return String.valueOf(yaml.get("version"));
	}

	public String getMain() {
		return (String) yaml.get("main");
	}

	@SuppressWarnings("unchecked")
	public Map<String, Map<String, Object>> getCommands() {
		return (Map<String, Map<String, Object>>) yaml.get("commands");
	}
}
