package BriveTo;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Vector;

/**
 * One record of a response: its values by lower-case field path ("name", "account/name"), in
 * column order. An empty value (SOAP's nil) reads as null.
 */
public class ResultRow {
    private final Map<String, String> values = new LinkedHashMap<>();

    ResultRow(Vector row, HashMap columnMap) {
        String[] names = new String[row.size()];
        for (Object name : columnMap.keySet()) {
            int index = (Integer) columnMap.get(name);
            if (index < names.length) {
                names[index] = (String) name;
            }
        }
        for (int i = 0; i < names.length; i++) {
            Object value = row.get(i);
            if (names[i] != null) {
                values.put(names[i], value == null || "".equals(value) ? null : (String) value);
            }
        }
    }

    public String getValue(String name) {
        return values.get(name.toLowerCase());
    }

    public Map<String, String> getValues() {
        return values;
    }
}
