/*
 * Models one flight step of an order as a list of OrderDetailSegment legs plus summary strings for
 * the whole step, such as cities, airports, times, cabin and a total flight time. isCodeShare and
 * getStops work only from the segment list. getDurationHour and getDurationMinute cut fixed
 * character ranges out of flyTime. As a Parcelable, the step writes the segment list first and
 * then its strings in a fixed order, and the Parcel constructor must read them back in exactly
 * that order.
 */
package com.zennero.travel.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class OrderDetailFlights implements Parcelable {

    /**
     * Legs of this step in travel order; getStops relies on that order. The list is null after the
     * no-argument constructor until setSegments is called, and isCodeShare and getStops then throw
     * NullPointerException. After unparcelling it is always a non-null ArrayList.
     */
    private List<OrderDetailSegment> segments;
    /**
     * 飞行时间
     */
    private String flyTime;
    private String kt;
    /**
     * 出发城市
     */
    private String fromCity;
    /**
     * 出发机场
     */
    private String fromAirport;
    /**
     * 目标城市
     */
    private String toCity;
    /**
     * 目标机场
     */
    private String toAirport;
    /**
     * 航班编号
     */
    private String flightNo;
    /**
     * 航空公司
     */
    private String airline;
    /**
     * 航空公司IATA代码
     */
    private String airlineCode;
    /**
     * 起飞时间
     */
    private String deptime;
    /**
     * 到达时间
     */
    private String dsttime;
    /**
     * 舱位
     */
    private String cabin;
    /**
     * 起飞日期
     */
    private String depDate;
    /**
     * 起飞年份
     */
    private String depYear;
    /**
     * 起飞时间 点分
     */
    private String depTime;
    /**
     * 达到时间点分
     */
    private String arrTime;
    /**
     * 出发机场三字码
     */
    private String fromCode;
    /**
     * 到达机场三字码
     */
    private String toCode;


    /**
     * There is no setter; within this class the value is assigned only by the Parcel constructor.
     */
    public String getToCode() {
        return toCode;
    }

    public String getFromCode() {
        return fromCode;
    }

    /**
     * Leaves every field null, including segments.
     */
    public OrderDetailFlights() {

    }

    public String getDepDate() {
        return depDate;
    }

    public void setDepDate(String depDate) {
        this.depDate = depDate;
    }

    public String getDepYear() {
        return depYear;
    }

    public void setDepYear(String depYear) {
        this.depYear = depYear;
    }

    public String getDepTime() {
        return depTime;
    }

    public void setDepTime(String depTime) {
        this.depTime = depTime;
    }

    public String getArrTime() {
        return arrTime;
    }

    public void setArrTime(String arrTime) {
        this.arrTime = arrTime;
    }

    public String getFlyTime() {
        return flyTime;
    }

    public void setFlyTime(String flyTime) {
        this.flyTime = flyTime;
    }

    public String getKt() {
        return kt;
    }

    public void setKt(String kt) {
        this.kt = kt;
    }

    public String getFromCity() {
        return fromCity;
    }

    public void setFromCity(String fromCity) {
        this.fromCity = fromCity;
    }

    public String getFromAirport() {
        return fromAirport;
    }

    public void setFromAirport(String fromAirport) {
        this.fromAirport = fromAirport;
    }

    public String getToCity() {
        return toCity;
    }

    public void setToCity(String toCity) {
        this.toCity = toCity;
    }

    public String getToAirport() {
        return toAirport;
    }

    public void setToAirport(String toAirport) {
        this.toAirport = toAirport;
    }

    public String getFlightNo() {
        return flightNo;
    }

    public void setFlightNo(String flightNo) {
        this.flightNo = flightNo;
    }

    public String getAirline() {
        return airline;
    }

    public void setAirline(String airline) {
        this.airline = airline;
    }

    public String getAirlineCode() {
        return airlineCode;
    }

    public void setAirlineCode(String airlineCode) {
        this.airlineCode = airlineCode;
    }

    public String getDeptime() {
        return deptime;
    }

    public void setDeptime(String deptime) {
        this.deptime = deptime;
    }

    public String getDsttime() {
        return dsttime;
    }

    public void setDsttime(String dsttime) {
        this.dsttime = dsttime;
    }

    public String getCabin() {
        return cabin;
    }

    public void setCabin(String cabin) {
        this.cabin = cabin;
    }

    public List<OrderDetailSegment> getSegments() {
        return segments;
    }

    public void setSegments(List<OrderDetailSegment> segments) {
        this.segments = segments;
    }


    /**
     * Stops at the first segment that reports a code share; an empty segment list gives false.
     */
    public boolean isCodeShare() {
        boolean isCodeShare = false;
        for (OrderDetailSegment segment : segments) {
            if (segment.isCodeShare()) {
                isCodeShare = true;
                break;
            }
        }
        return isCodeShare;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(this.segments);
        dest.writeString(this.flyTime);
        dest.writeString(this.kt);
        dest.writeString(this.fromCity);
        dest.writeString(this.fromAirport);
        dest.writeString(this.toCity);
        dest.writeString(this.toAirport);
        dest.writeString(this.flightNo);
        dest.writeString(this.airline);
        dest.writeString(this.airlineCode);
        dest.writeString(this.deptime);
        dest.writeString(this.dsttime);
        dest.writeString(this.cabin);
        dest.writeString(this.depDate);
        dest.writeString(this.depYear);
        dest.writeString(this.depTime);
        dest.writeString(this.arrTime);
        dest.writeString(this.fromCode);
        dest.writeString(this.toCode);
    }

    protected OrderDetailFlights(Parcel in) {
        // readList appends into an existing list, so the list must be created before the call. The
        // segment class loader lets Parcel find OrderDetailSegment when it rebuilds each element.
        this.segments = new ArrayList<>();
        in.readList(this.segments, OrderDetailSegment.class.getClassLoader());
        this.flyTime = in.readString();
        this.kt = in.readString();
        this.fromCity = in.readString();
        this.fromAirport = in.readString();
        this.toCity = in.readString();
        this.toAirport = in.readString();
        this.flightNo = in.readString();
        this.airline = in.readString();
        this.airlineCode = in.readString();
        this.deptime = in.readString();
        this.dsttime = in.readString();
        this.cabin = in.readString();
        this.depDate = in.readString();
        this.depYear = in.readString();
        this.depTime = in.readString();
        this.arrTime = in.readString();
        this.fromCode = in.readString();
        this.toCode = in.readString();
    }

    /**
     * Parcel uses this to rebuild steps, for example when OrderDetailResponse reads its step list
     * with createTypedArrayList.
     */
    public static final Creator<OrderDetailFlights> CREATOR = new Creator<OrderDetailFlights>() {
        @Override
        public OrderDetailFlights createFromParcel(Parcel source) {
            return new OrderDetailFlights(source);
        }

        @Override
        public OrderDetailFlights[] newArray(int size) {
            return new OrderDetailFlights[size];
        }
    };

    /**
     * Returns the first two characters of flyTime, so a value laid out like "02x35" gives "02".
     * flyTime must be non-null and at least two characters long, or this throws.
     */
    public String getDurationHour() {
        return flyTime.substring(0, 2);
    }

    /**
     * Returns characters 3 and 4 and skips the separator at index 2, so "02x35" gives "35".
     * flyTime must have at least five characters.
     */
    public String getDurationMinute() {
        return flyTime.substring(3, 5);
    }

    /**
     * Builds one stop for each pair of neighbouring segments, so n segments give n-1 stops and
     * zero or one segment gives an empty list. For A→B followed by B→C, the single stop takes its
     * code from the second segment's from, its name from the first segment's toName, its start
     * from the first segment's reachTime and its end from the second segment's departTime.
     */
    public List<Stop> getStops() {
        List<Stop> stops = new ArrayList<>();
        int segmentsSize = segments.size();
        if (segmentsSize > 1) {
            for (int i = 1; i < segmentsSize; i++) {
                Stop stop = new Stop();
                OrderDetailSegment segment = segments.get(i);
                OrderDetailSegment preSegment = segments.get(i - 1);
                // The code comes from the leg that departs and the name from the leg that arrives;
                // both describe the same connecting airport.
                stop.setCode(segment.getFrom());
                stop.setName(preSegment.getToName());
                stop.setStartHour(preSegment.getReachTime());
                stop.setEndHour(segment.getDepartTime());
                stops.add(stop);
            }
        }
        return stops;
    }
}
