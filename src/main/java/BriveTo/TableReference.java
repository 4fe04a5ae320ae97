package BriveTo;

/**
 * A table a query names.
 */
public interface TableReference {
    String getName();
}
