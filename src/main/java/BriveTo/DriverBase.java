package BriveTo;

import java.sql.SQLException;
import java.util.HashSet;

/**
 * Base of the JDBC driver class.
 */
public class DriverBase {
    public DriverBase() throws SQLException {
    }

    /**
     * Adds a canonical property name to the set of names the driver knows.
     */
    protected void putValueSet(HashSet<String> names, String name) {
        names.add(name);
    }
}
