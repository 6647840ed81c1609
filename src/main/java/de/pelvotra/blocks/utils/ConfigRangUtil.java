/*
 * Keeps six rank on/off flags under the Whitelist section of plugins/Blocks/whitelist.yml, loaded
 * once when the instance is created. Construction runs register, which writes any missing flag as
 * false. Each setter changes the in-memory configuration and then rewrites the whole file. check
 * reports whether every flag is off. Each instance works on its own snapshot, so any save rewrites
 * the file with that snapshot's values.
 */
package de.pelvotra.blocks.utils;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class ConfigRangUtil {
	
	private File ConfigFile = new File("plugins/Blocks", "whitelist.yml");
    /**
     * Loaded during field initialisation, before the constructor runs, so register sees the file's
     * contents as they were at that moment.
     */
    private FileConfiguration Config = YamlConfiguration.loadConfiguration(this.ConfigFile);
    
    public ConfigRangUtil() {
    	register();
    }
    
    public void register() {
    	// Writes the loaded snapshot back to disk before any flag is filled in.
    	save();
    	// getBoolean gives false both for an explicit false and for a missing key, so false is
    	// written only where a flag isn't true, and true flags are kept. Since each setter saves,
    	// this can write the file up to seven times.
    	if(!getBewerber())
    		setBewerber(false);
    	if(!getContent())
    		setContent(false);
    	if(!getSupporter())
    		setSupporter(false);
    	if(!getModerator())
    		setModerator(false);
    	if(!getDeveloper())
    		setDeveloper(false);
    	if(!getAdmin())
    		setAdmin(false);
    }
    
    private void save() {
		try {
			this.Config.save(this.ConfigFile);
		} catch (IOException e) {
			// A failed write is only printed, and the in-memory value stays changed, so the
			// getters still return it.
			e.printStackTrace();
		} 
	}

	// true when no rank is enabled on the whitelist
	public Boolean check() {
    	if(getBewerber())
    		return false;
    	if(getContent())
    		return false;
    	if(getSupporter())
    		return false;
    	if(getModerator())
    		return false;
    	if(getDeveloper())
    		return false;
    	if(getAdmin())
    		return false;
    	return true;
	}
	
	public Boolean getBewerber() {
		return Config.getBoolean("Whitelist.Bewerber");
	}
    
    public Boolean getContent() {
		return Config.getBoolean("Whitelist.Content");
	}
    
    public Boolean getSupporter() {
		return Config.getBoolean("Whitelist.Supporter");
	}
    
    public Boolean getModerator() {
		return Config.getBoolean("Whitelist.Moderator");
	}
    
    public Boolean getDeveloper() {
		return Config.getBoolean("Whitelist.Developer");
	}
    
    public Boolean getAdmin() {
		return Config.getBoolean("Whitelist.Admin");
	}
    
    /**
     * Every setter saves on its own, so this writes the file six times.
     */
    public void setAll(Boolean status) {
    	setBewerber(status);
    	setContent(status);
    	setSupporter(status);
    	setModerator(status);
    	setDeveloper(status);
    	setAdmin(status);
    }
    
    public void setBewerber(Boolean status) {
		Config.set("Whitelist.Bewerber", status);
		save();
	}
    
    public void setContent(Boolean status) {
    	Config.set("Whitelist.Content", status);
		save();
	}
    
    public void setSupporter(Boolean status) {
    	Config.set("Whitelist.Supporter", status);
		save();
	}
    
    public void setModerator(Boolean status) {
    	Config.set("Whitelist.Moderator", status);
		save();
	}
    
    public void setDeveloper(Boolean status) {
    	Config.set("Whitelist.Developer", status);
		save();
	}
    
    public void setAdmin(Boolean status) {
    	Config.set("Whitelist.Admin", status);
		save();
	}

}
