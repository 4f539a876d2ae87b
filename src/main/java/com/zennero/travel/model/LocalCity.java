/*
 * Cached city record that can be built from a server city bean, compared by city code, and passed
 * between Android components as a Parcelable. convert copies the bean's seven values into fields a
 * to g, and the Parcel constructor and writeToParcel move the same seven strings in the same
 * a-to-g order. Named getters such as getCode and getNameEn return the same fields as the letter
 * getters, so both naming styles always agree.
 */
package com.zennero.travel.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.zennero.travel.model.response.CityUpdateResponse.CitiesBean;

/**
 * 本地城市数据（缓存里的短字段名）：a 城市代码，b 英文名，c 拼音，d 中文名，e 国家代码，f 国家中文名，
 * g 国家英文名。两个城市代码相同即视为同一城市。
 */
public class LocalCity implements Parcelable {
    private String a;
    private String b;
    private String c;
    private String d;
    private String e;
    private String f;
    private String g;

    public LocalCity() {
    }

    /**
     * Dereferences citiesBean without a check, so a null argument throws NullPointerException;
     * null values inside the bean are copied as null.
     */
    public static LocalCity convert(CitiesBean citiesBean) {
        LocalCity localCity = new LocalCity();
        localCity.a = citiesBean.getCityCode();
        localCity.b = citiesBean.getCityEName();
        localCity.c = citiesBean.getCityPinyin();
        localCity.d = citiesBean.getCityCName();
        localCity.e = citiesBean.getCountryCode();
        localCity.f = citiesBean.getCountryCName();
        localCity.g = citiesBean.getCountryEName();
        return localCity;
    }

    public String getA() {
        return a;
    }

    public String getB() {
        return b;
    }

    public String getC() {
        return c;
    }

    public String getD() {
        return d;
    }

    public String getF() {
        return f;
    }

    public String getG() {
        return g;
    }

    /**
     * Returns the same field as getA; field e is reachable only through getCountryCode, and field
     * c only through getC.
     */
    public String getCode() {
        return a;
    }

    public String getNameEn() {
        return b;
    }

    public String getNameCn() {
        return d;
    }

    public String getCountryCode() {
        return e;
    }

    public String getCountryNameCn() {
        return f;
    }

    public String getCountryNameEn() {
        return g;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof LocalCity)) {
            return false;
        }
        // Identity is decided by a alone, so two cities whose other fields differ are still equal.
        // When a is null, the object equals only itself; for example, two fresh LocalCity()
        // instances are not equal.
        return a != null && a.equals(((LocalCity) o).a);
    }

    @Override
    public int hashCode() {
        // Consistent with equals: equal objects share a non-null a and therefore the same hash,
        // and a null a maps to 0.
        return a != null ? a.hashCode() : 0;
    }

    protected LocalCity(Parcel in) {
        this.a = in.readString();
        this.b = in.readString();
        this.c = in.readString();
        this.d = in.readString();
        this.e = in.readString();
        this.f = in.readString();
        this.g = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.a);
        dest.writeString(this.b);
        dest.writeString(this.c);
        dest.writeString(this.d);
        dest.writeString(this.e);
        dest.writeString(this.f);
        dest.writeString(this.g);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<LocalCity> CREATOR = new Creator<LocalCity>() {
        @Override
        public LocalCity createFromParcel(Parcel source) {
            return new LocalCity(source);
        }

        @Override
        public LocalCity[] newArray(int size) {
            return new LocalCity[size];
        }
    };
}
