package BriveTo;

/** How much of its content a cache holds: nothing, some entries, or all of them. */
public enum CacheState {
    Empty, Partial, Full
}
