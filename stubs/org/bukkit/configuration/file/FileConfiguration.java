// Stand-in of org.bukkit.configuration.file.FileConfiguration: flat keys read from YAML, with defaults
// behind them.
package org.bukkit.configuration.file;

import java.util.Map;

public class FileConfiguration {

    private final Map<String, Object> values;
    private final FileConfiguration defaults;
    private final Options options = new Options();

    public FileConfiguration(Map<String, Object> values, FileConfiguration defaults) {
        this.values = values;
        this.defaults = defaults;
    }

    /** The value under this key as text; a key missing here is looked up in the defaults, else null. */
    public String getString(String path) {
        Object value = values == null ? null : values.get(path);
        if (value == null && defaults != null) {
            return defaults.getString(path);
        }
        return value == null ? null : value.toString();
    }

    public Options options() {
        return options;
    }

    public static class Options {

        /** Whether defaults are copied into the file: never here, they stay behind it. */
        public boolean copyDefaults() {
            return false;
        }
    }
}
