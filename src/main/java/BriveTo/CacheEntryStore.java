package BriveTo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Cache of entries for one cache key.
 */
class CacheEntryStore {

	// Fill state of the cache.
	public CacheState cacheMode;

	private Map entries;
	private CacheProvider cacheProvider;
	private String cacheKey;

	/**
	 * Constructor - initialize cache state.
	 */
	public CacheEntryStore(String cacheKey, CacheProvider cacheProvider) {
		this.cacheKey = cacheKey;
		// Single calls are synchronized, but iterating still needs the map's lock, as get does.
		this.entries = Collections.synchronizedMap(new LinkedHashMap());
		this.cacheProvider = cacheProvider;
		this.cacheMode = CacheState.Empty;
	}

	/**
	 * Add entity to cache.
	 */
	public void put(String key, Object value) {
		key = CacheKeys.normalize(key);
		// Removing first moves an existing key to the end of the insertion order.
		if (this.entries.containsKey(key)) {
			this.entries.remove(key);
			this.entries.put(key, value);
		} else {
			this.entries.put(key, value);
		}
	}

	/**
	 * Get entity from cache by key, or all entities for a null key.
	 */
	public List<Object> get(String key) {
		List<Object> results = new ArrayList<Object>();
		if (key == null) {
			synchronized (this.entries) {
				Iterator it = this.entries.entrySet().iterator();
				while (it.hasNext()) {
					Map.Entry entryRef = (Map.Entry) it.next();
					results.add(entryRef.getValue());
				}
			}
		} else {
			String normalizedKey = CacheKeys.normalize(key);
			if (this.entries.containsKey(normalizedKey)) {
				results.add(this.entries.get(normalizedKey));
			}
		}

		// Only a Full cache gives an answer. Otherwise listing all entries or missing a key
		// returns null, meaning unknown, while a Full cache returns an empty list for a miss.
		if (key == null && this.cacheMode != CacheState.Full) {
			return null;
		}
		if (results.size() == 0 && this.cacheMode != CacheState.Full) {
			return null;
		}

		return results;
	}

	/**
	 * Clear all content for a null key, otherwise remove the key and mark the cache as partial.
	 */
	public void clear(String key) {
		if (key == null) {
			this.entries = Collections.synchronizedMap(new LinkedHashMap());
			this.cacheMode = CacheState.Empty;
		} else {
			key = CacheKeys.normalize(key);
			// Removes the key from a copy and swaps the copy in. The cache becomes Partial even if
			// it was Empty.
			Map updates = CacheKeys.copy(this.entries);
			updates.remove(key);
			this.entries = updates;
			this.cacheMode = CacheState.Partial;
		}
	}
}
