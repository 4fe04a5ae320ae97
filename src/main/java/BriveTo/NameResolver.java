/*
 * Turns table and column names into the spellings held in the connection's table metadata, both
 * read through MetadataLookup; a failed lookup reaches the caller as an ApiException.
 */
package BriveTo;

/** Resolves table and column names to the names Salesforce gives them. */
public class NameResolver {
    public static boolean isNull(Object column) {
        return column == null;
    }

    public static String resolveTableName(boolean useApiNames, ConnectionContext connection, String table) throws ApiException {
        return MetadataLookup.getTable(connection, table, true).getName();
    }

    public static String resolveColumnName(boolean useApiNames, ConnectionContext connection, String table, String column) throws ApiException {
        // The column is looked up only among the named table's own columns.
        return MetadataLookup.getColumns(connection, table).getColumn(column).getName();
    }
}
