package BriveTo;

import java.math.BigDecimal;

/**
 * The value of an operand: a String, BigDecimal, Boolean, date or null.
 */
public class OperandValue {
    private final Object value;

    OperandValue(Object value) {
        this.value = value;
    }

    public ValueType getType() {
        return value == null ? ValueType.NULL : value instanceof Number ? ValueType.NUMBER
                : value instanceof Boolean ? ValueType.BOOLEAN
                : value instanceof java.util.Date ? ValueType.DATE : ValueType.STRING;
    }

    /** The value as text, unquoted; nullText when it is null. */
    public String getText(String nullText) {
        return value == null ? nullText
                : value instanceof BigDecimal ? ((BigDecimal) value).toPlainString() : value.toString();
    }

    /**
     * The same text. Callers pass the converter's options or a flag; the engine writes each value
     * one way, so neither changes it.
     */
    public String formatText(String nullText, Object options) {
        return getText(nullText);
    }
}
