/*
 * Parcelable baggage option: a fee with its currency, a piece count, a weight, an option code and
 * a sub-order id, plus the flight segments the option applies to. Each segment is a nested
 * Parcelable of four strings. writeToParcel and the Parcel constructor share one fixed field
 * order, and the segments travel as a typed list inside the outer record, so the nested writer and
 * the nested CREATOR must stay in step with each other as well as with the outer pair.
 */
package com.zennero.travel.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class BaggageOptionInfo implements Parcelable {
    private float fee;
    private int pieces;
    private int weight;
    private String code;
    private String subOrderId;
    /**
     * Segments the option covers; when null it is written as a null typed list and comes back null
     * after a parcel round trip.
     */
    private List<BaggageOptionInfo.SegmentsBean> segments;
    private String currency;

    public float getFee() {
        return fee;
    }

    public int getPieces() {
        return pieces;
    }

    public int getWeight() {
        return weight;
    }

    public String getCode() {
        return code;
    }

    public String getSubOrderId() {
        return subOrderId;
    }

    public List<BaggageOptionInfo.SegmentsBean> getSegments() {
        return segments;
    }

    public String getCurrency() {
        return currency;
    }

    /**
     * One leg described by two strings for each end, with getters only; values arrive through the
     * Parcel constructor or from outside this class.
     */
    public static class SegmentsBean implements Parcelable {
        private String fromCity;
        private String from;
        private String toCity;
        private String to;

        public String getFromCity() {
            return fromCity;
        }

        public String getFrom() {
            return from;
        }

        public String getToCity() {
            return toCity;
        }

        public String getTo() {
            return to;
        }

        /**
         * Field order here must match writeToParcel below: fromCity, from, toCity, to.
         */
        protected SegmentsBean(Parcel in) {
            this.fromCity = in.readString();
            this.from = in.readString();
            this.toCity = in.readString();
            this.to = in.readString();
        }

        public SegmentsBean() {
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.fromCity);
            dest.writeString(this.from);
            dest.writeString(this.toCity);
            dest.writeString(this.to);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<SegmentsBean> CREATOR = new Creator<SegmentsBean>() {
            @Override
            public SegmentsBean createFromParcel(Parcel source) {
                return new SegmentsBean(source);
            }

            @Override
            public SegmentsBean[] newArray(int size) {
                return new SegmentsBean[size];
            }
        };
    }

    /**
     * Reads primitives and strings in the exact order writeToParcel writes them: fee, pieces and
     * weight first, then code and subOrderId, the segments rebuilt through the nested CREATOR, and
     * currency last.
     */
    protected BaggageOptionInfo(Parcel in) {
        this.fee = in.readFloat();
        this.pieces = in.readInt();
        this.weight = in.readInt();
        this.code = in.readString();
        this.subOrderId = in.readString();
        this.segments = in.createTypedArrayList(BaggageOptionInfo.SegmentsBean.CREATOR);
        this.currency = in.readString();
    }

    public BaggageOptionInfo() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloat(this.fee);
        dest.writeInt(this.pieces);
        dest.writeInt(this.weight);
        dest.writeString(this.code);
        dest.writeString(this.subOrderId);
        // writeTypedList calls each segment's own writeToParcel, which pairs with
        // createTypedArrayList in the constructor.
        dest.writeTypedList(this.segments);
        dest.writeString(this.currency);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Used by Android to rebuild options from a Parcel, including the nested segment list.
     */
    public static final Creator<BaggageOptionInfo> CREATOR = new Creator<BaggageOptionInfo>() {
        @Override
        public BaggageOptionInfo createFromParcel(Parcel source) {
            return new BaggageOptionInfo(source);
        }

        @Override
        public BaggageOptionInfo[] newArray(int size) {
            return new BaggageOptionInfo[size];
        }
    };
}
