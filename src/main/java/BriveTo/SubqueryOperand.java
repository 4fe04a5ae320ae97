package BriveTo;

/**
 * A subquery used as a value: IN (SELECT ...) or = (SELECT ...).
 */
public class SubqueryOperand extends Operand {
    private final SelectQuery query;

    SubqueryOperand(SelectQuery query) {
        this.query = query;
    }

    public SelectQuery getQuery() {
        return query;
    }
}
