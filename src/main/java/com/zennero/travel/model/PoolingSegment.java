/*
 * Holds one flight leg: flight and carrier numbers, airline and alliance, origin and destination
 * airport, city, country and terminal, times, aircraft, and flags for code share, stop, budget
 * airline and overnight. PoolingFlight keeps an ordered list of these and reads dstAirportCode,
 * orgAirportCode, airlineCode, codeShare and stop to work out its own flags. Instances are filled
 * through setters or rebuilt from a Parcel via CREATOR, and writeToParcel and the Parcel
 * constructor share one fixed field order.
 */
package com.zennero.travel.model;

import android.os.Parcel;
import android.os.Parcelable;

public class PoolingSegment implements Parcelable {

    /**
     * Used by PoolingFlight through createTypedArrayList to rebuild each leg from the parcel.
     */
    public static final Creator<PoolingSegment> CREATOR = new Creator<PoolingSegment>() {
        @Override
        public PoolingSegment createFromParcel(Parcel source) {
            return new PoolingSegment(source);
        }

        @Override
        public PoolingSegment[] newArray(int size) {
            return new PoolingSegment[size];
        }
    };
    private String flightNo;
    private String airlineCode;
    private String airlineName;
    private String alliance;
    /**
     * Read by PoolingFlight.isCodeShare, where one leg with this set marks the whole itinerary as
     * code share.
     */
    private boolean codeShare;
    private String carrierNo;
    private String carrierCode;
    private String carrierName;
    /**
     * Compared with the next leg's orgAirportCode in PoolingFlight.isChangeAirport. That check
     * uses equals, which is case-sensitive, so both sides need the same casing to count as the
     * same airport.
     */
    private String dstAirportCode;
    private String dstAirportName;
    private String dstCityCode;
    private String dstCountryName;
    private String dstCityName;
    /**
     * PoolingFlight.isChangeAirport reads this on every leg after the first; the first leg's
     * origin is never compared.
     */
    private String orgAirportCode;
    private String orgAirportName;
    private String orgCityCode;
    private String orgCityName;
    private String orgCountryName;
    private String endTime;
    private String startTime;
    private String flightTime;
    private int no;
    private String dstTerminal;
    private String orgTerminal;
    /**
     * Read by PoolingFlight.isStopover, which reports a stopover if any leg has this set.
     */
    private boolean stop;
    private String planeStyle;
    private String onTimeRate;
    private String flightYear;
    /**
     * 是否是经济型航空公司
     */
    private boolean isBudgetAir;

    /**
     * Backs isOvernight() and setOvernight(). It is separate from the isOvernight field below,
     * which has its own accessors isIsOvernight and setIsOvernight, and the two are parceled at
     * different positions.
     */
    private boolean overnight;

    private String depCrossDay;
    private String arrCrossDay;
    /**
     * 是否跨夜
     */
    private boolean isOvernight;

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

    /**
     * Returns the code lowercased and passes null through; the stored value keeps its original
     * case. writeToParcel sends the raw value, so "MU" is parceled as "MU" but read back through
     * this getter as "mu". PoolingFlight.getOtaCodes depends on this to merge codes that differ
     * only in case.
     */
    public String getAirlineCode() {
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

    public void setBudgetAir(boolean budgetAir) {
        isBudgetAir = budgetAir;
    }

    /**
     * Leaves every String null, every boolean false and no at 0 until setters run, so
     * PoolingFlight's scans see null codes on legs built this way.
     */
    public PoolingSegment() {
    }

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

    /**
     * Returns the isOvernight field, the flag written last in the parcel, while isOvernight()
     * returns the overnight field instead.
     */
    public boolean isIsOvernight() {
        return isOvernight;
    }

    public void setIsOvernight(boolean isOvernight) {
        this.isOvernight = isOvernight;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields go out in this exact sequence and the Parcel constructor reads them back in the
        // same one; a new field must be written and read at matching positions or all later values
        // shift.
        dest.writeString(this.flightNo);
        dest.writeString(this.airlineCode);
        dest.writeString(this.airlineName);
        dest.writeString(this.alliance);
        // Booleans are stored as one byte, 1 or 0, and restored with != 0.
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
        // no is the only int in the sequence; reading it at another position or with another type
        // would misalign every field after it.
        dest.writeInt(this.no);
        dest.writeString(this.dstTerminal);
        dest.writeString(this.orgTerminal);
        dest.writeByte(this.stop ? (byte) 1 : (byte) 0);
        dest.writeString(this.planeStyle);
        dest.writeString(this.onTimeRate);
        dest.writeString(this.flightYear);
        dest.writeByte(this.isBudgetAir ? (byte) 1 : (byte) 0);
        // overnight and isOvernight are written as separate bytes, so the two flags round-trip on
        // their own.
        dest.writeByte(this.overnight ? (byte) 1 : (byte) 0);
        dest.writeString(this.depCrossDay);
        dest.writeString(this.arrCrossDay);
        dest.writeByte(this.isOvernight ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads in writeToParcel order. It is protected, so CREATOR builds instances from a parcel
     * while other callers use the no-arg constructor and setters.
     */
    protected PoolingSegment(Parcel in) {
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
        this.onTimeRate = in.readString();
        this.flightYear = in.readString();
        this.isBudgetAir = in.readByte() != 0;
        this.overnight = in.readByte() != 0;
        this.depCrossDay = in.readString();
        this.arrCrossDay = in.readString();
        this.isOvernight = in.readByte() != 0;
    }
}
