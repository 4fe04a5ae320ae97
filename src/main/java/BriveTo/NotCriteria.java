package BriveTo;

import java.util.List;

/**
 * NOT of a condition. The parser keeps one only around LIKE; every other NOT becomes the opposite
 * operator, so the SOQL builder, which negates only LIKE, IN and IS, renders it right.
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
