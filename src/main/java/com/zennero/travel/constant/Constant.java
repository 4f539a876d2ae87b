/*
 * App-wide fixed values: text fragments, currency defaults, trip-type codes, a default country and
 * the names of the login and logout actions.
 */
package com.zennero.travel.constant;

import com.zennero.travel.model.Country;

/**
 * constant variables
 */
public class Constant {
    public static final String EMPTY = "";
    public static final String SPACE = " ";
    public static final String DEFAULT_DATE = "1980-01-01";
    public static final String CNY = "CNY";
    /**
     * Booking.getCurrencyText returns this symbol when the currency is CNY.
     */
    public static final String DEFAULT_SYMBOL = "\u00a5";
    /**
     * Joins two strings with nothing between them, so String.format with "A" and "100" gives
     * "A100".
     */
    public static final String DEFAULT_PRICE_FORMAT = "%s%s";

    public static final String MINUTE = "m";
    public static final String HOUR = "h";
    /**
     * Booking.isRoundTrip compares tripType with ROUND_TRIP, so any value other than "RT",
     * including ONE_WAY, counts as not round trip.
     */
    public static final String ONE_WAY = "OW";
    public static final String ROUND_TRIP = "RT";

    public static final String UNIQUE_COUPON = "unique";
    public static final String MAGIC_FARE_OTA_CODE = "ota_zennero";

    public static final String TIMES_SIGN = "\u00D7";

    public static final Country DEFAULT_COUNTRY = new Country("CN", "China", "中国大陆", "86");

    public static final String LOGIN_ACTION = "LOGIN_ACTION";
    public static final String LOGOUT_ACTION = "LOGOUT_ACTION";

}
