package BriveTo;

/** The columns of a table, found by name in any case. */
public class ColumnSet {
    private final ColumnValue[] columns;

    public ColumnSet(ColumnValue[] columns) {
        this.columns = columns;
    }

    public ColumnValue[] getColumnValues() {
        return columns;
    }

    /** The column of that name, or null. */
    public ColumnValue findColumn(String name, String tableName) {
        int index = indexOf(name, tableName);
        return index < 0 ? null : columns[index];
    }

    /** The column of that name; an unknown name is an ApiException. */
    public ColumnValue getColumn(String name) throws ApiException {
        ColumnValue column = findColumn(name, null);
        if (column == null) {
            throw new ApiException("INVALID_FIELD", "No such column '" + name + "'" + (columns.length > 0 ? " on " + columns[0].getTableName() : "") + ".");
        }
        return column;
    }

    /** The index of the column of that name, of that table when one is given, or -1. */
    public int indexOf(String name, String tableName) {
        for (int i = 0; i < columns.length; i++) {
            if (columns[i].getName().equalsIgnoreCase(name) && (tableName == null || tableName.equalsIgnoreCase(columns[i].getTableName()))) {
                return i;
            }
        }
        return -1;
    }
}
