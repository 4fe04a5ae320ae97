package BriveTo;

import java.text.MessageFormat;
import java.util.Base64;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Small static helpers shared by the engine: strings, booleans, system facts and masking.
 */
public class PlatformUtils {

    public static String getProperty(String name, String defaultValue) {
        return System.getProperty(name, defaultValue);
    }

    public static boolean equalsIgnoreCase(String a, String b) {
        return a == null ? b == null : a.equalsIgnoreCase(b);
    }

    public static boolean isNullOrEmpty(String s) {
        return s == null || s.isEmpty();
    }

    /**
     * "true", "yes" and "1" are true, any other text false; null or empty gives the default.
     */
    public static boolean toBoolean(String value, boolean defaultValue) {
        if (isNullOrEmpty(value)) {
            return defaultValue;
        }
        String v = value.trim();
        return v.equalsIgnoreCase("true") || v.equalsIgnoreCase("yes") || v.equals("1");
    }

    public static String stringValue(Object value) {
        return String.valueOf(value);
    }

    /**
     * Hides a non-empty value when the key is one of the masked names, in any case.
     */
    public static String maskValue(String key, String value, String[] maskedNames) {
        if (isNullOrEmpty(value)) {
            return value;
        }
        for (String name : maskedNames) {
            if (name.equalsIgnoreCase(key)) {
                return "********";
            }
        }
        return value;
    }

    /** Splits at each separator, trimming the parts when asked; null or empty text gives no parts. */
    public static String[] split(String text, boolean trim, String separator) {
        if (isNullOrEmpty(text)) {
            return new String[0];
        }
        String[] parts = text.split(java.util.regex.Pattern.quote(separator), -1);
        for (int i = 0; trim && i < parts.length; i++) {
            parts[i] = parts[i].trim();
        }
        return parts;
    }

    public static void addAll(List<String> target, String[] values) {
        Collections.addAll(target, values);
    }

    public static Enumeration keys(HashMap map) {
        return Collections.enumeration(map.keySet());
    }

    /** Puts the value in place of {0} in the pattern. */
    public static String format(String pattern, String value) {
        return MessageFormat.format(pattern, value);
    }

    /** Text of a response as the XML parser reports it; entities are already decoded there. */
    public static String decodeText(String text) {
        return text;
    }

    public static boolean endsWith(String text, String suffix, boolean caseSensitive) {
        return text != null && text.regionMatches(!caseSensitive, text.length() - suffix.length(), suffix, 0, suffix.length());
    }

    /** Splits at each separator, the parts trimmed. */
    public static String[] split(String text, String separator) {
        return split(text, true, separator);
    }

    /** A number as SOQL writes it: no exponent, no trailing zeros. */
    public static String formatDouble(double value) {
        return java.math.BigDecimal.valueOf(value).stripTrailingZeros().toPlainString();
    }

    public static String exceptionToString(Exception e) {
        return e.getClass().getName() + ": " + e.getMessage();
    }

    /** The text, or the fallback when it is null or empty. */
    public static String defaultIfEmpty(String text, String fallback) {
        return isNullOrEmpty(text) ? fallback : text;
    }

    /** Copies the inputs into the parameters, under their names; the flag changes nothing. */
    public static void copyInputs(Map<String, String> inputs, RequestParams params, boolean flag) {
        inputs.forEach(params::set);
    }

    /** The text as a file name: characters that no file name may hold become _. */
    public static String toFileName(String text) {
        return text.replaceAll("[\\\\/:*?\"<>|]", "_");
    }

    public static byte[] decodeBase64(String text) {
        return Base64.getDecoder().decode(text);
    }

    /** Base64 content as UTF-8 text. */
    public static String decodeBase64ToString(String text) {
        return EncodingUtils.bytesToString(decodeBase64(text));
    }

    /** The text for inside a SOQL string literal: backslashes and quotes escaped. */
    public static String escapeQuotes(String text) {
        return text.replace("\\", "\\\\").replace("'", "\\'");
    }
}
