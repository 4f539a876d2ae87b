/*
 * Uses Gson to parse a hotel city search reply into a list of HotelCity entries. Each entry is a
 * flat record of names in several forms, a keyword and its id, a type with a code, coordinates and
 * location strings. Gson fills the private fields by matching JSON keys to field names, so the
 * setters and getters are for callers and play no part in parsing.
 */
package com.zennero.travel.model.response;

import com.google.gson.Gson;

import java.util.List;

public class SearchHotelCitiesResponse extends ResponseModel {

    private List<HotelCity> result;

    /**
     * Gson sets fields by reflection, and keys absent from the JSON leave them at Java defaults
     * (null, false, 0.0). A null string returns null, and malformed JSON makes Gson throw
     * JsonSyntaxException.
     */
    public static SearchHotelCitiesResponse fromJson(String responseJson) {
        Gson gson = new Gson();
        return gson.fromJson(responseJson, SearchHotelCitiesResponse.class);
    }

    public List<HotelCity> getResult() {
        return result;
    }

    /**
     * Renaming any field changes which JSON key fills it, because Gson maps keys by field name.
     */
    public static class HotelCity {
        private String fullName;
        private String fullNameZh;
        private String fullNameLang;
        private String keyword;
        private String keywordId;
        // field name matches the JSON key
        private boolean i;

        private String type;
        private String code;
        /**
         * lat and lng stay 0.0 when the JSON omits them, which cannot be told apart from a real
         * zero coordinate.
         */
        private double lat;
        private double lng;
        private String status;
        private String city;
        private String country;
        private String typeDescription;

        public void setFullName(String fullName) {
            this.fullName = fullName;
        }

        public void setFullNameZh(String fullNameZh) {
            this.fullNameZh = fullNameZh;
        }

        public void setFullNameLang(String fullNameLang) {
            this.fullNameLang = fullNameLang;
        }

        public void setKeyword(String keyword) {
            this.keyword = keyword;
        }

        public void setKeywordId(String keywordId) {
            this.keywordId = keywordId;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getFullName() {
            return fullName;
        }

        public String getFullNameZh() {
            return fullNameZh;
        }

        public String getFullNameLang() {
            return fullNameLang;
        }

        public String getKeyword() {
            return keyword;
        }

        public String getKeywordId() {
            return keywordId;
        }

        public String getType() {
            return type;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public double getLat() {
            return lat;
        }

        public void setLat(double lat) {
            this.lat = lat;
        }

        public double getLng() {
            return lng;
        }

        public void setLng(double lng) {
            this.lng = lng;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getCountry() {
            return country;
        }

        public void setCountry(String country) {
            this.country = country;
        }

        public String getTypeDescription() {
            return typeDescription;
        }

        public boolean isI() {
            return i;
        }

        public void setI(boolean i) {
            this.i = i;
        }

        /**
         * china, cityZh and cityEn, like typeDescription, have getters but no setters, so only
         * deserialization sets them.
         */
        private boolean china;
        private String cityZh;
        private String cityEn;


        public boolean isChina() {
            return china;
        }

        public String getCityZh() {
            return cityZh;
        }

        public String getCityEn() {
            return cityEn;
        }

    }

}
