/*
 * Extends Ota with one quoted fare: currency symbol, price kept as a decimal string, surprise and
 * magic flags, a fid and a UI selection flag. getOtaPrices builds these from a FlightsPriceResult,
 * and getPriceAsInt and getDisplayPrice parse the price string when asked. The surprise flag
 * changes the name and the magic flag changes the image path. writeToParcel and the Parcel
 * constructor move these fields after Ota's own and must keep the same order.
 */
package com.zennero.travel.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.zennero.travel.App;
import com.zennero.travel.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class OtaPrice extends Ota {
    private String symbol;
    private String price;
    private boolean isSurprise;
    private boolean isMagic;
    private String fid;

    /**
     * UI selection state; getOtaPrices leaves it false, and it travels through the parcel.
     */
    private boolean selected;

    /**
     * A surprise fare reports the fixed name "Surprise" whatever name was set.
     */
    @Override
    public String getName() {
        return isSurprise ? "Surprise" : super.getName();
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

    /**
     * Parses the string and truncates toward zero, so "99.9" gives 99; a null or non-numeric price
     * throws.
     */
    public int getPriceAsInt() {
        return (int) Double.parseDouble(price);
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public boolean isSurprise() {
        return isSurprise;
    }

    public void setIsSurprise(boolean isSurprise) {
        this.isSurprise = isSurprise;
    }

    public String getFid() {
        return fid;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean isMagic() {
        return isMagic;
    }

    public void setIsMagic(boolean magic) {
        isMagic = magic;
    }

    /**
     * Flattens every item list of every result item into one list, in order, copying code, price,
     * name, flags and fid and giving all entries the result's symbol.
     */
    public static List<OtaPrice> getOtaPrices(FlightsPriceResponse.FlightsPriceResult flightsPriceResult) {
        List<OtaPrice> otaPrices = new ArrayList<>();
        String symbol = flightsPriceResult.getSymbol();
        for (FlightsPriceResponse.FlightsPriceResult.FlightsPriceResultItem item
                : flightsPriceResult.getResultItems()) {
            for (FlightsPriceResponse.FlightsPriceResult.FlightsPriceResultItem.FlightsPriceItem otaPrice
                    : item.getItemList()) {
                // Surprise fares are dropped when App.isWXAppInstalledAndSupported() is false, so
                // the list can be shorter than the source.
                if (otaPrice.isSurprise() && !App.isWXAppInstalledAndSupported()) {
                    continue;
                }
                OtaPrice model = new OtaPrice();
                model.setCode(otaPrice.getOtaCode());
                model.setPrice(otaPrice.getPrice().toString());
                model.setName(otaPrice.getOta());
                model.setSymbol(symbol);
                model.setIsSurprise(otaPrice.isSurprise());
                model.setIsMagic(otaPrice.isMagic());
                model.setFid(otaPrice.getFid());

                otaPrices.add(model);
            }
        }
        return otaPrices;
    }

    /**
     * Lowercases the code into an asset path, e.g. "CA" becomes "ota/ca.png"; a magic fare gets
     * "ota/ota_zennero.png". The code must be non-null, since it is lowercased before the magic
     * check.
     */
    @Override
    public String getImageName() {
        String code = getCode();
        code = code.toLowerCase();
        if (isMagic) {
            code = "ota_zennero";
        }
        return "ota/" + code + ".png";
    }

    /**
     * Symbol, a space, then the price truncated to int and passed to StringUtils.formatInteger;
     * "1234.56" uses 1234.
     */
    public String getDisplayPrice() {
        Double d = Double.parseDouble(price);
        return symbol + " " + StringUtils.formatInteger(d.intValue());
    }

    public OtaPrice() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes Ota's fields first, then these six in the order the Parcel constructor reads them
     * back; booleans go as one byte each.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.symbol);
        dest.writeString(this.price);
        dest.writeByte(this.isSurprise ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isMagic ? (byte) 1 : (byte) 0);
        dest.writeString(this.fid);
        dest.writeByte((byte) (this.selected ? 1 : 0));
    }

    protected OtaPrice(Parcel in) {
        super(in);
        this.symbol = in.readString();
        this.price = in.readString();
        this.isSurprise = in.readByte() != 0;
        this.isMagic = in.readByte() != 0;
        this.fid = in.readString();
        this.selected = in.readByte() != 0;
    }

    public static final Parcelable.Creator<OtaPrice> CREATOR = new Parcelable.Creator<OtaPrice>() {
        @Override
        public OtaPrice createFromParcel(Parcel source) {
            return new OtaPrice(source);
        }

        @Override
        public OtaPrice[] newArray(int size) {
            return new OtaPrice[size];
        }
    };
}
