/*
 * Runs start and optimize against a spigot.yml with max-tnt-per-tick 100 and a paper.yml with
 * optimize-explosions false, each beside other keys. Start must only list the changes to make and
 * must not start; optimize must rewrite just those two values.
 */
package me.lorlelor.tntmultiplier;

import static org.junit.jupiter.api.Assertions.*;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

// A server folder with a new server's settings, beside other keys.
class SettingsTest extends PluginTest {
    static final String SPIGOT = "settings:\n  debug: false\nworld-settings:\n  default:\n    max-tnt-per-tick: 100\n    verbose: true\n";
    static final String PAPER = "world-settings:\n  default:\n    optimize-explosions: false\n    keep-spawn-loaded: true\n";

    @BeforeAll
    static void newServerSettings() throws IOException {
        settings(SPIGOT, PAPER);
    }

    @Test
    void startRecommendsTheSettingsInsteadOfStarting() throws IOException {
        // The first start sees both files and recommends both changes; the second has no
        // paper.yml, so only the spigot line repeats, which gives the counts 2 and 1.
        settings(SPIGOT, PAPER);
        console("tntmultiply start");
        settings(SPIGOT, null);
        console("tntmultiply start");
        assertEquals(2, count("Console: \u00a7a* Change max-tnt-per-tick in spigot.yml to 10 or lower"));
        assertEquals(1, count("Console: \u00a7a* Change optimize-explosions in paper.yml to true"));
        assertFalse(TNTMultiplier.isStarted);
    }

    @Test
    void optimizeWritesTheSettingsAndKeepsTheOtherKeys() throws IOException {
        settings(SPIGOT, PAPER);
        console("tntmultiply optimize");
        assertTrue(saw("Your configurations have been changed! Restart your server to apply the changes"));
        // This compares exact text, so the rewritten files must keep the other keys, their order
        // and the two-space block layout, with only 100 becoming 10 and false becoming true.
        assertEquals(SPIGOT.replace("100", "10"), Files.readString(Path.of("spigot.yml")));
        assertEquals(PAPER.replace("false", "true"), Files.readString(Path.of("paper.yml")));
        settings(SPIGOT, null);
        console("tntmultiply optimize");
        // When paper.yml is absent, optimize must not create it.
        assertFalse(Files.exists(Path.of("paper.yml")));
    }
}
