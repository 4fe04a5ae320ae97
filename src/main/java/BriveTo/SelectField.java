package BriveTo;

/**
 * An item of the select list: a column (ColumnOperand, AliasField), a function call
 * (FunctionOperand) or * (WildcardOperand).
 */
public interface SelectField {

    /** The column's name, the function's name, or "*". */
    String getName();

    /** The column's table, or t of "t.*"; null for a function and a plain "*". */
    default FieldDescriptor getTable() {
        return null;
    }

    /** The alias the select list gives it, or null. */
    default String getAlias() {
        return null;
    }
}
