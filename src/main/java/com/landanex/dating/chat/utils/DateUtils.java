/*
 * Formats, parses and compares dates, with "now" measured on a server-adjusted clock. A
 * millisecond offset between server and device time is kept in a static field and in SharedPrefs:
 * saveServerTimeOffset computes and stores it, loadServerTimeOffset restores it, and
 * currentServerTimeMillis adds it to the device clock. The today and yesterday checks and the
 * calendar factories are built on that clock. Most patterns use Locale.UK, so digits and month
 * names do not follow the device locale.
 */
package com.landanex.dating.chat.utils;

import android.content.Context;
import android.text.TextUtils;

import com.landanex.dating.chat.R;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtils {

    /**
     * This is added to System.currentTimeMillis(). It stays zero until loadServerTimeOffset or
     * saveServerTimeOffset runs.
     */
    private static long serverTimeOffset; // ms

    public static void loadServerTimeOffset(Context context) {
        serverTimeOffset = SharedPrefs.getLong2(context, "SERVER_TIME_DIFFERENCE", 0L);
    }

    public static long currentServerTimeMillis() {
        return System.currentTimeMillis() + serverTimeOffset;
    }

    /**
     * format as 12/11/2016 (as date picker in US)
     */
    public static String formatDateAuto(Date date) {
        // AppUtils.isUsLocale picks month-first order, otherwise day-first, so 5 March 2016
        // becomes 03/05/2016 or 05/03/2016.
        SimpleDateFormat sdf = AppUtils.isUsLocale() ? createDateFormat("MM/dd/yyyy") : createDateFormat("dd/MM/yyyy");
        return sdf.format(date);
    }

    public static String currentUtcTimestamp() {
        Date date = new Date();
        SimpleDateFormat sdf = DateUtils.createDateFormat("yyyy-MM-dd HH:mm:ss");
        // Formatting in UTC keeps the string the same whatever the device time zone is.
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        return sdf.format(date);
    }

    public static String formatDate(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.UK);
        return sdf.format(date);
    }

    public static SimpleDateFormat createDateFormat(String pattern) {
        return new SimpleDateFormat(pattern, Locale.UK);
    }

    /**
     * Returns the whole seconds elapsed from a millisecond timestamp to server-adjusted now.
     * Integer division truncates, so 2,999 ms gives 2, and a future timestamp gives a negative
     * result.
     */
    public static long secondsSince(long timestamp) {
        return (currentServerTimeMillis() - timestamp) / 1000;
    }

    public static Date currentServerDate() {
        return new Date(currentServerTimeMillis());
    }

    /**
     * A serverUtcTimeMillis of 0 stores and applies an offset of 0. Otherwise the offset is server
     * minus device time: server 1,000,500 and device 1,000,000 give +500 ms, which
     * currentServerTimeMillis later adds. The value is written to SharedPrefs and to the static
     * field, then returned.
     */
    public static long saveServerTimeOffset(Context context, long serverUtcTimeMillis) {
        long localTimeMs = System.currentTimeMillis();
        long timeDiff = 0;

        if (serverUtcTimeMillis != 0) {
            timeDiff = serverUtcTimeMillis - localTimeMs;
        }

        SharedPrefs.put(context, "SERVER_TIME_DIFFERENCE", timeDiff);

        serverTimeOffset = timeDiff;

        return timeDiff;
    }

    /**
     * Compares the date's calendar day, in the device time zone, with server-adjusted today and
     * yesterday. Today shows a time (h:mm a for US, else HH:mm), yesterday shows the label, and
     * any other day uses formatDateAuto.
     */
    public static String formatRelativeDate(Date date, String yesterdayLabel) {
        Calendar now = toCalendar(date);

        boolean isToday = isSameCalendarDay(todayCalendar(), now);
        boolean isYesterday = isSameCalendarDay(yesterdayCalendar(), now);

        if (isToday) {
            SimpleDateFormat sdf = AppUtils.isUsLocale() ? createDateFormat("h:mm a") : createDateFormat("HH:mm");
            return sdf.format(date);
        } else if (isYesterday) {
            return yesterdayLabel;
        } else {
            return formatDateAuto(date);
        }
    }

    /**
     * Reads month-first input such as 12/11/2016 and returns 2016-12-11. Returns an empty string
     * if parsing fails.
     */
    public static String convertDateString(String date) {
        DateFormat iWantDateFormat = createDateFormat("MM/dd/yyyy");
        String res = "";
        try {
            Date date_ = iWantDateFormat.parse(date);
            res = formatIsoDate(date_);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return res;
    }

    public static String formatIsoDate(Date date) {
        String DATE_FORMAT_NOW = "yyyy-MM-dd";
        // This one uses the default locale, not the Locale.UK that createDateFormat applies.
        SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT_NOW);
        return sdf.format(date);
    }

    public static String formatTimestamp(long timestamp) {
        SimpleDateFormat sdf = DateUtils.createDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdf.format(new Date(timestamp));
    }

    public static String formatTimestampWithPattern(long timestamp, String formatPattern) {
        SimpleDateFormat sdf = DateUtils.createDateFormat(formatPattern);
        return sdf.format(new Date(timestamp));
    }

    public static Calendar todayCalendar() {
        return toCalendar(currentServerDate());
    }

    /**
     * Calendar.add rolls the month and year back as needed, so on 1 March this gives the last day
     * of February.
     */
    private static Calendar yesterdayCalendar() {
        Calendar yesterday = todayCalendar();
        yesterday.add(Calendar.DATE, -1);
        return yesterday;
    }

    /**
     * Counts completed years from date1 to date2. For 15 June 1990 to 10 June 2020, diff starts at
     * 30; the months are equal and 15 > 10, so the result is 29. The result is negative when date1
     * is later.
     */
    public static int yearsBetween(Date date1, Date date2) {
        Calendar d1 = toCalendar(date1);
        Calendar d2 = toCalendar(date2);

        int diff = d2.get(Calendar.YEAR) - d1.get(Calendar.YEAR);
        if (d1.get(Calendar.MONTH) > d2.get(Calendar.MONTH) ||
                (d1.get(Calendar.MONTH) == d2.get(Calendar.MONTH) &&
                        d1.get(Calendar.DATE) > d2.get(Calendar.DATE))) {
            diff--;
        }

        return diff;
    }

    public static boolean isBefore(Date date1, Date date2) {
        return date1.before(date2);
    }

    /**
     * Returns null for null or empty input, and also when the text cannot be parsed as yyyy-MM-dd.
     */
    public static Date parseFacebookDate(String dateStr) {
        if (TextUtils.isEmpty(dateStr)) {
            return null;
        } else {
            Date date = null;
            SimpleDateFormat sdf = createDateFormat("yyyy-MM-dd");
            try {
                date = sdf.parse(dateStr);
            } catch (ParseException e) {
                d.s.a.f_2.b("getFacebookFormattedDate ParseException");
            }
            return date;
        }
    }

    /**
     * The text is read as UTC, so the returned Date is the absolute instant. Returns null if
     * parsing fails.
     */
    public static Date parseServerTime(String serverTime, String srcFormat) {
        SimpleDateFormat sdf = createDateFormat(srcFormat);
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));

        Date convertedDate = null;
        try {
            convertedDate = sdf.parse(serverTime);
        } catch (ParseException e) {
            d.s.a.f_2.b("convertServerTimeToLocalTime can't parse : " + serverTime);
        }

        return convertedDate;
    }

    public static String formatDateTime(Date date) {
        SimpleDateFormat sdf = DateUtils.createDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdf.format(date);
    }

    public static boolean isSameDate(Date d1, Date d2) {
        Calendar c1 = toCalendar(d1);
        Calendar c2 = toCalendar(d2);

        return isSameCalendarDay(c1, c2);
    }

    /**
     * Uses the same day rules as formatRelativeDate, but shows a localized label for today instead
     * of a time.
     */
    public static String formatRelativeDateWithToday(Context c, Date date) {
        String msgTextToday = c.getString(R.string.ls_message_text_today);

        return formatDateRelative(date, msgTextToday, c.getString(R.string.ls_message_text_yesterday));
    }

    public static String formatRelativeDateLocalized(Context c, Date date) {
        String msgTextYesterday = c.getString(R.string.ls_message_text_yesterday);

        return formatRelativeDate(date, msgTextYesterday);
    }

    public static String formatDateRelative(Date date, String todayLabel, String yesterdayLabel) {

        Calendar now = toCalendar(date);

        boolean isToday = isSameCalendarDay(todayCalendar(), now);
        boolean isYesterday = isSameCalendarDay(yesterdayCalendar(), now);

        if (isToday) {
            return todayLabel;
        } else if (isYesterday) {
            return yesterdayLabel;
        } else {
            return formatDateAuto(date);
        }
    }

    public static String formatDateWithPattern(Date date, String formatPattern) {
        SimpleDateFormat sdf = DateUtils.createDateFormat(formatPattern);
        return sdf.format(date);
    }

    /**
     * Compares year, month and day of month, each in its Calendar's own time zone; the time of day
     * is ignored.
     */
    public static boolean isSameCalendarDay(Calendar c1, Calendar c2) {
        return c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR) &&
                c1.get(Calendar.MONTH) == c2.get(Calendar.MONTH) &&
                c1.get(Calendar.DATE) == c2.get(Calendar.DATE);
    }

    private static Calendar toCalendar(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar;
    }

    /**
     * Moves server-adjusted today by whole days and keeps the current time of day; negative values
     * go back.
     */
    public static Calendar calendarDaysFromToday(int daysFromToday) {
        Calendar today = todayCalendar();
        if (daysFromToday == 0) {
            return today;
        }

        today.add(Calendar.DATE, daysFromToday);

        return today;
    }

    /**
     * Subtracts whole years from server-adjusted today. On 29 February, subtracting one year gives
     * 28 February.
     */
    public static Calendar calendarYearsAgo(int yearFromToday) {
        Calendar today = toCalendar(currentServerDate());
        today.add(Calendar.YEAR, -yearFromToday);

        return today;
    }

}
