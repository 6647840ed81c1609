/*
 * Lets a player with the builder permission switch night vision on or off. A shared in-memory list
 * of names records who turned it on, and each call adds or removes the name and the matching
 * potion effect together.
 */
package de.pelvotra.blocks.commands;

import de.pelvotra.blocks.main.Main;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class NightCommand implements CommandExecutor, Listener {

    /**
     * This list, not the player's current effects, decides which branch a call takes.
     */
    private static final ArrayList<String> nightlist = new ArrayList<String>();

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if(label.equalsIgnoreCase("night") || label.equalsIgnoreCase("n")){
            if(sender instanceof Player) {
                Player p = (Player) sender;
                if(p.hasPermission("lb.builder")) {
                    if (nightlist.contains(p.getName())) {
                        nightlist.remove(p.getName());
                        p.removePotionEffect(PotionEffectType.NIGHT_VISION);
                        p.sendMessage("§7[§9Blocks§7] §7Du siehst nun §cnicht mehr §7in der §3Nacht§7!");
                    } else {
                        nightlist.add(p.getName());
                        // Duration in ticks and amplifier are both 356000, and the final true
                        // marks the effect as ambient.
                        p.addPotionEffect(new PotionEffect(PotionEffectType.NIGHT_VISION, 356000, 356000, true));
                        p.sendMessage("§7[§9Blocks§7] §7Du siehst nun §aauch §7in der §3Nacht§7!");
                    }
                }else
                    p.sendMessage(Main.NO_PERMISSION);
            }else
                Bukkit.getConsoleSender().sendMessage("§cDu musst ein Spieler sein!");
        }
        return false;
    }
}
