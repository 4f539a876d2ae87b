/*
 * Carries a sort request: a sort field chosen from the SORT_TYPE constants, a direction that is
 * ASC or DESC, and an int voyage. It is parceled in field order so it can be passed between
 * components.
 */
package com.zennero.travel.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Sorter implements Parcelable {

    public static final String SORT_TYPE_PRICE = "price";
    public static final String SORT_TYPE_DEPT_TIME = "departureTime";
    public static final String SORT_TYPE_ARR_TIME = "arriveTime";
    public static final String SORT_TYPE_FLIGHT_TIME = "flightTime";

    public static final String SORT_TYPE_SCORE = "score";

    public static final String SORT_TYPE_FLIGHT_YEAR = "flightYear";

    /**
     * Free strings with no validation, so any value other than the constants is stored as given.
     */
    private String sortType;
    private String sortOrder;
    /**
     * Defaults to 0 until setVoyage is called.
     */
    private int voyage;

    public static final String ASC = "asc";

    /**
     * The value is "des", not "desc", so comparisons should use this constant rather than a
     * literal.
     */
    public static final String DESC = "des";

    public String getSortType() {
        return sortType;
    }

    public void setSortType(String sortType) {
        this.sortType = sortType;
    }

    public String getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(String sortOrder) {
        this.sortOrder = sortOrder;
    }

    public int getVoyage() {
        return voyage;
    }

    public void setVoyage(int voyage) {
        this.voyage = voyage;
    }

    public Sorter() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Order must match the Sorter(Parcel) constructor: sortType, sortOrder, then voyage.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.sortType);
        dest.writeString(this.sortOrder);
        dest.writeInt(this.voyage);
    }

    protected Sorter(Parcel in) {
        this.sortType = in.readString();
        this.sortOrder = in.readString();
        this.voyage = in.readInt();
    }

    public static final Creator<Sorter> CREATOR = new Creator<Sorter>() {
        @Override
        public Sorter createFromParcel(Parcel source) {
            return new Sorter(source);
        }

        @Override
        public Sorter[] newArray(int size) {
            return new Sorter[size];
        }
    };
}
