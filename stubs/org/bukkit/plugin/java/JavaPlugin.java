// Stand-in for the Bukkit server API: the base of a plug-in's main class.
package org.bukkit.plugin.java;

import org.bukkit.Bukkit;
import org.bukkit.Server;

public abstract class JavaPlugin {
    public abstract void onEnable();

    public Server getServer() {
        return Bukkit.getServer();
    }
}
