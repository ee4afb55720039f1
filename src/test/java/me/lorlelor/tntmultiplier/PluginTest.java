package me.lorlelor.tntmultiplier;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.BeforeEach;

// Starts the stand-in server in the test folder and loads the plug-in through plugin.yml.
abstract class PluginTest {
    Server server;
    Player player;

    // Writes the server's settings files; null leaves a file out.
    static void settings(String spigotYml, String paperYml) throws IOException {
        for (String[] file : new String[][] {{"spigot.yml", spigotYml}, {"paper.yml", paperYml}}) {
            Files.deleteIfExists(Path.of(file[0]));
            if (file[1] != null) Files.writeString(Path.of(file[0]), file[1]);
        }
    }

    @BeforeEach
    void startServer() throws Exception {
        TNTMultiplier.isStarted = false;
        BlockPlaceListener.tntMultiplier.clear();
        server = new Server();
        player = server.addPlayer("Alex");
        server.loadPlugin();
    }

    void console(String commandLine) {
        server.dispatchCommand(server.console, commandLine);
    }

    long count(String text) {
        return server.output.stream().filter(line -> line.contains(text)).count();
    }

    boolean saw(String text) {
        return count(text) > 0;
    }
}
