/*
 * Holds a list of saved favourite flights. Each FavItem ties a flight key and its dates to state
 * flags, an original and a latest price, the flight's detail and the query that produced it. The
 * detail nests from FlightDetail through FavFlight steps to Segment legs. The query nests from
 * QueryParamBean through QueryObjBean to ItemBean legs with FromBean and ToBean ends. Apart from
 * getFirstSegment and getLastSegment, every member only stores or returns a value, so no field is
 * derived from another and callers must keep related fields consistent themselves. Only FavItem
 * extends BaseModel; the nested classes are plain holders.
 */
package com.zennero.travel.model.response;

import com.zennero.travel.model.BaseModel;

import java.util.List;

/**
 * Extends ResponseModel; the imported BaseModel is used only by FavItem.
 */
public class FavoritesFlightsResponse extends ResponseModel {

    /**
     * Null until setFavItems is called; the getter and setter pass the same list reference through
     * without copying, so changes a caller makes to the list show up here.
     */
    private List<FavItem> favItems;

    public List<FavItem> getFavItems() {
        return favItems;
    }

    public void setFavItems(List<FavItem> favItems) {
        this.favItems = favItems;
    }

    /**
     * One saved flight. Its flags expired, invalid, abandoned and hitPrice are independent
     * booleans that default to false, and nothing in this class sets one from another.
     */
    public static class FavItem extends BaseModel {

        /**
         * Stored as given; no other member of this file reads it.
         */
        private String fsk;
        /**
         * Both dates are raw strings with no parsing or format check here, so comparing them with
         * the current day is left to the caller.
         */
        private String createDate;
        private String expiredDate;
        /**
         * A stored flag only: it is not computed from expiredDate, so an item whose expiredDate
         * has passed still reads false unless it was set to true.
         */
        private boolean expired;
        private FlightDetail flightDetail;
        /**
         * Prices are doubles, so amounts such as 0.1 are not held exactly. hitPrice is not
         * computed from them: with originPrice 500.0 and latestPrice 450.0, the item still reports
         * whatever hitPrice was last set.
         */
        private double originPrice;
        private double latestPrice;
        /**
         * Null until set; the getter returns the stored QueryParamBean itself, so edits through it
         * change this item.
         */
        private QueryParamBean queryParam;
        // 查询原价的flight是否有发生变化
        private boolean invalid;
        // 是否被删除
        private boolean abandoned;
        // 是否达到目标价
        private boolean hitPrice;


        public double getLatestPrice() {
            return latestPrice;
        }

        public void setLatestPrice(double latestPrice) {
            this.latestPrice = latestPrice;
        }

        public QueryParamBean getQueryParam() {
            return queryParam;
        }

        public void setQueryParam(QueryParamBean queryParam) {
            this.queryParam = queryParam;
        }

        public String getFsk() {
            return fsk;
        }

        public void setFsk(String fsk) {
            this.fsk = fsk;
        }

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public String getExpiredDate() {
            return expiredDate;
        }

        public void setExpiredDate(String expiredDate) {
            this.expiredDate = expiredDate;
        }

        public boolean isExpired() {
            return expired;
        }

        public void setExpired(boolean expired) {
            this.expired = expired;
        }

        public boolean isInvalid() {
            return invalid;
        }

        public void setInvalid(boolean invalid) {
            this.invalid = invalid;
        }

        public boolean isAbandoned() {
            return abandoned;
        }

        public void setAbandoned(boolean abandoned) {
            this.abandoned = abandoned;
        }

        public boolean isHitPrice() {
            return hitPrice;
        }

        public void setHitPrice(boolean hitPrice) {
            this.hitPrice = hitPrice;
        }

        public double getOriginPrice() {
            return originPrice;
        }

        public void setOriginPrice(double originPrice) {
            this.originPrice = originPrice;
        }

        public FlightDetail getFlightDetail() {
            return flightDetail;
        }

        public void setFlightDetail(FlightDetail flightDetail) {
            this.flightDetail = flightDetail;
        }

        /**
         * Holds a symbol string and a list of steps; steps is stored and returned by reference and
         * is null until set.
         */
        public static class FlightDetail {
            private String symbol;
            private List<FavFlight> steps;

            public String getSymbol() {
                return symbol;
            }

            public void setSymbol(String symbol) {
                this.symbol = symbol;
            }

            public List<FavFlight> getSteps() {
                return steps;
            }

            public void setSteps(List<FavFlight> steps) {
                this.steps = steps;
            }

            /**
             * One step of a saved flight, summarising its segments; counts and times are kept as
             * given, and only getFirstSegment and getLastSegment look into segments.
             */
            public static class FavFlight {

                private String duration;
                private String fuk;
                /**
                 * Held as a string, not a number, so any day-offset arithmetic needs parsing by
                 * the caller.
                 */
                private String crossDay;
                /**
                 * Defaults to 0 when never set, so a step with no stops and one whose stops were
                 * never filled look the same.
                 */
                private int stops;
                private String departTime;
                private String arriveTime;
                private int score;
                private String scoreComment;
                /**
                 * This one field backs two accessor pairs, isOvernight/setOvernight and
                 * isIsOvernight/setIsOvernight, so a value written through either pair is read
                 * back through both.
                 */
                private boolean isOvernight;
                private String overnightComment;
                private boolean hasCodeShare;
                /**
                 * hasCodeShare and hasBudgetAir are plain flags set from outside; they are not
                 * derived from the codeShare and isBudgetAir values of the segments.
                 */
                private boolean hasBudgetAir;
                private String changeAirportComment;
                /**
                 * transferCities, airlineNames, airlineCodes and flightNos are independent lists
                 * stored by reference; nothing here checks that their lengths match each other or
                 * the number of segments.
                 */
                private List<String> transferCities;
                private List<String> airlineNames;
                private List<String> airlineCodes;
                private List<String> flightNos;
                private List<Segment> segments;

                public String getChangeAirportComment() {
                    return changeAirportComment;
                }

                public void setChangeAirportComment(String changeAirportComment) {
                    this.changeAirportComment = changeAirportComment;
                }

                public boolean isOvernight() {
                    return isOvernight;
                }

                public void setOvernight(boolean overnight) {
                    isOvernight = overnight;
                }

                public boolean isHasCodeShare() {
                    return hasCodeShare;
                }

                public void setHasCodeShare(boolean hasCodeShare) {
                    this.hasCodeShare = hasCodeShare;
                }

                public boolean isHasBudgetAir() {
                    return hasBudgetAir;
                }

                public void setHasBudgetAir(boolean hasBudgetAir) {
                    this.hasBudgetAir = hasBudgetAir;
                }

                public List<String> getTransferCities() {
                    return transferCities;
                }

                public void setTransferCities(List<String> transferCities) {
                    this.transferCities = transferCities;
                }

                public List<String> getAirlineCodes() {
                    return airlineCodes;
                }

                public void setAirlineCodes(List<String> airlineCodes) {
                    this.airlineCodes = airlineCodes;
                }

                public List<String> getAirlineNames() {
                    return airlineNames;
                }

                public void setAirlineNames(List<String> airlineNames) {
                    this.airlineNames = airlineNames;
                }

                public List<String> getFlightNos() {
                    return flightNos;
                }

                public void setFlightNos(List<String> flightNos) {
                    this.flightNos = flightNos;
                }

                /**
                 * Returns index 0 of segments, so the list must be non-null and non-empty: a null
                 * list throws NullPointerException, and an empty one throws
                 * IndexOutOfBoundsException.
                 */
                public Segment getFirstSegment() {
                    return segments.get(0);
                }

                /**
                 * Uses size() - 1 as the index, so three segments give index 2, and a single
                 * segment makes this return the same object as getFirstSegment. An empty list asks
                 * for index -1 and throws IndexOutOfBoundsException.
                 */
                public Segment getLastSegment() {
                    return segments.get(segments.size() - 1);
                }

                public String getDuration() {
                    return duration;
                }

                public void setDuration(String duration) {
                    this.duration = duration;
                }

                public String getFuk() {
                    return fuk;
                }

                public void setFuk(String fuk) {
                    this.fuk = fuk;
                }

                public String getCrossDay() {
                    return crossDay;
                }

                public void setCrossDay(String crossDay) {
                    this.crossDay = crossDay;
                }

                public int getStops() {
                    return stops;
                }

                public void setStops(int stops) {
                    this.stops = stops;
                }

                public String getDepartTime() {
                    return departTime;
                }

                public void setDepartTime(String departTime) {
                    this.departTime = departTime;
                }

                public String getArriveTime() {
                    return arriveTime;
                }

                public void setArriveTime(String arriveTime) {
                    this.arriveTime = arriveTime;
                }

                public int getScore() {
                    return score;
                }

                public void setScore(int score) {
                    this.score = score;
                }

                public String getScoreComment() {
                    return scoreComment;
                }

                public void setScoreComment(String scoreComment) {
                    this.scoreComment = scoreComment;
                }

                /**
                 * Second getter for isOvernight, giving the same result as isOvernight() above.
                 */
                public boolean isIsOvernight() {
                    return isOvernight;
                }

                /**
                 * Writes the same field as setOvernight, so the last call of either one wins.
                 */
                public void setIsOvernight(boolean isOvernight) {
                    this.isOvernight = isOvernight;
                }

                public String getOvernightComment() {
                    return overnightComment;
                }

                public void setOvernightComment(String overnightComment) {
                    this.overnightComment = overnightComment;
                }

                /**
                 * Returns the list itself, so if a caller edits it, the segments returned by
                 * getFirstSegment and getLastSegment change too.
                 */
                public List<Segment> getSegments() {
                    return segments;
                }

                public void setSegments(List<Segment> segments) {
                    this.segments = segments;
                }

                /**
                 * One leg of a step, with origin fields prefixed org and destination fields
                 * prefixed dst; it stores every value as given, without validation.
                 */
                public static class Segment {

                    private String flightNo;
                    private String airlineCode;
                    private String airlineName;
                    private String alliance;
                    private boolean isBudgetAir;
                    private boolean codeShare;
                    /**
                     * The carrier fields are typed Object, so they accept any value, and callers
                     * must check the runtime type before treating them as text; each is null until
                     * set.
                     */
                    private Object carrierCode;
                    private Object carrierNo;
                    private Object carrierName;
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
                     * Start, end and flight times are unparsed strings, so no duration is computed
                     * from them here.
                     */
                    private String endTime;
                    private String startTime;
                    private String flightTime;
                    /**
                     * Defaults to 0 when never set, so an unset leg cannot be told apart from one
                     * set to 0.
                     */
                    private int no;
                    private String dstTerminal;
                    private String orgTerminal;
                    /**
                     * A flag that sits beside stopUnits; nothing here ties its value to whether
                     * stopUnits is empty.
                     */
                    private boolean stop;
                    private String planeStyle;
                    private String onTimeRate;
                    private String flightYear;
                    /**
                     * Departure and arrival each have their own cross-day string, with no link to
                     * the crossDay of the enclosing step.
                     */
                    private String depCrossDay;
                    private String arrCrossDay;
                    private boolean isOvernight;
                    /**
                     * The element type is Object, so entries can be of any kind and need a type
                     * check before use.
                     */
                    private List<Object> stopUnits;

                    /**
                     * isBudgetAir is one field reachable through two accessor pairs,
                     * isBudgetAir/setBudgetAir and isIsBudgetAir/setIsBudgetAir, with the same
                     * result either way.
                     */
                    public boolean isBudgetAir() {
                        return isBudgetAir;
                    }

                    public void setBudgetAir(boolean budgetAir) {
                        isBudgetAir = budgetAir;
                    }

                    /**
                     * isOvernight likewise has the pairs isOvernight/setOvernight and
                     * isIsOvernight/setIsOvernight on one field; it is separate from the
                     * isOvernight flag of FavFlight.
                     */
                    public boolean isOvernight() {
                        return isOvernight;
                    }

                    public void setOvernight(boolean overnight) {
                        isOvernight = overnight;
                    }

                    public List<Object> getStopUnits() {
                        return stopUnits;
                    }

                    public void setStopUnits(List<Object> stopUnits) {
                        this.stopUnits = stopUnits;
                    }

                    public String getFlightNo() {
                        return flightNo;
                    }

                    public void setFlightNo(String flightNo) {
                        this.flightNo = flightNo;
                    }

                    public String getAirlineCode() {
                        return airlineCode;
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

                    public boolean isIsBudgetAir() {
                        return isBudgetAir;
                    }

                    public void setIsBudgetAir(boolean isBudgetAir) {
                        this.isBudgetAir = isBudgetAir;
                    }

                    public boolean isCodeShare() {
                        return codeShare;
                    }

                    public void setCodeShare(boolean codeShare) {
                        this.codeShare = codeShare;
                    }

                    public Object getCarrierCode() {
                        return carrierCode;
                    }

                    public void setCarrierCode(Object carrierCode) {
                        this.carrierCode = carrierCode;
                    }

                    public Object getCarrierNo() {
                        return carrierNo;
                    }

                    public void setCarrierNo(Object carrierNo) {
                        this.carrierNo = carrierNo;
                    }

                    public Object getCarrierName() {
                        return carrierName;
                    }

                    public void setCarrierName(Object carrierName) {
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

                }
            }
        }

        /**
         * Describes the query behind a saved flight: two passenger counts, a language, an inner
         * QueryObjBean with the searched legs, and loosely typed partner and supplier values.
         */
        public static class QueryParamBean {

            /**
             * enableMagic and magicEnabled are two separate fields, so setting one leaves the
             * other unchanged, and the two may disagree.
             */
            private boolean enableMagic;
            private boolean magicEnabled;
            private QueryObjBean queryObj;
            /**
             * Typed Object, so any value is accepted; it is null until set.
             */
            private Object partnerId;
            /**
             * Passenger counts default to 0; nothing here rejects negative values or checks that
             * at least one adult is present.
             */
            private int adultAmount;
            private int childAmount;
            /**
             * With the wildcard type, elements can be read only as Object, and nothing but null
             * can be added through this reference.
             */
            private List<?> supplier;
            private String lang;

            public String getLang() {
                return lang;
            }

            public void setLang(String lang) {
                this.lang = lang;
            }

            public boolean isEnableMagic() {
                return enableMagic;
            }

            public void setEnableMagic(boolean enableMagic) {
                this.enableMagic = enableMagic;
            }

            public boolean isMagicEnabled() {
                return magicEnabled;
            }

            public void setMagicEnabled(boolean magicEnabled) {
                this.magicEnabled = magicEnabled;
            }

            public QueryObjBean getQueryObj() {
                return queryObj;
            }

            public void setQueryObj(QueryObjBean queryObj) {
                this.queryObj = queryObj;
            }

            public Object getPartnerId() {
                return partnerId;
            }

            public void setPartnerId(Object partnerId) {
                this.partnerId = partnerId;
            }

            public int getAdultAmount() {
                return adultAmount;
            }

            public void setAdultAmount(int adultAmount) {
                this.adultAmount = adultAmount;
            }

            public int getChildAmount() {
                return childAmount;
            }

            public void setChildAmount(int childAmount) {
                this.childAmount = childAmount;
            }

            public List<?> getSupplier() {
                return supplier;
            }

            public void setSupplier(List<?> supplier) {
                this.supplier = supplier;
            }

            /**
             * Inner query holding the trip type, the cabin settings and the list of searched legs.
             */
            public static class QueryObjBean {

                private String tripType;
                private String cabinType;
                /**
                 * A String despite its is prefix, with getter getIsDomesticCabinType and no
                 * boolean conversion, so callers compare its text themselves.
                 */
                private String isDomesticCabinType;
                private boolean cabinAlert;
                /**
                 * One ItemBean per searched leg, in list order; null until set.
                 */
                private List<ItemBean> item;
                /**
                 * A wildcard list like supplier: readable as Object, and writable only with null.
                 */
                private List<?> passengerInfo;

                public String getTripType() {
                    return tripType;
                }

                public void setTripType(String tripType) {
                    this.tripType = tripType;
                }

                public String getCabinType() {
                    return cabinType;
                }

                public void setCabinType(String cabinType) {
                    this.cabinType = cabinType;
                }

                public String getIsDomesticCabinType() {
                    return isDomesticCabinType;
                }

                public void setIsDomesticCabinType(String isDomesticCabinType) {
                    this.isDomesticCabinType = isDomesticCabinType;
                }

                public boolean isCabinAlert() {
                    return cabinAlert;
                }

                public void setCabinAlert(boolean cabinAlert) {
                    this.cabinAlert = cabinAlert;
                }

                public List<ItemBean> getItem() {
                    return item;
                }

                public void setItem(List<ItemBean> item) {
                    this.item = item;
                }

                public List<?> getPassengerInfo() {
                    return passengerInfo;
                }

                public void setPassengerInfo(List<?> passengerInfo) {
                    this.passengerInfo = passengerInfo;
                }

                /**
                 * One searched leg with a from end, a to end and a date string that is stored
                 * without parsing.
                 */
                public static class ItemBean {

                    private FromBean from;
                    private ToBean to;
                    private String date;

                    public FromBean getFrom() {
                        return from;
                    }

                    public void setFrom(FromBean from) {
                        this.from = from;
                    }

                    public ToBean getTo() {
                        return to;
                    }

                    public void setTo(ToBean to) {
                        this.to = to;
                    }

                    public String getDate() {
                        return date;
                    }

                    public void setDate(String date) {
                        this.date = date;
                    }

                    /**
                     * Each end keeps two plain strings, c and t, with no checks. FromBean and
                     * ToBean have the same fields but are distinct classes, so a FromBean cannot
                     * be passed where a ToBean is expected even when their contents match.
                     */
                    public static class FromBean {

                        private String c;
                        private String t;

                        public String getC() {
                            return c;
                        }

                        public void setC(String c) {
                            this.c = c;
                        }

                        public String getT() {
                            return t;
                        }

                        public void setT(String t) {
                            this.t = t;
                        }
                    }

                    /**
                     * Mirrors FromBean field for field, but as a separate type.
                     */
                    public static class ToBean {

                        private String c;
                        private String t;

                        public String getC() {
                            return c;
                        }

                        public void setC(String c) {
                            this.c = c;
                        }

                        public String getT() {
                            return t;
                        }

                        public void setT(String t) {
                            this.t = t;
                        }
                    }
                }
            }
        }
    }
}
