package BriveTo;

import java.util.ArrayList;
import java.util.List;

/**
 * Root of the parsed query tree: a condition (Criteria) or a value (Operand).
 */
public abstract class Expression {

    /**
     * This node and every node under it, parents first. A subquery's own nodes are left out.
     */
    List<Expression> nodes() {
        List<Expression> list = new ArrayList<>();
        addNodes(list);
        return list;
    }

    void addNodes(List<Expression> list) {
        list.add(this);
    }
}
