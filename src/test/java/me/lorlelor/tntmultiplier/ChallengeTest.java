package me.lorlelor.tntmultiplier;

import static org.bukkit.Material.*;
import static org.junit.jupiter.api.Assertions.*;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import me.lorlelor.tntmultiplier.optimization.TNTListener;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.TNTPrimed;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.ExplosionPrimeEvent;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

// The commands and the challenge itself, on a server folder without settings files.
class ChallengeTest extends PluginTest {
    @BeforeAll
    static void noSettings() throws IOException {
        // Deletes both settings files once for the whole class, so every plug-in enable in these
        // tests runs without them.
        settings(null, null);
    }

    /**
     * Fires the event through the plug-in manager so the plug-in's listeners get the chance to
     * cancel it, then reports whether one did.
     */
    boolean damageCancelled(Entity damager, Entity entity) {
        EntityDamageByEntityEvent event = new EntityDamageByEntityEvent(damager, entity);
        server.getPluginManager().callEvent(event);
        return event.isCancelled();
    }

    @Test
    void enableOnlyLogsUnreadableSettingsWhichCommandsReportAsAnInternalError() {
        assertTrue(saw("Server log [SEVERE]: Could not load server configurations"));
        console("tntmultiply start");
        // Without readable settings, start answers with the internal error rather than a usage
        // line or a recommendation.
        assertTrue(saw("Console: \u00a7c There has been an internal error"));
        assertFalse(TNTMultiplier.isStarted);
    }

    @Test
    void commandNeedsThePermissionAndValidArguments() {
        // Alex is created without op, so the permission check, which follows the plugin.yml
        // default, refuses him.
        server.dispatchCommand(player, "tntmultiply start confirm");
        assertTrue(saw("Alex: [TNTMultiplies] \u00a7eYou do not have the required permission"));
        // No argument, an unknown argument, stop with an extra word and start with one word too
        // many: each must bring the usage line exactly once.
        for (String line : List.of("tntmultiply", "tntmultiply begin", "tntmultiply stop confirm", "tntmultiply start confirm now")) {
            console(line);
        }
        assertEquals(4, count("Console: [TNTMultiplies] \u00a7eUsage: /tntmultiply start|optimize"));
        assertFalse(TNTMultiplier.isStarted);
    }

    @Test
    void tabCompletesTheFirstArgument() {
        // The trailing space leaves an empty last word that the stub passes as the argument, so
        // the first-argument choices come back; once a second word starts, nothing is offered.
        assertEquals(List.of("optimize", "start", "stop"), server.tabComplete(player, "tntmultiply "));
        assertEquals(List.of(), server.tabComplete(player, "tntmultiply start "));
    }

    @Test
    void startConfirmStartsOnceAndStopClearsTheMultipliers() {
        console("tntmultiply stop");
        assertTrue(saw("Console: The TNT multiplier challenge hasn't started yet"));
        console("tntmultiply start confirm");
        // The second start is refused, so the start broadcast is counted only once.
        console("tntmultiply start confirm");
        assertEquals(1, count("Alex: \u00a7aThe TNT multiplier challenge has started!"));
        assertTrue(saw("Console: The TNT multiplier challenge has already started"));
        // One tick runs any task that the start scheduled as due on the next tick, before stop is
        // tested.
        server.tick();
        console("tntmultiply stop");
        assertFalse(TNTMultiplier.isStarted);
        assertTrue(BlockPlaceListener.tntMultiplier.isEmpty());
        assertTrue(saw("Alex: The TNT multiplier challenge has stopped."));
        assertFalse(saw("start|start confirm"));
    }

    @Test
    void placedTntGrowsAChainAndTheMultiplierShownEachTick() {
        // Before the start, a placement adds only the placed block and no action bar appears.
        server.placeTnt(player, 0, 0, 0);
        server.tick();
        assertEquals(1, server.world.getBlocks(TNT).size());
        assertFalse(saw("[ACTION_BAR]"));
        console("tntmultiply start confirm");
        server.tick();
        assertTrue(saw("Alex [ACTION_BAR]: \u00a7cTNT Multiplier: \u00a7d1x"));
        // The counts require the first placement after the start to add one block and the second
        // to add two, so that 1 + 1 + 2 = 4. After the next tick, the action bar shows 3x.
        server.placeTnt(player, 10, 0, 10);
        assertEquals(2, server.world.getBlocks(TNT).size());
        server.placeTnt(player, 20, 0, 20);
        assertEquals(4, server.world.getBlocks(TNT).size());
        server.tick();
        assertTrue(saw("Alex [ACTION_BAR]: \u00a7cTNT Multiplier: \u00a7d3x"));
    }

    @Test
    void onlyTntDamageToPlayersIsCancelledWhileRunning() {
        TNTPrimed tnt = new TNTPrimed(player.getLocation());
        LivingEntity animal = new LivingEntity(player.getLocation());
        assertFalse(damageCancelled(tnt, player));
        console("tntmultiply start confirm");
        // Only primed TNT hurting a player is cancelled; TNT hurting another living entity, and a
        // living entity hurting a player, go through.
        assertTrue(damageCancelled(tnt, player));
        assertFalse(damageCancelled(tnt, animal));
        assertFalse(damageCancelled(animal, player));
    }

    @Test
    void excessTntIsThinnedIntoFakeExplosionsThatBreakOnlyPlainSolidBlocks() {
        Material[] layer = {STONE, BEDROCK, OBSIDIAN, END_PORTAL_FRAME, TNT, TORCH};
        // The floor below y 0 cycles through six materials by x + z; adding 30 keeps the index
        // non-negative, since x + z goes down to -20. For example, x = z = -10 gives 10 % 6 = 4,
        // which is TNT.
        for (int x = -10; x <= 10; x++) for (int z = -10; z <= 10; z++) server.world.setType(x, -1, z, layer[(x + z + 30) % 6]);
        List<TNTPrimed> primed = new ArrayList<>();
        // There are 40 primed TNT on a 5 by 8 grid at y 0, with x from 0 to 4 and z from 0 to 7;
        // with the player, that makes 41 entities.
        for (int i = 0; i < 40; i++) primed.add(new TNTPrimed(new Location(server.world, i % 5, 0, i / 5)));
        // Before the start, the plug-in leaves primed TNT alone, so all 41 entities remain.
        for (int i = 0; i < 200; i++) server.getPluginManager().callEvent(new ExplosionPrimeEvent(primed.get(0)));
        assertEquals(41, server.world.entities.size());
        console("tntmultiply start confirm");
        for (int i = 0; i < 200; i++) server.getPluginManager().callEvent(new ExplosionPrimeEvent(primed.get(0)));
        // After the start, the same 200 prime events must thin the primed TNT to at most 30, plus
        // the player.
        assertTrue(server.world.entities.size() <= 31);
        int stoneBroken = 0;
        for (int x = -10; x <= 10; x++) {
            for (int z = -10; z <= 10; z++) {
                // Only stone may turn to air; bedrock, obsidian, end portal frames, TNT and
                // torches must stay as they were.
                Material before = layer[(x + z + 30) % 6], now = server.world.getType(x, -1, z);
                if (before == STONE && now == AIR) stoneBroken++;
                else assertEquals(before, now);
            }
        }
        assertTrue(stoneBroken > 0);
    }

    @Test
    void fakeExplosionIsRealOnlyNearALivingEntity() {
        // This primed TNT is not a living entity, so the fake explosion one block away stays fake.
        // The one near the origin has the player within reach and becomes a real explosion with
        // the given power.
        new TNTPrimed(new Location(server.world, 50, 0, 50));
        new TNTListener().createFakeExplosion(new Location(server.world, 51, 0, 50), 4);
        assertFalse(saw("World: explosion"));
        new TNTListener().createFakeExplosion(new Location(server.world, 2, 0, 2), 4);
        assertTrue(saw("World: explosion at 2.0 0.0 2.0 with power 4.0"));
    }
}
