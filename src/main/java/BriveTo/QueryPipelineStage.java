package BriveTo;

/** One reader in the chain a statement's query runs through. */
public abstract class QueryPipelineStage {
    private final QueryPipelineStage next;

    protected QueryPipelineStage(QueryPipelineStage next) {
        this.next = next;
    }

    public QueryPipelineStage getNext() {
        return next;
    }

    public abstract QueryPlan prepare(QueryMetadataRequest request) throws Exception;

    public abstract QueryResult execute(QueryPlan plan, Object parameters, int fetchSize) throws Exception;
}
