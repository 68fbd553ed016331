// Runtime stand-in (stubs/): date and time keywords; parsing is strict, so a date that does not exist is refused.
package anywheresoftware.b4a.keywords;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateTime {
    public static final long TicksPerMinute = 60000L;
    private static String dateFormat = "MM/dd/yyyy";

    public static void setDateFormat(String format) {
        dateFormat = format;
    }

    public static long getNow() {
        return System.currentTimeMillis();
    }

    public static long DateParse(String date) throws ParseException {
        SimpleDateFormat f = new SimpleDateFormat(dateFormat);
        f.setLenient(false);
        java.text.ParsePosition pos = new java.text.ParsePosition(0);
        Date d = f.parse(date, pos);
        if (d == null || pos.getIndex() != date.length()) throw new ParseException("Unparseable date: " + date, pos.getErrorIndex());
        return d.getTime();
    }
}
