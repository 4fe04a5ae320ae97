package cdata.jdbc.salesforce;

import BriveTo.ConnectionCore;

import java.sql.*;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.Executor;

/**
 * The JDBC connection: wraps the engine connection that ConnectionManager made.
 */
public class SalesforceConnection implements Connection {
    private final ConnectionCore core;
    private Driver driver;
    private Properties suppliedProperties;
    private String url;

    public SalesforceConnection(ConnectionCore core) {
        this.core = core;
    }

    public void setDriver(Driver driver, Properties suppliedProperties) {
        this.driver = driver;
        this.suppliedProperties = suppliedProperties;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void close() throws SQLException { core.close(); }
    public boolean isClosed() throws SQLException { return core.isClosed(); }
    public <T> T unwrap(Class<T> iface) throws SQLException {
        if (iface.isInstance(core)) return iface.cast(core);
        throw new SQLException("Not a wrapper for " + iface.getName());
    }
    public boolean isWrapperFor(Class<?> iface) throws SQLException { return iface.isInstance(core); }
    public Statement createStatement() throws SQLException { return new SalesforceStatement(this, core); }
    public PreparedStatement prepareStatement(String sql) throws SQLException { return new SalesforcePreparedStatement(this, core, sql); }

    public Array createArrayOf(String p0, Object[] p1) throws SQLException { throw new SQLFeatureNotSupportedException("createArrayOf"); }
    public Blob createBlob() throws SQLException { throw new SQLFeatureNotSupportedException("createBlob"); }
    public CallableStatement prepareCall(String p0) throws SQLException { throw new SQLFeatureNotSupportedException("prepareCall"); }
    public CallableStatement prepareCall(String p0, int p1, int p2) throws SQLException { throw new SQLFeatureNotSupportedException("prepareCall"); }
    public CallableStatement prepareCall(String p0, int p1, int p2, int p3) throws SQLException { throw new SQLFeatureNotSupportedException("prepareCall"); }
    public Clob createClob() throws SQLException { throw new SQLFeatureNotSupportedException("createClob"); }
    public DatabaseMetaData getMetaData() throws SQLException { throw new SQLFeatureNotSupportedException("getMetaData"); }
    public Map<String, Class<?>> getTypeMap() throws SQLException { throw new SQLFeatureNotSupportedException("getTypeMap"); }
    public NClob createNClob() throws SQLException { throw new SQLFeatureNotSupportedException("createNClob"); }
    public PreparedStatement prepareStatement(String p0, String[] p1) throws SQLException { throw new SQLFeatureNotSupportedException("prepareStatement"); }
    public PreparedStatement prepareStatement(String p0, int p1) throws SQLException { throw new SQLFeatureNotSupportedException("prepareStatement"); }
    public PreparedStatement prepareStatement(String p0, int p1, int p2) throws SQLException { throw new SQLFeatureNotSupportedException("prepareStatement"); }
    public PreparedStatement prepareStatement(String p0, int p1, int p2, int p3) throws SQLException { throw new SQLFeatureNotSupportedException("prepareStatement"); }
    public PreparedStatement prepareStatement(String p0, int[] p1) throws SQLException { throw new SQLFeatureNotSupportedException("prepareStatement"); }
    public Properties getClientInfo() throws SQLException { throw new SQLFeatureNotSupportedException("getClientInfo"); }
    public SQLWarning getWarnings() throws SQLException { throw new SQLFeatureNotSupportedException("getWarnings"); }
    public SQLXML createSQLXML() throws SQLException { throw new SQLFeatureNotSupportedException("createSQLXML"); }
    public Savepoint setSavepoint() throws SQLException { throw new SQLFeatureNotSupportedException("setSavepoint"); }
    public Savepoint setSavepoint(String p0) throws SQLException { throw new SQLFeatureNotSupportedException("setSavepoint"); }
    public Statement createStatement(int p0, int p1) throws SQLException { throw new SQLFeatureNotSupportedException("createStatement"); }
    public Statement createStatement(int p0, int p1, int p2) throws SQLException { throw new SQLFeatureNotSupportedException("createStatement"); }
    public String getCatalog() throws SQLException { throw new SQLFeatureNotSupportedException("getCatalog"); }
    public String getClientInfo(String p0) throws SQLException { throw new SQLFeatureNotSupportedException("getClientInfo"); }
    public String getSchema() throws SQLException { throw new SQLFeatureNotSupportedException("getSchema"); }
    public String nativeSQL(String p0) throws SQLException { throw new SQLFeatureNotSupportedException("nativeSQL"); }
    public Struct createStruct(String p0, Object[] p1) throws SQLException { throw new SQLFeatureNotSupportedException("createStruct"); }
    public boolean getAutoCommit() throws SQLException { throw new SQLFeatureNotSupportedException("getAutoCommit"); }
    public boolean isReadOnly() throws SQLException { throw new SQLFeatureNotSupportedException("isReadOnly"); }
    public boolean isValid(int p0) throws SQLException { throw new SQLFeatureNotSupportedException("isValid"); }
    public int getHoldability() throws SQLException { throw new SQLFeatureNotSupportedException("getHoldability"); }
    public int getNetworkTimeout() throws SQLException { throw new SQLFeatureNotSupportedException("getNetworkTimeout"); }
    public int getTransactionIsolation() throws SQLException { throw new SQLFeatureNotSupportedException("getTransactionIsolation"); }
    public void abort(Executor p0) throws SQLException { throw new SQLFeatureNotSupportedException("abort"); }
    public void clearWarnings() throws SQLException { throw new SQLFeatureNotSupportedException("clearWarnings"); }
    public void commit() throws SQLException { throw new SQLFeatureNotSupportedException("commit"); }
    public void releaseSavepoint(Savepoint p0) throws SQLException { throw new SQLFeatureNotSupportedException("releaseSavepoint"); }
    public void rollback() throws SQLException { throw new SQLFeatureNotSupportedException("rollback"); }
    public void rollback(Savepoint p0) throws SQLException { throw new SQLFeatureNotSupportedException("rollback"); }
    public void setAutoCommit(boolean p0) throws SQLException { throw new SQLFeatureNotSupportedException("setAutoCommit"); }
    public void setCatalog(String p0) throws SQLException { throw new SQLFeatureNotSupportedException("setCatalog"); }
    public void setClientInfo(Properties p0) throws SQLClientInfoException { throw new SQLClientInfoException(); }
    public void setClientInfo(String p0, String p1) throws SQLClientInfoException { throw new SQLClientInfoException(); }
    public void setHoldability(int p0) throws SQLException { throw new SQLFeatureNotSupportedException("setHoldability"); }
    public void setNetworkTimeout(Executor p0, int p1) throws SQLException { throw new SQLFeatureNotSupportedException("setNetworkTimeout"); }
    public void setReadOnly(boolean p0) throws SQLException { throw new SQLFeatureNotSupportedException("setReadOnly"); }
    public void setSchema(String p0) throws SQLException { throw new SQLFeatureNotSupportedException("setSchema"); }
    public void setTransactionIsolation(int p0) throws SQLException { throw new SQLFeatureNotSupportedException("setTransactionIsolation"); }
    public void setTypeMap(Map<String, Class<?>> p0) throws SQLException { throw new SQLFeatureNotSupportedException("setTypeMap"); }
}
