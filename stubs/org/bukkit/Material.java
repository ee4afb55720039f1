// Stand-in for the Bukkit server API: the block types that the plug-in and the stand-in world use.
package org.bukkit;

public enum Material {
    AIR(false), STONE(true), TORCH(false), TNT(true), BEDROCK(true), OBSIDIAN(true), END_PORTAL_FRAME(true);

    private final boolean solid;

    Material(boolean solid) {
        this.solid = solid;
    }

    public boolean isAir() {
        return this == AIR;
    }

    public boolean isSolid() {
        return solid;
    }
}
