/*
 * Formats timestamps for display and compares calendar dates. It picks a display pattern by how
 * close a date is to today, renders long dates (converted to Zawgyi when the app language is
 * my_ZG), checks whether an end time is past a step of whole days, and checks whether two instants
 * fall in the same Monday-based week. Calendar fields come from Calendar.getInstance() in the
 * default zone, while formatDateByRange also sets each formatter's zone from getCurrentTimeZone().
 */
package app.helper;

import android.content.Context;

import com.google.myanmartools.TransliterateU2Z;
import com.google.myanmartools.Transliterate;
import app.locale.LocaleMatcher;
import com.vivo.website.core.ui.base.BaseApplication;
import com.vivo.website.core.utils.LogUtils;
import com.vivo.website.core.utils.StringUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtils {
    private static final String TAG = "DateUtils";
    private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd");
    private static final SimpleDateFormat TIME_FORMAT = new SimpleDateFormat("HH:mm");
    /**
     * Fallback zone ID, returned when the default zone reports an empty ID or reading it throws.
     */
    private static final String DEFAULT_TIMEZONE = "GMT+5:30";
    public static SimpleDateFormat dateFormat = null;

    public static String getCurrentTimeZone() {
        try {
            String timezoneID = TimeZone.getDefault().getID();
            if (StringUtils.isEmptyText(timezoneID)) {
                return DEFAULT_TIMEZONE;
            }
            return timezoneID;
        } catch (Error | Exception e) {
            // Because Error is caught as well as Exception, even a failing zone lookup returns the
            // fallback instead of crashing.
            LogUtils.infoWithThrowable(TAG, "getCurrentTimeZone error", e);
            return DEFAULT_TIMEZONE;
        }
    }

    /**
     * Compares the target's day, month and year with now and uses one of three caller-supplied
     * patterns: strYearMonthDay for today, strTime for another day in the current year,
     * strComplete otherwise. Example: if today is 5 June, a time on 5 June this year uses
     * strYearMonthDay, 1 March this year uses strTime, and 5 June last year uses strComplete.
     */
    public static String formatDateByRange(long timeInMillis, String strYearMonthDay, String strTime, String strComplete) {
        Calendar calendar = Calendar.getInstance();
        int currentYear = calendar.get(Calendar.YEAR);
        int currentMonth = calendar.get(Calendar.MONTH);
        int currentDay = calendar.get(Calendar.DAY_OF_MONTH);

        Date date = new Date(timeInMillis);
        Calendar settingCalendar = Calendar.getInstance();
        settingCalendar.setTime(date);
        int settingYear = settingCalendar.get(Calendar.YEAR);
        int settingMonth = settingCalendar.get(Calendar.MONTH);
        int settingDay = settingCalendar.get(Calendar.DAY_OF_MONTH);
        // A matching day and month is not enough on its own: the same calendar date in another
        // year goes to strComplete in the inner branch.
        if (currentDay == settingDay && settingMonth == currentMonth) {
            if (settingYear == currentYear) {
                LogUtils.info(TAG, "getDataFormatWithPattern same day");
                // Each branch builds its own formatter with the default locale and the zone from
                // getCurrentTimeZone().
                SimpleDateFormat format = new SimpleDateFormat(strYearMonthDay, Locale.getDefault());
                format.setTimeZone(TimeZone.getTimeZone(getCurrentTimeZone()));
                return format.format(date);
            } else {
                LogUtils.info(TAG, "getDataFormatWithPattern different year");
                SimpleDateFormat format = new SimpleDateFormat(strComplete, Locale.getDefault());
                format.setTimeZone(TimeZone.getTimeZone(getCurrentTimeZone()));
                return format.format(date);
            }
        } else if (settingYear == currentYear) {
            LogUtils.info(TAG, "getDataFormatWithPattern same year");
            SimpleDateFormat format = new SimpleDateFormat(strTime, Locale.getDefault());
            format.setTimeZone(TimeZone.getTimeZone(getCurrentTimeZone()));
            return format.format(date);
        } else {
            LogUtils.info(TAG, "getDataFormatWithPattern different year");
            SimpleDateFormat format = new SimpleDateFormat(strComplete, Locale.getDefault());
            format.setTimeZone(TimeZone.getTimeZone(getCurrentTimeZone()));
            return format.format(date);
        }
    }

    /**
     * Formats the value as an absolute epoch millisecond time, not as a difference, using the
     * system long-date format for the context, and then passes it through toZawgyi.
     */
    private static String getLongDate(Context context, long dueTimeDiff) {
        String strDate;
        DateFormat longDateFormat = android.text.format.DateFormat.getLongDateFormat(context);

        Calendar c = Calendar.getInstance();
        c.setTime(new Date(dueTimeDiff));
        strDate = longDateFormat.format(c.getTime());
        strDate = toZawgyi(strDate);

        return strDate;
    }

    public static String getDueTimeText(Context context, long dueTimeDiff) {
        // Epoch 0 rendered the same way is the reference. Any due value that renders to the same
        // long date as 0, including 0 itself, yields the placeholder text.
        String defaultTime = getLongDate(context, 0L);
        String dueTimeData = getLongDate(context, dueTimeDiff);

        LogUtils.info(TAG, "defaultTime=" + defaultTime + "; dueTimeData=" + dueTimeData + "; dueTime=" + dueTimeDiff);
        if (defaultTime.equals(dueTimeData)) {
            return "XX XX XXXX";
        }

        return dueTimeData;
    }

    /**
     * Converts only when LocaleMatcher reports my_ZG for the application; otherwise the text comes
     * back unchanged. A converter is built on every call, even when it is not used.
     */
    public static String toZawgyi(String unicodeText) {
        Transliterate converter = new TransliterateU2Z("Unicode to Zawgyi");
        if ("my_ZG".equals(LocaleMatcher.getMatchLanguage(BaseApplication.getInstance()))) {
            unicodeText = converter.convert(unicodeText);
        }
        return unicodeText;
    }


    /**
     * A start or end of zero or below returns true. Otherwise the start is cut to local midnight
     * and moved forward by days, and the result is true only if the end is strictly later.
     * Example: start at 15:30 on day 10 with days 3 gives midnight of day 13; an end at exactly
     * that midnight gives false, and one millisecond later gives true.
     */
    public static boolean isExceedStepDays(long startTime, long endTime, int days) {
        if (startTime <= 0 || endTime <= 0) {
            LogUtils.info(TAG, "isExceedStepDays exception date");
            return true;
        }

        LogUtils.info(TAG, "isExceedStepDays startDate=" + startTime + "; endDate=" + endTime + "; step=" + days);

        Calendar calendarStart = Calendar.getInstance();
        calendarStart.setTime(new Date(startTime));
        // Clearing the time fields makes the step count whole calendar days from the start date,
        // whatever the start's time of day.
        calendarStart.set(Calendar.HOUR_OF_DAY, 0);
        calendarStart.set(Calendar.MINUTE, 0);
        calendarStart.set(Calendar.SECOND, 0);
        calendarStart.set(Calendar.MILLISECOND, 0);
        calendarStart.add(Calendar.DAY_OF_MONTH, days);

        Calendar calendarEnd = Calendar.getInstance();
        calendarEnd.setTime(new Date(endTime));
        return calendarEnd.after(calendarStart);
    }

    /**
     * A zero timestamp counts as never recorded and always reports a different week.
     */
    public static boolean isSameWeek(long lastSpTime) {
        if (lastSpTime == 0) {
            LogUtils.info(TAG, "isSameWeek default time");
            return false;
        }

        Calendar calendar = Calendar.getInstance();
        // Moves back to the Monday that starts the week, so Sunday groups with the Monday before.
        // That Monday's year and day of year identify the week.
        calendar.add(Calendar.DAY_OF_MONTH, -((calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7));
        int currentYear = calendar.get(Calendar.YEAR);
        int currentWeek = calendar.get(Calendar.DAY_OF_YEAR);

        Date date = new Date(lastSpTime);
        Calendar lastSpCalendar = Calendar.getInstance();
        lastSpCalendar.setTime(date);
        // Same shift as above: Sunday (DAY_OF_WEEK 1) moves back (1 + 5) % 7 = 6 days, Monday (2)
        // moves back 0, and Saturday (7) moves back 5.
        lastSpCalendar.add(Calendar.DAY_OF_MONTH, -((lastSpCalendar.get(Calendar.DAY_OF_WEEK) + 5) % 7));
        int lastYear = lastSpCalendar.get(Calendar.YEAR);
        int lastWeek = lastSpCalendar.get(Calendar.DAY_OF_YEAR);

        LogUtils.info(TAG, "isSameWeek, currentWeek=" + currentWeek + "; lastSpWeek=" + lastWeek);
        // The year is read after the shift, so a week that starts in late December compares equal
        // for dates on both sides of the new year.
        return lastYear == currentYear && lastWeek == currentWeek;
    }
}
