package cdata.jdbc.salesforce;

import BriveTo.AbstractResultSet;
import BriveTo.JdbcUtils;

import java.io.InputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.net.URL;
import java.sql.*;
import java.util.Calendar;
import java.util.Map;

/**
 * A JDBC result set over the engine's result: a forward cursor whose values are converted to the
 * type each getter asks for.
 */
public class SalesforceResultSet implements ResultSet {
    private final Statement statement;
    private final AbstractResultSet result;
    private boolean closed;
    private boolean wasNull;
    private boolean onRow;

    SalesforceResultSet(Statement statement, AbstractResultSet result) {
        this.statement = statement;
        this.result = result;
    }

    /** The value of a column (from 1) converted to a java.sql.Types code, or as stored with Types.OTHER. */
    private Object value(int column, int dataType) throws SQLException {
        if (closed) throw new SQLException("The result set is closed.");
        if (!onRow) throw new SQLException("The cursor is not on a row.");
        try {
            if (column < 1 || column > result.getColumns().length) throw new SQLException("Column index " + column + " is out of range.");
            Object value = dataType == Types.OTHER ? result.getObject(column - 1) : result.getValue(column - 1, dataType);
            wasNull = value == null;
            return value;
        } catch (SQLException e) {
            throw e;
        } catch (Exception e) {
            throw JdbcUtils.createException(e.getMessage());
        }
    }

    public boolean next() throws SQLException {
        try {
            onRow = !closed && result.next();
            return onRow;
        } catch (Exception e) {
            throw JdbcUtils.createException(e.getMessage());
        }
    }

    public int findColumn(String label) throws SQLException {
        try {
            BriveTo.ColumnValue[] columns = result.getColumns();
            for (int i = 0; i < columns.length; i++) {
                if (columns[i].getName().equalsIgnoreCase(label)) return i + 1;
            }
        } catch (Exception e) {
            throw JdbcUtils.createException(e.getMessage());
        }
        throw new SQLException("No column named " + label + ".");
    }

    public boolean wasNull() throws SQLException { return wasNull; }
    public ResultSetMetaData getMetaData() throws SQLException {
        try {
            return new SalesforceResultSetMetaData(result.getColumns());
        } catch (Exception e) {
            throw JdbcUtils.createException(e.getMessage());
        }
    }
    public void close() throws SQLException { closed = true; }
    public boolean isClosed() throws SQLException { return closed; }
    public Statement getStatement() throws SQLException { return statement; }
    public Object getObject(int i) throws SQLException { return value(i, Types.OTHER); }
    public String getString(int i) throws SQLException { return (String) value(i, Types.VARCHAR); }
    public boolean getBoolean(int i) throws SQLException { Object v = value(i, Types.BOOLEAN); return v != null && (Boolean) v; }
    public int getInt(int i) throws SQLException { Object v = value(i, Types.INTEGER); return v == null ? 0 : (Integer) v; }
    public long getLong(int i) throws SQLException { Object v = value(i, Types.BIGINT); return v == null ? 0 : (Long) v; }
    public double getDouble(int i) throws SQLException { Object v = value(i, Types.DOUBLE); return v == null ? 0 : (Double) v; }
    public BigDecimal getBigDecimal(int i) throws SQLException { return (BigDecimal) value(i, Types.DECIMAL); }
    public Date getDate(int i) throws SQLException { return (Date) value(i, Types.DATE); }
    public Timestamp getTimestamp(int i) throws SQLException { return (Timestamp) value(i, Types.TIMESTAMP); }
    public Object getObject(String label) throws SQLException { return getObject(findColumn(label)); }
    public String getString(String label) throws SQLException { return getString(findColumn(label)); }
    public boolean getBoolean(String label) throws SQLException { return getBoolean(findColumn(label)); }
    public int getInt(String label) throws SQLException { return getInt(findColumn(label)); }
    public long getLong(String label) throws SQLException { return getLong(findColumn(label)); }
    public double getDouble(String label) throws SQLException { return getDouble(findColumn(label)); }
    public BigDecimal getBigDecimal(String label) throws SQLException { return getBigDecimal(findColumn(label)); }
    public Date getDate(String label) throws SQLException { return getDate(findColumn(label)); }
    public Timestamp getTimestamp(String label) throws SQLException { return getTimestamp(findColumn(label)); }
    public <T> T unwrap(Class<T> iface) throws SQLException { throw new SQLException("Not a wrapper for " + iface.getName()); }
    public boolean isWrapperFor(Class<?> iface) throws SQLException { return false; }

    public <T> T getObject(String p0, Class<T> p1) throws SQLException { throw new SQLFeatureNotSupportedException("getObject"); }
    public <T> T getObject(int p0, Class<T> p1) throws SQLException { throw new SQLFeatureNotSupportedException("getObject"); }
    public Array getArray(String p0) throws SQLException { throw new SQLFeatureNotSupportedException("getArray"); }
    public Array getArray(int p0) throws SQLException { throw new SQLFeatureNotSupportedException("getArray"); }
    public BigDecimal getBigDecimal(String p0, int p1) throws SQLException { throw new SQLFeatureNotSupportedException("getBigDecimal"); }
    public BigDecimal getBigDecimal(int p0, int p1) throws SQLException { throw new SQLFeatureNotSupportedException("getBigDecimal"); }
    public Blob getBlob(String p0) throws SQLException { throw new SQLFeatureNotSupportedException("getBlob"); }
    public Blob getBlob(int p0) throws SQLException { throw new SQLFeatureNotSupportedException("getBlob"); }
    public Clob getClob(String p0) throws SQLException { throw new SQLFeatureNotSupportedException("getClob"); }
    public Clob getClob(int p0) throws SQLException { throw new SQLFeatureNotSupportedException("getClob"); }
    public Date getDate(String p0, Calendar p1) throws SQLException { throw new SQLFeatureNotSupportedException("getDate"); }
    public Date getDate(int p0, Calendar p1) throws SQLException { throw new SQLFeatureNotSupportedException("getDate"); }
    public InputStream getAsciiStream(String p0) throws SQLException { throw new SQLFeatureNotSupportedException("getAsciiStream"); }
    public InputStream getAsciiStream(int p0) throws SQLException { throw new SQLFeatureNotSupportedException("getAsciiStream"); }
    public InputStream getBinaryStream(String p0) throws SQLException { throw new SQLFeatureNotSupportedException("getBinaryStream"); }
    public InputStream getBinaryStream(int p0) throws SQLException { throw new SQLFeatureNotSupportedException("getBinaryStream"); }
    public InputStream getUnicodeStream(String p0) throws SQLException { throw new SQLFeatureNotSupportedException("getUnicodeStream"); }
    public InputStream getUnicodeStream(int p0) throws SQLException { throw new SQLFeatureNotSupportedException("getUnicodeStream"); }
    public NClob getNClob(String p0) throws SQLException { throw new SQLFeatureNotSupportedException("getNClob"); }
    public NClob getNClob(int p0) throws SQLException { throw new SQLFeatureNotSupportedException("getNClob"); }
    public Object getObject(String p0, Map<String, Class<?>> p1) throws SQLException { throw new SQLFeatureNotSupportedException("getObject"); }
    public Object getObject(int p0, Map<String, Class<?>> p1) throws SQLException { throw new SQLFeatureNotSupportedException("getObject"); }
    public Reader getCharacterStream(String p0) throws SQLException { throw new SQLFeatureNotSupportedException("getCharacterStream"); }
    public Reader getCharacterStream(int p0) throws SQLException { throw new SQLFeatureNotSupportedException("getCharacterStream"); }
    public Reader getNCharacterStream(String p0) throws SQLException { throw new SQLFeatureNotSupportedException("getNCharacterStream"); }
    public Reader getNCharacterStream(int p0) throws SQLException { throw new SQLFeatureNotSupportedException("getNCharacterStream"); }
    public Ref getRef(String p0) throws SQLException { throw new SQLFeatureNotSupportedException("getRef"); }
    public Ref getRef(int p0) throws SQLException { throw new SQLFeatureNotSupportedException("getRef"); }
    public RowId getRowId(String p0) throws SQLException { throw new SQLFeatureNotSupportedException("getRowId"); }
    public RowId getRowId(int p0) throws SQLException { throw new SQLFeatureNotSupportedException("getRowId"); }
    public SQLWarning getWarnings() throws SQLException { throw new SQLFeatureNotSupportedException("getWarnings"); }
    public SQLXML getSQLXML(String p0) throws SQLException { throw new SQLFeatureNotSupportedException("getSQLXML"); }
    public SQLXML getSQLXML(int p0) throws SQLException { throw new SQLFeatureNotSupportedException("getSQLXML"); }
    public String getCursorName() throws SQLException { throw new SQLFeatureNotSupportedException("getCursorName"); }
    public String getNString(String p0) throws SQLException { throw new SQLFeatureNotSupportedException("getNString"); }
    public String getNString(int p0) throws SQLException { throw new SQLFeatureNotSupportedException("getNString"); }
    public Time getTime(String p0) throws SQLException { throw new SQLFeatureNotSupportedException("getTime"); }
    public Time getTime(String p0, Calendar p1) throws SQLException { throw new SQLFeatureNotSupportedException("getTime"); }
    public Time getTime(int p0) throws SQLException { throw new SQLFeatureNotSupportedException("getTime"); }
    public Time getTime(int p0, Calendar p1) throws SQLException { throw new SQLFeatureNotSupportedException("getTime"); }
    public Timestamp getTimestamp(String p0, Calendar p1) throws SQLException { throw new SQLFeatureNotSupportedException("getTimestamp"); }
    public Timestamp getTimestamp(int p0, Calendar p1) throws SQLException { throw new SQLFeatureNotSupportedException("getTimestamp"); }
    public URL getURL(String p0) throws SQLException { throw new SQLFeatureNotSupportedException("getURL"); }
    public URL getURL(int p0) throws SQLException { throw new SQLFeatureNotSupportedException("getURL"); }
    public boolean absolute(int p0) throws SQLException { throw new SQLFeatureNotSupportedException("absolute"); }
    public boolean first() throws SQLException { throw new SQLFeatureNotSupportedException("first"); }
    public boolean isAfterLast() throws SQLException { throw new SQLFeatureNotSupportedException("isAfterLast"); }
    public boolean isBeforeFirst() throws SQLException { throw new SQLFeatureNotSupportedException("isBeforeFirst"); }
    public boolean isFirst() throws SQLException { throw new SQLFeatureNotSupportedException("isFirst"); }
    public boolean isLast() throws SQLException { throw new SQLFeatureNotSupportedException("isLast"); }
    public boolean last() throws SQLException { throw new SQLFeatureNotSupportedException("last"); }
    public boolean previous() throws SQLException { throw new SQLFeatureNotSupportedException("previous"); }
    public boolean relative(int p0) throws SQLException { throw new SQLFeatureNotSupportedException("relative"); }
    public boolean rowDeleted() throws SQLException { throw new SQLFeatureNotSupportedException("rowDeleted"); }
    public boolean rowInserted() throws SQLException { throw new SQLFeatureNotSupportedException("rowInserted"); }
    public boolean rowUpdated() throws SQLException { throw new SQLFeatureNotSupportedException("rowUpdated"); }
    public byte getByte(String p0) throws SQLException { throw new SQLFeatureNotSupportedException("getByte"); }
    public byte getByte(int p0) throws SQLException { throw new SQLFeatureNotSupportedException("getByte"); }
    public byte[] getBytes(String p0) throws SQLException { throw new SQLFeatureNotSupportedException("getBytes"); }
    public byte[] getBytes(int p0) throws SQLException { throw new SQLFeatureNotSupportedException("getBytes"); }
    public float getFloat(String p0) throws SQLException { throw new SQLFeatureNotSupportedException("getFloat"); }
    public float getFloat(int p0) throws SQLException { throw new SQLFeatureNotSupportedException("getFloat"); }
    public int getConcurrency() throws SQLException { throw new SQLFeatureNotSupportedException("getConcurrency"); }
    public int getFetchDirection() throws SQLException { throw new SQLFeatureNotSupportedException("getFetchDirection"); }
    public int getFetchSize() throws SQLException { throw new SQLFeatureNotSupportedException("getFetchSize"); }
    public int getHoldability() throws SQLException { throw new SQLFeatureNotSupportedException("getHoldability"); }
    public int getRow() throws SQLException { throw new SQLFeatureNotSupportedException("getRow"); }
    public int getType() throws SQLException { throw new SQLFeatureNotSupportedException("getType"); }
    public short getShort(String p0) throws SQLException { throw new SQLFeatureNotSupportedException("getShort"); }
    public short getShort(int p0) throws SQLException { throw new SQLFeatureNotSupportedException("getShort"); }
    public void afterLast() throws SQLException { throw new SQLFeatureNotSupportedException("afterLast"); }
    public void beforeFirst() throws SQLException { throw new SQLFeatureNotSupportedException("beforeFirst"); }
    public void cancelRowUpdates() throws SQLException { throw new SQLFeatureNotSupportedException("cancelRowUpdates"); }
    public void clearWarnings() throws SQLException { throw new SQLFeatureNotSupportedException("clearWarnings"); }
    public void deleteRow() throws SQLException { throw new SQLFeatureNotSupportedException("deleteRow"); }
    public void insertRow() throws SQLException { throw new SQLFeatureNotSupportedException("insertRow"); }
    public void moveToCurrentRow() throws SQLException { throw new SQLFeatureNotSupportedException("moveToCurrentRow"); }
    public void moveToInsertRow() throws SQLException { throw new SQLFeatureNotSupportedException("moveToInsertRow"); }
    public void refreshRow() throws SQLException { throw new SQLFeatureNotSupportedException("refreshRow"); }
    public void setFetchDirection(int p0) throws SQLException { throw new SQLFeatureNotSupportedException("setFetchDirection"); }
    public void setFetchSize(int p0) throws SQLException { throw new SQLFeatureNotSupportedException("setFetchSize"); }
    public void updateArray(String p0, Array p1) throws SQLException { throw new SQLFeatureNotSupportedException("updateArray"); }
    public void updateArray(int p0, Array p1) throws SQLException { throw new SQLFeatureNotSupportedException("updateArray"); }
    public void updateAsciiStream(String p0, InputStream p1) throws SQLException { throw new SQLFeatureNotSupportedException("updateAsciiStream"); }
    public void updateAsciiStream(String p0, InputStream p1, int p2) throws SQLException { throw new SQLFeatureNotSupportedException("updateAsciiStream"); }
    public void updateAsciiStream(String p0, InputStream p1, long p2) throws SQLException { throw new SQLFeatureNotSupportedException("updateAsciiStream"); }
    public void updateAsciiStream(int p0, InputStream p1) throws SQLException { throw new SQLFeatureNotSupportedException("updateAsciiStream"); }
    public void updateAsciiStream(int p0, InputStream p1, int p2) throws SQLException { throw new SQLFeatureNotSupportedException("updateAsciiStream"); }
    public void updateAsciiStream(int p0, InputStream p1, long p2) throws SQLException { throw new SQLFeatureNotSupportedException("updateAsciiStream"); }
    public void updateBigDecimal(String p0, BigDecimal p1) throws SQLException { throw new SQLFeatureNotSupportedException("updateBigDecimal"); }
    public void updateBigDecimal(int p0, BigDecimal p1) throws SQLException { throw new SQLFeatureNotSupportedException("updateBigDecimal"); }
    public void updateBinaryStream(String p0, InputStream p1) throws SQLException { throw new SQLFeatureNotSupportedException("updateBinaryStream"); }
    public void updateBinaryStream(String p0, InputStream p1, int p2) throws SQLException { throw new SQLFeatureNotSupportedException("updateBinaryStream"); }
    public void updateBinaryStream(String p0, InputStream p1, long p2) throws SQLException { throw new SQLFeatureNotSupportedException("updateBinaryStream"); }
    public void updateBinaryStream(int p0, InputStream p1) throws SQLException { throw new SQLFeatureNotSupportedException("updateBinaryStream"); }
    public void updateBinaryStream(int p0, InputStream p1, int p2) throws SQLException { throw new SQLFeatureNotSupportedException("updateBinaryStream"); }
    public void updateBinaryStream(int p0, InputStream p1, long p2) throws SQLException { throw new SQLFeatureNotSupportedException("updateBinaryStream"); }
    public void updateBlob(String p0, Blob p1) throws SQLException { throw new SQLFeatureNotSupportedException("updateBlob"); }
    public void updateBlob(String p0, InputStream p1) throws SQLException { throw new SQLFeatureNotSupportedException("updateBlob"); }
    public void updateBlob(String p0, InputStream p1, long p2) throws SQLException { throw new SQLFeatureNotSupportedException("updateBlob"); }
    public void updateBlob(int p0, Blob p1) throws SQLException { throw new SQLFeatureNotSupportedException("updateBlob"); }
    public void updateBlob(int p0, InputStream p1) throws SQLException { throw new SQLFeatureNotSupportedException("updateBlob"); }
    public void updateBlob(int p0, InputStream p1, long p2) throws SQLException { throw new SQLFeatureNotSupportedException("updateBlob"); }
    public void updateBoolean(String p0, boolean p1) throws SQLException { throw new SQLFeatureNotSupportedException("updateBoolean"); }
    public void updateBoolean(int p0, boolean p1) throws SQLException { throw new SQLFeatureNotSupportedException("updateBoolean"); }
    public void updateByte(String p0, byte p1) throws SQLException { throw new SQLFeatureNotSupportedException("updateByte"); }
    public void updateByte(int p0, byte p1) throws SQLException { throw new SQLFeatureNotSupportedException("updateByte"); }
    public void updateBytes(String p0, byte[] p1) throws SQLException { throw new SQLFeatureNotSupportedException("updateBytes"); }
    public void updateBytes(int p0, byte[] p1) throws SQLException { throw new SQLFeatureNotSupportedException("updateBytes"); }
    public void updateCharacterStream(String p0, Reader p1) throws SQLException { throw new SQLFeatureNotSupportedException("updateCharacterStream"); }
    public void updateCharacterStream(String p0, Reader p1, int p2) throws SQLException { throw new SQLFeatureNotSupportedException("updateCharacterStream"); }
    public void updateCharacterStream(String p0, Reader p1, long p2) throws SQLException { throw new SQLFeatureNotSupportedException("updateCharacterStream"); }
    public void updateCharacterStream(int p0, Reader p1) throws SQLException { throw new SQLFeatureNotSupportedException("updateCharacterStream"); }
    public void updateCharacterStream(int p0, Reader p1, int p2) throws SQLException { throw new SQLFeatureNotSupportedException("updateCharacterStream"); }
    public void updateCharacterStream(int p0, Reader p1, long p2) throws SQLException { throw new SQLFeatureNotSupportedException("updateCharacterStream"); }
    public void updateClob(String p0, Clob p1) throws SQLException { throw new SQLFeatureNotSupportedException("updateClob"); }
    public void updateClob(String p0, Reader p1) throws SQLException { throw new SQLFeatureNotSupportedException("updateClob"); }
    public void updateClob(String p0, Reader p1, long p2) throws SQLException { throw new SQLFeatureNotSupportedException("updateClob"); }
    public void updateClob(int p0, Clob p1) throws SQLException { throw new SQLFeatureNotSupportedException("updateClob"); }
    public void updateClob(int p0, Reader p1) throws SQLException { throw new SQLFeatureNotSupportedException("updateClob"); }
    public void updateClob(int p0, Reader p1, long p2) throws SQLException { throw new SQLFeatureNotSupportedException("updateClob"); }
    public void updateDate(String p0, Date p1) throws SQLException { throw new SQLFeatureNotSupportedException("updateDate"); }
    public void updateDate(int p0, Date p1) throws SQLException { throw new SQLFeatureNotSupportedException("updateDate"); }
    public void updateDouble(String p0, double p1) throws SQLException { throw new SQLFeatureNotSupportedException("updateDouble"); }
    public void updateDouble(int p0, double p1) throws SQLException { throw new SQLFeatureNotSupportedException("updateDouble"); }
    public void updateFloat(String p0, float p1) throws SQLException { throw new SQLFeatureNotSupportedException("updateFloat"); }
    public void updateFloat(int p0, float p1) throws SQLException { throw new SQLFeatureNotSupportedException("updateFloat"); }
    public void updateInt(String p0, int p1) throws SQLException { throw new SQLFeatureNotSupportedException("updateInt"); }
    public void updateInt(int p0, int p1) throws SQLException { throw new SQLFeatureNotSupportedException("updateInt"); }
    public void updateLong(String p0, long p1) throws SQLException { throw new SQLFeatureNotSupportedException("updateLong"); }
    public void updateLong(int p0, long p1) throws SQLException { throw new SQLFeatureNotSupportedException("updateLong"); }
    public void updateNCharacterStream(String p0, Reader p1) throws SQLException { throw new SQLFeatureNotSupportedException("updateNCharacterStream"); }
    public void updateNCharacterStream(String p0, Reader p1, long p2) throws SQLException { throw new SQLFeatureNotSupportedException("updateNCharacterStream"); }
    public void updateNCharacterStream(int p0, Reader p1) throws SQLException { throw new SQLFeatureNotSupportedException("updateNCharacterStream"); }
    public void updateNCharacterStream(int p0, Reader p1, long p2) throws SQLException { throw new SQLFeatureNotSupportedException("updateNCharacterStream"); }
    public void updateNClob(String p0, NClob p1) throws SQLException { throw new SQLFeatureNotSupportedException("updateNClob"); }
    public void updateNClob(String p0, Reader p1) throws SQLException { throw new SQLFeatureNotSupportedException("updateNClob"); }
    public void updateNClob(String p0, Reader p1, long p2) throws SQLException { throw new SQLFeatureNotSupportedException("updateNClob"); }
    public void updateNClob(int p0, NClob p1) throws SQLException { throw new SQLFeatureNotSupportedException("updateNClob"); }
    public void updateNClob(int p0, Reader p1) throws SQLException { throw new SQLFeatureNotSupportedException("updateNClob"); }
    public void updateNClob(int p0, Reader p1, long p2) throws SQLException { throw new SQLFeatureNotSupportedException("updateNClob"); }
    public void updateNString(String p0, String p1) throws SQLException { throw new SQLFeatureNotSupportedException("updateNString"); }
    public void updateNString(int p0, String p1) throws SQLException { throw new SQLFeatureNotSupportedException("updateNString"); }
    public void updateNull(String p0) throws SQLException { throw new SQLFeatureNotSupportedException("updateNull"); }
    public void updateNull(int p0) throws SQLException { throw new SQLFeatureNotSupportedException("updateNull"); }
    public void updateObject(String p0, Object p1) throws SQLException { throw new SQLFeatureNotSupportedException("updateObject"); }
    public void updateObject(String p0, Object p1, int p2) throws SQLException { throw new SQLFeatureNotSupportedException("updateObject"); }
    public void updateObject(int p0, Object p1) throws SQLException { throw new SQLFeatureNotSupportedException("updateObject"); }
    public void updateObject(int p0, Object p1, int p2) throws SQLException { throw new SQLFeatureNotSupportedException("updateObject"); }
    public void updateRef(String p0, Ref p1) throws SQLException { throw new SQLFeatureNotSupportedException("updateRef"); }
    public void updateRef(int p0, Ref p1) throws SQLException { throw new SQLFeatureNotSupportedException("updateRef"); }
    public void updateRow() throws SQLException { throw new SQLFeatureNotSupportedException("updateRow"); }
    public void updateRowId(String p0, RowId p1) throws SQLException { throw new SQLFeatureNotSupportedException("updateRowId"); }
    public void updateRowId(int p0, RowId p1) throws SQLException { throw new SQLFeatureNotSupportedException("updateRowId"); }
    public void updateSQLXML(String p0, SQLXML p1) throws SQLException { throw new SQLFeatureNotSupportedException("updateSQLXML"); }
    public void updateSQLXML(int p0, SQLXML p1) throws SQLException { throw new SQLFeatureNotSupportedException("updateSQLXML"); }
    public void updateShort(String p0, short p1) throws SQLException { throw new SQLFeatureNotSupportedException("updateShort"); }
    public void updateShort(int p0, short p1) throws SQLException { throw new SQLFeatureNotSupportedException("updateShort"); }
    public void updateString(String p0, String p1) throws SQLException { throw new SQLFeatureNotSupportedException("updateString"); }
    public void updateString(int p0, String p1) throws SQLException { throw new SQLFeatureNotSupportedException("updateString"); }
    public void updateTime(String p0, Time p1) throws SQLException { throw new SQLFeatureNotSupportedException("updateTime"); }
    public void updateTime(int p0, Time p1) throws SQLException { throw new SQLFeatureNotSupportedException("updateTime"); }
    public void updateTimestamp(String p0, Timestamp p1) throws SQLException { throw new SQLFeatureNotSupportedException("updateTimestamp"); }
    public void updateTimestamp(int p0, Timestamp p1) throws SQLException { throw new SQLFeatureNotSupportedException("updateTimestamp"); }
}
