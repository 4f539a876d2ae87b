/*
 * Holds an int currentVersion together with a list of CitiesBean records, each carrying eight
 * strings: cityCode, cityCName, cityEName, cityPinyin, countryCode, countryCName, countryEName and
 * type. Unlike the neighbouring response classes it is not Parcelable, so there is no write and
 * read order to keep in step; it only stores values through getters and setters.
 */
package com.zennero.travel.model.response;

import java.util.List;

public class CityUpdateResponse extends ResponseModel {

    /**
     * This is an int, unlike the String version in AsiaPayCurrencyResponse, so comparisons against
     * it are numeric: 12 ranks above 9, whereas as strings "12" would sort before "9".
     */
    private int currentVersion;
    /**
     * Null until setCities is called; nothing in this class supplies an empty default.
     */
    private List<CitiesBean> cities;

    public int getCurrentVersion() {
        return currentVersion;
    }

    public void setCurrentVersion(int currentVersion) {
        this.currentVersion = currentVersion;
    }

    public List<CitiesBean> getCities() {
        return cities;
    }

    public void setCities(List<CitiesBean> cities) {
        this.cities = cities;
    }

    /**
     * Static nested, so it can be created without an enclosing CityUpdateResponse instance.
     */
    public static class CitiesBean {
        private String cityCName;
        private String cityCode;
        private String cityEName;
        private String cityPinyin;
        private String countryCName;
        private String countryCode;
        private String countryEName;
        private String type;

        public String getCityCName() {
            return cityCName;
        }

        public void setCityCName(String cityCName) {
            this.cityCName = cityCName;
        }

        public String getCityCode() {
            return cityCode;
        }

        public void setCityCode(String cityCode) {
            this.cityCode = cityCode;
        }

        public String getCityEName() {
            return cityEName;
        }

        public void setCityEName(String cityEName) {
            this.cityEName = cityEName;
        }

        public String getCityPinyin() {
            return cityPinyin;
        }

        public void setCityPinyin(String cityPinyin) {
            this.cityPinyin = cityPinyin;
        }

        public String getCountryCName() {
            return countryCName;
        }

        public void setCountryCName(String countryCName) {
            this.countryCName = countryCName;
        }

        public String getCountryCode() {
            return countryCode;
        }

        public void setCountryCode(String countryCode) {
            this.countryCode = countryCode;
        }

        public String getCountryEName() {
            return countryEName;
        }

        public void setCountryEName(String countryEName) {
            this.countryEName = countryEName;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
