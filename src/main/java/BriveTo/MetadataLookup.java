package BriveTo;

/** Table and column metadata of the connection, from its describe cache. */
public class MetadataLookup {
    public static TableMetadata getTable(ConnectionContext connection, String table, boolean describe) throws ApiException {
        return ((SalesforceConnection) connection).getTable(table);
    }

    public static ColumnSet getColumns(ConnectionContext connection, String table) throws ApiException {
        return getTable(connection, table, true).getColumns();
    }

    /**
     * For a criterion on a column: puts the column's name in column and the value, or each value
     * of a list, in values, and gives true. Any other shape gives false.
     */
    public static boolean collectFilterValues(SimpleCriteria criteria, FilterValues column, FilterValues values, Object options,
            ComparisonOperator operator, String attribute) {
        if (!(criteria.getLeft() instanceof ColumnOperand)) {
            return false;
        }
        column.value = ((ColumnOperand) criteria.getLeft()).getColumnName();
        if (criteria.getRight() instanceof ValueList) {
            for (Operand value : ((ValueList) criteria.getRight()).getValues()) {
                values.values.add(value.getValue().getText(null));
            }
        } else if (criteria.getRight() instanceof LiteralOperand) {
            values.value = criteria.getRight().getValue().getText(null);
        } else {
            return false;
        }
        return true;
    }

    public static ColumnValue getColumn(String name, ColumnSet columns) throws ApiException {
        return columns.getColumn(name);
    }
}
