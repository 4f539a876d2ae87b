/*
 * Holds one polling result of a flight search as a mutable Parcelable: paged flight lists, result
 * and filter counts, lowest-price summaries, time-window buckets, stop, airline, alliance and
 * plane-size facets, plus two direct-route holders. Values arrive through the setters or through
 * the Parcel constructor, and leave through the getters or writeToParcel. The Parcel constructor
 * reads fields in exactly the order writeToParcel writes them, and each nested Parcelable entity
 * keeps the same write-then-read pairing for its own fields. getAlliances derives a de-duplicated
 * name list from allianceInfo on each call rather than returning stored state.
 */
package com.zennero.travel.model.response;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.zennero.travel.model.AirLine;
import com.zennero.travel.model.Airport;
import com.zennero.travel.model.Alliance;
import com.zennero.travel.model.PlaneSizes;
import com.zennero.travel.model.PollingFlight;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Only the fields written in writeToParcel survive a parcel round trip; lessTransitFlights,
 * lessTransitCount, lessTransitTotalPageNumber, latestDirect, nearestDirect and requestTabIndex
 * are not written, so an instance rebuilt from a Parcel holds null or zero for them.
 */
public class PackagedPollingResponse extends ResponseModel implements Parcelable {
    private String errorMessage;
    private String symbol;
    private int resultsCount;
    /**
     * less transit flights
     */
    private List<PollingFlight> lessTransitFlights;
    /**
     * Count and page total for lessTransitFlights, kept apart from resultsCount and
     * totalPageNumber; this class offers getters for them but no setters.
     */
    private int lessTransitCount;
    private int lessTransitTotalPageNumber;

    /**
     * LatestDirectBean and NearestDirectBean are not Parcelable, which is why these two fields
     * cannot go through writeParcelable or writeTypedList below.
     */
    private LatestDirectBean latestDirect;
    private List<NearestDirectBean> nearestDirect;

    public List<PollingFlight> getLessTransitFlights() {
        return lessTransitFlights;
    }

    public int getLessTransitCount() {
        return lessTransitCount;
    }

    public int getLessTransitTotalPageNumber() {
        return lessTransitTotalPageNumber;
    }

    /**
     * Within this class lowestPrice is assigned only by the Parcel constructor, since no setter
     * exists for it.
     */
    public double getLowestPrice() {
        return lowestPrice;
    }

    /**
     * Like getInboundTransferAirport, returns the list held in the field, so changes made by the
     * caller show up in this object.
     */
    public List<Airport> getOutboundTransferAirport() {
        return outboundTransferAirport;
    }

    public List<Airport> getInboundTransferAirport() {
        return inboundTransferAirport;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public int getResultsCount() {
        return resultsCount;
    }

    public void setResultsCount(int resultsCount) {
        this.resultsCount = resultsCount;
    }

    public int getFilterCount() {
        return filterCount;
    }

    public void setFilterCount(int filterCount) {
        this.filterCount = filterCount;
    }

    public int getHiddenCount() {
        return hiddenCount;
    }

    public void setHiddenCount(int hiddenCount) {
        this.hiddenCount = hiddenCount;
    }

    public double getBlockMultiCabinLowest() {
        return blockMultiCabinLowest;
    }

    public void setBlockMultiCabinLowest(double blockMultiCabinLowest) {
        this.blockMultiCabinLowest = blockMultiCabinLowest;
    }

    public double getBlockBudgetAirLowest() {
        return blockBudgetAirLowest;
    }

    public void setBlockBudgetAirLowest(double blockBudgetAirLowest) {
        this.blockBudgetAirLowest = blockBudgetAirLowest;
    }

    public double getBlockCodeShareLowest() {
        return blockCodeShareLowest;
    }

    /**
     * Stores an int argument into a double field by widening, so blockCodeShareLowest can hold
     * only whole values when set through here.
     */
    public void setBlockCodeShareLowest(int blockCodeShareLowest) {
        this.blockCodeShareLowest = blockCodeShareLowest;
    }

    public SorterLowestEntity getSorterLowest() {
        return sorterLowest;
    }

    public void setSorterLowest(SorterLowestEntity sorterLowest) {
        this.sorterLowest = sorterLowest;
    }

    public TimeInfoEntity getOutboundTimeInfo() {
        return outboundTimeInfo;
    }

    public void setOutboundTimeInfo(TimeInfoEntity outboundTimeInfo) {
        this.outboundTimeInfo = outboundTimeInfo;
    }

    public TimeInfoEntity getInboundTimeInfo() {
        return inboundTimeInfo;
    }

    public void setInboundTimeInfo(TimeInfoEntity inboundTimeInfo) {
        this.inboundTimeInfo = inboundTimeInfo;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public int getTotalPageNumber() {
        return totalPageNumber;
    }

    public void setTotalPageNumber(int totalPageNumber) {
        this.totalPageNumber = totalPageNumber;
    }

    public String getTripType() {
        return tripType;
    }

    public void setTripType(String tripType) {
        this.tripType = tripType;
    }

    /**
     * Parceled as a single byte, 1 for true and 0 for false.
     */
    public boolean isChinese() {
        return chinese;
    }

    public void setChinese(boolean chinese) {
        this.chinese = chinese;
    }

    public List<StopInfoEntity> getStopInfo() {
        return stopInfo;
    }

    public void setStopInfo(List<StopInfoEntity> stopInfo) {
        this.stopInfo = stopInfo;
    }

    public List<AirLine> getAirlineInfo() {
        return airlineInfo;
    }

    public void setAirlineInfo(List<AirLine> airlineInfo) {
        this.airlineInfo = airlineInfo;
    }

    public List<Alliance> getAllianceInfo() {
        return allianceInfo;
    }

    /**
     * Builds a new list from allianceInfo on every call: each entry with a non-empty name and a
     * non-empty airline list adds its trimmed name to a HashSet, which drops duplicates. Example:
     * names " Star", "Star " and "Star" with airlines all trim to "Star" and give a one-element
     * list.
     */
    public List<String> getAlliances() {
        Set<String> set = new HashSet<>();
        // allianceInfo must be non-null here; a fresh instance or one rebuilt from a Parcel where
        // the list was null makes this loop throw NullPointerException.
        for(Alliance alliance : allianceInfo){
            String allianceName = alliance.getAlliance();
            // TextUtils.isEmpty rejects only null and length-zero names, so a name of only spaces
            // passes this check and is added as "" after trim.
            if (!TextUtils.isEmpty(allianceName) && alliance.getAirlines().size() > 0) {
                set.add(allianceName.trim());
            }
        }
        // Element order follows the HashSet, not allianceInfo, and can differ between calls with
        // the same data; the caller owns the new list and may change it.
        return new ArrayList<>(set);
    }

    public void setAllianceInfo(List<Alliance> allianceInfo) {
        this.allianceInfo = allianceInfo;
    }

    public List<PlaneSizes> getPlaneSizes() {
        return planeSizes;
    }

    public void setPlaneSizes(List<PlaneSizes> planeSizes) {
        this.planeSizes = planeSizes;
    }

    public List<SectionTimeInfoEntity> getOutDepTimeInfo() {
        return outDepTimeInfo;
    }

    public void setOutDepTimeInfo(List<SectionTimeInfoEntity> outDepTimeInfo) {
        this.outDepTimeInfo = outDepTimeInfo;
    }

    public List<SectionTimeInfoEntity> getOutArrTimeInfo() {
        return outArrTimeInfo;
    }

    public void setOutArrTimeInfo(List<SectionTimeInfoEntity> outArrTimeInfo) {
        this.outArrTimeInfo = outArrTimeInfo;
    }

    public List<SectionTimeInfoEntity> getInDepTimeInfo() {
        return inDepTimeInfo;
    }

    public void setInDepTimeInfo(List<SectionTimeInfoEntity> inDepTimeInfo) {
        this.inDepTimeInfo = inDepTimeInfo;
    }

    public List<SectionTimeInfoEntity> getInArrTimeInfo() {
        return inArrTimeInfo;
    }

    public void setInArrTimeInfo(List<SectionTimeInfoEntity> inArrTimeInfo) {
        this.inArrTimeInfo = inArrTimeInfo;
    }

    public List<Airport> getTransferAirports() {
        return transferAirports;
    }

    public void setTransferAirports(List<Airport> transferAirports) {
        this.transferAirports = transferAirports;
    }

    public List<PollingFlight> getFlights() {
        return flights;
    }

    public void setFlights(List<PollingFlight> flights) {
        this.flights = flights;
    }

    private int filterCount;
    private int hiddenCount;

    private double blockMultiCabinLowest;
    private double blockBudgetAirLowest;
    private double blockCodeShareLowest;

    private SorterLowestEntity sorterLowest;

    private TimeInfoEntity outboundTimeInfo;
    private TimeInfoEntity inboundTimeInfo;
    /**
     * Paging position and page total for flights; the lessTransit paging above is tracked
     * separately.
     */
    private int pageNumber;
    private int totalPageNumber;
    private String tripType;

    private boolean chinese;

    private List<StopInfoEntity> stopInfo;

    private List<AirLine> airlineInfo;

    private List<Alliance> allianceInfo;
    private List<PlaneSizes> planeSizes;

    /**
     * outDepTimeInfo, outArrTimeInfo, inDepTimeInfo and inArrTimeInfo share one element type and
     * are parceled as four consecutive typed lists in this order, so swapping two of them in
     * either parcel method mixes their contents without any error.
     */
    private List<SectionTimeInfoEntity> outDepTimeInfo;

    private List<SectionTimeInfoEntity> outArrTimeInfo;

    private List<SectionTimeInfoEntity> inDepTimeInfo;

    private List<SectionTimeInfoEntity> inArrTimeInfo;
    private List<Airport> transferAirports;

    private List<PollingFlight> flights;

    private List<Airport> outboundTransferAirport;
    private List<Airport> inboundTransferAirport;
    private double lowestPrice;

    public int getRequestTabIndex() {
        return requestTabIndex;
    }

    public void setRequestTabIndex(int requestTabIndex) {
        this.requestTabIndex = requestTabIndex;
    }

    /**
     * Has a getter and setter but is not written to the parcel.
     */
    private int requestTabIndex;

    public LatestDirectBean getLatestDirect() {
        return latestDirect;
    }

    public void setLatestDirect(LatestDirectBean latestDirect) {
        this.latestDirect = latestDirect;
    }

    public List<NearestDirectBean> getNearestDirect() {
        return nearestDirect;
    }

    public void setNearestDirect(List<NearestDirectBean> nearestDirect) {
        this.nearestDirect = nearestDirect;
    }

    /**
     * Plain holder with two lists and no parcel support; it travels only while the outer object
     * stays in memory.
     */
    public static class LatestDirectBean {
        private List<CommentsBean> comments;
        private List<DatesBean> dates;

        public List<CommentsBean> getComments() {
            return comments;
        }

        public void setComments(List<CommentsBean> comments) {
            this.comments = comments;
        }

        public List<DatesBean> getDates() {
            return dates;
        }

        public void setDates(List<DatesBean> dates) {
            this.dates = dates;
        }

        /**
         * Three text fields set and read as given, with no parsing or checks.
         */
        public static class CommentsBean {
            private String depCityName;
            private String arrCityName;
            private String desc;

            public String getDepCityName() {
                return depCityName;
            }

            public void setDepCityName(String depCityName) {
                this.depCityName = depCityName;
            }

            public String getArrCityName() {
                return arrCityName;
            }

            public void setArrCityName(String arrCityName) {
                this.arrCityName = arrCityName;
            }

            public String getDesc() {
                return desc;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }
        }

        /**
         * Dates and weekday label are kept as strings; nothing here parses or compares them.
         */
        public static class DatesBean {
            private String depDate;
            private String retDate;
            private String dayOfWeekStr;

            public String getDepDate() {
                return depDate;
            }

            public void setDepDate(String depDate) {
                this.depDate = depDate;
            }

            public String getRetDate() {
                return retDate;
            }

            public void setRetDate(String retDate) {
                this.retDate = retDate;
            }

            public String getDayOfWeekStr() {
                return dayOfWeekStr;
            }

            public void setDayOfWeekStr(String dayOfWeekStr) {
                this.dayOfWeekStr = dayOfWeekStr;
            }
        }
    }

    /**
     * Seven string fields describing an origin and destination pair, stored as given with no
     * parcel support.
     */
    public static class NearestDirectBean {
        private String orgName;
        private String dstName;
        private String orgCode;
        private String dstCode;
        private String orgType;
        private String dstType;
        private String desc;

        public String getOrgName() {
            return orgName;
        }

        public void setOrgName(String orgName) {
            this.orgName = orgName;
        }

        public String getDstName() {
            return dstName;
        }

        public void setDstName(String dstName) {
            this.dstName = dstName;
        }

        public String getOrgCode() {
            return orgCode;
        }

        public void setOrgCode(String orgCode) {
            this.orgCode = orgCode;
        }

        public String getDstCode() {
            return dstCode;
        }

        public void setDstCode(String dstCode) {
            this.dstCode = dstCode;
        }

        public String getOrgType() {
            return orgType;
        }

        public void setOrgType(String orgType) {
            this.orgType = orgType;
        }

        public String getDstType() {
            return dstType;
        }

        public void setDstType(String dstType) {
            this.dstType = dstType;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }
    }

    /**
     * Parcels its three ints in the order price, flightTime, score, and the Parcel constructor
     * reads them back in the same order.
     */
    public static class SorterLowestEntity implements Parcelable {
        private int price;
        private int flightTime;
        private int score;

        public int getPrice() {
            return price;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public int getFlightTime() {
            return flightTime;
        }

        public void setFlightTime(int flightTime) {
            this.flightTime = flightTime;
        }

        public int getScore() {
            return score;
        }

        public void setScore(int score) {
            this.score = score;
        }

        /**
         * Zero tells Android the parcel content carries no special objects such as file
         * descriptors; the other entities below return the same.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.price);
            dest.writeInt(this.flightTime);
            dest.writeInt(this.score);
        }

        public SorterLowestEntity() {
        }

        /**
         * Must read in the same order writeToParcel writes; swapping two reads would silently swap
         * values because all three are ints.
         */
        protected SorterLowestEntity(Parcel in) {
            this.price = in.readInt();
            this.flightTime = in.readInt();
            this.score = in.readInt();
        }

        /**
         * Android finds this public static field named CREATOR to rebuild instances and to
         * allocate typed arrays.
         */
        public static final Parcelable.Creator<SorterLowestEntity> CREATOR = new Parcelable.Creator<SorterLowestEntity>() {
            public SorterLowestEntity createFromParcel(Parcel source) {
                return new SorterLowestEntity(source);
            }

            public SorterLowestEntity[] newArray(int size) {
                return new SorterLowestEntity[size];
            }
        };
    }

    /**
     * All six values are carried as strings, including the cross-day markers, and are parceled in
     * declaration order.
     */
    public static class TimeInfoEntity implements Parcelable {
        private String depEarliestTime;
        private String depLatestTime;
        private String arrEarliestTime;
        private String arrLatestTime;
        private String depCrossDay;
        private String arrCrossDay;

        public String getDepEarliestTime() {
            return depEarliestTime;
        }

        public void setDepEarliestTime(String depEarliestTime) {
            this.depEarliestTime = depEarliestTime;
        }

        public String getDepLatestTime() {
            return depLatestTime;
        }

        public void setDepLatestTime(String depLatestTime) {
            this.depLatestTime = depLatestTime;
        }

        public String getArrEarliestTime() {
            return arrEarliestTime;
        }

        public void setArrEarliestTime(String arrEarliestTime) {
            this.arrEarliestTime = arrEarliestTime;
        }

        public String getArrLatestTime() {
            return arrLatestTime;
        }

        public void setArrLatestTime(String arrLatestTime) {
            this.arrLatestTime = arrLatestTime;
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

        @Override
        public int describeContents() {
            return 0;
        }

        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.depEarliestTime);
            dest.writeString(this.depLatestTime);
            dest.writeString(this.arrEarliestTime);
            dest.writeString(this.arrLatestTime);
            dest.writeString(this.depCrossDay);
            dest.writeString(this.arrCrossDay);
        }

        public TimeInfoEntity() {
        }

        /**
         * Reads the six strings in the exact write order; since every field is a String, a
         * misordered read would give no error, only swapped values.
         */
        protected TimeInfoEntity(Parcel in) {
            this.depEarliestTime = in.readString();
            this.depLatestTime = in.readString();
            this.arrEarliestTime = in.readString();
            this.arrLatestTime = in.readString();
            this.depCrossDay = in.readString();
            this.arrCrossDay = in.readString();
        }

        public static final Parcelable.Creator<TimeInfoEntity> CREATOR = new Parcelable.Creator<TimeInfoEntity>() {
            public TimeInfoEntity createFromParcel(Parcel source) {
                return new TimeInfoEntity(source);
            }

            public TimeInfoEntity[] newArray(int size) {
                return new TimeInfoEntity[size];
            }
        };
    }

    /**
     * Parcels stops as an int, lowestPrice as a double and stopName as a string, in that order.
     */
    public static class StopInfoEntity implements Parcelable {
        private int stops;
        private double lowestPrice;
        private String stopName;

        public int getStops() {
            return stops;
        }

        public void setStops(int stops) {
            this.stops = stops;
        }

        public double getLowestPrice() {
            return lowestPrice;
        }

        /**
         * Widens the int argument into the double field.
         */
        public void setLowestPrice(int lowestPrice) {
            this.lowestPrice = lowestPrice;
        }

        public String getStopName() {
            return stopName;
        }

        public void setStopName(String stopName) {
            this.stopName = stopName;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.stops);
            dest.writeDouble(this.lowestPrice);
            dest.writeString(this.stopName);
        }

        public StopInfoEntity() {
        }

        protected StopInfoEntity(Parcel in) {
            this.stops = in.readInt();
            this.lowestPrice = in.readDouble();
            this.stopName = in.readString();
        }

        public static final Parcelable.Creator<StopInfoEntity> CREATOR = new Parcelable.Creator<StopInfoEntity>() {
            public StopInfoEntity createFromParcel(Parcel source) {
                return new StopInfoEntity(source);
            }

            public StopInfoEntity[] newArray(int size) {
                return new StopInfoEntity[size];
            }
        };
    }

    /**
     * Unlike StopInfoEntity, lowestPrice here is an int and is parceled with writeInt, so the two
     * entity types are not interchangeable in a parcel.
     */
    public static class SectionTimeInfoEntity implements Parcelable {
        private int time;
        private int lowestPrice;
        private String timeValue;

        public int getTime() {
            return time;
        }

        public void setTime(int time) {
            this.time = time;
        }

        public int getLowestPrice() {
            return lowestPrice;
        }

        public void setLowestPrice(int lowestPrice) {
            this.lowestPrice = lowestPrice;
        }

        public String getTimeValue() {
            return timeValue;
        }

        public void setTimeValue(String timeValue) {
            this.timeValue = timeValue;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.time);
            dest.writeInt(this.lowestPrice);
            dest.writeString(this.timeValue);
        }

        public SectionTimeInfoEntity() {
        }

        /**
         * Read order is time, lowestPrice, timeValue, matching writeToParcel.
         */
        protected SectionTimeInfoEntity(Parcel in) {
            this.time = in.readInt();
            this.lowestPrice = in.readInt();
            this.timeValue = in.readString();
        }

        public static final Parcelable.Creator<SectionTimeInfoEntity> CREATOR = new Parcelable.Creator<SectionTimeInfoEntity>() {
            public SectionTimeInfoEntity createFromParcel(Parcel source) {
                return new SectionTimeInfoEntity(source);
            }

            public SectionTimeInfoEntity[] newArray(int size) {
                return new SectionTimeInfoEntity[size];
            }
        };
    }

    /**
     * Leaves all lists null, so getAlliances throws until setAllianceInfo supplies a list.
     */
    public PackagedPollingResponse() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Defines the parcel layout that the Parcel constructor reads back; any field added, removed
     * or moved here needs the same change at the matching point there.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.errorMessage);
        dest.writeString(this.symbol);
        dest.writeInt(this.resultsCount);
        dest.writeInt(this.filterCount);
        dest.writeInt(this.hiddenCount);
        dest.writeDouble(this.blockMultiCabinLowest);
        dest.writeDouble(this.blockBudgetAirLowest);
        dest.writeDouble(this.blockCodeShareLowest);
        // writeParcelable stores the class name before the object and accepts null, so each of
        // these three entities may be absent.
        dest.writeParcelable(this.sorterLowest, flags);
        dest.writeParcelable(this.outboundTimeInfo, flags);
        dest.writeParcelable(this.inboundTimeInfo, flags);
        dest.writeInt(this.pageNumber);
        dest.writeInt(this.totalPageNumber);
        dest.writeString(this.tripType);
        // boolean has no direct write here, so it goes as one byte.
        dest.writeByte(this.chinese ? (byte) 1 : (byte) 0);
        // writeTypedList writes -1 for a null list, otherwise the size and each element without
        // its class name, so the reader must supply the matching CREATOR for every list.
        dest.writeTypedList(this.stopInfo);
        dest.writeTypedList(this.airlineInfo);
        dest.writeTypedList(this.allianceInfo);
        dest.writeTypedList(this.planeSizes);
        dest.writeTypedList(this.outDepTimeInfo);
        dest.writeTypedList(this.outArrTimeInfo);
        dest.writeTypedList(this.inDepTimeInfo);
        dest.writeTypedList(this.inArrTimeInfo);
        dest.writeTypedList(this.transferAirports);
        dest.writeTypedList(this.flights);
        dest.writeTypedList(this.outboundTransferAirport);
        dest.writeTypedList(this.inboundTransferAirport);
        // Written last, after all typed lists, so it must also be read last.
        dest.writeDouble(this.lowestPrice);
    }

    /**
     * Mirrors writeToParcel field for field; a mismatch in order or type shifts every later read
     * and yields wrong values or a parcel error.
     */
    protected PackagedPollingResponse(Parcel in) {
        this.errorMessage = in.readString();
        this.symbol = in.readString();
        this.resultsCount = in.readInt();
        this.filterCount = in.readInt();
        this.hiddenCount = in.readInt();
        this.blockMultiCabinLowest = in.readDouble();
        this.blockBudgetAirLowest = in.readDouble();
        this.blockCodeShareLowest = in.readDouble();
        // Passes the entity's own class loader so the class name written by writeParcelable can be
        // resolved when unparceling.
        this.sorterLowest = in.readParcelable(SorterLowestEntity.class.getClassLoader());
        this.outboundTimeInfo = in.readParcelable(TimeInfoEntity.class.getClassLoader());
        this.inboundTimeInfo = in.readParcelable(TimeInfoEntity.class.getClassLoader());
        this.pageNumber = in.readInt();
        this.totalPageNumber = in.readInt();
        this.tripType = in.readString();
        // Any non-zero byte counts as true.
        this.chinese = in.readByte() != 0;
        // createTypedArrayList returns null when -1 was written for a null list, otherwise a new
        // ArrayList built with the given CREATOR.
        this.stopInfo = in.createTypedArrayList(StopInfoEntity.CREATOR);
        this.airlineInfo = in.createTypedArrayList(AirLine.CREATOR);
        this.allianceInfo = in.createTypedArrayList(Alliance.CREATOR);
        this.planeSizes = in.createTypedArrayList(PlaneSizes.CREATOR);
        this.outDepTimeInfo = in.createTypedArrayList(SectionTimeInfoEntity.CREATOR);
        this.outArrTimeInfo = in.createTypedArrayList(SectionTimeInfoEntity.CREATOR);
        this.inDepTimeInfo = in.createTypedArrayList(SectionTimeInfoEntity.CREATOR);
        this.inArrTimeInfo = in.createTypedArrayList(SectionTimeInfoEntity.CREATOR);
        this.transferAirports = in.createTypedArrayList(Airport.CREATOR);
        this.flights = in.createTypedArrayList(PollingFlight.CREATOR);
        this.outboundTransferAirport = in.createTypedArrayList(Airport.CREATOR);
        this.inboundTransferAirport = in.createTypedArrayList(Airport.CREATOR);
        this.lowestPrice = in.readDouble();
    }

    /**
     * Lets Android rebuild the whole response through the Parcel constructor, for example when it
     * is passed in an Intent or Bundle.
     */
    public static final Parcelable.Creator<PackagedPollingResponse> CREATOR = new Parcelable.Creator<PackagedPollingResponse>() {
        @Override
        public PackagedPollingResponse createFromParcel(Parcel source) {
            return new PackagedPollingResponse(source);
        }

        @Override
        public PackagedPollingResponse[] newArray(int size) {
            return new PackagedPollingResponse[size];
        }
    };
}
