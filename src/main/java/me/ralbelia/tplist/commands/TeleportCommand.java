/*
 * Teleports everyone on the shared list to one spot and then empties the list. With no arguments
 * the spot is the sender's current location. With three arguments it is the given whole-number x,
 * y, z in the sender's world. Those arguments are first screened character by character, then
 * parsed as integers, and a wrong count or value yields invalid-args. The list is cleared only
 * after a teleport loop has run, so empty-list, permission or argument errors leave membership
 * unchanged.
 */
package me.ralbelia.tplist.commands;

import me.ralbelia.tplist.TPList;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class TeleportCommand implements CommandExecutor {

    /**
     * Shared plugin instance, used for the teleport list and for the config messages.
     */
    TPList plugin;

    public TeleportCommand(TPList plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // The cast needs the sender to be a player, as the command uses its location and world for
        // every target.
        Player p = (Player)sender;
        // Permission is checked before the argument count, so a sender without tplist.teleportlist
        // gets no-permission whatever they typed.
        if(p.hasPermission("tplist.teleportlist")){
            if(args.length == 0){
                // An empty list stops here with list-empty; nothing is teleported and the
                // teleporting message is not sent.
                if(plugin.tp_list.isEmpty()){
                    p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("list-empty")));
                }else if(!plugin.tp_list.isEmpty()){
                        // The announcement goes to the sender only, before anyone is moved.
                        p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("teleporting-the-list")));
                        // Index loop over the live list; the list itself is not changed until the
                        // loop finishes.
                        for(int i = 0; i < plugin.tp_list.size(); i++) {
                            Player people = plugin.tp_list.get(i);
                            // Each member goes to the sender's location, read afresh on every
                            // pass; a sender who is also on the list is teleported onto their own
                            // position.
                            people.teleport(p.getLocation());
                        }
                        // Clearing after the loop means each batch teleport uses up the list, so
                        // members have to be added again before the next one.
                        plugin.tp_list.clear();
                }
            }else if(args.length == 3){
                 // The empty check comes before argument validation, so with nobody listed even
                 // malformed coordinates get list-empty rather than invalid-args.
                 if(plugin.tp_list.isEmpty()){
                    p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("list-empty")));
                }else if(!plugin.tp_list.isEmpty()){
                    // Rejects any argument that holds an ASCII letter or one of the listed
                    // punctuation marks, checking each of the three arguments against every
                    // character. Characters outside these sets, such as digits, '-', '+', '_', ':'
                    // or '=', pass on to parseInt. For example '12', '-64' and '+5' pass here,
                    // while '1e3', '~' and '10.5' are caught and answered with invalid-args.
                    if(!args[0].contains("a") && !args[0].contains("b") && !args[0].contains("c") &&
                            !args[0].contains("d") && !args[0].contains("e") && !args[0].contains("f") &&
                            !args[0].contains("g") && !args[0].contains("h") && !args[0].contains("i") &&
                            !args[0].contains("j") && !args[0].contains("k") && !args[0].contains("l") &&
                            !args[0].contains("m") && !args[0].contains("n") && !args[0].contains("o") &&
                            !args[0].contains("p") && !args[0].contains("q") && !args[0].contains("r") &&
                            !args[0].contains("s") && !args[0].contains("t") && !args[0].contains("u") &&
                            !args[0].contains("v") && !args[0].contains("w") && !args[0].contains("x") &&
                            !args[0].contains("y") && !args[0].contains("z") && !args[1].contains("a") &&
                            !args[1].contains("b") && !args[1].contains("c") && !args[1].contains("d") &&
                            !args[1].contains("e") && !args[1].contains("f") && !args[1].contains("g") &&
                            !args[1].contains("h") && !args[1].contains("i") && !args[1].contains("j") &&
                            !args[1].contains("k") && !args[1].contains("l") && !args[1].contains("m") &&
                            !args[1].contains("n") && !args[1].contains("o") && !args[1].contains("p") &&
                            !args[1].contains("q") && !args[1].contains("r") && !args[1].contains("s") &&
                            !args[1].contains("t") && !args[1].contains("u") && !args[1].contains("v") &&
                            !args[1].contains("w") && !args[1].contains("x") && !args[1].contains("y") &&
                            !args[1].contains("z") && !args[2].contains("a") && !args[2].contains("b") &&
                            !args[2].contains("c") && !args[2].contains("d") && !args[2].contains("e") &&
                            !args[2].contains("f") && !args[2].contains("g") && !args[2].contains("h") &&
                            !args[2].contains("i") && !args[2].contains("j") && !args[2].contains("k") &&
                            !args[2].contains("l") && !args[2].contains("m") && !args[2].contains("n") &&
                            !args[2].contains("o") && !args[2].contains("p") && !args[2].contains("q") &&
                            !args[2].contains("r") && !args[2].contains("s") && !args[2].contains("t") &&
                            !args[2].contains("u") && !args[2].contains("v") && !args[2].contains("w") &&
                            !args[2].contains("x") && !args[2].contains("y") && !args[2].contains("z") &&
                            // uppercase
                            !args[0].contains("A") && !args[0].contains("B") && !args[0].contains("C") &&
                            !args[0].contains("D") && !args[0].contains("E") && !args[0].contains("F") &&
                            !args[0].contains("G") && !args[0].contains("H") && !args[0].contains("I") &&
                            !args[0].contains("J") && !args[0].contains("K") && !args[0].contains("L") &&
                            !args[0].contains("M") && !args[0].contains("N") && !args[0].contains("O") &&
                            !args[0].contains("P") && !args[0].contains("Q") && !args[0].contains("R") &&
                            !args[0].contains("S") && !args[0].contains("T") && !args[0].contains("U") &&
                            !args[0].contains("V") && !args[0].contains("W") && !args[0].contains("X") &&
                            !args[0].contains("Y") && !args[0].contains("Z") && !args[1].contains("A") &&
                            !args[1].contains("B") && !args[1].contains("C") && !args[1].contains("D") &&
                            !args[1].contains("E") && !args[1].contains("F") && !args[1].contains("G") &&
                            !args[1].contains("H") && !args[1].contains("I") && !args[1].contains("J") &&
                            !args[1].contains("K") && !args[1].contains("L") && !args[1].contains("M") &&
                            !args[1].contains("N") && !args[1].contains("O") && !args[1].contains("P") &&
                            !args[1].contains("Q") && !args[1].contains("R") && !args[1].contains("S") &&
                            !args[1].contains("T") && !args[1].contains("U") && !args[1].contains("V") &&
                            !args[1].contains("W") && !args[1].contains("X") && !args[1].contains("Y") &&
                            !args[1].contains("Z") && !args[2].contains("A") && !args[2].contains("B") &&
                            !args[2].contains("C") && !args[2].contains("D") && !args[2].contains("E") &&
                            !args[2].contains("F") && !args[2].contains("G") && !args[2].contains("H") &&
                            !args[2].contains("I") && !args[2].contains("J") && !args[2].contains("K") &&
                            !args[2].contains("L") && !args[2].contains("M") && !args[2].contains("N") &&
                            !args[2].contains("O") && !args[2].contains("P") && !args[2].contains("Q") &&
                            !args[2].contains("R") && !args[2].contains("S") && !args[2].contains("T") &&
                            !args[2].contains("U") && !args[2].contains("V") && !args[2].contains("W") &&
                            !args[2].contains("X") && !args[2].contains("Y") && !args[2].contains("Z") &&
                            // Chars
                            !args[0].contains("[") && !args[0].contains("]") && !args[0].contains("{") &&
                            !args[0].contains("}") && !args[0].contains(".") && !args[0].contains(",") &&
                            !args[0].contains("'") && !args[0].contains("~") && !args[0].contains("`") &&
                            !args[0].contains("!") && !args[0].contains("@") && !args[0].contains("#") &&
                            !args[0].contains("$") && !args[0].contains("%") && !args[0].contains("^") &&
                            !args[0].contains("&") && !args[0].contains("*") && !args[0].contains("(") &&
                            !args[0].contains(")") && !args[0].contains("<") && !args[0].contains(">") &&
                            !args[0].contains("?") && !args[0].contains("|") && !args[0].contains("/") &&

                            !args[1].contains("[") && !args[1].contains("]") && !args[1].contains("{") &&
                            !args[1].contains("}") && !args[1].contains(".") && !args[1].contains(",") &&
                            !args[1].contains("'") && !args[1].contains("~") && !args[1].contains("`") &&
                            !args[1].contains("!") && !args[1].contains("@") && !args[1].contains("#") &&
                            !args[1].contains("$") && !args[1].contains("%") && !args[1].contains("^") &&
                            !args[1].contains("&") && !args[1].contains("*") && !args[1].contains("(") &&
                            !args[1].contains(")") && !args[1].contains("<") && !args[1].contains(">") &&
                            !args[1].contains("?") && !args[1].contains("|") && !args[1].contains("/") &&

                            !args[2].contains("[") && !args[2].contains("]") && !args[2].contains("{") &&
                            !args[2].contains("}") && !args[2].contains(".") && !args[2].contains(",") &&
                            !args[2].contains("'") && !args[2].contains("~") && !args[2].contains("`") &&
                            !args[2].contains("!") && !args[2].contains("@") && !args[2].contains("#") &&
                            !args[2].contains("$") && !args[2].contains("%") && !args[2].contains("^") &&
                            !args[2].contains("&") && !args[2].contains("*") && !args[2].contains("(") &&
                            !args[2].contains(")") && !args[2].contains("<") && !args[2].contains(">") &&
                            !args[2].contains("?") && !args[2].contains("|") && !args[2].contains("/") &&

                            !args[2].contains("[") && !args[2].contains("]") && !args[2].contains("{") &&
                            !args[2].contains("}") && !args[2].contains(".") && !args[2].contains(",") &&
                            !args[2].contains("'") && !args[2].contains("~") && !args[2].contains("`") &&
                            !args[2].contains("!") && !args[2].contains("@") && !args[2].contains("#") &&
                            !args[2].contains("$") && !args[2].contains("%") && !args[2].contains("^") &&
                            !args[2].contains("&") && !args[2].contains("*") && !args[2].contains("(") &&
                            !args[2].contains(")") && !args[2].contains("<") && !args[2].contains(">") &&
                            !args[2].contains("?") && !args[2].contains("|") && !args[2].contains("/")) {
                        // parseInt takes an optional leading sign followed by decimal digits
                        // within the int range; anything else gets invalid-args.
                        int x, y, z;
                        // Values the character screen lets through can still fail here: '1_000',
                        // '5-' and '3000000000' (above 2147483647) all throw
                        // NumberFormatException.
                        try {
                            // All three are parsed before anyone moves, so one bad coordinate
                            // stops the whole teleport.
                            x = Integer.parseInt(args[0]);
                            y = Integer.parseInt(args[1]);
                            z = Integer.parseInt(args[2]);
                        } catch (NumberFormatException e) {
                            p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("invalid-args")));
                            // Returning here is required because x, y and z have no value on this
                            // path; it also leaves the list untouched.
                            return true;
                        }
                        // The teleporting message goes out only once all three coordinates have
                        // parsed.
                        p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("teleporting-the-list")));
                        for (int i = 0; i < plugin.tp_list.size(); i++) {
                            Player people = plugin.tp_list.get(i);
                            // The target world is always the sender's, not each member's; int
                            // coordinates widen to doubles, so arguments 100 64 -20 give the point
                            // (100.0, 64.0, -20.0), which is a block corner rather than its
                            // centre.
                            Location loc = new Location(p.getWorld(), x, y, z);
                            people.teleport(loc);
                        }
                        // As in the no-argument branch, the list is emptied after a coordinate
                        // teleport.
                        plugin.tp_list.clear();
                    }else{
                        // Reached when the screen above finds a letter or listed symbol in any of
                        // the three arguments.
                        p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("invalid-args")));
                    }
                }
            }else{
                // Any count other than zero or three, such as the two arguments '5 10', lands
                // here.
                p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("invalid-args")));
            }
        }else{
            // Sent for every argument form when the sender lacks tplist.teleportlist.
            p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("no-permission")));
        }
        // Every path returns true, including the error replies, so Bukkit never adds its own usage
        // message.
        return true;
    }
}
