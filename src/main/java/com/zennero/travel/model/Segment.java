/*
 * Flight-segment model holding airports, cities, terminals, times, aircraft details, airline names
 * and any intermediate stops. Most fields are reachable twice: through segment-specific getters
 * such as getFrom, and through the BaseSegment overrides such as getOrgCode, which read and write
 * the same backing field. Airline name and image fields are set in pairs from an AirLine object.
 * The object crosses component boundaries as a Parcelable: writeToParcel and the Parcel
 * constructor must handle every field in exactly the same order. The nested StopUnit class holds
 * each stop and is parceled as a typed list.
 */
package com.zennero.travel.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.zennero.travel.util.DateUtils;
import com.zennero.travel.util.StringUtils;

import java.util.List;

public class Segment extends BaseSegment implements Parcelable{
    @Override
    public boolean isStop() {
        return stop;
    }

    private boolean stop;// 是否经停
    private String from;// 出发机场code
    private String fromName;// 出发机场name
    private String to;//到达机场code
    private String reachTime;// 预计到达时间
    private String duration; //预计飞行时间
    private String departTime;// 预计出发时间
    private String depTime;// 转机的时候,咱们自己定的时间(重要)
    private String toName;// 到达机场name
    private String flightYear;//飞机年份
    private String planeStyle;//飞机型号(空中客车)
    private String onTimeRate;// 准点率
    private String flightsNo;// 航班号
    private String cabin;// 舱位?
    private String planeType;// 飞机类型(空客321)
    /**
     * Kept as raw text; isCodeShare turns it into a boolean.
     */
    private String codeShare; // Y/N是否共享舱位
    private String airline;// 航空公司
    /**
     * Airline image key, filled by setAirLine together with airline, and lower-cased on read by
     * getAirLineImageName.
     */
    private String al;
    /**
     * carAlN and carAl are filled together by setCarAirLine and read by getCarName and
     * getCarLineImageName.
     */
    private String carAlN;// 承运航司名称
    private String carAl;
    /**
     * Only set through setCar and read through getCar; no other member derives it.
     */
    private String car;
    /**
     * Also served as getDstCityName and getOrgCityName, so either setter pair changes the same
     * values.
     */
    private String toCity;// 到达机场对应的城市
    private String fromCity;// 出发机场对应的城市
    /**
     * Both country names feed isInternational and are the last two values in the parcel.
     */
    private String orgCountryName;
    private String dstCountryName;
    private String dstTerminal;//航站楼
    private String orgTerminal;//航站楼
    private boolean overnight;//是否是跨夜航班

    private boolean budgetAir;//是否是廉航


    private List<StopUnit> stopUnits;//经停列表
    private String craftType;// 飞机型号
    private String planeSize;
    /**
     * No setter here; the value only comes in from a Parcel and is passed on through it.
     */
    private boolean changeTicket;

    @Override
    public String getPlaneStyle() {
        return planeStyle;
    }

    public void setPlaneStyle(String planeStyle) {
        this.planeStyle = planeStyle;
    }

    @Override
    public String getOnTimeRate() {
        return onTimeRate;
    }

    public void setOnTimeRate(String onTimeRate) {
        this.onTimeRate = onTimeRate;
    }

    @Override
    public String getFlightYear() {
        return flightYear;
    }

    public void setFlightYear(String flightYear) {
        this.flightYear = flightYear;
    }

    public void setCabin(String cabin) {
        this.cabin = cabin;
    }

    public String getPlaneSize() {
        return planeSize;
    }

    public void setPlaneSize(String planeSize) {
        this.planeSize = planeSize;
    }

    public void setCar(String car) {
        this.car = car;
    }

    public void setCraftType(String craftType) {
        this.craftType = craftType;
    }

    public String getFrom() {
        return from;
    }

    public String getFromName() {
        return fromName;
    }

    public String getTo() {
        return to;
    }

    public String getReachTime() {
        return reachTime;
    }

    public String getDepartTime() {
        return departTime;
    }

    public String getDepTime() {
        return depTime;
    }

    public void setDepTime(String depTime) {
        this.depTime = depTime;
    }

    public String getToName() {
        return toName;
    }

    public String getFlightsNo() {
        return flightsNo;
    }

    public String getCodeShare() {
        return codeShare;
    }

    public String getAirline() {
        return airline;
    }

    public String getAl() {
        return al;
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

    public String getToCity() {
        return toCity;
    }

    public String getFromCity() {
        return fromCity;
    }

    public String getCraftType() {
        return craftType;
    }

    public List<StopUnit> getStopUnits() {
        return stopUnits;
    }

    public void setStopUnits(List<StopUnit> stopUnits) {
        this.stopUnits = stopUnits;
    }

    public boolean isBudgetAir() {
        return budgetAir;
    }

    public void setBudgetAir(boolean budgetAir) {
        this.budgetAir = budgetAir;
    }

    @Override
    public boolean isChangeTicket() {
        return changeTicket;
    }

    public String getDstCountryName() {
        return dstCountryName;
    }

    public void setDstCountryName(String dstCountryName) {
        this.dstCountryName = dstCountryName;
    }

    public String getOrgCountryName() {
        return orgCountryName;
    }

    public void setOrgCountryName(String orgCountryName) {
        this.orgCountryName = orgCountryName;
    }

    /**
     * A segment counts as international when the two country names differ. How nulls compare is
     * left to StringUtils.isEqualNullSafe.
     */
    public boolean isInternational() {
        return !StringUtils.isEqualNullSafe(dstCountryName, orgCountryName);
    }

    @Override
    public boolean isOvernight() {
        return overnight;
    }

    public void setOvernight(boolean overnight) {
        this.overnight = overnight;
    }

    @Override
    public String getDstTerminal() {
        return dstTerminal;
    }

    @Override
    public String getOrgTerminal() {
        return orgTerminal;
    }

    public void setDstTerminal(String dstTerminal) {
        this.dstTerminal = dstTerminal;
    }

    public void setOrgTerminal(String orgTerminal) {
        this.orgTerminal = orgTerminal;
    }

    /**
     * Alias for toCity. setDstCityName and the getToCity getter share the field.
     */
    @Override
    public String getDstCityName() {
        return toCity;
    }

    public void setDstCityName(String toCity) {
        this.toCity = toCity;
    }

    @Override
    public String getOrgCityName() {
        return fromCity;
    }

    public void setOrgCityName(String fromCity) {
        this.fromCity = fromCity;
    }

    /**
     * The Org/Dst code and name accessors below are aliases for from, fromName, to and toName.
     */
    @Override
    public String getOrgCode() {
        return from;
    }

    public void setOrgCode(String from) {
        this.from = from;
    }

    @Override
    public String getOrgName() {
        return fromName;
    }

    public void setOrgName(String fromName) {
        this.fromName = fromName;
    }

    @Override
    public String getDstCode() {
        return to;
    }

    public void setDstCode(String to) {
        this.to = to;
    }

    @Override
    public String getDstName() {
        return toName;
    }

    public void setDstName(String toName) {
        this.toName = toName;
    }

    @Override
    public String getFlightNumber() {
        return flightsNo;
    }

    @Override
    public String getCabin() {
        return cabin;
    }

    public void setFlightNumber(String flightNo) {
        this.flightsNo = flightNo;
    }

    /**
     * Stores the localized label from SeatClass.toString, not the enum name. The cabin text
     * therefore depends on the device language when it is set. A null argument throws
     * NullPointerException.
     */
    public void setSeatClass(SeatClass seatClass) {
        this.cabin = seatClass.toString();
    }

    /**
     * getEndTime/setEndTime and getStartTime/setStartTime read and write reachTime and departTime.
     */
    @Override
    public String getEndTime() {
        return reachTime;
    }

    public void setEndTime(String dstTime) {
        this.reachTime = dstTime;
    }

    @Override
    public String getStartTime() {
        return departTime;
    }

    public void setStartTime(String orgTime) {
        this.departTime = orgTime;
    }

    /**
     * Only the time-of-day part is returned, taken out of the full departTime string by
     * DateUtils.extractTime. getEndHour does the same for reachTime.
     */
    @Override
    public String getStartHour() {
        return DateUtils.extractTime(departTime);
    }

    @Override
    public String getEndHour() {
        return DateUtils.extractTime(reachTime);
    }

    /**
     * Writes the same duration field that getDuration returns.
     */
    public void setFlyTime(String duration) {
        this.duration = duration;
    }

    public String getPlaneType() {
        return planeType;
    }

    public void setPlaneType(String planeType) {
        this.planeType = planeType;
    }

    @Override
    public boolean isCodeShare() {
        // The match is exact and case-sensitive: "Y" or "true" give true; "N", "y", "TRUE" or null
        // give false.
        return "Y".equals(codeShare) || "true".equals(codeShare);
    }

    public void setCodeShare(String codeShare) {
        this.codeShare = codeShare;
    }

    @Override
    public String getCarName() {
        return carAlN;
    }

    /**
     * Throws NullPointerException when carAl is null, for example when setCarAirLine was never
     * called or was given null. getAirLineImageName behaves the same way for al.
     */
    @Override
    public String getCarLineImageName() {
        return carAl.toLowerCase();
    }

    @Override
    public String getAirLineImageName() {
        return al.toLowerCase();
    }

    @Override
    public String getAirLineName() {
        return airline;
    }

    /**
     * A null airline is ignored, so any earlier carrier name and image stay unchanged.
     */
    public void setCarAirLine(AirLine airLine) {
        if(airLine == null){
            return;
        }
        carAlN = airLine.getName();
        carAl = airLine.getImageName();
    }

    /**
     * Unlike setCarAirLine there is no null check here, so a null argument throws
     * NullPointerException.
     */
    public void setAirLine(AirLine airLine) {
        al = airLine.getImageName();
        airline = airLine.getName();
    }

    @Override
    public String getDuration() {
        return duration;
    }

    public Segment() {

    }

    public void setStop(boolean stop) {
        this.stop = stop;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Each boolean is written as a byte, 1 or 0. The Parcel constructor reads the fields back by
     * position, so a field added, removed or moved here must change there at the same spot.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.planeStyle);
        dest.writeString(this.onTimeRate);
        dest.writeString(this.flightYear);
        dest.writeByte(this.stop ? (byte) 1 : (byte) 0);
        dest.writeString(this.from);
        dest.writeString(this.fromName);
        dest.writeString(this.to);
        dest.writeString(this.reachTime);
        dest.writeString(this.duration);
        dest.writeString(this.departTime);
        dest.writeString(this.depTime);
        dest.writeString(this.toName);
        dest.writeString(this.flightsNo);
        dest.writeString(this.cabin);
        dest.writeString(this.planeType);
        dest.writeString(this.codeShare);
        dest.writeString(this.airline);
        dest.writeString(this.al);
        dest.writeString(this.carAlN);
        dest.writeString(this.carAl);
        dest.writeString(this.car);
        dest.writeString(this.toCity);
        dest.writeString(this.fromCity);
        dest.writeString(this.dstTerminal);
        dest.writeString(this.orgTerminal);
        dest.writeByte(this.overnight ? (byte) 1 : (byte) 0);
        dest.writeByte(this.budgetAir ? (byte) 1 : (byte) 0);
        // A null list is written as a marker, and createTypedArrayList reads that back as null, so
        // a segment without stops round-trips as null rather than as an empty list.
        dest.writeTypedList(this.stopUnits);
        dest.writeString(this.craftType);
        dest.writeString(this.planeSize);
        dest.writeByte(this.changeTicket ? (byte) 1 : (byte) 0);
        dest.writeString(this.dstCountryName);
        dest.writeString(this.orgCountryName);
    }

    /**
     * Mirrors writeToParcel step by step. A byte of 0 reads back as false; any other value reads
     * back as true.
     */
    protected Segment(Parcel in) {
        this.planeStyle = in.readString();
        this.onTimeRate = in.readString();
        this.flightYear = in.readString();
        this.stop = in.readByte() != 0;
        this.from = in.readString();
        this.fromName = in.readString();
        this.to = in.readString();
        this.reachTime = in.readString();
        this.duration = in.readString();
        this.departTime = in.readString();
        this.depTime = in.readString();
        this.toName = in.readString();
        this.flightsNo = in.readString();
        this.cabin = in.readString();
        this.planeType = in.readString();
        this.codeShare = in.readString();
        this.airline = in.readString();
        this.al = in.readString();
        this.carAlN = in.readString();
        this.carAl = in.readString();
        this.car = in.readString();
        this.toCity = in.readString();
        this.fromCity = in.readString();
        this.dstTerminal = in.readString();
        this.orgTerminal = in.readString();
        this.overnight = in.readByte() != 0;
        this.budgetAir = in.readByte() != 0;
        this.stopUnits = in.createTypedArrayList(StopUnit.CREATOR);
        this.craftType = in.readString();
        this.planeSize = in.readString();
        this.changeTicket = in.readByte() != 0;
        this.dstCountryName = in.readString();
        this.orgCountryName = in.readString();
    }

    /**
     * Required by Parcelable so the platform can rebuild Segment objects and arrays from a Parcel.
     */
    public static final Parcelable.Creator<Segment> CREATOR = new Parcelable.Creator<Segment>() {
        @Override
        public Segment createFromParcel(Parcel source) {
            return new Segment(source);
        }

        @Override
        public Segment[] newArray(int size) {
            return new Segment[size];
        }
    };

    /**
     * One intermediate stop of a segment. Here duration is an int, unlike the String duration of
     * Segment, and intervalTime is kept as text.
     */
    public static class StopUnit implements Parcelable {

        private String airport;//机场
        /**
         * Has a setter but no getter; it is still carried through the parcel.
         */
        private String cityCode;
        private int duration;//飞行时间
        private String depTime;//起飞时间
        private String arriveTime;//到达时间
        private String cityName;//城市名
        private String airportName;//机场名
        private String intervalTime;//停留时间

        public void setCityCode(String cityCode) {
            this.cityCode = cityCode;
        }

        public String getAirport() {
            return airport;
        }

        public void setAirport(String airport) {
            this.airport = airport;
        }

        public int getDuration() {
            return duration;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public String getDepTime() {
            return depTime;
        }

        public void setDepTime(String depTime) {
            this.depTime = depTime;
        }

        public String getArriveTime() {
            return arriveTime;
        }

        public void setArriveTime(String arriveTime) {
            this.arriveTime = arriveTime;
        }

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public String getAirportName() {
            return airportName;
        }

        public void setAirportName(String airportName) {
            this.airportName = airportName;
        }

        public String getIntervalTime() {
            return intervalTime;
        }

        public void setIntervalTime(String intervalTime) {
            this.intervalTime = intervalTime;
        }


        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Must stay in the same order as the StopUnit(Parcel) constructor below.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.airport);
            dest.writeString(this.cityCode);
            dest.writeInt(this.duration);
            dest.writeString(this.depTime);
            dest.writeString(this.arriveTime);
            dest.writeString(this.cityName);
            dest.writeString(this.airportName);
            dest.writeString(this.intervalTime);
        }

        public StopUnit() {
        }

        protected StopUnit(Parcel in) {
            this.airport = in.readString();
            this.cityCode = in.readString();
            this.duration = in.readInt();
            this.depTime = in.readString();
            this.arriveTime = in.readString();
            this.cityName = in.readString();
            this.airportName = in.readString();
            this.intervalTime = in.readString();
        }

        public static final Creator<StopUnit> CREATOR = new Creator<StopUnit>() {
            @Override
            public StopUnit createFromParcel(Parcel source) {
                return new StopUnit(source);
            }

            @Override
            public StopUnit[] newArray(int size) {
                return new StopUnit[size];
            }
        };
    }
}
