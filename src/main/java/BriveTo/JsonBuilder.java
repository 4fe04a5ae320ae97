/*
 * Gathers captured values in insertion order, keyed by the last segment of their path, and renders
 * them as one flat JSON object whose values are strings or null.
 */
package BriveTo;

import java.util.LinkedHashMap;
import java.util.Map;

/** Collects values captured from a response as one JSON object, by the last part of their path. */
class JsonBuilder {
    private final Map<String, String> values = new LinkedHashMap<>();

    void add(String path, String value, JsonValueTypes type) {
        // Only the text after the final '/' is kept, so a/Id and b/Id collide, and the later value
        // replaces the earlier one at its first position.
        values.put(path.substring(path.lastIndexOf('/') + 1), value);
    }

    void reset() {
        values.clear();
    }

    @Override
    public String toString() {
        if (values.isEmpty()) {
            return "";
        }
        StringBuilder json = new StringBuilder("{");
        for (Map.Entry<String, String> e : values.entrySet()) {
            // A length above 1 means an entry already follows the opening brace, so a comma goes
            // before each later entry.
            json.append(json.length() > 1 ? "," : "").append(quote(e.getKey())).append(':')
                .append(e.getValue() == null ? "null" : quote(e.getValue()));
        }
        return json.append('}').toString();
    }

    private static String quote(String s) {
        // Backslashes are escaped first so the escapes added afterwards are not doubled.
        return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n").replace("\r", "\\r") + "\"";
    }
}
