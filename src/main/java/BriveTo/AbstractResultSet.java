package BriveTo;

import java.sql.Types;

/**
 * A result of the engine: its columns, and a cursor over its rows that a subclass keeps. Values
 * come back as stored or converted to a java.sql.Types code.
 */
public abstract class AbstractResultSet implements QueryResult {
    protected ColumnValue[] columns;
    protected boolean closed;
    protected final TypeConverter[] converters;
    /** Keeps values out of conversion errors (HideCustomerDataInExceptions). */
    protected final boolean hideValues;
    protected final ConnectionLog warningLog;

    protected AbstractResultSet(SessionContext session, SqlWarnings warnings) {
        converters = new TypeConverter[session.columnCount];
        java.util.Arrays.fill(converters, new TypeConverter());
        hideValues = session.connection.getBooleanProperty("HideCustomerDataInExceptions", false);
        warningLog = session.connection.getLog();
    }

    public abstract int getRowCount();
    public abstract boolean previous() throws Exception;
    public abstract boolean next() throws Exception;
    public abstract boolean absolute(int index) throws Exception;
    public abstract ColumnValue[] getColumns() throws Exception;
    public abstract Object getObject(int column) throws Exception;
    public abstract Object getValue(int column, int datatype) throws Exception;
    public abstract int getCurrentRowSize();
    public abstract int getFetchSize() throws Exception;
    public abstract void setWarnings(SqlWarnings warnings);
    public abstract int getRowIndex() throws Exception;

    public void reset() throws Exception {
    }

    protected void release() {
        closed = true;
    }

    /** Character targets take any value, so a failed conversion to them is only a warning. */
    protected boolean ignoresConversionError(int dataType) {
        return dataType == Types.VARCHAR || dataType == Types.CHAR || dataType == Types.LONGVARCHAR;
    }
}
