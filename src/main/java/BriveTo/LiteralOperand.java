package BriveTo;

/**
 * A literal ('text', a number, TRUE, FALSE, NULL) or a ? parameter, whose value binding sets.
 */
public class LiteralOperand extends Operand {
    Object value;
    final boolean parameter;

    LiteralOperand(Object value, boolean parameter) {
        this.value = value;
        this.parameter = parameter;
    }

    /** The literal's text, unquoted; null for NULL. */
    public String getLiteral() {
        return getValue().getText(null);
    }

    @Override
    public OperandValue getValue() {
        return new OperandValue(value);
    }
}
