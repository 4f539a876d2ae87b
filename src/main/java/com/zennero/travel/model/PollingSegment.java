/*
 * Holds one flight leg of a polled result: flight and airline identifiers, a separate carrier
 * number, code and name, origin and destination airports, cities, countries and terminals, times,
 * aircraft details, stops and several day and overnight flags. Values come in through the setters
 * or the protected Parcel constructor and go out through the getters or writeToParcel, so Android
 * can flatten the object into a Parcel and rebuild it through CREATOR. writeToParcel and the
 * Parcel constructor must handle the same fields in the same order, because a Parcel stores no
 * field names. Among the getters, only getAirlineCode changes a value on the way out.
 */
package com.zennero.travel.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class PollingSegment implements Parcelable {

    private String flightNo;
    private String airlineCode;
    private String airlineName;
    private String alliance;
    private boolean codeShare;

    /**
     * Kept apart from flightNo and airlineCode; no method here derives one group from the other,
     * so each is set on its own.
     */
    private String carrierNo;
    private String carrierCode;
    private String carrierName;

    private String dstAirportCode;
    private String dstAirportName;
    private String dstCityCode;
    private String dstCountryName;
    private String dstCityName;

    private String orgAirportCode;
    private String orgAirportName;
    private String orgCityCode;
    private String orgCityName;
    private String orgCountryName;

    /**
     * Times are held as the strings given; nothing in this class parses or checks their format.
     */
    private String endTime;
    private String startTime;
    private String flightTime;

    /**
     * As an int, no reads 0 when never set and is parceled with writeInt rather than writeString.
     */
    private int no;
    private String dstTerminal;
    private String orgTerminal;
    private boolean stop;

    private String planeStyle;
    private String planeSize;
    /**
     * Parceled with writeTypedList and rebuilt with Segment.StopUnit.CREATOR, which the language
     * only allows because StopUnit is itself Parcelable.
     */
    private List<Segment.StopUnit> stopUnits;

    private String onTimeRate;
    private String flightYear;

    private boolean isBudgetAir;

    /**
     * overnight is reached through isOvernight and setOvernight, while the separate isOvernight
     * field below uses isIsOvernight and setIsOvernight; setting one never changes the other, and
     * both are parceled.
     */
    private boolean overnight;

    private String depCrossDay;
    private String arrCrossDay;
    private boolean isOvernight;

    /**
     * Has a getter but no setter in this class, where it is assigned only when reading a Parcel;
     * an object from the no-arg constructor reads false.
     */
    private boolean stopIsValid;

    public boolean isStopIsValid() {
        return stopIsValid;
    }

    /**
     * planeSize has no setter here; within this class it is filled only from a Parcel.
     */
    public String getPlaneSize() {
        return planeSize;
    }

    /**
     * Returns the held list itself, so a caller's edits show up in this segment; it is null for an
     * object built with the no-arg constructor.
     */
    public List<Segment.StopUnit> getStopUnits() {
        return stopUnits;
    }


    public boolean isOvernight() {
        return overnight;
    }

    public void setOvernight(boolean overnight) {
        this.overnight = overnight;
    }

    public String getFlightNo() {
        return flightNo;
    }

    public void setFlightNo(String flightNo) {
        this.flightNo = flightNo;
    }

    public String getAirlineCode() {
        // Lowercases on the way out while the setter and writeToParcel keep the raw value; for
        // example a stored "AB" is returned as "ab", and null stays null.
        return airlineCode == null ? null : airlineCode.toLowerCase();
    }

    public void setAirlineCode(String airlineCode) {
        this.airlineCode = airlineCode;
    }

    public String getAirlineName() {
        return airlineName;
    }

    public void setAirlineName(String airlineName) {
        this.airlineName = airlineName;
    }

    public String getAlliance() {
        return alliance;
    }

    public void setAlliance(String alliance) {
        this.alliance = alliance;
    }

    public boolean isCodeShare() {
        return codeShare;
    }

    public void setCodeShare(boolean codeShare) {
        this.codeShare = codeShare;
    }

    public String getCarrierNo() {
        return carrierNo;
    }

    public void setCarrierNo(String carrierNo) {
        this.carrierNo = carrierNo;
    }

    public String getCarrierCode() {
        return carrierCode;
    }

    public void setCarrierCode(String carrierCode) {
        this.carrierCode = carrierCode;
    }

    public String getCarrierName() {
        return carrierName;
    }

    public void setCarrierName(String carrierName) {
        this.carrierName = carrierName;
    }

    public String getDstAirportCode() {
        return dstAirportCode;
    }

    public void setDstAirportCode(String dstAirportCode) {
        this.dstAirportCode = dstAirportCode;
    }

    public String getDstAirportName() {
        return dstAirportName;
    }

    public void setDstAirportName(String dstAirportName) {
        this.dstAirportName = dstAirportName;
    }

    public String getDstCityCode() {
        return dstCityCode;
    }

    public void setDstCityCode(String dstCityCode) {
        this.dstCityCode = dstCityCode;
    }

    public String getDstCountryName() {
        return dstCountryName;
    }

    public void setDstCountryName(String dstCountryName) {
        this.dstCountryName = dstCountryName;
    }

    public String getDstCityName() {
        return dstCityName;
    }

    public void setDstCityName(String dstCityName) {
        this.dstCityName = dstCityName;
    }

    public String getOrgAirportCode() {
        return orgAirportCode;
    }

    public void setOrgAirportCode(String orgAirportCode) {
        this.orgAirportCode = orgAirportCode;
    }

    public String getOrgAirportName() {
        return orgAirportName;
    }

    public void setOrgAirportName(String orgAirportName) {
        this.orgAirportName = orgAirportName;
    }

    public String getOrgCityCode() {
        return orgCityCode;
    }

    public void setOrgCityCode(String orgCityCode) {
        this.orgCityCode = orgCityCode;
    }

    public String getOrgCityName() {
        return orgCityName;
    }

    public void setOrgCityName(String orgCityName) {
        this.orgCityName = orgCityName;
    }

    public String getOrgCountryName() {
        return orgCountryName;
    }

    public void setOrgCountryName(String orgCountryName) {
        this.orgCountryName = orgCountryName;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getFlightTime() {
        return flightTime;
    }

    public void setFlightTime(String flightTime) {
        this.flightTime = flightTime;
    }

    public int getNo() {
        return no;
    }

    public void setNo(int no) {
        this.no = no;
    }

    public String getDstTerminal() {
        return dstTerminal;
    }

    public void setDstTerminal(String dstTerminal) {
        this.dstTerminal = dstTerminal;
    }

    public String getOrgTerminal() {
        return orgTerminal;
    }

    public void setOrgTerminal(String orgTerminal) {
        this.orgTerminal = orgTerminal;
    }

    public boolean isStop() {
        return stop;
    }

    public void setStop(boolean stop) {
        this.stop = stop;
    }

    public String getPlaneStyle() {
        return planeStyle;
    }

    public void setPlaneStyle(String planeStyle) {
        this.planeStyle = planeStyle;
    }

    public String getOnTimeRate() {
        return onTimeRate;
    }

    public void setOnTimeRate(String onTimeRate) {
        this.onTimeRate = onTimeRate;
    }

    public String getFlightYear() {
        return flightYear;
    }

    public void setFlightYear(String flightYear) {
        this.flightYear = flightYear;
    }

    public boolean isBudgetAir() {
        return isBudgetAir;
    }

    /**
     * Setter name drops the is prefix that the field keeps; isBudgetAir reads the same field.
     */
    public void setBudgetAir(boolean budgetAir) {
        isBudgetAir = budgetAir;
    }

    /**
     * Leaves every String and the stop list null, every boolean false and no at 0 until setters
     * run.
     */
    public PollingSegment() {
    }
    /**
     * Both cross-day values are plain strings, stored and parceled without conversion.
     */
    public String getDepCrossDay() {
        return depCrossDay;
    }

    public void setDepCrossDay(String depCrossDay) {
        this.depCrossDay = depCrossDay;
    }

    public String getArrCrossDay() {
        return arrCrossDay;
    }

    public void setArrCrossDay(String arrCrossDay) {
        this.arrCrossDay = arrCrossDay;
    }

    public boolean isIsOvernight() {
        return isOvernight;
    }

    public void setIsOvernight(boolean isOvernight) {
        this.isOvernight = isOvernight;
    }

    @Override
    public int describeContents() {
        // Returns 0, meaning none of the written fields carries a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes every field in a fixed order; each boolean goes out as one byte, 1 for true and 0
        // for false, which the constructor reads back as true for any non-zero byte.
        dest.writeString(this.flightNo);
        dest.writeString(this.airlineCode);
        dest.writeString(this.airlineName);
        dest.writeString(this.alliance);
        dest.writeByte(this.codeShare ? (byte) 1 : (byte) 0);
        dest.writeString(this.carrierNo);
        dest.writeString(this.carrierCode);
        dest.writeString(this.carrierName);
        dest.writeString(this.dstAirportCode);
        dest.writeString(this.dstAirportName);
        dest.writeString(this.dstCityCode);
        dest.writeString(this.dstCountryName);
        dest.writeString(this.dstCityName);
        dest.writeString(this.orgAirportCode);
        dest.writeString(this.orgAirportName);
        dest.writeString(this.orgCityCode);
        dest.writeString(this.orgCityName);
        dest.writeString(this.orgCountryName);
        dest.writeString(this.endTime);
        dest.writeString(this.startTime);
        dest.writeString(this.flightTime);
        dest.writeInt(this.no);
        dest.writeString(this.dstTerminal);
        dest.writeString(this.orgTerminal);
        dest.writeByte(this.stop ? (byte) 1 : (byte) 0);
        dest.writeString(this.planeStyle);
        dest.writeString(this.planeSize);
        // A null list is written as a -1 length marker, which createTypedArrayList reads back as
        // null, so a missing stop list survives the round trip.
        dest.writeTypedList(this.stopUnits);
        dest.writeString(this.onTimeRate);
        dest.writeString(this.flightYear);
        dest.writeByte(this.isBudgetAir ? (byte) 1 : (byte) 0);
        dest.writeByte(this.overnight ? (byte) 1 : (byte) 0);
        dest.writeString(this.depCrossDay);
        dest.writeString(this.arrCrossDay);
        dest.writeByte(this.isOvernight ? (byte) 1 : (byte) 0);
        dest.writeByte(this.stopIsValid ? (byte) 1 : (byte) 0);
    }

    protected PollingSegment(Parcel in) {
        // Reads fields in exactly the order writeToParcel wrote them; swapping two lines here or
        // there shifts every later read, giving wrong values or a failed read rather than an error
        // at the swapped line.
        this.flightNo = in.readString();
        this.airlineCode = in.readString();
        this.airlineName = in.readString();
        this.alliance = in.readString();
        this.codeShare = in.readByte() != 0;
        this.carrierNo = in.readString();
        this.carrierCode = in.readString();
        this.carrierName = in.readString();
        this.dstAirportCode = in.readString();
        this.dstAirportName = in.readString();
        this.dstCityCode = in.readString();
        this.dstCountryName = in.readString();
        this.dstCityName = in.readString();
        this.orgAirportCode = in.readString();
        this.orgAirportName = in.readString();
        this.orgCityCode = in.readString();
        this.orgCityName = in.readString();
        this.orgCountryName = in.readString();
        this.endTime = in.readString();
        this.startTime = in.readString();
        this.flightTime = in.readString();
        this.no = in.readInt();
        this.dstTerminal = in.readString();
        this.orgTerminal = in.readString();
        this.stop = in.readByte() != 0;
        this.planeStyle = in.readString();
        this.planeSize = in.readString();
        this.stopUnits = in.createTypedArrayList(Segment.StopUnit.CREATOR);
        this.onTimeRate = in.readString();
        this.flightYear = in.readString();
        this.isBudgetAir = in.readByte() != 0;
        this.overnight = in.readByte() != 0;
        this.depCrossDay = in.readString();
        this.arrCrossDay = in.readString();
        this.isOvernight = in.readByte() != 0;
        this.stopIsValid = in.readByte() != 0;
    }

    /**
     * Android looks up this public static field by name to rebuild objects; createFromParcel hands
     * the Parcel to the protected constructor, and newArray returns an empty array of the
     * requested size.
     */
    public static final Creator<PollingSegment> CREATOR = new Creator<PollingSegment>() {
        @Override
        public PollingSegment createFromParcel(Parcel source) {
            return new PollingSegment(source);
        }

        @Override
        public PollingSegment[] newArray(int size) {
            return new PollingSegment[size];
        }
    };
}
