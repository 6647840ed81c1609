// Stand-in for org.bukkit.configuration.file.YamlConfiguration of the Bukkit 1.8 API: loads a YAML file with snakeyaml.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {

	public static YamlConfiguration loadConfiguration(File file) {
		YamlConfiguration config = new YamlConfiguration();
		if (file.isFile()) {
			try (Reader reader = new InputStreamReader(Files.newInputStream(file.toPath()), StandardCharsets.UTF_8)) {
				// Malformed YAML throws here; Bukkit instead logs it and returns an empty
				// configuration.
				Map<String, Object> values = new Yaml().load(reader);
				if (values != null)
					config.root = values;
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return config;
	}
}
