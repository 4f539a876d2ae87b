/*
 * Holds the data for one flight in a trip view as plain fields with getters and setters, and
 * extends ResponseModel. It does no parsing or checking, so every date, time, gate and delay value
 * stays the string it was given. Detail sections hang off secondPage, a SecondPageBean that groups
 * one ComfortablenessBean, one PlaneCabinDetailBean and two AirportCardBean cards, one for each
 * end of the flight. PlaneCabinInfoBean serves both the comfort section, as a single cabin, and
 * the cabin detail section, as a list. All nested types are inner rather than static classes, so
 * each instance needs an enclosing MyTripFlightsResponse to be created.
 */
package com.zennero.travel.model.response;

import java.util.List;

public class MyTripFlightsResponse extends ResponseModel {

    /**
     * status, statusCode and flightStatus are three independent fields; nothing here derives one
     * from another, so assigning one leaves the others as they were.
     */
    private String status;
    private String category;
    private String airlineCode;
    private String airlineName;
    private String arrivalAirportCode;
    /**
     * Estimated and scheduled values live side by side, for example arrivalTimeEstimated beside
     * arrivalTime and arrivalDateEstimated beside arrivalDate; this class keeps both and never
     * chooses between them, so callers decide which to show.
     */
    private String arrivalTimeEstimated;
    /**
     * Kept as a String, not a number, so any day offset arrives as text and a caller doing
     * arithmetic must convert it first and handle null or non-numeric values itself.
     */
    private String arrivalDayMore;
    private String arrivalCity;
    private String arrivalAirport;
    private String arrivalGate;
    private String baggage;
    private String historicalOnTime;
    private String orderId;
    private String passenger;
    private String flightCode;
    private String checkinCounter;
    private String arrivalDate;
    private String departureGate;
    private String departureDate;
    /**
     * Like arrivalDate and averageDelayUnit, statusCode has a getter here but no setter.
     */
    private String statusCode;
    private String departureAirportCode;
    /**
     * averageDelay and averageDelayUnit are stored apart, so showing a delay needs both; a value
     * such as "20" means nothing without its unit, and the unit can only be read through this
     * class, never assigned.
     */
    private String averageDelay;
    private String averageDelayUnit;
    private String departureTimeEstimated;
    private String departureCity;
    private String departureAirport;

    /**
     * flightStatus, departureTime, arrivalTime, departureDateEstimated and arrivalDateEstimated
     * have getters but no setters, so this class's own methods never assign them and they stay
     * null unless the fields are written directly.
     */
    private String flightStatus;
    private String departureTime;
    private String arrivalTime;
    private String departureDateEstimated;
    private String arrivalDateEstimated;
    /**
     * Null until setSecondPage is called, and none of the nested objects below it are created by
     * default; code that walks into comfortableness, cabin detail or airport cards must check for
     * null at each level.
     */
    private SecondPageBean secondPage;
    /**
     * preFill and recommend reuse nested types declared in MyTripResponse instead of types of
     * their own, so any change to those types also changes what this response can hold.
     */
    private MyTripResponse.TripGroup.Trip.PreFillBean preFill;
    private MyTripResponse.TripGroup.Trip.RecommendBean recommend;

    public String getArrivalTime() {
        return arrivalTime;
    }

    public SecondPageBean getSecondPage() {
        return secondPage;
    }

    /**
     * Stores the reference it is given, not a copy, so later changes to that SecondPageBean show
     * up through getSecondPage.
     */
    public void setSecondPage(SecondPageBean secondPage) {
        this.secondPage = secondPage;
    }

    public String getAverageDelayUnit() {
        return averageDelayUnit;
    }

    public String getFlightStatus() {
        return flightStatus;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public String getArrivalDate() {
        return arrivalDate;
    }

    public String getArrivalDateEstimated() {
        return arrivalDateEstimated;
    }

    public String getDepartureDateEstimated() {
        return departureDateEstimated;
    }

    public String getDepartureTime() {
        return departureTime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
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

    public String getArrivalAirportCode() {
        return arrivalAirportCode;
    }

    public void setArrivalAirportCode(String arrivalAirportCode) {
        this.arrivalAirportCode = arrivalAirportCode;
    }

    public String getArrivalTimeEstimated() {
        return arrivalTimeEstimated;
    }

    public void setArrivalTimeEstimated(String arrivalTimeEstimated) {
        this.arrivalTimeEstimated = arrivalTimeEstimated;
    }

    public String getArrivalDayMore() {
        return arrivalDayMore;
    }

    public void setArrivalDayMore(String arrivalDayMore) {
        this.arrivalDayMore = arrivalDayMore;
    }

    public String getArrivalCity() {
        return arrivalCity;
    }

    public void setArrivalCity(String arrivalCity) {
        this.arrivalCity = arrivalCity;
    }

    public String getArrivalAirport() {
        return arrivalAirport;
    }

    public void setArrivalAirport(String arrivalAirport) {
        this.arrivalAirport = arrivalAirport;
    }

    public String getArrivalGate() {
        return arrivalGate;
    }

    public void setArrivalGate(String arrivalGate) {
        this.arrivalGate = arrivalGate;
    }

    public String getBaggage() {
        return baggage;
    }

    public void setBaggage(String baggage) {
        this.baggage = baggage;
    }

    public String getHistoricalOnTime() {
        return historicalOnTime;
    }

    public void setHistoricalOnTime(String historicalOnTime) {
        this.historicalOnTime = historicalOnTime;
    }

    public String getAverageDelay() {
        return averageDelay;
    }

    public void setAverageDelay(String averageDelay) {
        this.averageDelay = averageDelay;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getPassenger() {
        return passenger;
    }

    public void setPassenger(String passenger) {
        this.passenger = passenger;
    }

    public String getFlightCode() {
        return flightCode;
    }

    public void setFlightCode(String flightCode) {
        this.flightCode = flightCode;
    }

    public String getCheckinCounter() {
        return checkinCounter;
    }

    public void setCheckinCounter(String checkinCounter) {
        this.checkinCounter = checkinCounter;
    }

    public String getDepartureGate() {
        return departureGate;
    }

    public void setDepartureGate(String departureGate) {
        this.departureGate = departureGate;
    }

    public String getDepartureAirportCode() {
        return departureAirportCode;
    }

    public void setDepartureAirportCode(String departureAirportCode) {
        this.departureAirportCode = departureAirportCode;
    }

    public String getDepartureDate() {
        return departureDate;
    }

    public void setDepartureDate(String departureDate) {
        this.departureDate = departureDate;
    }

    public String getDepartureTimeEstimated() {
        return departureTimeEstimated;
    }

    public void setDepartureTimeEstimated(String departureTimeEstimated) {
        this.departureTimeEstimated = departureTimeEstimated;
    }

    public String getDepartureCity() {
        return departureCity;
    }

    public void setDepartureCity(String departureCity) {
        this.departureCity = departureCity;
    }

    public String getDepartureAirport() {
        return departureAirport;
    }

    public void setDepartureAirport(String departureAirport) {
        this.departureAirport = departureAirport;
    }

    /**
     * Returns the stored object as is, which is null until setPreFill has been called.
     */
    public MyTripResponse.TripGroup.Trip.PreFillBean getPreFill() {
        return preFill;
    }

    public void setPreFill(MyTripResponse.TripGroup.Trip.PreFillBean preFill) {
        this.preFill = preFill;
    }

    public MyTripResponse.TripGroup.Trip.RecommendBean getRecommend() {
        return recommend;
    }

    public void setRecommend(MyTripResponse.TripGroup.Trip.RecommendBean recommend) {
        this.recommend = recommend;
    }

    /**
     * Being a non-static inner class, it must be created from outside as outerResponse.new
     * SecondPageBean(), and each instance holds a hidden reference to the response that created
     * it.
     */
    public class SecondPageBean {

        private ComfortablenessBean comfortableness;
        private PlaneCabinDetailBean planeCabinDetail;
        /**
         * One type serves both ends of the flight; which end a card describes is known only from
         * which of these two fields holds it.
         */
        private AirportCardBean departureAirportCard;
        private AirportCardBean arrivalAirportCard;

        public ComfortablenessBean getComfortableness() {
            return comfortableness;
        }

        public void setComfortableness(ComfortablenessBean comfortableness) {
            this.comfortableness = comfortableness;
        }

        public PlaneCabinDetailBean getPlaneCabinDetail() {
            return planeCabinDetail;
        }

        public void setPlaneCabinDetail(PlaneCabinDetailBean planeCabinDetail) {
            this.planeCabinDetail = planeCabinDetail;
        }

        public AirportCardBean getDepartureAirportCard() {
            return departureAirportCard;
        }

        public void setDepartureAirportCard(AirportCardBean departureAirportCard) {
            this.departureAirportCard = departureAirportCard;
        }

        public AirportCardBean getArrivalAirportCard() {
            return arrivalAirportCard;
        }

        public void setArrivalAirportCard(AirportCardBean arrivalAirportCard) {
            this.arrivalAirportCard = arrivalAirportCard;
        }
    }

    /**
     * planeType here is separate from PlaneCabinDetailBean.planeType; nothing keeps the two values
     * in step, so setting one does not update the other.
     */
    public class ComfortablenessBean {

        private String planeType;
        private String planeBasicInfo;
        private String planeCabinPic;
        /**
         * Uses the same PlaneCabinInfoBean type as the elements of PlaneCabinDetailBean.cabinList,
         * but the two are filled separately and are never linked.
         */
        private PlaneCabinInfoBean passengerCabinInfo;

        public String getPlaneType() {
            return planeType;
        }

        public void setPlaneType(String planeType) {
            this.planeType = planeType;
        }

        public String getPlaneBasicInfo() {
            return planeBasicInfo;
        }

        public void setPlaneBasicInfo(String planeBasicInfo) {
            this.planeBasicInfo = planeBasicInfo;
        }

        public String getPlaneCabinPic() {
            return planeCabinPic;
        }

        public void setPlaneCabinPic(String planeCabinPic) {
            this.planeCabinPic = planeCabinPic;
        }

        public PlaneCabinInfoBean getPassengerCabinInfo() {
            return passengerCabinInfo;
        }

        public void setPassengerCabinInfo(PlaneCabinInfoBean passengerCabinInfo) {
            this.passengerCabinInfo = passengerCabinInfo;
        }

    }

    /**
     * Most features pair a text field with an int icon field: food with foodIcon, wifi with
     * wifiIcon, power with powerIcon and rate with rateIcon. Each half is set on its own and the
     * two are never checked against each other.
     */
    public class PlaneCabinInfoBean {

        /**
         * seatSpace, seatWidth and seatTilt are strings and are not parsed here, so any unit or
         * number format is whatever was stored.
         */
        private String seatSpace;

        private String food;
        /**
         * The icon fields are ints and default to 0 when never set, while the String fields
         * default to null; an unset feature therefore reads as null text with icon 0.
         */
        private int foodIcon;

        private String wifi;
        private int wifiIcon;

        private String cabinTitle;
        private String seatWidth;
        private String seatTilt;
        private String power;
        private int powerIcon;
        private String rate;
        private int rateIcon;

        public String getCabinTitle() {
            return cabinTitle;
        }

        public void setCabinTitle(String cabinTitle) {
            this.cabinTitle = cabinTitle;
        }

        public String getSeatSpace() {
            return seatSpace;
        }

        public void setSeatSpace(String seatSpace) {
            this.seatSpace = seatSpace;
        }

        public String getSeatWidth() {
            return seatWidth;
        }

        public void setSeatWidth(String seatWidth) {
            this.seatWidth = seatWidth;
        }

        public String getSeatTilt() {
            return seatTilt;
        }

        public void setSeatTilt(String seatTilt) {
            this.seatTilt = seatTilt;
        }

        public String getFood() {
            return food;
        }

        public void setFood(String food) {
            this.food = food;
        }

        public int getFoodIcon() {
            return foodIcon;
        }

        public void setFoodIcon(int foodIcon) {
            this.foodIcon = foodIcon;
        }

        public String getPower() {
            return power;
        }

        public void setPower(String power) {
            this.power = power;
        }

        public int getPowerIcon() {
            return powerIcon;
        }

        public void setPowerIcon(int powerIcon) {
            this.powerIcon = powerIcon;
        }

        public String getRate() {
            return rate;
        }

        public void setRate(String rate) {
            this.rate = rate;
        }

        public int getRateIcon() {
            return rateIcon;
        }

        public void setRateIcon(int rateIcon) {
            this.rateIcon = rateIcon;
        }

        public String getWifi() {
            return wifi;
        }

        public void setWifi(String wifi) {
            this.wifi = wifi;
        }

        public int getWifiIcon() {
            return wifiIcon;
        }

        public void setWifiIcon(int wifiIcon) {
            this.wifiIcon = wifiIcon;
        }

    }

    /**
     * Holds the full cabin list for a flight. Its flightCode and planeType are separate copies
     * from the outer response's flightCode and the comfort section's planeType, and nothing syncs
     * them.
     */
    public class PlaneCabinDetailBean {

        private String flightCode;
        private String planeType;
        private String tip;
        /**
         * The setter keeps and the getter returns the very same List object, so edits made through
         * any holder of it are seen by all. It is null until set, and an empty list stays empty
         * rather than being replaced.
         */
        private List<PlaneCabinInfoBean> cabinList;

        public String getFlightCode() {
            return flightCode;
        }

        public void setFlightCode(String flightCode) {
            this.flightCode = flightCode;
        }

        public String getPlaneType() {
            return planeType;
        }

        public void setPlaneType(String planeType) {
            this.planeType = planeType;
        }

        public String getTip() {
            return tip;
        }

        public void setTip(String tip) {
            this.tip = tip;
        }

        public List<PlaneCabinInfoBean> getCabinList() {
            return cabinList;
        }

        public void setCabinList(List<PlaneCabinInfoBean> cabinList) {
            this.cabinList = cabinList;
        }
    }

    /**
     * Each metric is a title/value pair of strings: airQualityTitle with airQuality,
     * visibleDistanceTitle with visibleDistance, and busyDegreeTitle with busyDegree. The labels
     * therefore come in with the data, not from this class.
     */
    public class AirportCardBean {

        private String type;
        private String mainTitle;
        private String subTitle;
        /**
         * An int, so it defaults to 0 when never set, unlike the String fields of the card, which
         * default to null.
         */
        private int weatherIcon;
        private String temperature;
        private String weatherName;
        /**
         * dateSign is stored as text and not interpreted here.
         */
        private String dateSign;
        private String airQualityTitle;
        private String airQuality;
        private String visibleDistanceTitle;
        private String visibleDistance;
        private String busyDegreeTitle;
        private String busyDegree;
        /**
         * busyDegreeColor is a String and busyDegreeIcon an int; this class never parses the
         * colour string or checks it against the icon or against busyDegree.
         */
        private String busyDegreeColor;
        private int busyDegreeIcon;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getMainTitle() {
            return mainTitle;
        }

        public void setMainTitle(String mainTitle) {
            this.mainTitle = mainTitle;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public void setSubTitle(String subTitle) {
            this.subTitle = subTitle;
        }

        public int getWeatherIcon() {
            return weatherIcon;
        }

        public void setWeatherIcon(int weatherIcon) {
            this.weatherIcon = weatherIcon;
        }

        public String getTemperature() {
            return temperature;
        }

        public void setTemperature(String temperature) {
            this.temperature = temperature;
        }

        public String getWeatherName() {
            return weatherName;
        }

        public void setWeatherName(String weatherName) {
            this.weatherName = weatherName;
        }

        public String getDateSign() {
            return dateSign;
        }

        public void setDateSign(String dateSign) {
            this.dateSign = dateSign;
        }

        public String getAirQualityTitle() {
            return airQualityTitle;
        }

        public void setAirQualityTitle(String airQualityTitle) {
            this.airQualityTitle = airQualityTitle;
        }

        public String getAirQuality() {
            return airQuality;
        }

        public void setAirQuality(String airQuality) {
            this.airQuality = airQuality;
        }

        public String getVisibleDistanceTitle() {
            return visibleDistanceTitle;
        }

        public void setVisibleDistanceTitle(String visibleDistanceTitle) {
            this.visibleDistanceTitle = visibleDistanceTitle;
        }

        public String getVisibleDistance() {
            return visibleDistance;
        }

        public void setVisibleDistance(String visibleDistance) {
            this.visibleDistance = visibleDistance;
        }

        public String getBusyDegreeTitle() {
            return busyDegreeTitle;
        }

        public void setBusyDegreeTitle(String busyDegreeTitle) {
            this.busyDegreeTitle = busyDegreeTitle;
        }

        public String getBusyDegree() {
            return busyDegree;
        }

        public void setBusyDegree(String busyDegree) {
            this.busyDegree = busyDegree;
        }

        public String getBusyDegreeColor() {
            return busyDegreeColor;
        }

        public void setBusyDegreeColor(String busyDegreeColor) {
            this.busyDegreeColor = busyDegreeColor;
        }

        public int getBusyDegreeIcon() {
            return busyDegreeIcon;
        }

        public void setBusyDegreeIcon(int busyDegreeIcon) {
            this.busyDegreeIcon = busyDegreeIcon;
        }
    }
}
