/*
 * Groups three airport lists (destination, origin and transfer) into one Parcelable. The lists
 * start empty so the add methods work on a fresh instance. The setters replace the lists
 * wholesale, and the getters hand out the live lists, so changes made by a caller show up here.
 * writeToParcel and the Parcel constructor move the lists in the order dst, org, transfer.
 */
package com.zennero.travel.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.zennero.base.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class Airports implements Parcelable {
    private static final String TAG = "Airports";
    /**
     * 目的地机场列表
     */
    private List<Airport> dst = new ArrayList<>();

    /**
     * 出发地机场列表
     */
    private List<Airport> org = new ArrayList<>();

    /**
     * 中转地机场列表
     */
    private List<Airport> transfer = new ArrayList<>();

    public Airports() {
    }

    public List<Airport> getDest() {
        return dst;
    }

    public void setDest(List<Airport> dst) {
        this.dst = dst;
    }

    public List<Airport> getOrigin() {
        return org;
    }

    public void setOrigin(List<Airport> org) {
        this.org = org;
    }

    public List<Airport> getTransfer() {
        return transfer;
    }

    public void setTransfer(List<Airport> transfer) {
        // Reads transfer.size() for the log line, so this setter needs a non-null argument.
        LogUtil.error(TAG, "setTransfer: " + transfer.size());
        this.transfer = transfer;
    }

    public void addOrigin(Airport airport) {
        org.add(airport);
    }

    public void addDest(Airport airport) {
        dst.add(airport);
    }

    public void addTransfer(Airport airport) {
        this.transfer.add(airport);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A list set to null through a setter is written as null and comes back null, after which
        // the matching add method has no list to add to.
        dest.writeTypedList(this.dst);
        dest.writeTypedList(this.org);
        dest.writeTypedList(this.transfer);
    }

    protected Airports(Parcel in) {
        this.dst = in.createTypedArrayList(Airport.CREATOR);
        this.org = in.createTypedArrayList(Airport.CREATOR);
        this.transfer = in.createTypedArrayList(Airport.CREATOR);
    }

    public static final Parcelable.Creator<Airports> CREATOR = new Parcelable.Creator<Airports>() {
        @Override
        public Airports createFromParcel(Parcel source) {
            return new Airports(source);
        }

        @Override
        public Airports[] newArray(int size) {
            return new Airports[size];
        }
    };
}
