/*
 * Wraps UTF-8 conversion between strings and bytes, and standard Base64 encoding, for settings and
 * header values.
 */
package BriveTo;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * Text and byte conversions used by the connection's settings and headers.
 */
public class EncodingUtils {
    public static boolean isNullOrEmpty(String s) {
        return PlatformUtils.isNullOrEmpty(s);
    }

    public static byte[] stringToBytes(String text) {
        return text.getBytes(StandardCharsets.UTF_8);
    }

    public static String bytesToString(byte[] bytes) {
        return new String(bytes, StandardCharsets.UTF_8);
    }

    /**
     * This is the basic Base64 alphabet with padding and no line breaks; three bytes give four
     * characters.
     */
    public static String encodeBase64(byte[] bytes) {
        return Base64.getEncoder().encodeToString(bytes);
    }
}
