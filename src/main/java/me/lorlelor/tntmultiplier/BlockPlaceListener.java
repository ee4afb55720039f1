package me.lorlelor.tntmultiplier;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;
import java.util.UUID;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.Player;
import org.bukkit.entity.TNTPrimed;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

/**
 * Makes each TNT a player places spawn a chain of extra TNT that grows by one per placement, and
 * cancels TNT damage to players while the challenge runs.
 */
public class BlockPlaceListener implements Listener {

    Random random = new Random();
    // All possible adjacent blocks to a block
    private static final List<BlockFace> allBlockFaces = new ArrayList<>();
    // All the players and their current tnt multiplier value
    public static HashMap<UUID, Integer> tntMultiplier = new HashMap<>();

    static {
        allBlockFaces.add(BlockFace.DOWN);
        allBlockFaces.add(BlockFace.UP);
        allBlockFaces.add(BlockFace.NORTH);
        allBlockFaces.add(BlockFace.SOUTH);
        allBlockFaces.add(BlockFace.EAST);
        allBlockFaces.add(BlockFace.WEST);
    }

    // Cancels TNT damage for players if the challenge is running
    @EventHandler
    public void onPlayerGetsBlownUp(EntityDamageByEntityEvent event) {
        if (!TNTMultiplier.isStarted) return;
        if (!(event.getDamager() instanceof TNTPrimed)) return;
        if (!(event.getEntity() instanceof Player)) return;
        event.setCancelled(true);
    }

    // Generates blocks of TNT if TNT is placed by a player if the gamemode is activated
    @EventHandler
    public void onPlayerPlaceBlock(BlockPlaceEvent event){
        if (!TNTMultiplier.isStarted) return;
        if (event.getBlock().getType().equals(Material.TNT)){
            Player player = event.getPlayer();
            // A multiplier of N adds N-1 TNT beside the placed one, so 3 gives 3 TNT in total. The
            // map entry is filled by PlaceRunnable. With no entry, get returns null and unboxing
            // it throws.
            generateBlockString(event.getBlock(), Material.TNT, tntMultiplier.get(player.getUniqueId())-1);
            // Raised only after generating, so the next placement by this player gets one more
            // block.
            tntMultiplier.put(player.getUniqueId(), tntMultiplier.get(player.getUniqueId()) + 1);
        }
    }

    // Generate a string of specific material recursively and randomly
    public void generateBlockString(Block origin, Material blockMaterial, int length){
        // Each call places one block and recurses with length-1, so the recursion depth equals the
        // starting length. Zero or a negative length places nothing.
        if (length > 0){
            // Get a random relative block
            Block relativeBlock = origin.getRelative(allBlockFaces.get(random.nextInt(allBlockFaces.size())));
            // Caps the retries at 10000. If every neighbour stays blocked, the last random pick is
            // overwritten anyway. A neighbour already of the material counts as free, so a step
            // can reuse it without adding a block.
            int checks = 0;
            // Look for an adjacent block that is air or already of the provided block material
            while (!relativeBlock.getType().isAir() && !relativeBlock.getType().equals(blockMaterial) && checks != 10000) {
                relativeBlock = origin.getRelative(allBlockFaces.get(random.nextInt(allBlockFaces.size())));
                checks++;
            }
            // Set that block to be left behind by this iteration
            relativeBlock.setType(blockMaterial);
            // Generate around the newly generated block
            generateBlockString(relativeBlock, blockMaterial, length - 1);
        }
    }
}
