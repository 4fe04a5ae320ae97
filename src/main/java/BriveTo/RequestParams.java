package BriveTo;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Vector;

/**
 * A request's named parameters (such as "query" and "querylocator"), and the response row being
 * handed on with its column map (lower-case field path to index in the row).
 */
public class RequestParams implements RowCollectorSource {
    private final Hashtable<String, String> values = new Hashtable<>();
    private boolean paging;
    private Vector row;
    private HashMap columnMap;

    public void set(String name, String value) {
        values.put(name, value);
    }

    public String get(String name) {
        return values.get(name);
    }

    public void setPaging(boolean paging) {
        this.paging = paging;
    }

    public void setRow(Vector row) {
        this.row = row;
    }

    public void setColumnMap(HashMap columnMap) {
        this.columnMap = columnMap;
    }

    public ResultRow getRow() {
        return new ResultRow(row, columnMap);
    }
}
