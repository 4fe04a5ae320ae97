package BriveTo;

/**
 * One text value of a header: set, read, cleared, and compared with a name.
 */
class ParameterStore {
    private String value;

    void set(String value) {
        this.value = value;
    }

    String get() {
        return value;
    }

    void clear() {
        value = null;
    }

    boolean matches(String name) {
        return name.equals(value);
    }
}
