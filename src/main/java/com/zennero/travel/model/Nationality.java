/*
 * Carries a nationality's id with an English and a Chinese label, and lets Android pass it between
 * components as a Parcelable.
 */
package com.zennero.travel.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 国籍Model
 */

public class Nationality implements Parcelable {
    private String id;
    private String EN;
    private String ZH;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getEN() {
        return EN;
    }

    public void setEN(String EN) {
        this.EN = EN;
    }

    public String getZH() {
        return ZH;
    }

    public void setZH(String ZH) {
        this.ZH = ZH;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes id, EN and ZH in this order. The Parcel constructor reads them back in the same
     * order, so a new field must be added at the same position in both places.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.EN);
        dest.writeString(this.ZH);
    }

    public Nationality() {
    }

    protected Nationality(Parcel in) {
        this.id = in.readString();
        this.EN = in.readString();
        this.ZH = in.readString();
    }

    /**
     * The Android framework uses this to rebuild instances and arrays from a Parcel, delegating to
     * the protected Parcel constructor.
     */
    public static final Parcelable.Creator<Nationality> CREATOR = new Parcelable.Creator<Nationality>() {
        @Override
        public Nationality createFromParcel(Parcel source) {
            return new Nationality(source);
        }

        @Override
        public Nationality[] newArray(int size) {
            return new Nationality[size];
        }
    };
}
