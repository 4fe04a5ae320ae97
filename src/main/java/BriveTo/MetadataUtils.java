package BriveTo;

/** Names and attributes of tables and columns as the SOQL builders need them. */
public class MetadataUtils {
    public static CachedColumnData getColumnData(ConnectionContext connection, String table) throws ApiException {
        return MetadataLookup.getTable(connection, table, true).getColumns();
    }

    /** The table's name as Salesforce spells it. */
    public static String getEntityName(boolean useToolingApi, SalesforceConnection connection, String table) throws ApiException {
        return MetadataLookup.getTable(connection, table, true).getName();
    }

    /**
     * For a comparison of a column with a value: gives the column's name and table, and true.
     * Any other shape gives false.
     */
    public static boolean extractComparison(SimpleCriteria comparison, NameHolder fieldName, NameHolder tableName, CachedColumnData columns,
            ComparisonOperator operator, Object options) {
        if (!(comparison.getLeft() instanceof ColumnOperand) || !(comparison.getRight() instanceof LiteralOperand)) {
            return false;
        }
        fieldName.value = ((ColumnOperand) comparison.getLeft()).getColumnName();
        tableName.value = ((ColumnOperand) comparison.getLeft()).getTableName();
        return true;
    }

    public static String getApiName(ColumnValue column) {
        return column.getName();
    }

    public static String getAttribute(ColumnValue column, String name) {
        return column.getAttribute(name);
    }

    /** The compound field (such as an address) the column is part of, or null. */
    public static String getCompoundFieldName(ColumnValue column) {
        return column.getAttribute("compoundfieldname");
    }

    /** The column as a SOQL filter names it: a column of the table by its own spelling, any other path as written. */
    public static String getFilterColumnName(boolean useToolingApi, ConnectionContext connection, String table, String column) {
        try {
            return MetadataLookup.getColumns(connection, table).getColumn(column).getName();
        } catch (ApiException e) {
            return column;
        }
    }
}
