package BriveTo;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * One request to Salesforce on a connection: the objects it carries (such as "pageprovider"), its
 * parameters, and the handler that each row of its response is handed to through execute(). A
 * procedure reads its inputs from it and emits its rows of outputs to it.
 */
public class ApiRequest {
    final SalesforceConnection connection;
    final ContextMap contextMap = new ContextMap();
    private final Hashtable<String, Object> objects = new Hashtable<>();
    private final RequestParams requestParams = new RequestParams();
    ResponseHandler handler;
    private final Map<String, String> input = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
    private Map<String, String> output = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
    /** The rows of outputs emitted so far, each by output name in any case. */
    final List<Map<String, String>> emitted = new ArrayList<>();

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

    /** The procedure's inputs, by name in any case. */
    public Map<String, String> getInput() {
        return input;
    }

    /** An input by name in any case; null when it was not given. */
    public String getString(String name) {
        return input.get(name);
    }

    public void setOutput(String name, String value) {
        output.put(name, value);
    }

    /** Ends the row of the outputs set since the last one. */
    public void emitRow() {
        emitted.add(output);
        output = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
    }
}
