package BriveTo;

import java.util.List;

/**
 * AND or OR of two conditions.
 */
public class LogicalCriteria extends Criteria {
    private final Criteria left;
    private final ConditionOperator operator;
    private final Criteria right;

    LogicalCriteria(Criteria left, ConditionOperator operator, Criteria right) {
        this.left = left;
        this.operator = operator;
        this.right = right;
    }

    public Criteria getLeft() {
        return left;
    }

    public ConditionOperator getOperator() {
        return operator;
    }

    public Criteria getRight() {
        return right;
    }

    /**
     * NOT (a AND b) is NOT a OR NOT b, and NOT (a OR b) is NOT a AND NOT b.
     */
    @Override
    Criteria negate() {
        return new LogicalCriteria(left.negate(),
                operator == ConditionOperator.And ? ConditionOperator.Or : ConditionOperator.And, right.negate());
    }

    @Override
    void addNodes(List<Expression> list) {
        list.add(this);
        left.addNodes(list);
        right.addNodes(list);
    }
}
