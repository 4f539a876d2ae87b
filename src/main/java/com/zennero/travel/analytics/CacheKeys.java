/*
 * Names the string keys for cached hotel search data, flight rules, mileage text, explore data and
 * departure code.
 */
package com.zennero.travel.analytics;

public class CacheKeys {

    public static String hotelSearchData = "WEEX_HOTEL_SEARCH_DATA";
    public static String flightsRuleList = "WEEX_FLIGHTS_RULE_LIST";
    public static String flightsMileageDesc = "WEEX_FLIGHTS_MILEAGE_DESC";
    public static String exploreData = "EXPLORE_DATA";
    public static String departureCode = "DEPARTURE_CODE";
}
