/*
 * Each tick while the challenge runs, shows every online player their current TNT multiplier in
 * the action bar.
 */
package me.lorlelor.tntmultiplier;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

public class PlaceRunnable extends BukkitRunnable {
    @Override
    public void run() {
        if(!TNTMultiplier.isStarted) return;
        for (Player player : Bukkit.getOnlinePlayers()){
            // Seeds a player with no entry at 1, the value BlockPlaceListener reads and then
            // increments each time they place TNT.
            BlockPlaceListener.tntMultiplier.putIfAbsent(player.getUniqueId(), 1);
            player.spigot().sendMessage(ChatMessageType.ACTION_BAR, new TextComponent(ChatColor.RED+"TNT Multiplier: "+ChatColor.LIGHT_PURPLE+ BlockPlaceListener.tntMultiplier.get(player.getUniqueId())+"x"));
        }
    }
}
