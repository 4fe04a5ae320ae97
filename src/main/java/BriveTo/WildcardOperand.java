package BriveTo;

/**
 * "*" (every field of every table), "t.*" (every field of table or alias t), or COUNT(*)'s argument.
 */
public class WildcardOperand extends Operand implements SelectField {
    final String tableName;
    FieldDescriptor table;

    WildcardOperand(String tableName) {
        this.tableName = tableName;
    }

    @Override
    public String getName() {
        return "*";
    }

    @Override
    public FieldDescriptor getTable() {
        return table;
    }

    @Override
    public String toString() {
        return tableName == null ? "*" : tableName + ".*";
    }
}
