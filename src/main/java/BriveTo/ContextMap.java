package BriveTo;

import java.util.Hashtable;

/** Values kept for the length of one request. */
class ContextMap extends Hashtable<String, Object> {
}
