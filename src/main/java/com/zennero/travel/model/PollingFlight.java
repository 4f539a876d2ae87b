/*
 * Describes one flight option from a polling search: times, duration, stop counts, airline lists,
 * price lists, segments and optional nested inbound and outbound legs of the same type. Most
 * members are plain accessors. The derived ones (isChangeAirport, isCodeShare, getOtaCodes,
 * isMultipleAirLine) compute their answer from changeAirportComment or the segments list rather
 * than from stored flags. The whole object, including nested legs, segments and prices, is passed
 * between Android components as a Parcelable. writeToParcel and the Parcel constructor keep the
 * same field order.
 */
package com.zennero.travel.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.zennero.travel.util.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class PollingFlight implements Parcelable {

    private String duration;
    private String fuk;
    private String crossDay;
    /**
     * Kept separate from stopAndTransferTimes: getStops returns this field, while getStops2
     * returns the other.
     */
    private int stops;
    private String lowestLabel;
    private String lowestDirectLabel;
    private int discount;
    private String fsk;
    /**
     * Nested legs of the same type. Each is parceled recursively, so a nested leg's own segments
     * and prices travel with it.
     */
    private PollingFlight inbound;
    private PollingFlight outbound;
    private boolean favor;
    private List<String> airlineCodes;
    private List<String> flightNos;
    private List<String> airlineNames;
    private int stopAndTransferTimes;//stopAndTransferTimes为经停次数
    private int ticketNum;//余票数
    /**
     * multiCabinInfo and originCabinInfo are single Price objects parceled with writeParcelable,
     * unlike the price lists, which are written as typed lists.
     */
    private Price multiCabinInfo;
    private Price originCabinInfo;
    private String departTime;
    private String arriveTime;
    private List<Price> prices;
    /**
     * Must be non-null for isCodeShare, getOtaCodes and isMultipleAirLine, which iterate it
     * directly.
     */
    private List<PollingSegment> segments;
    private List<Price> cheapestPrices;
    private boolean hasMagic;
    /**
     * Stored flag restored from the parcel. It is not what isCodeShare returns, because that
     * method scans the segments instead.
     */
    private boolean hasCodeShare;
    private boolean hasBudgetAir;
    private String overnightComment;
    /**
     * Named isOvernight, so its accessors are isOvernight and setOvernight.
     */
    private boolean isOvernight;
    /**
     * Read by both isStop and isStopover, which return the same value.
     */
    private boolean stop;
    private String changeAirportComment;
    private List<Segment.StopUnit> stopUnits;
    private List<String> transferCities;
    private float score;
    private boolean codeShare;

    public int getDiscount() {
        return discount;
    }

    public String getLowestLabel() {
        return lowestLabel;
    }

    public String getLowestDirectLabel() {
        return lowestDirectLabel;
    }

    public int getStopAndTransferTimes() {
        return stopAndTransferTimes;
    }

    public String getFsk() {
        return fsk;
    }

    public PollingFlight getInbound() {
        return inbound;
    }

    public PollingFlight getOutbound() {
        return outbound;
    }

    public boolean isFavor() {
        return favor;
    }

    public void setFavor(boolean favor) {
        this.favor = favor;
    }

    public List<String> getAirlineCodes() {
        return airlineCodes;
    }

    public List<String> getAirlineNames() {
        return airlineNames;
    }

    public List<String> getFlightNos() {
        return flightNos;
    }

    //经停
    public int getStops2() {
        // Returns stopAndTransferTimes rather than the stops field that getStops reads.
        return stopAndTransferTimes;
    }

    public boolean isHasCodeShare() {
        return hasCodeShare;
    }

    public boolean isHasBudgetAir() {
        return hasBudgetAir;
    }

    public boolean isStop() {
        return stop;
    }

    public String getChangeAirportComment() {
        return changeAirportComment;
    }

    public List<Segment.StopUnit> getStopUnits() {
        return stopUnits;
    }

    public List<String> getTransferCities() {
        return transferCities;
    }

    public String getOvernightComment() {
        return overnightComment;
    }

    public void setOvernightComment(String overnightComment) {
        this.overnightComment = overnightComment;
    }

    public boolean isOvernight() {
        return isOvernight;
    }

    public void setOvernight(boolean overnight) {
        isOvernight = overnight;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public void setCodeShare(boolean codeShare) {
        this.codeShare = codeShare;
    }

    public float getScore() {
        return score;
    }

    public boolean isHasMagic() {
        return hasMagic;
    }

    public void setHasMagic(boolean hasMagic) {
        this.hasMagic = hasMagic;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getFuk() {
        return fuk;
    }

    public void setFuk(String fuk) {
        this.fuk = fuk;
    }

    public String getCrossDay() {
        return crossDay;
    }

    public void setCrossDay(String crossDay) {
        this.crossDay = crossDay;
    }

    public int getStops() {
        return stops;
    }

    public void setStops(int stops) {
        this.stops = stops;
    }

    public int getTicketNum() {
        return ticketNum;
    }

    public void setTicketNum(int ticketNum) {
        this.ticketNum = ticketNum;
    }

    public Price getMultiCabinInfo() {
        return multiCabinInfo;
    }

    public void setMultiCabinInfo(Price multiCabinInfo) {
        this.multiCabinInfo = multiCabinInfo;
    }

    public Price getOriginCabinInfo() {
        return originCabinInfo;
    }

    public void setOriginCabinInfo(Price originCabinInfo) {
        this.originCabinInfo = originCabinInfo;
    }

    public String getDepartTime() {
        return departTime;
    }

    /**
     * Delegates to DateUtils.extractTime on the stored departure string. getArriveHour does the
     * same for arriveTime.
     */
    public String getDepartHour() {
        return DateUtils.extractTime(departTime);
    }

    public String getArriveHour() {
        return DateUtils.extractTime(arriveTime);
    }

    public void setDepartTime(String departTime) {
        this.departTime = departTime;
    }

    public String getArriveTime() {
        return arriveTime;
    }

    public void setArriveTime(String arriveTime) {
        this.arriveTime = arriveTime;
    }

    public List<Price> getPrices() {
        return prices;
    }

    public void setPrices(List<Price> prices) {
        this.prices = prices;
    }

    public List<PollingSegment> getSegments() {
        return segments;
    }

    public void setSegments(List<PollingSegment> segments) {
        this.segments = segments;
    }

    public List<Price> getCheapestPrices() {
        return cheapestPrices;
    }

    public void setCheapestPrices(List<Price> cheapestPrices) {
        this.cheapestPrices = cheapestPrices;
    }

    public PollingFlight() {
    }

    /**
     * True when changeAirportComment is neither null nor empty. The comment text is the only
     * signal of an airport change.
     */
    public boolean isChangeAirport() {
        return !TextUtils.isEmpty(changeAirportComment);
    }

    /**
     * Scans segments in order and stops at the first code-share segment, and an empty list returns
     * false. The codeShare and hasCodeShare fields are not consulted.
     */
    public boolean isCodeShare() {
        for (PollingSegment segment : segments) {
            if (segment.isCodeShare()) {
                return true;
            }
        }
        return false;
    }

    public boolean isStopover() {
        return stop;
    }

    //是否多个航司
    public boolean isMultipleAirLine() {
        // Counts distinct airline codes across segments. Segments with codes P, Q, P give two
        // codes and true, while P, P give one code and false.
        return getOtaCodes().size() > 1;
    }

    /**
     * Collects each segment's airline code once, in first-seen order, so codes P, Q, P yield [P,
     * Q]. A null airline code is kept like any other value, at most once.
     */
    public List<String> getOtaCodes() {
        List<String> otaCodes = new ArrayList<>();
        for (int i = 0; i < segments.size(); i++) {
            if (!otaCodes.contains((segments.get(i).getAirlineCode()))) {
                otaCodes.add(segments.get(i).getAirlineCode());
            }
        }
        return otaCodes;
    }

    /**
     * Field order here must match the Parcel constructor exactly. Booleans are written as single
     * bytes, 1 for true and 0 for false. Nested flights and single prices go through
     * writeParcelable with the same flags.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.duration);
        dest.writeString(this.fuk);
        dest.writeString(this.crossDay);
        dest.writeInt(this.stops);
        dest.writeString(this.lowestLabel);
        dest.writeString(this.lowestDirectLabel);
        dest.writeInt(this.discount);
        dest.writeString(this.fsk);
        // writeParcelable records the class name with the value, so a null inbound or outbound leg
        // can be written and read back as null.
        dest.writeParcelable(this.inbound, flags);
        dest.writeParcelable(this.outbound, flags);
        dest.writeByte(this.favor ? (byte) 1 : (byte) 0);
        dest.writeStringList(this.airlineCodes);
        dest.writeStringList(this.flightNos);
        dest.writeStringList(this.airlineNames);
        dest.writeInt(this.stopAndTransferTimes);
        dest.writeInt(this.ticketNum);
        dest.writeParcelable(this.multiCabinInfo, flags);
        dest.writeParcelable(this.originCabinInfo, flags);
        dest.writeString(this.departTime);
        dest.writeString(this.arriveTime);
        dest.writeTypedList(this.prices);
        dest.writeTypedList(this.segments);
        dest.writeTypedList(this.cheapestPrices);
        dest.writeByte(this.hasMagic ? (byte) 1 : (byte) 0);
        dest.writeByte(this.hasCodeShare ? (byte) 1 : (byte) 0);
        dest.writeByte(this.hasBudgetAir ? (byte) 1 : (byte) 0);
        dest.writeString(this.overnightComment);
        dest.writeByte(this.isOvernight ? (byte) 1 : (byte) 0);
        dest.writeByte(this.stop ? (byte) 1 : (byte) 0);
        dest.writeString(this.changeAirportComment);
        dest.writeTypedList(this.stopUnits);
        dest.writeStringList(this.transferCities);
        dest.writeFloat(this.score);
        dest.writeByte(this.codeShare ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads each field in the order writeToParcel wrote it, and any byte other than 0 becomes
     * true.
     */
    protected PollingFlight(Parcel in) {
        this.duration = in.readString();
        this.fuk = in.readString();
        this.crossDay = in.readString();
        this.stops = in.readInt();
        this.lowestLabel = in.readString();
        this.lowestDirectLabel = in.readString();
        this.discount = in.readInt();
        this.fsk = in.readString();
        // Uses this class's loader to resolve the nested PollingFlight written by writeParcelable.
        this.inbound = in.readParcelable(PollingFlight.class.getClassLoader());
        this.outbound = in.readParcelable(PollingFlight.class.getClassLoader());
        this.favor = in.readByte() != 0;
        this.airlineCodes = in.createStringArrayList();
        this.flightNos = in.createStringArrayList();
        this.airlineNames = in.createStringArrayList();
        this.stopAndTransferTimes = in.readInt();
        this.ticketNum = in.readInt();
        this.multiCabinInfo = in.readParcelable(Price.class.getClassLoader());
        this.originCabinInfo = in.readParcelable(Price.class.getClassLoader());
        this.departTime = in.readString();
        this.arriveTime = in.readString();
        // Typed lists are rebuilt through each element type's CREATOR, matching writeTypedList on
        // the write side. A list written as null comes back null.
        this.prices = in.createTypedArrayList(Price.CREATOR);
        this.segments = in.createTypedArrayList(PollingSegment.CREATOR);
        this.cheapestPrices = in.createTypedArrayList(Price.CREATOR);
        this.hasMagic = in.readByte() != 0;
        this.hasCodeShare = in.readByte() != 0;
        this.hasBudgetAir = in.readByte() != 0;
        this.overnightComment = in.readString();
        this.isOvernight = in.readByte() != 0;
        this.stop = in.readByte() != 0;
        this.changeAirportComment = in.readString();
        this.stopUnits = in.createTypedArrayList(Segment.StopUnit.CREATOR);
        this.transferCities = in.createStringArrayList();
        this.score = in.readFloat();
        this.codeShare = in.readByte() != 0;
    }

    /**
     * Lets Android rebuild flights and flight arrays from a Parcel, including the nested inbound
     * and outbound legs read in the constructor.
     */
    public static final Creator<PollingFlight> CREATOR = new Creator<PollingFlight>() {
        @Override
        public PollingFlight createFromParcel(Parcel source) {
            return new PollingFlight(source);
        }

        @Override
        public PollingFlight[] newArray(int size) {
            return new PollingFlight[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
