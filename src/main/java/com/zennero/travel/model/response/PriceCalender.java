/*
 * Holds a low-price calendar grouped by month, under one symbol string. getDaysBean turns a
 * Calendar into a day string and searches only the months whose monthStr is a prefix of it,
 * returning the first day with an equal date. sort() orders the months and then the days of each
 * month in place, by plain string comparison. getDaysBean does not need sort() to have run first.
 */
package com.zennero.travel.model.response;

import com.zennero.travel.util.DateUtils;

import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 低价日历：按月分组的每日最低价，日期为 "yyyyMMdd"，月份为 "yyyyMM"
 */
public class PriceCalender extends ResponseModel {
    private String symbol;
    private List<MonthsBean> months;

    public String getSymbol() {
        return symbol;
    }

    public List<MonthsBean> getMonths() {
        return months;
    }

    /**
     * 某一天的价格信息，没有时为 null
     */
    public MonthsBean.DaysBean getDaysBean(Calendar date) {
        // If either input is missing, the method returns null instead of throwing.
        if (months == null || date == null) {
            return null;
        }
        String day = DateUtils.formatCalendar(date, "yyyyMMdd");
        for (MonthsBean month : months) {
            // A six-character monthStr is a prefix of every eight-character day string in that
            // month, so the other months are skipped without scanning their days. Months lacking
            // days or monthStr are skipped as well.
            if (month.days == null || month.monthStr == null || !day.startsWith(month.monthStr)) {
                continue;
            }
            for (MonthsBean.DaysBean daysBean : month.days) {
                // day is never null here, so a null date simply fails to match. If dates repeat,
                // the first one in list order wins.
                if (day.equals(daysBean.date)) {
                    return daysBean;
                }
            }
        }
        // If no month and day match, the caller gets null, as it does for missing input.
        return null;
    }

    /**
     * 月份与每月的日期都按时间先后排序
     */
    public void sort() {
        if (months == null) {
            return;
        }
        Collections.sort(months, new Comparator<MonthsBean>() {
            @Override
            public int compare(MonthsBean o1, MonthsBean o2) {
                // String.valueOf turns a null monthStr into the text "null". That text sorts after
                // any digit string because letters compare above digits, so such months go last
                // instead of throwing.
                return String.valueOf(o1.monthStr).compareTo(String.valueOf(o2.monthStr));
            }
        });
        for (MonthsBean month : months) {
            if (month.days != null) {
                // Each month's days are sorted in place, and months whose days are null are left
                // untouched.
                Collections.sort(month.days, new Comparator<MonthsBean.DaysBean>() {
                    @Override
                    public int compare(MonthsBean.DaysBean o1, MonthsBean.DaysBean o2) {
                        return String.valueOf(o1.date).compareTo(String.valueOf(o2.date));
                    }
                });
            }
        }
    }

    public static class MonthsBean {
        private String monthStr;
        /**
         * lowestPrice arrives with the month and is never recomputed from its days.
         */
        private int lowestPrice;
        private List<DaysBean> days;

        public String getMonthStr() {
            return monthStr;
        }

        public int getLowestPrice() {
            return lowestPrice;
        }

        public List<DaysBean> getDays() {
            return days;
        }

        public static class DaysBean {
            private String date;
            private int price;
            /**
             * 节假日、上班日（含调休）、调休上班日
             */
            private boolean holiday;
            private boolean work;
            private boolean extraWork;

            public String getDate() {
                return date;
            }

            public int getPrice() {
                return price;
            }

            public boolean isHoliday() {
                return holiday;
            }

            public boolean isWork() {
                return work;
            }

            public boolean isExtraWork() {
                return extraWork;
            }
            /**
             * lowest and note arrive with the day, and nothing here checks lowest against the
             * prices.
             */
            private boolean lowest;
            private String note;

            public boolean isLowest() {
                return lowest;
            }

            public String getNote() {
                return note;
            }
        }
    }
}
