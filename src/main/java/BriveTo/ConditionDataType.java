package BriveTo;

/** The type of a condition's value; every parsed condition is BOOLEAN. */
public enum ConditionDataType {
    BOOLEAN
}
