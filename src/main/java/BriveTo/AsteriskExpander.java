package BriveTo;

/** Expands * in a query's select list. */
public class AsteriskExpander {
    /**
     * The Salesforce stage reads every field of a table for *, in describe order, so the query
     * needs no rewriting and comes back as it is.
     */
    public static ExpandedQuery expand(ExpandedQuery query, BaseQueryStatement statement) {
        return query;
    }
}
