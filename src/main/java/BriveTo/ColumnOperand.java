package BriveTo;

/**
 * A column: a field of a table in FROM or JOIN ("Name", "c.Name"), or a relationship path of the
 * FROM table ("Account.Name" read from Contact). Once FROM is read the parser sets its table, and
 * the table name becomes that table's, also for a column written without one.
 */
public class ColumnOperand extends Operand implements SelectField {
    String tableName;
    String columnName;
    FieldDescriptor table;

    ColumnOperand(String tableName, String columnName) {
        this.tableName = tableName;
        this.columnName = columnName;
    }

    public String getTableName() {
        return tableName;
    }

    /** The field name, or the path below the table ("Account.Name"). */
    public String getColumnName() {
        return columnName;
    }

    @Override
    public String getName() {
        return columnName;
    }

    @Override
    public FieldDescriptor getTable() {
        return table;
    }

    @Override
    public String toString() {
        return columnName;
    }
}
