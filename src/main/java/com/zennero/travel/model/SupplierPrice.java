/*
 * Extends Supplier with one priced offer. It holds a price string with a currency symbol,
 * cashback, cabin type, booking, magic, tax and selection flags, product id, label, supplier
 * names, per-segment cabin entries, rule lists, and its own ota and otaCode. The numeric and
 * display views parse the price string on every call, so price must hold a decimal number before
 * any of them runs. equals and hashCode treat two offers as the same when price, cabinType, ota
 * and otaCode match. Parcelling writes Supplier's fields first through super, then this class's
 * fields; MultiCabinListBean parcels each segment's cabin entry.
 */
package com.zennero.travel.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.zennero.travel.util.StringUtils;

import java.util.List;

public class SupplierPrice extends Supplier implements Parcelable {

    private String symbol;//货币类型

    /**
     * Text of a decimal number. Each parsing getter throws NumberFormatException for non-numeric
     * text and NullPointerException when it is null.
     */
    private String price;

    private float cashback;

    private boolean enableBooking;
    private boolean magic;

    private boolean includeTax;//价格是否包含税

    private String productId;

    /**
     * Selection state that is parcelled but left out of equals and hashCode.
     */
    private boolean selected;

    private String cabinType;

    private String label;
    private List<String> supplierNames;

    private List<MultiCabinListBean> multiCabinList;//多段不同cabin
    private List<String> multiCabinTypes;

    private List<RuleList> ruleList;

    public float getCashback() {
        return cashback;
    }

    public void setCashback(float cashback) {
        this.cashback = cashback;
    }


    public boolean isIncludeTax() {
        return includeTax;
    }

    public void setIncludeTax(boolean includeTax) {
        this.includeTax = includeTax;
    }

    public List<RuleList> getRuleList() {
        return ruleList;
    }

    public void setRuleList(List<RuleList> ruleList) {
        this.ruleList = ruleList;
    }

    private String ota;
    /**
     * Separate from Supplier's code field; getImageName, equals and hashCode read this one.
     */
    private String otaCode;

    public String getOta() {
        return ota;
    }

    public void setOta(String ota) {
        this.ota = ota;
    }

    public String getOtaCode() {
        return otaCode;
    }

    public void setOtaCode(String otaCode) {
        this.otaCode = otaCode;
    }

    public void setEnableBooking(boolean enableBooking) {
        this.enableBooking = enableBooking;
    }

    public void setMagic(boolean magic) {
        this.magic = magic;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public List<String> getSupplierNames() {
        return supplierNames;
    }

    public void setSupplierNames(List<String> supplierNames) {
        this.supplierNames = supplierNames;
    }

    public String getCabinType() {
        return cabinType;
    }

    public void setCabinType(String cabinType) {
        this.cabinType = cabinType;
    }

    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public String getPrice() {
        return price;
    }

    public float getPriceAsFloat() {
        return Float.parseFloat(price);
    }

    /**
     * Parses as a double, then the cast truncates toward zero: "1299.99" gives 1299.
     */
    public int getPriceAsInt() {
        return (int) Double.parseDouble(price);
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public boolean isEnableBooking() {
        return enableBooking;
    }

    /**
     * Writes the same enableBooking flag as setEnableBooking.
     */
    public void setIsSurprise(boolean enableBooking) {
        this.enableBooking = enableBooking;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean isMagic() {
        return magic;
    }

    /**
     * Writes the same magic flag as setMagic.
     */
    public void setIsMagic(boolean magic) {
        this.magic = magic;
    }

    /**
     * Returns "magic_fare" when magic is set, and otherwise this class's otaCode in lower case.
     * For example, magic false and otaCode "XYZ" gives "xyz". With magic false, a null otaCode
     * throws NullPointerException.
     */
    @Override
    public String getImageName() {
        String imgName = this.magic ? "magic_fare" : getOtaCode().toLowerCase();
        if (this.magic) {
            imgName = "magic_fare";
        }
        return imgName;
    }

    /**
     * Truncates the parsed price to an int and joins symbol, one space and
     * StringUtils.formatGroupedInt of that int. For price "1299.99" and symbol "SGD", the number
     * passed is 1299. A null symbol appears as the text "null".
     */
    public String getDisplayPrice() {
        Double priceValue = Double.parseDouble(price);
        return symbol + " " + StringUtils.formatGroupedInt(priceValue.intValue());
    }

    /**
     * Works like getDisplayPrice(), but puts the caller's currency sign in place of symbol.
     */
    public String getDisplayPrice(String currencySignal) {
        return currencySignal + " " + StringUtils.formatGroupedInt(Double.valueOf(Double.parseDouble(price)).intValue());
    }

    /**
     * Builds the same string as getDisplayPrice().
     */
    public String getDisplayPrice1() {
        Double priceValue = Double.parseDouble(price);
        return symbol + " " + StringUtils.formatGroupedInt(priceValue.intValue());
    }

    /**
     * Returns only the grouped integer part, with no symbol or space.
     */
    public String getDisplayPriceNotSymbol() {
        return StringUtils.formatGroupedInt(Double.valueOf(Double.parseDouble(price)).intValue());
    }

    public SupplierPrice() {

    }

    /**
     * Unlike SupplierOrderDetail.isPyton, this has no null check. otaType, inherited from
     * Supplier, must be non-null or this throws NullPointerException.
     */
    public boolean isPyton() {
        return otaType.toUpperCase().equals("PYTON");
    }

    public List<MultiCabinListBean> getMultiCabinList() {
        return multiCabinList;
    }

    public void setMultiCabinList(List<MultiCabinListBean> multiCabinList) {
        this.multiCabinList = multiCabinList;
    }

    public List<String> getMultiCabinTypes() {
        return multiCabinTypes;
    }

    public void setMultiCabinTypes(List<String> multiCabinTypes) {
        this.multiCabinTypes = multiCabinTypes;
    }


    /**
     * Equality uses only price, cabinType, ota and otaCode. Inherited Supplier fields, productId,
     * the flags and the lists are ignored, so two offers that differ only in productId are equal.
     * The getClass check means an object of any other runtime class is never equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        SupplierPrice that = (SupplierPrice) o;

        if (price != null ? !price.equals(that.price) : that.price != null) return false;
        if (cabinType != null ? !cabinType.equals(that.cabinType) : that.cabinType != null)
            return false;
        if (ota != null ? !ota.equals(that.ota) : that.ota != null) return false;
        return otaCode != null ? otaCode.equals(that.otaCode) : that.otaCode == null;

    }

    /**
     * Combines the same four fields as equals in the multiply-by-31 chain, with null counting as
     * 0, so equal offers hash alike. Keep this field set in step with equals.
     */
    @Override
    public int hashCode() {
        int result = price != null ? price.hashCode() : 0;
        result = 31 * result + (cabinType != null ? cabinType.hashCode() : 0);
        result = 31 * result + (ota != null ? ota.hashCode() : 0);
        result = 31 * result + (otaCode != null ? otaCode.hashCode() : 0);
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * super.writeToParcel must run first because the Parcel constructor calls super(in) first.
     * This class's fields then follow in a fixed order, with booleans as bytes and multiCabinList
     * and ruleList as typed lists.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.symbol);
        dest.writeString(this.price);
        dest.writeFloat(this.cashback);
        dest.writeByte(this.enableBooking ? (byte) 1 : (byte) 0);
        dest.writeByte(this.magic ? (byte) 1 : (byte) 0);
        dest.writeByte(this.includeTax ? (byte) 1 : (byte) 0);
        dest.writeString(this.productId);
        dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
        dest.writeString(this.cabinType);
        dest.writeTypedList(this.multiCabinList);
        dest.writeStringList(this.multiCabinTypes);
        dest.writeTypedList(this.ruleList);
        dest.writeString(this.label);
        dest.writeStringList(this.supplierNames);
        dest.writeString(this.ota);
        dest.writeString(this.otaCode);
    }

    /**
     * Reads Supplier's fields through super(in), then this class's fields in writeToParcel's
     * order. multiCabinList is rebuilt with MultiCabinListBean.CREATOR and ruleList with
     * RuleList.CREATOR.
     */
    protected SupplierPrice(Parcel in) {
        super(in);
        this.symbol = in.readString();
        this.price = in.readString();
        this.cashback = in.readFloat();
        this.enableBooking = in.readByte() != 0;
        this.magic = in.readByte() != 0;
        this.includeTax = in.readByte() != 0;
        this.productId = in.readString();
        this.selected = in.readByte() != 0;
        this.cabinType = in.readString();
        this.multiCabinList = in.createTypedArrayList(MultiCabinListBean.CREATOR);
        this.multiCabinTypes = in.createStringArrayList();
        this.ruleList = in.createTypedArrayList(RuleList.CREATOR);
        this.label = in.readString();
        this.supplierNames = in.createStringArrayList();
        this.ota = in.readString();
        this.otaCode = in.readString();
    }

    public static final Creator<SupplierPrice> CREATOR = new Creator<SupplierPrice>() {
        @Override
        public SupplierPrice createFromParcel(Parcel source) {
            return new SupplierPrice(source);
        }

        @Override
        public SupplierPrice[] newArray(int size) {
            return new SupplierPrice[size];
        }
    };

    /**
     * One entry of multiCabinList. The city names and cabinType start with default values, which
     * show until a setter or unparcelling replaces them.
     */
    public static class MultiCabinListBean implements Parcelable {
        private String orgCityCode;
        private String dstCityCode;

        private String orgAirportCode;
        private String dstAirportCode;

        private String orgCityName = "广州";
        private String dstCityName = "新加坡";
        private String cabinType = "Economy";
        private String flightNo;

        public String getOrgCityName() {
            return orgCityName;
        }

        public void setOrgCityName(String orgCityName) {
            this.orgCityName = orgCityName;
        }

        public String getDstCityName() {
            return dstCityName;
        }

        public void setDstCityName(String dstCityName) {
            this.dstCityName = dstCityName;
        }

        public String getCabinType() {
            return cabinType;
        }

        public void setCabinType(String cabinType) {
            this.cabinType = cabinType;
        }

        public String getFlightNo() {
            return flightNo;
        }

        public void setFlightNo(String flightNo) {
            this.flightNo = flightNo;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes only the city names, cabinType and flightNo. The city and airport codes are not
         * written, so they are null after unparcelling.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.orgCityName);
            dest.writeString(this.dstCityName);
            dest.writeString(this.cabinType);
            dest.writeString(this.flightNo);
        }

        public MultiCabinListBean() {
        }

        /**
         * Parcelled values replace the field defaults, including null when null was written.
         */
        protected MultiCabinListBean(Parcel in) {
            this.orgCityName = in.readString();
            this.dstCityName = in.readString();
            this.cabinType = in.readString();
            this.flightNo = in.readString();
        }

        public static final Creator<MultiCabinListBean> CREATOR = new Creator<MultiCabinListBean>() {
            @Override
            public MultiCabinListBean createFromParcel(Parcel source) {
                return new MultiCabinListBean(source);
            }

            @Override
            public MultiCabinListBean[] newArray(int size) {
                return new MultiCabinListBean[size];
            }
        };

        public String getOrgCityCode() {
            return orgCityCode;
        }

        public void setOrgCityCode(String orgCityCode) {
            this.orgCityCode = orgCityCode;
        }

        public String getDstCityCode() {
            return dstCityCode;
        }

        public void setDstCityCode(String dstCityCode) {
            this.dstCityCode = dstCityCode;
        }

        public String getOrgAirportCode() {
            return orgAirportCode;
        }

        public void setOrgAirportCode(String orgAirportCode) {
            this.orgAirportCode = orgAirportCode;
        }

        public String getDstAirportCode() {
            return dstAirportCode;
        }

        public void setDstAirportCode(String dstAirportCode) {
            this.dstAirportCode = dstAirportCode;
        }
    }

}
