/*
 * Holds one currency's code, English and Chinese names, number and symbol, filled through setters
 * and passed between Android components as a Parcelable. writeToParcel and the Parcel constructor
 * share one fixed field order, so the two must change together.
 */
package com.zennero.travel.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Currency extends BaseModel implements Parcelable {
    private String currCode;
    private String currNameEn;
    private String currNameZh;
    private String currNumber;
    private String currSymbol;

    /**
     * True only when the code is exactly "CNY"; calling equals on the literal means a null code
     * returns false instead of throwing.
     */
    public boolean isCnyCurrency() {
        return "CNY".equals(currCode);
    }

    /**
     * Same null-tolerant check as isCnyCurrency, for "USD".
     */
    public boolean isUsdCurrency() {
        return "USD".equals(currCode);
    }

    public String getCurrSymbol() {
        return currSymbol;
    }

    public String getCurrCode() {
        return currCode;
    }

    public String getCurrNameEn() {
        return currNameEn;
    }

    public String getCurrNameZh() {
        return currNameZh;
    }

    public String getCurrNumber() {
        return currNumber;
    }

    public Currency() {

    }

    /**
     * Writes the five strings in the order the Parcel constructor reads them; adding or reordering
     * a field here without matching it there shifts every later value into the wrong field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.currCode);
        dest.writeString(this.currNameEn);
        dest.writeString(this.currNameZh);
        dest.writeString(this.currNumber);
        dest.writeString(this.currSymbol);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reached through CREATOR; null fields survive the round trip because writeString and
     * readString carry null.
     */
    protected Currency(Parcel in) {
        this.currCode = in.readString();
        this.currNameEn = in.readString();
        this.currNameZh = in.readString();
        this.currNumber = in.readString();
        this.currSymbol = in.readString();
    }

    public static final Parcelable.Creator<Currency> CREATOR = new Creator<Currency>() {
        @Override
        public Currency createFromParcel(Parcel source) {
            return new Currency(source);
        }

        @Override
        public Currency[] newArray(int size) {
            return new Currency[size];
        }
    };

    public void setCurrCode(final String currCode) {
        this.currCode = currCode;
    }

    public void setCurrNameEn(final String currNameEn) {
        this.currNameEn = currNameEn;
    }

    public void setCurrNameZh(final String currNameZh) {
        this.currNameZh = currNameZh;
    }

    public void setCurrNumber(final String currNumber) {
        this.currNumber = currNumber;
    }

    public void setCurrSymbol(final String currSymbol) {
        this.currSymbol = currSymbol;
    }
}
