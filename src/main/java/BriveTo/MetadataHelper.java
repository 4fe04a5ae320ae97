package BriveTo;

/** Helpers for the metadata a statement works with. */
public class MetadataHelper {
    /** The tables a query reads, whose columns are looked up. */
    public static ResultList getFields(QueryFilter filter) {
        return filter == null ? null : new ResultList<>(filter);
    }

    public static boolean isEmptyName(String name) {
        return name == null || name.trim().isEmpty();
    }

    /** The parser has already bound every column of the SELECT to its table, so nothing is left to resolve. */
    public static void resolve(QueryClause select) {
    }
}
