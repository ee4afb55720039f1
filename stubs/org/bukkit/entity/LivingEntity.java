// Stand-in for the Bukkit server API: an entity that lives, such as a player.
package org.bukkit.entity;

import org.bukkit.Location;

public class LivingEntity extends Entity {
    public LivingEntity(Location location) {
        super(location);
    }
}
