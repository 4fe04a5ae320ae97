/*
 * Serves rows held in memory as a result set. A vector of row vectors is walked by a cursor index
 * that starts before the first row. Each value read is returned as stored, or converted to a
 * requested SQL type by the converter for its column. The empty-results constructor leaves rows
 * null, so navigation and reads report nothing.
 */
package BriveTo;

import java.sql.Types;
import java.util.Vector;

/** ResultSet implementation for cached values. */
class CachedResultSet extends AbstractResultSet {

	private Vector<Vector> rows;

	/**
	 * -1 means before the first row, so the first next() lands on row 0.
	 */
	private int rowIndex = -1;
	private int fetchSize = -1;

	/** Constructor for cached results. */
	public CachedResultSet(SessionContext session, ColumnValue[] columns, Vector<Vector> rows) {
		super(session, null);
		this.columns = columns;
		this.rows = rows;
	}

	/** Constructor for empty results. */
	public CachedResultSet(SessionContext session, int fetchSize) {
		super(session, null);
		this.columns = new ColumnValue[0];
		this.fetchSize = fetchSize;
	}

	/** Close resultset. */
	public void close() throws Exception {
		this.release();
	}

	/** {@inheritDoc} */
	@Override
	public int getRowCount() {
		if (this.rows == null)
			return 0;
		return this.rows.size();
	}

	/** {@inheritDoc} */
	@Override
	public boolean previous() throws Exception {
		// At index 0 this returns false instead of stepping back to -1, so once moved the cursor
		// stays on a row.
		if (this.rowIndex <= 0)
			return false;
		this.rowIndex--;
		return true;
	}

	/** {@inheritDoc} */
	@Override
	public boolean next() throws Exception {
		if (this.rows == null)
			return false;
		// With three rows, next() stops at index 2 and returns false there, leaving the cursor on
		// the last row.
		if (this.rowIndex == this.rows.size() - 1)
			return false;
		this.rowIndex++;
		return true;
	}

	/** {@inheritDoc} */
	@Override
	public boolean absolute(int index) throws Exception {
		// Moves the cursor to the row at the 0-based index; an index outside the rows leaves it
		// where it was.
		if (index < 0 || index >= this.getRowCount())
			return false;
		this.rowIndex = index;
		return true;
	}

	/** {@inheritDoc} */
	@Override
	public void reset() throws Exception {
		if (this.closed) {
			// No activity once closed.
		} else {

			this.rowIndex = -1;
			// Dropping the rows makes getRowCount return 0 and next() return false until new rows
			// are set.
			this.rows = null;
			super.reset();
		}
	}

	/** {@inheritDoc} */
	@Override
	public ColumnValue[] getColumns() throws Exception {
		return this.columns;
	}

	/** {@inheritDoc} */
	@Override
	public Object getObject(int column) throws Exception {
		// -99 asks convertValue for the stored object with no conversion.
		return this.convertValue(column, -99, -1);
	}

	/** {@inheritDoc} */
	@Override
	public Object getValue(int column, int datatype) throws Exception {
		return this.convertValue(column, datatype, -1);
	}

	/** {@inheritDoc} */
	@Override
	public int getCurrentRowSize() {
		if (this.rows == null)
			return 0;
		// Expects the cursor to be on a row; at -1 the vector lookup fails.
		return this.rows.get(rowIndex).size();
	}

	/** {@inheritDoc} */
	@Override
	public int getFetchSize() throws Exception {
		return this.fetchSize;
	}

	/** {@inheritDoc} */
	@Override
	public void setWarnings(SqlWarnings warnings) {

	}

	/** {@inheritDoc} */
	@Override
	public int getRowIndex() throws Exception {
		return this.rowIndex;
	}

	/** Accessor to configure fetch size. */
	public void setFetchSize(int pageSize) {
		this.fetchSize = pageSize;
	}

	/** Convert a stored value to the target datatype; -99 returns it unchanged. */
	private Object convertValue(int column, int toDatatype, int toLength) throws Exception {

		Object value = null;
		if (this.rows == null)
			return value;

		value = this.rows.get(rowIndex).get(column);
		if (value == null) {
			return value;
		}

		ColumnValue columnValue = this.columns[column];

		// Return value unchanged when no conversion is needed.
		if ((toDatatype == -99) || (toDatatype == this.columns[column].getDataType())) {
			return value;
		}
		// getObject and getValue always pass -1 as the length, so numeric targets take the
		// column's declared length.
		switch (toDatatype) {
		case Types.NUMERIC:
		case Types.DECIMAL:
		case Types.FLOAT:
		case Types.DOUBLE:
			if (toLength == -1)
				toLength = columnValue.getLength();
			break;
		}

		try {
			// The converter works from the value's string form, whatever its stored type.
			return this.converters[column].convert(String.valueOf(value), toDatatype, toLength);
		} catch (Exception ex) {
			String strval = String.valueOf(value);

			StringBuilder errbuf = new StringBuilder();

			// When hideValues is set, the raw value stays out of the message, and the cause is
			// dropped from the thrown exception.
			if (this.hideValues) {
				errbuf.append("Error obtaining value for column '" + columnValue.getName() + "'. ");
			} else {
				errbuf.append("Error obtaining value '" + strval + "' for column '" + columnValue.getName() + "'. ");
			}
			errbuf.append("Failed to convert  to datatype: '" + DataTypes.getTypeName(toDatatype)
					+ "'. The original datatype of the column is: '" + DataTypes.getTypeName(columnValue.getDataType()) + "'.");

			if (!hideValues) {
				errbuf.append(" Original Exception: " + PlatformUtils.exceptionToString(ex));
			}

			// For these target types, a failed conversion is logged as a warning and yields null
			// instead of throwing.
			if (ignoresConversionError(toDatatype)) {
				if (this.warningLog != null) {
					this.warningLog.log(0, "", errbuf.toString());
				}
				return null;
			}

			if(this.hideValues)
				throw new ApiException("ValueResultSet", errbuf.toString());
			throw new ApiException("ValueResultSet", errbuf.toString(), ex);

		}
	}
}
