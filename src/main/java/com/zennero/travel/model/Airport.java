/*
 * Parcelable airport record of four strings (code, city name, airport name and lowest price),
 * exposed only through getters. The Parcel constructor and writeToParcel must keep the same field
 * order, since each value is read back purely by position.
 */
package com.zennero.travel.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Airport implements Parcelable {
    private String code;
    private String cityName;
    private String airportName;
    private String lowestPrice;

    public String getCode() {
        return code;
    }

    public String getCityName() {
        return cityName;
    }

    public String getAirportName() {
        return airportName;
    }

    public String getLowestPrice() {
        return lowestPrice;
    }

    /**
     * Reads the strings in exactly the order writeToParcel writes them; reordering either side
     * shifts every value into the wrong field.
     */
    protected Airport(Parcel in) {
        this.code = in.readString();
        this.cityName = in.readString();
        this.airportName = in.readString();
        this.lowestPrice = in.readString();
    }

    public Airport() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.code);
        dest.writeString(this.cityName);
        dest.writeString(this.airportName);
        dest.writeString(this.lowestPrice);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Used by Android to rebuild instances from a Parcel through the protected constructor;
     * newArray only allocates an empty array of the given size.
     */
    public static final Creator<Airport> CREATOR = new Creator<Airport>() {
        @Override
        public Airport createFromParcel(Parcel source) {
            return new Airport(source);
        }

        @Override
        public Airport[] newArray(int size) {
            return new Airport[size];
        }
    };
}
