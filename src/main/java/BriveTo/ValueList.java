/*
 * Holds the operands of an IN list; addNodes flattens it pre-order, adding the list itself and
 * then each value's nodes in order.
 */
package BriveTo;

import java.util.List;

/**
 * The values of IN (a, b, c).
 */
public class ValueList extends Operand {
    private final List<Operand> values;

    ValueList(List<Operand> values) {
        this.values = values;
    }

    public List<Operand> getValues() {
        return values;
    }

    @Override
    void addNodes(List<Expression> list) {
        list.add(this);
        for (Operand value : values) {
            value.addNodes(list);
        }
    }
}
