// Stand-in for CraftBukkit 1.8's CraftServer: loads the plug-in of plugin.yml and runs its commands, events, ticks and world.
package org.bukkit.craftbukkit.v1_8_R3;

import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.craftbukkit.v1_8_R3.block.CraftBlock;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.craftbukkit.v1_8_R3.inventory.CraftInventory;
import org.bukkit.craftbukkit.v1_8_R3.scoreboard.CraftScoreboard;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.weather.WeatherChangeEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.plugin.java.JavaPluginLoader;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scheduler.BukkitTask;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.ScoreboardManager;

public class CraftServer implements Server, PluginManager, BukkitScheduler, ScoreboardManager {

	private final PrintStream out;
	private final ConsoleCommandSender console = this::print;
	private final List<CraftPlayer> players = new ArrayList<>();
	private final List<Task> tasks = new ArrayList<>();
	private final Map<List<Integer>, CraftBlock> blocks = new HashMap<>();
	private JavaPlugin plugin;
	private long currentTick;
	private boolean raining;

	public CraftServer(PrintStream out) {
		this.out = out;
		Bukkit.setServer(this);
	}

	public void print(String line) {
		out.println(line);
	}

	public void load() throws Exception {
		plugin = JavaPluginLoader.loadPlugin();
		plugin.onEnable();
	}

	public void stop() {
		plugin.onDisable();
		HandlerList.unregisterAll(plugin);
		tasks.clear();
	}

	@Override
	public void reload() {
		stop();
		try {
			load();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	public ConsoleCommandSender getConsoleSender() {
		return console;
	}

	public Inventory createInventory(InventoryHolder owner, int size, String title) {
		return new CraftInventory(size, title);
	}

	public List<CraftPlayer> getOnlinePlayers() {
		return new ArrayList<>(players);
	}

	public CraftPlayer getPlayer(String name) {
		for (CraftPlayer player : players) {
			if (player.getName().equals(name))
				return player;
		}
		return null;
	}

	public void join(String name, String... permissions) {
		CraftPlayer player = new CraftPlayer(this, name, permissions);
		players.add(player);
		PlayerJoinEvent event = new PlayerJoinEvent(player, "§e" + name + " joined the game");
		callEvent(event);
		if (players.contains(player) && event.getJoinMessage() != null && !event.getJoinMessage().isEmpty())
			print(event.getJoinMessage());
	}

	public void quit(CraftPlayer player) {
		PlayerQuitEvent event = new PlayerQuitEvent(player, "§e" + player.getName() + " left the game");
		callEvent(event);
		players.remove(player);
		if (event.getQuitMessage() != null && !event.getQuitMessage().isEmpty())
			print(event.getQuitMessage());
	}

	public void kick(CraftPlayer player, String reason) {
		// Removes the player without PlayerKickEvent or PlayerQuitEvent, both of which CraftBukkit
		// fires on a kick.
		players.remove(player);
		print(player.getName() + " was kicked: " + reason);
	}

	public void dispatch(CommandSender sender, String commandLine) {
		String[] words = commandLine.trim().split("\\s+");
		PluginCommand command = plugin.getCommand(words[0]);
		if (command == null || command.getExecutor() == null) {
			sender.sendMessage("Unknown command. Type \"/help\" for help.");
			return;
		}
		// Calls the executor with no permission check and ignores a false return, whereas
		// CraftBukkit tests the command's permission first and sends the usage text on false.
		command.getExecutor().onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length));
	}

	@Override
	public PluginManager getPluginManager() {
		return this;
	}

	@Override
	public void registerEvents(Listener listener, Plugin plugin) {
		HandlerList.LISTENERS.put(listener, plugin);
	}

	@Override
	public Plugin getPlugin(String name) {
		return plugin.getName().equals(name) ? plugin : null;
	}

	public void callEvent(Event event) {
		// Handlers run in listener order with no regard to EventPriority or ignoreCancelled, which
		// CraftBukkit uses to order handlers and to skip cancelled events.
		for (Listener listener : new ArrayList<>(HandlerList.LISTENERS.keySet())) {
			for (Method method : listener.getClass().getMethods()) {
				if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1
						&& method.getParameterTypes()[0].isInstance(event)) {
					try {
						method.invoke(listener, event);
					} catch (InvocationTargetException | IllegalAccessException e) {
						print("Could not pass " + event.getClass().getSimpleName() + " to " + listener.getClass().getName());
						(e instanceof InvocationTargetException ? e.getCause() : e).printStackTrace(out);
					}
				}
			}
		}
	}

	public boolean changeWeather() {
		WeatherChangeEvent event = new WeatherChangeEvent();
		callEvent(event);
		if (!event.isCancelled())
			raining = !raining;
		return raining;
	}

	public CraftBlock getBlockAt(int x, int y, int z) {
		return blocks.computeIfAbsent(Arrays.asList(x, y, z), key -> new CraftBlock(this, x, y, z));
	}

	@Override
	public Scoreboard getNewScoreboard() {
		return new CraftScoreboard();
	}

	@Override
	public BukkitTask runTask(Plugin plugin, Runnable task) {
		return runTaskTimer(plugin, task, 0, 0);
	}

	@Override
	public BukkitTask runTaskLater(Plugin plugin, Runnable task, long delay) {
		return runTaskTimer(plugin, task, delay, 0);
	}

	@Override
	public BukkitTask runTaskTimer(Plugin plugin, Runnable task, long delay, long period) {
		// A period of 0 or less runs the task once; CraftBukkit repeats a period of 0 every tick.
		Task scheduled = new Task(task, currentTick + Math.max(delay, 1), period);
		tasks.add(scheduled);
		return scheduled;
	}

	public void tick() {
		currentTick++;
		for (Task task : new ArrayList<>(tasks)) {
			if (task.nextTick > currentTick || !tasks.contains(task))
				continue;
			if (task.period > 0)
				task.nextTick += task.period;
			else
				tasks.remove(task);
			task.runnable.run();
		}
	}

	private static class Task implements BukkitTask {

		private final Runnable runnable;
		private final long period;
		private long nextTick;

		Task(Runnable runnable, long nextTick, long period) {
			this.runnable = runnable;
			this.nextTick = nextTick;
			this.period = period;
		}
	}
}
