package BriveTo;

/**
 * A value of the query tree: a column, literal, parameter, function call, value list, subquery or *.
 */
public abstract class Operand extends Expression {

    /** The value as the SOQL builder writes it; an operand other than a literal gives its text. */
    public OperandValue getValue() {
        return new OperandValue(toString());
    }
}
