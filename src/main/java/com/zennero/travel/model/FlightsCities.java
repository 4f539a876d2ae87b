/*
 * Parses a city list response with Gson into FlightsCity entries, each of which extends the shared
 * city-or-airport fields and adds a nested list of them.
 */
package com.zennero.travel.model;

import com.google.gson.Gson;

import java.util.List;

public class FlightsCities extends ResponseModel {
    private List<FlightsCity> result;

    /**
     * Creates a new Gson on each call; malformed JSON throws JsonSyntaxException, and fields
     * absent from the JSON stay null.
     */
    public static FlightsCities fromJson(String json) {
        Gson gson = new Gson();
        return gson.fromJson(json, FlightsCities.class);
    }

    public List<FlightsCity> getResult() {
        return result;
    }

    public class FlightsCity extends FlightsCityOrAirport {
        private List<FlightsCityOrAirport> s;
    }

    public class FlightsCityOrAirport {
        //机场三字码
        private String a;
        //城市或者机场码
        private String c;
        //城市英文名
        private String ct;
        //城市或者机场名
        private String d;
        //城市排序字段
        private Integer dt;
        //是否是根本代码
        private Boolean i;
        //界面显示字段
        private String t;

        public String getC() {
            return c;
        }

        public String getD() {
            return d;
        }

        public String getCt() {
            return ct;
        }

        /**
         * A value missing from the JSON is reported as true.
         */
        public Boolean getI() {
            return i == null ? true : i;
        }
    }
}
