package BriveTo;

import java.util.List;

/**
 * A comparison: left operand, operator, right operand. IS NULL and IS NOT NULL have a null literal
 * on the right.
 */
public class SimpleCriteria extends Criteria {
    private final Operand left;
    private ComparisonOperator operator;
    private final Operand right;

    SimpleCriteria(Operand left, ComparisonOperator operator, Operand right) {
        this.left = left;
        this.operator = operator;
        this.right = right;
    }

    public Operand getLeft() {
        return left;
    }

    public ComparisonOperator getOperator() {
        return operator;
    }

    public Operand getRight() {
        return right;
    }

    /** The operator as SOQL writes it: "=", "!=", "LIKE", "NOT IN", "IS NOT" and so on. */
    public String getOperatorText() {
        return operator.getText();
    }

    /** The left column's name, or null when the left side is not a column. */
    public String getColumnName() {
        return left instanceof ColumnOperand ? ((ColumnOperand) left).getColumnName() : null;
    }

    @Override
    Criteria negate() {
        ComparisonOperator opposite = operator.negate();
        if (opposite == null) {
            return super.negate();
        }
        operator = opposite;
        return this;
    }

    @Override
    void addNodes(List<Expression> list) {
        list.add(this);
        left.addNodes(list);
        right.addNodes(list);
    }
}
