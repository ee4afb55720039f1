// Stand-in for the Bukkit server API: a console start of the stand-in server, run in a server
// folder. It reads the lines that README.md lists and runs one server tick after each.
package org.bukkit;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.entity.TNTPrimed;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.ExplosionPrimeEvent;

public class Console {
    public static void main(String[] args) throws Exception {
        Path spigotYml = Path.of("spigot.yml");
        if (!Files.exists(spigotYml)) {
            Files.writeString(spigotYml, "world-settings:\n  default:\n    max-tnt-per-tick: 100\n");
        }
        Server server = new Server();
        Player player = server.addPlayer(args.length > 0 ? args[0] : "Player");
        server.loadPlugin();
        System.out.println("Server started in " + Path.of("").toAbsolutePath() + " with " + player.getName() + " online");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; server.tick()) {
            String[] words = line.trim().split(" +");
            if (line.startsWith("/")) {
                server.dispatchCommand(player, line.substring(1));
            } else if (words[0].equals("place") && words.length == 4) {
                server.placeTnt(player, Integer.parseInt(words[1]), Integer.parseInt(words[2]), Integer.parseInt(words[3]));
                System.out.println("TNT blocks in the world: " + server.world.getBlocks(Material.TNT).size());
            } else if (line.equals("ignite")) {
                ignite(server);
            } else if (line.startsWith("tab ")) {
                System.out.println("Completions: " + server.tabComplete(server.console, line.substring(4)));
            } else if (!line.isBlank()) {
                server.dispatchCommand(server.console, line);
            }
        }
    }

    // Primes every TNT block, then lets each primed TNT that is still there explode.
    private static void ignite(Server server) {
        List<TNTPrimed> primed = new ArrayList<>();
        for (Block block : server.world.getBlocks(Material.TNT)) {
            block.setType(Material.AIR);
            primed.add(new TNTPrimed(block.getLocation().add(0.5, 0, 0.5)));
        }
        int exploded = 0;
        for (TNTPrimed tnt : primed) {
            if (tnt.isValid()) server.getPluginManager().callEvent(new ExplosionPrimeEvent(tnt));
            // Unlike Bukkit, where a handler can cancel ExplosionPrimeEvent to stop the blast,
            // this stub's event has no cancel flag, so a primed TNT explodes unless a handler has
            // removed it. 156: Unlike a real TNT explosion, this one breaks no blocks; it only
            // sends damage events to nearby players and removes the entity.
            if (!tnt.isValid()) continue;
            for (Entity entity : tnt.getNearbyEntities(8, 8, 8)) {
                if (!(entity instanceof Player hurt)) continue;
                EntityDamageByEntityEvent damage = new EntityDamageByEntityEvent(tnt, hurt);
                server.getPluginManager().callEvent(damage);
                System.out.println(hurt.getName() + (damage.isCancelled() ? " takes no damage" : " is hurt") + " by TNT at " + tnt.getLocation());
            }
            tnt.remove();
            exploded++;
        }
        System.out.println("Primed " + primed.size() + " TNT: " + exploded + " exploded, " + (primed.size() - exploded) + " removed before exploding");
    }
}
