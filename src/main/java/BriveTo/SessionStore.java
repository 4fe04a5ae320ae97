package BriveTo;

import java.util.Collections;
import java.util.Hashtable;
import java.util.Map;
import java.util.WeakHashMap;

/** Values kept for the length of a Salesforce session, such as the last API limit info. */
class SessionStore {
    private static final Map<SalesforceConnection, Hashtable<String, Object>> sessions = Collections.synchronizedMap(new WeakHashMap<>());

    static void put(ApiRequest request, String key, Object value) {
        sessions.computeIfAbsent(request.connection, c -> new Hashtable<>()).put(key, value);
    }
}
