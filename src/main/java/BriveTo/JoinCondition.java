package BriveTo;

/**
 * A join as the SOQL builder maps it onto a Salesforce relationship: the parent, child and main
 * tables, and the alias or joined table that qualifies the joined side's fields.
 */
public class JoinCondition {
    public String parentTable;
    public String childTable;
    public String mainTable;
    public String alias;
    public String joinedTable;
    JoinType joinType;
    boolean filter;
    boolean parentChild;
    boolean subJoin;

    public JoinType getJoinType() {
        return joinType;
    }

    /** True when the join carries a filter of its own. */
    public boolean hasFilter() {
        return filter;
    }

    /** True for a parent-to-child relationship. */
    public boolean isParentChild() {
        return parentChild;
    }

    /** True for a join nested below another join. */
    public boolean isSubJoin() {
        return subJoin;
    }
}
