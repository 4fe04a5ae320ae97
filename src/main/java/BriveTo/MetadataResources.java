package BriveTo;

import java.util.Hashtable;

/**
 * The metadata resources ResourceLoader loaded, by lower-case name.
 */
public class MetadataResources {
    static final Hashtable<String, MetadataResource> resources = new Hashtable<>();

    /** Null for an unknown or null name. */
    public static MetadataResource find(String name) {
        return name == null ? null : resources.get(name.toLowerCase());
    }
}
