/*
 * Carries one travel supplier's display data (name, code, icon names, type, otaType, disclaimer
 * and terms URL) between Android components through a Parcel. A Parcel is read back by position,
 * so writeToParcel and the Parcel constructor must handle the fields in the same order.
 * SupplierPrice extends this class and appends its own fields after these, so this order is also
 * the start of every SupplierPrice parcel.
 */
package com.zennero.travel.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class Supplier implements Parcelable {

    protected String name;//supplier名称
    protected String code;//supplier编号

    private List<String> icons;//supplier图片名

    protected String type;

    protected String otaType;
    private String disclaimer;
    private String termUrl;

    public void setIcons(List<String> icons) {
        this.icons = icons;
    }

    public String getDisclaimer() {
        return disclaimer;
    }

    public String getTermUrl() {
        return termUrl;
    }

    public List<String> getIcons() {
        return icons;
    }

    public String getType() {
        return type;
    }

    public String getOtaType() {
        return otaType;
    }

    public void setOtaType(String otaType) {
        this.otaType = otaType;
    }

    public Supplier() {

    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Returns the first icon name. A null icons list throws NullPointerException and an empty one
     * throws IndexOutOfBoundsException, so callers need at least one icon set. SupplierPrice
     * overrides this.
     */
    public String getImageName() {
        return icons.get(0);
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Adding or moving a field here means changing the Parcel constructor the same way, and every
     * read in SupplierPrice's Parcel constructor shifts with it.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.code);
        dest.writeString(this.otaType);
        dest.writeString(this.disclaimer);
        dest.writeString(this.termUrl);
        dest.writeStringList(this.icons);
        dest.writeString(this.type);
    }

    protected Supplier(Parcel in) {
        this.name = in.readString();
        this.code = in.readString();
        this.otaType = in.readString();
        this.disclaimer = in.readString();
        this.termUrl = in.readString();
        this.icons = in.createStringArrayList();
        this.type = in.readString();
    }

    public static final Creator<Supplier> CREATOR = new Creator<Supplier>() {
        @Override
        public Supplier createFromParcel(Parcel source) {
            return new Supplier(source);
        }

        @Override
        public Supplier[] newArray(int size) {
            return new Supplier[size];
        }
    };
}
