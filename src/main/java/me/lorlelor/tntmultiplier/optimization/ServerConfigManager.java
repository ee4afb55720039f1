/*
 * Reads and writes the TNT-related keys in the server's spigot.yml and paper.yml, located in the
 * working directory. The getters load a file only on their first call and keep the parsed value in
 * a static field, so later calls return it without touching the disk; the setters load, change one
 * key and save the whole file.
 */
package me.lorlelor.tntmultiplier.optimization;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.YamlConfiguration;

public class ServerConfigManager {
    /**
     * The absolute path of '.' ends in '/.', giving a path such as /srv/./spigot.yml, which still
     * points into the working directory.
     */
    private static final String SPIGOT_YML_PATH = new File(".").getAbsolutePath() + "/spigot.yml";
    private static final String PAPER_YML_PATH = new File(".").getAbsolutePath() + "/paper.yml";

    /**
     * Null means not yet loaded; the boxed types keep that apart from a real 0 or false.
     */
    private static Integer cachedMaxTntPerTick = null;
    private static Boolean cachedOptimizeExplosions = null;

    public static int getMaxTntPerTick() throws IOException, InvalidConfigurationException {
        if (cachedMaxTntPerTick != null) return cachedMaxTntPerTick;
        YamlConfiguration spigotYmlConfig = new YamlConfiguration();
        spigotYmlConfig.load(new File(SPIGOT_YML_PATH));
        // getInt yields 0 when the key is absent, which the command counts as optimal.
        cachedMaxTntPerTick = spigotYmlConfig.getInt("world-settings.default.max-tnt-per-tick");
        return cachedMaxTntPerTick;
    }

    public static boolean getOptimizeExplosions() throws IOException, InvalidConfigurationException {
        if (cachedOptimizeExplosions != null) return cachedOptimizeExplosions;
        YamlConfiguration paperYmlConfig = new YamlConfiguration();
        paperYmlConfig.load(PAPER_YML_PATH);
        cachedOptimizeExplosions = paperYmlConfig.getBoolean("world-settings.default.optimize-explosions");
        return cachedOptimizeExplosions;
    }

    public static void setOptimizeExplosions(boolean value) throws IOException, InvalidConfigurationException {
        YamlConfiguration paperYmlConfig = new YamlConfiguration();
        paperYmlConfig.load(PAPER_YML_PATH);
        paperYmlConfig.set("world-settings.default.optimize-explosions", value);
        paperYmlConfig.save(PAPER_YML_PATH);
    }

    public static void setMaxTntPerTick(int value) throws IOException, InvalidConfigurationException {
        YamlConfiguration spigotYmlConfig = new YamlConfiguration();
        spigotYmlConfig.load(SPIGOT_YML_PATH);
        spigotYmlConfig.set("world-settings.default.max-tnt-per-tick", value);
        spigotYmlConfig.save(SPIGOT_YML_PATH);
    }

    public static boolean hasPaperYml() {
        return new File(PAPER_YML_PATH).exists();
    }
}
