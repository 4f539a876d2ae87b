/*
 * Holds one electronic ticket number with a key, a sub-order id, an avatar-display flag and an
 * otaCode, and moves all but otaCode through a Parcel.
 */
package com.zennero.travel.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 电子客票模型
 */
public class TicketNo implements Parcelable {
    private String key;
    private String ticketNo;//电子客票
    private boolean isShowAvatar;//是否显示头像

    /**
     * There is no setter; only the Parcel constructor fills this, so instances built with either
     * public constructor keep it null.
     */
    private String subOrderId;
    // not written to the parcel
    private String otaCode;

    public void setShowAvatar(boolean showAvatar) {
        isShowAvatar = showAvatar;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }

    public String getTicketNo() {
        return ticketNo;
    }

    public boolean isShowAvatar() {
        return isShowAvatar;
    }

    public String getOtaCode() {
        return otaCode;
    }

    public String getSubOrderId() {
        return subOrderId;
    }

    public void setOtaCode(String otaCode) {
        this.otaCode = otaCode;
    }

    public TicketNo() {
    }

    /**
     * Leaves subOrderId and otaCode null; otaCode can be set later through setOtaCode.
     */
    public TicketNo(String key, String ticketNo, boolean isShowAvatar) {
        this.key = key;
        this.ticketNo = ticketNo;
        this.isShowAvatar = isShowAvatar;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This write order differs from the field declaration order. Only the match with the Parcel
     * constructor's read order matters.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.key);
        dest.writeString(this.subOrderId);
        dest.writeString(this.ticketNo);
        dest.writeByte(this.isShowAvatar ? (byte) 1 : (byte) 0);
    }

    protected TicketNo(Parcel in) {
        this.key = in.readString();
        this.subOrderId = in.readString();
        this.ticketNo = in.readString();
        this.isShowAvatar = in.readByte() != 0;
    }

    public static final Creator<TicketNo> CREATOR = new Creator<TicketNo>() {
        @Override
        public TicketNo createFromParcel(Parcel source) {
            return new TicketNo(source);
        }

        @Override
        public TicketNo[] newArray(int size) {
            return new TicketNo[size];
        }
    };
}
