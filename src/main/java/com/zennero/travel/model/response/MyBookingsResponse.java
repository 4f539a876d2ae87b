/*
 * Carries the user's bookings as a list of AbstractBooking with a total row count, and can be
 * passed in a Parcel. writeToParcel writes the count and then the typed list, and the Parcel
 * constructor reads them back in that same order.
 */
package com.zennero.travel.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.zennero.travel.model.AbstractBooking;

import java.util.ArrayList;
import java.util.List;

public class MyBookingsResponse extends ResponseModel implements Parcelable {

    private int totalRows;

    /**
     * Starts as an empty list, so getItems does not return null unless setItems stores null.
     */
    private List<AbstractBooking> items = new ArrayList<>();

    public int getTotalRows() {
        return totalRows;
    }

    public void setTotalRows(int totalRows) {
        this.totalRows = totalRows;
    }

    public List<AbstractBooking> getItems() {
        return items;
    }

    public void setItems(List<AbstractBooking> items) {
        this.items = items;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.totalRows);
        // writeTypedList writes each element through its own writeToParcel without writing class
        // names. Reading it back therefore depends on AbstractBooking.CREATOR to rebuild every
        // element.
        dest.writeTypedList(this.items);
    }

    public MyBookingsResponse() {
    }

    protected MyBookingsResponse(Parcel in) {
        this.totalRows = in.readInt();
        // createTypedArrayList returns a new list, which replaces the field's initial empty one.
        this.items = in.createTypedArrayList(AbstractBooking.CREATOR);
    }

    public static final Parcelable.Creator<MyBookingsResponse> CREATOR = new Parcelable.Creator<MyBookingsResponse>() {
        @Override
        public MyBookingsResponse createFromParcel(Parcel source) {
            return new MyBookingsResponse(source);
        }

        @Override
        public MyBookingsResponse[] newArray(int size) {
            return new MyBookingsResponse[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
