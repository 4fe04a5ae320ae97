package BriveTo;

import java.util.List;

/**
 * NOT of a condition. The parser keeps one only around LIKE; every other NOT becomes the opposite
 * operator.
 */
public class NotCriteria extends Criteria {
    private final Criteria inner;

    NotCriteria(Criteria inner) {
        this.inner = inner;
    }

    public Criteria getInner() {
        return inner;
    }

    @Override
    Criteria negate() {
        return inner;
    }

    @Override
    void addNodes(List<Expression> list) {
        list.add(this);
        inner.addNodes(list);
    }
}
