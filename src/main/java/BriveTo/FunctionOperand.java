package BriveTo;

import java.util.List;

/**
 * A function call such as COUNT(*) or SUM(Amount), in the select list or in a condition.
 */
public class FunctionOperand extends Operand implements SelectField {
    private final String name;
    private final List<Operand> parameters;
    String alias;

    FunctionOperand(String name, List<Operand> parameters) {
        this.name = name;
        this.parameters = parameters;
    }

    @Override
    public String getName() {
        return name;
    }

    public List<Operand> getParameters() {
        return parameters;
    }

    @Override
    public String getAlias() {
        return alias;
    }

    /** The call as text: "COUNT(*)", "SUM(Amount)". */
    @Override
    public String toString() {
        StringBuilder text = new StringBuilder(name).append('(');
        for (int i = 0; i < parameters.size(); i++) {
            text.append(i > 0 ? ", " : "").append(parameters.get(i));
        }
        return text.append(')').toString();
    }

    @Override
    void addNodes(List<Expression> list) {
        list.add(this);
        for (Operand parameter : parameters) {
            parameter.addNodes(list);
        }
    }
}
