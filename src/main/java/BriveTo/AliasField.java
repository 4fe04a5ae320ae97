package BriveTo;

/**
 * A select-list column given an alias ("Name AS n" or "Name n").
 */
public class AliasField extends ColumnOperand {
    private final String alias;

    AliasField(ColumnOperand column, String alias) {
        super(column.tableName, column.columnName);
        this.alias = alias;
    }

    @Override
    public String getAlias() {
        return alias;
    }
}
