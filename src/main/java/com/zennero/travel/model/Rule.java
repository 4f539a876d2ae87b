/*
 * Parcelable pair of name and desc strings with getters only. The public no-arg constructor leaves
 * both null, so values come only from the Parcel constructor or from code that writes the private
 * fields directly.
 */
package com.zennero.travel.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Rule implements Parcelable {
    private String name;
    private String desc;

    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }

    /**
     * Reads name then desc, matching writeToParcel; since both are strings, a mismatch in order
     * would swap them without any error.
     */
    protected Rule(Parcel in) {
        this.name = in.readString();
        this.desc = in.readString();
    }

    public Rule() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.desc);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Rule> CREATOR = new Creator<Rule>() {
        @Override
        public Rule createFromParcel(Parcel source) {
            return new Rule(source);
        }

        @Override
        public Rule[] newArray(int size) {
            return new Rule[size];
        }
    };
}
