/*
 * Carries one hotel or place for a map: coordinates, Chinese and English names, a reference price,
 * an id, a type and a selection flag. It moves between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor must keep the same field order, because a Parcel is
 * read back by position. getName falls back to a language-specific name when name is empty, and
 * getLatLng passes the stored pair to CoordinateUtils.gpsToBaidu on each call instead of caching a
 * LatLng.
 */
package com.zennero.travel.model.weex;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.baidu.mapapi.model.LatLng;
import com.zennero.travel.model.BaseModel;
import com.zennero.travel.util.CoordinateUtils;
import com.zennero.travel.util.LanguageUtils;

public class HotelData extends BaseModel implements Parcelable {

    public String type;
    public double lat;
    public double lng;
    public String nameChn;
    public String nameEng;
    public int refPrice;
    public String hotelID;
    public boolean hotelSelcted;
    public String name;

    public boolean isHotelSelcted() {
        return hotelSelcted;
    }

    public void setHotelSelcted(boolean hotelSelcted) {
        this.hotelSelcted = hotelSelcted;
    }

    public String getType() {
        return type;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public String getNameChn() {
        return nameChn;
    }

    public String getNameEng() {
        return nameEng;
    }

    public int getRefPrice() {
        return refPrice;
    }

    public String getHotelId() {
        return hotelID;
    }

    /**
     * Computed on every call, so later changes to lat or lng show up at once; the stored pair is
     * never altered.
     */
    public LatLng getLatLng() {
        return CoordinateUtils.gpsToBaidu(lat, lng);
    }

    /**
     * An explicit name wins. When it is null or empty (TextUtils.isEmpty covers both),
     * LanguageUtils.isChinese() picks nameChn or nameEng, and either of those may itself be null.
     */
    public String getName() {
        if (TextUtils.isEmpty(name)) {
            return LanguageUtils.isChinese() ? getNameChn() : getNameEng();
        }
        return name;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is the read order in HotelData(Parcel): lat, lng, nameChn, nameEng,
        // refPrice, hotelID, selection flag, type, name. A new field must go at the same position
        // in both.
        dest.writeDouble(this.lat);
        dest.writeDouble(this.lng);
        dest.writeString(this.nameChn);
        dest.writeString(this.nameEng);
        dest.writeInt(this.refPrice);
        dest.writeString(this.hotelID);
        // The boolean is stored as one byte, 1 or 0, and read back as true for any non-zero byte.
        dest.writeByte(this.hotelSelcted ? (byte) 1 : (byte) 0);
        dest.writeString(this.type);
        dest.writeString(this.name);
    }

    public HotelData() {
    }

    /**
     * Leaves every string null and hotelSelcted false.
     */
    public HotelData(double lat, double lng, int refPrice) {
        this.lat = lat;
        this.lng = lng;
        this.refPrice = refPrice;
    }

    protected HotelData(Parcel in) {
        this.lat = in.readDouble();
        this.lng = in.readDouble();
        this.nameChn = in.readString();
        this.nameEng = in.readString();
        this.refPrice = in.readInt();
        this.hotelID = in.readString();
        this.hotelSelcted = in.readByte() != 0;
        this.type = in.readString();
        this.name = in.readString();
    }

    /**
     * Required by Parcelable; it rebuilds instances through the protected Parcel constructor.
     */
    public static final Parcelable.Creator<HotelData> CREATOR = new Parcelable.Creator<HotelData>() {
        @Override
        public HotelData createFromParcel(Parcel source) {
            return new HotelData(source);
        }

        @Override
        public HotelData[] newArray(int size) {
            return new HotelData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
