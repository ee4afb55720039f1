// Stand-in for the Bukkit server API: a flat world held in memory, solid stone below y = 0 and air
// above, with the entities in it.
package org.bukkit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;

public class World {
    private final Map<List<Integer>, Material> blocks = new HashMap<>();
    public final List<Entity> entities = new ArrayList<>();

    public Material getType(int x, int y, int z) {
        return blocks.getOrDefault(List.of(x, y, z), y < 0 ? Material.STONE : Material.AIR);
    }

    public void setType(int x, int y, int z, Material type) {
        blocks.put(List.of(x, y, z), type);
    }

    // The blocks of a type that were set in this world.
    public List<Block> getBlocks(Material type) {
        List<Block> found = new ArrayList<>();
        blocks.forEach((at, material) -> {
            if (material == type) found.add(new Block(this, at.get(0), at.get(1), at.get(2)));
        });
        return found;
    }

    // The entities in a box of the given half-sizes around the center.
    public List<Entity> getNearbyEntities(Location center, double dx, double dy, double dz) {
        List<Entity> found = new ArrayList<>();
        for (Entity entity : entities) {
            Location at = entity.getLocation();
            if (Math.abs(at.x - center.x) <= dx && Math.abs(at.y - center.y) <= dy && Math.abs(at.z - center.z) <= dz) {
                found.add(entity);
            }
        }
        return found;
    }

    public boolean createExplosion(Location at, float power, boolean setFire, boolean breakBlocks) {
        Bukkit.getServer().print("World", "explosion at " + at + " with power " + power);
        return true;
    }
}
