package BriveTo;

/** Marks the engine's query executors. */
public interface QueryExecutor {
}
