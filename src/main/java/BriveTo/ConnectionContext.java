package BriveTo;

/**
 * What query-building code reads from a connection.
 */
public interface ConnectionContext {
    /** The value of a property by name in any case, spaces and underscores ignored; null if unset. */
    String getProperty(String name);

    TypeConverter getConverter();

    QueryContext createContext(QueryClause query);
}
