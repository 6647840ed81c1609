/*
 * Reads plugins/Blocks/config.yml once per instance and serves its values: three boolean toggles,
 * a string per rank and three messages. Nothing here writes the file, so later edits to it are
 * seen only by a new instance.
 */
package de.pelvotra.blocks.utils;

import java.io.File;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class ConfigUtil {
	
	private File ConfigFile = new File("plugins/Blocks", "config.yml");
    private FileConfiguration Config = YamlConfiguration.loadConfiguration(this.ConfigFile);
    
    /**
     * A missing or non-boolean value reads as false.
     */
    public Boolean getTablist() {
		return Config.getBoolean("Tablist");
	}
    
    public Boolean getChat() {
		return Config.getBoolean("Chat");
	}
    
    public Boolean getWhitelist() {
		return Config.getBoolean("Whitelist");
	}
    
    public String getBuilder() {
		return Config.getString("Builder");
	}
    
    public String getAdmin() {
		return Config.getString("Admin");
	}
    
    public String getDeveloper() {
		return Config.getString("Developer");
	}
    
    public String getModerator() {
		return Config.getString("Moderator");
	}
    
    public String getSupporter() {
		return Config.getString("Supporter");
	}
    
    public String getContent() {
		return Config.getString("Content");
	}
    
    public String getBewerber() {
		return Config.getString("Bewerber");
	}
    
    public String getKick() {
    	String nachricht = Config.getString("Kick");
    	// Each & becomes the § formatting prefix, so "&aHi" turns into "§aHi". A missing Kick key
    	// makes getString return null, and replace then throws NullPointerException.
    	nachricht = nachricht.replace("&", "§");
		return nachricht;
	}
    
    public String getJoin() {
    	String nachricht = Config.getString("Join");
    	nachricht = nachricht.replace("&", "§");
		return nachricht;
	}
    
    public String getQuit() {
    	String nachricht = Config.getString("Quit");
    	nachricht = nachricht.replace("&", "§");
		return nachricht;
	}

}
