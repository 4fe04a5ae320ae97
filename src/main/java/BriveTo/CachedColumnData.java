package BriveTo;

/** The columns kept for one table or field of a query. */
public class CachedColumnData extends ColumnSet {
    public CachedColumnData(ColumnValue[] columns) {
        super(columns);
    }
}
