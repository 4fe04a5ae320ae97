package BriveTo;

/**
 * An error in a connection's settings or its sign-in material, with the code of its kind. Unchecked.
 */
public class ConnectionException extends RuntimeException {

    public ConnectionException(int code, String message) {
        super(message);
    }
}
