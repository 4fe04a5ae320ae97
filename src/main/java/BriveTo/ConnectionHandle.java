package BriveTo;

/**
 * A connection whose properties can also be written.
 */
public interface ConnectionHandle extends ConnectionContext {
    void set(String name, Object value);

    boolean getBooleanProperty(String name, boolean defaultValue);

    /** Lets an operation use a kind of access (such as "diskio"); no connection property limits one. */
    default void checkAccess(String access, String operation) {
    }
}
