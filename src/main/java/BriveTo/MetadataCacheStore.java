package BriveTo;

import java.util.Hashtable;

/** Keeps the column data read for a query's tables on the connection, for later statements. */
public class MetadataCacheStore {
    private final ConnectionCore connection;
    private final Hashtable columnData;

    public MetadataCacheStore(ConnectionCore connection, Hashtable columnData) {
        this.connection = connection;
        this.columnData = columnData;
    }

    public void load(ExpandedQuery query) {
        connection.columnData.putAll(columnData);
    }
}
