package BriveTo;

/** Describes every table a query reads before it runs, so an unknown table is reported first. */
public class CacheTableLoader {
    private final ConnectionCore connection;

    public CacheTableLoader(ConnectionCore connection) {
        this.connection = connection;
    }

    public void load(ExpandedQuery query) throws ApiException {
        for (FieldDescriptor table : query.getFilter()) {
            MetadataLookup.getTable(connection, table.getName(), true);
        }
    }
}
