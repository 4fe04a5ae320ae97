package BriveTo;

/**
 * The query a statement runs. In query mode its caller fetches each page itself, so the query
 * locators stay in the rows (column rows@next) instead of going to the page provider.
 */
public class ExpandedQuery {
    private boolean queryMode;

    public boolean isQueryMode() {
        return queryMode;
    }
}
