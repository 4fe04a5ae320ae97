package BriveTo;

import java.util.Hashtable;

/** What a reader is asked to prepare: the query, its options, and metadata the statement already holds. */
public class QueryMetadataRequest {
    private final ExpandedQuery query;
    private final Hashtable options;
    private Hashtable properties = new Hashtable();

    /** catalog and schema narrow where tables are looked up; null means the connection's own. */
    public QueryMetadataRequest(ExpandedQuery query, Hashtable options, Object catalog, Object schema) {
        this.query = query;
        this.options = options;
    }

    public ExpandedQuery getQuery() {
        return query;
    }

    public void setProperties(Hashtable properties) {
        this.properties = properties;
    }
}
