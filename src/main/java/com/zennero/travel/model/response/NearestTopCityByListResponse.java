/*
 * Wraps a single City object in the field city, which is exposed through a getter only.
 */
package com.zennero.travel.model.response;

import com.zennero.travel.model.City;
import com.zennero.travel.model.response.ResponseModel;

public class NearestTopCityByListResponse extends ResponseModel {
    private City city;

    public City getCity() {
        return city;
    }
}
