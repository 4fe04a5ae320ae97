package BriveTo;

/**
 * A parsed statement, as QueryHelper.getTables lists its tables.
 */
public interface QueryStatement {
    QueryFilter getTables();
}
