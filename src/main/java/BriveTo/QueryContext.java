package BriveTo;

/** The query a translator writes SOQL for. */
public class QueryContext {
    final QueryClause query;

    QueryContext(QueryClause query) {
        this.query = query;
    }
}
