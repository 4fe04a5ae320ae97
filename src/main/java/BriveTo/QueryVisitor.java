package BriveTo;

import java.util.Hashtable;

/**
 * Walks a SELECT clause by clause and asks the visit method of each part whether the data source
 * takes it. prepare returns the plan: complete when every visit said yes and no part was left
 * partial.
 */
public abstract class QueryVisitor {
    protected ConnectionContext connection;
    private QueryPlan plan;
    private final Hashtable filterCosts = new Hashtable();

    protected boolean visitSelectField(SelectField selectField) {
        return !(selectField instanceof WildcardOperand);
    }

    protected boolean visitJoin(JoinClause join) {
        return true;
    }

    protected boolean visitFieldDescriptor(FieldDescriptor fieldDescriptor) {
        return true;
    }

    protected boolean visitSortItem(SortItem sortItem) {
        return true;
    }

    protected boolean visitGrouping(Expression grouping) {
        return true;
    }

    protected boolean visitHaving(ResultSetLimit having) {
        return true;
    }

    protected boolean visitWhere(Expression where) {
        return true;
    }

    protected boolean visitOrder(Expression order) {
        return true;
    }

    protected boolean visitOrderBy(Expression orderBy) {
        return true;
    }

    /** The cost of filtering on a column of a table; null when the source does not say. */
    protected Object resolveColumn(String tableName, String fieldName) {
        return null;
    }

    protected void setCompleteness(Completeness completeness) {
        if (completeness == Completeness.Partial) {
            plan.complete = false;
        }
    }

    /**
     * Leaves a part of the query (a criterion, a join, a grouping) to the engine. The engine works
     * out every part of a plan that is not complete, so nothing needs recording.
     */
    protected void walk(Object part, ClauseType clauseType) {
    }

    /** The cost of each WHERE comparison on a column, by comparison. */
    protected Hashtable getFilterCosts() {
        return filterCosts;
    }

    protected QueryPlan prepare(QueryClause query) {
        plan = new QueryPlan(query);
        plan.complete = true;
        filterCosts.clear();
        SelectQuery select = query.getSelectQuery();
        boolean all = !select.isDistinct();
        boolean plainColumns = false;
        if (query.getWhere() != null) {
            for (Expression node : query.getWhere().getCondition().nodes()) {
                if (node instanceof SimpleCriteria && ((SimpleCriteria) node).getLeft() instanceof ColumnOperand) {
                    ColumnOperand column = (ColumnOperand) ((SimpleCriteria) node).getLeft();
                    Object cost = resolveColumn(column.getTableName(), column.getColumnName());
                    if (cost != null) {
                        filterCosts.put(node, cost);
                    }
                }
            }
        }
        for (FieldDescriptor table : select.getTables()) {
            all &= visitFieldDescriptor(table);
        }
        for (JoinClause join : query.getJoins()) {
            all &= visitJoin(join);
        }
        for (SelectField field : query.getSelectFields()) {
            all &= visitSelectField(field);
            plainColumns |= !(field instanceof FunctionOperand);
        }
        // Aggregates beside plain columns need the plain columns grouped.
        if (plainColumns && select.getGroupBy().isEmpty() && query.getSelectFields().stream().anyMatch(f -> f instanceof FunctionOperand)) {
            all = false;
        }
        if (query.getWhere() != null) {
            all &= visitWhere(query.getWhere().getCondition());
        }
        for (Expression grouping : query.getGroupBy()) {
            all &= visitGrouping(grouping);
        }
        if (query.getHaving() != null) {
            all &= visitHaving(query.getHaving());
        }
        for (SortItem sort : select.getOrderBy()) {
            all &= visitSortItem(sort) && visitOrderBy(sort.getExpression());
        }
        plan.complete &= all;
        return plan;
    }
}
