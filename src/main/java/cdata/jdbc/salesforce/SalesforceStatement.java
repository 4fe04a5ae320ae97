package cdata.jdbc.salesforce;

import BriveTo.AbstractResultSet;
import BriveTo.BaseQueryStatement;
import BriveTo.ConnectionCore;
import BriveTo.JdbcUtils;

import java.sql.*;

/**
 * A JDBC statement: each query runs through a new engine statement of the connection.
 */
public class SalesforceStatement implements Statement {
    protected final SalesforceConnection connection;
    protected final ConnectionCore core;
    private ResultSet resultSet;
    private boolean closed;

    SalesforceStatement(SalesforceConnection connection, ConnectionCore core) {
        this.connection = connection;
        this.core = core;
    }

    /** Runs an engine statement and keeps its rows as this statement's result set. */
    protected ResultSet run(BaseQueryStatement statement) throws SQLException {
        try {
            resultSet = new SalesforceResultSet(this, (AbstractResultSet) statement.execute());
            return resultSet;
        } catch (SQLException e) {
            throw e;
        } catch (Exception e) {
            throw JdbcUtils.createException(e.getMessage());
        }
    }

    /** The engine statement for the SQL; a syntax error becomes an SQLException. */
    protected BaseQueryStatement parse(String sql) throws SQLException {
        if (closed || core.isClosed()) throw new SQLException("The statement is closed.");
        try {
            return core.createStatement(sql);
        } catch (Exception e) {
            throw JdbcUtils.createException(e.getMessage());
        }
    }

    public ResultSet executeQuery(String sql) throws SQLException { return run(parse(sql)); }
    public boolean execute(String sql) throws SQLException { executeQuery(sql); return true; }
    public ResultSet getResultSet() throws SQLException { return resultSet; }
    public int getUpdateCount() throws SQLException { return -1; }
    public boolean getMoreResults() throws SQLException { resultSet = null; return false; }
    public Connection getConnection() throws SQLException { return connection; }
    public void close() throws SQLException { closed = true; }
    public boolean isClosed() throws SQLException { return closed; }
    public <T> T unwrap(Class<T> iface) throws SQLException { throw new SQLException("Not a wrapper for " + iface.getName()); }
    public boolean isWrapperFor(Class<?> iface) throws SQLException { return false; }

    public ResultSet getGeneratedKeys() throws SQLException { throw new SQLFeatureNotSupportedException("getGeneratedKeys"); }
    public SQLWarning getWarnings() throws SQLException { throw new SQLFeatureNotSupportedException("getWarnings"); }
    public boolean execute(String p0, String[] p1) throws SQLException { throw new SQLFeatureNotSupportedException("execute"); }
    public boolean execute(String p0, int p1) throws SQLException { throw new SQLFeatureNotSupportedException("execute"); }
    public boolean execute(String p0, int[] p1) throws SQLException { throw new SQLFeatureNotSupportedException("execute"); }
    public boolean getMoreResults(int p0) throws SQLException { throw new SQLFeatureNotSupportedException("getMoreResults"); }
    public boolean isCloseOnCompletion() throws SQLException { throw new SQLFeatureNotSupportedException("isCloseOnCompletion"); }
    public boolean isPoolable() throws SQLException { throw new SQLFeatureNotSupportedException("isPoolable"); }
    public int executeUpdate(String p0) throws SQLException { throw new SQLFeatureNotSupportedException("executeUpdate"); }
    public int executeUpdate(String p0, String[] p1) throws SQLException { throw new SQLFeatureNotSupportedException("executeUpdate"); }
    public int executeUpdate(String p0, int p1) throws SQLException { throw new SQLFeatureNotSupportedException("executeUpdate"); }
    public int executeUpdate(String p0, int[] p1) throws SQLException { throw new SQLFeatureNotSupportedException("executeUpdate"); }
    public int getFetchDirection() throws SQLException { throw new SQLFeatureNotSupportedException("getFetchDirection"); }
    public int getFetchSize() throws SQLException { throw new SQLFeatureNotSupportedException("getFetchSize"); }
    public int getMaxFieldSize() throws SQLException { throw new SQLFeatureNotSupportedException("getMaxFieldSize"); }
    public int getMaxRows() throws SQLException { throw new SQLFeatureNotSupportedException("getMaxRows"); }
    public int getQueryTimeout() throws SQLException { throw new SQLFeatureNotSupportedException("getQueryTimeout"); }
    public int getResultSetConcurrency() throws SQLException { throw new SQLFeatureNotSupportedException("getResultSetConcurrency"); }
    public int getResultSetHoldability() throws SQLException { throw new SQLFeatureNotSupportedException("getResultSetHoldability"); }
    public int getResultSetType() throws SQLException { throw new SQLFeatureNotSupportedException("getResultSetType"); }
    public int[] executeBatch() throws SQLException { throw new SQLFeatureNotSupportedException("executeBatch"); }
    public void addBatch(String p0) throws SQLException { throw new SQLFeatureNotSupportedException("addBatch"); }
    public void cancel() throws SQLException { throw new SQLFeatureNotSupportedException("cancel"); }
    public void clearBatch() throws SQLException { throw new SQLFeatureNotSupportedException("clearBatch"); }
    public void clearWarnings() throws SQLException { throw new SQLFeatureNotSupportedException("clearWarnings"); }
    public void closeOnCompletion() throws SQLException { throw new SQLFeatureNotSupportedException("closeOnCompletion"); }
    public void setCursorName(String p0) throws SQLException { throw new SQLFeatureNotSupportedException("setCursorName"); }
    public void setEscapeProcessing(boolean p0) throws SQLException { throw new SQLFeatureNotSupportedException("setEscapeProcessing"); }
    public void setFetchDirection(int p0) throws SQLException { throw new SQLFeatureNotSupportedException("setFetchDirection"); }
    public void setFetchSize(int p0) throws SQLException { throw new SQLFeatureNotSupportedException("setFetchSize"); }
    public void setMaxFieldSize(int p0) throws SQLException { throw new SQLFeatureNotSupportedException("setMaxFieldSize"); }
    public void setMaxRows(int p0) throws SQLException { throw new SQLFeatureNotSupportedException("setMaxRows"); }
    public void setPoolable(boolean p0) throws SQLException { throw new SQLFeatureNotSupportedException("setPoolable"); }
    public void setQueryTimeout(int p0) throws SQLException { throw new SQLFeatureNotSupportedException("setQueryTimeout"); }
}
