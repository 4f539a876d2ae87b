/*
 * Parses a hot-city response with Gson into a single group object whose lists hold city or airport
 * items, one list per category named by its fields. List and item getters return what Gson set, so
 * a category absent from the JSON comes back null; only getI substitutes a default.
 */
package com.zennero.travel.model;

import com.google.gson.Gson;

import java.util.List;

public class FlightsHotCities extends ResponseModel {
    /**
     * Items have no setters, so after parsing their values can only be read.
     */
    public class FlightsHotCityItem {
        //城市或者机场三字码
        private String a;
        //城市或者机场码
        private String c;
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

        /**
         * A missing value is read as true, as in FlightsCities.
         */
        public Boolean getI() {
            return i == null ? true : i;
        }
    }

    public class FlightsHotCityGroup {
        //热门
        private List<FlightsHotCityItem> hot;
        //亚洲
        private List<FlightsHotCityItem> asia;
        //美洲
        private List<FlightsHotCityItem> america;
        //欧洲
        private List<FlightsHotCityItem> europe;
        //非洲
        private List<FlightsHotCityItem> africa;
        //大洋洲
        private List<FlightsHotCityItem> oceania;
        //今日特惠
        private List<FlightsHotCityItem> jlbh;
        //打折优惠
        private List<FlightsHotCityItem> dny;

        public List<FlightsHotCityItem> getHot() {
            return hot;
        }

        public List<FlightsHotCityItem> getAsia() {
            return asia;
        }

        public List<FlightsHotCityItem> getAmerica() {
            return america;
        }

        public List<FlightsHotCityItem> getEurope() {
            return europe;
        }

        public List<FlightsHotCityItem> getAfrica() {
            return africa;
        }

        public List<FlightsHotCityItem> getOceania() {
            return oceania;
        }

        public List<FlightsHotCityItem> getJlbh() {
            return jlbh;
        }

        public List<FlightsHotCityItem> getDny() {
            return dny;
        }
    }

    /**
     * Builds a new Gson on each call; malformed JSON throws JsonSyntaxException.
     */
    public static FlightsHotCities fromJson(String json) {
        Gson gson = new Gson();
        return gson.fromJson(json, FlightsHotCities.class);
    }

    private FlightsHotCityGroup result;

    public FlightsHotCityGroup getResult() {
        return result;
    }

    /**
     * The only setter in this class; it replaces the whole parsed group at once.
     */
    public void setResult(FlightsHotCityGroup result) {
        this.result = result;
    }
}
