package BriveTo;

import java.util.Hashtable;

/**
 * The engine configuration shared by the class loader: defaults, and the values applied over them.
 */
public class Configuration {
    public static final Hashtable<ConfigKey, String> defaults = new Hashtable<>();
    static final Hashtable<ConfigKey, String> values = new Hashtable<>();

    static {
        defaults.put(ConfigKey.PreferredCacheOptions, "AutoCache=true");
    }
}
