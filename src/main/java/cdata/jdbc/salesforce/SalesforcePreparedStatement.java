/*
 * Implements java.sql.PreparedStatement over a statement parsed once, in the constructor, by the
 * inherited parse(). Each supported setter goes through set(), which hands the value unchanged to
 * BaseQueryStatement.setParameter and turns any failure into an SQLException via
 * JdbcUtils.createException. executeQuery runs the parsed statement through the inherited run().
 * Primitive arguments reach setParameter boxed. Setters for streams, LOBs, calendars and several
 * other types are refused with SQLFeatureNotSupportedException, and so are metadata, updates and
 * batches.
 */
package cdata.jdbc.salesforce;

import BriveTo.BaseQueryStatement;
import BriveTo.ConnectionCore;
import BriveTo.JdbcUtils;

import java.io.InputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.net.URL;
import java.sql.*;
import java.util.Calendar;

/**
 * A JDBC prepared statement: the SQL is parsed once, and its ? parameters are set by index from 1.
 */
public class SalesforcePreparedStatement extends SalesforceStatement implements PreparedStatement {
    /**
     * The parsed form of the SQL, fixed for the object's life; every setter and execute call works
     * on this one instance.
     */
    private final BaseQueryStatement statement;

    SalesforcePreparedStatement(SalesforceConnection connection, ConnectionCore core, String sql) throws SQLException {
        super(connection, core);
        // Parsing is done once here, and each later execution reuses the result instead of reading
        // the SQL again.
        statement = parse(sql);
    }

    /**
     * Shared path for the supported setters. The index is passed on as given, 1-based by JDBC
     * convention, and no conversion happens here, so setInt(1, 5) reaches setParameter as Integer
     * 5.
     */
    private void set(int index, Object value) throws SQLException {
        try {
            statement.setParameter(index, value);
        } catch (Exception e) {
            // Any exception, checked or not, is rewrapped using only its message, so the cause and
            // stack trace are not carried into the SQLException.
            throw JdbcUtils.createException(e.getMessage());
        }
    }

    /**
     * Runs the same parsed statement every time, with whatever parameter values are set at that
     * moment.
     */
    public ResultSet executeQuery() throws SQLException { return run(statement); }
    /**
     * Returns true, meaning a result set was produced, since executeQuery either returns one or
     * throws. The ResultSet itself is not kept in this class.
     */
    public boolean execute() throws SQLException { executeQuery(); return true; }
    /**
     * Sets each index from 1 to getParameterCount() to null. With a count of 3 it calls set(1,
     * null), set(2, null) and set(3, null); a count of 0 does nothing.
     */
    public void clearParameters() throws SQLException { for (int i = 1; i <= statement.getParameterCount(); i++) set(i, null); }
    /**
     * The SQL type is ignored, so a null is stored the same way for every type.
     */
    public void setNull(int i, int sqlType) throws SQLException { set(i, null); }
    public void setObject(int i, Object x) throws SQLException { set(i, x); }
    public void setString(int i, String x) throws SQLException { set(i, x); }
    /**
     * Primitives are autoboxed before set(): setBoolean passes a Boolean, setInt an Integer,
     * setLong a Long and setDouble a Double.
     */
    public void setBoolean(int i, boolean x) throws SQLException { set(i, x); }
    public void setInt(int i, int x) throws SQLException { set(i, x); }
    public void setLong(int i, long x) throws SQLException { set(i, x); }
    public void setDouble(int i, double x) throws SQLException { set(i, x); }
    public void setBigDecimal(int i, BigDecimal x) throws SQLException { set(i, x); }
    /**
     * Date here is java.sql.Date from the wildcard import, not java.util.Date.
     */
    public void setDate(int i, Date x) throws SQLException { set(i, x); }
    public void setTimestamp(int i, Timestamp x) throws SQLException { set(i, x); }

    /**
     * From here down, each method refuses the call with SQLFeatureNotSupportedException naming the
     * method, so the caller gets a specific JDBC error rather than having the call quietly
     * ignored.
     */
    public ParameterMetaData getParameterMetaData() throws SQLException { throw new SQLFeatureNotSupportedException("getParameterMetaData"); }
    public ResultSetMetaData getMetaData() throws SQLException { throw new SQLFeatureNotSupportedException("getMetaData"); }
    /**
     * Statements here run through executeQuery, so update counts and batches are refused.
     */
    public int executeUpdate() throws SQLException { throw new SQLFeatureNotSupportedException("executeUpdate"); }
    public void addBatch() throws SQLException { throw new SQLFeatureNotSupportedException("addBatch"); }
    public void setArray(int i, Array x) throws SQLException { throw new SQLFeatureNotSupportedException("setArray"); }
    public void setAsciiStream(int i, InputStream x) throws SQLException { throw new SQLFeatureNotSupportedException("setAsciiStream"); }
    public void setAsciiStream(int i, InputStream x, int length) throws SQLException { throw new SQLFeatureNotSupportedException("setAsciiStream"); }
    public void setAsciiStream(int i, InputStream x, long length) throws SQLException { throw new SQLFeatureNotSupportedException("setAsciiStream"); }
    public void setBinaryStream(int i, InputStream x) throws SQLException { throw new SQLFeatureNotSupportedException("setBinaryStream"); }
    public void setBinaryStream(int i, InputStream x, int length) throws SQLException { throw new SQLFeatureNotSupportedException("setBinaryStream"); }
    public void setBinaryStream(int i, InputStream x, long length) throws SQLException { throw new SQLFeatureNotSupportedException("setBinaryStream"); }
    public void setBlob(int i, Blob x) throws SQLException { throw new SQLFeatureNotSupportedException("setBlob"); }
    public void setBlob(int i, InputStream x) throws SQLException { throw new SQLFeatureNotSupportedException("setBlob"); }
    public void setBlob(int i, InputStream x, long length) throws SQLException { throw new SQLFeatureNotSupportedException("setBlob"); }
    public void setByte(int i, byte x) throws SQLException { throw new SQLFeatureNotSupportedException("setByte"); }
    public void setBytes(int i, byte[] x) throws SQLException { throw new SQLFeatureNotSupportedException("setBytes"); }
    public void setCharacterStream(int i, Reader x) throws SQLException { throw new SQLFeatureNotSupportedException("setCharacterStream"); }
    public void setCharacterStream(int i, Reader x, int length) throws SQLException { throw new SQLFeatureNotSupportedException("setCharacterStream"); }
    public void setCharacterStream(int i, Reader x, long length) throws SQLException { throw new SQLFeatureNotSupportedException("setCharacterStream"); }
    public void setClob(int i, Clob x) throws SQLException { throw new SQLFeatureNotSupportedException("setClob"); }
    public void setClob(int i, Reader x) throws SQLException { throw new SQLFeatureNotSupportedException("setClob"); }
    public void setClob(int i, Reader x, long length) throws SQLException { throw new SQLFeatureNotSupportedException("setClob"); }
    /**
     * The Calendar forms are refused even where the plain setter works, as with setDate and
     * setTimestamp.
     */
    public void setDate(int i, Date x, Calendar cal) throws SQLException { throw new SQLFeatureNotSupportedException("setDate"); }
    /**
     * setFloat, setShort and setByte are refused while setDouble and setInt are accepted, so
     * callers must widen such values themselves.
     */
    public void setFloat(int i, float x) throws SQLException { throw new SQLFeatureNotSupportedException("setFloat"); }
    public void setNCharacterStream(int i, Reader x) throws SQLException { throw new SQLFeatureNotSupportedException("setNCharacterStream"); }
    public void setNCharacterStream(int i, Reader x, long length) throws SQLException { throw new SQLFeatureNotSupportedException("setNCharacterStream"); }
    public void setNClob(int i, NClob x) throws SQLException { throw new SQLFeatureNotSupportedException("setNClob"); }
    public void setNClob(int i, Reader x) throws SQLException { throw new SQLFeatureNotSupportedException("setNClob"); }
    public void setNClob(int i, Reader x, long length) throws SQLException { throw new SQLFeatureNotSupportedException("setNClob"); }
    public void setNString(int i, String x) throws SQLException { throw new SQLFeatureNotSupportedException("setNString"); }
    /**
     * These overloads throw even though the shorter setNull and setObject forms work, so typeName
     * and targetSqlType cannot be passed.
     */
    public void setNull(int i, int sqlType, String typeName) throws SQLException { throw new SQLFeatureNotSupportedException("setNull"); }
    public void setObject(int i, Object x, int targetSqlType) throws SQLException { throw new SQLFeatureNotSupportedException("setObject"); }
    public void setObject(int i, Object x, int targetSqlType, int scaleOrLength) throws SQLException { throw new SQLFeatureNotSupportedException("setObject"); }
    public void setRef(int i, Ref x) throws SQLException { throw new SQLFeatureNotSupportedException("setRef"); }
    public void setRowId(int i, RowId x) throws SQLException { throw new SQLFeatureNotSupportedException("setRowId"); }
    public void setSQLXML(int i, SQLXML x) throws SQLException { throw new SQLFeatureNotSupportedException("setSQLXML"); }
    public void setShort(int i, short x) throws SQLException { throw new SQLFeatureNotSupportedException("setShort"); }
    public void setTime(int i, Time x) throws SQLException { throw new SQLFeatureNotSupportedException("setTime"); }
    public void setTime(int i, Time x, Calendar cal) throws SQLException { throw new SQLFeatureNotSupportedException("setTime"); }
    public void setTimestamp(int i, Timestamp x, Calendar cal) throws SQLException { throw new SQLFeatureNotSupportedException("setTimestamp"); }
    public void setURL(int i, URL x) throws SQLException { throw new SQLFeatureNotSupportedException("setURL"); }
    public void setUnicodeStream(int i, InputStream x, int length) throws SQLException { throw new SQLFeatureNotSupportedException("setUnicodeStream"); }
}
