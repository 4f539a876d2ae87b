/*
 * Holds one currency's country code, symbol, codes and English and Chinese names, and carries them
 * between Android components through a Parcel. There are no setters, so the no-arg constructor
 * leaves every field null and only the Parcel constructor fills them.
 */
package com.zennero.travel.model;

import android.os.Parcel;
import android.os.Parcelable;

public class CurrencyWithCode implements Parcelable {

    /**
     * Rebuilds instances on the receiving side by calling the Parcel constructor, so the read
     * order there decides which value lands in which field.
     */
    public static final Creator<CurrencyWithCode> CREATOR = new Creator<CurrencyWithCode>() {
        @Override
        public CurrencyWithCode createFromParcel(Parcel source) {
            return new CurrencyWithCode(source);
        }

        @Override
        public CurrencyWithCode[] newArray(int size) {
            return new CurrencyWithCode[size];
        }
    };

    private String countryCode;
    private String currSymbol;
    private String currCode;
    private String currNameEn;
    private String currNameZh;
    private String currNumber;

    public String getCountryCode() {
        return countryCode;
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

    public CurrencyWithCode() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields go out in this order, not declaration order, with currSymbol last; the Parcel
        // constructor must read in exactly the same sequence or values land in the wrong fields.
        dest.writeString(this.countryCode);
        dest.writeString(this.currCode);
        dest.writeString(this.currNameEn);
        dest.writeString(this.currNameZh);
        dest.writeString(this.currNumber);
        dest.writeString(this.currSymbol);
    }

    protected CurrencyWithCode(Parcel in) {
        this.countryCode = in.readString();
        this.currCode = in.readString();
        this.currNameEn = in.readString();
        this.currNameZh = in.readString();
        this.currNumber = in.readString();
        this.currSymbol = in.readString();
    }
}
