package BriveTo;

/**
 * A JOIN of the query: its kind, the joined table and the ON condition.
 */
public class JoinClause {
    private final JoinType joinType;
    private final FieldDescriptor table;
    private final Criteria condition;

    JoinClause(JoinType joinType, FieldDescriptor table, Criteria condition) {
        this.joinType = joinType;
        this.table = table;
        this.condition = condition;
    }

    public JoinType getJoinType() {
        return joinType;
    }

    public FieldDescriptor getTable() {
        return table;
    }

    public Criteria getCondition() {
        return condition;
    }
}
