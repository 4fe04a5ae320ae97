package BriveTo;

/**
 * What a result set takes from the connection that made it (its log, and whether values stay out
 * of errors), and how many columns it has to convert.
 */
public class SessionContext {
    final ConnectionCore connection;
    final int columnCount;

    public SessionContext(ConnectionCore connection, int columnCount) {
        this.connection = connection;
        this.columnCount = columnCount;
    }

    /** Statements always run through the engine's own flow, never past it. */
    public boolean isBypassed() {
        return false;
    }
}
