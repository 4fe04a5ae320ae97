package BriveTo;

/**
 * An ORDER BY item. A select-list alias or position stands for that select field itself.
 */
public class SortItem {
    private final Expression expression;
    private final boolean descending;

    SortItem(Expression expression, boolean descending) {
        this.expression = expression;
        this.descending = descending;
    }

    public Expression getExpression() {
        return expression;
    }

    public boolean isDescending() {
        return descending;
    }
}
