/*
 * Holds a version string and a list of Currency entries, and moves both across an Android Parcel.
 * writeToParcel writes the version and then the typed list. The Parcel constructor, reached
 * through CREATOR, reads them back in that same order.
 */
package com.zennero.travel.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.zennero.travel.model.Currency;

import java.util.ArrayList;

public class AsiaPayCurrencyResponse extends ResponseModel implements Parcelable {
    private String version;
    private ArrayList<Currency> details;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public ArrayList<Currency> getDetails() {
        return details;
    }

    public void setDetails(ArrayList<Currency> details) {
        this.details = details;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.version);
        // A typed list writes its size and then each Currency without class names, so reading it
        // needs Currency.CREATOR. A null list is written as size -1 and comes back as null.
        dest.writeTypedList(this.details);
    }

    public AsiaPayCurrencyResponse() {
    }

    protected AsiaPayCurrencyResponse(Parcel in) {
        this.version = in.readString();
        this.details = in.createTypedArrayList(Currency.CREATOR);
    }

    public static final Parcelable.Creator<AsiaPayCurrencyResponse> CREATOR = new Parcelable.Creator<AsiaPayCurrencyResponse>() {
        @Override
        public AsiaPayCurrencyResponse createFromParcel(Parcel source) {
            return new AsiaPayCurrencyResponse(source);
        }

        @Override
        public AsiaPayCurrencyResponse[] newArray(int size) {
            return new AsiaPayCurrencyResponse[size];
        }
    };
}
