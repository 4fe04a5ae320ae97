package BriveTo;

/** A procedure of the driver: answers a request with rows of outputs, each ended by request.emitRow(). */
public interface ContentStreamHandler {
    void download(ApiRequest request) throws ApiException;

    /** The table its output columns are named under; null for none. */
    String getDataSourceName();
}
