/*
 * Holds the state of a flight search filter: chosen airlines, plane body types, airports, transfer
 * times, stop counts, departure and arrival time windows and three flight-blocking flags. Plane
 * body choices live in planeTypes as integer codes. The add, remove and toggle helpers call
 * containPlaneBody first, so a code is never stored twice. clearAll returns the lists, flags, time
 * bounds and slider positions to their starting values, and clone gives a copy whose lists can be
 * edited without touching the original. Parcelable lets the filter be passed in a Parcel, and the
 * Parcel constructor must read fields in exactly the order writeToParcel writes them.
 */
package com.zennero.travel.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class FlightsFilter implements Parcelable,Cloneable{

    /* 机票筛选涉及到的项目列表 */
    List<AirLine> airLines = new ArrayList<>();
    /**
     * Plane body codes, where 0 means WIDE_BODY and 1 means NARROW_BODY, as set by the helpers
     * below. The helpers never add a code twice, so the list holds at most one of each.
     */
    List<Integer> planeTypes = new ArrayList<>();
    List<Airport> originAirports = new ArrayList<>();
    List<Airport> transferAirports = new ArrayList<>();
    List<Airport> departTransferAirports = new ArrayList<>();
    List<Airport> returnTransferAirports = new ArrayList<>();
    List<Airport> destAirPorts = new ArrayList<>();

    /**
     * These string lists are public and are changed in place by callers; clearAll empties them and
     * clone gives the copy its own lists.
     */
    public List<String> mTransferTime = new ArrayList<>();
    public List<String> mPlaneSize = new ArrayList<>();
    public ArrayList<String> mStops = new ArrayList<>();

    /**
     * Empty strings rather than null are the starting value, and clearAll restores them to empty.
     */
    public String depDateTime = "";
    public String depDateTime2 = "";
    public String arrDateTime ="";
    public String arrDateTime2 = "";


    /* 三种类型的航班 用于航空公司拦截 */
    public boolean blockBudgetAir;
    public boolean blockMultiCabin;
    public boolean blockCodeShare;

    /**
     * Direct means the stop list holds exactly one entry equal to "0". For example, ["0"] gives
     * true, while ["0","1"] or an empty list gives false, so picking zero stops along with any
     * other stop count does not count as direct.
     */
    public boolean isDirect() {
        return mStops.size() == 1 && mStops.get(0).equals("0");
    }


    /**
     * Maps the enum to its stored code and checks whether that code is in the list: WIDE_BODY
     * looks for 0 and NARROW_BODY looks for 1.
     */
    public boolean containPlaneBody(PlaneBody body) {
        boolean contained = false;
        switch (body) {
            case WIDE_BODY:
                if (planeTypes.contains(0))
                    contained = true;
                break;
            case NARROW_BODY:
                if (planeTypes.contains(1))
                    contained = true;
                break;
        }
        return contained;
    }

    /**
     * The contains check keeps the list free of duplicates. Adding WIDE_BODY twice leaves [0], not
     * [0,0].
     */
    public void addPlaneBody(PlaneBody body) {
        if (!containPlaneBody(body)) {
            switch (body) {
                case WIDE_BODY:
                    planeTypes.add(0);
                    break;
                case NARROW_BODY:
                    planeTypes.add(1);
                    break;
            }
        }
    }

    /**
     * Removes the code for the given body only if it is present, so removing an absent body
     * changes nothing.
     */
    public void removePlanBody(PlaneBody body) {
        if (containPlaneBody(body)) {
            switch (body) {
                case WIDE_BODY:
                    // Boxing to Integer makes List.remove(Object) delete the value 0. A plain int
                    // would call remove(int index) and delete by position, which for code 1 would
                    // remove the second element or throw when the list has fewer than two.
                    planeTypes.remove(new Integer(0));
                    break;
                case NARROW_BODY:
                    planeTypes.remove(new Integer(1));
                    break;
            }
        }
    }

    /**
     * Toggles a body type, for example from one tap on a filter chip. If planeTypes is [0],
     * calling this with WIDE_BODY leaves [], and calling it again restores [0].
     */
    public void exChangePlanBody(PlaneBody body) {
        if (containPlaneBody(body)) {
            removePlanBody(body);
        } else {
            addPlaneBody(body);
        }
    }

    public enum PlaneBody {
        WIDE_BODY,
        NARROW_BODY
    }


    /**
     * Set to true by the default constructor and by clearAll. It is carried through the parcel but
     * not otherwise changed in this class.
     */
    public boolean allClear;


    /**
     * Boxed Longs that start at 0 and are written with writeValue and readValue, so a null set by
     * a caller survives a parcel round trip instead of failing.
     */
    public Long depMinTime = 0L;
    public Long depMaxTime = 0L;
    public Long arrMinTime = 0L;
    public Long arrMaxTime = 0L;
    public Long depMinTime2 = 0L;
    public Long depMaxTime2 = 0L;
    public Long arrMinTime2 = 0L;
    public Long arrMaxTime2 = 0L;

    String startTime;
    String endTime;

    /**
     * Positions of the start and end time markers, 0 and 100 by default. clearAll resets them to
     * these same values.
     */
    private int startTimePosition=0;
    private  int endTimePosition=100;

    /**
     * 筛选数量
     */
    private int mFilterNum;


    /**
     * Only allClear needs setting here. Every list already starts empty and every time bound
     * starts at 0 through the field initializers.
     */
    public FlightsFilter() {
        allClear = true;
    }

    /**
     * Each read must match the type and position of the matching write in writeToParcel. Adding,
     * removing or reordering a field on one side only would shift every later value.
     */
    protected FlightsFilter(Parcel in) {
        airLines = in.createTypedArrayList(AirLine.CREATOR);
        planeTypes = new ArrayList<>();
        // planeTypes is an untyped list in the parcel, so a fresh list is filled with readList
        // using the Integer class loader rather than created from a creator.
        in.readList(planeTypes, Integer.class.getClassLoader());
        originAirports = in.createTypedArrayList(Airport.CREATOR);
        transferAirports = in.createTypedArrayList(Airport.CREATOR);
        departTransferAirports = in.createTypedArrayList(Airport.CREATOR);
        returnTransferAirports = in.createTypedArrayList(Airport.CREATOR);
        destAirPorts = in.createTypedArrayList(Airport.CREATOR);
        mTransferTime = in.createStringArrayList();
        mPlaneSize = in.createStringArrayList();
        mStops = in.createStringArrayList();
        depDateTime = in.readString();
        depDateTime2 = in.readString();
        arrDateTime = in.readString();
        arrDateTime2 = in.readString();
        blockBudgetAir = in.readByte() != 0;
        blockMultiCabin = in.readByte() != 0;
        blockCodeShare = in.readByte() != 0;
        allClear = in.readByte() != 0;
        mFilterNum = in.readInt();
        depMinTime = (Long) in.readValue(Long.class.getClassLoader());
        depMaxTime = (Long) in.readValue(Long.class.getClassLoader());
        arrMinTime = (Long) in.readValue(Long.class.getClassLoader());
        arrMaxTime = (Long) in.readValue(Long.class.getClassLoader());
        depMinTime2 = (Long) in.readValue(Long.class.getClassLoader());
        depMaxTime2 = (Long) in.readValue(Long.class.getClassLoader());
        arrMinTime2 = (Long) in.readValue(Long.class.getClassLoader());
        arrMaxTime2 = (Long) in.readValue(Long.class.getClassLoader());
        startTime = in.readString();
        endTime = in.readString();
        startTimePosition = in.readInt();
        endTimePosition = in.readInt();
    }


    /**
     * 重置所有筛选条件
     */
    public void clearAll() {
        // Lists are cleared in place instead of being replaced, so any caller holding a reference
        // from a getter sees them empty as well.
        startTimePosition = 0;
        endTimePosition = 100;

        mFilterNum = 0;

        airLines.clear();
        planeTypes.clear();
        originAirports.clear();
        transferAirports.clear();
        destAirPorts.clear();
        mTransferTime.clear();
        mPlaneSize.clear();
        departTransferAirports.clear();
        returnTransferAirports.clear();
        mStops.clear();

        depDateTime = "";
        depDateTime2 ="";
        arrDateTime = "";
        arrDateTime2 = "";

        blockBudgetAir = false;
        blockMultiCabin = false;
        blockCodeShare = false;

        allClear = true;

        depMinTime = 0L;
        depMaxTime = 0L;
        arrMinTime = 0L;
        arrMaxTime = 0L;
        depMinTime2 = 0L;
        depMaxTime2 = 0L;
        arrMinTime2 = 0L;
        arrMaxTime2 = 0L;
    }

    /**
     * Getters hand out the live list, so changes made by the caller change this filter directly.
     */
    public List<Airport> getDepartTransferAirports() {
        return departTransferAirports;
    }

    public List<Airport> getReturnTransferAirports() {
        return returnTransferAirports;
    }

    /**
     * Setters store the given list itself, so the filter and the caller share it from then on.
     */
    public void setDepartTransferAirports(List<Airport> departTransferAirports) {
        this.departTransferAirports = departTransferAirports;
    }

    public void setReturnTransferAirports(List<Airport> returnTransferAirports) {
        this.returnTransferAirports = returnTransferAirports;
    }

    public int getFilterNum() {
        return mFilterNum;
    }

    public void setFilterNum(int filterNum) {
        mFilterNum = filterNum;
    }

    public int getStartTimePosition() {
        return startTimePosition;
    }

    public void setStartTimePosition(int startTimePosition) {
        this.startTimePosition = startTimePosition;
    }

    public int getEndTimePosition() {
        return endTimePosition;
    }

    public void setEndTimePosition(int endTimePosition) {
        this.endTimePosition = endTimePosition;
    }

    public List<Integer> getPlaneTypes() {
        return planeTypes;
    }

    public void setPlaneTypes(List<Integer> planeTypes) {
        this.planeTypes = planeTypes;
    }

    public List<Airport> getOriginAirports() {
        return originAirports;
    }

    public void setOriginAirports(List<Airport> originAirports) {
        this.originAirports = originAirports;
    }

    public List<Airport> getTransferAirports() {
        return transferAirports;
    }

    public void setTransferAirports(List<Airport> transferAirports) {
        this.transferAirports = transferAirports;
    }

    public List<Airport> getDestAirPorts() {
        return destAirPorts;
    }

    public void setDestAirPorts(List<Airport> destAirPorts) {
        this.destAirPorts = destAirPorts;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public List<AirLine> getAirLines() {
        return airLines;
    }

    public void setAirLines(List<AirLine> airLines) {
        this.airLines = airLines;
    }

    /**
     * super.clone copies the flags, strings, counters, boxed times and slider positions as they
     * are, and the code below gives the copy new lists.
     */
    @Override
    public Object clone() throws CloneNotSupportedException{
        // Every list gets a new list, so edits to the copy stay on the copy. List elements are
        // never copied.
        FlightsFilter temp=(FlightsFilter)super.clone();
        temp.airLines=new ArrayList<>();
        temp.airLines.addAll(this.airLines);
        temp.planeTypes=new ArrayList<>();
        temp.planeTypes.addAll(this.planeTypes);
        temp.originAirports=new ArrayList<>();
        temp.originAirports.addAll(this.originAirports);
        temp.transferAirports=new ArrayList<>();
        temp.transferAirports.addAll(this.transferAirports);
        temp.destAirPorts=new ArrayList<>();
        temp.destAirPorts.addAll(this.destAirPorts);
        // These lists may have been set to null through a setter or a parcel, so null stays null
        // here instead of being copied.
        temp.departTransferAirports = this.departTransferAirports == null ? null : new ArrayList<>(this.departTransferAirports);
        temp.returnTransferAirports = this.returnTransferAirports == null ? null : new ArrayList<>(this.returnTransferAirports);
        temp.mTransferTime = this.mTransferTime == null ? null : new ArrayList<>(this.mTransferTime);
        temp.mPlaneSize = this.mPlaneSize == null ? null : new ArrayList<>(this.mPlaneSize);
        temp.mStops = this.mStops == null ? null : new ArrayList<>(this.mStops);
        return temp;
    }

    /**
     * Android uses this creator to rebuild filters and filter arrays from a Parcel.
     */
    public static final Creator<FlightsFilter> CREATOR = new Creator<FlightsFilter>() {
        @Override
        public FlightsFilter createFromParcel(Parcel in) {
            return new FlightsFilter(in);
        }

        @Override
        public FlightsFilter[] newArray(int size) {
            return new FlightsFilter[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes fields in the order the Parcel constructor reads them. writeTypedList and
        // writeStringList also record a null list, so a null list comes back as null.
        dest.writeTypedList(airLines);
        dest.writeList(planeTypes);
        dest.writeTypedList(originAirports);
        dest.writeTypedList(transferAirports);
        dest.writeTypedList(departTransferAirports);
        dest.writeTypedList(returnTransferAirports);
        dest.writeTypedList(destAirPorts);
        dest.writeStringList(mTransferTime);
        dest.writeStringList(mPlaneSize);
        dest.writeStringList(mStops);
        dest.writeString(depDateTime);
        dest.writeString(depDateTime2);
        dest.writeString(arrDateTime);
        dest.writeString(arrDateTime2);
        dest.writeByte(blockBudgetAir ? (byte) 1 : (byte) 0);
        dest.writeByte(blockMultiCabin ? (byte) 1 : (byte) 0);
        dest.writeByte(blockCodeShare ? (byte) 1 : (byte) 0);
        dest.writeByte(allClear ? (byte) 1 : (byte) 0);
        dest.writeInt(mFilterNum);
        // writeValue tags each boxed Long with its type, which lets readValue return either a Long
        // or null.
        dest.writeValue(depMinTime);
        dest.writeValue(depMaxTime);
        dest.writeValue(arrMinTime);
        dest.writeValue(arrMaxTime);
        dest.writeValue(depMinTime2);
        dest.writeValue(depMaxTime2);
        dest.writeValue(arrMinTime2);
        dest.writeValue(arrMaxTime2);
        dest.writeString(startTime);
        dest.writeString(endTime);
        dest.writeInt(startTimePosition);
        dest.writeInt(endTimePosition);
    }
}
