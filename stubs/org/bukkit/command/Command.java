// Stand-in of org.bukkit.command.Command.
package org.bukkit.command;

public class Command {
}
