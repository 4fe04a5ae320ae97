/*
 * Splits a connection string into a Hashtable of names and values by scanning left to right. Each
 * step finds the next '=' and ';' from the current position, reads one pair and moves past its
 * ';'. A repeated name keeps its last value, and empty input yields an empty table.
 */
package BriveTo;

import java.util.Hashtable;

/**
 * Parses "name=value;name=value" connection strings. A value may be quoted with ' or " to hold
 * a semicolon; a doubled quote inside stands for one. Keys and unquoted values are trimmed.
 */
public class ConnectionStringParser {
    public static Hashtable parse(String connectionString) throws Exception {
        Hashtable<String, String> result = new Hashtable<>();
        int i = 0, n = connectionString.length();
        while (i < n) {
            int eq = connectionString.indexOf('=', i);
            int semi = connectionString.indexOf(';', i);
            // Either no '=' remains, or a ';' comes first, so this segment holds no pair; ";;a=1"
            // skips the blank segments and reads a=1.
            if (eq < 0 || (semi >= 0 && semi < eq)) {
                // A part without '=' is skipped when blank, and an error otherwise.
                String part = connectionString.substring(i, semi < 0 ? n : semi).trim();
                if (!part.isEmpty()) {
                    throw new Exception("Invalid connection string, expected name=value: " + part);
                }
                i = semi < 0 ? n : semi + 1;
                continue;
            }
            String key = connectionString.substring(i, eq).trim();
            int j = eq + 1;
            while (j < n && connectionString.charAt(j) == ' ') j++;
            StringBuilder value = new StringBuilder();
            // A quoted value is read up to the matching quote; for 'a;''b' the doubled quote
            // yields a;'b.
            if (j < n && (connectionString.charAt(j) == '\'' || connectionString.charAt(j) == '"')) {
                char quote = connectionString.charAt(j++);
                while (true) {
                    if (j >= n) {
                        throw new Exception("Invalid connection string, unclosed quote in the value of " + key);
                    }
                    char c = connectionString.charAt(j++);
                    if (c == quote && j < n && connectionString.charAt(j) == quote) {
                        value.append(c);
                        j++;
                    } else if (c == quote) {
                        break;
                    } else {
                        value.append(c);
                    }
                }
                // Text between the closing quote and the next ';' is dropped, so a='x' y reads as
                // x.
                semi = connectionString.indexOf(';', j);
            } else {
                semi = connectionString.indexOf(';', j);
                // Only the first '=' splits the pair, so a=b=c gives a the value "b=c"; "a=" gives
                // an empty value.
                value.append(connectionString.substring(j, semi < 0 ? n : semi).trim());
            }
            result.put(key, value.toString());
            i = semi < 0 ? n : semi + 1;
        }
        return result;
    }
}
