/*
 * A Parcelable pair of a plane style code and its description, written and read in the order code,
 * then desc.
 */
package com.zennero.travel.model;

import android.os.Parcel;
import android.os.Parcelable;

public class FlightsDetailPlaneStyleService implements Parcelable {
    private String code;
    private String desc;

    public FlightsDetailPlaneStyleService() {

    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads code first and desc second, so this order must stay the
        // same as there.
        dest.writeString(this.code);
        dest.writeString(this.desc);
    }

    protected FlightsDetailPlaneStyleService(Parcel in) {
        this.code = in.readString();
        this.desc = in.readString();
    }

    public static final Parcelable.Creator<FlightsDetailPlaneStyleService> CREATOR = new Parcelable.Creator<FlightsDetailPlaneStyleService>() {
        @Override
        public FlightsDetailPlaneStyleService createFromParcel(Parcel source) {
            return new FlightsDetailPlaneStyleService(source);
        }

        @Override
        public FlightsDetailPlaneStyleService[] newArray(int size) {
            return new FlightsDetailPlaneStyleService[size];
        }
    };
}
