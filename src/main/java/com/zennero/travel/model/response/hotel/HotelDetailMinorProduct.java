/*
 * A Parcelable with no state: writeToParcel writes nothing and the Parcel constructor reads
 * nothing, so they stay in step, and an instance rebuilt through CREATOR is an empty object.
 */
package com.zennero.travel.model.response.hotel;

import android.os.Parcel;
import android.os.Parcelable;

public class HotelDetailMinorProduct implements Parcelable {
    public static final Creator<HotelDetailMinorProduct> CREATOR = new Creator<HotelDetailMinorProduct>() {
        @Override
        public HotelDetailMinorProduct createFromParcel(Parcel in) {
            return new HotelDetailMinorProduct(in);
        }

        @Override
        public HotelDetailMinorProduct[] newArray(int size) {
            return new HotelDetailMinorProduct[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    protected HotelDetailMinorProduct(Parcel in) {

    }
}
