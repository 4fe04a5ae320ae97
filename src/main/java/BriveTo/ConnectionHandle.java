package BriveTo;

/**
 * A connection whose properties can also be written.
 */
public interface ConnectionHandle extends ConnectionContext {
    void set(String name, Object value);

    boolean getBooleanProperty(String name, boolean defaultValue);
}
