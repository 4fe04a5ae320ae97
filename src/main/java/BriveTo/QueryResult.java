package BriveTo;

/** What a statement's query gives back: a result set of its columns and rows. */
public interface QueryResult {
}
