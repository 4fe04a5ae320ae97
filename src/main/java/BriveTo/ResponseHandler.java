package BriveTo;

/** Takes the rows of a response, one at a time. */
public interface ResponseHandler {
    void collectRow(RequestParams inputRow) throws ApiException;
}
