package BriveTo;

import java.util.ArrayList;
import java.util.Hashtable;

/**
 * A statement of the engine: the SQL parsed once, its ? parameters, and the flow every run goes
 * through: expandAndPrepare, loadCacheTables, executeQuery through the reader chain, then
 * recordResult.
 */
public abstract class BaseQueryStatement {
    protected ConnectionCore connection;
    protected ExpandedQuery query;
    protected ExpandedQuery originalQuery;
    protected SessionContext context;
    protected TableMetadata tableInfo;
    protected QueryPlan preparedQuery;
    protected QueryResult cachedResult;
    protected final ArrayList<Object> parameters = new ArrayList<>();
    protected final ConfigSettings settings = new ConfigSettings();
    /** 2 when the query can have no rows (a false constant WHERE, LIMIT 0): it is then not sent. */
    protected int resultMode;

    /** Parses the SQL for the connection; a syntax error is a QueryException. */
    void open(ConnectionCore connection, String sql) {
        this.connection = connection;
        this.context = new SessionContext(connection, 0);
        setQuery(new ExpandedQuery(sql));
    }

    public int getParameterCount() {
        return query.getSelectStatement().getSelectQuery().getParameterCount();
    }

    public void setParameter(int index, Object value) {
        query.getSelectStatement().getSelectQuery().setParameter(index, value);
        while (parameters.size() < index) {
            parameters.add(null);
        }
        parameters.set(index - 1, value);
    }

    /** Runs the query and gives its result. */
    public QueryResult execute() throws Exception {
        resultMode = 0;
        if (!supportsNoTableQuery()) {
            throw new ApiException("SFSQL", "The query names no table.");
        }
        tableInfo = MetadataLookup.getTable(connection, query.getSelectStatement().getTableName(), true);
        expandAndPrepare();
        loadCacheTables();
        // A query that can have no rows is run with a reader that fetches none, for its columns alone.
        cachedResult = recordResult(resultMode == 2 ? new CachedResultSet(context, ((AbstractResultSet) executeQuery()).getColumns(), new java.util.Vector<>()) : executeQuery());
        return cachedResult;
    }

    public boolean expandAndPrepare() throws Exception {
        return false;
    }

    public boolean supportsNoTableQuery() {
        return true;
    }

    protected void loadCacheTables() throws Exception {
    }

    protected abstract QueryResult executeQuery() throws Exception;

    protected QueryResult recordResult(QueryResult result) throws Exception {
        return result;
    }

    /** The head of the reader chain: the Salesforce stage, reading no rows when the query can have none. */
    protected QueryPipelineStage getReader() {
        ColumnReader reader = new ColumnReader(connection, null);
        reader.columnsOnly = resultMode == 2;
        return reader;
    }

    protected QueryPlan prepare(QueryPipelineStage reader, QueryMetadataRequest request) throws Exception {
        return reader.prepare(request);
    }

    /** Rows are read in the batches Salesforce sends, so no fetch size is asked for. */
    protected int getFetchSize() {
        return 0;
    }

    protected Hashtable getQueryOptions() {
        return new Hashtable();
    }

    /** The column data kept for the tables read so far. */
    protected Hashtable getDataMetadata() {
        return connection.columnData;
    }

    protected void setQuery(ExpandedQuery query) {
        this.query = query;
    }

    protected void setOriginalQuery(ExpandedQuery query) {
        this.originalQuery = query;
    }

    /** A changed filter needs a new plan. */
    protected void onFilterChanged() {
        preparedQuery = null;
    }
}
