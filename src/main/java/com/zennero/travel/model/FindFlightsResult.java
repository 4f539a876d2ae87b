/*
 * Holds a flight search result as a tree of Parcelable objects: a result with a symbol and an
 * ordered list of steps, each step carrying airport data, time strings, an airline list and flight
 * items, and each flight item carrying prices and segments with their services. Newer search data
 * is folded into an existing tree through the update methods, which walk down in that order: the
 * result pairs steps by position, each step may replace its time fields and merges transfers,
 * airlines and flights, and each flight replaces its details and merges prices. Merging changes
 * the receiver's lists in place and adds objects taken from the incoming tree by reference, so
 * both trees share those objects afterwards. Every class writes its fields to a Parcel and reads
 * them back in the same order through its CREATOR.
 */
package com.zennero.travel.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.zennero.travel.util.DateUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Root of the tree; the order of steps matters because update pairs the current and incoming steps
 * by index rather than by any key.
 */
public class FindFlightsResult extends BaseModel implements Parcelable {

    private String symbol;
    private List<FindFlightsStep> steps;

    /**
     * Copies the incoming symbol unconditionally, then merges steps only when both lists have the
     * same size. For example, with three current and three incoming steps, step 0 merges with step
     * 0, 1 with 1 and 2 with 2; with three current and two incoming steps, no step is touched and
     * only the symbol changes. Both steps lists must be non-null, or this throws
     * NullPointerException.
     */
    public void update(FindFlightsResult other) {
        this.symbol = other.symbol;

        List<FindFlightsStep> otherSteps = other.getSteps();
        // The loop bound comes from the current list, and the size check above guarantees the
        // incoming list has an element at every index used.
        int count = steps.size();

        if (otherSteps.size() == count) {
            for (int i = 0; i < count; i++) {
                FindFlightsStep currentStep = steps.get(i);
                FindFlightsStep otherStep = otherSteps.get(i);

                // The current step is changed in place; the incoming step's own fields are not
                // modified, though some of its objects end up shared with this tree.
                currentStep.update(otherStep);
            }
        }
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public void setSteps(List<FindFlightsStep> steps) {
        this.steps = steps;
    }

    public String getSymbol() {
        return symbol;
    }

    public List<FindFlightsStep> getSteps() {
        return steps;
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes symbol then steps; the Parcel constructor below must read them back in exactly this
     * order. writeList stores each element together with its class name, so each step is restored
     * through FindFlightsStep's own CREATOR.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.symbol);
        dest.writeList(this.steps);
    }

    /**
     * Leaves steps null until setSteps is called; update needs a non-null list here.
     */
    public FindFlightsResult() {
    }

    protected FindFlightsResult(Parcel in) {
        this.symbol = in.readString();
        // A fresh list is created first because readList appends into an existing list; the class
        // loader lets the platform locate FindFlightsStep when rebuilding each element. After
        // unparceling, steps is therefore a non-null list.
        this.steps = new ArrayList<>();
        in.readList(this.steps, FindFlightsStep.class.getClassLoader());
    }

    /**
     * Used by the platform to rebuild results from a Parcel; newArray supplies typed arrays when
     * results are themselves written inside arrays.
     */
    public static final Parcelable.Creator<FindFlightsResult> CREATOR = new Parcelable.Creator<FindFlightsResult>() {
        @Override
        public FindFlightsResult createFromParcel(Parcel source) {
            return new FindFlightsResult(source);
        }

        @Override
        public FindFlightsResult[] newArray(int size) {
            return new FindFlightsResult[size];
        }
    };

    /**
     * One leg of the search, holding the airports, the time strings, the airlines offered and the
     * flight items found; its update merges a second copy of the same leg into this one.
     */
    public static class FindFlightsStep implements Parcelable {

        private Airports airport;
        private String orgLatestTime;
        private String orgEarliestTime;
        private String dstEarliestTime;
        private String dstLastestTime;
        /**
         * Unlike dstLastestTime, this value is compared in update with an explicit full pattern of
         * yyyy-MM-dd HH:mm:ss, so it is expected in that date-and-time form.
         */
        private String dstLastestOTime;
        /**
         * Parcelled but never changed by update, so after a merge it still holds this step's own
         * count and can differ from flightList.size().
         */
        private int totalCount;
        private String intlTime;
        private String orgN;
        private String dstN;

        /**
         * Must be a non-null, mutable list before update runs, because new airlines are appended
         * to it.
         */
        private List<Airlines> airlines;
        /**
         * Must be a non-null, mutable list before update runs; items are kept unique by id through
         * FindFlightsResultItem.equals.
         */
        private List<FindFlightsResultItem> flightList;


        public void setAirport(Airports airport) {
            this.airport = airport;
        }

        public void setDstEarliestTime(String dstEarliestTime) {
            this.dstEarliestTime = dstEarliestTime;
        }

        public void setDstLastestOTime(String dstLastestOTime) {
            this.dstLastestOTime = dstLastestOTime;
        }

        public void setDstLastestTime(String dstLastestTime) {
            this.dstLastestTime = dstLastestTime;
        }

        public void setDstN(String dstN) {
            this.dstN = dstN;
        }

        public void setIntlTime(String intlTime) {
            this.intlTime = intlTime;
        }

        public void setOrgEarliestTime(String orgEarliestTime) {
            this.orgEarliestTime = orgEarliestTime;
        }

        public void setOrgLatestTime(String orgLatestTime) {
            this.orgLatestTime = orgLatestTime;
        }

        public void setOrgN(String orgN) {
            this.orgN = orgN;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        public void setAirlines(List<Airlines> airlines) {
            this.airlines = airlines;
        }

        public void setFlightList(List<FindFlightsResultItem> flightList) {
            this.flightList = flightList;
        }

        public Airports getAirport() {
            return airport;
        }

        public String getDstEarliestTime() {
            return dstEarliestTime;
        }

        public String getDstLastestOTime() {
            return dstLastestOTime;
        }

        public String getDstLastestTime() {
            return dstLastestTime;
        }

        public String getDstN() {
            return dstN;
        }

        public String getIntlTime() {
            return intlTime;
        }

        public String getOrgEarliestTime() {
            return orgEarliestTime;
        }

        public String getOrgLatestTime() {
            return orgLatestTime;
        }

        public String getOrgN() {
            return orgN;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public List<Airlines> getAirlines() {
            return airlines;
        }

        public List<FindFlightsResultItem> getFlightList() {
            return flightList;
        }

        /**
         * Merges another copy of this step into the receiver. Each time string is replaced only
         * when the matching DateUtils check, given the incoming value first and the current value
         * second, returns true; earliest fields use the before-or-equal checks and latest fields
         * the after-or-equal checks. totalCount, intlTime, orgN and dstN are left as they were.
         * Transfers, airlines and flights are then merged so that entries already present are kept
         * or updated and new ones are appended in the incoming order.
         */
        public void update(FindFlightsStep other) {
            // Only the earliest fields use the before-or-equal check; on an equal time the
            // incoming value replaces the current one, which leaves the time unchanged.
            if (DateUtils.isBeforeOrEqualMinute(other.dstEarliestTime, this.dstEarliestTime)) {
                this.dstEarliestTime = other.dstEarliestTime;
            }

            // The only comparison here that passes a pattern, which includes seconds; the other
            // four rely on the minute-level helpers.
            if (DateUtils.isAfterOrEqual(other.dstLastestOTime, this.dstLastestOTime, "yyyy-MM-dd HH:mm:ss")) {
                this.dstLastestOTime = other.dstLastestOTime;
            }

            if (DateUtils.isAfterOrEqualMinute(other.dstLastestTime, this.dstLastestTime)) {
                this.dstLastestTime = other.dstLastestTime;
            }

            // Origin fields follow the same rule as the destination fields above: before-or-equal
            // for the earliest value, after-or-equal for the latest.
            if (DateUtils.isBeforeOrEqualMinute(other.orgEarliestTime, this.orgEarliestTime)) {
                this.orgEarliestTime = other.orgEarliestTime;
            }

            if (DateUtils.isAfterOrEqualMinute(other.orgLatestTime, this.orgLatestTime)) {
                this.orgLatestTime = other.orgLatestTime;
            }

            // Both steps must hold a non-null airport, and the incoming transfer collection must
            // be non-null, or the loop below throws NullPointerException.
            Airports otherAirports = other.airport;

            // Each incoming transfer is added only when the current collection does not already
            // contain it, as decided by Airport.equals, so repeated merges do not duplicate
            // transfers.
            for (Airport otherTransferAirport : otherAirports.getTransfer()) {
                if (!this.airport.getTransfer().contains(otherTransferAirport)) {
                    this.airport.addTransfer(otherTransferAirport);
                }
            }

            // Airlines count as equal when al and alN both match, so an incoming entry that
            // differs only in alc or lcc is not added, and the current one keeps its own values.
            // For example, current entries X and Y merged with incoming Y and Z give X, Y, Z.
            for (Airlines otherAirlines : other.airlines) {
                if (!airlines.contains(otherAirlines)) {
                    airlines.add(otherAirlines);
                }
            }

            // Flights are matched by id. For example, current ids A and B merged with incoming B
            // and C update B in place and append C, giving A, B, C in that order.
            for (FindFlightsResultItem findFlightsResultItem : other.flightList) {
                // contains already uses id equality; the inner loop then finds the current item
                // itself and updates every current item with that id, not just the first.
                if (flightList.contains(findFlightsResultItem)) {
                    for (FindFlightsResultItem currentFindFlightsResultItem : flightList) {
                        if (currentFindFlightsResultItem.id.equals(findFlightsResultItem.id)) {
                            currentFindFlightsResultItem.update(findFlightsResultItem);
                        }
                    }
                } else {
                    // The incoming item is appended by reference, so later changes through either
                    // tree are visible in both.
                    flightList.add(findFlightsResultItem);
                }
            }

        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Field order here must match the Parcel constructor exactly: airport, the five time
         * strings interleaved with dstN, intlTime and orgN as written, totalCount, then the two
         * lists. writeParcelable stores the airport's class name and passes flags on to it.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(this.airport, flags);
            dest.writeString(this.dstEarliestTime);
            dest.writeString(this.dstLastestOTime);
            dest.writeString(this.dstLastestTime);
            dest.writeString(this.dstN);
            dest.writeString(this.intlTime);
            dest.writeString(this.orgEarliestTime);
            dest.writeString(this.orgLatestTime);
            dest.writeString(this.orgN);
            dest.writeInt(this.totalCount);
            dest.writeList(this.airlines);
            dest.writeList(this.flightList);
        }

        public FindFlightsStep() {
        }

        /**
         * Reads in the same order as writeToParcel; both lists are created before readList because
         * it appends rather than replaces.
         */
        protected FindFlightsStep(Parcel in) {
            // Uses the Airports class loader so the platform can resolve the class name stored by
            // writeParcelable.
            this.airport = in.readParcelable(Airports.class.getClassLoader());
            this.dstEarliestTime = in.readString();
            this.dstLastestOTime = in.readString();
            this.dstLastestTime = in.readString();
            this.dstN = in.readString();
            this.intlTime = in.readString();
            this.orgEarliestTime = in.readString();
            this.orgLatestTime = in.readString();
            this.orgN = in.readString();
            this.totalCount = in.readInt();
            this.airlines = new ArrayList<>();
            in.readList(this.airlines, Airlines.class.getClassLoader());
            this.flightList = new ArrayList<>();
            in.readList(this.flightList, FindFlightsResultItem.class.getClassLoader());
        }

        public static final Parcelable.Creator<FindFlightsStep> CREATOR = new Parcelable.Creator<FindFlightsStep>() {
            @Override
            public FindFlightsStep createFromParcel(Parcel source) {
                return new FindFlightsStep(source);
            }

            @Override
            public FindFlightsStep[] newArray(int size) {
                return new FindFlightsStep[size];
            }
        };

        /**
         * An airline offered on a step; identity comes from al and alN only, which is what the
         * step merge relies on to skip duplicates.
         */
        public static class Airlines implements Parcelable {

            private String al;
            private String alN;
            private String alc;
            private String lcc;

            public void setAl(String al) {
                this.al = al;
            }

            public void setAlN(String alN) {
                this.alN = alN;
            }

            public void setAlc(String alc) {
                this.alc = alc;
            }

            public void setLcc(String lcc) {
                this.lcc = lcc;
            }

            public String getAl() {
                return al;
            }

            public String getAlN() {
                return alN;
            }

            public String getAlc() {
                return alc;
            }

            public String getLcc() {
                return lcc;
            }

            /**
             * Writes al, alN, alc, lcc; the Parcel constructor reads them back in this same order.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.al);
                dest.writeString(this.alN);
                dest.writeString(this.alc);
                dest.writeString(this.lcc);
            }

            public Airlines() {
            }

            protected Airlines(Parcel in) {
                this.al = in.readString();
                this.alN = in.readString();
                this.alc = in.readString();
                this.lcc = in.readString();
            }

            public static final Parcelable.Creator<Airlines> CREATOR = new Parcelable.Creator<Airlines>() {
                @Override
                public Airlines createFromParcel(Parcel source) {
                    return new Airlines(source);
                }

                @Override
                public Airlines[] newArray(int size) {
                    return new Airlines[size];
                }
            };

            /**
             * Compares only al and alN, treating two nulls as equal; alc and lcc are ignored. The
             * getClass check means an instance of a subclass never equals an instance of this
             * class.
             */
            @Override
            public boolean equals(Object o) {
                if (this == o) return true;
                if (o == null || getClass() != o.getClass()) return false;

                Airlines airlines = (Airlines) o;

                if (al != null ? !al.equals(airlines.al) : airlines.al != null) return false;
                return alN != null ? alN.equals(airlines.alN) : airlines.alN == null;
            }

            /**
             * Built from the same two fields as equals, so equal airlines always share a hash.
             * With al null, the first step gives 0 and the result is just alN's hash; with both
             * null it is 0.
             */
            @Override
            public int hashCode() {
                int result = al != null ? al.hashCode() : 0;
                result = 31 * result + (alN != null ? alN.hashCode() : 0);
                return result;
            }

            @Override
            public int describeContents() {
                return 0;
            }
        }

        /**
         * One bookable flight option; identity is its id alone, which is what step merging and
         * list lookups depend on.
         */
        public static class FindFlightsResultItem implements Parcelable {

            private String duration;//飞行时长
            /**
             * Sole key for equals and hashCode; it must be non-null on any item that is compared,
             * hashed or matched during a merge, or those calls throw NullPointerException.
             */
            private String id;//key
            private String kt;
            private int stops;//经停数量
            private int ticketNum;//票数
            private List<Price> prices;//价格
            private List<Segment> segments;

            public void setDuration(String duration) {
                this.duration = duration;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setKt(String kt) {
                this.kt = kt;
            }

            public void setStops(int stops) {
                this.stops = stops;
            }

            public void setTicketNum(int ticketNum) {
                this.ticketNum = ticketNum;
            }

            public void setPrices(List<Price> prices) {
                this.prices = prices;
            }

            public void setSegments(List<Segment> segments) {
                this.segments = segments;
            }

            public String getDuration() {
                return duration;
            }

            public String getId() {
                return id;
            }

            public String getKt() {
                return kt;
            }

            public int getStops() {
                return stops;
            }

            public int getTicketNum() {
                return ticketNum;
            }

            public List<Price> getPrices() {
                return prices;
            }

            public List<Segment> getSegments() {
                return segments;
            }

            /**
             * Replaces the scalar fields and the segment list with the incoming values, then
             * merges prices instead of replacing them, so prices already held and missing from the
             * incoming item are kept.
             */
            public void update(FindFlightsResultItem other) {
                this.duration = other.duration;
                this.kt = other.kt;
                this.stops = other.stops;
                this.ticketNum = other.ticketNum;
                // The new ArrayList copies only the list; the Segment objects inside are the same
                // instances the incoming item holds. Adding to or removing from this list
                // afterwards does not change the incoming item's list. Incoming segments must be
                // non-null.
                this.segments = new ArrayList<>(other.segments);
                
                // Both price lists must be non-null, and this.prices must be mutable because
                // unmatched prices are appended to it.
                List<Price> otherPrices = other.prices;
                
                for (Price otherPrice : otherPrices) {
                    // Presence is decided by Price.equals, while the update below matches on
                    // getFsk; each current price whose fsk equals the incoming one is updated, so
                    // duplicates with the same fsk are all changed.
                    if (prices.contains(otherPrice)) {
                        for (Price currentPrice : prices) {
                            if (currentPrice.getFsk().equals(otherPrice.getFsk())) {
                                currentPrice.update(otherPrice);
                            }
                        }
                    } else {
                        // The incoming price object is appended by reference and is shared by both
                        // items from then on.
                        prices.add(otherPrice);
                    }
                }
                
            }

            /**
             * Two items are equal when their ids are equal; no other field takes part, so items
             * with the same id but different prices or segments still count as one flight.
             */
            @Override
            public boolean equals(Object o) {
                if (this == o) return true;
                if (o == null || getClass() != o.getClass()) return false;

                FindFlightsResultItem that = (FindFlightsResultItem) o;

                return id.equals(that.id);
            }

            /**
             * Consistent with equals because both use only id; a null id throws here.
             */
            @Override
            public int hashCode() {
                return id.hashCode();
            }

            /**
             * Order is duration, id, kt, stops, ticketNum, prices, segments; the Parcel
             * constructor must read in the same order.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.duration);
                dest.writeString(this.id);
                dest.writeString(this.kt);
                dest.writeInt(this.stops);
                dest.writeInt(this.ticketNum);
                dest.writeList(this.prices);
                dest.writeList(this.segments);
            }

            public FindFlightsResultItem() {
            }

            /**
             * Creates both lists before reading because readList appends into the given list; the
             * class loaders let each Price and Segment be rebuilt from its stored class name.
             */
            protected FindFlightsResultItem(Parcel in) {
                this.duration = in.readString();
                this.id = in.readString();
                this.kt = in.readString();
                this.stops = in.readInt();
                this.ticketNum = in.readInt();
                this.prices = new ArrayList<>();
                in.readList(this.prices, Price.class.getClassLoader());
                this.segments = new ArrayList<>();
                in.readList(this.segments, Segment.class.getClassLoader());
            }

            public static final Parcelable.Creator<FindFlightsResultItem> CREATOR = new Parcelable.Creator<FindFlightsResultItem>() {
                @Override
                public FindFlightsResultItem createFromParcel(Parcel source) {
                    return new FindFlightsResultItem(source);
                }

                @Override
                public FindFlightsResultItem[] newArray(int size) {
                    return new FindFlightsResultItem[size];
                }
            };

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * One flight leg within an item. planeStyle and planestyle are two separate fields,
             * both parcelled; only planestyle has a setter.
             */
            public static class Segment implements Parcelable {

                private String planeStyle;
                private String onTimeRate;
                private String flightYear;
                private String al;
                private String alN;
                private String alc;
                private String car;
                private String dstA;
                private String dstCyN;
                private String dstN;
                private String et;
                private String fNo;
                private String ft;
                private String lcc;
                private int no;
                private String orgA;
                private String orgCyN;
                private String orgN;
                private String planestyle;
                private String st;
                private String codeShare;
                private List<Services> services;
                private boolean stop;
                /**
                 * dstCt, orgCt, dstCtN, orgCtN, carAl and carAlN have getters but no setters in
                 * this class.
                 */
                private String dstCt;//cityCode
                private String orgCt;//cityCode
                private String dstCtN;//cityName
                private String orgCtN;//cityName
                private String carAl;//承运商
                private String carAlN;//承运商名称

                public String getPlaneStyle() {
                    return planeStyle;
                }

                public String getOnTimeRate() {
                    return onTimeRate;
                }

                public String getFlightYear() {
                    return flightYear;
                }

                public boolean isStop() {
                    return stop;
                }

                public String getDstCt() {
                    return dstCt;
                }

                public String getDstCtN() {
                    return dstCtN;
                }

                public String getfNo() {
                    return fNo;
                }

                public String getOrgCtN() {
                    return orgCtN;
                }

                public String getOrgCt() {
                    return orgCt;
                }

                public void setAl(String al) {
                    this.al = al;
                }

                public void setAlN(String alN) {
                    this.alN = alN;
                }

                public void setAlc(String alc) {
                    this.alc = alc;
                }

                public void setCar(String car) {
                    this.car = car;
                }

                public void setCodeShare(String codeShare) {
                    this.codeShare = codeShare;
                }

                public void setDstA(String dstA) {
                    this.dstA = dstA;
                }

                public void setDstCyN(String dstCyN) {
                    this.dstCyN = dstCyN;
                }

                public void setDstN(String dstN) {
                    this.dstN = dstN;
                }

                public void setEt(String et) {
                    this.et = et;
                }

                public void setFNo(String fNo) {
                    this.fNo = fNo;
                }

                public void setFt(String ft) {
                    this.ft = ft;
                }

                public void setLcc(String lcc) {
                    this.lcc = lcc;
                }

                public void setNo(int no) {
                    this.no = no;
                }

                public void setOrgA(String orgA) {
                    this.orgA = orgA;
                }

                public void setOrgCyN(String orgCyN) {
                    this.orgCyN = orgCyN;
                }

                public void setOrgN(String orgN) {
                    this.orgN = orgN;
                }

                public void setPlanestyle(String planestyle) {
                    this.planestyle = planestyle;
                }

                public void setSt(String st) {
                    this.st = st;
                }

                public void setServices(List<Services> services) {
                    this.services = services;
                }

                public String getAl() {
                    return al;
                }

                public String getAlN() {
                    return alN;
                }

                public String getAlc() {
                    return alc;
                }

                public String getCar() {
                    return car;
                }

                public String getCodeShare() {
                    return codeShare;
                }

                public String getDstA() {
                    return dstA;
                }

                public String getDstCyN() {
                    return dstCyN;
                }

                public String getDstN() {
                    return dstN;
                }

                public String getEt() {
                    return et;
                }

                public String getFNo() {
                    return fNo;
                }

                public String getFt() {
                    return ft;
                }

                public String getLcc() {
                    return lcc;
                }

                public int getNo() {
                    return no;
                }

                public String getOrgA() {
                    return orgA;
                }

                public String getOrgCyN() {
                    return orgCyN;
                }

                public String getOrgN() {
                    return orgN;
                }

                public String getPlanestyle() {
                    return planestyle;
                }

                public String getSt() {
                    return st;
                }

                public List<Services> getServices() {
                    return services;
                }

                public String getCarAl() {
                    return carAl;
                }

                public String getCarAlN() {
                    return carAlN;
                }

                /**
                 * Exposes the same CREATOR instance declared below.
                 */
                public static Parcelable.Creator<Segment> getCREATOR() {
                    return CREATOR;
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                /**
                 * The write order differs from the field declaration order and must match the
                 * Parcel constructor line for line; moving one entry shifts every field read after
                 * it. Services go through writeTypedList, which writes each element without a
                 * class name.
                 */
                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(this.planeStyle);
                    dest.writeString(this.onTimeRate);
                    dest.writeString(this.flightYear);
                    dest.writeString(this.al);
                    dest.writeString(this.alN);
                    dest.writeString(this.alc);
                    dest.writeString(this.codeShare);
                    dest.writeString(this.car);
                    dest.writeString(this.carAl);
                    dest.writeString(this.carAlN);
                    dest.writeString(this.dstA);
                    dest.writeString(this.dstCyN);
                    dest.writeString(this.dstN);
                    dest.writeString(this.dstCt);
                    dest.writeString(this.dstCtN);
                    dest.writeString(this.et);
                    dest.writeString(this.fNo);
                    dest.writeString(this.ft);
                    dest.writeString(this.lcc);
                    dest.writeInt(this.no);
                    dest.writeString(this.orgA);
                    dest.writeString(this.orgCyN);
                    dest.writeString(this.orgN);
                    dest.writeString(this.orgCtN);
                    dest.writeString(this.orgCt);
                    dest.writeString(this.planestyle);
                    dest.writeString(this.st);
                    dest.writeTypedList(this.services);
                }

                public Segment() {
                }

                protected Segment(Parcel in) {
                    this.planeStyle = in.readString();
                    this.onTimeRate = in.readString();
                    this.flightYear = in.readString();
                    this.al = in.readString();
                    this.alN = in.readString();
                    this.alc = in.readString();
                    this.codeShare = in.readString();
                    this.car = in.readString();
                    this.carAl = in.readString();
                    this.carAlN = in.readString();
                    this.dstA = in.readString();
                    this.dstCyN = in.readString();
                    this.dstN = in.readString();
                    this.dstCt = in.readString();
                    this.dstCtN = in.readString();
                    this.et = in.readString();
                    this.fNo = in.readString();
                    this.ft = in.readString();
                    this.lcc = in.readString();
                    this.no = in.readInt();
                    this.orgA = in.readString();
                    this.orgCyN = in.readString();
                    this.orgN = in.readString();
                    this.orgCtN = in.readString();
                    this.orgCt = in.readString();
                    this.planestyle = in.readString();
                    this.st = in.readString();
                    // Pairs with writeTypedList above: elements are rebuilt directly through
                    // Services.CREATOR, so no class loader is needed.
                    this.services = in.createTypedArrayList(Services.CREATOR);
                }

                public static final Creator<Segment> CREATOR = new Creator<Segment>() {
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
                 * A service attached to a segment, held as a code and a description.
                 */
                public static class Services implements Parcelable {
                    private String code;
                    private String desc;

                    public void setCode(String code) {
                        this.code = code;
                    }

                    public void setDesc(String desc) {
                        this.desc = desc;
                    }

                    public String getCode() {
                        return code;
                    }

                    public String getDesc() {
                        return desc;
                    }

                    @Override
                    public int describeContents() {
                        return 0;
                    }

                    /**
                     * Writes code then desc; the Parcel constructor reads them in the same order.
                     */
                    @Override
                    public void writeToParcel(Parcel dest, int flags) {
                        dest.writeString(this.code);
                        dest.writeString(this.desc);
                    }

                    public Services() {
                    }

                    protected Services(Parcel in) {
                        this.code = in.readString();
                        this.desc = in.readString();
                    }

                    public static final Parcelable.Creator<Services> CREATOR = new Parcelable.Creator<Services>() {
                        @Override
                        public Services createFromParcel(Parcel source) {
                            return new Services(source);
                        }

                        @Override
                        public Services[] newArray(int size) {
                            return new Services[size];
                        }
                    };
                }
            }
        }
    }
}
