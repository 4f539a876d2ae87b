/*
 * Holds one booking's detail, including contact, price and status strings, passenger, service and
 * flight-step lists, and supplier details, and carries it between Android components through a
 * Parcel. The Parcel constructor and writeToParcel must read and write the fields in the same
 * order, because a Parcel is read back by position only. Helper methods read this state to produce
 * display values: canPay and getOrderStatusText read orderStatus, getProductInfo and the airport
 * getters read steps, getRulesList reads supplierOrderDetails, and getOrderDateDisplay reads
 * orderDate. The nested ServiceItems is Parcelable and travels inside serviceItems. StepsEntity
 * and its SegmentsEntity are plain getter/setter holders and take no part in the parcel.
 */
package com.zennero.travel.model;

import com.zennero.travel.util.OrderStatusUtils;
import android.os.Parcel;
import android.os.Parcelable;

import com.zennero.travel.util.DateUtils;
import com.zennero.travel.util.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BookingDetailResponse extends ResponseModel implements Parcelable {

    /**
     * Public, yet also exposed through isMagic() and setIsMagic; it is parcelled as a single byte,
     * 1 or 0.
     */
    public boolean isMagic;
    private String discount;
    private String lang;
    private String orderDate;
    private String orderNo;
    private String orderStatus;
    private String originalPrice;
    private String payType;
    private String tripType;
    private String total;
    private float totalFare;
    /**
     * Spelled concatInfo throughout. It is the first value written and the first read, so it must
     * stay first in both parcel methods.
     */
    private ContactInfo concatInfo;
    private List<OtaItem> otas;
    private List<PassengerInfo> passengerInfos;
    private List<ServiceItems> serviceItems;
    /**
     * Index 0 feeds getFromAirport, getToAirport and getProductInfo, and index 1 adds the second
     * date in getProductInfo. An empty or null list makes those methods throw.
     */
    private List<BookingDetailFlights> steps;
    /**
     * Indexed by position in getRulesList, so the caller's passengerType must be a valid index
     * into this list.
     */
    private List<SupplierOrderDetail> supplierOrderDetails;
    private boolean otherOTA;

    /**
     * Leaves every list and string null until the setters run, so canPay, getProductInfo,
     * isCodeShare and the airport getters throw if called before their fields are set.
     */
    public BookingDetailResponse() {
    }

    /**
     * Reads values in exactly the order writeToParcel writes them. Swapping any two reads, for
     * example discount and lang, would silently put each value in the other field, or misread a
     * number as a string, because nothing in the Parcel records field names.
     */
    protected BookingDetailResponse(Parcel in) {
        concatInfo = in.readParcelable(ContactInfo.class.getClassLoader());
        discount = in.readString();
        isMagic = in.readByte() != 0;
        lang = in.readString();
        orderDate = in.readString();
        orderNo = in.readString();
        orderStatus = in.readString();
        originalPrice = in.readString();
        payType = in.readString();
        tripType = in.readString();
        total = in.readString();
        totalFare = in.readFloat();
        otas = in.createTypedArrayList(OtaItem.CREATOR);
        passengerInfos = in.createTypedArrayList(PassengerInfo.CREATOR);
        // readList appends into an existing list rather than creating one, so the list must be
        // created first. The class loader lets the Parcel find ServiceItems.CREATOR for each
        // element, which writeList tagged with its class name.
        serviceItems = new ArrayList<>();
        in.readList(serviceItems, ServiceItems.class.getClassLoader());
        steps = in.createTypedArrayList(BookingDetailFlights.CREATOR);
        supplierOrderDetails = in.createTypedArrayList(SupplierOrderDetail.CREATOR);
        // The last byte in the stream; it pairs with the final writeByte in writeToParcel.
        otherOTA = in.readByte() != 0;
    }

    /**
     * True only for the three exact, case-sensitive status strings. equals is called on the field,
     * so a null orderStatus throws a NullPointerException instead of returning false.
     */
    public boolean canPay() {
        return orderStatus.equals("NOT_PAID") || orderStatus.equals("PAID_FAIL") || orderStatus.equals("PNR_FAIL");
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    public ContactInfo getConcatInfo() {
        return concatInfo;
    }

    public String getDiscount() {
        return discount;
    }

    public String getFromAirport() {
        // Uses the first step only, so a multi-step trip reports the origin of its first leg.
        return steps.get(0).getFromAirport();
    }

    public String getLang() {
        return lang;
    }

    public String getOrderDate() {
        return orderDate;
    }

    /**
     * orderDate must be at least 16 characters long, or substring throws. The character at index
     * 10 is skipped, so a 'T' or a space there both work. Whatever follows index 16, such as
     * seconds, is dropped before parsing with the minute-precision pattern.
     */
    public String getOrderDateDisplay() {
        // date part (0..10) and time part (11..16) of orderDate, joined by a space
        return DateUtils.formatDisplayDate(DateUtils.parse(orderDate.substring(0, 10) + " " + orderDate.substring(11, 16), "yyyy-MM-dd HH:mm"));
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public String getOrderStatusText() {
        // Mapping a status code to text is left entirely to OrderStatusUtils. This class passes
        // the raw orderStatus unchanged.
        return OrderStatusUtils.getOrderStatusText(orderStatus);
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public List<OtaItem> getOtas() {
        return otas;
    }

    public List<PassengerInfo> getPassengerInfos() {
        return passengerInfos;
    }

    public String getPayType() {
        return payType;
    }

    /**
     * Builds the summary "fromCode - toCode date" from the first step, then appends " ～ date" from
     * the second step when there is one. Any third or later step is ignored. The destination shown
     * is always the first step's toCode.
     */
    public String getProductInfo() {
        BookingDetailFlights firstStep = steps.get(0);
        // The left operand is already a String, so the char ' ' is appended as a space rather than
        // added as a number. Each deptime must match "yyyy-MM-dd HH:mm" for convertFormat to
        // reduce it to the date part.
        String productStr = firstStep.getFromCode() + " - " + firstStep.getToCode() + ' ' + DateUtils.convertFormat(firstStep.getDeptime(), "yyyy-MM-dd HH:mm", "yyyy-MM-dd");
        if (steps.size() > 1) {
            productStr += " ～ " + DateUtils.convertFormat(steps.get(1).getDeptime(), "yyyy-MM-dd HH:mm", "yyyy-MM-dd");
        }
        return productStr;
    }

    /**
     * passengerType is used as a list position, not matched against any field. A value outside 0
     * to size minus 1 throws IndexOutOfBoundsException. A null rule, or a rule with no "<br/>" in
     * it, gives an empty list. The three get calls all fetch the same element.
     */
    public List<String> getRulesList(int passengerType) {
        List<String> rules = new ArrayList<>();
        if (supplierOrderDetails.get(passengerType).getRule() != null && supplierOrderDetails.get(passengerType).getRule().contains("<br/>")) {
            rules.addAll(Arrays.asList(StringUtils.split(supplierOrderDetails.get(passengerType).getRule(), "<br/>")));
        }
        return rules;
    }

    public List<ServiceItems> getServiceItems() {
        return serviceItems;
    }

    public List<BookingDetailFlights> getSteps() {
        return steps;
    }

    public List<SupplierOrderDetail> getSupplierOrderDetails() {
        return supplierOrderDetails;
    }

    public String getToAirport() {
        // Reads toAirport of the first step, not the last, so for a two-step trip it is the first
        // leg's destination.
        return steps.get(0).getToAirport();
    }

    public String getTotal() {
        return total;
    }

    public float getTotalFare() {
        return totalFare;
    }

    public String getTripType() {
        return tripType;
    }

    /**
     * True if at least one step reports code share. The loop does not stop at the first match, so
     * every step is checked either way. An empty list gives false, and a null list throws.
     */
    public boolean isCodeShare() {
        boolean codeShare = false;
        for (BookingDetailFlights step : steps) {
            if (step.isCodeShare()) {
                codeShare = true;
            }
        }
        return codeShare;
    }

    public boolean isMagic() {
        return isMagic;
    }

    public boolean isOtherOTA() {
        return otherOTA;
    }

    public void setConcatInfo(ContactInfo concatInfo) {
        this.concatInfo = concatInfo;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public void setIsMagic(boolean isMagic) {
        this.isMagic = isMagic;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public void setOrderDate(String orderDate) {
        this.orderDate = orderDate;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    public void setOtas(List<OtaItem> otas) {
        this.otas = otas;
    }

    public void setOtherOTA(boolean otherOTA) {
        this.otherOTA = otherOTA;
    }

    public void setPassengerInfos(List<PassengerInfo> passengerInfos) {
        this.passengerInfos = passengerInfos;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public void setServiceItems(List<ServiceItems> serviceItems) {
        // Stores the caller's list reference as is, so later changes to that list show through
        // getServiceItems and are parcelled.
        this.serviceItems = serviceItems;
    }

    public void setSteps(List<BookingDetailFlights> steps) {
        this.steps = steps;
    }

    public void setSupplierOrderDetails(List<SupplierOrderDetail> supplierOrderDetails) {
        this.supplierOrderDetails = supplierOrderDetails;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public void setTotalFare(float totalFare) {
        this.totalFare = totalFare;
    }

    public void setTripType(String tripType) {
        this.tripType = tripType;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(concatInfo, flags);
        dest.writeString(discount);
        dest.writeByte((byte) (isMagic ? 1 : 0));
        dest.writeString(lang);
        dest.writeString(orderDate);
        dest.writeString(orderNo);
        dest.writeString(orderStatus);
        dest.writeString(originalPrice);
        dest.writeString(payType);
        dest.writeString(tripType);
        dest.writeString(total);
        dest.writeFloat(totalFare);
        dest.writeTypedList(otas);
        dest.writeTypedList(passengerInfos);
        dest.writeList(serviceItems);
        dest.writeTypedList(steps);
        dest.writeTypedList(supplierOrderDetails);
        dest.writeByte((byte) (otherOTA ? 1 : 0));
    }

    /**
     * Parcelable requires this static CREATOR. Parcel calls createFromParcel to rebuild an
     * instance and newArray to size arrays of this type.
     */
    public static final Creator<BookingDetailResponse> CREATOR = new Creator<BookingDetailResponse>() {
        @Override
        public BookingDetailResponse createFromParcel(Parcel in) {
            return new BookingDetailResponse(in);
        }

        @Override
        public BookingDetailResponse[] newArray(int size) {
            return new BookingDetailResponse[size];
        }
    };

    /**
     * One entry of serviceItems. It carries passenger counts, fees, airports, times and string
     * lists, and it is parcelled through the outer object's writeList/readList pair.
     */
    public static class ServiceItems implements Parcelable {
        private int adult;
        private long departureTime;
        private int infant;
        private int seq;
        private String refundFee;
        private String serviceFee;
        private String serviceNo;
        private String dstAirportName;
        private String applyId;
        private String orginAirportName;
        private String otaCode;
        private String applyStatus;
        private int serviceType;
        private String dstAirport;
        private String orgAirport;
        private int child;
        private long time;
        private List<String> airlines;
        private List<String> flightNos;
        private List<String> passengers;
        private boolean timeInvalidate;

        public ServiceItems() {
        }

        /**
         * The read order differs from the field declaration order but matches writeToParcel below
         * exactly, and any change must be made in both places. The three string lists are last and
         * are rebuilt with createStringArrayList.
         */
        protected ServiceItems(Parcel in) {
            adult = in.readInt();
            applyId = in.readString();
            applyStatus = in.readString();
            child = in.readInt();
            departureTime = in.readLong();
            dstAirportName = in.readString();
            infant = in.readInt();
            orginAirportName = in.readString();
            otaCode = in.readString();
            refundFee = in.readString();
            seq = in.readInt();
            serviceFee = in.readString();
            serviceNo = in.readString();
            serviceType = in.readInt();
            dstAirport = in.readString();
            orgAirport = in.readString();
            time = in.readLong();
            // The boolean comes back from a byte: any nonzero value reads as true, matching the 1
            // or 0 written below.
            timeInvalidate = in.readByte() != 0;
            airlines = in.createStringArrayList();
            flightNos = in.createStringArrayList();
            passengers = in.createStringArrayList();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public int getAdult() {
            return adult;
        }

        public List<String> getAirlines() {
            return airlines;
        }

        public String getApplyId() {
            return applyId;
        }

        public String getApplyStatus() {
            return applyStatus;
        }

        public int getChild() {
            return child;
        }

        public long getDepartureTime() {
            return departureTime;
        }

        public String getDstAirport() {
            return dstAirport;
        }

        public String getDstAirportName() {
            return dstAirportName;
        }

        public List<String> getFlightNos() {
            return flightNos;
        }

        public int getInfant() {
            return infant;
        }

        public String getOrgAirport() {
            return orgAirport;
        }

        public String getOrginAirportName() {
            return orginAirportName;
        }

        public String getOtaCode() {
            return otaCode;
        }

        public List<String> getPassengers() {
            return passengers;
        }

        public String getRefundFee() {
            return refundFee;
        }

        public int getSeq() {
            return seq;
        }

        public String getServiceFee() {
            return serviceFee;
        }

        public String getServiceNo() {
            return serviceNo;
        }

        public int getServiceType() {
            return serviceType;
        }

        public long getTime() {
            return time;
        }

        public boolean isTimeInvalidate() {
            return timeInvalidate;
        }

        public void setAdult(int adult) {
            this.adult = adult;
        }

        public void setAirlines(List<String> airlines) {
            this.airlines = airlines;
        }

        public void setApplyId(String applyId) {
            this.applyId = applyId;
        }

        public void setApplyStatus(String applyStatus) {
            this.applyStatus = applyStatus;
        }

        public void setChild(int child) {
            this.child = child;
        }

        public void setDepartureTime(long departureTime) {
            this.departureTime = departureTime;
        }

        public void setDstAirportName(String dstAirportName) {
            this.dstAirportName = dstAirportName;
        }

        public void setFlightNos(List<String> flightNos) {
            this.flightNos = flightNos;
        }

        public void setInfant(int infant) {
            this.infant = infant;
        }

        public void setOrginAirportName(String orginAirportName) {
            this.orginAirportName = orginAirportName;
        }

        public void setOtaCode(String otaCode) {
            this.otaCode = otaCode;
        }

        public void setPassengers(List<String> passengers) {
            this.passengers = passengers;
        }

        public void setRefundFee(String refundFee) {
            this.refundFee = refundFee;
        }

        public void setSeq(int seq) {
            this.seq = seq;
        }

        public void setServiceFee(String serviceFee) {
            this.serviceFee = serviceFee;
        }

        public void setServiceNo(String serviceNo) {
            this.serviceNo = serviceNo;
        }

        public void setServiceType(int serviceType) {
            this.serviceType = serviceType;
        }

        public void setTime(long time) {
            this.time = time;
        }

        public void setTimeInvalidate(boolean timeInvalidate) {
            this.timeInvalidate = timeInvalidate;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeInt(adult);
            parcel.writeString(applyId);
            parcel.writeString(applyStatus);
            parcel.writeInt(child);
            parcel.writeLong(departureTime);
            parcel.writeString(dstAirportName);
            parcel.writeInt(infant);
            parcel.writeString(orginAirportName);
            parcel.writeString(otaCode);
            parcel.writeString(refundFee);
            parcel.writeInt(seq);
            parcel.writeString(serviceFee);
            parcel.writeString(serviceNo);
            parcel.writeInt(serviceType);
            parcel.writeString(dstAirport);
            parcel.writeString(orgAirport);
            parcel.writeLong(time);
            parcel.writeByte((byte) (timeInvalidate ? 1 : 0));
            // writeStringList records a null list distinctly, and createStringArrayList then
            // returns null rather than an empty list.
            parcel.writeStringList(airlines);
            parcel.writeStringList(flightNos);
            parcel.writeStringList(passengers);
        }

        public static final Creator<ServiceItems> CREATOR = new Creator<ServiceItems>() {
            @Override
            public ServiceItems createFromParcel(Parcel parcel) {
                return new ServiceItems(parcel);
            }

            @Override
            public ServiceItems[] newArray(int i) {
                return new ServiceItems[i];
            }
        };
    }

    /**
     * A plain holder for a flight step and its segments. It does not implement Parcelable, and it
     * has no logic beyond getters and setters.
     */
    public static class StepsEntity {
        private String airline;
        private String airlineCode;
        private String arrTime;
        private String cabin;
        private String depDate;
        /**
         * depTime and deptime are separate fields because Java names are case-sensitive. Each has
         * its own getter and setter, and setting one leaves the other unchanged.
         */
        private String depTime;
        private String depYear;
        private String deptime;
        private String dsttime;
        private String flightNo;
        private String flyTime;
        private String fromAirport;
        private String fromCity;
        private String fromCode;
        /**
         * Holds the segment details for this step, with no check tying them to the step's own
         * airports or times.
         */
        private List<SegmentsEntity> segments;
        private String toAirport;
        private String toCity;
        private String toCode;

        public String getAirline() {
            return airline;
        }

        public String getAirlineCode() {
            return airlineCode;
        }

        public String getArrTime() {
            return arrTime;
        }

        public String getCabin() {
            return cabin;
        }

        public String getDepDate() {
            return depDate;
        }

        public String getDepTime() {
            return depTime;
        }

        public String getDepYear() {
            return depYear;
        }

        public String getDeptime() {
            return deptime;
        }

        public String getDsttime() {
            return dsttime;
        }

        public String getFlightNo() {
            return flightNo;
        }

        public String getFlyTime() {
            return flyTime;
        }

        public String getFromAirport() {
            return fromAirport;
        }

        public String getFromCity() {
            return fromCity;
        }

        public String getFromCode() {
            return fromCode;
        }

        public List<SegmentsEntity> getSegments() {
            return segments;
        }

        public String getToAirport() {
            return toAirport;
        }

        public String getToCity() {
            return toCity;
        }

        public String getToCode() {
            return toCode;
        }

        public void setAirline(String airline) {
            this.airline = airline;
        }

        public void setAirlineCode(String airlineCode) {
            this.airlineCode = airlineCode;
        }

        public void setArrTime(String arrTime) {
            this.arrTime = arrTime;
        }

        public void setCabin(String cabin) {
            this.cabin = cabin;
        }

        public void setDepDate(String depDate) {
            this.depDate = depDate;
        }

        public void setDepTime(String depTime) {
            this.depTime = depTime;
        }

        public void setDepYear(String depYear) {
            this.depYear = depYear;
        }

        public void setDeptime(String deptime) {
            this.deptime = deptime;
        }

        public void setDsttime(String dsttime) {
            this.dsttime = dsttime;
        }

        public void setFlightNo(String flightNo) {
            this.flightNo = flightNo;
        }

        public void setFlyTime(String flyTime) {
            this.flyTime = flyTime;
        }

        public void setFromAirport(String fromAirport) {
            this.fromAirport = fromAirport;
        }

        public void setFromCity(String fromCity) {
            this.fromCity = fromCity;
        }

        public void setFromCode(String fromCode) {
            this.fromCode = fromCode;
        }

        public void setSegments(List<SegmentsEntity> segments) {
            this.segments = segments;
        }

        public void setToAirport(String toAirport) {
            this.toAirport = toAirport;
        }

        public void setToCity(String toCity) {
            this.toCity = toCity;
        }

        public void setToCode(String toCode) {
            this.toCode = toCode;
        }

        /**
         * A segment record held by StepsEntity. Its codeShare is a String, unlike the boolean that
         * the outer isCodeShare reads from BookingDetailFlights, so the two cannot be swapped
         * without converting.
         */
        public static class SegmentsEntity {
            private String airline;
            private String al;
            private String arrTime;
            private String cabin;
            private String codeShare;
            private String depDate;
            private String depTime;
            private String depYear;
            /**
             * departTime and reachTime sit beside depTime and arrTime as separate fields. Nothing
             * in this class derives one from another.
             */
            private String departTime;
            private String duration;
            private String flightsNo;
            private String from;
            private String fromCity;
            private String fromName;
            private String otaCode;
            private String reachTime;
            private String to;
            private String toCity;
            private String toName;

            public String getAirline() {
                return airline;
            }

            public String getAl() {
                return al;
            }

            public String getArrTime() {
                return arrTime;
            }

            public String getCabin() {
                return cabin;
            }

            public String getCodeShare() {
                return codeShare;
            }

            public String getDepDate() {
                return depDate;
            }

            public String getDepTime() {
                return depTime;
            }

            public String getDepYear() {
                return depYear;
            }

            public String getDepartTime() {
                return departTime;
            }

            public String getDuration() {
                return duration;
            }

            public String getFlightsNo() {
                return flightsNo;
            }

            public String getFrom() {
                return from;
            }

            public String getFromCity() {
                return fromCity;
            }

            public String getFromName() {
                return fromName;
            }

            public String getOtaCode() {
                return otaCode;
            }

            public String getReachTime() {
                return reachTime;
            }

            public String getTo() {
                return to;
            }

            public String getToCity() {
                return toCity;
            }

            public String getToName() {
                return toName;
            }

            public void setAirline(String airline) {
                this.airline = airline;
            }

            public void setAl(String al) {
                this.al = al;
            }

            public void setArrTime(String arrTime) {
                this.arrTime = arrTime;
            }

            public void setCabin(String cabin) {
                this.cabin = cabin;
            }

            public void setCodeShare(String codeShare) {
                this.codeShare = codeShare;
            }

            public void setDepDate(String depDate) {
                this.depDate = depDate;
            }

            public void setDepTime(String depTime) {
                this.depTime = depTime;
            }

            public void setDepYear(String depYear) {
                this.depYear = depYear;
            }

            public void setDepartTime(String departTime) {
                this.departTime = departTime;
            }

            public void setDuration(String duration) {
                this.duration = duration;
            }

            public void setFlightsNo(String flightsNo) {
                this.flightsNo = flightsNo;
            }

            public void setFrom(String from) {
                this.from = from;
            }

            public void setFromCity(String fromCity) {
                this.fromCity = fromCity;
            }

            public void setFromName(String fromName) {
                this.fromName = fromName;
            }

            public void setOtaCode(String otaCode) {
                this.otaCode = otaCode;
            }

            public void setReachTime(String reachTime) {
                this.reachTime = reachTime;
            }

            public void setTo(String to) {
                this.to = to;
            }

            public void setToCity(String toCity) {
                this.toCity = toCity;
            }

            public void setToName(String toName) {
                this.toName = toName;
            }

        }

    }

}
