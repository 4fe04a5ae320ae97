package BriveTo;

import java.util.List;

/**
 * A SELECT as the statement and the SOQL checker see it, over the data of one SelectQuery. Here the
 * LIMIT is an int, -1 without one, where Query.getLimit() gives null, which is why these are two
 * classes.
 */
public class QueryClause implements HavingQuery {
    private final SelectQuery select;

    public QueryClause(SelectQuery select) {
        this.select = select;
    }

    public SelectQuery getSelectQuery() {
        return select;
    }

    public FieldDescriptor getFromTable() {
        return select.from;
    }

    /** The FROM table, as the statement asks for it. */
    public FieldDescriptor getTable() {
        return select.from;
    }

    public String getTableName() {
        return select.getTableName();
    }

    public List<SelectField> getSelectFields() {
        return select.columns;
    }

    public List<JoinClause> getJoins() {
        return select.joins;
    }

    public ResultSetLimit getWhere() {
        return select.where;
    }

    @Override
    public ResultSetLimit getHaving() {
        return select.having;
    }

    public List<Expression> getGroupBy() {
        return select.groupBy;
    }

    public int getLimit() {
        return select.limit == null ? -1 : select.limit;
    }

    /** Replaces the WHERE clause; null drops it. */
    public void apply(ResultSetLimit where) {
        select.where = where;
    }
}
