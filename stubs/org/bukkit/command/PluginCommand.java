// Stand-in for the Bukkit server API: a command that plugin.yml declares, run by its executor.
package org.bukkit.command;

public class PluginCommand extends Command {
    // The usage line from plugin.yml, which the server sends when the executor returns false.
    public final String usage;
    private TabExecutor executor;

    public PluginCommand(String usage) {
        this.usage = usage;
    }

    public void setExecutor(TabExecutor executor) {
        this.executor = executor;
    }

    public TabExecutor getExecutor() {
        return executor;
    }
}
