/*
 * Maps a value's text to the Java object for a java.sql.Types code; codes it does not list come
 * back as the original string.
 */
package BriveTo;

import java.math.BigDecimal;
import java.sql.Date;
import java.sql.Time;
import java.sql.Timestamp;
import java.sql.Types;
import java.time.OffsetDateTime;

/** Turns the text of a value into the Java value of a java.sql.Types code. */
public class TypeConverter {

    /** How values are written as text; every value is written one way, so there is nothing to choose. */
    public Object getOptions() {
        return null;
    }

    public Object convert(String text, int dataType, int length) throws Exception {
        switch (dataType) {
            case Types.BIT:
            case Types.BOOLEAN:
                // Only true in any case, or 1, gives true; anything else, such as yes, gives
                // false.
                return text.equalsIgnoreCase("true") || text.equals("1");
            case Types.TINYINT:
            case Types.SMALLINT:
            case Types.INTEGER:
                // Going through BigDecimal accepts 5.0 as 5, but 5.5 or a value beyond int range
                // throws ArithmeticException.
                return new BigDecimal(text).intValueExact();
            case Types.BIGINT:
                return new BigDecimal(text).longValueExact();
            case Types.REAL:
            case Types.FLOAT:
            case Types.DOUBLE:
                return Double.valueOf(text);
            case Types.NUMERIC:
            case Types.DECIMAL:
                return new BigDecimal(text);
            case Types.DATE:
                return Date.valueOf(text.length() > 10 ? text.substring(0, 10) : text);
            case Types.TIME:
                return Time.valueOf(text.length() > 8 ? text.substring(0, 8) : text);
            case Types.TIMESTAMP:
                // Ten characters or fewer are a bare date and get midnight added. Text with a T is
                // ISO form, read as UTC when it has neither Z nor a trailing offset. Anything else
                // must be in the JDBC timestamp form.
                return text.length() <= 10 ? Timestamp.valueOf(text + " 00:00:00")
                        : text.indexOf('T') > 0 ? Timestamp.from(OffsetDateTime.parse(text.endsWith("Z") || text.matches(".*[+-]\\d\\d:?\\d\\d$") ? text : text + "Z").toInstant())
                        : Timestamp.valueOf(text);
            default:
                return text;
        }
    }
}
