/*
 * Holds a when-to-go price result: a list of months, each with its lowest price and a list of day
 * entries, plus a period, a symbol string, an overall lowest price and a separate list of
 * low-priced day entries. Outside code reads the values through getters. The only writes this
 * class offers are the two setters on DetailsBean, so a caller can mark a day selected or give it
 * a festival tag after the response is filled.
 */
package com.zennero.travel.model;

import com.zennero.travel.model.response.ResponseModel;
import java.util.List;

public class WhenToGoDetailResponse extends ResponseModel {
    /**
     * Holds one entry per month. getMonths returns this list itself, not a copy, so any change
     * made through it reaches this response.
     */
    private List<WhenToGoDetailResponse.MonthsBean> months;
    private String symbol;
    private WhenToGoDetailResponse.PeriodBean period;
    private double lowestPrice;
    /**
     * Entries use the same DetailsBean type as the per-month days, so each carries the same date,
     * price and flag fields. getTopNLowest hands back this list directly.
     */
    private List<WhenToGoDetailResponse.MonthsBean.DetailsBean> topNLowest;

    public List<WhenToGoDetailResponse.MonthsBean> getMonths() {
        return months;
    }

    public String getSymbol() {
        return symbol;
    }

    public WhenToGoDetailResponse.PeriodBean getPeriod() {
        return period;
    }

    public double getLowestPrice() {
        return lowestPrice;
    }

    public List<WhenToGoDetailResponse.MonthsBean.DetailsBean> getTopNLowest() {
        return topNLowest;
    }

    /**
     * Groups day entries under one month string together with that month's lowest price. It has
     * only getters, so these values cannot be changed through this class.
     */
    public static class MonthsBean {
        private double lowestPrice;
        private String monthStr;
        private List<WhenToGoDetailResponse.MonthsBean.DetailsBean> details;

        public double getLowestPrice() {
            return lowestPrice;
        }

        public String getMonthStr() {
            return monthStr;
        }

        public List<WhenToGoDetailResponse.MonthsBean.DetailsBean> getDetails() {
            return details;
        }

        /**
         * One departure option with its dates, price and calendar flags. selected and festivalTag
         * are the only fields with setters, so they are the only ones a caller can change after
         * the object is built.
         */
        public static class DetailsBean {
            private String depDate;
            private double price;
            private String depDateStr;
            private String retDateStr;
            private boolean selected;
            private boolean lowestOfPeriod;
            private String dayOfWeekStr;
            private boolean holiday;
            private boolean extraWork;
            private String note;
            private String festivalTag;
            private String retDate;

            public String getDepDate() {
                return depDate;
            }

            public double getPrice() {
                return price;
            }

            public String getDepDateStr() {
                return depDateStr;
            }

            public String getRetDateStr() {
                return retDateStr;
            }

            public boolean isSelected() {
                return selected;
            }

            public boolean isLowestOfPeriod() {
                return lowestOfPeriod;
            }

            public String getDayOfWeekStr() {
                return dayOfWeekStr;
            }

            public boolean isHoliday() {
                return holiday;
            }

            public boolean isExtraWork() {
                return extraWork;
            }

            public String getNote() {
                return note;
            }

            public String getFestivalTag() {
                return festivalTag;
            }

            public String getRetDate() {
                return retDate;
            }

            /**
             * Changes the object in place, so the new value is seen through every list that holds
             * this same instance.
             */
            public void setSelected(boolean selected) {
                this.selected = selected;
            }

            public void setFestivalTag(String festivalTag) {
                this.festivalTag = festivalTag;
            }
        }
    }

    /**
     * Carries start, end, label and name strings, all read-only here.
     */
    public static class PeriodBean {
        private String start;
        private String end;

        public String getStart() {
            return start;
        }

        public String getEnd() {
            return end;
        }
        private String label;
        private String name;

        public String getLabel() {
            return label;
        }

        public String getName() {
            return name;
        }
    }
}
