package BriveTo;

/** Base of the engine's result sets. */
class BaseResultSet {
}
