package BriveTo;

import java.sql.SQLException;

/**
 * Helpers for the JDBC face of the driver.
 */
public class JdbcUtils {
    public static SQLException createException(String message) {
        return new SQLException(message);
    }

    /**
     * The connection string as the parser reads it; a null string reads as empty.
     */
    public static String resolveConnectionString(String connectionString) {
        return connectionString == null ? "" : connectionString;
    }
}
