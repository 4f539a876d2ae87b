/*
 * Flight search request whose query part is held in queryObj, on top of the fields BaseRequest
 * carries.
 */
package com.zennero.travel.model;

/**
 * {"language":"en_US","currency":"CNY","queryObj":{"businessType":"domestic","classType":"Y","
 * tripType":"OW","adultCount":1,"childCount":0,"babyCount":0,"legGroups":[{"departTime":
 * "2015-01-01T00:00:00+0800","originCode":"BJS","dstCode":"SHA","airline":"","excludeAirline":
 * "","direct":false}]}}
 */
public class FindFlightsRequest extends BaseRequest {

    /**
     * Holds the part shown under "queryObj" in the sample above: business type, cabin class, trip
     * type, passenger counts and leg groups.
     */
    private FlightsFindQuery queryObj;

    public FlightsFindQuery getQueryObj() {
        return this.queryObj;
    }

    public void setQueryObj(FlightsFindQuery queryObj) {
        this.queryObj = queryObj;
    }
}
