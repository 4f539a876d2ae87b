/*
 * Parcelable pair of a size label and its lowest price, exposed read-only.
 */
package com.zennero.travel.model;

import android.os.Parcel;
import android.os.Parcelable;

public class PlaneSizes implements Parcelable {

    private String size;
    private double lowestPrice;

    public String getSize() {
        return size;
    }

    public double getLowestPrice() {
        return lowestPrice;
    }

    /**
     * Writes size, then price. The Parcel constructor must read them in this same order, or each
     * value is read from the other's bytes.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.size);
        dest.writeDouble(this.lowestPrice);
    }

    public PlaneSizes() {
    }

    /**
     * Restores the two fields in the order writeToParcel wrote them.
     */
    protected PlaneSizes(Parcel in) {
        this.size = in.readString();
        this.lowestPrice = in.readDouble();
    }

    public static final Creator<PlaneSizes> CREATOR = new Creator<PlaneSizes>() {
        @Override
        public PlaneSizes createFromParcel(Parcel source) {
            return new PlaneSizes(source);
        }

        @Override
        public PlaneSizes[] newArray(int size) {
            return new PlaneSizes[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
