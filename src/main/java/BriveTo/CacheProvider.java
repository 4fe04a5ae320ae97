package BriveTo;

/** Where a cache's entries come from when they are not held; the in-memory caches have none. */
interface CacheProvider {
}
