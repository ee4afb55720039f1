// Stand-in for the Bukkit server API: an entity, which is in its world from its creation until it
// is removed.
package org.bukkit.entity;

import java.util.List;

import org.bukkit.Location;

public class Entity {
    private final Location location;

    public Entity(Location location) {
        this.location = location.clone();
        location.getWorld().entities.add(this);
    }

    public Location getLocation() {
        return location.clone();
    }

    public List<Entity> getNearbyEntities(double dx, double dy, double dz) {
        List<Entity> nearby = location.getWorld().getNearbyEntities(location, dx, dy, dz);
        nearby.remove(this);
        return nearby;
    }

    public void remove() {
        location.getWorld().entities.remove(this);
    }

    public boolean isValid() {
        return location.getWorld().entities.contains(this);
    }
}
