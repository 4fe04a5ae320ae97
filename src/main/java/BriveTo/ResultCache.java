package BriveTo;

/** The results a connection keeps when AutoCache is on, by the SQL that gave them. */
public class ResultCache {
    private final ConnectionCore connection;
    private final CacheEntryStore results = new CacheEntryStore("results", null);

    ResultCache(ConnectionCore connection) {
        this.connection = connection;
    }

    public void record(TableMetadata table, ExpandedQuery query, QueryResult result) {
        if (connection.getBooleanProperty("AutoCache", false)) {
            results.put(query.getSql(), result);
        }
    }
}
