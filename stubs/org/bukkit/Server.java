// Stand-in for the Bukkit server API: the one running server, with its world, its online players,
// the commands and permissions that the plug-in's plugin.yml declares, and the ticks that run
// scheduled tasks. What each recipient receives is printed with its name and kept in output.
package org.bukkit;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
    public final List<String> output = new ArrayList<>();
    public final World world = new World();
    private final List<Player> players = new ArrayList<>();
    private final PluginManager pluginManager = new PluginManager();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final Map<String, Object> permissionDefaults = new HashMap<>();
    private final Map<Runnable, long[]> tasks = new LinkedHashMap<>();
    private long currentTick;

    private final Logger logger = new Logger("Server", null) {
        @Override
        public void log(LogRecord record) {
            print("Server log [" + record.getLevel() + "]", record.getMessage());
        }
    };

    public final CommandSender console = new CommandSender() {
        @Override
        public String getName() {
            return "Console";
        }

        @Override
        public void sendMessage(String message) {
            print(getName(), message);
        }

        @Override
        public boolean hasPermission(String permission) {
            return true;
        }
    };

    public Server() {
        Bukkit.server = this;
    }

    public void print(String recipient, String text) {
        String line = recipient + ": " + text;
        output.add(line);
        System.out.println(line);
    }

    public Logger getLogger() {
        return logger;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    // Null for a command that plugin.yml does not declare.
    public PluginCommand getPluginCommand(String name) {
        return commands.get(name);
    }

    public Object getPermissionDefault(String permission) {
        return permissionDefaults.getOrDefault(permission, "op");
    }

    public List<Player> getOnlinePlayers() {
        return players;
    }

    public Player addPlayer(String name) {
        Player player = new Player(name, new Location(world, 0, 0, 0));
        players.add(player);
        return player;
    }

    public void broadcastMessage(String message) {
        for (Player player : players) player.sendMessage(message);
        console.sendMessage(message);
    }

    // Loads the plug-in as a server does: reads plugin.yml from the classpath, registers the
    // commands and permissions it declares, creates its main class and enables it.
    @SuppressWarnings("unchecked")
    public void loadPlugin() throws Exception {
        Map<String, Object> description;
        try (InputStream in = Server.class.getResourceAsStream("/plugin.yml")) {
            description = new Yaml().load(in);
        }
        ((Map<String, Map<String, Object>>) description.getOrDefault("commands", Map.of()))
                .forEach((name, command) -> commands.put(name, new PluginCommand((String) command.get("usage"))));
        ((Map<String, Map<String, Object>>) description.getOrDefault("permissions", Map.of()))
                .forEach((name, permission) -> permissionDefaults.put(name, permission.getOrDefault("default", "op")));
        JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.onEnable();
    }

    // The player places a TNT block: the block is set and the placement is handed to the plug-in.
    public void placeTnt(Player player, int x, int y, int z) {
        Block block = new Location(world, x, y, z).getBlock();
        block.setType(Material.TNT);
        pluginManager.callEvent(new BlockPlaceEvent(block, player));
    }

    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        String[] words = commandLine.split(" ");
        PluginCommand command = commands.get(words[0]);
        if (command == null) {
            sender.sendMessage("Unknown command. Type \"/help\" for help.");
            return false;
        }
        boolean done = command.getExecutor().onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length));
        if (!done && command.usage != null) sender.sendMessage(command.usage);
        return done;
    }

    // The completions for the last, partly typed word of the command line.
    public List<String> tabComplete(CommandSender sender, String commandLine) {
        String[] words = commandLine.split(" ", -1);
        PluginCommand command = commands.get(words[0]);
        if (command == null || words.length == 1) return List.of();
        return command.getExecutor().onTabComplete(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length));
    }

    public void runTaskTimer(Runnable task, long delay, long period) {
        tasks.put(task, new long[] {currentTick + delay, period});
    }

    // One server tick: runs each task that is due.
    public void tick() {
        currentTick++;
        tasks.forEach((task, timing) -> {
            if (timing[0] == currentTick) {
                timing[0] += timing[1];
                task.run();
            }
        });
    }
}
