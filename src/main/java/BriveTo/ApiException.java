package BriveTo;

/**
 * An error from Salesforce or from the engine's handling of it: a code (such as a SOAP fault code)
 * and a message.
 */
public class ApiException extends Exception {
    private final String code;

    public ApiException(String code, String message) {
        super(message);
        this.code = code;
    }

    public ApiException(String code, String message, Exception cause) {
        super(message, cause);
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
