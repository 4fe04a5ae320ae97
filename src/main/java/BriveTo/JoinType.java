package BriveTo;

/** Kinds of join. */
public enum JoinType {
    INNER, LEFT
}
