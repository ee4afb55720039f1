package me.lorlelor.tntmultiplier.optimization;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Random;

import me.lorlelor.tntmultiplier.TNTMultiplier;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.TNTPrimed;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.ExplosionPrimeEvent;

public class TNTListener implements Listener {
    private static final Random rng = new Random();

    /**
     * Scans a cube of (2r+1)^3 positions. Radius 4 gives 729 checks.
     */
    public static List<Block> getBlocksInIrregularSphere(Location center, int radius) {
        List<Block> ret = new ArrayList<>();

        for (int dx = -radius; dx <= radius; dx++)
            for (int dy = -radius; dy <= radius; dy++)
                for (int dz = -radius; dz <= radius; dz++) {
                    double distance2 = dx * dx + dy * dy + dz * dz;  // Squared distance from center

                    int randomRadius = radius;  // Randomly expand radius to make shape
                    // Each position has an 80% chance to use radius+1. With radius 4, squared
                    // distances up to 16 always pass and up to 25 usually pass, which gives the
                    // ragged edge.
                    if (rng.nextDouble() > 0.2) randomRadius++;

                    if (distance2 <= randomRadius * randomRadius) {
                        // Add valid block locations
                        Block block = center.clone().add(dx, dy, dz).getBlock();
                        // Air, non-solid blocks, bedrock, end portal frames, obsidian and TNT are
                        // never returned, so the fake explosion cannot delete them.
                        if (!(block.getType().isAir() ||
                                block.getType().equals(Material.BEDROCK) || block.getType().equals(Material.END_PORTAL_FRAME) ||
                                !block.getType().isSolid() || block.getType().equals(Material.OBSIDIAN) || block.getType().equals(Material.TNT)))
                            ret.add(block);
                    }
                }

        return ret;
    }

    @EventHandler
    public void onTNTExplode(ExplosionPrimeEvent event) {
        if (TNTMultiplier.isStarted)
            handleExcessiveTNT(event.getEntity());
    }

    public void handleExcessiveTNT(Entity referenceTNT) {
        // Only about one prime in ten runs the removal logic.
        double CHECK_NEARBY_ENTITIES_CHANCE = 0.1;  // 10% chance to run the expensive entity code

        // The arguments are half-sizes, so this covers a 20x20x20 box around the TNT.
        List<Entity> entitiesNearby = referenceTNT.getNearbyEntities(10, 10, 10); // Find all entities around the exploding TNT

        if (rng.nextDouble() < CHECK_NEARBY_ENTITIES_CHANCE) {  // Make this less CPU intensive
            for (Entity e : entitiesNearby) {
                double removalChance = 0;

                // The count includes every entity type, not just TNT. Above 30 the ratio is at
                // least 31/20 = 1.55, so the clamp always yields 0.75.
                if (entitiesNearby.size() > 30)  // If there are excessive amounts of entities nearby, destroy some TNT
                    removalChance = Math.min(0.75, entitiesNearby.size() / 20.0); // Clamp to a maximum of 75% likely to removed (so there's some dynamism)

                if (e instanceof TNTPrimed && rng.nextDouble() < removalChance) {
                    e.remove();

                    // Replace the removed TNT with a random explosion near the exploding TNT
                    double rndX = 6 * rng.nextDouble() * (rng.nextBoolean() ? 1 : -1);
                    // Each axis offset falls between -6 and 6 blocks from the reference TNT.
                    double rndY = 6 * rng.nextDouble() * (rng.nextBoolean() ? 1 : -1);
                    double rndZ = 6 * rng.nextDouble() * (rng.nextBoolean() ? 1 : -1);
                    createFakeExplosion(referenceTNT.getLocation().add(rndX, rndY, rndZ), 4);
                }
            }
        }
    }

    /**
     * Stands in for a removed TNT. Block damage is done by hand, so no TNT entity is spawned.
     */
    public void createFakeExplosion(Location center, int radius) {
        // If there are nearby LivingEntities, then create an explosion
        for (Entity entity : Objects.requireNonNull(
                center.getWorld()).getNearbyEntities(center, 3, 3, 3))
            if (entity instanceof LivingEntity) {
                // A real explosion is only made when a living entity is within 3 blocks. It has
                // power 4, no fire and no block damage, since blocks are cleared below.
                center.getWorld().createExplosion(center, 4, false, false);
                break;
            }

        // Break nearby blocks
        for (Block block : getBlocksInIrregularSphere(center, radius))
            block.setType(Material.AIR, true);
    }
}
