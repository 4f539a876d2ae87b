/*
 * Wraps a single TravelItineraryContact as details and makes it Parcelable, writing and reading
 * only that one object.
 */
package com.zennero.travel.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.zennero.travel.model.TravelItineraryContact;

public class TravelItineraryContactResponse extends ResponseModel implements Parcelable {

    /**
     * This field is package-private and has a getter only, so code outside this package cannot
     * replace it after creation.
     */
    TravelItineraryContact details;

    public TravelItineraryContact getDetails() {
        return details;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records the object's class, and the constructor reads it back with
        // TravelItineraryContact's class loader. A null details round-trips as null.
        dest.writeParcelable(this.details, flags);
    }

    public TravelItineraryContactResponse() {
    }

    protected TravelItineraryContactResponse(Parcel in) {
        this.details = in.readParcelable(TravelItineraryContact.class.getClassLoader());
    }

    public static final Parcelable.Creator<TravelItineraryContactResponse> CREATOR = new Parcelable.Creator<TravelItineraryContactResponse>() {
        @Override
        public TravelItineraryContactResponse createFromParcel(Parcel source) {
            return new TravelItineraryContactResponse(source);
        }

        @Override
        public TravelItineraryContactResponse[] newArray(int size) {
            return new TravelItineraryContactResponse[size];
        }
    };
}
