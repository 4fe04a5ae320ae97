package BriveTo;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/** Cache keys compare without case; a copied entry map stays in order and synchronized. */
class CacheKeys {
    static String normalize(String key) {
        return key.toLowerCase();
    }

    static Map copy(Map entries) {
        synchronized (entries) {
            return Collections.synchronizedMap(new LinkedHashMap(entries));
        }
    }
}
