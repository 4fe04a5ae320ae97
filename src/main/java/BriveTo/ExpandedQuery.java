package BriveTo;

/**
 * The query a statement runs: its SQL and the SELECT parsed from it. In query mode its caller
 * fetches each page itself, so the query locators stay in the rows (column rows@next) instead of
 * going to the page provider.
 */
public class ExpandedQuery {
    private final String sql;
    private final QueryClause select;
    private boolean queryMode;

    public ExpandedQuery(String sql) {
        this.sql = sql;
        this.select = new QueryClause(SqlParser.parse(sql));
    }

    public boolean isQueryMode() {
        return queryMode;
    }

    public String getSql() {
        return sql;
    }

    public QueryClause getSelectStatement() {
        return select;
    }

    /** The tables the query reads. */
    public QueryFilter getFilter() {
        return select.getSelectQuery().getTables();
    }

    /** Only SELECT is parsed, so the query holds no statement of the other kinds. */
    public Object getInsertStatement() {
        return null;
    }

    public Object getUpdateStatement() {
        return null;
    }

    public Object getDeleteStatement() {
        return null;
    }

    public Object getUpsertStatement() {
        return null;
    }

    public Object getBatchStatement() {
        return null;
    }
}
