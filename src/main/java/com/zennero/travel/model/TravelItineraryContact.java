/*
 * Parcelable delivery contact for an itinerary, extending BaseModel, with guid, address, mobile,
 * recipient and mobileHiddenText strings. writeToParcel and the Parcel constructor move all five
 * strings in one fixed order, so the two must change together.
 */
package com.zennero.travel.model;

import android.os.Parcel;
import android.os.Parcelable;

public class TravelItineraryContact extends BaseModel implements Parcelable {
    /**
     * guid can be set and is parceled, but this class has no getter for it.
     */
    private String guid;
    private String address;
    private String mobile;
    private String recipient;
    /**
     * Has a getter but no setter, so its value arrives only through the Parcel constructor or
     * direct field filling; setMobile does not update it.
     */
    private String mobileHiddenText;

    public String getAddress() {
        return address;
    }

    public String getRecipient() {
        return recipient;
    }

    public String getMobile() {
        return mobile;
    }

    public String getMobileHiddenText() {
        return mobileHiddenText;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setRecipient(String recipient) {
        this.recipient = recipient;
    }

    /**
     * The order is guid, address, mobile, recipient, mobileHiddenText, matching writeToParcel; a
     * mismatch would shift values between fields without error.
     */
    protected TravelItineraryContact(Parcel in) {
        this.guid = in.readString();
        this.address = in.readString();
        this.mobile = in.readString();
        this.recipient = in.readString();
        this.mobileHiddenText = in.readString();
    }

    public TravelItineraryContact() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.guid);
        dest.writeString(this.address);
        dest.writeString(this.mobile);
        dest.writeString(this.recipient);
        dest.writeString(this.mobileHiddenText);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TravelItineraryContact> CREATOR = new Creator<TravelItineraryContact>() {
        @Override
        public TravelItineraryContact createFromParcel(Parcel source) {
            return new TravelItineraryContact(source);
        }

        @Override
        public TravelItineraryContact[] newArray(int size) {
            return new TravelItineraryContact[size];
        }
    };
}
