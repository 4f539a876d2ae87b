/*
 * Parses a JSON city catalogue into a response whose result groups SbCity lists under region keys
 * such as hot, asia and europe. Callers go through fromJson, which lets Gson fill the private
 * fields directly by matching JSON keys to field names.
 */
package com.zennero.travel.model.response;

import com.google.gson.Gson;
import com.zennero.travel.model.SbCity;

import java.util.List;

public class FlightsCitiesResponse extends ResponseModel {

    private FlightsCitiesGroup result;

    /**
     * Builds a new Gson on every call. A null input yields null, malformed JSON makes Gson throw,
     * and any region key missing from the JSON leaves that list null.
     */
    public static FlightsCitiesResponse fromJson(String jsonString) {

        Gson gson = new Gson();
        return gson.fromJson(jsonString, FlightsCitiesResponse.class);

    }

    public FlightsCitiesGroup getResult() {
        return result;
    }

    public void setResult(FlightsCitiesGroup result) {
        this.result = result;
    }

    public class FlightsCitiesGroup {
        private List<SbCity> hot;

        private List<SbCity> asia;

        private List<SbCity> america;

        private List<SbCity> europe;

        private List<SbCity> africa;

        private List<SbCity> oceania;

        private List<SbCity> jlbh;

        private List<SbCity> dny;

        public List<SbCity> getHot() {
            return hot;
        }

        public List<SbCity> getAsia() {
            return asia;
        }

        public List<SbCity> getAmerica() {
            return america;
        }

        public List<SbCity> getEurope() {
            return europe;
        }

        public List<SbCity> getAfrica() {
            return africa;
        }

        public List<SbCity> getOceania() {
            return oceania;
        }

        public List<SbCity> getJlbh() {
            return jlbh;
        }

        public List<SbCity> getDny() {
            return dny;
        }
    }
}
