package BriveTo;

/**
 * A query's condition as the statement sees it: its type, and its value when it reads no column.
 */
public interface QueryCondition {
    ConditionDataType getDataType();

    boolean evaluate(boolean value);
}
