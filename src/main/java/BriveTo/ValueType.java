package BriveTo;

/** The kind of an operand's value. */
public enum ValueType {
    NULL, NUMBER, BOOLEAN, DATE, STRING
}
