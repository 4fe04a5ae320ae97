package BriveTo;

import java.util.ArrayList;
import java.util.List;

/**
 * What a visitor decided for a query: whether SOQL can answer all of it, and the parts it left for
 * the engine to evaluate.
 */
public class QueryPlan {
    final QueryClause query;
    final List<Object> localParts = new ArrayList<>();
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
