package BriveTo;

import java.util.Hashtable;

/**
 * The engine side of a connection: its properties under canonical keys, its log, and which of its
 * properties are hidden or masked in that log.
 */
public abstract class ConnectionCore implements ConnectionHandle {
    private final String type;
    private final Hashtable<String, Object> properties = new Hashtable<>();
    private final ConnectionLog log;
    private boolean closed;
    private final TypeConverter converter = new TypeConverter();
    private final ResultCache resultCache = new ResultCache(this);
    /** Column data of the tables statements have read, by table. */
    final Hashtable columnData = new Hashtable();

    protected ConnectionCore(String type, Hashtable properties) {
        this.type = type;
        for (Object key : properties.keySet()) {
            set((String) key, properties.get(key));
        }
        String logfile = getProperty("Logfile");
        log = PlatformUtils.isNullOrEmpty(logfile) ? null
                : new ConnectionLog(logfile, Integer.parseInt(getProperty("Verbosity") == null ? "1" : getProperty("Verbosity").trim()));
    }

    static String canonical(String name) {
        return name.replace(" ", "").replace("_", "").toLowerCase();
    }

    /** "JDBC Driver", or "Driver Config" for a connection made from a config URL. */
    public String getType() {
        return type;
    }

    public String getProperty(String name) {
        Object value = properties.get(canonical(name));
        return value == null ? null : value.toString();
    }

    public void set(String name, Object value) {
        if (value == null) {
            properties.remove(canonical(name));
        } else {
            properties.put(canonical(name), value);
        }
    }

    public boolean getBooleanProperty(String name, boolean defaultValue) {
        return PlatformUtils.toBoolean(getProperty(name), defaultValue);
    }

    /** Null when no Logfile is set. */
    public ConnectionLog getLog() {
        return log;
    }

    /** True for the names listed in HideProperties (comma separated): they are never logged. */
    public boolean isHidden(String name) {
        String hidden = getProperty("HideProperties");
        if (hidden != null) {
            for (String h : hidden.split(",")) {
                if (canonical(h.trim()).equals(canonical(name))) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Masks, inside the "name=value;..." text of Other, the values of the masked names. */
    public String maskOtherProperty(String other) {
        StringBuilder masked = new StringBuilder();
        for (String part : other.split(";")) {
            int eq = part.indexOf('=');
            if (masked.length() > 0) {
                masked.append(';');
            }
            masked.append(eq < 0 ? part : part.substring(0, eq + 1) + PlatformUtils.maskValue(canonical(part.substring(0, eq).trim()),
                    part.substring(eq + 1), SalesforceDriverSettings.getMaskedPropertyNames()));
        }
        return masked.toString();
    }

    public TypeConverter getConverter() {
        return converter;
    }

    public QueryContext createContext(QueryClause query) {
        return new QueryContext(query);
    }

    /** An engine setting, from the configuration. */
    public boolean getBoolean(ConfigKey key, boolean defaultValue) {
        return new ConfigSettings().getBoolean(key, defaultValue);
    }

    public ResultCache getResultCache() {
        return resultCache;
    }

    /** A statement of this connection for the SQL (EXEC runs a procedure); a syntax error is a QueryException. */
    public BaseQueryStatement createStatement(String sql) {
        BaseQueryStatement statement = sql.matches("(?is)\\s*EXEC(UTE)?\\s.*") ? new ProcedureStatement() : new CachingQueryStatement();
        statement.open(this, sql);
        return statement;
    }

    public void close() {
        closed = true;
    }

    public boolean isClosed() {
        return closed;
    }
}
