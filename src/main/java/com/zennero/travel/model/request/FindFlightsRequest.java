/*
 * Flight search request wrapping a FlightsFindQuery. enableMagic stays true because no setter
 * changes it.
 */
package com.zennero.travel.model.request;

import com.zennero.travel.model.FlightsFindQuery;

public class FindFlightsRequest extends RequestModel {

    private FlightsFindQuery queryObj;
    private boolean enableMagic = true;


    public FlightsFindQuery getQueryObj() {
        return queryObj;
    }

    public void setQueryObj(FlightsFindQuery queryObj) {
        this.queryObj = queryObj;
    }
}
