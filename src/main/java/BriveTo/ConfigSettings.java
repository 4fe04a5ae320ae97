/*
 * Stores engine settings given as connection-string text in the static Configuration.values table,
 * and reads them back as booleans. Because that table is static, a setting applied through one
 * instance is seen by every instance.
 */
package BriveTo;

import java.util.Hashtable;

/**
 * Reads and writes the engine configuration.
 */
public class ConfigSettings {

    /**
     * Applies "Name=value;..." pairs; a name that is no ConfigKey is ignored.
     */
    public void apply(String settings) {
        try {
            Hashtable pairs = ConnectionStringParser.parse(settings);
            for (ConfigKey key : ConfigKey.values()) {
                for (Object name : pairs.keySet()) {
                    // Names match keys ignoring case, so "expandasteriskcolumn=true" sets
                    // ExpandAsteriskColumn.
                    if (key.name().equalsIgnoreCase((String) name)) {
                        Configuration.values.put(key, (String) pairs.get(name));
                    }
                }
            }
        } catch (Exception e) {
            // Parse errors, such as an unclosed quote, become an IllegalArgumentException that
            // keeps the cause.
            throw new IllegalArgumentException(e.getMessage(), e);
        }
    }

    public boolean getBoolean(ConfigKey key, boolean defaultValue) {
        String value = Configuration.values.get(key);
        // An applied value wins, then Configuration.defaults, then defaultValue.
        return PlatformUtils.toBoolean(value != null ? value : Configuration.defaults.get(key), defaultValue);
    }
}
