/*
 * Uses Gson to parse a JSON string into a list of flight cities, each an SbCity that also carries
 * its own nested list of SbCity entries under the key s.
 */
package com.zennero.travel.model.response;

import com.google.gson.Gson;
import com.zennero.travel.model.SbCity;

import java.util.List;

public class SearchFlightsCitiesResponse extends ResponseModel {
    private List<FlightsCity> result;

    public static SearchFlightsCitiesResponse fromJson(String responseJson) {
        Gson gson = new Gson();
        return gson.fromJson(responseJson, SearchFlightsCitiesResponse.class);
    }

    public List<FlightsCity> getResult() {
        return result;
    }

    public class FlightsCity extends SbCity {
        // field name matches the JSON key
        private List<SbCity> s;

        public List<SbCity> getS() {
            return s;
        }
    }
}
