package BriveTo;

import java.util.ArrayList;
import java.util.List;

/** The value, or the values of an IN list, a criterion filters a column on. */
public class FilterValues {
    String value;
    final List<String> values = new ArrayList<>();

    public String getValue() {
        return value;
    }

    public List<String> getValues() {
        return values;
    }
}
