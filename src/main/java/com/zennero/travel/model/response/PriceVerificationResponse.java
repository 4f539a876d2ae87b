/*
 * Holds a fare quote: base price and tax for each of adult, child and infant, overall totals, seat
 * availability, currency data, and lists of suppliers, baggage options and rules. The three
 * get*TotalFee methods add each price to its tax in BigDecimal and round to cents. getDisplayPrice
 * formats the total price after a given symbol, and getAllSuppliers joins the supplier codes. The
 * response and its BaggageEntity items are Parcelable, and in each, writeToParcel and the Parcel
 * constructor are bound to one field order.
 */
package com.zennero.travel.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.zennero.travel.model.BaggageOptionInfo;
import com.zennero.travel.model.RuleList;
import com.zennero.travel.model.Supplier;
import com.zennero.travel.util.StringUtils;

import java.math.BigDecimal;
import java.util.List;

public class PriceVerificationResponse extends ResponseModel implements Parcelable {

    private float price;
    private float tax;
    private float childPrice;
    private float childTax;
    private float infantPrice;
    private float infantTax;
    private float priceChangedAmount;
    private int remainSeat;
    private float totalPrice;
    private float totalFare;
    private float totalTax;
    private String supplierHomepage;
    private boolean remainSeatStatus;
    private boolean verifyPrice;
    private String currency;
    /**
     * exchange and currencyRate have getters only and are not written to a Parcel, so after a
     * round trip both read as 0.
     */
    private float exchange;
    private float currencyRate;
    private int expectedCashBack;
    private List<Supplier> suppliers;
    private List<BaggageEntity> baggage;
    private List<RuleList> ruleList;

    public float getExchange() {
        return exchange;
    }

    public float getCurrencyRate() {
        return currencyRate;
    }

    public int getExpectedCashBack() {
        return expectedCashBack;
    }

    /**
     * Concatenates supplier codes with no separator, so codes "A" and "BC" give "ABC". An empty
     * list gives an empty string. suppliers must be non-null, since the loop reads it without a
     * check.
     */
    public String getAllSuppliers() {
        StringBuilder allSuppliers = new StringBuilder();
        for(final Supplier supplier : suppliers) {
            allSuppliers.append(supplier.getCode());
        }

        return allSuppliers.toString();
    }

    /**
     * Double.valueOf(totalPrice).intValue() truncates toward zero before formatting, so a
     * totalPrice of 1999.99 is shown as 1999 and -5.7 as -5. The symbol is followed by one space,
     * and a null symbol is concatenated as the text "null".
     */
    public String getDisplayPrice(final String currencySymbol) {
        return currencySymbol + " " + StringUtils.formatGroupedInt(Double.valueOf(totalPrice).intValue());
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public float getTax() {
        return tax;
    }

    public void setTax(float tax) {
        this.tax = tax;
    }

    public float getChildPrice() {
        return childPrice;
    }

    public void setChildPrice(float childPrice) {
        this.childPrice = childPrice;
    }

    public float getChildTax() {
        return childTax;
    }

    public void setChildTax(float childTax) {
        this.childTax = childTax;
    }

    public float getInfantPrice() {
        return infantPrice;
    }

    public void setInfantPrice(float infantPrice) {
        this.infantPrice = infantPrice;
    }

    public float getInfantTax() {
        return infantTax;
    }

    public void setInfantTax(float infantTax) {
        this.infantTax = infantTax;
    }

    public float getPriceChangedAmount() {
        return priceChangedAmount;
    }

    public void setPriceChangedAmount(float priceChangedAmount) {
        this.priceChangedAmount = priceChangedAmount;
    }

    public int getRemainSeat() {
        return remainSeat;
    }

    public void setRemainSeat(int remainSeat) {
        this.remainSeat = remainSeat;
    }

    public float getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(float totalPrice) {
        this.totalPrice = totalPrice;
    }

    public float getTotalFare() {
        return totalFare;
    }

    public void setTotalFare(float totalFare) {
        this.totalFare = totalFare;
    }

    public float getTotalTax() {
        return totalTax;
    }

    public void setTotalTax(float totalTax) {
        this.totalTax = totalTax;
    }

    public String getSupplierHomepage() {
        return supplierHomepage;
    }

    public void setSupplierHomepage(String supplierHomepage) {
        this.supplierHomepage = supplierHomepage;
    }

    public boolean isRemainSeatStatus() {
        return remainSeatStatus;
    }

    public void setRemainSeatStatus(boolean remainSeatStatus) {
        this.remainSeatStatus = remainSeatStatus;
    }

    public boolean isVerifyPrice() {
        return verifyPrice;
    }

    public void setVerifyPrice(boolean verifyPrice) {
        this.verifyPrice = verifyPrice;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public List<Supplier> getSuppliers() {
        return suppliers;
    }

    public void setSuppliers(List<Supplier> suppliers) {
        this.suppliers = suppliers;
    }

    public List<BaggageEntity> getBaggage() {
        return baggage;
    }

    public void setBaggage(List<BaggageEntity> baggage) {
        this.baggage = baggage;
    }

    public List<RuleList> getRuleList() {
        return ruleList;
    }

    public void setRuleList(List<RuleList> ruleList) {
        this.ruleList = ruleList;
    }

    /**
     * Float.toString gives the shortest decimal for each float, so binary noise is not summed, and
     * ROUND_UP rounds away from zero. A price of 0.1f with zero tax returns 0.10.
     */
    public Float getAdultTotalFee() {
        // The rounded sum is returned as a boxed Float, which is never null.
        return new BigDecimal(Float.toString(price)).add(new BigDecimal(Float.toString(tax))).setScale(2, BigDecimal.ROUND_UP).floatValue();
    }

    /**
     * Same rounding as the adult total.
     */
    public Float getChildTotalFee() {
        return new BigDecimal(Float.toString(childPrice)).add(new BigDecimal(Float.toString(childTax))).setScale(2, BigDecimal.ROUND_UP).floatValue();
    }

    /**
     * Same rounding as the adult total.
     */
    public Float getInfantTotalFee() {
        return new BigDecimal(Float.toString(infantPrice)).add(new BigDecimal(Float.toString(infantTax))).setScale(2, BigDecimal.ROUND_UP).floatValue();
    }

    /**
     * Declared explicitly because the Parcel constructor would otherwise remove the implicit
     * no-arg constructor.
     */
    public PriceVerificationResponse() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes fields in a fixed order that the Parcel constructor reads back one for one. Changing
     * one side without the other shifts every later value, so a float read in place of the int
     * remainSeat would corrupt every field after it.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloat(this.price);
        dest.writeFloat(this.tax);
        dest.writeFloat(this.childPrice);
        dest.writeFloat(this.childTax);
        dest.writeFloat(this.infantPrice);
        dest.writeFloat(this.infantTax);
        dest.writeFloat(this.priceChangedAmount);
        dest.writeInt(this.remainSeat);
        dest.writeFloat(this.totalPrice);
        dest.writeFloat(this.totalFare);
        dest.writeFloat(this.totalTax);
        dest.writeString(this.supplierHomepage);
        // Booleans are written as single bytes, 1 for true and 0 for false.
        dest.writeByte(this.remainSeatStatus ? (byte) 1 : (byte) 0);
        dest.writeByte(this.verifyPrice ? (byte) 1 : (byte) 0);
        dest.writeString(this.currency);
        // writeTypedList writes a count first, with -1 for null, so null and empty lists each
        // survive the round trip unchanged.
        dest.writeTypedList(this.suppliers);
        dest.writeTypedList(this.baggage);
        dest.writeTypedList(this.ruleList);
        // expectedCashBack comes after the three lists, and the reader takes it last to match.
        dest.writeInt(this.expectedCashBack);
    }

    /**
     * Mirrors writeToParcel field for field; it is reached through CREATOR when a response is read
     * from a Parcel.
     */
    protected PriceVerificationResponse(Parcel in) {
        this.price = in.readFloat();
        this.tax = in.readFloat();
        this.childPrice = in.readFloat();
        this.childTax = in.readFloat();
        this.infantPrice = in.readFloat();
        this.infantTax = in.readFloat();
        this.priceChangedAmount = in.readFloat();
        this.remainSeat = in.readInt();
        this.totalPrice = in.readFloat();
        this.totalFare = in.readFloat();
        this.totalTax = in.readFloat();
        this.supplierHomepage = in.readString();
        // Any nonzero byte reads as true, matching the 1 written for true.
        this.remainSeatStatus = in.readByte() != 0;
        this.verifyPrice = in.readByte() != 0;
        this.currency = in.readString();
        this.suppliers = in.createTypedArrayList(Supplier.CREATOR);
        this.baggage = in.createTypedArrayList(BaggageEntity.CREATOR);
        this.ruleList = in.createTypedArrayList(RuleList.CREATOR);
        this.expectedCashBack = in.readInt();
    }

    /**
     * Android's Parcel looks this field up by the name CREATOR to rebuild the response.
     */
    public static final Creator<PriceVerificationResponse> CREATOR = new Creator<PriceVerificationResponse>() {
        @Override
        public PriceVerificationResponse createFromParcel(Parcel source) {
            return new PriceVerificationResponse(source);
        }

        @Override
        public PriceVerificationResponse[] newArray(int size) {
            return new PriceVerificationResponse[size];
        }
    };

    /**
     * Baggage options for one sub-order, together with a list of city strings. Parceled as a
     * string, a string list and a typed list, and read back in that order.
     */
    public static class BaggageEntity implements Parcelable {
        private String subOrderId;
        private List<String> cities;
        private List<BaggageOptionInfo> baggageOptions;

        public String getSubOrderId() {
            return subOrderId;
        }

        public void setSubOrderId(String subOrderId) {
            this.subOrderId = subOrderId;
        }

        public List<String> getCities() {
            return cities;
        }

        public void setCities(List<String> cities) {
            this.cities = cities;
        }

        public List<BaggageOptionInfo> getBaggageOptions() {
            return baggageOptions;
        }

        public void setBaggageOptions(List<BaggageOptionInfo> baggageOptions) {
            this.baggageOptions = baggageOptions;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.subOrderId);
            // writeStringList also writes a count first, so a null cities list reads back as null
            // from createStringArrayList.
            dest.writeStringList(this.cities);
            dest.writeTypedList(this.baggageOptions);
        }

        public BaggageEntity() {
        }

        protected BaggageEntity(Parcel in) {
            this.subOrderId = in.readString();
            this.cities = in.createStringArrayList();
            this.baggageOptions = in.createTypedArrayList(BaggageOptionInfo.CREATOR);
        }

        public static final Creator<BaggageEntity> CREATOR = new Creator<BaggageEntity>() {
            @Override
            public BaggageEntity createFromParcel(Parcel source) {
                return new BaggageEntity(source);
            }

            @Override
            public BaggageEntity[] newArray(int size) {
                return new BaggageEntity[size];
            }
        };
    }
}
