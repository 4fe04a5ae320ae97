package BriveTo;

/** The text an error is reported with. */
public class ErrorMessages {
    public static String getMessage(Exception e) {
        return e.getMessage() != null ? e.getMessage() : e.toString();
    }
}
