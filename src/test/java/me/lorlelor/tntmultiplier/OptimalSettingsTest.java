/*
 * Writes spigot.yml with max-tnt-per-tick 10 and paper.yml with optimize-explosions true, then
 * checks that start begins at once without confirm and that optimize reports nothing to change.
 */
package me.lorlelor.tntmultiplier;

import static org.junit.jupiter.api.Assertions.*;

import java.io.IOException;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

// A server folder whose settings are already the recommended ones.
class OptimalSettingsTest extends PluginTest {
    @BeforeAll
    static void optimalSettings() throws IOException {
        settings("world-settings:\n  default:\n    max-tnt-per-tick: 10\n", "world-settings:\n  default:\n    optimize-explosions: true\n");
    }

    @Test
    void startStartsAtOnceAndOptimizeHasNothingToChange() {
        console("tntmultiply start");
        assertTrue(TNTMultiplier.isStarted);
        assertTrue(saw("Alex: \u00a7aThe TNT multiplier challenge has started!"));
        console("tntmultiply optimize");
        assertTrue(saw("Console: \u00a7a[TNTMultiplies] Your configurations are already optimal!"));
    }
}
