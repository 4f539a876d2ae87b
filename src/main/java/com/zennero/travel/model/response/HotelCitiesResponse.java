/*
 * Gson-mapped reply that carries hotel cities in a hot list and five continent lists, each city
 * holding a code, names in two languages and a flag. The name shown is picked when it is read,
 * from the app's current language, so one parsed object gives different text after a language
 * switch.
 */
package com.zennero.travel.model.response;

import com.google.gson.annotations.SerializedName;
import com.zennero.travel.util.LanguageUtils;

import java.util.List;

public class HotelCitiesResponse extends ResponseModel {

    /**
     * Package-private and without a setter; Gson fills it by reflection, so it stays null when the
     * reply has no "result" object.
     */
    HotelCitiesGroup result;

    public HotelCitiesGroup getResult() {
        return result;
    }

    /**
     * Any of the six lists is null when its key is missing from the reply.
     */
    public class HotelCitiesGroup {

        private List<HotelCity> hot;
        private List<HotelCity> asia;
        private List<HotelCity> america;
        private List<HotelCity> europe;
        private List<HotelCity> africa;
        private List<HotelCity> oceania;

        public List<HotelCity> getHot() {
            return hot;
        }

        public List<HotelCity> getAsia() {
            return asia;
        }

        public List<HotelCity> getAmerica() {
            return america;
        }

        public List<HotelCity> getEurope() {
            return europe;
        }

        public List<HotelCity> getAfrica() {
            return africa;
        }

        public List<HotelCity> getOceania() {
            return oceania;
        }
    }

    public class HotelCity {

        private String code;
        private String city;

        @SerializedName("city-EN")
        private String cityEN;

        @SerializedName("city-ZH")
        private String cityZH;

        private Boolean i;

        public String getCode() {
            return code;
        }

        /**
         * Returns the Chinese name when the app language is Chinese and the English one otherwise;
         * the plain city field is not read here.
         */
        public String getCity() {
            if (LanguageUtils.isChinese()) {
                return cityZH;
            } else {
                return cityEN;
            }
        }

        // Treated as true when the field is absent
        public Boolean getI() {
            return i == null || i;
        }
    }
}
