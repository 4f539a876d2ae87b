/*
 * Models a flight-search polling result: overall and filtered result counts, an international
 * flag, a currency symbol and a list of PollingStep entries. Each PollingStep holds one page of
 * flights together with the data behind its filters: airlines, stop-count and transfer-time
 * buckets with their lowest prices, plane sizes, departure and arrival time bounds, and paging
 * counters. PollingStep, StopInfo and TransferTimeInfo are Parcelable. In each of them,
 * writeToParcel and the Parcel constructor share one fixed field order, so the two must always
 * change together. The outer response and the direct-route beans are plain holders with accessors.
 */
package com.zennero.travel.model.response;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.zennero.travel.model.AirLine;
import com.zennero.travel.model.Airports;
import com.zennero.travel.model.PlaneSizes;
import com.zennero.travel.model.PollingFlight;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Not declared Parcelable here, unlike the nested PollingStep; its fields are reached only through
 * the accessors below.
 */
public class PollingResponse extends ResponseModel {

    private int resultsCount; // 总结果数
    private int filterCount; // 有条件的筛选直飞和联程结果数
    private boolean international; //是否国际航班
    private String symbol; // 货币单位
    /**
     * setSteps stores the caller's list and getSteps returns that same reference, so a change made
     * through either one is seen by both; nothing here copies the list, and a null is stored and
     * returned as is.
     */
    private List<PollingStep> steps;
    private int requestTabIndex; //当前请求的tabIndex

    public int getRequestTabIndex() {
        return requestTabIndex;
    }

    public void setRequestTabIndex(int requestTabIndex) {
        this.requestTabIndex = requestTabIndex;
    }

    public boolean isInternational() {
        return international;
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

    public List<PollingStep> getSteps() {
        return steps;
    }

    public void setSteps(List<PollingStep> steps) {
        this.steps = steps;
    }

    /**
     * One step of polled results: a page of flights (pageNumber out of totalPageNumber, with
     * totalCount overall) plus the data its filters are built from. Only part of its state is
     * parceled. priceSymbol, latestDirect, nearestDirect and the less-transit, magic and hidden
     * flight lists are not written by writeToParcel, so after a Parcel round trip they are null or
     * zero, and getPriceSymbol then returns an empty string.
     */
    public static class PollingStep implements Parcelable {
        private int voyage;

        private double lowestPrice;//价格最低的航班价格
        private Airports airport;//机场数据

        private String depEarliestTime;
        private String depLatestTime;
        private String arrEarliestTime;
        private String arrLatestTime;
        private String arrLatestOTime;

        private String orgName;

        private String dstName;

        private String intervalTime;

        private int totalCount;

        private int pageNumber;//当前已搜 第几页

        private int totalPageNumber;

        private List<AirLine> airlines;

        private List<PollingFlight> flightList;
        private List<StopInfo> stopInfo;
        private List<TransferTimeInfo> transferTimeInfo;
        private List<PlaneSizes> planeSizes;

        private String depCrossDay;
        private String arrCrossDay;
        private String priceSymbol;

        /**
         * Stored and parceled, but in this class they can only be read, through getters; no setter
         * assigns them.
         */
        private double blockMultiCabinLowest;
        private double blockBudgetAirLowest;
        private double blockCodeShareLowest;
        private LatestDirectBean latestDirect;
        private List<NearestDirectBean> nearestDirect;
        /**
         * Like the block prices, the less-transit list, count and page total have getters but no
         * setters in this class.
         */
        private List<PollingFlight> lessTransitFlights;
        private int lessTransitCount;
        private int lessTransitTotalPageNumber;
        private List<PollingFlight> magicFlightList;
        private List<PollingFlight> hiddenFlightList;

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
         * Never returns null: a missing symbol becomes an empty string, so callers can prepend it
         * to a price without a null check.
         */
        public String getPriceSymbol() {
            return priceSymbol == null ? "" : priceSymbol;
        }

        public void setPriceSymbol(String priceSymbol) {
            this.priceSymbol = priceSymbol;
        }

        public List<StopInfo> getStopInfo() {
            return stopInfo;
        }

        public double getLowestPrice() {
            return lowestPrice;
        }

        public double getBlockMultiCabinLowest() {
            return blockMultiCabinLowest;
        }

        public double getBlockBudgetAirLowest() {
            return blockBudgetAirLowest;
        }

        public double getBlockCodeShareLowest() {
            return blockCodeShareLowest;
        }

        public List<TransferTimeInfo> getTransferTimeInfo() {
            return transferTimeInfo;
        }

        public List<PlaneSizes> getPlaneSizes() {
            return planeSizes;
        }

        public String getDepCrossDay() {
            return depCrossDay;
        }

        public String getArrCrossDay() {
            return arrCrossDay;
        }

        public int getVoyage() {
            return voyage;
        }

        public void setVoyage(int voyage) {
            this.voyage = voyage;
        }

        /**
         * Collects the distinct alliance names of this step's airlines. Names are trimmed before
         * they enter the HashSet, so "Star " and "Star" count once, and null or empty names are
         * skipped. The returned list follows HashSet iteration order, not airline order. airlines
         * must be non-null because the loop reads it without a check; an empty list gives an empty
         * result.
         */
        public List<String> getAlliances() {
            Set<String> alliances = new HashSet<>();
            for (final AirLine airLine : airlines) {
                String alliance = airLine.getAlliance();
                // The emptiness test runs before trim, so a name made only of spaces passes and is
                // stored as an empty string.
                if (!TextUtils.isEmpty(alliance)) {
                    alliances.add(alliance.trim());
                }
            }

            // Copies the set into a new ArrayList, so callers may modify the result without
            // affecting anything held by the step.
            return new ArrayList<>(alliances);
        }

        public Airports getAirport() {
            return airport;
        }

        public void setAirport(Airports airport) {
            this.airport = airport;
        }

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

        public String getArrLatestOTime() {
            return arrLatestOTime;
        }

        public void setArrLatestOTime(String arrLatestOTime) {
            this.arrLatestOTime = arrLatestOTime;
        }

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

        public String getIntervalTime() {
            return intervalTime;
        }

        public void setIntervalTime(String intervalTime) {
            this.intervalTime = intervalTime;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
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

        public List<AirLine> getAirlines() {
            return airlines;
        }

        public void setAirlines(List<AirLine> airlines) {
            this.airlines = airlines;
        }

        public List<PollingFlight> getFlightList() {
            return flightList;
        }

        public void setFlightList(List<PollingFlight> flightList) {
            this.flightList = flightList;
        }

        /**
         * Declared explicitly because the Parcel constructor below would otherwise remove Java's
         * implicit no-arg constructor.
         */
        public PollingStep() {
        }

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
         * Returns 0 because no parceled field holds a file descriptor.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes fields in a fixed order that the Parcel constructor reads back one for one.
         * Adding, removing or reordering a write without the matching read shifts every later
         * value. For example, an extra writeInt placed before pageNumber would be read back as
         * pageNumber, and every value after it would land in the wrong field.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.voyage);
            dest.writeDouble(this.lowestPrice);
            // writeParcelable records the object's class name before its contents; a null airport
            // is written as a null marker and reads back as null.
            dest.writeParcelable(this.airport, flags);
            dest.writeString(this.depEarliestTime);
            dest.writeString(this.depLatestTime);
            dest.writeString(this.arrEarliestTime);
            dest.writeString(this.arrLatestTime);
            dest.writeString(this.arrLatestOTime);
            dest.writeString(this.orgName);
            dest.writeString(this.dstName);
            dest.writeString(this.intervalTime);
            dest.writeInt(this.totalCount);
            dest.writeInt(this.pageNumber);
            dest.writeInt(this.totalPageNumber);
            // writeTypedList writes the element count first, with -1 for a null list, so a null
            // list stays null and an empty list stays empty after reading.
            dest.writeTypedList(this.airlines);
            dest.writeTypedList(this.flightList);
            dest.writeTypedList(this.transferTimeInfo);
            dest.writeTypedList(this.planeSizes);
            dest.writeString(this.depCrossDay);
            dest.writeString(this.arrCrossDay);
            dest.writeDouble(this.blockMultiCabinLowest);
            dest.writeDouble(this.blockBudgetAirLowest);
            dest.writeDouble(this.blockCodeShareLowest);
            // stopInfo is written last, after the three block prices, and must stay last to match
            // the read order.
            dest.writeTypedList(stopInfo);
        }

        /**
         * Rebuilds a step in exactly the order writeToParcel used; it is reached through CREATOR
         * when a PollingStep is read from a Parcel.
         */
        protected PollingStep(Parcel in) {
            this.voyage = in.readInt();
            this.lowestPrice = in.readDouble();
            // The Airports class loader lets the Parcel resolve the class name that
            // writeParcelable stored.
            this.airport = in.readParcelable(Airports.class.getClassLoader());
            this.depEarliestTime = in.readString();
            this.depLatestTime = in.readString();
            this.arrEarliestTime = in.readString();
            this.arrLatestTime = in.readString();
            this.arrLatestOTime = in.readString();
            this.orgName = in.readString();
            this.dstName = in.readString();
            this.intervalTime = in.readString();
            this.totalCount = in.readInt();
            this.pageNumber = in.readInt();
            this.totalPageNumber = in.readInt();
            // Each list is rebuilt with its element type's CREATOR, so each element class must
            // also read its fields in its own write order.
            this.airlines = in.createTypedArrayList(AirLine.CREATOR);
            this.flightList = in.createTypedArrayList(PollingFlight.CREATOR);
            this.transferTimeInfo = in.createTypedArrayList(TransferTimeInfo.CREATOR);
            this.planeSizes = in.createTypedArrayList(PlaneSizes.CREATOR);
            this.depCrossDay = in.readString();
            this.arrCrossDay = in.readString();
            this.blockMultiCabinLowest = in.readDouble();
            this.blockBudgetAirLowest = in.readDouble();
            this.blockCodeShareLowest = in.readDouble();
            stopInfo = in.createTypedArrayList(StopInfo.CREATOR);
        }

        /**
         * Android's Parcel finds this field by the name CREATOR to rebuild steps; newArray
         * supplies typed arrays for array reads.
         */
        public static final Creator<PollingStep> CREATOR = new Creator<PollingStep>() {
            @Override
            public PollingStep createFromParcel(Parcel source) {
                return new PollingStep(source);
            }

            @Override
            public PollingStep[] newArray(int size) {
                return new PollingStep[size];
            }
        };

        /**
         * Plain data holder for a nearby direct route, with origin and destination names, codes
         * and types. It is not Parcelable and is not carried through PollingStep's Parcel.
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
         * Plain holder of two separate lists, comments and dates. Nothing in this class links an
         * entry in one list to an entry in the other, and it is not Parcelable.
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
             * Keeps the dates and the weekday label as strings exactly as received; no parsing or
             * validation happens here.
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

            /**
             * Departure and arrival city names with a description, all stored as plain strings.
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
        }

        /**
         * A stop-count bucket holding a stop count, a lowest price and a name. It is parceled as
         * int, double and string, and its Parcel constructor reads them back in that same order.
         */
        public static class StopInfo implements Parcelable {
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

            public void setLowestPrice(double lowestPrice) {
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

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(this.stops);
                dest.writeDouble(this.lowestPrice);
                dest.writeString(this.stopName);
            }

            /**
             * Kept alongside the Parcel constructor, which would otherwise remove the implicit
             * no-arg constructor.
             */
            public StopInfo() {
            }

            protected StopInfo(Parcel in) {
                this.stops = in.readInt();
                this.lowestPrice = in.readDouble();
                this.stopName = in.readString();
            }

            /**
             * Used by createTypedArrayList in PollingStep's Parcel constructor to rebuild each
             * StopInfo.
             */
            public static final Parcelable.Creator<StopInfo> CREATOR = new Parcelable.Creator<StopInfo>() {
                @Override
                public StopInfo createFromParcel(Parcel source) {
                    return new StopInfo(source);
                }

                @Override
                public StopInfo[] newArray(int size) {
                    return new StopInfo[size];
                }
            };
        }

        /**
         * Transfer-time bucket with a transfer value, a lowest price and a name. It has no
         * setters, so within this class its fields are set only by the Parcel constructor, which
         * reads them in the int, double, string order that writeToParcel uses.
         */
        public static class TransferTimeInfo implements Parcelable {

            private int transfer;
            private double lowestPrice;
            private String transferTimeName;

            public int getTransfer() {
                return transfer;
            }

            public double getLowestPrice() {
                return lowestPrice;
            }

            public String getTransferTimeName() {
                return transferTimeName;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(this.transfer);
                dest.writeDouble(this.lowestPrice);
                dest.writeString(this.transferTimeName);
            }

            public TransferTimeInfo() {
            }

            protected TransferTimeInfo(Parcel in) {
                this.transfer = in.readInt();
                this.lowestPrice = in.readDouble();
                this.transferTimeName = in.readString();
            }

            /**
             * Referenced by PollingStep's Parcel constructor to rebuild the transferTimeInfo list.
             */
            public static final Parcelable.Creator<TransferTimeInfo> CREATOR = new Parcelable.Creator<TransferTimeInfo>() {
                @Override
                public TransferTimeInfo createFromParcel(Parcel source) {
                    return new TransferTimeInfo(source);
                }

                @Override
                public TransferTimeInfo[] newArray(int size) {
                    return new TransferTimeInfo[size];
                }
            };
        }
    }
}
