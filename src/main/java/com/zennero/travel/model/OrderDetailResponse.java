/*
 * Holds the full detail of one order: its flight steps, passengers, contact, prices, OTA entries
 * and supplier order details, plus status and payment strings. Display helpers derive values from
 * this data. getProductInfo and the airport getters read the first step, getPassengerCount
 * classifies passengers by their child and baby flags, and canPay and getOrderStatusText interpret
 * orderStatus. For Parcel transfer the nested lists go through each element type's CREATOR, and
 * writeToParcel and the Parcel constructor must keep the same field order.
 */
package com.zennero.travel.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.zennero.travel.util.DateUtils;
import com.zennero.travel.util.OrderStatusUtils;

import java.util.ArrayList;
import java.util.List;

public class OrderDetailResponse extends ResponseModel implements Parcelable {


    /**
     * Index 0 is read by getProductInfo, getFromAirport and getToAirport, and index 1 only by
     * getProductInfo when it exists; an empty or null list makes those methods throw.
     */
    private List<OrderDetailFlights> steps;
    private List<PassengerInfo> passengerInfos;
    /**
     * 联系人信息
     */
    private ContactInfo concatInfo;
    /**
     * 订单号
     */
    private String orderNo;
    /**
     * 订单状态
     */
    private String orderStatus;
    /**
     * 下单日期
     */
    private String orderDate;
    /**
     * 下单平台
     */
    private String orderOta;
    /**
     * 支付平台 code:支付类型
     */
    private String payType;
    /**
     * 支付平台 描述
     */
    private String payTypeName;
    /**
     * 价格信息
     */
    private List<PassengerPrice> prices;
    /**
     * 总价
     */
    private String total;
    /**
     * 折扣
     */
    private String discount;
    /**
     * pnr编码
     */
    private String pnr;
    /**
     * 涉及的ota信息
     */
    private List<OtaItem> otas;
    private String supplierTel;
    private String otaName;
    private String rule;
    private String lang;

    private String originalPrice;
    /**
     * 是否是 Magic 的单
     */
    private boolean isMagic;
    /**
     * 是否是其他 ota 下的单
     */
    private boolean otherOTA;

    /**
     * Every constructor gives this a list, but the Parcel constructor replaces it with whatever
     * was written, which is null if a null list was parcelled.
     */
    private List<SupplierOrderDetail> supplierOrderDetails = new ArrayList();

    /**
     * Only otas and supplierOrderDetails start as empty lists; steps, passengerInfos and prices
     * stay null until set.
     */
    public OrderDetailResponse() {
        this.otas = new ArrayList();
        this.supplierOrderDetails = new ArrayList();
    }

    public List<SupplierOrderDetail> getSupplierOrderDetails() {
        return supplierOrderDetails;
    }

    public void setSupplierOrderDetails(List<SupplierOrderDetail> supplierOrderDetails) {
        this.supplierOrderDetails = supplierOrderDetails;
    }

    public List<PassengerInfo> getPassengerInfos() {
        return passengerInfos;
    }

    /**
     * CHILD counts passengers whose isChild is true, INFANT counts those whose isBaby is true, and
     * any other type, including null, counts passengers with neither flag. With one plain
     * passenger, one child and one baby, each of the three cases returns 1. A passenger with both
     * flags is counted for both CHILD and INFANT and for neither in the third group.
     * passengerInfos must be non-null.
     */
    public int getPassengerCount(PassengerType passengerType){
        int count = 0;
        for (PassengerInfo info:passengerInfos){
            if(PassengerType.CHILD.equals(passengerType)){
                if(info.isChild()){
                    count++;
                }
            } else if(PassengerType.INFANT.equals(passengerType)){
                if(info.isBaby()){
                    count++;
                }
            } else{
                if(!info.isBaby()&&!info.isChild()){
                    count++;
                }
            }
        }
        return count;
    }

    public void setPassengerInfos(List<PassengerInfo> passengerInfos) {
        this.passengerInfos = passengerInfos;
    }

    public ContactInfo getConcatInfo() {
        return concatInfo;
    }

    public void setConcatInfo(ContactInfo concatInfo) {
        this.concatInfo = concatInfo;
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

    /**
     * Needs orderDate to be non-null and at least 16 characters long, with the date in characters
     * 0–9 and the hour and minute in 11–15. Character 10 is skipped, so any separator works, and
     * the seconds after index 16 are dropped. The rejoined text is parsed as "yyyy-MM-dd HH:mm"
     * and formatted by DateUtils.getTime.
     */
    public String getOrderDateDisplay() {
        //只取日期和时分，不含秒
        String dateString = orderDate.substring(0,10);
        String timeString = orderDate.substring(11,16);
        String dateTime = DateUtils.getTime(DateUtils.getDate(dateString + " " + timeString, "yyyy-MM-dd HH:mm"));
        return dateTime;
    }
    //产品信息
    public String getProductInfo(){
        OrderDetailFlights toStep = steps.get(0);
        String toFlights =  DateUtils.getDateString(toStep.getDeptime(), "yyyy-MM-dd HH:mm", "yyyy-MM-dd");
        String product = toStep.getFromCode() + " - " + toStep.getToCode() + " " +  toFlights;
        if(steps.size() > 1) {
            OrderDetailFlights backStep = steps.get(1);
            String backFlights = DateUtils.getDateString(backStep.getDeptime(), "yyyy-MM-dd HH:mm", "yyyy-MM-dd");
            product += " \uff5e " + backFlights;
        }
        return product;
    }

    public void setOrderDate(String orderDate) {
        this.orderDate = orderDate;
    }

    public String getOrderOta() {
        return orderOta;
    }

    public void setOrderOta(String orderOta) {
        this.orderOta = orderOta;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getPayTypeName() {
        return payTypeName;
    }

    public void setPayTypeName(String payTypeName) {
        this.payTypeName = payTypeName;
    }

    public List<PassengerPrice> getPrices() {
        return prices;
    }

    public void setPrices(List<PassengerPrice> prices) {
        this.prices = prices;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getRule() {
        return rule;
    }

    public void setRule(String rule) {
        this.rule = rule;
    }

    public String getLang() {
        return lang;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public String getPnr() {
        return pnr;
    }

    public void setPnr(String pnr) {
        this.pnr = pnr;
    }

    public String getSupplierTel() {
        return supplierTel;
    }

    public void setSupplierTel(String supplierTel) {
        this.supplierTel = supplierTel;
    }

    public String getOtaName() {
        return otaName;
    }

    public void setOtaName(String otaName) {
        this.otaName = otaName;
    }

    /**
     * Maps the raw orderStatus through OrderStatusUtils, so the displayed text follows that
     * mapping and not this class.
     */
    public String getOrderStatusText() {
        return OrderStatusUtils.getOrderStatusText(orderStatus);
    }

    public List<OrderDetailFlights> getSteps() {
        return steps;
    }

    public void setSteps(List<OrderDetailFlights> steps) {
        this.steps = steps;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    public boolean isMagic() {
        return isMagic;
    }

    public void setIsMagic(boolean magic) {
        isMagic = magic;
    }

    public boolean isOtherOTA() {
        return otherOTA;
    }

    public void setOtherOTA(boolean otherOTA) {
        this.otherOTA = otherOTA;
    }

    public List<OtaItem> getOtas() {
        return otas;
    }

    public void setOtas(List<OtaItem> otas) {
        this.otas = otas;
    }

    /**
     * Returns true if any step contains a code-share segment and false for an empty list. steps
     * must be non-null, and so must each step's segment list.
     */
    public boolean isCodeShare() {
        boolean isCodeShare = false;
        for (OrderDetailFlights step : steps) {
            if (step.isCodeShare()) {
                isCodeShare = true;
            }
        }
        return isCodeShare;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each typed list is written with its length and then its elements, and a null list is
        // written as a marker that createTypedArrayList turns back into null. The sequence of
        // calls must match the Parcel constructor call for call.
        dest.writeTypedList(this.steps);
        dest.writeTypedList(this.passengerInfos);
        // The parcelable is written with its class name, which readParcelable needs together with
        // the ContactInfo class loader.
        dest.writeParcelable(this.concatInfo, flags);
        dest.writeString(this.orderNo);
        dest.writeString(this.orderStatus);
        dest.writeString(this.orderDate);
        dest.writeString(this.orderOta);
        dest.writeString(this.payType);
        dest.writeString(this.payTypeName);
        dest.writeTypedList(this.prices);
        dest.writeTypedList(this.otas);
        dest.writeString(this.total);
        dest.writeString(this.discount);
        dest.writeString(this.rule);
        dest.writeString(this.lang);
        dest.writeString(this.pnr);
        dest.writeString(this.supplierTel);
        dest.writeString(this.otaName);
        dest.writeString(this.originalPrice);
        // The booleans are written as single bytes, otherOTA before isMagic, and are read back in
        // the same order by comparing with zero.
        dest.writeByte(this.otherOTA ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isMagic ? (byte) 1 : (byte) 0);
        dest.writeTypedList(this.supplierOrderDetails);
    }

    protected OrderDetailResponse(Parcel in) {
        this.otas = new ArrayList();
        this.supplierOrderDetails = new ArrayList();
        // createTypedArrayList uses each element type's CREATOR to rebuild the list in the order
        // it was written.
        this.steps = in.createTypedArrayList(OrderDetailFlights.CREATOR);
        this.passengerInfos = in.createTypedArrayList(PassengerInfo.CREATOR);
        this.concatInfo = in.readParcelable(ContactInfo.class.getClassLoader());
        this.orderNo = in.readString();
        this.orderStatus = in.readString();
        this.orderDate = in.readString();
        this.orderOta = in.readString();
        this.payType = in.readString();
        this.payTypeName = in.readString();
        this.prices = in.createTypedArrayList(PassengerPrice.CREATOR);
        this.otas = in.createTypedArrayList(OtaItem.CREATOR);
        this.total = in.readString();
        this.discount = in.readString();
        this.rule = in.readString();
        this.lang = in.readString();
        this.pnr = in.readString();
        this.supplierTel = in.readString();
        this.otaName = in.readString();
        this.originalPrice = in.readString();
        this.otherOTA = in.readByte() != 0;
        this.isMagic = in.readByte() != 0;
        this.supplierOrderDetails = in.createTypedArrayList(SupplierOrderDetail.CREATOR);
    }

    public static final Creator<OrderDetailResponse> CREATOR = new Creator<OrderDetailResponse>() {
        @Override
        public OrderDetailResponse createFromParcel(Parcel source) {
            return new OrderDetailResponse(source);
        }

        @Override
        public OrderDetailResponse[] newArray(int size) {
            return new OrderDetailResponse[size];
        }
    };

    /**
     * Reads only the first step, so a round trip reports the outbound airport.
     */
    public String getFromAirport() {
        return steps.get(0).getFromAirport();
    }

    public String getToAirport() {
        return steps.get(0).getToAirport();
    }

    /**
     * True only for the exact strings NOT_PAID, PAID_FAIL and PNR_FAIL. orderStatus is the
     * receiver of equals, so a null status throws NullPointerException.
     */
    public boolean canPay() {
        return orderStatus.equals("NOT_PAID") ||
                orderStatus.equals("PAID_FAIL") ||
                orderStatus.equals("PNR_FAIL");
    }
}
