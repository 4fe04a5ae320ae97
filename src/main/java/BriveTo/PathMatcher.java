package BriveTo;

/**
 * Tells whether the element path being read, such as /Envelope/Body/queryResponse/result/records,
 * is the given one.
 */
public class PathMatcher {
    public static boolean matches(StringBuilder path, String pattern) {
        return pattern != null && pattern.contentEquals(path);
    }
}
