package BriveTo;

/** What a filter on a column costs Salesforce: nothing special, an IN restricted to a number of values, or the highest. */
public class FilterCost {
    public enum Mode {
        None, RestrictedIn, Ultimate
    }

    private final Mode mode;

    /** limit is the number of values such a filter may take; the engine does not split filters, so only the mode is kept. */
    public FilterCost(Mode mode, int limit) {
        this.mode = mode;
    }

    public boolean isRestricted() {
        return mode != Mode.None;
    }
}
