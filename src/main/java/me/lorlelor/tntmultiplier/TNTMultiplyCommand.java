/*
 * Handles /tntmultiply by checking permission and arguments, then dispatching to start, stop or
 * optimize. Plain start first reads spigot.yml's max-tnt-per-tick and, when paper.yml exists,
 * optimize-explosions through ServerConfigManager; if both are at the recommended values it starts
 * at once, otherwise it prints advice and waits for 'start confirm'. Optimize rewrites those
 * settings, stop clears every multiplier, and tab completion offers the three subcommands.
 */
package me.lorlelor.tntmultiplier;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import me.lorlelor.tntmultiplier.optimization.ServerConfigManager;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabExecutor;
import org.bukkit.configuration.InvalidConfigurationException;

public class TNTMultiplyCommand implements TabExecutor {
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

        // Check if player has permissions
        if (!sender.hasPermission("tntmultiply.trigger")) {
            sendInvalidPermsMsg(sender);
            return false;
        }

        // Check if user input is valid
        if (args.length != 1 && args.length != 2) {
            sendIncorrectUsageMsg(sender);
            return false;
        }

        // Check if user input is valid
        if (args.length == 1 && !args[0].equals("start") && !args[0].equals("optimize") && !args[0].equals("stop")) {
            sendIncorrectUsageMsg(sender);
            return false;
        }

        // Check if the second argument is valid
        if (args.length == 2 && !(args[0].equals("start") && args[1].equals("confirm"))) {
            sendIncorrectUsageMsg(sender);
            return false;
        }

        // Config reads and writes can throw; any exception is reported to the sender and logged,
        // and the method still returns true.
        try {
            if (args.length == 1) {
                switch (args[0]) {
                    case "start": onPreStartCommand(sender); break;
                    case "stop": onStop(sender); break;
                    case "optimize": onOptimizeCommand(sender); break;
                }
            } else {
                // Reached only for 'start confirm', since the checks above reject every other
                // two-argument input.
                onStartConfirm(sender);
            }
        } catch (Exception ex) {
            sender.sendMessage(ChatColor.RED + " There has been an internal error performing this command. Check your console for more information.");
            ex.printStackTrace();
        }

        return true;
    }

    private void onPreStartCommand(CommandSender sender) throws IOException, InvalidConfigurationException {
        // The threshold is inclusive: a value of 10 counts as optimal, 11 does not.
        boolean isSpigotYmlOptimal = ServerConfigManager.getMaxTntPerTick() <= 10;

        boolean isPaperYmlOptimal = true; // initialized to true and may be made false below
        boolean hasPaperYml = ServerConfigManager.hasPaperYml();
        // Without paper.yml the paper check stays true, so only the spigot value decides.
        if (hasPaperYml) {isPaperYmlOptimal = ServerConfigManager.getOptimizeExplosions();}

        if (isSpigotYmlOptimal && isPaperYmlOptimal) {
            onStartConfirm(sender);
        }
        else {
            sender.sendMessage(ChatColor.RED + "[TNTMultiplies] We highly recommend that you change some settings first, to reduce lag on both your client and your server:");
            sender.sendMessage(ChatColor.GREEN + "* Change max-tnt-per-tick in spigot.yml to 10 or lower");
            // The paper.yml advice is printed only when that file exists, matching what optimize
            // will change.
            if (hasPaperYml) sender.sendMessage(ChatColor.GREEN + "* Change optimize-explosions in paper.yml to true");
            sender.sendMessage(ChatColor.RED + "Or do '" + ChatColor.YELLOW + "/tntmultiply optimize'" + ChatColor.RED + " to let the plugin do that for you automatically.");
            sender.sendMessage(ChatColor.RED + "To start without these optimizations, do " + ChatColor.YELLOW + "'/tntmultiply start confirm'");
        }
    }

    private void onOptimizeCommand(CommandSender sender) throws IOException, InvalidConfigurationException {
        boolean isSpigotYmlOptimal = ServerConfigManager.getMaxTntPerTick() <= 10;

        boolean isPaperYmlOptimal = true; // initialized to true and may be made false below
        boolean hasPaperYml = ServerConfigManager.hasPaperYml();
        if (hasPaperYml) {isPaperYmlOptimal = ServerConfigManager.getOptimizeExplosions();}

        if (isPaperYmlOptimal && isSpigotYmlOptimal){
            sender.sendMessage(ChatColor.GREEN+"[TNTMultiplies] Your configurations are already optimal!");
        }
        else {
            // Both values are written even when only one was off; rewriting an already-optimal
            // value leaves it the same.
            ServerConfigManager.setMaxTntPerTick(10);
            if (hasPaperYml) {ServerConfigManager.setOptimizeExplosions(true);}
            sender.sendMessage(ChatColor.GREEN+"[TNTMultiplies] Your configurations have been changed! Restart your server to apply the changes");
        }
    }

    /**
     * Shared by plain start with optimal settings and by 'start confirm'; a repeated start only
     * informs the sender and leaves existing multipliers untouched.
     */
    private void onStartConfirm(CommandSender sender) {
        if (TNTMultiplier.isStarted) {
            sender.sendMessage("The TNT multiplier challenge has already started");
            return;
        }
        Bukkit.broadcastMessage(ChatColor.GREEN + "The TNT multiplier challenge has started!");
        TNTMultiplier.isStarted = true;
    }

    private void onStop(CommandSender sender) {
        if (!TNTMultiplier.isStarted){
            sender.sendMessage("The TNT multiplier challenge hasn't started yet");
            return;
        }
        // Clearing the map resets every player; once the challenge starts again, the per-tick task
        // reseeds each online player at 1.
        BlockPlaceListener.tntMultiplier.clear();
        Bukkit.broadcastMessage("The TNT multiplier challenge has stopped.");
        TNTMultiplier.isStarted = false;
    }

    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args) {
        List<String> suggestions = new ArrayList<>();
        // Only the first argument is completed; nothing is suggested for the second.
        if (args.length == 1) {
            suggestions.add("optimize");
            suggestions.add("start");
            suggestions.add("stop");
        }
        return suggestions;
    }

    /**
     * Sent for every malformed call, including a wrong second argument.
     */
    private void sendIncorrectUsageMsg(CommandSender sender) {
        sender.sendMessage("[TNTMultiplies] " + ChatColor.YELLOW + "Usage: /tntmultiply start|optimize");
    }

    private void sendInvalidPermsMsg(CommandSender sender) {
        sender.sendMessage("[TNTMultiplies] " + ChatColor.YELLOW + "You do not have the required permission to run this command.");
    }
}
