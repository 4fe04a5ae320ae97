package BriveTo;

/**
 * The driver's visible connection properties in the settings layout: 18 strings a property
 * (0 label, 1 description, 2 type, 3 choices, 4 default, 5 category, ... 10 key).
 */
public class ConnectionPropertySet extends PropertyReader {
    public ConnectionPropertySet(String[] data) {
        super(data, 18);
    }
}
