// Stands in for the in-house framework com.mn.tiger (not served anywhere), written from the app's calls.
package com.mn.tiger.utility;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {
    public static final String DATE_TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";
    public static final String DATE_FORMAT = "yyyy-MM-dd";

    public static String date2String(long millis, String pattern) {
        return date2String(new Date(millis), pattern);
    }

    /** A null date gives "". */
    public static String date2String(Date date, String pattern) {
        return date == null ? "" : new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    /** Null when the text does not fit the pattern. */
    public static Date string2Date(String text, String pattern) {
        try {
            return text == null ? null : new SimpleDateFormat(pattern, Locale.getDefault()).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    /** Negative when date1 is before date2, 0 when equal, positive when after (or unparsable). */
    public static int compareDate1(String date1, String pattern1, String date2, String pattern2) {
        Date d1 = string2Date(date1, pattern1);
        Date d2 = string2Date(date2, pattern2);
        if (d1 == null || d2 == null) {
            return 1;
        }
        return d1.compareTo(d2);
    }
}
