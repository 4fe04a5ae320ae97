package BriveTo;

/**
 * A WHERE or HAVING clause: the holder of its condition. Despite the name it holds no LIMIT; the
 * statement drops a WHERE with apply(null), and the checker's visitHaving is handed the HAVING
 * clause.
 */
public class ResultSetLimit {
    private final Criteria condition;

    ResultSetLimit(Criteria condition) {
        this.condition = condition;
    }

    public Criteria getCondition() {
        return condition;
    }

    /** True when the condition reads only literals: no column, parameter, function or subquery. */
    public boolean isConstant() {
        for (Expression node : condition.nodes()) {
            if (node instanceof Operand && !(node instanceof ValueList)
                    && !(node instanceof LiteralOperand && !((LiteralOperand) node).parameter)) {
                return false;
            }
        }
        return true;
    }
}
