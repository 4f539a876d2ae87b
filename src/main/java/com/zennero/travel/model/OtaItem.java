/*
 * Extends Ota with two extra strings and keeps its Parcel layout, writing the inherited fields
 * first and then these two.
 */
package com.zennero.travel.model;

import android.os.Parcel;
import android.os.Parcelable;

public class OtaItem extends Ota {

    private String disclaimer;

    private String termUrl;

    /**
     * Fills only the inherited code and name; disclaimer and termUrl stay null.
     */
    public OtaItem(String code, String name) {
        setCode(code);
        setName(name);
    }

    public OtaItem() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass's part goes first, so these two strings must follow it here and in the
        // Parcel constructor in the same order.
        super.writeToParcel(dest, flags);
        dest.writeString(this.disclaimer);
        dest.writeString(this.termUrl);
    }

    protected OtaItem(Parcel in) {
        super(in);
        this.disclaimer = in.readString();
        this.termUrl = in.readString();
    }

    public static final Parcelable.Creator<OtaItem> CREATOR = new Parcelable.Creator<OtaItem>() {
        @Override
        public OtaItem createFromParcel(Parcel source) {
            return new OtaItem(source);
        }

        @Override
        public OtaItem[] newArray(int size) {
            return new OtaItem[size];
        }
    };
}
