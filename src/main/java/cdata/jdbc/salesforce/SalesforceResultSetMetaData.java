/*
 * Answers JDBC column metadata from the ColumnValue array passed in, which
 * SalesforceResultSet.getMetaData builds anew on each call. Each per-column method maps the
 * 1-based JDBC index through column(), which rejects indices outside 1 to the column count.
 * Methods with no backing data throw SQLFeatureNotSupportedException.
 */
package cdata.jdbc.salesforce;

import BriveTo.ColumnValue;
import BriveTo.DataTypes;

import java.sql.*;

/**
 * Describes the columns of a result: their count, names (the labels the query gave them) and types.
 */
public class SalesforceResultSetMetaData implements ResultSetMetaData {
    /**
     * Held as passed in and indexed from 0; column() is the only place that indexes it.
     */
    private final ColumnValue[] columns;

    SalesforceResultSetMetaData(ColumnValue[] columns) {
        this.columns = columns;
    }

    /**
     * Maps a JDBC index to the array: with two columns, 1 and 2 return entries 0 and 1, while 0 or
     * 3 throw.
     */
    private ColumnValue column(int i) throws SQLException {
        if (i < 1 || i > columns.length) throw new SQLException("Column index " + i + " is out of range.");
        return columns[i - 1];
    }

    public int getColumnCount() throws SQLException { return columns.length; }
    public String getColumnName(int i) throws SQLException { return column(i).getName(); }
    /**
     * Label and name both come from getName(), so this metadata reports the same string for both.
     */
    public String getColumnLabel(int i) throws SQLException { return column(i).getName(); }
    public int getColumnType(int i) throws SQLException { return column(i).getDataType(); }
    /**
     * The name is derived from the same type code that getColumnType returns, through
     * DataTypes.getTypeName.
     */
    public String getColumnTypeName(int i) throws SQLException { return DataTypes.getTypeName(column(i).getDataType()); }
    /**
     * A missing table name comes back as an empty string rather than null.
     */
    public String getTableName(int i) throws SQLException { return column(i).getTableName() == null ? "" : column(i).getTableName(); }
    public <T> T unwrap(Class<T> iface) throws SQLException { throw new SQLException("Not a wrapper for " + iface.getName()); }
    public boolean isWrapperFor(Class<?> iface) throws SQLException { return false; }

    /**
     * Catalog, schema, class name, display size, precision, scale, nullability and every is* flag
     * throw SQLFeatureNotSupportedException.
     */
    public String getCatalogName(int i) throws SQLException { throw new SQLFeatureNotSupportedException("getCatalogName"); }
    public String getColumnClassName(int i) throws SQLException { throw new SQLFeatureNotSupportedException("getColumnClassName"); }
    public String getSchemaName(int i) throws SQLException { throw new SQLFeatureNotSupportedException("getSchemaName"); }
    public boolean isAutoIncrement(int i) throws SQLException { throw new SQLFeatureNotSupportedException("isAutoIncrement"); }
    public boolean isCaseSensitive(int i) throws SQLException { throw new SQLFeatureNotSupportedException("isCaseSensitive"); }
    public boolean isCurrency(int i) throws SQLException { throw new SQLFeatureNotSupportedException("isCurrency"); }
    public boolean isDefinitelyWritable(int i) throws SQLException { throw new SQLFeatureNotSupportedException("isDefinitelyWritable"); }
    public boolean isReadOnly(int i) throws SQLException { throw new SQLFeatureNotSupportedException("isReadOnly"); }
    public boolean isSearchable(int i) throws SQLException { throw new SQLFeatureNotSupportedException("isSearchable"); }
    public boolean isSigned(int i) throws SQLException { throw new SQLFeatureNotSupportedException("isSigned"); }
    public boolean isWritable(int i) throws SQLException { throw new SQLFeatureNotSupportedException("isWritable"); }
    public int getColumnDisplaySize(int i) throws SQLException { throw new SQLFeatureNotSupportedException("getColumnDisplaySize"); }
    public int getPrecision(int i) throws SQLException { throw new SQLFeatureNotSupportedException("getPrecision"); }
    public int getScale(int i) throws SQLException { throw new SQLFeatureNotSupportedException("getScale"); }
    public int isNullable(int i) throws SQLException { throw new SQLFeatureNotSupportedException("isNullable"); }
}
