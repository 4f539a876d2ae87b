/*
 * Flat name and id option used for zone, topic and visa choices in Where2GoData. Only name and id
 * cross a parcel, so choose is false on an unparcelled copy.
 */
package com.zennero.travel.model;

import android.os.Parcel;
import android.os.Parcelable;

public class WhereToGoPreference implements Parcelable {
    public String name;
    public String id;
    public boolean choose;
    /**
     * Matched case-insensitively in Where2GoData.getDestStr to show the "anywhere" text.
     */
    public static String UNLIMITED = "UNLIMITED";

    public WhereToGoPreference(String name, String id) {
        this.name = name;
        this.id = id;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The read order in the parcel constructor must stay name, then id, to match this.
        dest.writeString(this.name);
        dest.writeString(this.id);
    }

    protected WhereToGoPreference(Parcel in) {
        this.name = in.readString();
        this.id = in.readString();
    }

    public static final Creator<WhereToGoPreference> CREATOR = new Creator<WhereToGoPreference>() {
        @Override
        public WhereToGoPreference createFromParcel(Parcel source) {
            return new WhereToGoPreference(source);
        }

        @Override
        public WhereToGoPreference[] newArray(int size) {
            return new WhereToGoPreference[size];
        }
    };
}
