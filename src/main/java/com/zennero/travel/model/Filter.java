/*
 * Describes one result filter as a key naming its kind, a voyage number and a list of selected
 * values, passed between Android components as a Parcelable. Equality and hashing use only the
 * key, so filters with the same key but different voyage or values count as equal in sets and
 * maps.
 */
package com.zennero.travel.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class Filter implements Parcelable {

    /**
     * Key values; the string, not the constant name, is stored and compared, so FILTER_TYPE_DIRECT
     * matches "stops".
     */
    public static final String FILTER_TYPE_AIRLINE = "airline";
    public static final String FILTER_TYPE_TRANSFER_AIRPORT = "transferAirport";
    public static final String FILTER_TYPE_DEPARTURE_AIRPORT = "departureAirport";
    public static final String FILTER_TYPE_ARRIVAL_AIRPORT = "arrivalAirport";
    public static final String FILTER_TYPE_DIRECT = "stops";
    public static final String FILTER_TYPE_MULTI_CABIN = "blockMultiCabin";
    public static final String FILTER_TYPE_BUDGET_AIR = "blockBudgetAir";
    public static final String FILTER_TYPE_CODE_SHARE = "blockCodeShare";
    public static final String FILTER_TYPE_DEPT_TIME = "depDateTime";
    public static final String FILTER_TYPE_ARR_TIME = "arrDateTime";
    public static final String FILTER_TYPE_OUTBOUND_DEPT_TIME = "outboundDepDateTime";
    public static final String FILTER_TYPE_OUTBOUND_ARR_TIME = "outboundArrDateTime";
    public static final String FILTER_TYPE_INBOUND_DEPT_TIME = "inboundDepDateTime";
    public static final String FILTER_TYPE_INBOUND_ARR_TIME = "inboundArrDateTime";
    public static final String FILTER_TYPE_PLANE_SIZE = "planeSize";
    public static final String FILTER_TYPE_MAGIC = "magic";
    public static final String FILTER_TYPE_TRANSFER_TIME = "transferTime";
    public static final String FILTER_TYPE_FLIGHT_TIME = "flightTime";
    public static final String FILTER_TYPE_OUTBOUND_AIRPORT = "outboundTransferAirport";
    public static final String FILTER_TYPE_INBOUND_AIRPORT = "inboundTransferAirport";
    private String key;
    /**
     * Written to the parcel right after the key; not part of equals or hashCode.
     */
    private int voyage;
    /**
     * Starts as an empty mutable list so values can be added right after the key constructor;
     * setValues may replace it with any list.
     */
    private List<String> values = new ArrayList<>();

    /**
     * Reads key, voyage and values in the same order writeToParcel writes them.
     */
    protected Filter(Parcel in) {
        key = in.readString();
        voyage = in.readInt();
        values = in.createStringArrayList();
    }

    public Filter(String key, int voyage) {
        this.key = key;
        this.voyage = voyage;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public int getVoyage() {
        return voyage;
    }

    public void setVoyage(int voyage) {
        this.voyage = voyage;
    }

    public List<String> getValues() {
        return values;
    }

    public void setValues(List<String> values) {
        this.values = values;
    }

    /**
     * Compares only keys, null-safely: two null keys are equal, a null and a non-null key are not,
     * matching hashCode's 0 for null.
     */
    @Override
    public boolean equals(Object filter) {
        if (this == filter) {
            return true;
        }
        if (!(filter instanceof Filter)) {
            return false;
        }

        Filter oFilter = (Filter) filter;
        return key != null ? key.equals(oFilter.key) : oFilter.key == null;
    }

    @Override
    public int hashCode() {
        return key != null ? key.hashCode() : 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(key);
        dest.writeInt(voyage);
        dest.writeStringList(values);
    }

    public static final Creator<Filter> CREATOR = new Creator<Filter>() {
        @Override
        public Filter createFromParcel(Parcel in) {
            return new Filter(in);
        }

        @Override
        public Filter[] newArray(int size) {
            return new Filter[size];
        }
    };
}
