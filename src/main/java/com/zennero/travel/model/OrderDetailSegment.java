/*
 * Models one flight leg inside an order step and exposes it through the BaseSegment accessors, so
 * shared display code can read times, airports, flight number, cabin and code-share details. Those
 * overrides map the leg's own fields, such as from, to, departTime and al, to the common names,
 * and some derive values through DateUtils or build asset paths from airline codes.
 * OrderDetailFlights uses isCodeShare, getFrom, getToName, getReachTime and getDepartTime to find
 * code shares and build stops. The Parcel methods write and read every field in one fixed order,
 * with services as a typed list.
 */
package com.zennero.travel.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.zennero.travel.util.DateUtils;

import java.util.List;

public class OrderDetailSegment extends BaseSegment implements Parcelable {


    private String type;
    /**
     * 起始城市
     */
    private String from;
    /**
     * 目标城市
     */
    private String to;
    /**
     * 起始机场名
     */
    private String fromName;
    /**
     * 起始城市名
     */
    private String fromCity;
    /**
     * 目标城市名
     */
    private String toCity;
    /**
     * 目标机场名
     */
    private String toName;
    /**
     * 起飞时间
     */
    private String departTime;
    /**
     * 到达时间
     */
    private String reachTime;
    /**
     * 飞行时间
     */
    private String duration;
    /**
     * 航空公司名
     */
    private String airline;
    /**
     * 航空公司code
     */
    private String al;
    /**
     * 飞机服务
     */
    private List<FlightsDetailPlaneStyleService> services;
    /**
     * 机型
     */
    private String model;
    /**
     * 近期准点率
     */
    private String avgDelay;
    /**
     * 中转城市
     */
    private String stopCity;
    /**
     * 航班号
     */
    private String flightsNo;
    /**
     * 航空公司code
     */
    private String alc;
    /**
     * 舱等级
     */
    private String cabin;
    /**
     * 是否代码共享
     */
    private String codeShare;
    /**
     * 代码共享-航空公司名字
     */
    private String carAlN;
    /**
     * 代码共享-航空公司code
     */
    private String carAl;
    /**
     * 代码共享-航空公司航班号
     */
    private String car;

    /**
     * Leaves every field null; setters exist only for some fields, and the code-share fields are
     * filled only by the Parcel constructor within this class.
     */
    public OrderDetailSegment() {

    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public String getFromName() {
        return fromName;
    }

    public void setFromName(String fromName) {
        this.fromName = fromName;
    }

    public String getFromCity() {
        return fromCity;
    }

    public void setFromCity(String fromCity) {
        this.fromCity = fromCity;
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

    public String getDepartTime() {
        return departTime;
    }

    public void setDepartTime(String departTime) {
        this.departTime = departTime;
    }

    public String getReachTime() {
        return reachTime;
    }

    public void setReachTime(String reachTime) {
        this.reachTime = reachTime;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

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

    public List<FlightsDetailPlaneStyleService> getServices() {
        return services;
    }

    public void setServices(List<FlightsDetailPlaneStyleService> services) {
        this.services = services;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getAvgDelay() {
        return avgDelay;
    }

    public void setAvgDelay(String avgDelay) {
        this.avgDelay = avgDelay;
    }

    public String getStopCity() {
        return stopCity;
    }

    public void setStopCity(String stopCity) {
        this.stopCity = stopCity;
    }

    public String getFlightsNo() {
        return flightsNo;
    }

    public void setFlightsNo(String flightsNo) {
        this.flightsNo = flightsNo;
    }

    public String getAlc() {
        return alc;
    }

    public void setAlc(String alc) {
        this.alc = alc;
    }

    /**
     * Passes the full departure string through DateUtils.getHHmmTime; getStartTime returns the
     * same string unchanged.
     */
    @Override
    public String getStartHour() {
        return DateUtils.getHHmmTime(departTime);
    }

    @Override
    public String getStartTime() {
        return departTime;
    }

    /**
     * Same conversion as getStartHour, but applied to reachTime.
     */
    @Override
    public String getEndHour() {
        return DateUtils.getHHmmTime(reachTime);
    }

    @Override
    public String getEndTime() {
        return reachTime;
    }

    /**
     * The BaseSegment origin code is this leg's from value, and getDstCode below returns its to
     * value.
     */
    @Override
    public String getOrgCode() {
        return from;
    }

    @Override
    public String getOrgName() {
        return fromName;
    }

    /**
     * Builds an asset path from the lowercased al code, so "AB" gives "airline/ab.png". A null al
     * throws NullPointerException.
     */
    @Override
    public String getAirLineImageName() {
        return "airline/" + al.toLowerCase() + ".png";
    }

    @Override
    public String getAirLineName() {
        return airline;
    }

    @Override
    public String getFlightNumber() {
        return flightsNo;
    }

    @Override
    public String getCabin() {
        return cabin;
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
     * Only the exact string "Y" counts; "y", "N", an empty string and null all give false.
     */
    @Override
    public boolean isCodeShare() {
        return "Y".equals(codeShare);
    }

    @Override
    public String getCarName() {
        return carAlN;
    }

    /**
     * Builds the operating carrier's image path the same way from carAl, so carAl must be non-null
     * when this is called.
     */
    @Override
    public String getCarLineImageName() {
        return "airline/" + carAl.toLowerCase() + ".png";
    }

    /**
     * The raw code-share flag as received; use isCodeShare for the true or false test.
     */
    public String getCodeShare() {
        return codeShare;
    }

    public String getCarAlN() {
        return carAlN;
    }

    public String getCarAl() {
        return carAl;
    }

    public String getCar() {
        return car;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.type);
        dest.writeString(this.from);
        dest.writeString(this.to);
        dest.writeString(this.fromName);
        dest.writeString(this.fromCity);
        dest.writeString(this.toCity);
        dest.writeString(this.toName);
        dest.writeString(this.departTime);
        dest.writeString(this.reachTime);
        dest.writeString(this.duration);
        dest.writeString(this.airline);
        dest.writeString(this.al);
        dest.writeTypedList(this.services);
        dest.writeString(this.model);
        dest.writeString(this.avgDelay);
        dest.writeString(this.stopCity);
        dest.writeString(this.flightsNo);
        dest.writeString(this.alc);
        dest.writeString(this.cabin);
        dest.writeString(this.codeShare);
        dest.writeString(this.carAlN);
        dest.writeString(this.carAl);
        dest.writeString(this.car);
    }

    protected OrderDetailSegment(Parcel in) {
        this.type = in.readString();
        this.from = in.readString();
        this.to = in.readString();
        this.fromName = in.readString();
        this.fromCity = in.readString();
        this.toCity = in.readString();
        this.toName = in.readString();
        this.departTime = in.readString();
        this.reachTime = in.readString();
        this.duration = in.readString();
        this.airline = in.readString();
        this.al = in.readString();
        // Rebuilds services with the element type's CREATOR, and gives null if a null list was
        // written.
        this.services = in.createTypedArrayList(FlightsDetailPlaneStyleService.CREATOR);
        this.model = in.readString();
        this.avgDelay = in.readString();
        this.stopCity = in.readString();
        this.flightsNo = in.readString();
        this.alc = in.readString();
        this.cabin = in.readString();
        this.codeShare = in.readString();
        this.carAlN = in.readString();
        this.carAl = in.readString();
        this.car = in.readString();
    }

    /**
     * Parcel uses this whenever a segment is rebuilt, including the elements that readList
     * restores in OrderDetailFlights.
     */
    public static final Creator<OrderDetailSegment> CREATOR = new Creator<OrderDetailSegment>() {
        @Override
        public OrderDetailSegment createFromParcel(Parcel source) {
            return new OrderDetailSegment(source);
        }

        @Override
        public OrderDetailSegment[] newArray(int size) {
            return new OrderDetailSegment[size];
        }
    };
}
