/*
 * Bukkit plugin entry point that, on enable, writes config defaults, builds the config helpers,
 * registers listeners and command executors, optionally starts a tablist, and then prints a banner
 * to the console. It also handles joins and quits itself. When the whitelist setting is on, a
 * joining player who lacks the builder permission and every enabled rank permission is kicked.
 * Join and quit messages come from the config, with %player% replaced by the player's name. Other
 * classes reach the shared helpers through the static plugin field and the getters.
 */
package de.pelvotra.blocks.main;

import de.pelvotra.blocks.commands.AllowCommand;
import de.pelvotra.blocks.commands.BlocksCommand;
import de.pelvotra.blocks.commands.DropCommand;
import de.pelvotra.blocks.commands.NightCommand;
import de.pelvotra.blocks.commands.ToggleWeatherCommand;
import de.pelvotra.blocks.listener.ChatSystem;
import de.pelvotra.blocks.listener.InteractListener;
import de.pelvotra.blocks.listener.TablistManager;
import de.pelvotra.blocks.utils.ConfigRangUtil;
import de.pelvotra.blocks.utils.ConfigUtil;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener {
	
	/**
	 * Set in onEnable so other classes can reach this instance statically; it stays null until the
	 * plugin is enabled.
	 */
	public static Main plugin;
	
	public static final String PREFIX = "§8[§3ChatSystem§8] §7";
	public static final String PREFIX1 = "§7[§9Blocks§7] ";
	public static final String NO_PERMISSION = "§8[§3ChatSystem§8] §cDazu hast du keine Rechte!";
	
	private TablistManager manager;
	
	private ConfigRangUtil configRangUtil;
	private ConfigUtil configUtil;
	
	public void onEnable() {
		plugin = this;
		// register must run before init, and init must run before the getTablist check, because
		// configUtil stays null until init creates it.
		register();
		init(Bukkit.getPluginManager());
		
		if(configUtil.getTablist()) {
			// The manager is created only when the tablist is enabled, so getManager returns null
			// otherwise; the join handler guards its call with the same check.
			fetchClasses();
			getManager().startTablist();
		}
		
		Bukkit.getConsoleSender().sendMessage("\r\n" +
				"§9                  ____  _            _        \r\n" + 
				"§9                 |  _ \\| |          | |       \r\n" + 
				"§9                 | |_) | | ___   ___| | _____ \r\n" + 
				"§9                 |  _ <| |/ _ \\ / __| |/ / __|\r\n" + 
				"§9                 | |_) | | (_) | (__|   <\\__ \\\r\n" + 
				"§9                 |____/|_|\\___/ \\___|_|\\_\\___/\r\n" +
				"                             ");
		Bukkit.getConsoleSender().sendMessage("§7§m---------------------");
		Bukkit.getConsoleSender().sendMessage("§9Blocks §e"+this.getDescription().getVersion());
		Bukkit.getConsoleSender().sendMessage("§7Developed by §bSampleDev");
		Bukkit.getConsoleSender().sendMessage("§ahttp://sample-dev.example/");
		Bukkit.getConsoleSender().sendMessage("§7§m---------------------");
	}

	public void onDisable() {
		Bukkit.getConsoleSender().sendMessage("§7[§9Blocks§7] §cDas Plugin wurde beendet."); 
	}
	
	public void init(PluginManager pm) {
		configRangUtil = new ConfigRangUtil();
		configUtil = new ConfigUtil();
		
		// Registers this class so its own join and quit handlers receive events.
		pm.registerEvents(this, this);
		pm.registerEvents(new InteractListener(), this);
		if(configUtil.getChat())
			pm.registerEvents(new ChatSystem(), this);
		// The command classes are registered both as listeners and as executors, each time as a
		// separate new instance.
		pm.registerEvents(new AllowCommand(), this);
		pm.registerEvents(new DropCommand(), this);
		pm.registerEvents(new NightCommand(), this);
		pm.registerEvents(new ToggleWeatherCommand(), this);
		getCommand("blocks").setExecutor(new BlocksCommand());
		// The allow executor is set only when the whitelist setting is on, although its listener
		// above is registered regardless.
		if(configUtil.getWhitelist())
			getCommand("allow").setExecutor(new AllowCommand());
		getCommand("drop").setExecutor(new DropCommand());
		getCommand("night").setExecutor(new NightCommand());
		// night and n get separate executor instances; the same holds for wetter and w below.
		getCommand("n").setExecutor(new NightCommand());
		getCommand("wetter").setExecutor(new ToggleWeatherCommand());
		getCommand("w").setExecutor(new ToggleWeatherCommand());
	}
	
	private void register() {
		getConfig().addDefault(":######-#####-######", "Einstellungen");
		getConfig().addDefault("Plugin by", "SampleDev");
		getConfig().addDefault("Tablist", true);
		getConfig().addDefault("Chat", true);
		getConfig().addDefault("Whitelist", true);
		
		getConfig().addDefault(":####-#####-####", "Permissions");
		getConfig().addDefault("Builder", "blocks.builder");
		
		getConfig().addDefault("Admin", "blocks.admin");
		getConfig().addDefault("Developer", "blocks.developer");
		getConfig().addDefault("Moderator", "blocks.moderator");
		getConfig().addDefault("Supporter", "blocks.supporter");
		getConfig().addDefault("Content", "blocks.content");
		getConfig().addDefault("Bewerber", "blocks.bewerber");

		
		getConfig().addDefault(":####-####-####", "Messages");
		// The join and quit handlers replace %player% in these messages with the player's name.
		getConfig().addDefault("Kick", "&cDieser Server ist nur für Builder!");
		getConfig().addDefault("Join", "&8» &e%player% &7ist beigetreten!");
		getConfig().addDefault("Quit", "&8━ &c%player% &7ist gegangen!");
		
		getConfig().addDefault(":########-#####-########", "Locations");
		
		// With copyDefaults enabled, saveConfig writes every default key missing from the file
		// while keeping values already stored there.
		getConfig().options().copyDefaults(true);
		saveConfig();
	}
	
	@EventHandler
	public void on(PlayerJoinEvent e) {
		Player p = e.getPlayer();
		if(configUtil.getWhitelist()) {
			// A fresh list is built on each join. It holds the player's name if the builder
			// permission is held, or if any rank whose configRangUtil flag is true matches a held
			// permission. Example: a player holding only the moderator node is kicked when
			// getModerator returns false.
			ArrayList<String> whitelist = new ArrayList<>();
			if(p.hasPermission(configUtil.getBuilder()))
				whitelist.add(p.getName());
			if(configRangUtil.getAdmin() && p.hasPermission(configUtil.getAdmin()))
				whitelist.add(p.getName());
			if(configRangUtil.getDeveloper() && p.hasPermission(configUtil.getDeveloper()))
				whitelist.add(p.getName());
			if(configRangUtil.getModerator() && p.hasPermission(configUtil.getModerator()))
				whitelist.add(p.getName());
			if(configRangUtil.getSupporter() && p.hasPermission(configUtil.getSupporter()))
				whitelist.add(p.getName());
			if(configRangUtil.getContent() && p.hasPermission(configUtil.getContent()))
				whitelist.add(p.getName());
			if(configRangUtil.getBewerber() && p.hasPermission(configUtil.getBewerber()))
				whitelist.add(p.getName());
			// On rejection the join message is cleared, and the return skips both the configured
			// join message and the scoreboard.
			if(!whitelist.contains(p.getName())) {
				e.setJoinMessage("");
				p.kickPlayer(configUtil.getKick());
				return;
			}
		}
		if(configUtil.getJoin().contains("%player%")) {
			String nachricht = configUtil.getJoin().replace("%player%", p.getName());
			e.setJoinMessage(nachricht);
		} else {
			e.setJoinMessage(configUtil.getJoin());
		}

		// Only admitted players reach this call, and the same tablist check that decided whether
		// the manager was created protects it.
		if(configUtil.getTablist())
			 getManager().setScoreboard(p);
    }

	@EventHandler
	public void on(PlayerQuitEvent e) {
		Player p = e.getPlayer();
		// Only the builder permission is tested here. With the whitelist on, a player admitted
		// solely through a rank permission therefore leaves with an empty quit message.
		if(!configUtil.getWhitelist() || p.hasPermission(configUtil.getBuilder())) {
			if(configUtil.getQuit().contains("%player%")) {
				String nachricht = configUtil.getQuit().replace("%player%", p.getName());
				e.setQuitMessage(nachricht);
			} else {
				e.setQuitMessage(configUtil.getQuit());
			}
			return;
		}
		e.setQuitMessage("");
	}
	
	public void fetchClasses() {
		manager = new TablistManager();
	}
	
	public TablistManager getManager() {
		return manager;
	}

	public ConfigRangUtil getConfigRangUtil() {
		return configRangUtil;
	}

	public ConfigUtil getConfigUtil() {
		return configUtil;
	}
}
