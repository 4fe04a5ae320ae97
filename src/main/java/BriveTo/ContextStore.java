package BriveTo;

/** Reads and writes the values a request keeps for its length. */
class ContextStore {
    static ContextMap getContextMap(ApiRequest request) {
        return request.contextMap;
    }

    static Object get(ContextMap map, String key) {
        return map.get(key);
    }

    static void put(ContextMap map, String key, Object value) throws ApiException {
        map.put(key, value);
    }
}
