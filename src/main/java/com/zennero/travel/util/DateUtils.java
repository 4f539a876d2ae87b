/*
 * Formats, parses and compares dates for display and trip logic. Most output goes through
 * newFormatter, which picks a Chinese or English locale from LanguageUtils.isChinese(), so month
 * and weekday names follow the app language while patterns stay fixed. Parsing goes through
 * parseDate, which returns null on empty or unreadable text. Most wrappers turn that null into an
 * empty string, null or false rather than throwing. Day-level comparisons either zero the clock
 * fields or use a year*372 + month*31 + day key, and all calendar math uses the device's default
 * time zone.
 */
package com.zennero.travel.util;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.zennero.base.BaseApp;
import com.zennero.base.util.LogUtil;
import com.zennero.travel.App;
import com.zennero.travel.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtils {

    /**
     * Eight digits with no separators, e.g. 5 Sep 2016 gives "20160905"; a null calendar gives "".
     */
    public static String formatCompactDate(Calendar c) {
        return formatCalendar(c, "yyyyMMdd");
    }

    /**
     * A null date yields "" rather than null, so callers can put the result straight into text.
     */
    public static String formatDate(Date date, String pattern) {
        if (date == null)
            return "";
        return newFormatter(pattern).format(date.getTime());
    }

    /**
     * 日期后缀，如
     * September <b>5th</b>, 2016
     */
    public static String formatDateWithOrdinal(Date date, String pattern, boolean needOrdinal) {
        if (date == null)
            return "";
        // The pattern is applied in the current app language, so "MMMM d" gives "September 5" in
        // English.
        SimpleDateFormat formatter = newFormatter(pattern);
        String dateStr = formatter.format(date.getTime());
        // The suffix only applies in English, and it is appended to the end of the whole formatted
        // text, so it reads correctly only when the pattern ends with the day.
        if (!LanguageUtils.isChinese() && needOrdinal) {
            Calendar c = Calendar.getInstance();
            c.setTime(date);
            int day = c.get(Calendar.DAY_OF_MONTH);
            String ordinalSuffix;
            // The ones digit picks the suffix, with 11, 12 and 13 as teens: 1 gives "st", 22 gives
            // "nd", 12 gives "th" and 23 gives "rd".
            switch (day % 10) {
                case 1:
                    ordinalSuffix = day == 11 ? "th" : "st";
                    break;
                case 2:
                    ordinalSuffix = day == 12 ? "th" : "nd";
                    break;
                case 3:
                    ordinalSuffix = day == 13 ? "th" : "rd";
                    break;
                default:
                    ordinalSuffix = "th";
            }
            dateStr += ordinalSuffix;
        }
        LogUtil.error("format", pattern + "," + dateStr);
        return dateStr;
    }

    public static String formatCalendar(Calendar c, String pattern) {
        if (c == null)
            return "";
        return newFormatter(pattern).format(c.getTime());
    }

    /**
     * Blank or unreadable input both yield "", never null.
     */
    public static String convertDateFormat(String dateString, String fromFormat, String toFormat) {
        if (StringUtils.isBlank(dateString))
            return "";
        Date date = parseDate(dateString, fromFormat);
        if (date != null)
            return newFormatter(toFormat).format(date.getTime());
        return "";
    }

    public static String toCompactDate(String dateString) {
        return convertDateFormat(dateString, "yyyy-MM-dd HH:mm", "yyyyMMdd");
    }

    /**
     * Each string is parsed with the same format. An unreadable string becomes null, and
     * Calendar.setTime then throws a NullPointerException in dayDifferenceIgnoringTime.
     */
    public static Integer dayDifferenceOfStrings(String d1, String d2, String dateFormat) {
        Date date1 = parseDate(d1, dateFormat);
        Date date2 = parseDate(d2, dateFormat);
        return dayDifference(date1, date2);
    }

    public static Integer dayDifference(Date d1, Date d2) {
        return dayDifferenceIgnoringTime(d1, d2);
    }

    public static Integer dayDifferenceByPattern(String from, String to) {
        return dayDifferenceOfStrings(from, to, "yyyy-MM-dd");
    }

    public static String formatShortDate(Date date) {
        return formatDate(date, (LanguageUtils.isChinese() ? "MM-dd" : "MMM dd"));
    }

    public static String formatChineseShortDate(Date date) {
        return formatDate(date, (LanguageUtils.isChinese() ? "MM月dd日" : "MMM dd"));
    }

    public static String formatLongDate(Date date) {
        return formatDate(date, (LanguageUtils.isChinese() ? "yyyy-MM-dd" : "dd MMM, yyyy"));
    }

    public static String formatIsoDate(Date date) {
        return formatDate(date, "yyyy-MM-dd");
    }

    public static String formatDateTime(Date date) {
        return formatDate(date, (LanguageUtils.isChinese() ? "yyyy-MM-dd HH:mm" : "MMM dd, yyyy HH:mm"));
    }


    /**
     * Creates a new formatter on each call, so no instance is shared between callers. Only the
     * locale is taken from the medium date-time instance, because applyPattern replaces its layout
     * completely.
     */
    @NonNull
    private static SimpleDateFormat newFormatter(String pattern) {
        SimpleDateFormat formatter = (SimpleDateFormat) SimpleDateFormat.getDateTimeInstance(SimpleDateFormat.MEDIUM, SimpleDateFormat.MEDIUM, LanguageUtils.isChinese() ? new Locale("zh") : new Locale("en"));
        formatter.applyPattern(pattern);
        return formatter;
    }

    /**
     * Extracts the time from an ISO datetime string
     *
     * @param dateTime In the format of yyyy-MM-dd HH:mm
     * @return time string in the format HH:mm
     */
    public static String extractTime(String dateTime) {
        // Reads characters 11 to 15, the HH:mm part: "2016-09-05 14:30" gives "14:30". Input
        // shorter than 16 characters throws StringIndexOutOfBoundsException.
        return dateTime.substring(11, 16);
    }

    public static String formatTimeOfDay(Long dateTimeInMillis) {
        // Formats to the full date-time first and then cuts out HH:mm, the same slice that
        // extractTime takes.
        return formatDate(new Date(dateTimeInMillis), "yyyy-MM-dd HH:mm").substring(11, 16);
    }

    public static String formatDateTimeCompact(Long dateTimeInMillis) {
        return formatDate(new Date(dateTimeInMillis), "yyyyMMdd HH:mm");
    }

    public static String formatDayMonthYear(Date date) {
        // Unlike formatDate, a null date is not checked here, and the formatter throws.
        return newFormatter("dd MMM, yyyy").format(date);
    }

    /**
     * Empty text and unparseable text both give null, and a parse failure is logged.
     * DateFormat.parse reads from the start of the string, so trailing characters after a valid
     * date are ignored.
     */
    public static Date parseDate(String dateString, String format) {
        SimpleDateFormat formatter = newFormatter(format);
        try {
            if (StringUtils.isEmpty(dateString))
                return null;
            return formatter.parse(dateString);
        } catch (ParseException e) {
            LogUtil.error("DateUtils", e.getMessage());
            return null;
        }
    }

    public static Calendar parseCalendar(String dateString, String format) {
        Calendar c = Calendar.getInstance();
        c.clear();
        // Returns null rather than a cleared calendar when parsing fails, so callers must
        // null-check.
        Date date = parseDate(dateString, format);
        if (date == null)
            return null;
        c.setTime(date);
        return c;
    }

    public static Calendar toCalendar(Date date, String format) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.setTime(date);
        return c;
    }

    public static boolean isOrderedBefore(String dateString, String afterDateString, String dateFormat) {
        Date date1 = parseDate(dateString, dateFormat);
        Date date2 = parseDate(afterDateString, dateFormat);
        // Inclusive: equal instants count as ordered. If either string fails to parse, the result
        // is false.
        if (date1 != null && date2 != null)
            return (date1.getTime() <= date2.getTime());
        return false;
    }

    public static boolean isBeforeOrEqualMinute(String dateString, String afterDateString) {
        return isOrderedBefore(dateString, afterDateString, "yyyy-MM-dd HH:mm");
    }

    public static boolean isAfterOrEqualMinute(String dateString, String beforeDateString) {
        return isAfterOrEqual(dateString, beforeDateString, "yyyy-MM-dd HH:mm");
    }

    public static boolean isAfterOrEqual(String date1, String date2, String dateFormat) {
        Date d2 = parseDate(date2, dateFormat);
        Date d1 = parseDate(date1, dateFormat);
        // Inclusive, the mirror of isOrderedBefore. Unreadable input on either side gives false.
        if (d1 != null && d2 != null)
            return (d1.getTime() >= d2.getTime());
        return false;
    }

    public static boolean isSameDay(Calendar calendar, Calendar calendar2) {
        if (calendar != null && calendar2 != null) {
            // Compares calendar fields rather than instants, so each calendar's own time zone
            // decides which day it falls on.
            return calendar.get(Calendar.YEAR) == calendar2.get(Calendar.YEAR) &&
                    calendar.get(Calendar.MONTH) == calendar2.get(Calendar.MONTH) &&
                    calendar.get(Calendar.DAY_OF_MONTH) == calendar2.get(Calendar.DAY_OF_MONTH);
        }
        return false;
    }


    /**
     * 将2:00 这样的格式转换为120分钟
     */
    public static long parseDurationMinutes(String timeString) {
        // A bare "0" is rewritten so it takes the two-part path and yields 0 minutes.
        if (timeString.equals("0"))
            timeString = "00:00";
        String[] parts = timeString.split(":");
        if (parts.length == 2) {
            // Prefixing "0" lets an empty side parse as zero, so ":30" gives 30 and "2:05" gives
            // 2*60 + 5 = 125. A non-numeric part throws here, because only the single-value branch
            // below catches.
            String hourString = "0" + parts[0];
            String minString = "0" + parts[1];
            return Integer.parseInt(hourString) * 60 + Integer.parseInt(minString);
        } else {
            try {
                // Text without exactly one colon is read as plain minutes, made positive: "90"
                // gives 90 and "-90" gives 90. Anything unparseable, such as "1:2:3", gives 0.
                return Math.abs(Integer.parseInt(timeString));
            } catch (Exception e) {
                LogUtil.error("error", e.getMessage());
                return 0;
            }

        }

    }

    public static String formatMinutesAsClock(int minutes) {
        // Hours are not wrapped at 24: 125 gives "02:05", and 1500 gives "25:00".
        int hours = minutes / 60;
        int mins = minutes % 60;
        return (hours < 10 ? "0" + hours : hours) + ":" + (mins < 10 ? "0" + mins : mins);
    }

    public static String formatDurationText(String duration) {
        long totalMinutes = parseDurationMinutes(duration);
        long hours = totalMinutes / 60;
        long minutes = totalMinutes % 60;
        // Zero hours show minutes only and zero minutes show hours only: 125 gives "2h5m", 120
        // gives "2h", 45 gives "45m", and 0 gives "0m".
        return hours == 0 ? minutes + "m" : minutes == 0 ? hours + "h" : hours + "h" + minutes + "m";
    }

    public static String formatTotalDuration(List<String> durationStrings) {
        long totalMinutes = 0L;
        // Sums minutes before splitting into hours: "1:30" plus "0:45" is 135 minutes, which
        // formats as "2h15m". An empty list gives "0m".
        for (String duration : durationStrings)
            totalMinutes += DateUtils.parseDurationMinutes(duration);
        long totalHours = totalMinutes / 60;
        long minutes = totalMinutes % 60;
        return totalHours == 0 ? minutes + "m" : minutes == 0 ? totalHours + "h" : totalHours + "h" + minutes + "m";
    }

    public static String formatTimeSpan(String fromInclusive, String toExclusive) {
        Date start = parseDate(fromInclusive, "yyyy-MM-dd HH:mm");
        Date end = parseDate(toExclusive, "yyyy-MM-dd HH:mm");
        if (end != null && start != null) {
            // Seconds are absent from the pattern, so the difference is whole minutes. An end at
            // 10:45 after a start at 08:00 gives 2h45m. An end before the start gives negative
            // parts.
            long diff = end.getTime() - start.getTime();
            long hours = diff / (1000 * 60 * 60);
            diff -= hours * 1000 * 60 * 60;
            long minutes = diff / (1000 * 60);
            return hours == 0 ? minutes + "m" : minutes == 0 ? hours + "h" : hours + "h" + minutes + "m";
        }
        // Either side unreadable gives null, not "".
        return null;
    }

    public static int daysSince(Date date) {
        if (date != null) {
            Date now = new Date();
            long diff = now.getTime() - date.getTime();
            // Counts whole 24-hour periods, truncated toward zero, not calendar days.
            long days = diff / (1000L * 60 * 60 * 24);
            return (int) days;
        } else {
            // A missing date is reported as the largest possible age.
            return Integer.MAX_VALUE;
        }
    }

    public static boolean isLeapYear(int year) {
        // Centuries count only when divisible by 400: 2000 is a leap year, 1900 is not, and 2016
        // is.
        return (year % 100 == 0 && year % 400 == 0) || (year % 100 != 0 && year % 4 == 0);
    }

    /**
     * Month is 1-based, unlike Calendar.MONTH. Anything outside 1 to 12 returns 0.
     */
    public static int daysInMonth(int year, int month) {
        switch (month) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                return 31;
            case 4:
            case 6:
            case 9:
            case 11:
                return 30;
            case 2:
                return isLeapYear(year) ? 29 : 28;
            default:
                return 0;
        }
    }

    /**
     * Counts calendar days, not 24-hour periods, in the default zone: departing 23:30 on the 5th
     * and arriving 01:10 on the 6th gives 1.
     */
    public static int crossDayCount(Long departureTs, Long arrivalTs) {

        Date departureDate = new Date();
        departureDate.setTime(departureTs);

        Date arrivalDate = new Date();
        arrivalDate.setTime(arrivalTs);

        LogUtil.debug("DateUtils", "getCrossDay: " + formatDayMonthYear(departureDate) + " " + formatDayMonthYear(arrivalDate) + " " + daysBetweenDates(departureDate, arrivalDate));

        return daysBetweenDates(departureDate, arrivalDate);
    }

    public static int dayDifferenceIgnoringTime(Date d1, Date d2) {
        long time1;
        long time2;

        Calendar c1 = Calendar.getInstance();

        c1.setTime(d1);

        // Truncating both dates to midnight makes the division count calendar days: 23:00 on the
        // 5th to 01:00 on the 7th gives 2. The sign is d2 minus d1.
        c1.set(Calendar.HOUR_OF_DAY, 0);
        c1.set(Calendar.MINUTE, 0);
        c1.set(Calendar.SECOND, 0);
        c1.set(Calendar.MILLISECOND, 0);

        time1 = c1.getTimeInMillis();

        c1.setTime(d2);

        c1.set(Calendar.HOUR_OF_DAY, 0);
        c1.set(Calendar.MINUTE, 0);
        c1.set(Calendar.SECOND, 0);
        c1.set(Calendar.MILLISECOND, 0);

        time2 = c1.getTimeInMillis();

        // Going through a string means a result outside int range throws NumberFormatException
        // instead of wrapping.
        return Integer.parseInt(String.valueOf((time2 - time1) / (1000 * 60 * 60 * 24)));

    }

    public static String formatMonthDayWeek4(Date date) {
        // The pattern comes from a string resource, so each language supplies its own layout.
        return formatDate(date, BaseApp.getContext().getString(R.string.month_day_week4));
    }

    public static String formatMonthDayWeek2(Date date) {
        return formatDate(date, BaseApp.getContext().getString(R.string.month_day_week2));
    }

    public static String formatMonthDayWeek3(Date date) {
        return formatDate(date, BaseApp.getContext().getString(R.string.month_day_week3));
    }

    public static String formatWeek2(Date date) {
        return formatDate(date, App.getContext().getString(R.string.week2));
    }

    public static String weekdayName(String date) {
        // An unreadable date gives null, and setTime then throws. Each weekday maps to a localised
        // string resource.
        Date day = DateUtils.parseDate(date, "yyyy-MM-dd");
        Calendar c = Calendar.getInstance();
        c.clear();
        c.setTime(day);

        String weekdayString = "";

        switch (c.get(Calendar.DAY_OF_WEEK)) {
            case Calendar.SUNDAY:
                weekdayString = App.getContext().getString(R.string.Sunday);
                break;
            case Calendar.MONDAY:
                weekdayString = App.getContext().getString(R.string.Monday);
                break;
            case Calendar.TUESDAY:
                weekdayString = App.getContext().getString(R.string.Tuesday);
                break;
            case Calendar.WEDNESDAY:
                weekdayString = App.getContext().getString(R.string.Wednesday);
                break;
            case Calendar.THURSDAY:
                weekdayString = App.getContext().getString(R.string.Thursday);
                break;
            case Calendar.FRIDAY:
                weekdayString = App.getContext().getString(R.string.Friday);
                break;
            case Calendar.SATURDAY:
                weekdayString = App.getContext().getString(R.string.Saturday);
                break;
        }

        return weekdayString;
    }

    /**
     * @return 2016
     */
    public static String formatYear(Calendar c) {
        if (c == null)
            return null;

        // In Chinese the year character is appended, so 2016 gives "2016年".
        if (LanguageUtils.isChinese())
            return c.get(Calendar.YEAR) + "年";
        else {
            return "" + c.get(Calendar.YEAR);
        }

    }

    public static String formatMonthShort(String date) {
        if (TextUtils.isEmpty(date)) {
            return null;
        }
        Date day = DateUtils.parseDate(date, "yyyy-MM-dd");
        Calendar c = Calendar.getInstance();
        c.clear();
        c.setTime(day);

        String monthString = "";
        // Calendar.MONTH is 0-based, so 1 is added to get 1 to 12.
        int month = c.get(Calendar.MONTH) + 1;

        // Chinese output is the number plus 月, e.g. "9月". English output is a three-letter
        // abbreviation.
        if (LanguageUtils.isChinese())
            return month + "月";

        switch (month) {
            case 1:
                monthString = "Jan";
                break;
            case 2:
                monthString = "Feb";
                break;
            case 3:
                monthString = "Mar";
                break;
            case 4:
                monthString = "Apr";
                break;
            case 5:
                monthString = "May";
                break;
            case 6:
                monthString = "Jun";
                break;
            case 7:
                monthString = "Jul";
                break;
            case 8:
                monthString = "Aug";
                break;
            case 9:
                monthString = "Sep";
                break;
            case 10:
                monthString = "Oct";
                break;
            case 11:
                monthString = "Nov";
                break;
            case 12:
                monthString = "Dec";
                break;
        }

        return monthString;
    }

    public static String formatMonthName(Calendar c) {
        if (c == null)
            return null;

        String monthString = "";
        int month = c.get(Calendar.MONTH) + 1;

        // Same 1-based month as formatMonthShort, but English output uses full month names.
        if (LanguageUtils.isChinese())
            return month + "月";

        switch (month) {
            case 1:
                monthString = "January";
                break;
            case 2:
                monthString = "February";
                break;
            case 3:
                monthString = "March";
                break;
            case 4:
                monthString = "April";
                break;
            case 5:
                monthString = "May";
                break;
            case 6:
                monthString = "June";
                break;
            case 7:
                monthString = "July";
                break;
            case 8:
                monthString = "August";
                break;
            case 9:
                monthString = "September";
                break;
            case 10:
                monthString = "October";
                break;
            case 11:
                monthString = "November";
                break;
            case 12:
                monthString = "December";
                break;
        }

        return monthString;

    }

    public static String formatMonthYear(Calendar c) {

        if (c == null)
            return null;

        // Chinese puts the year first with no space, giving "2016年9月". English gives "September
        // 2016".
        if (LanguageUtils.isChinese())
            return formatYear(c) + formatMonthName(c);
        else {
            return formatMonthName(c) + " " + formatYear(c);
        }
    }

    public static String formatWithLocale(long timeInMillis, String pattern) {
        // Uses the Locale constants directly rather than newFormatter, but chooses the language
        // the same way.
        SimpleDateFormat format = new SimpleDateFormat(pattern, LanguageUtils.isChinese() ? Locale.CHINESE : Locale.ENGLISH);
        return format.format(new Date(timeInMillis));
    }

    public static int ageFromBirthday(String birthday, String nowDate) {
        Calendar c = Calendar.getInstance();
        c.setTime(parseDate(nowDate, "yyyy-MM-dd"));
        if (c.before(birthday)) {
            throw new IllegalArgumentException(
                    "The birthDay is before Now");
        }
        int yearNow = c.get(Calendar.YEAR);
        int monthNow = c.get(Calendar.MONTH);
        int dayOfMonthNow = c.get(Calendar.DAY_OF_MONTH);

        c.setTime(parseDate(birthday, "yyyy-MM-dd"));
        int yearBirth = c.get(Calendar.YEAR);
        int monthBirth = c.get(Calendar.MONTH);
        int dayOfMonthBirth = c.get(Calendar.DAY_OF_MONTH);
        // Subtracts one when this year's birthday has not yet come: now 2020-03-10 with birth
        // 2000-03-11 gives 19, and with birth 2000-03-10 gives 20.
        int age = yearNow - yearBirth;

        if (monthNow <= monthBirth) {
            if (monthNow == monthBirth) {
                if (dayOfMonthNow < dayOfMonthBirth) {
                    age--;
                }
            } else {
                age--;
            }
        }
        LogUtil.debug("DateUtils", "getAge: " + age);
        return age;
    }

    public static void setCalendarToDate(Calendar c, Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // c is cleared first, so every field not set below keeps its cleared default. Only year,
        // month and day are carried over from date.
        c.clear();
        c.set(Calendar.YEAR, calendar.get(Calendar.YEAR));
        c.set(Calendar.MONTH, calendar.get(Calendar.MONTH));
        c.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH));
        c.set(Calendar.HOUR, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
    }

    public static boolean isBefore(Calendar c1, Calendar c2) {

        if (c1 == null || c2 == null)
            return false;

        // Strict comparison of instants. A null on either side gives false rather than throwing.
        return c1.getTimeInMillis() < c2.getTimeInMillis();

    }

    public static boolean isAfter(Calendar c1, Calendar c2) {

        if (c1 == null || c2 == null)
            return false;

        return c1.getTimeInMillis() > c2.getTimeInMillis();

    }

    public static boolean isBeforeDay(Calendar c1, Calendar c2) {

        if (c1 == null || c2 == null)
            return false;

        // The key keeps date order because month*31 + day never exceeds 372 = 12*31: 2016-09-30
        // gives 749952 + 248 + 30 = 750230, and 2016-10-01 gives 750232. Only order is meaningful;
        // gaps between keys are not day counts.
        int days1 = c1.get(Calendar.YEAR) * 372 + c1.get(Calendar.MONTH) * 31 + c1.get(Calendar.DAY_OF_MONTH);

        int days2 = c2.get(Calendar.YEAR) * 372 + c2.get(Calendar.MONTH) * 31 + c2.get(Calendar.DAY_OF_MONTH);

        return days1 < days2;
    }

    public static boolean isPastDate(String dateText) {
        Calendar date = parseCalendar(dateText, "yyyy-MM-dd");
        Calendar today = Calendar.getInstance();
        if (date == null || today == null)
            return false;
        // Same ordering key as isBeforeDay, so today itself is not past. Unreadable text gives
        // false.
        int days1 = date.get(Calendar.YEAR) * 372 + date.get(Calendar.MONTH) * 31 + date.get(Calendar.DAY_OF_MONTH);

        int days2 = today.get(Calendar.YEAR) * 372 + today.get(Calendar.MONTH) * 31 + today.get(Calendar.DAY_OF_MONTH);
        return days1 < days2;
    }

    public static boolean isAfterDay(Calendar c1, Calendar c2) {

        if (c1 == null || c2 == null)
            return false;

        int days1 = c1.get(Calendar.YEAR) * 372 + c1.get(Calendar.MONTH) * 31 + c1.get(Calendar.DAY_OF_MONTH);

        int days2 = c2.get(Calendar.YEAR) * 372 + c2.get(Calendar.MONTH) * 31 + c2.get(Calendar.DAY_OF_MONTH);

        return days1 > days2;
    }

    /**
     * 判断 当前时间 在时间小范围
     */
    public static boolean isWithinRange(String startDay, String endDay) {
        Calendar start = parseCalendar(startDay, "yyyy-MM-dd");
        Calendar end = parseCalendar(endDay, "yyyy-MM-dd");
        Calendar today = Calendar.getInstance();

        if (start == null || today == null || end == null)
            return false;

        int y1 = start.get(Calendar.YEAR);
        int m1 = start.get(Calendar.MONTH);
        int d1 = start.get(Calendar.DAY_OF_MONTH);
        int y2 = end.get(Calendar.YEAR);
        int m2 = end.get(Calendar.MONTH);
        int d2 = end.get(Calendar.DAY_OF_MONTH);
        // Both ends are inclusive, and only the date parts are compared. Either bound unreadable
        // gives false.
        int daysTarget = today.get(Calendar.YEAR) * 372 + today.get(Calendar.MONTH) * 31 + today.get(Calendar.DAY_OF_MONTH);
        return daysTarget >= (y1 * 372 + m1 * 31 + d1) && daysTarget <= (y2 * 372 + m2 * 31 + d2);
    }

    public static boolean isBeforeToday(Calendar calendar) {
        return isBeforeDay(calendar, Calendar.getInstance());
    }

    public static boolean isToday(Calendar calendar) {
        // Uses the current date in the default time zone.
        Calendar now = Calendar.getInstance();
        if (calendar == null)
            return false;

        return calendar.get(Calendar.YEAR) == now.get(Calendar.YEAR) &&
                calendar.get(Calendar.MONTH) == now.get(Calendar.MONTH) &&
                calendar.get(Calendar.DAY_OF_MONTH) == now.get(Calendar.DAY_OF_MONTH);
    }

    public static boolean isThisYear(Calendar calendar) {
        Calendar now = Calendar.getInstance();
        if (calendar == null)
            return false;

        return calendar.get(Calendar.YEAR) == now.get(Calendar.YEAR);
    }

    /**
     * @param from 源日期
     * @param to   尾日期
     * @return 两个日期之间的月份数目
     */
    public static int monthsBetween(Calendar from, Calendar to) {
        if (from == null || to == null)
            return 0;

        // Counts months since year zero for each side, so days are ignored. The result is from
        // minus to: February 2017 minus November 2016 is 24205 - 24202 = 3.
        int mFrom = from.get(Calendar.YEAR) * 12 + from.get(Calendar.MONTH);
        int mTo = to.get(Calendar.YEAR) * 12 + to.get(Calendar.MONTH);
        return mFrom - mTo;
    }


    public static boolean isValidDate(int year, int month, int day) {
        if (year < 0 || month < 0 || day < 0) {
            return false;
        }

        // Month here is 1-based, and years before 1900 are rejected.
        if (year < 1900 || month > 12 || day > daysInMonth(year, month)) {
            return false;
        }

        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.YEAR, year);
        // Calendar months are 0-based, so month 1 becomes January.
        cal.set(Calendar.MONTH, month - 1);
        cal.set(Calendar.DAY_OF_MONTH, day);

        // Dates later than the current instant are rejected, so a birth date cannot be in the
        // future.
        return !isAfter(cal, Calendar.getInstance());

    }

    public static boolean isLastDayOfMonth(String date) {
        // Parses with the device's default locale rather than newFormatter.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            // Parsing the date
            Date datet = sdf.parse(date);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(datet);
            // Setting the date to the last day of the month
            calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
            if (calendar.getTime().compareTo(datet) == 0)
                return true;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;
    }

    public static Date nextDay(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // The lenient Calendar rolls over: 31 January plus one gives 1 February.
        calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) + 1);
        return calendar.getTime();
    }

    public static String formatDateString(String origin, String pattern) {
        // Input must be yyyy-MM-dd. Unreadable input gives "" because formatCalendar treats a null
        // calendar that way.
        return DateUtils.formatCalendar(parseCalendar(origin, "yyyy-MM-dd"), pattern);
    }


    public static String reformatDate(String date, String originFormat, String destFormat) {
        return DateUtils.formatCalendar(parseCalendar(date, originFormat), destFormat);
    }

    public static String toMillisString(Date date) {
        return String.valueOf(date.getTime());
    }

    public static String formatDefaultDateTime(long timeInMillis) {
        // Uses the device's default locale and time zone, unlike the language-aware formatters
        // above.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(timeInMillis));
    }

    /**
     * 格式化为gmt+8的时间
     *
     * @param pattern      "yyyy-MM-dd HH:mm:ss"
     */
    public static String formatInGmt8(long timeInMillis, String pattern) {
        SimpleDateFormat pekingFormat = new SimpleDateFormat(pattern);
        // The fixed GMT+8 offset makes the output independent of the device's time zone.
        pekingFormat.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        return pekingFormat.format(new Date(timeInMillis));
    }

    public static String reformatParsed(String parseString, String parseFormatStr, String toFormatStr) {
        SimpleDateFormat format = new SimpleDateFormat(parseFormatStr);
        Date parsed = null;
        try {
            parsed = format.parse(parseString);
            return new SimpleDateFormat(toFormatStr).format(parsed);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // On a parse failure the input comes back unchanged, whereas convertDateFormat returns "".
        return parseString;
    }

    public static Date addDays(Date startDate, int daysToAdd) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(startDate);
        // Calendar.add normalises overflow, and a negative count moves backward.
        calendar.add(Calendar.DATE, daysToAdd);
        return calendar.getTime();
    }

    public static int daysBetweenDates(Date date1, Date date2) {
        Calendar cal1 = Calendar.getInstance();
        cal1.setTime(date1);

        Calendar cal2 = Calendar.getInstance();
        cal2.setTime(date2);

        int day1 = cal1.get(Calendar.DAY_OF_YEAR);
        int day2 = cal2.get(Calendar.DAY_OF_YEAR);

        int year1 = cal1.get(Calendar.YEAR);
        int year2 = cal2.get(Calendar.YEAR);
        // Whole years from date1's year up to date2's year are added as 365 or 366 days. From
        // 2015-12-31 (day 365) to 2016-01-01 (day 1), this gives 365 + (1 - 365) = 1.
        if (year1 != year2) {
            int tempDays = 0;
            while (year1 < year2) {
                if (year1 % 4 == 0 && year1 % 100 != 0 || year1 % 400 == 0) {
                    tempDays = tempDays + 366;
                } else {
                    tempDays = tempDays + 365;
                }
                year1++;
            }
            return tempDays + (day2 - day1);
        } else {
            return day2 - day1;
        }
    }

    /**
     * Returns the 0-based Calendar index. An unknown name also gives 0, the same as January, and a
     * null name throws.
     */
    public static int monthNameToIndex(String month) {
        switch (month) {
            case "January":
                return 0;
            case "February":
                return 1;
            case "March":
                return 2;
            case "April":
                return 3;
            case "May":
                return 4;
            case "June":
                return 5;
            case "July":
                return 6;
            case "August":
                return 7;
            case "September":
                return 8;
            case "October":
                return 9;
            case "November":
                return 10;
            case "December":
                return 11;
        }
        return 0;
    }

    /**
     * Takes a 1-based month, unlike monthNameToIndex. Values outside 1 to 12 give null.
     */
    public static String monthIndexToName(int month) {
        switch (month) {
            case 1:
                return "January";
            case 2:
                return "February";
            case 3:
                return "March";
            case 4:
                return "April";
            case 5:
                return "May";
            case 6:
                return "June";
            case 7:
                return "July";
            case 8:
                return "August";
            case 9:
                return "September";
            case 10:
                return "October";
            case 11:
                return "November";
            case 12:
                return "December";
        }
        return null;
    }
}
