// Stand-in for the Bukkit server API: a point in a world.
package org.bukkit;

import org.bukkit.block.Block;

public class Location {
    private final World world;
    double x, y, z;

    public Location(World world, double x, double y, double z) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public World getWorld() {
        return world;
    }

    public Location add(double dx, double dy, double dz) {
        x += dx;
        y += dy;
        z += dz;
        return this;
    }

    public Block getBlock() {
        return new Block(world, (int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    @Override
    public Location clone() {
        return new Location(world, x, y, z);
    }

    @Override
    public String toString() {
        // Prints only the coordinates to one decimal, unlike Bukkit, whose Location text also
        // names the world, pitch and yaw.
        return String.format("%.1f %.1f %.1f", x, y, z);
    }
}
