package BriveTo;

/**
 * An error in a query: a syntax error, a bad parameter index, or a filter that cannot be written.
 * Unchecked, and not an ApiException, so handlers of ApiException let it through.
 */
public class QueryException extends RuntimeException {

    public QueryException(String message) {
        super(message);
    }
}
