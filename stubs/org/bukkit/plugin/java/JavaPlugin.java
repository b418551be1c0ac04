// Stand-in of org.bukkit.plugin.java.JavaPlugin: the commands plugin.yml declares, and config.yml kept
// in plugins/<name>/ under the server's folder, with the jar's copy behind it.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin {

    private Server server;
    private File configFile;
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private FileConfiguration config;

    /** Called by the server with plugin.yml's contents before onEnable. */
    public final void init(Server server, Map<String, Object> description) {
        this.server = server;
        this.configFile = new File(server.getFolder(), "plugins/" + description.get("name") + "/config.yml");
        Object declared = description.get("commands");
        if (declared instanceof Map) {
            for (Object name : ((Map<?, ?>) declared).keySet()) {
                commands.put((String) name, new PluginCommand());
            }
        }
    }

    public void onEnable() {
    }

    public Server getServer() {
        return server;
    }

    /** The command declared in plugin.yml under this name, else null. */
    public PluginCommand getCommand(String name) {
        return commands.get(name);
    }

    /** Read once: the data folder's config.yml, with the jar's config.yml for keys it lacks. */
    public FileConfiguration getConfig() {
        if (config == null) {
            try {
                config = new FileConfiguration(read(getClass().getClassLoader().getResourceAsStream("config.yml")), null);
                if (configFile.exists()) {
                    config = new FileConfiguration(read(Files.newInputStream(configFile.toPath())), config);
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return config;
    }

    /** Copies the jar's config.yml into the data folder, unless one is there. */
    public void saveDefaultConfig() {
        if (!configFile.exists()) {
            try (InputStream in = getClass().getClassLoader().getResourceAsStream("config.yml")) {
                configFile.getParentFile().mkdirs();
                Files.copy(in, configFile.toPath());
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
    }

    private static Map<String, Object> read(InputStream in) throws IOException {
        try (in) {
            return new Yaml().load(in);
        }
    }
}
