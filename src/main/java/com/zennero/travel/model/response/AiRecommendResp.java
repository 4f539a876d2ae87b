/*
 * Holds the parsed reply of an AI flight recommendation request as a tree of plain beans. The
 * response wraps one DataBean. That bean carries package offers, each with an inbound and outbound
 * bound, and flat flight-info records; both reach the shared SegmentsBean legs and nested price,
 * cabin and recommendation-card beans. Most members are a field with a getter and setter, and no
 * constructor or check enforces content, so the tree is only as full as whatever filled it. Logic
 * sits in RecommendDataBean, which maps its declare text to and from
 * AiRecommendResultWrapper.Attitude and turns loosely typed desc and detail values into DescBean
 * objects through a Gson write-then-parse round trip.
 */
package com.zennero.travel.model.response;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.zennero.travel.model.AiRecommendResultWrapper;

import java.util.ArrayList;
import java.util.List;

/**
 * Top-level reply: adds a payload and an error text to what ResponseModel declares. Both fields
 * stay null until set, so callers check data before walking into the nested beans.
 */
public class AiRecommendResp extends ResponseModel {

    /**
     * The whole recommendation payload; every getter further down the tree is reached through it,
     * and it is null when nothing set it.
     */
    private DataBean data;
    /**
     * Free text carried beside the payload; nothing in this class reads it or ties it to whether
     * data is null.
     */
    private String errorMessage;

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Payload root. packageFlights and flightInfos hold different bean types, so a reader uses
     * whichever list the reply filled; either list may be null, and neither is defaulted to empty.
     */
    public static class DataBean {

        /**
         * Result identifier as text; only carried here, and it does not appear in toString.
         */
        private String aiResultID;
        private String symbol;
        /**
         * Kept as a String, not an enum, so any value the reply sends is accepted and comparisons
         * against it must be text based.
         */
        private String tripType;
        /**
         * Offers with inbound and outbound bounds; null rather than empty when never set.
         */
        private List<PackageFlightsBean> packageFlights;
        /**
         * Flat itinerary records; a separate type from PackageFlightsBean, so the two lists cannot
         * be merged without copying.
         */
        private List<FlightInfosBean> flightInfos;
        /**
         * Primitive long, so a missing value reads as 0 and cannot be told apart from a real 0.
         */
        private long sessionCreateAt;
        /**
         * Held as text rather than a boolean, so a check must compare strings; null when absent.
         */
        private String needWait;

        public String getAiResultID() {
            return aiResultID;
        }

        public void setAiResultID(String aiResultID) {
            this.aiResultID = aiResultID;
        }

        public String getSymbol() {
            return symbol;
        }

        public void setSymbol(String symbol) {
            this.symbol = symbol;
        }

        public String getTripType() {
            return tripType;
        }

        public void setTripType(String tripType) {
            this.tripType = tripType;
        }

        /**
         * Returns the stored list itself, not a copy, so changes a caller makes to it show up in
         * this bean.
         */
        public List<PackageFlightsBean> getPackageFlights() {
            return packageFlights;
        }

        public void setPackageFlights(List<PackageFlightsBean> packageFlights) {
            this.packageFlights = packageFlights;
        }

        public List<FlightInfosBean> getFlightInfos() {
            return flightInfos;
        }

        public void setFlightInfos(List<FlightInfosBean> flightInfos) {
            this.flightInfos = flightInfos;
        }

        public long getSessionCreateAt() {
            return sessionCreateAt;
        }

        public void setSessionCreateAt(long sessionCreateAt) {
            this.sessionCreateAt = sessionCreateAt;
        }

        public String getNeedWait() {
            return needWait;
        }

        public void setNeedWait(String needWait) {
            this.needWait = needWait;
        }

        /**
         * Joins the fields from symbol on, in declaration order, and leaves out aiResultID. The
         * lists print through their own toString, and since none of the element beans override it,
         * each element appears in the default class-name-and-hash form.
         */
        @Override
        public String toString() {
            return "DataBean{" +
                    "symbol='" + symbol + '\'' +
                    ", tripType='" + tripType + '\'' +
                    ", packageFlights=" + packageFlights +
                    ", flightInfos=" + flightInfos +
                    ", sessionCreateAt=" + sessionCreateAt +
                    ", needWait='" + needWait + '\'' +
                    '}';
        }
    }

    /**
     * One packaged offer: an inbound and an outbound bound, two recommendation cards and two price
     * lists. Its nested PricesBean and OriginCabinInfoBean are distinct types from the same-named
     * classes inside FlightInfosBean, even though their fields match.
     */
    public static class PackageFlightsBean {
        /**
         * Same card type as recommendData; each may be null independently of the other.
         */
        private RecommendDataBean nearbyRecommendCard;

        private BoundBean inbound;
        private BoundBean outbound;
        private RecommendDataBean recommendData;
        private OriginCabinInfoBean originCabinInfo;
        /**
         * Declared Object, so its runtime type is whatever the decoder produced, for example a map
         * for a JSON object under Gson; check the type before casting.
         */
        private Object multiCabinInfo;
        /**
         * Offer-level flag; each PricesBean has its own hasMagic, and nothing here keeps them in
         * step.
         */
        private boolean hasMagic;
        private boolean favor;
        private List<PricesBean> prices;
        /**
         * Uses the cabin bean, not PricesBean, so entries carry cabinType but lack generalRate,
         * comfortRate and hasMagic.
         */
        private List<OriginCabinInfoBean> cheapestPrices;

        public RecommendDataBean getNearbyRecommendCard() {
            return nearbyRecommendCard;
        }

        public void setNearbyRecommendCard(RecommendDataBean nearbyRecommendCard) {
            this.nearbyRecommendCard = nearbyRecommendCard;
        }

        public RecommendDataBean getRecommendData() {
            return recommendData;
        }

        public void setRecommendData(RecommendDataBean recommendData) {
            this.recommendData = recommendData;
        }

        public BoundBean getInbound() {
            return inbound;
        }

        public void setInbound(BoundBean inbound) {
            this.inbound = inbound;
        }

        public BoundBean getOutbound() {
            return outbound;
        }

        public void setOutbound(BoundBean outbound) {
            this.outbound = outbound;
        }

        public Object getMultiCabinInfo() {
            return multiCabinInfo;
        }

        public void setMultiCabinInfo(Object multiCabinInfo) {
            this.multiCabinInfo = multiCabinInfo;
        }

        public OriginCabinInfoBean getOriginCabinInfo() {
            return originCabinInfo;
        }

        public void setOriginCabinInfo(OriginCabinInfoBean originCabinInfo) {
            this.originCabinInfo = originCabinInfo;
        }

        public boolean isHasMagic() {
            return hasMagic;
        }

        public void setHasMagic(boolean hasMagic) {
            this.hasMagic = hasMagic;
        }

        public boolean isFavor() {
            return favor;
        }

        public void setFavor(boolean favor) {
            this.favor = favor;
        }

        public List<PricesBean> getPrices() {
            return prices;
        }

        public void setPrices(List<PricesBean> prices) {
            this.prices = prices;
        }

        public List<OriginCabinInfoBean> getCheapestPrices() {
            return cheapestPrices;
        }

        public void setCheapestPrices(List<OriginCabinInfoBean> cheapestPrices) {
            this.cheapestPrices = cheapestPrices;
        }

        /**
         * One direction of a packaged offer: times and duration as text, a stop count, the legs it
         * is made of and the stop points between them.
         */
        public static class BoundBean {
            private String changeAirportComment;
            /**
             * Kept as text, so any day arithmetic has to parse it first.
             */
            private String crossDay;
            /**
             * Primitive int, so an absent count reads as 0, the same as zero stops.
             */
            private int stops;

            /**
             * Text here, while StopUnitBean.duration is an int, so the two cannot be added without
             * parsing this one.
             */
            private String duration;
            private String fuk;
            private List<SegmentsBean> segments;
            /**
             * Separate from stops; nothing here checks that it agrees with the stop count or with
             * stopUnits.
             */
            private boolean stopIsValid;
            private String departTime;
            private String arriveTime;
            private String overnightComment;
            /**
             * Backs two accessor pairs, isOvernight/setOvernight and isIsOvernight/setIsOvernight;
             * a write through either pair changes what both getters return.
             */
            private boolean isOvernight;
            /**
             * Typed list of the inner StopUnitBean; nothing here checks that its size matches
             * stops.
             */
            private List<StopUnitBean> stopUnits;

            public String getChangeAirportComment() {
                return changeAirportComment;
            }

            public void setChangeAirportComment(String changeAirportComment) {
                this.changeAirportComment = changeAirportComment;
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

            public String getOvernightComment() {
                return overnightComment;
            }

            public void setOvernightComment(String overnightComment) {
                this.overnightComment = overnightComment;
            }

            public boolean isOvernight() {
                return isOvernight;
            }

            public void setOvernight(boolean isOvernight) {
                this.isOvernight = isOvernight;
            }

            public boolean isStopIsValid() {
                return stopIsValid;
            }

            public void setStopIsValid(boolean stopIsValid) {
                this.stopIsValid = stopIsValid;
            }

            /**
             * Second name for the same isOvernight field; it returns exactly what isOvernight()
             * returns.
             */
            public boolean isIsOvernight() {
                return isOvernight;
            }

            public void setIsOvernight(boolean isOvernight) {
                this.isOvernight = isOvernight;
            }

            public List<SegmentsBean> getSegments() {
                return segments;
            }

            public void setSegments(List<SegmentsBean> segments) {
                this.segments = segments;
            }

            public List<StopUnitBean> getStopUnits() {
                return stopUnits;
            }

            public void setStopUnits(List<StopUnitBean> stopUnits) {
                this.stopUnits = stopUnits;
            }

            /**
             * A non-static inner class, so creating one in Java code needs an enclosing BoundBean,
             * as in bound.new StopUnitBean(). FlightInfosBean reuses this exact type for its own
             * stopUnits list.
             */
            public class StopUnitBean{

                /**
                 * airport : PEK
                 * cityCode : PEK
                 * duration : 110
                 * airportName : 北京国际机场
                 * cityName : 北京
                 */

                private String airport;
                private String cityCode;
                /**
                 * An int, unlike the text durations on BoundBean and FlightInfosBean; the sample
                 * value 110 carries no unit in this code, and an absent value reads as 0.
                 */
                private int duration;
                private String airportName;
                private String cityName;
                /**
                 * The arrival, departure and interval fields below are absent from the sample;
                 * they are kept as text and stay null when the reply leaves them out.
                 */
                private String arriveTime;
                private String depTime;
                private String intervalTime;

                public String getAirport() {
                    return airport;
                }

                public void setAirport(String airport) {
                    this.airport = airport;
                }

                public String getCityCode() {
                    return cityCode;
                }

                public void setCityCode(String cityCode) {
                    this.cityCode = cityCode;
                }

                public int getDuration() {
                    return duration;
                }

                public void setDuration(int duration) {
                    this.duration = duration;
                }

                public String getArriveTime() {
                    return arriveTime;
                }

                public void setArriveTime(String arriveTime) {
                    this.arriveTime = arriveTime;
                }

                public String getDepTime() {
                    return depTime;
                }

                public void setDepTime(String depTime) {
                    this.depTime = depTime;
                }

                public String getAirportName() {
                    return airportName;
                }

                public void setAirportName(String airportName) {
                    this.airportName = airportName;
                }

                public String getCityName() {
                    return cityName;
                }

                public void setCityName(String cityName) {
                    this.cityName = cityName;
                }

                public String getIntervalTime() {
                    return intervalTime;
                }

                public void setIntervalTime(String intervalTime) {
                    this.intervalTime = intervalTime;
                }
            }

        }

        /**
         * Recommendation card for an offer: display texts, scoring measures and the declare mood
         * string. desc and detail are typed loosely so a reply can send either plain text or an
         * object. Their getters turn both forms into DescBean, so callers never handle the raw
         * value.
         */
        public static class RecommendDataBean {
            /**
             * cardDesc : {"content":"怀揣共同的梦想，让国航带你飞上蓝天，遨游异国自由行！深夜出发，准备好迎接人生的新起点。","middleStrong":["深夜出发，准备好迎接人生的新起点"],"lastStrong":["深夜","人生"]}
             * listCardDesc : {"content":"三月吹向蓝天的风，有一半落在你心头。海阔天空，行万里路…","middleStrong":["行万里路"],"lastStrong":["一撮小米的开朗的飞去，行行停停，下啦些酒之的下下子，又沿着小枯树枝娜着窗走着"]}
             * declare : poker
             * desc : {"content":"春秋每个航班都经过了10次以上的人工核查，为您核实最新最官方的信息，争取每一个可能良机让您省钱置身于更多热门目的地。","strong":["人工核查","每一个可能"]}
             * measures : {"originalText":"原价","originalValue":"¥4584","nearByText":"节省","nearByValue":"¥169","desc":"从当地起飞，省钱比利时往返机票","price":0.644472,"duration":0.582254,"transfer":0.64468,"airlines":0.426656,"sftime":0.533574}
             * type : saveDeparture
             * title : ["伦敦 - 上海","次日 09:35 - 起飞 / ","次日 22:25 - 到达","非联程，不托运行李，不可改期，不可改签","¥4,584"]
             * detail : ["春秋"]
             * victoryLog : ["为您找到全日空航空 ","（全日空航空授权座位），含60公斤重行李托运服务，不可免费改期，不可更改旅客姓名，¥1973 起"]
             */
            private int clusterLabel;
            private String nearbyAirport;

            /**
             * listCardDesc and cardDesc share the CardDescBean shape; which one a screen shows is
             * left to the caller.
             */
            private CardDescBean listCardDesc;
            private CardDescBean cardDesc;
            /**
             * Raw mood text. getAttitude reads it, and getAttitudeStr produces the strings it
             * accepts.
             */
            private String declare;
            /**
             * Object so that either a bare string or a JSON object can be held; read it through
             * getDesc, which always hands back a DescBean or null.
             */
            private Object desc;
            private MeasuresBean measures;
            private String type;
            /**
             * Display lines kept in reply order; no count or position is enforced, so callers
             * indexing into it must check its size.
             */
            private List<String> title;
            /**
             * Elements may be strings or objects; getDetail converts each one to a DescBean.
             */
            private List<Object> detail;
            private List<String> victoryLog;

            /**
             * Returns 0 when the reply had no label, since the field is a primitive int.
             */
            public int getClusterLabel() {
                return clusterLabel;
            }

            public void setClusterLabel(int clusterLabel) {
                this.clusterLabel = clusterLabel;
            }

            public String getNearbyAirport() {
                return nearbyAirport;
            }

            public void setNearbyAirport(String nearbyAirport) {
                this.nearbyAirport = nearbyAirport;
            }

            public CardDescBean getListCardDesc() {
                return listCardDesc;
            }

            public void setListCardDesc(CardDescBean listCardDesc) {
                this.listCardDesc = listCardDesc;
            }

            public CardDescBean getCardDesc() {
                return cardDesc;
            }

            public void setCardDesc(CardDescBean cardDesc) {
                this.cardDesc = cardDesc;
            }

            public String getDeclare() {
                return declare;
            }

            /**
             * Maps declare to an Attitude: poker gives NORMAL, happy gives LIKE, angry gives
             * DISLIKE. Null, empty or any other text, such as sad, falls through to the NORMAL set
             * before the switch. The isEmpty check comes first because switching on a null String
             * throws NullPointerException.
             */
            public AiRecommendResultWrapper.Attitude getAttitude(){
                AiRecommendResultWrapper.Attitude attitude = AiRecommendResultWrapper.Attitude.NORMAL;
                if (!TextUtils.isEmpty(declare)) {
                    switch (declare) {
                        case "poker":
                            attitude = AiRecommendResultWrapper.Attitude.NORMAL;
                            break;
                        case "happy":
                            attitude = AiRecommendResultWrapper.Attitude.LIKE;
                            break;
                        case "angry":
                            attitude = AiRecommendResultWrapper.Attitude.DISLIKE;
                            break;
                    }
                }
                return attitude;
            }

            /**
             * Inverse of getAttitude: LIKE gives happy, DISLIKE gives angry, and any other
             * constant keeps the poker default. A null argument throws NullPointerException at the
             * switch. A round trip keeps the three known strings, for example happy to LIKE and
             * back to happy, but an unknown declare such as sad becomes NORMAL and then poker.
             */
            public static String getAttitudeStr(AiRecommendResultWrapper.Attitude attitude) {
                String attitudeStr = "poker";
                switch (attitude){
                    case LIKE:
                        attitudeStr = "happy";
                        break;
                    case DISLIKE:
                        attitudeStr = "angry";
                        break;
                }
                return attitudeStr;
            }

            public void setDeclare(String declare) {
                this.declare = declare;
            }

            /**
             * Builds a new DescBean on every call, so edits to the result never reach desc. A
             * String becomes the content, with strong left null. Anything else is written to JSON
             * and parsed back as a DescBean. A null desc serializes to the JSON null literal, and
             * the method then returns null rather than an empty bean.
             */
            public DescBean getDesc() {
                DescBean descBean;
                // Tested first because Gson cannot parse a bare JSON string into an object type
                // like DescBean.
                if(desc instanceof String){
                    descBean = new DescBean();
                    descBean.setContent((String) desc);
                }else {
                    // The round trip is needed because a JSON object decoded by Gson into an
                    // Object field becomes a generic map, not a DescBean. Keys other than content
                    // and strong are dropped on the way.
                    descBean = new Gson().fromJson(new Gson().toJson(desc), DescBean.class);
                }
                return descBean;
            }

            public void setDesc(Object desc) {
                this.desc = desc;
            }

            public MeasuresBean getMeasures() {
                return measures;
            }

            public void setMeasures(MeasuresBean measures) {
                this.measures = measures;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public List<String> getTitle() {
                return title;
            }

            public void setTitle(List<String> title) {
                this.title = title;
            }

            /**
             * Returns a fresh list each call; a null or empty detail gives an empty list, never
             * null. Each element follows the getDesc rule, so a null element becomes a null entry.
             * Example: ["A", {"content":"B","strong":["B"]}] yields two beans, the first with
             * content A and strong null, the second with content B and strong [B].
             */
            public List<DescBean> getDetail() {
                List<DescBean> descBeans = new ArrayList<>();
                if (detail!=null && detail.size()>0){
                    for (int i=0;i<detail.size();i++){
                        if(detail.get(i) instanceof String){
                            DescBean descBean = new DescBean();
                            descBean.setContent((String) detail.get(i));
                            descBeans.add(descBean);
                        }else {
                            // Two Gson instances are made per object element, so a long detail
                            // list costs that many Gson instances per call.
                            descBeans.add(new Gson().fromJson(new Gson().toJson(detail.get(i)), DescBean.class));
                        }
                    }
                }
                return descBeans;
            }

            public void setDetail(List<Object> detail) {
                this.detail = detail;
            }

            public List<String> getVictoryLog() {
                return victoryLog;
            }

            public void setVictoryLog(List<String> victoryLog) {
                this.victoryLog = victoryLog;
            }

            /**
             * Card text plus two phrase lists. In the sample, the middleStrong entry appears
             * inside content, but nothing here checks that any listed phrase actually occurs in
             * the text.
             */
            public static class CardDescBean {

                private String content;
                private List<String> middleStrong;
                private List<String> lastStrong;

                public String getContent() {
                    return content;
                }

                public void setContent(String content) {
                    this.content = content;
                }

                public List<String> getMiddleStrong() {
                    return middleStrong;
                }

                public void setMiddleStrong(List<String> middleStrong) {
                    this.middleStrong = middleStrong;
                }

                public List<String> getLastStrong() {
                    return lastStrong;
                }

                public void setLastStrong(List<String> lastStrong) {
                    this.lastStrong = lastStrong;
                }
            }

            /**
             * Savings texts and five float values. originalValue and nearByValue are preformatted
             * display strings with a currency sign, so any arithmetic on them needs parsing first.
             * The floats read 0 when absent.
             */
            public static class MeasuresBean {
                /**
                 * originalText : 原价
                 * originalValue : ¥4584
                 * nearByText : 节省
                 * nearByValue : ¥169
                 * desc : 从当地起飞，省钱比利时往返机票
                 * price : 0.644472
                 * duration : 0.582254
                 * transfer : 0.64468
                 * airlines : 0.426656
                 * sftime : 0.533574
                 */

                private String originalText;
                private String originalValue;
                private String nearByText;
                private String nearByValue;
                /**
                 * Plain String here, unlike RecommendDataBean.desc, which may hold an object.
                 */
                private String desc;
                /**
                 * Not the money amount held in PricesBean: the sample values for this and the
                 * other four floats lie between 0 and 1, and a float keeps about seven significant
                 * digits, enough for their six decimals.
                 */
                private float price;
                private float duration;
                private float transfer;
                private float airlines;
                private float sftime;

                public String getOriginalText() {
                    return originalText;
                }

                public void setOriginalText(String originalText) {
                    this.originalText = originalText;
                }

                public String getOriginalValue() {
                    return originalValue;
                }

                public void setOriginalValue(String originalValue) {
                    this.originalValue = originalValue;
                }

                public String getNearByText() {
                    return nearByText;
                }

                public void setNearByText(String nearByText) {
                    this.nearByText = nearByText;
                }

                public String getNearByValue() {
                    return nearByValue;
                }

                public void setNearByValue(String nearByValue) {
                    this.nearByValue = nearByValue;
                }

                public String getDesc() {
                    return desc;
                }

                public void setDesc(String desc) {
                    this.desc = desc;
                }

                public float getPrice() {
                    return price;
                }

                public void setPrice(float price) {
                    this.price = price;
                }

                public float getDuration() {
                    return duration;
                }

                public void setDuration(float duration) {
                    this.duration = duration;
                }

                public float getTransfer() {
                    return transfer;
                }

                public void setTransfer(float transfer) {
                    this.transfer = transfer;
                }

                public float getAirlines() {
                    return airlines;
                }

                public void setAirlines(float airlines) {
                    this.airlines = airlines;
                }

                public float getSftime() {
                    return sftime;
                }

                public void setSftime(float sftime) {
                    this.sftime = sftime;
                }
            }
        }

        /**
         * One seller's price for a packaged offer. Its fields match FlightInfosBean.PricesBean,
         * but it is a separate type, so lists of one cannot be assigned to the other.
         */
        public static class PricesBean {
            /**
             * favor : false
             * from : logitrip
             * price : 4584
             * cashback : 287
             * generalRate : 0.51
             * comfortRate : 0.51
             * hasMagic : false
             * productId : sf5722202032-1-1
             * fsk : 548MOW/UN6O5J
             */

            private boolean favor;
            private String from;
            /**
             * A double, while cashback is an int; for the sample's 4584 and 287 nothing here
             * subtracts one from the other, so any net figure is computed by callers.
             */
            private double price;
            private int cashback;
            /**
             * Both rates are doubles that read 0.0 when absent, indistinguishable from a real
             * zero.
             */
            private double generalRate;
            private double comfortRate;
            private boolean hasMagic;
            /**
             * productId and fsk are opaque text; nothing here parses or checks them.
             */
            private String productId;
            private String fsk;

            public String getFsk() {
                return fsk;
            }

            public void setFsk(String fsk) {
                this.fsk = fsk;
            }

            public String getProductId() {
                return productId;
            }

            public void setProductId(String productId) {
                this.productId = productId;
            }
            
            public double getPrice() {
                return price;
            }

            public void setPrice(double price) {
                this.price = price;
            }

            public boolean isHasMagic() {
                return hasMagic;
            }

            public void setHasMagic(boolean hasMagic) {
                this.hasMagic = hasMagic;
            }

            public double getGeneralRate() {
                return generalRate;
            }

            public void setGeneralRate(double generalRate) {
                this.generalRate = generalRate;
            }

            public double getComfortRate() {
                return comfortRate;
            }

            public void setComfortRate(double comfortRate) {
                this.comfortRate = comfortRate;
            }

            public String getFrom() {
                return from;
            }

            public void setFrom(String from) {
                this.from = from;
            }

            public int getCashback() {
                return cashback;
            }

            public void setCashback(int cashback) {
                this.cashback = cashback;
            }

            public boolean isFavor() {
                return favor;
            }

            public void setFavor(boolean favor) {
                this.favor = favor;
            }
        }
        /**
         * Price for one cabin, used both as the single originCabinInfo and as elements of
         * cheapestPrices. It has cabinType but no rates or hasMagic.
         */
        public static class OriginCabinInfoBean {
            /**
             * price : 469
             * cabinType : 经济舱
             * from : logitrip
             * cashback : 30
             * favor : false
             * productId : sa5722202032-1-1
             * fsk : 548MOW/UN6O5J
             */

            private double price;
            /**
             * Free text as sent, a language-specific label in the sample rather than a code, so
             * comparing against it depends on the reply's language.
             */
            private String cabinType;
            private String from;
            /**
             * int cashback beside a double price, matching PricesBean, and 0 when absent.
             */
            private int cashback;
            private boolean favor;
            private String productId;
            private String fsk;

            public String getFsk() {
                return fsk;
            }

            public void setFsk(String fsk) {
                this.fsk = fsk;
            }

            public String getProductId() {
                return productId;
            }

            public void setProductId(String productId) {
                this.productId = productId;
            }

            public double getPrice() {
                return price;
            }

            public void setPrice(double price) {
                this.price = price;
            }

            public String getCabinType() {
                return cabinType;
            }

            public void setCabinType(String cabinType) {
                this.cabinType = cabinType;
            }

            public String getFrom() {
                return from;
            }

            public void setFrom(String from) {
                this.from = from;
            }

            public int getCashback() {
                return cashback;
            }

            public void setCashback(int cashback) {
                this.cashback = cashback;
            }

            public boolean isFavor() {
                return favor;
            }

            public void setFavor(boolean favor) {
                this.favor = favor;
            }
        }

        /**
         * Text plus phrases to emphasize; instances come from getDesc and getDetail, or from
         * direct decoding.
         */
        public static class DescBean{
            private String content;
            private List<String> strong;

            /**
             * Never returns null: a missing content is replaced with the empty string and stored
             * back, so the first call alters the bean. strong has no such default and is null for
             * beans built from plain strings.
             */
            public String getContent() {
                if (content == null) {
                    content = "";
                }
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public List<String> getStrong() {
                return strong;
            }

            public void setStrong(List<String> strong) {
                this.strong = strong;
            }
        }
    }

    /**
     * Flat record of one itinerary: timings, legs, stop units, price lists, scores and
     * recommendation cards all on one object, with no inbound or outbound split. It reuses
     * RecommendDataBean and StopUnitBean from PackageFlightsBean but declares its own PricesBean
     * and OriginCabinInfoBean. Its unqualified field types resolve to those, not to the
     * PackageFlightsBean ones.
     */
    public static class FlightInfosBean {
        /**
         * Qualified because RecommendDataBean is nested inside PackageFlightsBean, not in this
         * class.
         */
        private PackageFlightsBean.RecommendDataBean nearbyRecommendCard;
        private String changeAirportComment;

        /**
         * Offer-level flag; each SegmentsBean carries its own budget fields, and nothing here
         * derives this one from them.
         */
        private boolean hasBudgetAir;
        private String crossDay;
        private String duration;
        private String fuk;
        private int stops;
        /**
         * Primitive int, 0 when the reply leaves it out.
         */
        private int ticketNum;
        /**
         * Resolves to this class's own OriginCabinInfoBean further down, not the
         * PackageFlightsBean one.
         */
        private OriginCabinInfoBean originCabinInfo;
        private Object multiCabinInfo;
        private boolean hasMagic;
        private String departTime;
        private String arriveTime;
        private PcMetricsBean pcMetrics;
        /**
         * Text, not a number, so sorting or comparing by score needs parsing; scoreComment is a
         * separate text field set independently.
         */
        private String score;
        private List<SegmentsBean> segments;
        private List<OriginCabinInfoBean> cheapestPrices;
        private boolean favor;
        /**
         * Element type is the non-static inner StopUnitBean of BoundBean.
         */
        private List<PackageFlightsBean.BoundBean.StopUnitBean> stopUnits;
        private String overnightComment;
        private PackageFlightsBean.RecommendDataBean recommendData;
        private String scoreComment;
        /**
         * Backs two accessor pairs, isOvernight/setOvernight and isIsOvernight/setIsOvernight, as
         * in BoundBean, so both getters always agree.
         */
        private boolean isOvernight;
        private List<PricesBean> prices;
        /**
         * airlineCodes, airlineNames and flightNos are three separate lists; nothing keeps their
         * lengths equal or aligned with segments.
         */
        private List<String> airlineCodes;
        private List<String> airlineNames;
        private List<String> flightNos;

        /**
         * stopIsValid : true
         */

        private boolean stopIsValid;

        public PackageFlightsBean.RecommendDataBean getNearbyRecommendCard() {
            return nearbyRecommendCard;
        }

        public void setNearbyRecommendCard(PackageFlightsBean.RecommendDataBean nearbyRecommendCard) {
            this.nearbyRecommendCard = nearbyRecommendCard;
        }
        public String getChangeAirportComment() {
            return changeAirportComment;
        }

        public void setChangeAirportComment(String changeAirportComment) {
            this.changeAirportComment = changeAirportComment;
        }

        public PackageFlightsBean.RecommendDataBean getRecommendData() {
            return recommendData;
        }

        public void setRecommendData(PackageFlightsBean.RecommendDataBean recommendData) {
            this.recommendData = recommendData;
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

        public int getTicketNum() {
            return ticketNum;
        }

        public void setTicketNum(int ticketNum) {
            this.ticketNum = ticketNum;
        }

        public Object getMultiCabinInfo() {
            return multiCabinInfo;
        }

        public void setMultiCabinInfo(Object multiCabinInfo) {
            this.multiCabinInfo = multiCabinInfo;
        }

        public OriginCabinInfoBean getOriginCabinInfo() {
            return originCabinInfo;
        }

        public void setOriginCabinInfo(OriginCabinInfoBean originCabinInfo) {
            this.originCabinInfo = originCabinInfo;
        }

        public boolean isHasMagic() {
            return hasMagic;
        }

        public void setHasMagic(boolean hasMagic) {
            this.hasMagic = hasMagic;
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

        public PcMetricsBean getPcMetrics() {
            return pcMetrics;
        }

        public void setPcMetrics(PcMetricsBean pcMetrics) {
            this.pcMetrics = pcMetrics;
        }

        public String getOvernightComment() {
            return overnightComment;
        }

        public void setOvernightComment(String overnightComment) {
            this.overnightComment = overnightComment;
        }

        public String getScoreComment() {
            return scoreComment;
        }

        public void setScoreComment(String scoreComment) {
            this.scoreComment = scoreComment;
        }

        public boolean isStopIsValid() {
            return stopIsValid;
        }

        public void setStopIsValid(boolean stopIsValid) {
            this.stopIsValid = stopIsValid;
        }

        /**
         * Reads the stop field declared after it, a flag separate from the stops count, so stops 1
         * with stop false can coexist.
         */
        public boolean isStop() {
            return stop;
        }

        public void setStop(boolean stop) {
            this.stop = stop;
        }

        private boolean stop;

        public boolean isFavor() {
            return favor;
        }

        public void setFavor(boolean favor) {
            this.favor = favor;
        }
        /**
         * A single price beside the prices list; the two are set independently and nothing here
         * keeps them in step.
         */
        private double price;

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public boolean isOvernight() {
            return isOvernight;
        }

        public void setOvernight(boolean isOvernight) {
            this.isOvernight = isOvernight;
        }
        /**
         * Offer-level flag beside each leg's codeShare; nothing here computes it from the legs.
         */
        private boolean hasCodeShare;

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

        /**
         * Second name for the same isOvernight field as isOvernight().
         */
        public boolean isIsOvernight() {
            return isOvernight;
        }

        public void setIsOvernight(boolean isOvernight) {
            this.isOvernight = isOvernight;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public List<PricesBean> getPrices() {
            return prices;
        }

        public void setPrices(List<PricesBean> prices) {
            this.prices = prices;
        }

        public List<SegmentsBean> getSegments() {
            return segments;
        }

        public void setSegments(List<SegmentsBean> segments) {
            this.segments = segments;
        }

        public List<OriginCabinInfoBean> getCheapestPrices() {
            return cheapestPrices;
        }

        public void setCheapestPrices(List<OriginCabinInfoBean> cheapestPrices) {
            this.cheapestPrices = cheapestPrices;
        }

        public List<PackageFlightsBean.BoundBean.StopUnitBean> getStopUnits() {
            return stopUnits;
        }

        public void setStopUnits(List<PackageFlightsBean.BoundBean.StopUnitBean> stopUnits) {
            this.stopUnits = stopUnits;
        }

        /**
         * Wildcard element type: entries are whatever the decoder built, so callers check their
         * type before use.
         */
        public List<?> getTransferCities() {
            return transferCities;
        }

        public void setTransferCities(List<?> transferCities) {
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
         * Declared after its accessors; null when never set.
         */
        private List<?> transferCities;

        /**
         * Two doubles carried as parsed; nothing here scales, bounds or checks them, and both read
         * 0 when absent.
         */
        public static class PcMetricsBean {
            /**
             * left : 51.43
             * width : 43.12
             */

            private double left;
            private double width;

            public double getLeft() {
                return left;
            }

            public void setLeft(double left) {
                this.left = left;
            }

            public double getWidth() {
                return width;
            }

            public void setWidth(double width) {
                this.width = width;
            }
        }

        /**
         * Same fields as PackageFlightsBean.PricesBean but a distinct type, so a field added to
         * one needs adding to the other for both to parse alike.
         */
        public static class PricesBean {
            /**
             * favor : false
             * from : logitrip
             * price : 4584
             * cashback : 287
             * generalRate : 0.51
             * comfortRate : 0.51
             * hasMagic : false
             * productId : sf5722202032-1-1
             * fsk : 548MOW/UN6O5J
             */

            private boolean favor;
            private String from;
            private double price;
            private int cashback;
            private double generalRate;
            private double comfortRate;
            private boolean hasMagic;
            private String productId;
            private String fsk;

            public String getFsk() {
                return fsk;
            }

            public void setFsk(String fsk) {
                this.fsk = fsk;
            }

            public String getProductId() {
                return productId;
            }

            public void setProductId(String productId) {
                this.productId = productId;
            }

            public double getPrice() {
                return price;
            }

            public void setPrice(double price) {
                this.price = price;
            }

            public boolean isHasMagic() {
                return hasMagic;
            }

            public void setHasMagic(boolean hasMagic) {
                this.hasMagic = hasMagic;
            }

            public double getGeneralRate() {
                return generalRate;
            }

            public void setGeneralRate(double generalRate) {
                this.generalRate = generalRate;
            }

            public double getComfortRate() {
                return comfortRate;
            }

            public void setComfortRate(double comfortRate) {
                this.comfortRate = comfortRate;
            }

            public String getFrom() {
                return from;
            }

            public void setFrom(String from) {
                this.from = from;
            }

            public int getCashback() {
                return cashback;
            }

            public void setCashback(int cashback) {
                this.cashback = cashback;
            }

            public boolean isFavor() {
                return favor;
            }

            public void setFavor(boolean favor) {
                this.favor = favor;
            }
        }
        /**
         * Counterpart of PackageFlightsBean.OriginCabinInfoBean. The sample's price of 0 is also
         * what an absent price reads as, so a zero price does not prove the field was sent.
         */
        public static class OriginCabinInfoBean {
            /**
             * price : 0
             * cabinType : 经济舱
             * from : logitrip
             * cashback : 30
             * favor : false
             * productId : sa5722202032-1-2
             * fsk : 548MOW/UN0R5J
             */

            private double price;
            private String cabinType;
            private String from;
            private int cashback;
            private boolean favor;
            private String productId;
            private String fsk;

            public String getFsk() {
                return fsk;
            }

            public void setFsk(String fsk) {
                this.fsk = fsk;
            }

            public String getProductId() {
                return productId;
            }

            public void setProductId(String productId) {
                this.productId = productId;
            }

            public double getPrice() {
                return price;
            }

            public void setPrice(double price) {
                this.price = price;
            }

            public String getCabinType() {
                return cabinType;
            }

            public void setCabinType(String cabinType) {
                this.cabinType = cabinType;
            }

            public String getFrom() {
                return from;
            }

            public void setFrom(String from) {
                this.from = from;
            }

            public int getCashback() {
                return cashback;
            }

            public void setCashback(int cashback) {
                this.cashback = cashback;
            }

            public boolean isFavor() {
                return favor;
            }

            public void setFavor(boolean favor) {
                this.favor = favor;
            }
        }
    }

    /**
     * One flight leg, shared by BoundBean and FlightInfosBean. Codes, names, terminals and times
     * are text, while no, stop and the flags are primitives that read 0 or false when absent.
     */
    public static class SegmentsBean {
        /**
         * stop : false
         * no : 0
         * airlineCode : CA
         * flightNo : CA933
         * airlineName : 中国国际航空
         * carrierNo : {}
         * codeShare : false
         * orgAirportCode : LHR
         * orgCityCode : LON
         * orgAirportName : 希思罗机场第五航站楼
         * orgCityName : 伦敦
         * orgCountryName : 英国
         * dstTerminal : 3
         * dstAirportCode : PEK
         * dstAirportName : 北京国际机场
         * dstCityCode : PEK
         * dstCityName : 北京
         * dstCountryName : 中国
         * alliance : {}
         * flightTime : 9时5分
         * onTimeRate : 88%
         * overnight : false
         * budgetAir : false
         * stopIsValid : true
         * orgTerminal : 5
         * planeStyle : 天合联盟
         * planeSize : 大型机
         * depCrossDay : D+0
         * arrCrossDay : D+0
         */
        private String flightNo;
        private String airlineCode;
        private String airlineName;
        /**
         * Object-typed like carrierNo, carrierCode and carrierName; the sample shows empty objects
         * here, which Gson would decode into an empty map, not a string.
         */
        private Object alliance;
        private boolean codeShare;
        private Object carrierNo;
        private Object carrierCode;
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
         * endTime and startTime are absent from the sample; they stay null unless the reply sends
         * them.
         */
        private String endTime;
        private String startTime;
        /**
         * Display text in hours-and-minutes form as in the sample, not a count of minutes, so
         * totals need parsing.
         */
        private String flightTime;
        /**
         * Primitive int; 0 both in the sample and when the value is missing.
         */
        private int no;
        private String dstTerminal;
        private String orgTerminal;
        /**
         * Leg-level flag, separate from the list of stop units below; nothing here keeps the two
         * consistent.
         */
        private boolean stop;
        private boolean stopIsValid;
        private String planeStyle;
        private String onTimeRate;
        private String flightYear;
        private String planeSize;
        private String depCrossDay;
        private String arrCrossDay;
        /**
         * Unlike in BoundBean, overnight and isOvernight are two separate fields here, each with
         * its own accessors, and budgetAir and isBudgetAir likewise. A reply may set one of a pair
         * and not the other, so reading one says nothing about its twin.
         */
        private boolean overnight;
        private boolean budgetAir;
        private boolean isBudgetAir;
        private boolean isOvernight;

        /**
         * Wildcard list, unlike the typed StopUnitBean lists on BoundBean and FlightInfosBean, so
         * its elements need a type check before use.
         */
        private List<?> stopUnits;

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

        public Object getAlliance() {
            return alliance;
        }

        public void setAlliance(Object alliance) {
            this.alliance = alliance;
        }

        public boolean isCodeShare() {
            return codeShare;
        }

        public void setCodeShare(boolean codeShare) {
            this.codeShare = codeShare;
        }

        public Object getCarrierNo() {
            return carrierNo;
        }

        public void setCarrierNo(Object carrierNo) {
            this.carrierNo = carrierNo;
        }

        public Object getCarrierCode() {
            return carrierCode;
        }

        public void setCarrierCode(Object carrierCode) {
            this.carrierCode = carrierCode;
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

        public boolean isStopIsValid() {
            return stopIsValid;
        }

        public void setStopIsValid(boolean stopIsValid) {
            this.stopIsValid = stopIsValid;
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

        public String getPlaneSize() {
            return planeSize;
        }

        public void setPlaneSize(String planeSize) {
            this.planeSize = planeSize;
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

        public boolean isOvernight() {
            return overnight;
        }

        public void setOvernight(boolean overnight) {
            this.overnight = overnight;
        }

        public boolean isBudgetAir() {
            return budgetAir;
        }

        public void setBudgetAir(boolean budgetAir) {
            this.budgetAir = budgetAir;
        }

        /**
         * Reads the isBudgetAir field; isBudgetAir() above reads the separate budgetAir field.
         */
        public boolean isIsBudgetAir() {
            return isBudgetAir;
        }

        public void setIsBudgetAir(boolean isBudgetAir) {
            this.isBudgetAir = isBudgetAir;
        }

        /**
         * Reads the isOvernight field, while isOvernight() reads the separate overnight field.
         */
        public boolean isIsOvernight() {
            return isOvernight;
        }

        public void setIsOvernight(boolean isOvernight) {
            this.isOvernight = isOvernight;
        }

        public List<?> getStopUnits() {
            return stopUnits;
        }

        public void setStopUnits(List<?> stopUnits) {
            this.stopUnits = stopUnits;
        }
    }
}
