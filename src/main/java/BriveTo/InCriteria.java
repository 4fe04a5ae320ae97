package BriveTo;

/**
 * IN or NOT IN, with a ValueList or a SubqueryOperand on the right.
 */
public class InCriteria extends SimpleCriteria {

    InCriteria(Operand left, Operand right) {
        super(left, ComparisonOperator.IN, right);
    }

    /** The query of IN (SELECT ...), or null for a value list. */
    public SelectQuery getSubquery() {
        return getRight() instanceof SubqueryOperand ? ((SubqueryOperand) getRight()).getQuery() : null;
    }
}
