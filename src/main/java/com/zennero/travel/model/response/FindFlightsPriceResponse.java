/*
 * Holds a flight price lookup result, made of a currency symbol, a trip string and a list of
 * SupplierPrice items, and moves it between Android components as a Parcelable. writeToParcel and
 * the Parcel constructor must handle the three fields in the same order. Equality and hashing look
 * only at the items list, so two responses with different symbol or trip values but equal items
 * are equal.
 */
package com.zennero.travel.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.zennero.travel.model.SupplierPrice;

import java.util.List;

public class FindFlightsPriceResponse extends ResponseModel implements Parcelable{

    private String symbol;
    private String trip;
    private List<SupplierPrice> items;

    public FindFlightsPriceResponse() {
    }

    public String getSymbol() {
        return symbol;
    }

    public String getTrip() {
        return trip;
    }

    public List<SupplierPrice> getItems() {
        return items;
    }

    /**
     * Rebuilds instances through the protected Parcel constructor; Android finds this field by its
     * exact name, CREATOR.
     */
    public static final Creator<FindFlightsPriceResponse> CREATOR = new Creator<FindFlightsPriceResponse>() {
        @Override
        public FindFlightsPriceResponse createFromParcel(Parcel parcel) {
            return new FindFlightsPriceResponse(parcel);
        }

        @Override
        public FindFlightsPriceResponse[] newArray(int i) {
            return new FindFlightsPriceResponse[i];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.symbol);
        parcel.writeString(this.trip);
        parcel.writeTypedList(this.items);
    }

    /**
     * Reads symbol, then trip, then items, in the order writeToParcel writes them; a null items
     * list written by writeTypedList comes back as null.
     */
    protected FindFlightsPriceResponse(Parcel in) {
        this.symbol = in.readString();
        this.trip = in.readString();
        this.items = in.createTypedArrayList(SupplierPrice.CREATOR);
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        FindFlightsPriceResponse response = (FindFlightsPriceResponse) o;

        return items != null ? items.equals(response.items) : response.items == null;

    }

    @Override
    public int hashCode() {
        return items != null ? items.hashCode() : 0;
    }
}
