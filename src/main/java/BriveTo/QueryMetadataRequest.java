package BriveTo;

import java.util.Hashtable;

/** What a reader is asked to prepare: the query, its options, and metadata the statement already holds. */
public class QueryMetadataRequest {
    private final ExpandedQuery query;
    private Hashtable properties = new Hashtable();

    /** The Salesforce stage takes no options, and tables are looked up in the connection's own org whatever catalog and schema say. */
    public QueryMetadataRequest(ExpandedQuery query, Hashtable options, Object catalog, Object schema) {
        this.query = query;
    }

    public ExpandedQuery getQuery() {
        return query;
    }

    public void setProperties(Hashtable properties) {
        this.properties = properties;
    }
}
