package BriveTo;

/**
 * A connection property model: one flat table of 19 strings a property (see PropertyReader).
 */
interface ConnectionPropertyProvider {
    String[] getPropertyMetadata();
}
