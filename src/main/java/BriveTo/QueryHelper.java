package BriveTo;

import java.util.ArrayList;

/**
 * Static helpers over the query tree.
 */
public class QueryHelper {

    public static QueryFilter getTables(QueryStatement statement) {
        return statement.getTables();
    }

    /** True when the comparison's left side is a column of the table with this name or alias. */
    public static boolean belongsToTable(String tableOrAlias, SimpleCriteria criteria) {
        FieldDescriptor table = criteria.getLeft() instanceof ColumnOperand
                ? ((ColumnOperand) criteria.getLeft()).getTable() : null;
        return table != null
                && (tableOrAlias.equalsIgnoreCase(table.getName()) || tableOrAlias.equalsIgnoreCase(table.getAlias()));
    }

    /** Records a part SOQL can't take; without handleError it is an error instead. */
    public static void addUnsupported(ArrayList<Object> unsupported, Object item, String code, String message, boolean handleError) throws ApiException {
        if (!handleError) {
            throw new ApiException(code, message);
        }
        unsupported.add(item);
    }

    /** SOQL filters on fields here; a criterion on a function is left to the engine. */
    public static boolean isSupportedFunction(FunctionOperand function) {
        return false;
    }

    /** The driver defines no views: every table is a Salesforce object. */
    public static boolean isView(String table) {
        return false;
    }

    public static boolean matchesJoin(JoinCondition join, TableReference table, Object tables) {
        return join.joinedTable != null && join.joinedTable.equalsIgnoreCase(table.getName());
    }

    /** A SOQL string literal: quoted, with backslashes and quotes escaped. */
    public static String quoteValue(String value, ComparisonOperator operator) {
        return "'" + value.replace("\\", "\\\\").replace("'", "\\'") + "'";
    }
}
