package BriveTo;

/** What a filter on a column costs Salesforce: nothing special, an IN restricted to a number of values, or the highest. */
public class FilterCost {
    public enum Mode {
        None, RestrictedIn, Ultimate
    }

    private final Mode mode;
    private final int limit;

    public FilterCost(Mode mode, int limit) {
        this.mode = mode;
        this.limit = limit;
    }

    public boolean isRestricted() {
        return mode != Mode.None;
    }
}
