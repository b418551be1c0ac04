package me.ralbelia.tplist.events;

import me.ralbelia.tplist.TPList;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

/**
 * Takes a player who leaves the server off the teleport list.
 */
public class QuitEvent implements Listener {

    TPList plugin;

    public QuitEvent(TPList plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onQuit(PlayerQuitEvent e) {
        plugin.tp_list.remove(e.getPlayer());
    }
}
