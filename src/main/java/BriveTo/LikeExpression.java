package BriveTo;

/**
 * LIKE, with the pattern on the right.
 */
public class LikeExpression extends SimpleCriteria {

    LikeExpression(Operand left, Operand right) {
        super(left, ComparisonOperator.LIKE, right);
    }
}
