package BriveTo;

/**
 * An error in a connection's settings or its sign-in material. Unchecked; the code that names the
 * kind of error is kept in no field, as nothing reads it.
 */
public class ConnectionException extends RuntimeException {

    public ConnectionException(int code, String message) {
        super(message);
    }
}
