package BriveTo;

import java.util.Hashtable;

/**
 * Makes the engine connections.
 */
public class ConnectionManager {
    private static final ConnectionManager instance = new ConnectionManager();

    public static ConnectionManager getInstance() {
        return instance;
    }

    /**
     * The connection kept under this connection string. Connections are not pooled, so none is
     * kept and this is always null.
     */
    public ConnectionCore lookup(String connectionString) {
        return null;
    }

    public ConnectionCore create(String type, String connectionString, Hashtable properties) throws Exception {
        return new SalesforceConnection(type, properties);
    }
}
