// Stand-in of the Bukkit Server, and a plain console server: it loads the plug-in named by plugin.yml
// on the class path, calls onEnable, then takes player actions line by line. Not shipped in the jar.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {

    private final File folder;
    private final PrintStream out;
    private final PluginManager pluginManager = new PluginManager();
    final Map<String, Player> players = new HashMap<>();
    private final Map<String, World> worlds = new HashMap<>();
    private JavaPlugin plugin;

    public Server(File folder, PrintStream out) {
        this.folder = folder;
        this.out = out;
        Bukkit.server = this;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public File getFolder() {
        return folder;
    }

    /** Reads plugin.yml from the class path, creates its main class and enables it. */
    public void load() throws Exception {
        Map<String, Object> description;
        try (InputStream in = getClass().getClassLoader().getResourceAsStream("plugin.yml")) {
            description = new Yaml().load(in);
        }
        plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.init(this, description);
        plugin.onEnable();
    }

    /** One console line: join, quit, or a player's command. */
    public void handle(String line) {
        String[] w = line.trim().split("\\s+");
        if (w[0].equals("join") && w.length >= 8) {
            Location at = new Location(worlds.computeIfAbsent(w[2], World::new), Double.parseDouble(w[3]),
                    Double.parseDouble(w[4]), Double.parseDouble(w[5]), Float.parseFloat(w[6]), Float.parseFloat(w[7]));
            // Unlike Bukkit, no PlayerJoinEvent is called, and a second join under the same name
            // replaces the player without a quit event.
            players.put(w[1].toLowerCase(), new Player(w[1], at, Arrays.asList(w).subList(8, w.length), out));
        } else if (w[0].equals("quit") && w.length == 2 && players.containsKey(w[1].toLowerCase())) {
            pluginManager.callEvent(new PlayerQuitEvent(players.remove(w[1].toLowerCase())));
        } else if (w.length >= 2 && w[1].startsWith("/") && players.containsKey(w[0].toLowerCase())) {
            String name = w[1].substring(1);
            // The label is looked up exactly as typed, with no aliases, whereas Bukkit lowercases
            // it first.
            PluginCommand command = plugin.getCommand(name);
            if (command == null || command.getExecutor() == null) {
                out.println("Unknown command: /" + name);
            } else {
                try {
                    // The returned boolean is ignored, whereas Bukkit sends the plugin.yml usage
                    // text when it is false.
                    command.getExecutor().onCommand(players.get(w[0].toLowerCase()), command, name,
                            Arrays.copyOfRange(w, 2, w.length));
                } catch (RuntimeException e) {
                    out.println("Error in /" + name + ": " + e);
                }
            }
        } else if (!line.isBlank()) {
            out.println("? join NAME WORLD X Y Z YAW PITCH [PERMISSION ...] | quit NAME | NAME /COMMAND [ARGS ...]");
        }
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server(new File("."), new PrintStream(System.out, true, StandardCharsets.UTF_8));
        server.load();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            server.handle(line);
        }
    }
}
