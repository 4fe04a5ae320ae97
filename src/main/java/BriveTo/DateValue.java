package BriveTo;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.util.Date;
import java.util.TimeZone;

/** A date or date-time value read from text, written back in the form a pattern asks for (UTC). */
public class DateValue {
    private final Date value;

    private DateValue(Date value) {
        this.value = value;
    }

    /** Reads yyyy-MM-dd, yyyy-MM-dd HH:mm:ss[.f] (as UTC) or an ISO date-time with an offset. */
    public static DateValue parse(String text, boolean local, boolean lenient) throws ApiException {
        String t = text.trim();
        try {
            if (t.length() == 10) {
                return new DateValue(Date.from(LocalDate.parse(t).atStartOfDay().toInstant(ZoneOffset.UTC)));
            }
            if (t.indexOf('T') > 0 && (t.endsWith("Z") || t.matches(".*[+-]\\d\\d:?\\d\\d$"))) {
                return new DateValue(Date.from(OffsetDateTime.parse(t).toInstant()));
            }
            return new DateValue(Date.from(LocalDateTime.parse(t.replace(' ', 'T')).toInstant(ZoneOffset.UTC)));
        } catch (RuntimeException e) {
            throw new ApiException("date", "'" + text + "' is not a date or a date-time.");
        }
    }

    /** A SimpleDateFormat pattern in UTC; zzz stands for the zone as SOQL writes it (Z). */
    public String format(String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern.replace("zzz", "XXX"));
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(value);
    }
}
