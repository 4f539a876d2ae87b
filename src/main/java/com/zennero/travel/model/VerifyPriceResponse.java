/*
 * Holds the server's answer to a fare check: support flags, currency, price and tax for each
 * passenger type, a fixed total, remaining seats, rules, form field lists, baggage options and the
 * Ota list. getTotalPrice prices a booking either per passenger, summing each type's price plus
 * tax through the fee helpers, or from the fixed totalPrice, and then adds baggage;
 * getTotalPriceWithCoupon subtracts a coupon from that. getOtaItemList falls back to the caller's
 * selected Ota when the server listed none. writeToParcel and the Parcel constructor must keep the
 * same field order.
 */
package com.zennero.travel.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class VerifyPriceResponse extends ResponseModel implements Parcelable {
    /**
     * Chooses the pricing mode in getTotalPrice: true multiplies the fee of each passenger type by
     * its passenger count, false uses totalPrice as is.
     */
    private boolean supportUnitPrice;
    private boolean supportChild;
    private boolean supportInfant;
    private boolean isMagic;
    private boolean priceChanged;

    private String currency;
    private Float adultPrice;
    private Float adultTax;
    private Float childPrice;
    private Float childTax;
    private Float infantPrice;
    private Float infantTax;
    private Float totalPrice;
    private Float totalTax;
    private Integer remainSeat;

    private List<String> rules;

    private Map<String, String> dynamicAttributes; // 特殊字段
    private Map<String, String> datas; // 特殊字段

    /**
     * Both form field lists start empty, not null, until a setter or the Parcel constructor
     * replaces them.
     */
    private List<Field> contactFields = new ArrayList<>();// 联系人信息
    private List<Field> passengerFields = new ArrayList<>();// 乘机人信息

    private List<String> supportCards; // 支持的证件

    private List<BaggageOptionInfo> baggageOptions;

    private String termUrl;

    private String rule;


    /**
     * getOtaItemList calls isEmpty on this, so it has to be non-null.
     */
    private List<OtaItem> otas = new ArrayList<>();

    public boolean isPriceChanged() {
        return priceChanged;
    }

    public boolean isMagic() {
        return isMagic;
    }

    /**
     * Maps only the code "CNY" to "¥"; every other code yields an empty string, and currency must
     * be set before calling.
     */
    public String getCurrency() {
        if (currency.equals("CNY")) {
            return "¥";
        } else {
            return "";
        }
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public Float getAdultPrice() {
        return adultPrice;
    }

    public void setAdultPrice(Float adultPrice) {
        this.adultPrice = adultPrice;
    }

    public Float getAdultTax() {
        return adultTax;
    }

    /**
     * Adds price and tax through their Float.toString forms, which keeps float binary noise out of
     * the sum, then rounds up to two decimals: 10.123 + 5.001 gives 15.124, rounded to 15.13. Both
     * fields must be non-null, since they are unboxed.
     */
    public Float getAdultTotalFee() {
        return new BigDecimal(Float.toString(adultPrice))
                .add(new BigDecimal(Float.toString(adultTax)))
                .setScale(2, BigDecimal.ROUND_UP)
                .floatValue();
    }

    /**
     * Same computation as getAdultTotalFee, applied to childPrice and childTax.
     */
    public Float getChildTotalFee() {
        return new BigDecimal(Float.toString(childPrice))
                .add(new BigDecimal(Float.toString(childTax)))
                .setScale(2, BigDecimal.ROUND_UP)
                .floatValue();
    }

    /**
     * Infant counterpart of getAdultTotalFee, summing infantPrice and infantTax the same way.
     */
    public Float getInfantFee() {
        return new BigDecimal(Float.toString(infantPrice))
                .add(new BigDecimal(Float.toString(infantTax)))
                .setScale(2, BigDecimal.ROUND_UP)
                .floatValue();
    }

    public void setAdultTax(Float adultTax) {
        this.adultTax = adultTax;
    }

    public Float getChildPrice() {
        return childPrice;
    }

    public void setChildPrice(Float childPrice) {
        this.childPrice = childPrice;
    }

    public Float getChildTax() {
        return childTax;
    }

    public void setChildTax(Float childTax) {
        this.childTax = childTax;
    }

    public Integer getRemainSeat() {
        return remainSeat;
    }

    public void setRemainSeat(Integer remainSeat) {
        this.remainSeat = remainSeat;
    }

    public List<String> getRules() {
        return rules;
    }

    public String getRule() {
        return rule;
    }

    public void setRule(String rule) {
        this.rule = rule;
    }

    public void setRules(List<String> rules) {
        this.rules = rules;
    }

    public Map<String, String> getDynamicAttributes() {
        return dynamicAttributes;
    }

    public void setDynamicAttributes(Map<String, String> dynamicAttributes) {
        this.dynamicAttributes = dynamicAttributes;
    }

    public List<Field> getContactFields() {
        return contactFields;
    }

    public void setContactFields(List<Field> contactFields) {
        this.contactFields = contactFields;
    }

    public List<Field> getPassengerFields() {
        return passengerFields;
    }

    public void setPassengerFields(List<Field> passengerFields) {
        this.passengerFields = passengerFields;
    }

    public List<String> getSupportCards() {
        return supportCards;
    }

    public void setSupportCards(List<String> supportCards) {
        this.supportCards = supportCards;
    }

    public Float getInfantPrice() {
        return infantPrice;
    }

    public void setInfantPrice(Float infantPrice) {
        this.infantPrice = infantPrice;
    }

    public Float getInfantTax() {
        return infantTax;
    }

    public void setInfantTax(Float infantTax) {
        this.infantTax = infantTax;
    }

    public boolean isSupportUnitPrice() {
        return supportUnitPrice;
    }

    public void setSupportUnitPrice(boolean supportUnitPrice) {
        this.supportUnitPrice = supportUnitPrice;
    }

    public boolean isSupportChild() {
        return supportChild;
    }

    public void setSupportChild(boolean supportChild) {
        this.supportChild = supportChild;
    }

    public boolean isSupportInfant() {
        return supportInfant;
    }

    public void setSupportInfant(boolean supportInfant) {
        this.supportInfant = supportInfant;
    }

    public Float getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(Float totalPrice) {
        this.totalPrice = totalPrice;
    }

    public Float getTotalTax() {
        return totalTax;
    }

    public void setTotalTax(Float totalTax) {
        this.totalTax = totalTax;
    }

    public Map<String, String> getDatas() {
        return datas;
    }

    public void setDatas(Map<String, String> datas) {
        this.datas = datas;
    }

    public List<BaggageOptionInfo> getBaggageOptions() {
        return baggageOptions;
    }

    public void setBaggageOptions(List<BaggageOptionInfo> baggageOptions) {
        this.baggageOptions = baggageOptions;
    }

    public String getTermUrl() {
        return termUrl;
    }

    public void setTermUrl(String termUrl) {
        this.termUrl = termUrl;
    }

    /**
     * Baggage fees are added in both modes. In unit-price mode an empty passenger list counts as
     * one adult; otherwise adults are counted from the list. Example: 2 adults at 120.35, 1 child
     * at 80.00, no infants and baggage 30 give 350.70. When supportUnitPrice is false, the result
     * is totalPrice plus baggage, so totalPrice must be non-null.
     */
    public float getTotalPrice(List<Passenger> passengers) {
        float result;
        float totalBaggageFee = Passenger.getBaggageTotalFee(passengers);
        if (supportUnitPrice) {
            int adultCount;
            int childCount;
            int infantCount;
            if (passengers.size() == 0) {
                adultCount = 1;
            } else {
                adultCount = Passenger.getPassengerCount(PassengerType.ADULT, passengers);
            }
            childCount = Passenger.getPassengerCount(PassengerType.CHILD, passengers);
            infantCount = Passenger.getPassengerCount(PassengerType.INFANT, passengers);
            result =
                    (adultCount * getAdultTotalFee())
                    + (childCount * getChildTotalFee())
                    + (infantCount * getInfantFee())
                    + totalBaggageFee;
        } else {
            result = totalPrice + totalBaggageFee;
        }
        return result;
    }

    /**
     * Subtracts a flat couponPrice from getTotalPrice, e.g. 350.70 minus 50 gives 300.70. Nothing
     * clamps the result, so a coupon above the total gives a negative value.
     */
    public float getTotalPriceWithCoupon(List<Passenger> passengers, float couponPrice) {
        return getTotalPrice(passengers) - couponPrice;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public void setIsMagic(boolean isMagic) {
        this.isMagic = isMagic;
    }

    public void setPriceChanged(boolean changed) {
        this.priceChanged = changed;
    }

    public List<OtaItem> getOtas() {
        return otas;
    }

    /**
     * Returns a new list on each call, so changing it leaves otas alone: a copy of otas, or, when
     * otas is empty, a single OtaItem built from the code and name of selectedOta.
     */
    public List<OtaItem> getOtaItemList(Ota selectedOta) {
        List<OtaItem> result = new ArrayList<>();
        if (otas.isEmpty()) {
            result.add(new OtaItem(selectedOta.getCode(), selectedOta.getName()));
        } else {
            result.addAll(otas);
        }
        return result;
    }

    public void setOtas(List<OtaItem> otas) {
        this.otas = otas;
    }

    public VerifyPriceResponse() {
    }


    /**
     * Writes booleans as bytes, boxed numbers with writeValue so that null survives, then lists
     * and maps; the Parcel constructor reads in exactly this order, so a new field must go at the
     * same place in both.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (this.supportUnitPrice ? 1 : 0));
        dest.writeByte((byte) (this.supportChild ? 1 : 0));
        dest.writeByte((byte) (this.supportInfant ? 1 : 0));
        dest.writeByte((byte) (this.isMagic ? 1 : 0));
        dest.writeByte((byte) (this.priceChanged ? 1 : 0));
        dest.writeString(this.currency);
        dest.writeValue(this.adultPrice);
        dest.writeValue(this.adultTax);
        dest.writeValue(this.childPrice);
        dest.writeValue(this.childTax);
        dest.writeValue(this.infantPrice);
        dest.writeValue(this.infantTax);
        dest.writeValue(this.totalPrice);
        dest.writeValue(this.totalTax);
        dest.writeValue(this.remainSeat);
        dest.writeStringList(this.rules);
        dest.writeMap(this.dynamicAttributes);
        dest.writeMap(this.datas);
        dest.writeTypedList(contactFields);
        dest.writeTypedList(passengerFields);
        dest.writeStringList(this.supportCards);
        dest.writeTypedList(this.baggageOptions);
        dest.writeString(this.termUrl);
        dest.writeString(this.rule);
        dest.writeTypedList(this.otas);
    }

    /**
     * Mirrors writeToParcel step by step; a list written as null comes back null here and replaces
     * the empty-list default.
     */
    protected VerifyPriceResponse(Parcel in) {
        this.supportUnitPrice = in.readByte() != 0;
        this.supportChild = in.readByte() != 0;
        this.supportInfant = in.readByte() != 0;
        this.isMagic = in.readByte() != 0;
        this.priceChanged = in.readByte() != 0;
        this.currency = in.readString();
        this.adultPrice = (Float) in.readValue(Float.class.getClassLoader());
        this.adultTax = (Float) in.readValue(Float.class.getClassLoader());
        this.childPrice = (Float) in.readValue(Float.class.getClassLoader());
        this.childTax = (Float) in.readValue(Float.class.getClassLoader());
        this.infantPrice = (Float) in.readValue(Float.class.getClassLoader());
        this.infantTax = (Float) in.readValue(Float.class.getClassLoader());
        this.totalPrice = (Float) in.readValue(Float.class.getClassLoader());
        this.totalTax = (Float) in.readValue(Float.class.getClassLoader());
        this.remainSeat = (Integer) in.readValue(Integer.class.getClassLoader());
        this.rules = in.createStringArrayList();
        // readHashMap returns a raw HashMap, which is assigned unchecked to the String-to-String
        // maps.
        this.dynamicAttributes = in.readHashMap(Map.class.getClassLoader());
        this.datas = in.readHashMap(Map.class.getClassLoader());
        this.contactFields = in.createTypedArrayList(Field.CREATOR);
        this.passengerFields = in.createTypedArrayList(Field.CREATOR);
        this.supportCards = in.createStringArrayList();
        this.baggageOptions = in.createTypedArrayList(BaggageOptionInfo.CREATOR);
        this.termUrl = in.readString();
        this.rule = in.readString();
        this.otas = in.createTypedArrayList(OtaItem.CREATOR);
    }

    public static final Parcelable.Creator<VerifyPriceResponse> CREATOR = new Parcelable.Creator<VerifyPriceResponse>() {
        @Override
        public VerifyPriceResponse createFromParcel(Parcel source) {
            return new VerifyPriceResponse(source);
        }

        @Override
        public VerifyPriceResponse[] newArray(int size) {
            return new VerifyPriceResponse[size];
        }
    };
}
