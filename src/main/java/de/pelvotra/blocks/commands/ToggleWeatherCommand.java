/*
 * Lets a player with the builder permission flip one shared flag that the weather listener reads
 * on every weather change. Changes are cancelled while the flag is false.
 */
package de.pelvotra.blocks.commands;

import de.pelvotra.blocks.main.Main;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.weather.WeatherChangeEvent;

public class ToggleWeatherCommand implements CommandExecutor, Listener {

    // true lets the weather change, false cancels every weather change
    private static boolean weather = false;

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // Only the wetter and w labels are handled; any other label skips straight to the return.
        if(label.equalsIgnoreCase("wetter") || label.equalsIgnoreCase("w")){
            if(sender instanceof Player) {
                Player p = (Player) sender;
                if(p.hasPermission("lb.builder")) {
                    if (!weather) {
                        weather = true;
                        p.sendMessage("§7[§9Blocks§7] §7Das §eWetter §awird §7sich nun ändern!");
                    } else {
                        weather = false;
                        p.sendMessage("§7[§9Blocks§7] §7Das §eWetter §7wird sich nun §cnicht mehr §7ändern!");
                    }
                }else
                    p.sendMessage(Main.NO_PERMISSION);
            }else
                Bukkit.getConsoleSender().sendMessage("§cDu musst ein Spieler sein!");
        }
        // Returning false makes Bukkit also send the usage text defined for the command, on every
        // path including a successful toggle.
        return false;
    }

    @EventHandler
    public void on(WeatherChangeEvent e){
        // The flag starts false, so weather stays fixed from load until the first toggle. No world
        // is checked, so the flag covers every world.
        if(!weather)
            e.setCancelled(true);
    }
}
