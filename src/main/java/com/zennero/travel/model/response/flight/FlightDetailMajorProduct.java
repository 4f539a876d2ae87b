/*
 * Holds one flight order's data: contact, itinerary, flight steps, passengers, suppliers, prices,
 * service items and rule blocks. It travels between Android components as a Parcelable. Nested
 * classes carry a per-passenger-type fare breakdown, after-sales service entries, price rows and
 * rule payloads, and each has its own parcel layout. A few derived methods read the fields
 * directly. The first step in steps gives the origin airport and a route-and-date summary, every
 * step is checked for code share, and orderDate is reformatted for display. Those methods expect
 * steps and orderDate to be populated. Everything else is plain get/set state.
 */
package com.zennero.travel.model.response.flight;

import android.os.Parcel;
import android.os.Parcelable;

import com.zennero.travel.model.ContactInfo;
import com.zennero.travel.model.Flight;
import com.zennero.travel.model.Itinerary;
import com.zennero.travel.model.PassengerInfo;
import com.zennero.travel.model.Rule;
import com.zennero.travel.model.RuleList;
import com.zennero.travel.model.Supplier;
import com.zennero.travel.model.SupplierOrderDetail;
import com.zennero.travel.model.TripType;
import com.zennero.travel.util.DateUtils;

import java.util.Date;
import java.util.List;

/**
 * Mutable bean whose whole state is written by writeToParcel and read back by the Parcel
 * constructor in one fixed sequence. Parcel values are positional with no field names, so a new
 * field must be added at the same position in both methods or every later value is misread.
 */
public class FlightDetailMajorProduct implements Parcelable {

    private boolean international;
    private ContactInfo contactInfo;
    private Itinerary itinerary;
    private String orderNo;
    private String orderStatus;
    private String orderDate;
    private String lang;
    private boolean otherOTA;
    /**
     * Kept as the raw string. getTripType and the isRoundTrip/isMultiCity/isOneWay checks map it
     * through TripType.getTripType on every call, so no cached enum can go stale after
     * setTripType.
     */
    private String tripType;
    /**
     * totalTax and totalFare are doubles, while total, totalBaggageFee, extraPaymentFee and
     * originalPrice are strings. Nothing in this class combines them arithmetically; each is only
     * stored and parceled.
     */
    private double totalTax;
    private int totalBaggageCount;
    private String totalBaggageFee;
    private String total;
    private String extraPaymentFee;
    private String originalPrice;
    private double totalFare;
    private String currency;
    /**
     * Written with writeTypedList and read with ServiceItem.CREATOR. A null list survives the
     * round trip as null rather than as an empty list.
     */
    private List<ServiceItem> serviceItems;
    private boolean magic;
    private boolean domestic;
    /**
     * Parceled with writeParcelable, which records the class name, so a null singlePrice is
     * allowed and comes back as null.
     */
    private SinglePrice singlePrice;
    private List<String> iconsName;
    private boolean supplierCanApply;
    private String productType;
    /**
     * Flight legs of the order in list order. getFromAirport and getProductInfo index into this
     * list, so it must be non-null and, for them, hold at least one element. isCodeShare iterates
     * it and only needs it non-null.
     */
    private List<Flight> steps;
    private List<PassengerInfo> passengerInfos;
    private List<Supplier> suppliers;
    private List<PricesEntity> prices;
    /**
     * ruleList, supplierRule and ticketNotification are all typed lists. supplierRule and
     * ticketNotification share the element type Rule, so only their position in the parcel keeps
     * them apart.
     */
    private List<RuleList> ruleList;
    private List<Rule> supplierRule;
    private List<Rule> ticketNotification;
    private List<SupplierOrderDetail> supplierOrderDetails;
    private boolean onlineCheckIn;

    public SinglePrice getSinglePrice() {
        return singlePrice;
    }

    public boolean isDomestic() {
        return domestic;
    }

    public boolean isSupplierCanApply() {
        return supplierCanApply;
    }

    public List<String> getIconsName() {
        return iconsName;
    }

    /**
     * Elements are typed as Object. The list is parceled with writeList, so every element must be
     * a type that Parcel.writeValue can write, or writeToParcel fails with a RuntimeException.
     */
    public List<Object> getAirlineFlightMileageDescriptions() {
        return airlineFlightMileageDescriptions;
    }

    public void setAirlineFlightMileageDescriptions(List<Object> airlineFlightMileageDescriptions) {
        this.airlineFlightMileageDescriptions = airlineFlightMileageDescriptions;
    }

    public String getOrderOta() {
        return orderOta;
    }

    public void setOrderOta(String orderOta) {
        this.orderOta = orderOta;
    }

    public InternationalRules getMagicRule() {
        return magicRule;
    }

    public void setMagicRule(InternationalRules magicRule) {
        this.magicRule = magicRule;
    }

    public InternationalRules getInternationalRule() {
        return internationalRule;
    }

    public void setInternationalRule(InternationalRules internationalRule) {
        this.internationalRule = internationalRule;
    }

    public DomesticRules getDomesticRule() {
        return domesticRule;
    }

    public boolean isInternational() {
        return international;
    }

    public void setInternational(boolean international) {
        this.international = international;
    }

    /**
     * Declared after the accessors above, but still instance state like the fields at the top.
     * These five are the last values written to and read from the parcel, in this declaration
     * order.
     */
    private List<Object> airlineFlightMileageDescriptions;
    /**
     * internationalRule and magicRule share the type InternationalRules. They are told apart only
     * by order in the parcel: internationalRule is written first, then magicRule.
     */
    private InternationalRules internationalRule;
    private InternationalRules magicRule;
    private DomesticRules domesticRule;
    private String orderOta;

    public List<Rule> getSupplierRule() {
        return supplierRule;
    }

    public List<Rule> getTicketNotification() {
        return ticketNotification;
    }

    public boolean isOnlineCheckIn() {
        return onlineCheckIn;
    }

    public void setOnlineCheckIn(boolean onlineCheckIn) {
        this.onlineCheckIn = onlineCheckIn;
    }

    public ContactInfo getContactInfo() {
        return contactInfo;
    }

    public void setContactInfo(ContactInfo contactInfo) {
        this.contactInfo = contactInfo;
    }

    public Itinerary getItinerary() {
        return itinerary;
    }

    public void setItinerary(Itinerary itinerary) {
        this.itinerary = itinerary;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getOrderDate() {
        return orderDate;
    }

    public void setOrderDate(String orderDate) {
        this.orderDate = orderDate;
    }

    public String getLang() {
        return lang;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public boolean isOtherOTA() {
        return otherOTA;
    }

    public void setOtherOTA(boolean otherOTA) {
        this.otherOTA = otherOTA;
    }

    /**
     * Re-derives the enum from the stored string on each call. What comes back for a null or
     * unknown string depends on TripType.getTripType.
     */
    public TripType getTripType() {
        return TripType.getTripType(tripType);
    }

    /**
     * Each of these three checks calls TripType.getTripType again and compares to one constant. At
     * most one of them can be true, and none is true when the mapping yields any other value.
     */
    public boolean isRoundTrip() {
        return TripType.getTripType(tripType) == TripType.ROUND_TRIP;
    }

    public boolean isMultiCity() {
        return TripType.getTripType(tripType) == TripType.MULTI_CITY;
    }

    public boolean isOneWay() {
        return TripType.getTripType(tripType) == TripType.ONE_WAY;
    }

    public void setTripType(String tripType) {
        this.tripType = tripType;
    }

    public double getTotalTax() {
        return totalTax;
    }

    public void setTotalTax(double totalTax) {
        this.totalTax = totalTax;
    }

    public int getTotalBaggageCount() {
        return totalBaggageCount;
    }

    public void setTotalBaggageCount(int totalBaggageCount) {
        this.totalBaggageCount = totalBaggageCount;
    }

    public String getTotalBaggageFee() {
        return totalBaggageFee;
    }

    public void setTotalBaggageFee(String totalBaggageFee) {
        this.totalBaggageFee = totalBaggageFee;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getExtraPaymentFee() {
        return extraPaymentFee;
    }

    public void setExtraPaymentFee(String extraPaymentFee) {
        this.extraPaymentFee = extraPaymentFee;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    public double getTotalFare() {
        return totalFare;
    }

    public void setTotalFare(double totalFare) {
        this.totalFare = totalFare;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public List<ServiceItem> getServiceItems() {
        return serviceItems;
    }

    public void setServiceItems(List<ServiceItem> serviceItems) {
        this.serviceItems = serviceItems;
    }

    public boolean isMagic() {
        return magic;
    }

    public void setMagic(boolean magic) {
        this.magic = magic;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public List<Flight> getSteps() {
        return steps;
    }

    public void setSteps(List<Flight> steps) {
        this.steps = steps;
    }

    public List<PassengerInfo> getPassengerInfos() {
        return passengerInfos;
    }

    public void setPassengerInfos(List<PassengerInfo> passengerInfos) {
        this.passengerInfos = passengerInfos;
    }

    public List<Supplier> getSuppliers() {
        return suppliers;
    }

    public void setSuppliers(List<Supplier> suppliers) {
        this.suppliers = suppliers;
    }

    public List<PricesEntity> getPrices() {
        return prices;
    }

    public void setPrices(List<PricesEntity> prices) {
        this.prices = prices;
    }

    public List<RuleList> getRuleList() {
        return ruleList;
    }

    public void setRuleList(List<RuleList> ruleList) {
        this.ruleList = ruleList;
    }

    public List<SupplierOrderDetail> getSupplierOrderDetails() {
        return supplierOrderDetails;
    }

    public void setSupplierOrderDetails(List<SupplierOrderDetail> supplierOrderDetails) {
        this.supplierOrderDetails = supplierOrderDetails;
    }

    /**
     * Returns true when at least one step reports code share. For example, with three steps where
     * only the second is code share, the flag flips on that step and stays true. The loop does not
     * stop early, so every step is visited. An empty list gives false, and a null list throws
     * NullPointerException.
     */
    public boolean isCodeShare() {
        boolean isCodeShare = false;
        for (Flight flight : steps) {
            if (flight.isCodeShare()) {
                isCodeShare = true;
            }
        }
        return isCodeShare;
    }

    /**
     * Origin of the whole order is taken as the origin of the first step. An empty list throws
     * IndexOutOfBoundsException.
     */
    public String getFromAirport() {
        return steps.get(0).getFromAirport();
    }

    /**
     * orderDate must be at least 16 characters. For a value shaped like yyyy-MM-ddTHH:mm:ss,
     * indices 0-9 give yyyy-MM-dd, index 10 (the separator, whatever it is) is dropped, indices
     * 11-15 give HH:mm, and anything after is discarded. The two parts are rejoined with a single
     * space to match the yyyy-MM-dd HH:mm pattern passed to DateUtils.parseDate. A shorter string
     * throws StringIndexOutOfBoundsException, and a null one throws NullPointerException.
     */
    public String getOrderDateDisplay() {
        Date date = DateUtils.parseDate(orderDate.substring(0, 10) + " " + orderDate.substring(11, 16), "yyyy-MM-dd HH:mm");
        return DateUtils.formatDateTime(date);
    }

    /**
     * Checks the passed status, not this object's orderStatus field, so callers choose which
     * status to test. Exactly four literal values count as paid. For example, TICKETING gives
     * true, while any other text, a case variant or null gives false, because the literal is
     * always the receiver of equals.
     */
    public boolean isOrderPayed(String status) {
        return "PAID_SUCCESS".equals(status) || "TICKETING".equals(status) || "PENDING".equals(status) || "SUCCESS".equals(status);
    }

    /**
     * Fare breakdown for one adult, one child and one infant. Each passenger type has four
     * amounts: price, tax, civilAviationDevelopment and fuelSurcharge, all as doubles.
     */
    public static class SinglePrice implements Parcelable {

        private double price;
        private double tax;
        private double civilAviationDevelopment;
        private double fuelSurcharge;
        private double childPrice;
        private double childTax;
        private double childCivilAviationDevelopment;
        private double childFuelSurcharge;
        private double infantPrice;
        private double infantTax;
        private double infantCivilAviationDevelopment;
        private double infantFuelSurcharge;

        /**
         * Public fields with no accessors, read and assigned directly by whoever uses them.
         */
        public int adtAmount, chdAmount, infAmount;

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public double getTax() {
            return tax;
        }

        public void setTax(double tax) {
            this.tax = tax;
        }

        public double getCivilAviationDevelopment() {
            return civilAviationDevelopment;
        }

        public void setCivilAviationDevelopment(double civilAviationDevelopment) {
            this.civilAviationDevelopment = civilAviationDevelopment;
        }

        public double getFuelSurcharge() {
            return fuelSurcharge;
        }

        public void setFuelSurcharge(double fuelSurcharge) {
            this.fuelSurcharge = fuelSurcharge;
        }

        public double getChildPrice() {
            return childPrice;
        }

        public void setChildPrice(double childPrice) {
            this.childPrice = childPrice;
        }

        public double getChildTax() {
            return childTax;
        }

        public void setChildTax(double childTax) {
            this.childTax = childTax;
        }

        public double getChildCivilAviationDevelopment() {
            return childCivilAviationDevelopment;
        }

        public void setChildCivilAviationDevelopment(double childCivilAviationDevelopment) {
            this.childCivilAviationDevelopment = childCivilAviationDevelopment;
        }

        public double getChildFuelSurcharge() {
            return childFuelSurcharge;
        }

        public void setChildFuelSurcharge(double childFuelSurcharge) {
            this.childFuelSurcharge = childFuelSurcharge;
        }

        public double getInfantPrice() {
            return infantPrice;
        }

        public void setInfantPrice(double infantPrice) {
            this.infantPrice = infantPrice;
        }

        public double getInfantTax() {
            return infantTax;
        }

        public void setInfantTax(double infantTax) {
            this.infantTax = infantTax;
        }

        public double getInfantCivilAviationDevelopment() {
            return infantCivilAviationDevelopment;
        }

        public void setInfantCivilAviationDevelopment(double infantCivilAviationDevelopment) {
            this.infantCivilAviationDevelopment = infantCivilAviationDevelopment;
        }

        public double getInfantFuelSurcharge() {
            return infantFuelSurcharge;
        }

        public void setInfantFuelSurcharge(double infantFuelSurcharge) {
            this.infantFuelSurcharge = infantFuelSurcharge;
        }

        /**
         * Zero means the parcel holds no special objects such as file descriptors. The same holds
         * for every describeContents in this file.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes the twelve doubles in groups of four: adult, then child, then infant, each as
         * price, tax, civilAviationDevelopment, fuelSurcharge. The Parcel constructor reads them
         * in exactly this order. Because every value is a double, swapping two lines in only one
         * method compiles and runs but silently swaps amounts.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeDouble(this.price);
            dest.writeDouble(this.tax);
            dest.writeDouble(this.civilAviationDevelopment);
            dest.writeDouble(this.fuelSurcharge);
            dest.writeDouble(this.childPrice);
            dest.writeDouble(this.childTax);
            dest.writeDouble(this.childCivilAviationDevelopment);
            dest.writeDouble(this.childFuelSurcharge);
            dest.writeDouble(this.infantPrice);
            dest.writeDouble(this.infantTax);
            dest.writeDouble(this.infantCivilAviationDevelopment);
            dest.writeDouble(this.infantFuelSurcharge);
        }

        /**
         * No-argument constructor for building an empty instance that is then filled through
         * setters. Every amount starts at 0.0.
         */
        public SinglePrice() {
        }

        /**
         * Used only through CREATOR. It consumes exactly the twelve doubles writeToParcel
         * produced, so the parcel position afterwards sits on whatever the enclosing object wrote
         * next.
         */
        protected SinglePrice(Parcel in) {
            this.price = in.readDouble();
            this.tax = in.readDouble();
            this.civilAviationDevelopment = in.readDouble();
            this.fuelSurcharge = in.readDouble();
            this.childPrice = in.readDouble();
            this.childTax = in.readDouble();
            this.childCivilAviationDevelopment = in.readDouble();
            this.childFuelSurcharge = in.readDouble();
            this.infantPrice = in.readDouble();
            this.infantTax = in.readDouble();
            this.infantCivilAviationDevelopment = in.readDouble();
            this.infantFuelSurcharge = in.readDouble();
        }

        /**
         * Android finds a Parcelable's creator through a public static final field named CREATOR.
         * The outer class uses this one indirectly through readParcelable with SinglePrice's class
         * loader.
         */
        public static final Creator<SinglePrice> CREATOR = new Creator<SinglePrice>() {
            @Override
            public SinglePrice createFromParcel(Parcel source) {
                return new SinglePrice(source);
            }

            @Override
            public SinglePrice[] newArray(int size) {
                return new SinglePrice[size];
            }
        };
    }

    /**
     * One after-sales service request tied to the order. It holds its identifiers and status,
     * route airports and names, departure time, passenger counts per type, lists of icons,
     * passengers, airlines and flight numbers, fees as strings, a numeric service type, a
     * timeInvalidate flag and a remark.
     */
    public static class ServiceItem implements Parcelable {

        private String applyId;
        private String serviceNo;
        private long time;
        private String applyStatus;
        private int seq;
        private String orgAirport;
        private String originAirportName;
        private String dstAirport;
        private String dstAirportName;
        private long departureTime;
        private String otaCode;
        private List<String> icons;
        private List<String> passengers;
        private List<String> airlines;
        private List<String> flightNos;
        /**
         * adult, child and infant are plain counts per passenger type for this service item. No
         * code here checks them against the passengers list.
         */
        private int adult;
        private int child;
        private int infant;
        /**
         * refundFee and serviceFee are kept as strings and never parsed in this class.
         */
        private String refundFee;
        private String serviceFee;
        private int serviceType;
        private boolean timeInvalidate;
        private String remark;

        public List<String> getIcons() {
            return icons;
        }

        public String getDstAirport() {
            return dstAirport;
        }

        public String getOrgAirport() {
            return orgAirport;
        }

        public int getAdult() {
            return adult;
        }

        public void setAdult(int adult) {
            this.adult = adult;
        }

        public String getApplyId() {
            return applyId;
        }

        public void setApplyId(String applyId) {
            this.applyId = applyId;
        }

        public String getApplyStatus() {
            return applyStatus;
        }

        public void setApplyStatus(String applyStatus) {
            this.applyStatus = applyStatus;
        }

        public long getDepartureTime() {
            return departureTime;
        }

        public void setDepartureTime(long departureTime) {
            this.departureTime = departureTime;
        }

        public String getDstAirportName() {
            return dstAirportName;
        }

        public void setDstAirportName(String dstAirportName) {
            this.dstAirportName = dstAirportName;
        }

        public String getOriginAirportName() {
            return originAirportName;
        }

        public void setOriginAirportName(String originAirportName) {
            this.originAirportName = originAirportName;
        }

        public String getOtaCode() {
            return otaCode;
        }

        public void setOtaCode(String otaCode) {
            this.otaCode = otaCode;
        }

        public String getRefundFee() {
            return refundFee;
        }

        public void setRefundFee(String refundFee) {
            this.refundFee = refundFee;
        }

        public int getSeq() {
            return seq;
        }

        public void setSeq(int seq) {
            this.seq = seq;
        }

        public String getServiceFee() {
            return serviceFee;
        }

        public void setServiceFee(String serviceFee) {
            this.serviceFee = serviceFee;
        }

        public String getServiceNo() {
            return serviceNo;
        }

        public void setServiceNo(String serviceNo) {
            this.serviceNo = serviceNo;
        }

        public int getServiceType() {
            return serviceType;
        }

        public void setServiceType(int serviceType) {
            this.serviceType = serviceType;
        }

        public long getTime() {
            return time;
        }

        public void setTime(long time) {
            this.time = time;
        }

        public boolean isTimeInvalidate() {
            return timeInvalidate;
        }

        public void setTimeInvalidate(boolean timeInvalidate) {
            this.timeInvalidate = timeInvalidate;
        }

        public List<String> getAirlines() {
            return airlines;
        }

        public void setAirlines(List<String> airlines) {
            this.airlines = airlines;
        }

        public List<String> getFlightNos() {
            return flightNos;
        }

        public void setFlightNos(List<String> flightNos) {
            this.flightNos = flightNos;
        }

        public List<String> getPassengers() {
            return passengers;
        }

        public void setPassengers(List<String> passengers) {
            this.passengers = passengers;
        }

        public ServiceItem() {
        }

        public void setOrgAirport(String orgAirport) {
            this.orgAirport = orgAirport;
        }

        public void setDstAirport(String dstAirport) {
            this.dstAirport = dstAirport;
        }

        public void setIcons(List<String> icons) {
            this.icons = icons;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        /**
         * Values go out in declaration order, and the Parcel constructor mirrors this order
         * exactly. The four string lists use writeStringList, so a null list is encoded as null
         * and read back as null. The boolean is encoded as one byte, 1 or 0.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.applyId);
            dest.writeString(this.serviceNo);
            dest.writeLong(this.time);
            dest.writeString(this.applyStatus);
            dest.writeInt(this.seq);
            dest.writeString(this.orgAirport);
            dest.writeString(this.originAirportName);
            dest.writeString(this.dstAirport);
            dest.writeString(this.dstAirportName);
            dest.writeLong(this.departureTime);
            dest.writeString(this.otaCode);
            dest.writeStringList(this.icons);
            dest.writeStringList(this.passengers);
            dest.writeStringList(this.airlines);
            dest.writeStringList(this.flightNos);
            dest.writeInt(this.adult);
            dest.writeInt(this.child);
            dest.writeInt(this.infant);
            dest.writeString(this.refundFee);
            dest.writeString(this.serviceFee);
            dest.writeInt(this.serviceType);
            dest.writeByte(this.timeInvalidate ? (byte) 1 : (byte) 0);
            dest.writeString(this.remark);
        }

        /**
         * Reads fields in the same order writeToParcel wrote them. createStringArrayList always
         * yields ArrayList instances (or null), whatever List type was written.
         */
        protected ServiceItem(Parcel in) {
            this.applyId = in.readString();
            this.serviceNo = in.readString();
            this.time = in.readLong();
            this.applyStatus = in.readString();
            this.seq = in.readInt();
            this.orgAirport = in.readString();
            this.originAirportName = in.readString();
            this.dstAirport = in.readString();
            this.dstAirportName = in.readString();
            this.departureTime = in.readLong();
            this.otaCode = in.readString();
            this.icons = in.createStringArrayList();
            this.passengers = in.createStringArrayList();
            this.airlines = in.createStringArrayList();
            this.flightNos = in.createStringArrayList();
            this.adult = in.readInt();
            this.child = in.readInt();
            this.infant = in.readInt();
            this.refundFee = in.readString();
            this.serviceFee = in.readString();
            this.serviceType = in.readInt();
            // Any non-zero byte is read as true, matching the 1 written for true.
            this.timeInvalidate = in.readByte() != 0;
            this.remark = in.readString();
        }

        /**
         * Passed to createTypedArrayList by the outer Parcel constructor to rebuild serviceItems.
         * writeTypedList does not record element class names, so this must be the creator for the
         * type that was written.
         */
        public static final Creator<ServiceItem> CREATOR = new Creator<ServiceItem>() {
            @Override
            public ServiceItem createFromParcel(Parcel source) {
                return new ServiceItem(source);
            }

            @Override
            public ServiceItem[] newArray(int size) {
                return new ServiceItem[size];
            }
        };

        public int getChild() {
            return child;
        }

        public void setChild(int child) {
            this.child = child;
        }

        public int getInfant() {
            return infant;
        }

        public void setInfant(int infant) {
            this.infant = infant;
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }

    /**
     * One price row: a type label, a count and a price string. No method here multiplies num by
     * price or parses price.
     */
    public static class PricesEntity implements Parcelable {
        private String type;
        private int num;
        private String price;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Layout is type, num, price. The Parcel constructor reads the same three values in the
         * same order.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.type);
            dest.writeInt(this.num);
            dest.writeString(this.price);
        }

        public PricesEntity() {
        }

        protected PricesEntity(Parcel in) {
            this.type = in.readString();
            this.num = in.readInt();
            this.price = in.readString();
        }

        public static final Creator<PricesEntity> CREATOR = new Creator<PricesEntity>() {
            @Override
            public PricesEntity createFromParcel(Parcel source) {
                return new PricesEntity(source);
            }

            @Override
            public PricesEntity[] newArray(int size) {
                return new PricesEntity[size];
            }
        };
    }

    /**
     * Rule payload holding a domestic flag and a list of untyped rule objects. It declares only
     * the Parcel constructor, so within this file instances are produced through CREATOR.
     */
    public static class DomesticRules implements Parcelable {

        public boolean domestic;
        public List<Object> rules;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The flag goes out as one byte, 1 or 0. The list goes through writeValue, which tags
            // the value's type, so each element must itself be writable by writeValue, or a
            // RuntimeException is thrown.
            dest.writeByte((byte) (this.domestic ? 1 : 0));
            dest.writeValue(rules);
        }

        /**
         * readValue returns Object. For a List that writeValue stored, it comes back as an
         * ArrayList, so the unchecked cast holds. A null list is written and read back as null.
         * DomesticRules' class loader resolves any Parcelable classes inside the list.
         */
        @SuppressWarnings("unchecked")
        protected DomesticRules(Parcel in) {
            this.domestic = in.readByte() != 0;
            this.rules = (List<Object>) in.readValue(DomesticRules.class.getClassLoader());
        }

        public static final Creator<DomesticRules> CREATOR = new Creator<DomesticRules>() {
            @Override
            public DomesticRules createFromParcel(Parcel source) {
                return new DomesticRules(source);
            }

            @Override
            public DomesticRules[] newArray(int size) {
                return new DomesticRules[size];
            }
        };
    }

    /**
     * Rule payload with a language string and an untyped rules value. The outer class keeps two of
     * these, internationalRule and magicRule.
     */
    public static class InternationalRules implements Parcelable {

        public String lang;
        public Object rules;

        /**
         * Reads lang and then rules, matching the order of writeToParcel below. Because rules is
         * typed as Object, the runtime type after unparceling is whatever readValue reconstructs,
         * for example an ArrayList for any written List.
         */
        protected InternationalRules(Parcel in) {
            lang = in.readString();
            rules = in.readValue(InternationalRules.class.getClassLoader());
        }

        public static final Creator<InternationalRules> CREATOR = new Creator<InternationalRules>() {
            @Override
            public InternationalRules createFromParcel(Parcel in) {
                return new InternationalRules(in);
            }

            @Override
            public InternationalRules[] newArray(int size) {
                return new InternationalRules[size];
            }
        };

        public String getLang() {
            return lang;
        }

        public void setLang(String lang) {
            this.lang = lang;
        }

        public Object getRules() {
            return rules;
        }

        public void setRules(Object rules) {
            this.rules = rules;
        }

        @Override
        public int describeContents() {
            return 0;
        }


        /**
         * rules may be null or any type writeValue supports. A value of an unsupported type makes
         * writeToParcel throw a RuntimeException.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(lang);
            dest.writeValue(rules);
        }

        /**
         * Plain holder of a domestic flag and a rules value with accessors. It implements neither
         * Parcelable nor Serializable, so an instance stored in InternationalRules.rules could not
         * be written by writeValue.
         */
        public static class RulesDetail {

            public boolean domestic;
            public Object rules;

            public boolean isDomestic() {
                return domestic;
            }

            public void setDomestic(boolean domestic) {
                this.domestic = domestic;
            }

            public Object getRules() {
                return rules;
            }

            public void setRules(Object rules) {
                this.rules = rules;
            }
        }
    }

    /**
     * Rebuilds the order from a parcel by calling the protected constructor. newArray supports
     * typed arrays of this class.
     */
    public static final Creator<FlightDetailMajorProduct> CREATOR = new Creator<FlightDetailMajorProduct>() {
        @Override
        public FlightDetailMajorProduct createFromParcel(Parcel source) {
            return new FlightDetailMajorProduct(source);
        }

        @Override
        public FlightDetailMajorProduct[] newArray(int size) {
            return new FlightDetailMajorProduct[size];
        }
    };

    /**
     * Builds a one-line route summary from the first step's from and to codes plus its departure
     * day, reformatted from yyyy-MM-dd HH:mm to yyyy-MM-dd by DateUtils.convertDateFormat. For
     * example, a single step from ABC to XYZ gives "ABC - XYZ day1".
     */
    public String getProductInfo() {
        Flight flight = steps.get(0);
        String deptime = flight.getDeptime();
        String format = "yyyy-MM-dd HH:mm";
        String newFormat = "yyyy-MM-dd";
        String day = DateUtils.convertDateFormat(deptime, format, newFormat);
        String result = flight.getFromCode() + " - " + flight.getToCode() + " " + day;
        // With two or more steps, the second step's departure day is appended after " ～ ", giving
        // "ABC - XYZ day1 ～ day2". Only the first step's airport codes appear, and steps beyond
        // index 1 are ignored. An empty steps list throws IndexOutOfBoundsException at get(0).
        if (steps.size() > 1) {
            deptime = steps.get(1).getDeptime();
            day = DateUtils.convertDateFormat(deptime, format, newFormat);
            result = result + " ～ " + day;
        }
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public FlightDetailMajorProduct() {
    }

    /**
     * Writes every field in one fixed sequence that the Parcel constructor reads back in the same
     * sequence. Booleans go out as one byte, 1 or 0. Nested Parcelables use writeParcelable, which
     * stores the class name and allows null. Typed lists use writeTypedList, which stores no
     * element class, so the reader must pass the matching CREATOR.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(this.international ? (byte) 1 : (byte) 0);
        // contactInfo and itinerary may be null. writeParcelable then writes a null marker, and
        // readParcelable returns null.
        dest.writeParcelable(this.contactInfo, flags);
        dest.writeParcelable(this.itinerary, flags);
        dest.writeString(this.orderNo);
        dest.writeString(this.orderStatus);
        dest.writeString(this.orderDate);
        dest.writeString(this.lang);
        dest.writeByte(this.otherOTA ? (byte) 1 : (byte) 0);
        dest.writeString(this.tripType);
        dest.writeDouble(this.totalTax);
        dest.writeInt(this.totalBaggageCount);
        dest.writeString(this.totalBaggageFee);
        dest.writeString(this.total);
        dest.writeString(this.extraPaymentFee);
        dest.writeString(this.originalPrice);
        dest.writeDouble(this.totalFare);
        dest.writeString(this.currency);
        // Read back with ServiceItem.CREATOR. The list type and the creator must stay in step.
        dest.writeTypedList(this.serviceItems);
        dest.writeByte(this.magic ? (byte) 1 : (byte) 0);
        dest.writeByte(this.domestic ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.singlePrice, flags);
        dest.writeStringList(this.iconsName);
        dest.writeByte(this.supplierCanApply ? (byte) 1 : (byte) 0);
        dest.writeString(this.productType);
        // Steps through supplierOrderDetails each need their own type's CREATOR on the read side,
        // in this exact order.
        dest.writeTypedList(this.steps);
        dest.writeTypedList(this.passengerInfos);
        dest.writeTypedList(this.suppliers);
        dest.writeTypedList(this.prices);
        dest.writeTypedList(this.ruleList);
        // Both lists are List<Rule> and both are read with Rule.CREATOR. Swapping their order in
        // only one method would silently exchange supplier rules and ticket notifications without
        // any error.
        dest.writeTypedList(this.supplierRule);
        dest.writeTypedList(this.ticketNotification);
        dest.writeTypedList(this.supplierOrderDetails);
        dest.writeByte(this.onlineCheckIn ? (byte) 1 : (byte) 0);
        // writeList records each element's type through writeValue, which lets the reader rebuild
        // untyped Object elements.
        dest.writeList(this.airlineFlightMileageDescriptions);
        // internationalRule and magicRule are both InternationalRules. Only their relative order
        // here and in the constructor keeps them apart.
        dest.writeParcelable(this.internationalRule, flags);
        dest.writeParcelable(this.magicRule, flags);
        dest.writeParcelable(this.domesticRule, flags);
        dest.writeString(this.orderOta);
    }

    /**
     * Restores fields strictly in the order writeToParcel wrote them. Each read moves the parcel
     * position, so reordering, adding or removing a read shifts every value after it.
     */
    protected FlightDetailMajorProduct(Parcel in) {
        this.international = in.readByte() != 0;
        this.contactInfo = in.readParcelable(ContactInfo.class.getClassLoader());
        this.itinerary = in.readParcelable(Itinerary.class.getClassLoader());
        this.orderNo = in.readString();
        this.orderStatus = in.readString();
        this.orderDate = in.readString();
        this.lang = in.readString();
        this.otherOTA = in.readByte() != 0;
        this.tripType = in.readString();
        this.totalTax = in.readDouble();
        this.totalBaggageCount = in.readInt();
        this.totalBaggageFee = in.readString();
        this.total = in.readString();
        this.extraPaymentFee = in.readString();
        this.originalPrice = in.readString();
        this.totalFare = in.readDouble();
        this.currency = in.readString();
        // createTypedArrayList returns null when a null list was written, so serviceItems and the
        // other typed lists may be null after unparceling.
        this.serviceItems = in.createTypedArrayList(ServiceItem.CREATOR);
        this.magic = in.readByte() != 0;
        this.domestic = in.readByte() != 0;
        this.singlePrice = in.readParcelable(SinglePrice.class.getClassLoader());
        this.iconsName = in.createStringArrayList();
        this.supplierCanApply = in.readByte() != 0;
        this.productType = in.readString();
        this.steps = in.createTypedArrayList(Flight.CREATOR);
        this.passengerInfos = in.createTypedArrayList(PassengerInfo.CREATOR);
        this.suppliers = in.createTypedArrayList(Supplier.CREATOR);
        this.prices = in.createTypedArrayList(PricesEntity.CREATOR);
        this.ruleList = in.createTypedArrayList(RuleList.CREATOR);
        this.supplierRule = in.createTypedArrayList(Rule.CREATOR);
        this.ticketNotification = in.createTypedArrayList(Rule.CREATOR);
        this.supplierOrderDetails = in.createTypedArrayList(SupplierOrderDetail.CREATOR);
        this.onlineCheckIn = in.readByte() != 0;
        // readArrayList returns a raw ArrayList whose elements are rebuilt through readValue. The
        // class loader passed in resolves any Parcelable element classes.
        this.airlineFlightMileageDescriptions = in.readArrayList(FlightDetailMajorProduct.class.getClassLoader());
        this.internationalRule = in.readParcelable(InternationalRules.class.getClassLoader());
        this.magicRule = in.readParcelable(InternationalRules.class.getClassLoader());
        // domesticRule is restored here from the parcel, the last nested object before the closing
        // orderOta string.
        this.domesticRule = in.readParcelable(DomesticRules.class.getClassLoader());
        this.orderOta = in.readString();
    }
}
