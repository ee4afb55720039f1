// Stand-in for the Bukkit server API: an online player. What the player receives is printed with
// the player's name; permissions follow the defaults that plugin.yml declares.
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.BaseComponent;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.command.CommandSender;

public class Player extends LivingEntity implements CommandSender {
    private final String name;
    public boolean op;

    public Player(String name, Location location) {
        super(location);
        this.name = name;
    }

    @Override
    public String getName() {
        return name;
    }

    public UUID getUniqueId() {
        // Derived from the name alone here, whereas a real server takes the id from the player's
        // profile.
        return UUID.nameUUIDFromBytes(name.getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public void sendMessage(String message) {
        Bukkit.getServer().print(name, message);
    }

    @Override
    public boolean hasPermission(String permission) {
        Object given = Bukkit.getServer().getPermissionDefault(permission);
        // Reads only the plugin.yml default, unlike Bukkit, where permissions attached to the
        // player also count.
        return given.equals(true) || given.equals("op") && op || given.equals("not op") && !op;
    }

    public Spigot spigot() {
        return new Spigot();
    }

    public class Spigot {
        public void sendMessage(ChatMessageType type, BaseComponent component) {
            Bukkit.getServer().print(name + " [" + type + "]", component.toPlainText());
        }
    }
}
