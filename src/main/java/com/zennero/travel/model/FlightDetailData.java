/*
 * Display state for one flight in a detail or selection screen. It holds the flight, its first and
 * last segments, whether it is the departure leg, a day string, and which legs of a round trip are
 * selected. Both public constructors pick the first and last segments from the flight's segment
 * list. The object is Parcelable: writeToParcel and the Parcel constructor must list fields in the
 * same order, with each boolean stored as one byte.
 */
package com.zennero.travel.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class FlightDetailData implements Parcelable {
    private Flight flight;
    private Segment firstSegment;
    private Segment lastSegment;
    private boolean departure;
    private String day;

    /**
     * These flags record whether the departure and the return leg have been chosen; they matter
     * when roundTrip is true.
     */
    private boolean departureSelected, returnSelected;

    private boolean roundTrip;

    public FlightDetailData(Flight flight) {
        this.flight = flight;
        setSegments(flight);
    }

    public FlightDetailData(Flight flight, boolean departure, String day,
                            boolean departureSelected, boolean returnSelected, boolean roundTrip) {
        this.flight = flight;
        this.departure = departure;
        this.day = day;
        this.departureSelected = departureSelected;
        this.returnSelected = returnSelected;
        this.roundTrip = roundTrip;
        setSegments(flight);
    }

    /**
     * The segment list must be non-empty, because get(0) throws on an empty list. With one
     * segment, both fields hold the same object. With three segments, firstSegment is index 0 and
     * lastSegment is index 2.
     */
    private void setSegments(Flight flight) {
        List<Segment> segments = flight.getSegments();
        firstSegment = segments.get(0);
        int size = segments.size();
        lastSegment = size > 1 ? segments.get(size - 1) : firstSegment;
    }

    public Flight getFlight() {
        return flight;
    }

    /**
     * Changing the flight here does not recompute firstSegment or lastSegment, which keep pointing
     * at the previous flight's segments.
     */
    public void setFlight(Flight flight) {
        this.flight = flight;
    }

    public Segment getFirstSegment() {
        return firstSegment;
    }

    public void setFirstSegment(Segment firstSegment) {
        this.firstSegment = firstSegment;
    }

    public Segment getLastSegment() {
        return lastSegment;
    }

    public void setLastSegment(Segment lastSegment) {
        this.lastSegment = lastSegment;
    }

    public boolean isDeparture() {
        return departure;
    }

    public void setDeparture(boolean departure) {
        this.departure = departure;
    }

    public String getDay() {
        return day;
    }

    /**
     * Returns the first six characters of day, so day must be non-null and at least six characters
     * long. An eight-character day loses its last two characters.
     */
    public String getDayMonthString() {
        return day.substring(0, 6);
    }

    public void setDay(String day) {
        this.day = day;
    }

    public boolean isDepartureSelected() {
        return departureSelected;
    }

    public void setDepartureSelected(boolean departureSelected) {
        this.departureSelected = departureSelected;
    }

    public boolean isReturnSelected() {
        return returnSelected;
    }

    public void setReturnSelected(boolean returnSelected) {
        this.returnSelected = returnSelected;
    }

    public boolean isRoundTrip() {
        return roundTrip;
    }

    public void setRoundTrip(boolean roundTrip) {
        this.roundTrip = roundTrip;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The first and last segments are written separately. After unparceling, they are distinct
        // objects even when they were the same object before.
        dest.writeParcelable(this.flight, 0);
        dest.writeParcelable(this.firstSegment, 0);
        dest.writeParcelable(this.lastSegment, 0);
        // A boolean is written as the byte 1 or 0, and on reading any nonzero byte counts as true.
        dest.writeByte(this.departure ? (byte) 1 : (byte) 0);
        dest.writeString(this.day);
        dest.writeByte(this.departureSelected ? (byte) 1 : (byte) 0);
        dest.writeByte(this.returnSelected ? (byte) 1 : (byte) 0);
        dest.writeByte(this.roundTrip ? (byte) 1 : (byte) 0);
    }

    /**
     * The read order must match writeToParcel field by field. A shift would, for example, read a
     * segment where the flight belongs.
     */
    protected FlightDetailData(Parcel in) {
        this.flight = in.readParcelable(Flight.class.getClassLoader());
        this.firstSegment = in.readParcelable(Segment.class.getClassLoader());
        this.lastSegment = in.readParcelable(Segment.class.getClassLoader());
        this.departure = in.readByte() != 0;
        this.day = in.readString();
        this.departureSelected = in.readByte() != 0;
        this.returnSelected = in.readByte() != 0;
        this.roundTrip = in.readByte() != 0;
    }

    public static final Parcelable.Creator<FlightDetailData> CREATOR = new Parcelable.Creator<FlightDetailData>() {
        @Override
        public FlightDetailData createFromParcel(Parcel source) {
            return new FlightDetailData(source);
        }

        @Override
        public FlightDetailData[] newArray(int size) {
            return new FlightDetailData[size];
        }
    };
}
