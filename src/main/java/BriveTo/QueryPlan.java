package BriveTo;

/** What a visitor decided for a query: whether SOQL can answer all of it. */
public class QueryPlan {
    final QueryClause query;
    boolean complete;
    private QueryMetadataRequest statement;

    QueryPlan(QueryClause query) {
        this.query = query;
    }

    public QueryMetadataRequest getStatement() {
        return statement;
    }

    void setStatement(QueryMetadataRequest statement) {
        this.statement = statement;
    }
}
