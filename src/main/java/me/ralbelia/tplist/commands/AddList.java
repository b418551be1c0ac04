/*
 * Toggles a player's membership in the plugin's shared teleport list: with no arguments the sender
 * toggles itself under tplist.addlist, with one argument an online player with that name is
 * toggled under tplist.addlist.others and both sides are told. Every reply is a config message
 * with '&' colour codes translated.
 */
package me.ralbelia.tplist.commands;

import me.ralbelia.tplist.TPList;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class AddList implements CommandExecutor {

    TPList plugin;

    public AddList(TPList plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Only adding oneself needs the sender to be a player.
        if(args.length == 0){
            if(sender.hasPermission("tplist.addlist")){
                // Membership is a toggle: a sender already on the list is removed, otherwise
                // added, so running the command twice leaves the list as it was.
                if(!plugin.tp_list.contains(sender)){
                    plugin.tp_list.add((Player)sender);
                    sender.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("added-to-list")));
                }else if(plugin.tp_list.contains(sender)){
                    plugin.tp_list.remove(sender);
                    sender.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("removed-from-list")));
                }
            }else{
                sender.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("no-permission")));
            }
        }else if(args.length == 1){
            // getPlayerExact gives null when no online player has this full name; null fails the
            // instanceof test, so the sender gets not-player before any permission check.
            Player t = Bukkit.getPlayerExact(args[0]);
            if(t instanceof Player) {
                if (sender.hasPermission("tplist.addlist.others")) {
                    if (!plugin.tp_list.contains(t)) {
                        plugin.tp_list.add(t);
                        t.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("added-to-list")));
                        // The target's display name replaces %player% so the sender sees who was
                        // added.
                        sender.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("add-list-others").replace("%player%", t.getDisplayName())));
                    } else if (plugin.tp_list.contains(t)) {
                        plugin.tp_list.remove(t);
                        t.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("removed-from-list")));
                        sender.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("remove-list-others").replace("%player%", t.getDisplayName())));
                    }
                } else {
                    sender.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("no-permission")));
                }
            }else{
                sender.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("not-player")));
            }
        }
        // Any other argument count falls through with no reply; returning true keeps Bukkit from
        // printing the command's usage text.
        return true;
    }
}
