/*
 * Request carrying a trip type, a cabin and a list of city codes. The list is stored as passed, so
 * later changes to it are seen here.
 */
package com.zennero.travel.model.request;

import com.zennero.travel.model.RequestModel;
import java.util.List;

public class NearestTopCityByListRequest extends RequestModel {
    private String tripType;
    private String cabin;
    private List<String> cityCodes;

    public void setTripType(String tripType) {
        this.tripType = tripType;
    }

    public void setCabin(String cabin) {
        this.cabin = cabin;
    }

    public void setCityCodes(List<String> cityCodes) {
        this.cityCodes = cityCodes;
    }
}
