package BriveTo;

/** Names a column of the query the way SOQL writes it. */
public interface ColumnResolver {
    ResolvedColumn resolve(ColumnOperand column) throws ApiException;
}
