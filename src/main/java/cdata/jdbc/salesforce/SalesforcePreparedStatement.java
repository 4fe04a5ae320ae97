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
    private final BaseQueryStatement statement;

    SalesforcePreparedStatement(SalesforceConnection connection, ConnectionCore core, String sql) throws SQLException {
        super(connection, core);
        statement = parse(sql);
    }

    private void set(int index, Object value) throws SQLException {
        try {
            statement.setParameter(index, value);
        } catch (Exception e) {
            throw JdbcUtils.createException(e.getMessage());
        }
    }

    public ResultSet executeQuery() throws SQLException { return run(statement); }
    public boolean execute() throws SQLException { executeQuery(); return true; }
    public void clearParameters() throws SQLException { for (int i = 1; i <= statement.getParameterCount(); i++) set(i, null); }
    public void setNull(int i, int sqlType) throws SQLException { set(i, null); }
    public void setObject(int i, Object x) throws SQLException { set(i, x); }
    public void setString(int i, String x) throws SQLException { set(i, x); }
    public void setBoolean(int i, boolean x) throws SQLException { set(i, x); }
    public void setInt(int i, int x) throws SQLException { set(i, x); }
    public void setLong(int i, long x) throws SQLException { set(i, x); }
    public void setDouble(int i, double x) throws SQLException { set(i, x); }
    public void setBigDecimal(int i, BigDecimal x) throws SQLException { set(i, x); }
    public void setDate(int i, Date x) throws SQLException { set(i, x); }
    public void setTimestamp(int i, Timestamp x) throws SQLException { set(i, x); }

    public ParameterMetaData getParameterMetaData() throws SQLException { throw new SQLFeatureNotSupportedException("getParameterMetaData"); }
    public ResultSetMetaData getMetaData() throws SQLException { throw new SQLFeatureNotSupportedException("getMetaData"); }
    public int executeUpdate() throws SQLException { throw new SQLFeatureNotSupportedException("executeUpdate"); }
    public void addBatch() throws SQLException { throw new SQLFeatureNotSupportedException("addBatch"); }
    public void setArray(int p0, Array p1) throws SQLException { throw new SQLFeatureNotSupportedException("setArray"); }
    public void setAsciiStream(int p0, InputStream p1) throws SQLException { throw new SQLFeatureNotSupportedException("setAsciiStream"); }
    public void setAsciiStream(int p0, InputStream p1, int p2) throws SQLException { throw new SQLFeatureNotSupportedException("setAsciiStream"); }
    public void setAsciiStream(int p0, InputStream p1, long p2) throws SQLException { throw new SQLFeatureNotSupportedException("setAsciiStream"); }
    public void setBinaryStream(int p0, InputStream p1) throws SQLException { throw new SQLFeatureNotSupportedException("setBinaryStream"); }
    public void setBinaryStream(int p0, InputStream p1, int p2) throws SQLException { throw new SQLFeatureNotSupportedException("setBinaryStream"); }
    public void setBinaryStream(int p0, InputStream p1, long p2) throws SQLException { throw new SQLFeatureNotSupportedException("setBinaryStream"); }
    public void setBlob(int p0, Blob p1) throws SQLException { throw new SQLFeatureNotSupportedException("setBlob"); }
    public void setBlob(int p0, InputStream p1) throws SQLException { throw new SQLFeatureNotSupportedException("setBlob"); }
    public void setBlob(int p0, InputStream p1, long p2) throws SQLException { throw new SQLFeatureNotSupportedException("setBlob"); }
    public void setByte(int p0, byte p1) throws SQLException { throw new SQLFeatureNotSupportedException("setByte"); }
    public void setBytes(int p0, byte[] p1) throws SQLException { throw new SQLFeatureNotSupportedException("setBytes"); }
    public void setCharacterStream(int p0, Reader p1) throws SQLException { throw new SQLFeatureNotSupportedException("setCharacterStream"); }
    public void setCharacterStream(int p0, Reader p1, int p2) throws SQLException { throw new SQLFeatureNotSupportedException("setCharacterStream"); }
    public void setCharacterStream(int p0, Reader p1, long p2) throws SQLException { throw new SQLFeatureNotSupportedException("setCharacterStream"); }
    public void setClob(int p0, Clob p1) throws SQLException { throw new SQLFeatureNotSupportedException("setClob"); }
    public void setClob(int p0, Reader p1) throws SQLException { throw new SQLFeatureNotSupportedException("setClob"); }
    public void setClob(int p0, Reader p1, long p2) throws SQLException { throw new SQLFeatureNotSupportedException("setClob"); }
    public void setDate(int p0, Date p1, Calendar p2) throws SQLException { throw new SQLFeatureNotSupportedException("setDate"); }
    public void setFloat(int p0, float p1) throws SQLException { throw new SQLFeatureNotSupportedException("setFloat"); }
    public void setNCharacterStream(int p0, Reader p1) throws SQLException { throw new SQLFeatureNotSupportedException("setNCharacterStream"); }
    public void setNCharacterStream(int p0, Reader p1, long p2) throws SQLException { throw new SQLFeatureNotSupportedException("setNCharacterStream"); }
    public void setNClob(int p0, NClob p1) throws SQLException { throw new SQLFeatureNotSupportedException("setNClob"); }
    public void setNClob(int p0, Reader p1) throws SQLException { throw new SQLFeatureNotSupportedException("setNClob"); }
    public void setNClob(int p0, Reader p1, long p2) throws SQLException { throw new SQLFeatureNotSupportedException("setNClob"); }
    public void setNString(int p0, String p1) throws SQLException { throw new SQLFeatureNotSupportedException("setNString"); }
    public void setNull(int p0, int p1, String p2) throws SQLException { throw new SQLFeatureNotSupportedException("setNull"); }
    public void setObject(int p0, Object p1, int p2) throws SQLException { throw new SQLFeatureNotSupportedException("setObject"); }
    public void setObject(int p0, Object p1, int p2, int p3) throws SQLException { throw new SQLFeatureNotSupportedException("setObject"); }
    public void setRef(int p0, Ref p1) throws SQLException { throw new SQLFeatureNotSupportedException("setRef"); }
    public void setRowId(int p0, RowId p1) throws SQLException { throw new SQLFeatureNotSupportedException("setRowId"); }
    public void setSQLXML(int p0, SQLXML p1) throws SQLException { throw new SQLFeatureNotSupportedException("setSQLXML"); }
    public void setShort(int p0, short p1) throws SQLException { throw new SQLFeatureNotSupportedException("setShort"); }
    public void setTime(int p0, Time p1) throws SQLException { throw new SQLFeatureNotSupportedException("setTime"); }
    public void setTime(int p0, Time p1, Calendar p2) throws SQLException { throw new SQLFeatureNotSupportedException("setTime"); }
    public void setTimestamp(int p0, Timestamp p1, Calendar p2) throws SQLException { throw new SQLFeatureNotSupportedException("setTimestamp"); }
    public void setURL(int p0, URL p1) throws SQLException { throw new SQLFeatureNotSupportedException("setURL"); }
    public void setUnicodeStream(int p0, InputStream p1, int p2) throws SQLException { throw new SQLFeatureNotSupportedException("setUnicodeStream"); }
}
