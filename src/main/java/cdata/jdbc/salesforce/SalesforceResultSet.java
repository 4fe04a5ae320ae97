/*
 * Adapts an AbstractResultSet to the JDBC ResultSet interface as a forward-only, read-only cursor.
 * next() advances the underlying result and records whether a row is current. Every supported
 * getter goes through value(), which checks the closed and on-row state, bounds the 1-based index,
 * fetches with a 0-based index and records wasNull. Label getters first resolve the label with
 * findColumn, then call the index form. close(), next() and value() share three flags, so a getter
 * works only after next() returned true and before close(); scrolling, updates, streams, Calendar
 * overloads and several type getters throw SQLFeatureNotSupportedException.
 */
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
    /**
     * The statement that produced this result, held only so getStatement can hand it back; nothing
     * else in this class reads it.
     */
    private final Statement statement;
    /**
     * The underlying result: next() advances it, value() reads from it with a 0-based index, and
     * findColumn and getMetaData read its column array. close() leaves it untouched and only sets
     * the closed flag.
     */
    private final AbstractResultSet result;
    /**
     * Set once by close() and never cleared. After that, next() returns false without touching
     * result and value() throws, so a closed instance cannot be reused.
     */
    private boolean closed;
    /**
     * Whether the last value read by value() was null. It changes only when a read succeeds, so a
     * getter that fails on a bad index or with no current row leaves the previous answer in place.
     */
    private boolean wasNull;
    /**
     * Starts false, so reads before the first next() are refused. Each next() call sets it to its
     * own result, so a false result or a closed set clears it.
     */
    private boolean onRow;

    /**
     * Package-private, so instances are created within this package; the statement and result are
     * stored as given, with no checks.
     */
    SalesforceResultSet(Statement statement, AbstractResultSet result) {
        this.statement = statement;
        this.result = result;
    }

    /** The value of a column (from 1) converted to a java.sql.Types code, or as stored with Types.OTHER. */
    private Object value(int column, int dataType) throws SQLException {
        // The closed check comes first, so a closed set reports being closed even if it was still
        // on a row when close() was called.
        if (closed) throw new SQLException("The result set is closed.");
        if (!onRow) throw new SQLException("The cursor is not on a row.");
        try {
            // The range check sits inside the try because getColumns() itself may throw. For a
            // 3-column result, index 0 or 4 fails here, and 1 to 3 pass and become 0 to 2 on the
            // next line.
            if (column < 1 || column > result.getColumns().length) throw new SQLException("Column index " + column + " is out of range.");
            // Types.OTHER goes to getObject with no conversion, which is what getObject(int) uses.
            // Every other code is passed to getValue with the shifted index, and the typed getters
            // cast whatever getValue returns.
            Object value = dataType == Types.OTHER ? result.getObject(column - 1) : result.getValue(column - 1, dataType);
            // Recorded before returning so wasNull() reflects this read, including reads through
            // primitive getters that turn null into 0 or false.
            wasNull = value == null;
            return value;
        } catch (SQLException e) {
            throw e;
        } catch (Exception e) {
            // Any other exception is rebuilt from its message text alone, so its type and cause
            // are not passed to createException.
            throw JdbcUtils.createException(e.getMessage());
        }
    }

    public boolean next() throws SQLException {
        try {
            // The closed test short-circuits, so after close() the underlying result is never
            // advanced and false is returned. If result.next() throws, the assignment is skipped
            // and onRow keeps its earlier value.
            onRow = !closed && result.next();
            return onRow;
        } catch (Exception e) {
            throw JdbcUtils.createException(e.getMessage());
        }
    }

    public int findColumn(String label) throws SQLException {
        try {
            // Each lookup fetches the column array and scans it from the start, so the cost of a
            // label getter grows with the column count.
            BriveTo.ColumnValue[] columns = result.getColumns();
            for (int i = 0; i < columns.length; i++) {
                // Matching ignores case and the first hit wins. For columns Id, Name and NAME, the
                // label "name" yields 2, never 3; the index is 1-based so it can go straight to
                // the index getters.
                if (columns[i].getName().equalsIgnoreCase(label)) return i + 1;
            }
        } catch (Exception e) {
            throw JdbcUtils.createException(e.getMessage());
        }
        // Reached only when no column matched. Lookup checks neither closed nor onRow, so an
        // unknown label fails here before any cursor check.
        throw new SQLException("No column named " + label + ".");
    }

    /**
     * Reports on the most recent successful value() read and does not check whether the set is
     * closed.
     */
    public boolean wasNull() throws SQLException { return wasNull; }
    public ResultSetMetaData getMetaData() throws SQLException {
        try {
            // Each call builds a new metadata object from the column array that result returns at
            // that moment; the closed flag is not checked.
            return new SalesforceResultSetMetaData(result.getColumns());
        } catch (Exception e) {
            throw JdbcUtils.createException(e.getMessage());
        }
    }
    /**
     * Only marks the set closed and leaves result and statement as they are; calling it again has
     * no further effect.
     */
    public void close() throws SQLException { closed = true; }
    public boolean isClosed() throws SQLException { return closed; }
    public Statement getStatement() throws SQLException { return statement; }
    /**
     * Returns the stored object as is, without type conversion, because Types.OTHER selects
     * result.getObject.
     */
    public Object getObject(int i) throws SQLException { return value(i, Types.OTHER); }
    /**
     * These casts take the object getValue returned for the requested code, e.g. a String for
     * VARCHAR; a null value passes through the object casts unchanged.
     */
    public String getString(int i) throws SQLException { return (String) value(i, Types.VARCHAR); }
    /**
     * Primitive getters map null to false or 0, so a caller must check wasNull() to tell a stored
     * 0 from a missing value: a null INTEGER column gives getInt 0 and wasNull() true.
     */
    public boolean getBoolean(int i) throws SQLException { Object v = value(i, Types.BOOLEAN); return v != null && (Boolean) v; }
    public int getInt(int i) throws SQLException { Object v = value(i, Types.INTEGER); return v == null ? 0 : (Integer) v; }
    public long getLong(int i) throws SQLException { Object v = value(i, Types.BIGINT); return v == null ? 0 : (Long) v; }
    public double getDouble(int i) throws SQLException { Object v = value(i, Types.DOUBLE); return v == null ? 0 : (Double) v; }
    /**
     * BigDecimal, Date and Timestamp come back as null for a null value, so for these a null check
     * and wasNull() agree.
     */
    public BigDecimal getBigDecimal(int i) throws SQLException { return (BigDecimal) value(i, Types.DECIMAL); }
    public Date getDate(int i) throws SQLException { return (Date) value(i, Types.DATE); }
    public Timestamp getTimestamp(int i) throws SQLException { return (Timestamp) value(i, Types.TIMESTAMP); }
    /**
     * Each label form resolves the name with findColumn first, so an unknown label fails there
     * before value() checks the closed or row state.
     */
    public Object getObject(String label) throws SQLException { return getObject(findColumn(label)); }
    public String getString(String label) throws SQLException { return getString(findColumn(label)); }
    public boolean getBoolean(String label) throws SQLException { return getBoolean(findColumn(label)); }
    public int getInt(String label) throws SQLException { return getInt(findColumn(label)); }
    public long getLong(String label) throws SQLException { return getLong(findColumn(label)); }
    public double getDouble(String label) throws SQLException { return getDouble(findColumn(label)); }
    public BigDecimal getBigDecimal(String label) throws SQLException { return getBigDecimal(findColumn(label)); }
    public Date getDate(String label) throws SQLException { return getDate(findColumn(label)); }
    public Timestamp getTimestamp(String label) throws SQLException { return getTimestamp(findColumn(label)); }
    /**
     * unwrap always throws and isWrapperFor always answers false, so no other interface is
     * reachable through this object.
     */
    public <T> T unwrap(Class<T> iface) throws SQLException { throw new SQLException("Not a wrapper for " + iface.getName()); }
    public boolean isWrapperFor(Class<?> iface) throws SQLException { return false; }

    /**
     * From here on every method throws SQLFeatureNotSupportedException naming itself. This
     * includes typed and map-based getObject, the scaled getBigDecimal and every Calendar
     * overload, so only the plain getters above read data.
     */
    public <T> T getObject(String label, Class<T> type) throws SQLException { throw new SQLFeatureNotSupportedException("getObject"); }
    public <T> T getObject(int i, Class<T> type) throws SQLException { throw new SQLFeatureNotSupportedException("getObject"); }
    public Array getArray(String label) throws SQLException { throw new SQLFeatureNotSupportedException("getArray"); }
    public Array getArray(int i) throws SQLException { throw new SQLFeatureNotSupportedException("getArray"); }
    public BigDecimal getBigDecimal(String label, int scale) throws SQLException { throw new SQLFeatureNotSupportedException("getBigDecimal"); }
    public BigDecimal getBigDecimal(int i, int scale) throws SQLException { throw new SQLFeatureNotSupportedException("getBigDecimal"); }
    public Blob getBlob(String label) throws SQLException { throw new SQLFeatureNotSupportedException("getBlob"); }
    public Blob getBlob(int i) throws SQLException { throw new SQLFeatureNotSupportedException("getBlob"); }
    public Clob getClob(String label) throws SQLException { throw new SQLFeatureNotSupportedException("getClob"); }
    public Clob getClob(int i) throws SQLException { throw new SQLFeatureNotSupportedException("getClob"); }
    public Date getDate(String label, Calendar cal) throws SQLException { throw new SQLFeatureNotSupportedException("getDate"); }
    public Date getDate(int i, Calendar cal) throws SQLException { throw new SQLFeatureNotSupportedException("getDate"); }
    public InputStream getAsciiStream(String label) throws SQLException { throw new SQLFeatureNotSupportedException("getAsciiStream"); }
    public InputStream getAsciiStream(int i) throws SQLException { throw new SQLFeatureNotSupportedException("getAsciiStream"); }
    public InputStream getBinaryStream(String label) throws SQLException { throw new SQLFeatureNotSupportedException("getBinaryStream"); }
    public InputStream getBinaryStream(int i) throws SQLException { throw new SQLFeatureNotSupportedException("getBinaryStream"); }
    public InputStream getUnicodeStream(String label) throws SQLException { throw new SQLFeatureNotSupportedException("getUnicodeStream"); }
    public InputStream getUnicodeStream(int i) throws SQLException { throw new SQLFeatureNotSupportedException("getUnicodeStream"); }
    public NClob getNClob(String label) throws SQLException { throw new SQLFeatureNotSupportedException("getNClob"); }
    public NClob getNClob(int i) throws SQLException { throw new SQLFeatureNotSupportedException("getNClob"); }
    public Object getObject(String label, Map<String, Class<?>> map) throws SQLException { throw new SQLFeatureNotSupportedException("getObject"); }
    public Object getObject(int i, Map<String, Class<?>> map) throws SQLException { throw new SQLFeatureNotSupportedException("getObject"); }
    public Reader getCharacterStream(String label) throws SQLException { throw new SQLFeatureNotSupportedException("getCharacterStream"); }
    public Reader getCharacterStream(int i) throws SQLException { throw new SQLFeatureNotSupportedException("getCharacterStream"); }
    public Reader getNCharacterStream(String label) throws SQLException { throw new SQLFeatureNotSupportedException("getNCharacterStream"); }
    public Reader getNCharacterStream(int i) throws SQLException { throw new SQLFeatureNotSupportedException("getNCharacterStream"); }
    public Ref getRef(String label) throws SQLException { throw new SQLFeatureNotSupportedException("getRef"); }
    public Ref getRef(int i) throws SQLException { throw new SQLFeatureNotSupportedException("getRef"); }
    public RowId getRowId(String label) throws SQLException { throw new SQLFeatureNotSupportedException("getRowId"); }
    public RowId getRowId(int i) throws SQLException { throw new SQLFeatureNotSupportedException("getRowId"); }
    /**
     * getWarnings and clearWarnings also throw rather than returning null or doing nothing, so a
     * caller that polls for warnings gets this exception.
     */
    public SQLWarning getWarnings() throws SQLException { throw new SQLFeatureNotSupportedException("getWarnings"); }
    public SQLXML getSQLXML(String label) throws SQLException { throw new SQLFeatureNotSupportedException("getSQLXML"); }
    public SQLXML getSQLXML(int i) throws SQLException { throw new SQLFeatureNotSupportedException("getSQLXML"); }
    public String getCursorName() throws SQLException { throw new SQLFeatureNotSupportedException("getCursorName"); }
    public String getNString(String label) throws SQLException { throw new SQLFeatureNotSupportedException("getNString"); }
    public String getNString(int i) throws SQLException { throw new SQLFeatureNotSupportedException("getNString"); }
    public Time getTime(String label) throws SQLException { throw new SQLFeatureNotSupportedException("getTime"); }
    public Time getTime(String label, Calendar cal) throws SQLException { throw new SQLFeatureNotSupportedException("getTime"); }
    public Time getTime(int i) throws SQLException { throw new SQLFeatureNotSupportedException("getTime"); }
    public Time getTime(int i, Calendar cal) throws SQLException { throw new SQLFeatureNotSupportedException("getTime"); }
    public Timestamp getTimestamp(String label, Calendar cal) throws SQLException { throw new SQLFeatureNotSupportedException("getTimestamp"); }
    public Timestamp getTimestamp(int i, Calendar cal) throws SQLException { throw new SQLFeatureNotSupportedException("getTimestamp"); }
    public URL getURL(String label) throws SQLException { throw new SQLFeatureNotSupportedException("getURL"); }
    public URL getURL(int i) throws SQLException { throw new SQLFeatureNotSupportedException("getURL"); }
    /**
     * All positioning except next() throws, which makes the cursor forward-only; getRow,
     * isBeforeFirst and the like cannot report the position either.
     */
    public boolean absolute(int row) throws SQLException { throw new SQLFeatureNotSupportedException("absolute"); }
    public boolean first() throws SQLException { throw new SQLFeatureNotSupportedException("first"); }
    public boolean isAfterLast() throws SQLException { throw new SQLFeatureNotSupportedException("isAfterLast"); }
    public boolean isBeforeFirst() throws SQLException { throw new SQLFeatureNotSupportedException("isBeforeFirst"); }
    public boolean isFirst() throws SQLException { throw new SQLFeatureNotSupportedException("isFirst"); }
    public boolean isLast() throws SQLException { throw new SQLFeatureNotSupportedException("isLast"); }
    public boolean last() throws SQLException { throw new SQLFeatureNotSupportedException("last"); }
    public boolean previous() throws SQLException { throw new SQLFeatureNotSupportedException("previous"); }
    public boolean relative(int rows) throws SQLException { throw new SQLFeatureNotSupportedException("relative"); }
    public boolean rowDeleted() throws SQLException { throw new SQLFeatureNotSupportedException("rowDeleted"); }
    public boolean rowInserted() throws SQLException { throw new SQLFeatureNotSupportedException("rowInserted"); }
    public boolean rowUpdated() throws SQLException { throw new SQLFeatureNotSupportedException("rowUpdated"); }
    /**
     * getByte, getShort, getFloat and getBytes have no conversion path here, though getInt,
     * getLong and getDouble do.
     */
    public byte getByte(String label) throws SQLException { throw new SQLFeatureNotSupportedException("getByte"); }
    public byte getByte(int i) throws SQLException { throw new SQLFeatureNotSupportedException("getByte"); }
    public byte[] getBytes(String label) throws SQLException { throw new SQLFeatureNotSupportedException("getBytes"); }
    public byte[] getBytes(int i) throws SQLException { throw new SQLFeatureNotSupportedException("getBytes"); }
    public float getFloat(String label) throws SQLException { throw new SQLFeatureNotSupportedException("getFloat"); }
    public float getFloat(int i) throws SQLException { throw new SQLFeatureNotSupportedException("getFloat"); }
    /**
     * Cursor properties such as type, concurrency, holdability and fetch size can be neither read
     * nor set.
     */
    public int getConcurrency() throws SQLException { throw new SQLFeatureNotSupportedException("getConcurrency"); }
    public int getFetchDirection() throws SQLException { throw new SQLFeatureNotSupportedException("getFetchDirection"); }
    public int getFetchSize() throws SQLException { throw new SQLFeatureNotSupportedException("getFetchSize"); }
    public int getHoldability() throws SQLException { throw new SQLFeatureNotSupportedException("getHoldability"); }
    public int getRow() throws SQLException { throw new SQLFeatureNotSupportedException("getRow"); }
    public int getType() throws SQLException { throw new SQLFeatureNotSupportedException("getType"); }
    public short getShort(String label) throws SQLException { throw new SQLFeatureNotSupportedException("getShort"); }
    public short getShort(int i) throws SQLException { throw new SQLFeatureNotSupportedException("getShort"); }
    public void afterLast() throws SQLException { throw new SQLFeatureNotSupportedException("afterLast"); }
    public void beforeFirst() throws SQLException { throw new SQLFeatureNotSupportedException("beforeFirst"); }
    public void cancelRowUpdates() throws SQLException { throw new SQLFeatureNotSupportedException("cancelRowUpdates"); }
    public void clearWarnings() throws SQLException { throw new SQLFeatureNotSupportedException("clearWarnings"); }
    public void deleteRow() throws SQLException { throw new SQLFeatureNotSupportedException("deleteRow"); }
    public void insertRow() throws SQLException { throw new SQLFeatureNotSupportedException("insertRow"); }
    public void moveToCurrentRow() throws SQLException { throw new SQLFeatureNotSupportedException("moveToCurrentRow"); }
    public void moveToInsertRow() throws SQLException { throw new SQLFeatureNotSupportedException("moveToInsertRow"); }
    public void refreshRow() throws SQLException { throw new SQLFeatureNotSupportedException("refreshRow"); }
    public void setFetchDirection(int direction) throws SQLException { throw new SQLFeatureNotSupportedException("setFetchDirection"); }
    public void setFetchSize(int rows) throws SQLException { throw new SQLFeatureNotSupportedException("setFetchSize"); }
    /**
     * Every update method throws, so the result set is read-only and rows cannot be inserted,
     * deleted, refreshed or changed.
     */
    public void updateArray(String label, Array x) throws SQLException { throw new SQLFeatureNotSupportedException("updateArray"); }
    public void updateArray(int i, Array x) throws SQLException { throw new SQLFeatureNotSupportedException("updateArray"); }
    public void updateAsciiStream(String label, InputStream x) throws SQLException { throw new SQLFeatureNotSupportedException("updateAsciiStream"); }
    public void updateAsciiStream(String label, InputStream x, int length) throws SQLException { throw new SQLFeatureNotSupportedException("updateAsciiStream"); }
    public void updateAsciiStream(String label, InputStream x, long length) throws SQLException { throw new SQLFeatureNotSupportedException("updateAsciiStream"); }
    public void updateAsciiStream(int i, InputStream x) throws SQLException { throw new SQLFeatureNotSupportedException("updateAsciiStream"); }
    public void updateAsciiStream(int i, InputStream x, int length) throws SQLException { throw new SQLFeatureNotSupportedException("updateAsciiStream"); }
    public void updateAsciiStream(int i, InputStream x, long length) throws SQLException { throw new SQLFeatureNotSupportedException("updateAsciiStream"); }
    public void updateBigDecimal(String label, BigDecimal x) throws SQLException { throw new SQLFeatureNotSupportedException("updateBigDecimal"); }
    public void updateBigDecimal(int i, BigDecimal x) throws SQLException { throw new SQLFeatureNotSupportedException("updateBigDecimal"); }
    public void updateBinaryStream(String label, InputStream x) throws SQLException { throw new SQLFeatureNotSupportedException("updateBinaryStream"); }
    public void updateBinaryStream(String label, InputStream x, int length) throws SQLException { throw new SQLFeatureNotSupportedException("updateBinaryStream"); }
    public void updateBinaryStream(String label, InputStream x, long length) throws SQLException { throw new SQLFeatureNotSupportedException("updateBinaryStream"); }
    public void updateBinaryStream(int i, InputStream x) throws SQLException { throw new SQLFeatureNotSupportedException("updateBinaryStream"); }
    public void updateBinaryStream(int i, InputStream x, int length) throws SQLException { throw new SQLFeatureNotSupportedException("updateBinaryStream"); }
    public void updateBinaryStream(int i, InputStream x, long length) throws SQLException { throw new SQLFeatureNotSupportedException("updateBinaryStream"); }
    public void updateBlob(String label, Blob x) throws SQLException { throw new SQLFeatureNotSupportedException("updateBlob"); }
    public void updateBlob(String label, InputStream x) throws SQLException { throw new SQLFeatureNotSupportedException("updateBlob"); }
    public void updateBlob(String label, InputStream x, long length) throws SQLException { throw new SQLFeatureNotSupportedException("updateBlob"); }
    public void updateBlob(int i, Blob x) throws SQLException { throw new SQLFeatureNotSupportedException("updateBlob"); }
    public void updateBlob(int i, InputStream x) throws SQLException { throw new SQLFeatureNotSupportedException("updateBlob"); }
    public void updateBlob(int i, InputStream x, long length) throws SQLException { throw new SQLFeatureNotSupportedException("updateBlob"); }
    public void updateBoolean(String label, boolean x) throws SQLException { throw new SQLFeatureNotSupportedException("updateBoolean"); }
    public void updateBoolean(int i, boolean x) throws SQLException { throw new SQLFeatureNotSupportedException("updateBoolean"); }
    public void updateByte(String label, byte x) throws SQLException { throw new SQLFeatureNotSupportedException("updateByte"); }
    public void updateByte(int i, byte x) throws SQLException { throw new SQLFeatureNotSupportedException("updateByte"); }
    public void updateBytes(String label, byte[] x) throws SQLException { throw new SQLFeatureNotSupportedException("updateBytes"); }
    public void updateBytes(int i, byte[] x) throws SQLException { throw new SQLFeatureNotSupportedException("updateBytes"); }
    public void updateCharacterStream(String label, Reader x) throws SQLException { throw new SQLFeatureNotSupportedException("updateCharacterStream"); }
    public void updateCharacterStream(String label, Reader x, int length) throws SQLException { throw new SQLFeatureNotSupportedException("updateCharacterStream"); }
    public void updateCharacterStream(String label, Reader x, long length) throws SQLException { throw new SQLFeatureNotSupportedException("updateCharacterStream"); }
    public void updateCharacterStream(int i, Reader x) throws SQLException { throw new SQLFeatureNotSupportedException("updateCharacterStream"); }
    public void updateCharacterStream(int i, Reader x, int length) throws SQLException { throw new SQLFeatureNotSupportedException("updateCharacterStream"); }
    public void updateCharacterStream(int i, Reader x, long length) throws SQLException { throw new SQLFeatureNotSupportedException("updateCharacterStream"); }
    public void updateClob(String label, Clob x) throws SQLException { throw new SQLFeatureNotSupportedException("updateClob"); }
    public void updateClob(String label, Reader x) throws SQLException { throw new SQLFeatureNotSupportedException("updateClob"); }
    public void updateClob(String label, Reader x, long length) throws SQLException { throw new SQLFeatureNotSupportedException("updateClob"); }
    public void updateClob(int i, Clob x) throws SQLException { throw new SQLFeatureNotSupportedException("updateClob"); }
    public void updateClob(int i, Reader x) throws SQLException { throw new SQLFeatureNotSupportedException("updateClob"); }
    public void updateClob(int i, Reader x, long length) throws SQLException { throw new SQLFeatureNotSupportedException("updateClob"); }
    public void updateDate(String label, Date x) throws SQLException { throw new SQLFeatureNotSupportedException("updateDate"); }
    public void updateDate(int i, Date x) throws SQLException { throw new SQLFeatureNotSupportedException("updateDate"); }
    public void updateDouble(String label, double x) throws SQLException { throw new SQLFeatureNotSupportedException("updateDouble"); }
    public void updateDouble(int i, double x) throws SQLException { throw new SQLFeatureNotSupportedException("updateDouble"); }
    public void updateFloat(String label, float x) throws SQLException { throw new SQLFeatureNotSupportedException("updateFloat"); }
    public void updateFloat(int i, float x) throws SQLException { throw new SQLFeatureNotSupportedException("updateFloat"); }
    public void updateInt(String label, int x) throws SQLException { throw new SQLFeatureNotSupportedException("updateInt"); }
    public void updateInt(int i, int x) throws SQLException { throw new SQLFeatureNotSupportedException("updateInt"); }
    public void updateLong(String label, long x) throws SQLException { throw new SQLFeatureNotSupportedException("updateLong"); }
    public void updateLong(int i, long x) throws SQLException { throw new SQLFeatureNotSupportedException("updateLong"); }
    public void updateNCharacterStream(String label, Reader x) throws SQLException { throw new SQLFeatureNotSupportedException("updateNCharacterStream"); }
    public void updateNCharacterStream(String label, Reader x, long length) throws SQLException { throw new SQLFeatureNotSupportedException("updateNCharacterStream"); }
    public void updateNCharacterStream(int i, Reader x) throws SQLException { throw new SQLFeatureNotSupportedException("updateNCharacterStream"); }
    public void updateNCharacterStream(int i, Reader x, long length) throws SQLException { throw new SQLFeatureNotSupportedException("updateNCharacterStream"); }
    public void updateNClob(String label, NClob x) throws SQLException { throw new SQLFeatureNotSupportedException("updateNClob"); }
    public void updateNClob(String label, Reader x) throws SQLException { throw new SQLFeatureNotSupportedException("updateNClob"); }
    public void updateNClob(String label, Reader x, long length) throws SQLException { throw new SQLFeatureNotSupportedException("updateNClob"); }
    public void updateNClob(int i, NClob x) throws SQLException { throw new SQLFeatureNotSupportedException("updateNClob"); }
    public void updateNClob(int i, Reader x) throws SQLException { throw new SQLFeatureNotSupportedException("updateNClob"); }
    public void updateNClob(int i, Reader x, long length) throws SQLException { throw new SQLFeatureNotSupportedException("updateNClob"); }
    public void updateNString(String label, String x) throws SQLException { throw new SQLFeatureNotSupportedException("updateNString"); }
    public void updateNString(int i, String x) throws SQLException { throw new SQLFeatureNotSupportedException("updateNString"); }
    public void updateNull(String label) throws SQLException { throw new SQLFeatureNotSupportedException("updateNull"); }
    public void updateNull(int i) throws SQLException { throw new SQLFeatureNotSupportedException("updateNull"); }
    public void updateObject(String label, Object x) throws SQLException { throw new SQLFeatureNotSupportedException("updateObject"); }
    public void updateObject(String label, Object x, int scaleOrLength) throws SQLException { throw new SQLFeatureNotSupportedException("updateObject"); }
    public void updateObject(int i, Object x) throws SQLException { throw new SQLFeatureNotSupportedException("updateObject"); }
    public void updateObject(int i, Object x, int scaleOrLength) throws SQLException { throw new SQLFeatureNotSupportedException("updateObject"); }
    public void updateRef(String label, Ref x) throws SQLException { throw new SQLFeatureNotSupportedException("updateRef"); }
    public void updateRef(int i, Ref x) throws SQLException { throw new SQLFeatureNotSupportedException("updateRef"); }
    public void updateRow() throws SQLException { throw new SQLFeatureNotSupportedException("updateRow"); }
    public void updateRowId(String label, RowId x) throws SQLException { throw new SQLFeatureNotSupportedException("updateRowId"); }
    public void updateRowId(int i, RowId x) throws SQLException { throw new SQLFeatureNotSupportedException("updateRowId"); }
    public void updateSQLXML(String label, SQLXML x) throws SQLException { throw new SQLFeatureNotSupportedException("updateSQLXML"); }
    public void updateSQLXML(int i, SQLXML x) throws SQLException { throw new SQLFeatureNotSupportedException("updateSQLXML"); }
    public void updateShort(String label, short x) throws SQLException { throw new SQLFeatureNotSupportedException("updateShort"); }
    public void updateShort(int i, short x) throws SQLException { throw new SQLFeatureNotSupportedException("updateShort"); }
    public void updateString(String label, String x) throws SQLException { throw new SQLFeatureNotSupportedException("updateString"); }
    public void updateString(int i, String x) throws SQLException { throw new SQLFeatureNotSupportedException("updateString"); }
    public void updateTime(String label, Time x) throws SQLException { throw new SQLFeatureNotSupportedException("updateTime"); }
    public void updateTime(int i, Time x) throws SQLException { throw new SQLFeatureNotSupportedException("updateTime"); }
    public void updateTimestamp(String label, Timestamp x) throws SQLException { throw new SQLFeatureNotSupportedException("updateTimestamp"); }
    /**
     * No method in this class writes to result; its only calls on it are next, getColumns,
     * getObject and getValue.
     */
    public void updateTimestamp(int i, Timestamp x) throws SQLException { throw new SQLFeatureNotSupportedException("updateTimestamp"); }
}
