package BriveTo;

/** The clause a query visitor walks a node of. */
public enum ClauseType {
    Join, Grouping, Having, Where
}
