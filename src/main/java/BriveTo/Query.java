package BriveTo;

import java.util.List;

/**
 * A parsed query as the SOQL builder reads it, also for subqueries. SelectQuery is the only kind.
 */
public interface Query {
    List<SelectField> getColumns();

    /** The FROM table's name. */
    String getTableName();

    Criteria getWhereCriteria();

    List<Expression> getGroupBy();

    List<SortItem> getOrderBy();

    /** The LIMIT, or null without one. */
    Integer getLimit();

    /** True when the query joins tables or reads a relationship path such as Account.Name. */
    boolean hasRelationships();

    /** True when the WHERE holds a subquery. */
    boolean hasNestedQuery();

    /** What the builder asks about the query's shape; a query answers for itself. */
    default Query getAnalysis() {
        return this;
    }
}
