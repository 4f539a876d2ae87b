/*
 * Bundles a chosen itinerary with a readAccept flag that starts true, and passes it between
 * Android components through a Parcel. The itinerary is its flights, the picked SupplierPrice,
 * trip type, seat class and session id. setOtaPrice also derives seatClass from the price's cabin
 * type, so the two stay aligned unless setSeatClass runs afterwards. productInfo turns the flight
 * list into a one-line route and date summary.
 */
package com.zennero.travel.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.zennero.travel.util.DateUtils;

import java.util.List;

public class SurpriseData implements Parcelable {

    private List<Flight> mFlightList; // 航班
    private SupplierPrice otaPrice; // 供应商信息
    private TripType mTripType; // 行程类型
    private String sessionId;

    private SeatClass seatClass;

    private boolean readAccept = true;

    public String getSessionId() {
        return sessionId;
    }

    public TripType getTripType() {
        return mTripType;
    }

    public void setTripType(TripType tripType) {
        this.mTripType = tripType;
    }

    public SurpriseData() {
    }

    /**
     * Enums travel as ordinals, with -1 for null, so reordering the TripType or SeatClass
     * constants changes what a parcelled value maps back to. Reads follow writeToParcel's order.
     */
    protected SurpriseData(Parcel in) {
        this.mFlightList = in.createTypedArrayList(Flight.CREATOR);
        this.otaPrice = in.readParcelable(SupplierPrice.class.getClassLoader());
        this.sessionId = in.readString();
        int tmpMTripType = in.readInt();
        this.mTripType = tmpMTripType == -1 ? null : TripType.values()[tmpMTripType];
        this.readAccept = in.readByte() != 0;
        int tmpSeatClass = in.readInt();
        this.seatClass = tmpSeatClass == -1 ? null : SeatClass.values()[tmpSeatClass];
    }

    public SeatClass getSeatClass() {
        return seatClass;
    }

    public void setSeatClass(SeatClass seatClass) {
        this.seatClass = seatClass;
    }

    /**
     * Both this and getFirstFlight need a non-empty list; an empty one throws
     * IndexOutOfBoundsException.
     */
    public Flight getLastFlight() {
        return mFlightList.get(mFlightList.size() - 1);
    }

    public Flight getFirstFlight() {
        return mFlightList.get(0);
    }

    public List<Flight> getFlightList() {
        return mFlightList;
    }

    public void setFlightList(List<Flight> flightList) {
        this.mFlightList = flightList;
    }

    public SupplierPrice getOtaPrice() {
        return otaPrice;
    }

    /**
     * otaPrice must be non-null because its cabin type is read at once.
     */
    public void setOtaPrice(SupplierPrice otaPrice) {
        this.otaPrice = otaPrice;
        this.seatClass = SeatClass.getSeatClass(otaPrice.getCabinType());
    }

    public boolean isReadAccept() {
        return readAccept;
    }

    public void setReadAccept(boolean readAccept) {
        this.readAccept = readAccept;
    }

    /**
     * The origin is the first flight's from code. The destination is the last flight's to code for
     * MULTI_CITY and the first flight's to code otherwise, and dates are cut to "yyyy-MM-dd".
     * Example: AAA→BBB then BBB→AAA as a round trip gives "AAA - BBB d1 ～ d2". A multi-city
     * AAA→BBB, BBB→CCC gives "AAA - CCC d1 ～ d2", and a single flight gives "AAA - BBB d1".
     */
    public String productInfo() {
        String productInfo = mFlightList.get(0).getFromCode() + " - " +
                (mTripType == TripType.MULTI_CITY ? getLastFlight().getToCode() : mFlightList.get(0).getToCode()) + " " +
                DateUtils.convertDateFormat(mFlightList.get(0).getDeptime(), "yyyy-MM-dd HH:mm", "yyyy-MM-dd");
        if (mFlightList.size() > 1) {
            productInfo += " ～ " + DateUtils.convertDateFormat(getLastFlight().getDeptime(), "yyyy-MM-dd HH:mm", "yyyy-MM-dd");
        }
        return productInfo;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.mFlightList);
        dest.writeParcelable(this.otaPrice, flags);
        dest.writeString(this.sessionId);
        dest.writeInt(this.mTripType == null ? -1 : this.mTripType.ordinal());
        dest.writeByte(this.readAccept ? (byte) 1 : (byte) 0);
        dest.writeInt(this.seatClass == null ? -1 : this.seatClass.ordinal());
    }

    public static final Creator<SurpriseData> CREATOR = new Creator<SurpriseData>() {
        @Override
        public SurpriseData createFromParcel(Parcel source) {
            return new SurpriseData(source);
        }

        @Override
        public SurpriseData[] newArray(int size) {
            return new SurpriseData[size];
        }
    };
}
