/*
 * Fixed-date public holiday check used when no price calendar data is available.
 */
package com.zennero.travel.util;

/**
 * 没有价格日历数据时的节假日判断（month 从 1 开始）
 */
public class CalendarUtils {
    /**
     * 公历固定日期的法定节日：元旦、劳动节、国庆节（10 月 1 日至 3 日）。农历节日与每年公布的放假安排
     * 不在其内，由价格日历数据给出。
     */
    public static boolean isHoliday(int year, int month, int day) {
        // year is not read, so (any year, 10, 3) is true and (any year, 10, 4) is false.
        return (month == 1 && day == 1) || (month == 5 && day == 1) || (month == 10 && day >= 1 && day <= 3);
    }

    /**
     * 调休上班日每年公布，本地没有这份数据，由价格日历数据给出
     */
    public static boolean isExtraWork(int year, int month, int day) {
        return false;
    }
}
