/*
 * Prints every player on the shared teleport list to the sender, one config-formatted line each,
 * or the list-empty message when nobody is on it; both need tplist.list.
 */
package me.ralbelia.tplist.commands;

import me.ralbelia.tplist.TPList;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class ListCommand implements CommandExecutor {

    TPList plugin;

    public ListCommand(TPList plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (sender.hasPermission("tplist.list")){
            if(plugin.tp_list.isEmpty()){
                sender.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("list-empty")));
            }else {
                // Walks the list in insertion order, putting each player's display name into the
                // list-players template in place of %player%.
                for (int i = 0; i < plugin.tp_list.size(); i++) {
                    Player people = plugin.tp_list.get(i);
                    sender.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("list-players").replace("%player%", people.getDisplayName())));
                }
            }
        }
        return true;
    }
}
