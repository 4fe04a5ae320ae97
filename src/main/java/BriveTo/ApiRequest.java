package BriveTo;

import java.util.Hashtable;

/**
 * One request to Salesforce on a connection: the objects it carries (such as "pageprovider"), its
 * parameters, and the handler that each row of its response is handed to through execute().
 */
public class ApiRequest {
    final SalesforceConnection connection;
    final ContextMap contextMap = new ContextMap();
    private final Hashtable<String, Object> objects = new Hashtable<>();
    private final RequestParams requestParams = new RequestParams();
    ResponseHandler handler;

    public ApiRequest(SalesforceConnection connection) {
        this.connection = connection;
    }

    public Object getObject(String key) {
        return objects.get(key);
    }

    public void setObject(String key, Object value) {
        objects.put(key, value);
    }

    public RequestParams getRequestParams() {
        return requestParams;
    }

    /** Hands the row now in the request parameters to the handler. */
    public void execute() throws ApiException {
        handler.collectRow(requestParams);
    }
}
