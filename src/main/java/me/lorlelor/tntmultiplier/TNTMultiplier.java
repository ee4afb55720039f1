/*
 * Plugin entry point: on enable it starts the per-tick action-bar task, registers the placement
 * and explosion listeners and the tntmultiply command, then reads the server settings once to fill
 * ServerConfigManager's cache. The static isStarted flag is the state shared by the listeners and
 * the task, and it is toggled only by the command.
 */
package me.lorlelor.tntmultiplier;

import java.io.IOException;

import me.lorlelor.tntmultiplier.optimization.ServerConfigManager;
import me.lorlelor.tntmultiplier.optimization.TNTListener;

import org.bukkit.Bukkit;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.plugin.java.JavaPlugin;

public final class TNTMultiplier extends JavaPlugin {

    // Whether the TNT multiplier challenge is running
    public static boolean isStarted = false;
    @Override
    public void onEnable() {

        // A delay of 1 and a period of 1 run the task every tick.
        new PlaceRunnable().runTaskTimer(this, 1, 1);
        getServer().getPluginManager().registerEvents(new BlockPlaceListener(), this);
        getServer().getPluginManager().registerEvents(new TNTListener(), this);
        getServer().getPluginCommand("tntmultiply").setExecutor(new TNTMultiplyCommand());
        try{
            // Load and cache the server settings
            ServerConfigManager.getMaxTntPerTick();
            if (ServerConfigManager.hasPaperYml()){
                ServerConfigManager.getOptimizeExplosions();
            }
        }
        catch (InvalidConfigurationException | IOException e){
            Bukkit.getLogger().severe("Could not load server configurations");
            e.printStackTrace();
        }
    }

}
