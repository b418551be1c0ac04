// Stand-in of org.bukkit.entity.Player: an online player at a location, holding exactly the permissions
// given at join; messages and teleports are printed to the stand-in server's console.
package org.bukkit.entity;

import java.io.PrintStream;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;

public class Player implements CommandSender {

    private final String name;
    private final List<String> permissions;
    private final PrintStream out;
    private Location location;

    public Player(String name, Location location, List<String> permissions, PrintStream out) {
        this.name = name;
        this.location = location;
        this.permissions = permissions;
        this.out = out;
    }

    @Override
    public boolean hasPermission(String name) {
        return permissions.contains(name);
    }

    @Override
    public void sendMessage(String message) {
        out.println("[" + name + "] " + message);
    }

    public String getDisplayName() {
        return name;
    }

    public Location getLocation() {
        return location;
    }

    public World getWorld() {
        return location.getWorld();
    }

    public boolean teleport(Location location) {
        this.location = location;
        out.println(name + " -> " + location);
        return true;
    }
}
