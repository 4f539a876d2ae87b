/*
 * Mutable holder for a recipient's name, phone and address that can be passed between Android
 * components as a Parcelable. writeToParcel writes the three strings in name, tel, address order,
 * and the Parcel constructor reads them back in that same order. CREATOR calls that constructor
 * when an instance is rebuilt from a Parcel and allocates typed arrays for batches.
 */
package com.zennero.travel.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Itinerary implements Parcelable {
    private String recipientName;
    private String recipientTel;
    private String recipientAddress;

    public String getRecipientName() {
        return recipientName;
    }

    public String getRecipientTel() {
        return recipientTel;
    }

    public String getRecipientAddress() {
        return recipientAddress;
    }

    public void setRecipientAddress(String recipientAddress) {
        this.recipientAddress = recipientAddress;
    }

    public void setRecipientName(String recipientName) {
        this.recipientName = recipientName;
    }

    public void setRecipientTel(String recipientTel) {
        this.recipientTel = recipientTel;
    }

    /**
     * Reads must follow the write order in writeToParcel exactly, because all three values are
     * plain strings; swapping two lines would silently put the phone into the name field without
     * any error.
     */
    protected Itinerary(Parcel in) {
        this.recipientName = in.readString();
        this.recipientTel = in.readString();
        this.recipientAddress = in.readString();
    }

    public Itinerary() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.recipientName);
        dest.writeString(this.recipientTel);
        dest.writeString(this.recipientAddress);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Itinerary> CREATOR = new Creator<Itinerary>() {
        @Override
        public Itinerary createFromParcel(Parcel source) {
            return new Itinerary(source);
        }

        @Override
        public Itinerary[] newArray(int size) {
            return new Itinerary[size];
        }
    };
}
