package BriveTo;

/**
 * A condition: of WHERE, HAVING or a join's ON.
 */
public abstract class Criteria extends Expression implements QueryCondition {

    @Override
    public ConditionDataType getDataType() {
        return ConditionDataType.BOOLEAN;
    }

    /**
     * For a condition that reads no column: true when its value is the given one. Unknown (a
     * comparison with null) is neither true nor false.
     */
    @Override
    public boolean evaluate(boolean value) {
        return Boolean.valueOf(value).equals(QueryEvaluator.evaluateConstant(this));
    }

    /**
     * The condition that is true exactly when this one is false. It is a NOT node only where no
     * operator can be inverted.
     */
    Criteria negate() {
        return new NotCriteria(this);
    }
}
