package BriveTo;

/** Base of the code builders; each names itself. */
abstract class BaseCodeBuilder {
    public abstract String getName();
}
