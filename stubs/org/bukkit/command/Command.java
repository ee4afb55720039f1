// Stand-in for the Bukkit server API: a command that the server runs.
package org.bukkit.command;

public class Command {
}
