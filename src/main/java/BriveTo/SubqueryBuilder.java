package BriveTo;

/** Writes the SOQL of an IN subquery. */
public class SubqueryBuilder extends SoqlQueryBuilder {
    public SubqueryBuilder(ConnectionContext connection, Query query, boolean handleError) {
        super(connection, new QueryClause((SelectQuery) query), handleError);
    }
}
