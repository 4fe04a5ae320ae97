/*
 * Holds the parts of a parsed SELECT in package-private fields that SqlParser fills, and serves
 * them through the Query and QueryStatement getters. The parameters list holds the same
 * LiteralOperand objects that sit in the expression trees. setParameter therefore writes each
 * bound value straight into the tree that later reads it. hasRelationships and hasNestedQuery
 * flatten parts of the query with nodes() and scan the result.
 */
package BriveTo;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * A parsed SELECT: [DISTINCT] select list, FROM table, joins, WHERE, GROUP BY, HAVING, ORDER BY,
 * LIMIT and OFFSET. Subqueries are SelectQuerys too. The ? parameters of the whole statement,
 * subqueries included, belong to the outermost query.
 */
public class SelectQuery implements Query, QueryStatement {
    boolean distinct;
    final List<SelectField> columns = new ArrayList<>();
    FieldDescriptor from;
    final List<JoinClause> joins = new ArrayList<>();
    final QueryFilter tables = new QueryFilter();
    ResultSetLimit where;
    ResultSetLimit having;
    final List<Expression> groupBy = new ArrayList<>();
    final List<SortItem> orderBy = new ArrayList<>();
    /**
     * Stays null when the statement has no LIMIT.
     */
    Integer limit;
    int offset;
    final List<LiteralOperand> parameters = new ArrayList<>();

    public boolean isDistinct() {
        return distinct;
    }

    @Override
    public List<SelectField> getColumns() {
        return columns;
    }

    @Override
    public String getTableName() {
        return from.getName();
    }

    @Override
    public QueryFilter getTables() {
        return tables;
    }

    @Override
    public Criteria getWhereCriteria() {
        return where == null ? null : where.getCondition();
    }

    public Criteria getHavingCriteria() {
        return having == null ? null : having.getCondition();
    }

    @Override
    public List<Expression> getGroupBy() {
        return groupBy;
    }

    @Override
    public List<SortItem> getOrderBy() {
        return orderBy;
    }

    @Override
    public Integer getLimit() {
        return limit;
    }

    /** Rows skipped before the LIMIT; 0 without OFFSET. */
    public int getOffset() {
        return offset;
    }

    @Override
    public boolean hasRelationships() {
        List<Expression> nodes = new ArrayList<>();
        for (SelectField field : columns) {
            // Each select field is cast to Expression, so every SelectField kind placed in columns
            // must also be an Expression.
            nodes.addAll(((Expression) field).nodes());
        }
        if (where != null) {
            nodes.addAll(where.getCondition().nodes());
        }
        for (Expression node : nodes) {
            // A dot survives in a column name only when resolve found no table or alias for its
            // qualifier. For example, Account.Name read FROM Contact becomes the path
            // "Account.Name" and counts here.
            if (node instanceof ColumnOperand && ((ColumnOperand) node).getColumnName().contains(".")) {
                return true;
            }
        }
        // Without such a path, joins alone decide the answer.
        return !joins.isEmpty();
    }

    @Override
    public boolean hasNestedQuery() {
        if (where != null) {
            // Only the WHERE condition is scanned, so a subquery in the select list or HAVING does
            // not count here.
            for (Expression node : where.getCondition().nodes()) {
                if (node instanceof SubqueryOperand) {
                    return true;
                }
            }
        }
        return false;
    }

    public int getParameterCount() {
        return parameters.size();
    }

    /**
     * Binds the value of a ? parameter, numbered from 1 in text order. Numbers are kept as
     * BigDecimal.
     */
    public void setParameter(int index, Object value) {
        if (index < 1 || index > parameters.size()) {
            throw new QueryException("Parameter index " + index + " is out of range: the statement has "
                    + parameters.size() + " parameter(s).");
        }
        // Numbers pass through toString, so Integer 5 becomes BigDecimal 5 and Double 0.1 becomes
        // 0.1 rather than its binary expansion. Index 1 writes the first placeholder,
        // parameters.get(0).
        parameters.get(index - 1).value = value instanceof Number && !(value instanceof BigDecimal)
                ? new BigDecimal(value.toString()) : value;
    }
}
