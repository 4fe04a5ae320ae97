package BriveTo;

/**
 * An error in a connection's settings or its sign-in material, with a numeric code. Unchecked.
 */
public class ConnectionException extends RuntimeException {
    private final int code;

    public ConnectionException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
