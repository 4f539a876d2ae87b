/*
 * Carries an int code next to a DataBean that describes the nearest hotel city. Every field is
 * read through getters only, and data stays null unless it was filled.
 */
package com.zennero.travel.model.response;

/**
 * 离定位最近的酒店城市：city 名称，code 城市代码，i 是否国际，china 是否在中国
 */
public class NearestHotelCityResponse extends ResponseModel {
    /**
     * This int code is separate from the String code inside DataBean, and nothing here connects
     * the two.
     */
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String city;
        private String code;
        private boolean i;
        private boolean china;

        public String getCity() {
            return city;
        }

        public String getCode() {
            return code;
        }

        public boolean isI() {
            return i;
        }

        public boolean isChina() {
            return china;
        }
        /**
         * newFlag is declared after the getters but is an ordinary DataBean field like the others,
         * and it defaults to false.
         */
        private boolean newFlag;

        public boolean isNewFlag() {
            return newFlag;
        }
    }
}
