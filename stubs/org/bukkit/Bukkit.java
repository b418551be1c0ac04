// Stand-in of org.bukkit.Bukkit: static access to the running stand-in server.
package org.bukkit;

import org.bukkit.entity.Player;

public final class Bukkit {

    static Server server;

    /** The online player with exactly this name, case aside, else null. */
    public static Player getPlayerExact(String name) {
        return server.players.get(name.toLowerCase());
    }
}
