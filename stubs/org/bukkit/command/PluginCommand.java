// Stand-in for the Bukkit server API: a command that plugin.yml declares, run by its executor.
package org.bukkit.command;

public class PluginCommand extends Command {
    private TabExecutor executor;

    public void setExecutor(TabExecutor executor) {
        this.executor = executor;
    }

    public TabExecutor getExecutor() {
        return executor;
    }
}
