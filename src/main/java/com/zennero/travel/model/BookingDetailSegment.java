/*
 * Holds one flight leg of a booking's detail as plain strings and maps them onto the BaseSegment
 * accessors, so code that works with BaseSegment can read origin, destination, times and airline
 * from it. It is also Parcelable, so it can be passed between Android components. writeToParcel
 * and the Parcel constructor must handle the same fields in the same order, because Parcel strings
 * are read back by position, not by name. Start and end hours are derived from departTime and
 * reachTime through DateUtils.getHour.
 */
package com.zennero.travel.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.zennero.travel.util.DateUtils;

/**
 * Every field is a nullable String that is filled by setters or from a Parcel. Some fields have
 * only getters here.
 */
public class BookingDetailSegment extends BaseSegment implements android.os.Parcelable {
    private String airline;
    private String al;
    private String arrTime;
    private String cabin;
    private String codeShare;
    private String depDate;
    private String depTime;
    private String depYear;
    private String departTime;
    private String duration;
    private String flightsNo;
    private String from;
    private String fromCity;
    private String fromName;
    private String otaCode;
    private String reachTime;
    private String to;
    private String toCity;
    private String toName;
    private String carAlN;
    private String carAl;
    private String car;

    public String getAirline() {
        return airline;
    }

    public void setAirline(String airline) {
        this.airline = airline;
    }

    public String getAl() {
        return al;
    }

    public void setAl(String al) {
        this.al = al;
    }

    public String getArrTime() {
        return arrTime;
    }

    @Override
    public String getCabin() {
        return cabin;
    }

    public String getCodeShare() {
        return codeShare;
    }

    public String getDepDate() {
        return depDate;
    }

    public String getDepTime() {
        return depTime;
    }

    public String getDepYear() {
        return depYear;
    }

    public String getDepartTime() {
        return departTime;
    }

    public void setDepartTime(String departTime) {
        this.departTime = departTime;
    }

    @Override
    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getFlightsNo() {
        return flightsNo;
    }

    public void setFlightsNo(String flightsNo) {
        this.flightsNo = flightsNo;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getFromCity() {
        return fromCity;
    }

    public void setFromCity(String fromCity) {
        this.fromCity = fromCity;
    }

    public String getFromName() {
        return fromName;
    }

    public void setFromName(String fromName) {
        this.fromName = fromName;
    }

    public String getOtaCode() {
        return otaCode;
    }

    public String getReachTime() {
        return reachTime;
    }

    public void setReachTime(String reachTime) {
        this.reachTime = reachTime;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public String getToCity() {
        return toCity;
    }

    public void setToCity(String toCity) {
        this.toCity = toCity;
    }

    public String getToName() {
        return toName;
    }

    public void setToName(String toName) {
        this.toName = toName;
    }

    public String getCarAlN() {
        return carAlN;
    }

    /**
     * Returns carAlN, not car, so getCarAlN and getCarName always give the same value.
     */
    @Override
    public String getCarName() {
        return carAlN;
    }

    public String getCarAl() {
        return carAl;
    }

    public String getCar() {
        return car;
    }

    @Override
    public String getFlightNumber() {
        return flightsNo;
    }

    @Override
    public String getOrgCode() {
        return from;
    }

    @Override
    public String getOrgName() {
        return fromName;
    }

    @Override
    public String getDstCode() {
        return to;
    }

    @Override
    public String getDstName() {
        return toName;
    }

    /**
     * Start and end times come from departTime and reachTime; depTime and arrTime are not used by
     * these BaseSegment accessors.
     */
    @Override
    public String getStartTime() {
        return departTime;
    }

    @Override
    public String getEndTime() {
        return reachTime;
    }

    @Override
    public String getAirLineName() {
        return airline;
    }

    /**
     * al must be non-null here, or toLowerCase throws a NullPointerException. For example, "AB"
     * yields "ab".
     */
    @Override
    public String getAirLineImageName() {
        return al.toLowerCase();
    }

    /**
     * Same precondition as getAirLineImageName: carAl must be set before this is called.
     */
    @Override
    public String getCarLineImageName() {
        return carAl.toLowerCase();
    }

    /**
     * Passes the raw departTime string to DateUtils.getHour, so its format must be one that helper
     * accepts. getEndHour does the same with reachTime.
     */
    @Override
    public String getStartHour() {
        return DateUtils.getHour(departTime);
    }

    @Override
    public String getEndHour() {
        return DateUtils.getHour(reachTime);
    }

    /**
     * The match is exact and case-sensitive, so only "Y" counts; "y", "N", an empty string or null
     * all give false.
     */
    @Override
    public boolean isCodeShare() {
        return "Y".equals(codeShare);
    }

    /**
     * Public no-arg constructor for building a segment field by field; the Parcel constructor is
     * protected.
     */
    public BookingDetailSegment() {
    }

    @Override
    public int describeContents() {
        // 0 means the flattened contents hold no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.airline);
        dest.writeString(this.al);
        dest.writeString(this.arrTime);
        dest.writeString(this.cabin);
        dest.writeString(this.codeShare);
        dest.writeString(this.depDate);
        dest.writeString(this.depTime);
        dest.writeString(this.depYear);
        dest.writeString(this.departTime);
        dest.writeString(this.duration);
        dest.writeString(this.flightsNo);
        dest.writeString(this.from);
        dest.writeString(this.fromCity);
        dest.writeString(this.fromName);
        dest.writeString(this.otaCode);
        dest.writeString(this.reachTime);
        dest.writeString(this.to);
        dest.writeString(this.toCity);
        dest.writeString(this.toName);
        dest.writeString(this.carAlN);
        dest.writeString(this.carAl);
        dest.writeString(this.car);
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; a null written there comes back
     * as null.
     */
    protected BookingDetailSegment(Parcel in) {
        this.airline = in.readString();
        this.al = in.readString();
        this.arrTime = in.readString();
        this.cabin = in.readString();
        this.codeShare = in.readString();
        this.depDate = in.readString();
        this.depTime = in.readString();
        this.depYear = in.readString();
        this.departTime = in.readString();
        this.duration = in.readString();
        this.flightsNo = in.readString();
        this.from = in.readString();
        this.fromCity = in.readString();
        this.fromName = in.readString();
        this.otaCode = in.readString();
        this.reachTime = in.readString();
        this.to = in.readString();
        this.toCity = in.readString();
        this.toName = in.readString();
        this.carAlN = in.readString();
        this.carAl = in.readString();
        this.car = in.readString();
    }

    /**
     * Android requires this static CREATOR to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<BookingDetailSegment> CREATOR = new Parcelable.Creator<BookingDetailSegment>() {
        public BookingDetailSegment createFromParcel(Parcel source) {
            return new BookingDetailSegment(source);
        }

        // Returns an array of the requested length with every slot null.
        public BookingDetailSegment[] newArray(int size) {
            return new BookingDetailSegment[size];
        }
    };
}
