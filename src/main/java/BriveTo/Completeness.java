package BriveTo;

/** How much of a query the SOQL it is sent as answers: all of it, or a part the engine finishes. */
public enum Completeness {
    Full, Partial
}
