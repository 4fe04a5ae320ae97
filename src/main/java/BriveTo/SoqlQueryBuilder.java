package BriveTo;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Writes a SELECT as SOQL, and records the parts SOQL can't take in its unsupported items. It is
 * its own function, sort and grouping translator, and the column resolver and function formatter
 * of the WHERE/HAVING text, which WhereClauseBuilder writes.
 */
public class SoqlQueryBuilder implements ColumnResolver, FunctionFormatter {
    private static final String[] AGGREGATES = { "COUNT", "SUM", "AVG", "MIN", "MAX" };
    private final ConnectionContext connection;
    private final QueryClause query;
    private final boolean handleError;
    private final ArrayList unsupported = new ArrayList();
    private String where = "";
    private String having = "";

    public SoqlQueryBuilder(ConnectionContext connection, QueryClause query, boolean handleError) {
        this.connection = connection;
        this.query = query;
        this.handleError = handleError;
    }

    private WhereClauseBuilder whereBuilder() throws ApiException {
        return new WhereClauseBuilder(connection, query.getSelectQuery(), unsupported, null, this, this, handleError,
                PlatformUtils.toBoolean(connection.getProperty("UseToolingAPI"), false));
    }

    public String buildWhere() throws ApiException {
        where = whereBuilder().buildWhereClause();
        return where;
    }

    public void buildHaving() throws ApiException {
        having = whereBuilder().buildHavingClause();
    }

    /** SOQL reaches other objects only through relationships, so every join is left to the engine. */
    public void buildJoins() throws ApiException {
        unsupported.addAll(query.getJoins());
    }

    /** Nothing of a join is written, so there is nothing to finish. */
    public void finishJoins() {
    }

    public boolean hasAggregates() {
        return query.getSelectFields().stream().anyMatch(f -> f instanceof FunctionOperand);
    }

    public ArrayList getUnsupportedItems() {
        return unsupported;
    }

    public SoqlQueryBuilder getFunctionTranslator() {
        return this;
    }

    public SoqlQueryBuilder getSortTranslator() {
        return this;
    }

    public SoqlQueryBuilder getGroupingTranslator() {
        return this;
    }

    public void appendFunction(QueryClause query, FunctionOperand function, StringBuffer out, boolean check) throws ApiException {
        StringBuilder text = new StringBuilder();
        format(text, function);
        out.append(text);
    }

    /** COUNT(*) and aggregates of one column; any other function is an ApiException. */
    public void format(StringBuilder out, FunctionOperand function) throws ApiException {
        String name = function.getName().toUpperCase();
        Operand argument = function.getParameters().size() == 1 ? function.getParameters().get(0) : null;
        if (java.util.Arrays.asList(AGGREGATES).contains(name) && argument instanceof ColumnOperand) {
            out.append(name).append('(').append(((ColumnOperand) argument).getColumnName()).append(')');
        } else if (name.equals("COUNT") && argument instanceof WildcardOperand) {
            out.append("COUNT(Id)");
        } else {
            throw new ApiException("SFSQL", "The function " + function + " cannot be written in SOQL.");
        }
    }

    /** A sortable column of the table; anything else is declined by writing nothing. */
    public void appendSort(SortItem sort, StringBuilder out, String table) throws ApiException {
        if (sort.getExpression() instanceof ColumnOperand && attribute((ColumnOperand) sort.getExpression(), "sortable")) {
            out.append(((ColumnOperand) sort.getExpression()).getColumnName()).append(sort.isDescending() ? " DESC" : " ASC");
        }
    }

    /** A groupable column of the table; anything else is declined by writing nothing. */
    public void appendGrouping(StringBuilder out, Expression grouping, QueryContext context) throws ApiException {
        if (grouping instanceof ColumnOperand && attribute((ColumnOperand) grouping, "groupable")) {
            out.append(((ColumnOperand) grouping).getColumnName());
        }
    }

    /** A flag of the column's describe; true for a path through a relationship, which describe of the table doesn't hold. */
    private boolean attribute(ColumnOperand column, String name) throws ApiException {
        ColumnValue value = MetadataLookup.getColumns(connection, column.getTableName()).findColumn(column.getColumnName(), null);
        return value == null || PlatformUtils.toBoolean(value.getAttribute(name), false);
    }

    public ResolvedColumn resolve(ColumnOperand column) {
        ResolvedColumn resolved = new ResolvedColumn();
        resolved.qualifiedName = column.getColumnName();
        resolved.tableName = column.getTableName();
        resolved.columnName = column.getColumnName();
        return resolved;
    }

    /** The select list of a subquery, its columns by name. */
    public String buildSelectList() {
        StringBuilder list = new StringBuilder();
        for (SelectField field : query.getSelectFields()) {
            list.append(list.length() > 0 ? ", " : "").append(field.getName());
        }
        return list.toString();
    }

    /**
     * The SOQL of the whole query when complete; otherwise the given fields of its FROM table,
     * filtered by the WHERE text SOQL could take.
     */
    String toSoql(boolean complete, Collection<String> fields) throws ApiException {
        StringBuilder soql = new StringBuilder("SELECT ");
        if (complete) {
            StringBuilder list = new StringBuilder();
            for (SelectField field : query.getSelectFields()) {
                if (list.length() > 0) {
                    list.append(", ");
                }
                if (field instanceof FunctionOperand) {
                    format(list, (FunctionOperand) field);
                } else {
                    list.append(((ColumnOperand) field).getColumnName());
                }
            }
            soql.append(list);
        } else {
            soql.append(String.join(", ", fields));
        }
        soql.append(" FROM ").append(query.getTableName());
        buildWhere();
        if (!where.trim().isEmpty()) {
            soql.append(" WHERE ").append(where.trim());
        }
        if (complete) {
            StringBuilder part = new StringBuilder();
            for (Expression grouping : query.getGroupBy()) {
                part.append(part.length() > 0 ? ", " : "");
                appendGrouping(part, grouping, null);
            }
            if (part.length() > 0) {
                soql.append(" GROUP BY ").append(part);
            }
            buildHaving();
            if (!having.trim().isEmpty()) {
                soql.append(" HAVING ").append(having.trim());
            }
            part.setLength(0);
            for (SortItem sort : query.getSelectQuery().getOrderBy()) {
                part.append(part.length() > 0 ? ", " : "");
                appendSort(sort, part, query.getTableName());
            }
            if (part.length() > 0) {
                soql.append(" ORDER BY ").append(part);
            }
            if (query.getLimit() >= 0) {
                soql.append(" LIMIT ").append(query.getLimit());
            }
            if (query.getSelectQuery().getOffset() > 0) {
                soql.append(" OFFSET ").append(query.getSelectQuery().getOffset());
            }
        }
        return soql.toString();
    }
}
