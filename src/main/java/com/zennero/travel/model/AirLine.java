/*
 * Describes an airline by code, name and alliance, and travels between Android components as a
 * Parcelable. Identity depends only on the code: equals and hashCode ignore every other field, so
 * two entries with the same code but different prices count as the same airline in sets and maps.
 * Accessors normalise values for display, trimming the alliance and lowercasing the code for image
 * lookup. writeToParcel and the Parcel constructor share one field order.
 */
package com.zennero.travel.model;

import android.os.Parcel;
import android.os.Parcelable;

public class AirLine implements Parcelable{
    /**
     * 航空公司代码
     */
    private String code;
    /**
     * 航空公司名称
     */
    private String name;
    /**
     * 航空联盟
     */
    private String alliance;

    /**
     * No setter in this class fills allianceName or isBudgetAir, and the three-argument
     * constructor leaves them at null and false.
     */
    private String allianceName;

    private boolean isBudgetAir;

    private double lowestPrice; //最低仓位meta费用(含税)

    public String getAllianceName() {
        return allianceName;
    }

    public boolean isBudgetAir() {
        return isBudgetAir;
    }

    public AirLine() {
    }

    public AirLine(String code, String name, String alliance) {
        this.code = code;
        this.name = name;
        this.alliance = alliance;
    }

    public String getCode() {
        return code;
    }

	public double getLowestPrice() {
		return lowestPrice;
	}
	public String getName() {
		return name;
	}

    public String getAlliance() {
        // Turns null into an empty string and trims surrounding spaces, so callers can compare the
        // result without null checks.
        return alliance == null ? "" : alliance.trim();
    }

    public String getImageName() {
        // Lowercases the code, so AB yields ab; a null code gives null.
        return code == null ? null : code.toLowerCase();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        AirLine airLine = (AirLine) o;

        // Compares codes with null handled: two null codes are equal, while a null code and a
        // non-null code are not.
        return !(code != null ? !code.equals(airLine.code) : airLine.code != null);

    }

    @Override
    public int hashCode() {
        return code != null ? code.hashCode() : 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.code);
        dest.writeString(this.name);
        dest.writeString(this.alliance);
        dest.writeString(this.allianceName);
        dest.writeByte(this.isBudgetAir ? (byte) 1 : (byte) 0);
        dest.writeDouble(this.lowestPrice);
    }

    /**
     * Reads fields in the same order writeToParcel writes them; the budget flag is one byte, and
     * any nonzero value means true.
     */
    protected AirLine(Parcel in) {
        this.code = in.readString();
        this.name = in.readString();
        this.alliance = in.readString();
        this.allianceName = in.readString();
        this.isBudgetAir = in.readByte() != 0;
        this.lowestPrice = in.readDouble();
    }

    public static final Parcelable.Creator<AirLine> CREATOR = new Parcelable.Creator<AirLine>() {
        @Override
        public AirLine createFromParcel(Parcel source) {
            return new AirLine(source);
        }

        @Override
        public AirLine[] newArray(int size) {
            return new AirLine[size];
        }
    };
}
