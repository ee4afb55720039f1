// Stand-in for the Bukkit server API: a primed TNT entity.
package org.bukkit.entity;

import org.bukkit.Location;

public class TNTPrimed extends Entity {
    public TNTPrimed(Location location) {
        super(location);
    }
}
