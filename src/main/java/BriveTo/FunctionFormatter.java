package BriveTo;

/** Writes a function call the way SOQL writes it. */
public interface FunctionFormatter {
    void format(StringBuilder out, FunctionOperand function) throws ApiException;
}
