/*
 * Lets a player with the builder permission toggle whether items they drop are discarded. The drop
 * command adds or removes the player's name in a shared in-memory list, and the drop listener
 * deletes each dropped item entity whose player name is in that list.
 */
package de.pelvotra.blocks.commands;

import de.pelvotra.blocks.main.Main;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerDropItemEvent;

public class DropCommand implements CommandExecutor, Listener {

    /**
     * Names of players whose drops are discarded. It is shared by all instances, held only in
     * memory, and holds each name at most once because a name is added only when absent.
     */
    private static final ArrayList<String> droplist = new ArrayList<String>();

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if(label.equalsIgnoreCase("drop")){
            if(sender instanceof Player) {
                Player p = (Player) sender;
                if(p.hasPermission("lb.builder")) {
                    if (droplist.contains(p.getName())) {
                        droplist.remove(p.getName());
                        p.sendMessage("§7[§9Blocks§7] §7Deine §eDrops §7werden nun §awieder §7gedroppt!");
                    } else {
                        droplist.add(p.getName());
                        p.sendMessage("§7[§9Blocks§7] §7Deine §eDrops §7werden nun §cnicht §7mehr gedroppt!");
                    }
                }else
                    p.sendMessage(Main.NO_PERMISSION);
            }else
                Bukkit.getConsoleSender().sendMessage("§cDu musst ein Spieler sein!");
        }
        return false;
    }

    @EventHandler
    public void on(PlayerDropItemEvent e){
        Player p = e.getPlayer();
        if(droplist.contains(p.getName()))
            e.getItemDrop().remove();
    }
}
