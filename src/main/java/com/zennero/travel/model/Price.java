/*
 * Holds one price offer identified by its fsk string, with cashback, cabin type and two rate
 * figures, and can travel through an Android Parcel. Equality and hashing look only at fsk, so a
 * set or map keeps one Price per fsk, and update lowers a kept amount to the cheaper of two offers
 * with the same key.
 */
package com.zennero.travel.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Price implements Parcelable {
    private boolean hasMagic;

    private String from;

    private String fsk;

    private float price;

    private float cashBack;

    private String favor;

    private float cashback;

    private String cabinType;

    private float generalRate;

    private float comfortRate;

    public boolean isHasMagic() {
        return hasMagic;
    }

    public void setHasMagic(boolean hasMagic) {
        this.hasMagic = hasMagic;
    }

    public String getFrom() {
        return from;
    }

    public float getCashBack() {
        return cashBack;
    }

    public String getFavor() {
        return favor;
    }

    public float getCashback() {
        return cashback;
    }

    public String getCabinType() {
        return cabinType;
    }

    public float getGeneralRate() {
        return generalRate;
    }

    public float getComfortRate() {
        return comfortRate;
    }

    public Price() {
    }

    public void setFsk(String fsk) {
        this.fsk = fsk;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public String getFsk() {
        return fsk;
    }

    /**
     * Returns the primitive field boxed as a Float, so the result is never null; comparing two
     * results with == compares objects, not amounts.
     */
    public Float getPrice() {
        return price;
    }

    public void update(Price otherPrice) {
        // Keeps the lower amount and changes nothing else: this at 120.0 with otherPrice at 99.5
        // becomes 99.5, while otherPrice at 130.0 leaves 120.0. A null otherPrice throws
        // NullPointerException.
        if (otherPrice.price < price) {
            price = otherPrice.price;
        }
    }

    @Override
    public boolean equals(Object o) {
        // Two prices with the same fsk are equal whatever their amounts; the getClass check keeps
        // subclasses apart, and fsk must be non-null because equals is called on it.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Price price = (Price) o;

        return fsk.equals(price.fsk);

    }

    @Override
    public int hashCode() {
        // Matches equals by hashing fsk alone, so equal prices land in the same hash bucket.
        return fsk.hashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is the contract with the Parcel constructor below; both must change
        // together.
        dest.writeByte(this.hasMagic ? (byte) 1 : (byte) 0);
        dest.writeString(this.from);
        dest.writeString(this.fsk);
        dest.writeFloat(this.price);
        dest.writeFloat(this.cashback);
        dest.writeString(this.cabinType);
        dest.writeFloat(this.generalRate);
        dest.writeFloat(this.comfortRate);
    }

    protected Price(Parcel in) {
        this.hasMagic = in.readByte() != 0;
        this.from = in.readString();
        this.fsk = in.readString();
        this.price = in.readFloat();
        this.cashback = in.readFloat();
        this.cabinType = in.readString();
        this.generalRate = in.readFloat();
        this.comfortRate = in.readFloat();
    }

    public static final Creator<Price> CREATOR = new Creator<Price>() {
        @Override
        public Price createFromParcel(Parcel source) {
            return new Price(source);
        }

        @Override
        public Price[] newArray(int size) {
            return new Price[size];
        }
    };
}
