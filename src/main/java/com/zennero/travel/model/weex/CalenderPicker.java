/*
 * Holds calendar-picker input as read-only fields: a cabin type, a TripType, a list of legs each
 * with a date and two CityBean ends, plus voyage and separate departure and return dates. All
 * dates are Strings, so the code that reads them does any format check. Nothing here ties the
 * top-level dates to the dates of the segments.
 */
package com.zennero.travel.model.weex;

import com.zennero.travel.model.TripType;

import java.util.List;

/**
 * Weex 页面打开日历时传来的参数：舱位、行程类型、各程的日期与出发/到达城市
 */
public class CalenderPicker {
    private String cabinType;
    private TripType tripType;
    /**
     * One entry per leg; may be null when none were filled in.
     */
    private List<SegmentsBean> segments;
    private int voyage;
    private String depDate;
    private String returnDate;

    public String getCabinType() {
        return cabinType;
    }

    public TripType getTripType() {
        return tripType;
    }

    public List<SegmentsBean> getSegments() {
        return segments;
    }

    public int getVoyage() {
        return voyage;
    }

    public String getDepDate() {
        return depDate;
    }

    public String getReturnDate() {
        return returnDate;
    }

    /**
     * One leg of the trip: its date as a String and the departure and arrival CityBean.
     */
    public static class SegmentsBean {
        private String date;
        private CityBean depCity;
        private CityBean arrCity;

        public String getDate() {
            return date;
        }

        public CityBean getDepCity() {
            return depCity;
        }

        public CityBean getArrCity() {
            return arrCity;
        }
    }

    /**
     * c 城市/机场代码，t 类型
     */
    public static class CityBean {
        private String c;
        private String t;

        public String getC() {
            return c;
        }

        public String getT() {
            return t;
        }
    }
}
