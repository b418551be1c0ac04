/*
 * Plugin entry point that wires three command executors and one event listener to a single shared
 * list of players, then makes sure a default config file exists, since every handler reads its
 * chat messages from that config.
 */
package me.ralbelia.tplist;

import java.util.ArrayList;

import me.ralbelia.tplist.commands.AddList;
import me.ralbelia.tplist.commands.ListCommand;
import me.ralbelia.tplist.commands.TeleportCommand;
import me.ralbelia.tplist.events.QuitEvent;

import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public final class TPList extends JavaPlugin {

    public ArrayList<Player> tp_list = new ArrayList<>();

    @Override
    public void onEnable() {
        getCommand("addlist").setExecutor(new AddList(this));
        getCommand("teleportlist").setExecutor(new TeleportCommand(this));
        getServer().getPluginManager().registerEvents(new QuitEvent(this), this);
        getCommand("list").setExecutor(new ListCommand(this));
        getConfig().options().copyDefaults();
        saveDefaultConfig();
    }
}
