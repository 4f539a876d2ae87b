/*
 * Holds one airline alliance, its display name, a lowest price stored as an int and its member
 * AirLine list, and passes them through a Parcel. writeToParcel and the Parcel constructor must
 * keep the same field order. The airline list is rebuilt through AirLine.CREATOR.
 */
package com.zennero.travel.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class Alliance implements Parcelable{
	private String alliance;
	private int lowestPrice;
	private String allianceName;
	private List<AirLine> airlines;
	public String getAlliance() {
		return alliance;
	}
	public void setAlliance(String alliance) {
		this.alliance = alliance;
	}
	public int getLowestPrice() {
		return lowestPrice;
	}
	public void setLowestPrice(int lowestPrice) {
		this.lowestPrice = lowestPrice;
	}
	public String getAllianceName() {
		return allianceName;
	}
	public void setAllianceName(String allianceName) {
		this.allianceName = allianceName;
	}
	public List<AirLine> getAirlines() {
		return airlines;
	}
	public void setAirlines(List<AirLine> airlines) {
		this.airlines = airlines;
	}
	@Override
	public int describeContents() {
		return 0;
	}
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.alliance);
		dest.writeInt(this.lowestPrice);
		dest.writeString(this.allianceName);
		dest.writeTypedList(this.airlines);
	}

	public Alliance() {
	}

	protected Alliance(Parcel in) {
		this.alliance = in.readString();
		this.lowestPrice = in.readInt();
		this.allianceName = in.readString();
		// Each AirLine is recreated by its own Parcel constructor, and a null list written earlier
		// comes back as null.
		this.airlines = in.createTypedArrayList(AirLine.CREATOR);
	}

	public static final Creator<Alliance> CREATOR = new Creator<Alliance>() {
		@Override
		public Alliance createFromParcel(Parcel source) {
			return new Alliance(source);
		}

		@Override
		public Alliance[] newArray(int size) {
			return new Alliance[size];
		}
	};
}
