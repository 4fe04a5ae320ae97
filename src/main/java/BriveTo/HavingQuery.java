package BriveTo;

/**
 * A query with a HAVING clause to walk.
 */
public interface HavingQuery {
    ResultSetLimit getHaving();
}
