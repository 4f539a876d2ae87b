/*
 * Groups rule texts under baggage, other, rebook and refund as plain strings, plus a ticketLimit
 * flag and an optional SpecialTicket that carries a limit note and a type. Both classes implement
 * Parcelable, and RuleList writes its SpecialTicket as a nested Parcelable, so the whole set
 * flattens into one Parcel and is rebuilt in one read.
 */
package com.zennero.travel.model;

import android.os.Parcel;
import android.os.Parcelable;

public class RuleList implements Parcelable {
    private String baggage;
    private String other;
    private String rebook;
    private String refund;
    private boolean ticketLimit;
    private SpecialTicket specialTicket;

    public String getBaggage() {
        return baggage;
    }

    public void setBaggage(String baggage) {
        this.baggage = baggage;
    }

    public String getOther() {
        return other;
    }

    public void setOther(String other) {
        this.other = other;
    }

    public String getRebook() {
        return rebook;
    }

    public void setRebook(String rebook) {
        this.rebook = rebook;
    }

    public String getRefund() {
        return refund;
    }

    public void setRefund(String refund) {
        this.refund = refund;
    }

    public RuleList() {
    }

    /**
     * The boolean getter uses the get prefix rather than is; setTicketLimit is its pair.
     */
    public boolean getTicketLimit() {
        return ticketLimit;
    }

    public void setTicketLimit(boolean ticketLimit) {
        this.ticketLimit = ticketLimit;
    }

    public SpecialTicket getSpecialTicket() {
        return specialTicket;
    }

    public void setSpecialTicket(SpecialTicket specialTicket) {
        this.specialTicket = specialTicket;
    }

    /**
     * Static nested, so it can be built, parceled and rebuilt without a RuleList instance; it
     * follows the same write-then-read order rule as the outer class.
     */
    public static class SpecialTicket implements Parcelable {
        private String ticketLimitNote;
        private String type;

        public String getTicketLimitNote() {
            return ticketLimitNote;
        }

        public void setTicketLimitNote(String ticketLimitNote) {
            this.ticketLimitNote = ticketLimitNote;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes both strings in the order the Parcel constructor reads them; either may be
            // null.
            dest.writeString(this.ticketLimitNote);
            dest.writeString(this.type);
        }

        public SpecialTicket() {
        }

        protected SpecialTicket(Parcel in) {
            this.ticketLimitNote = in.readString();
            this.type = in.readString();
        }

        public static final Creator<SpecialTicket> CREATOR = new Creator<SpecialTicket>() {
            @Override
            public SpecialTicket createFromParcel(Parcel source) {
                return new SpecialTicket(source);
            }

            @Override
            public SpecialTicket[] newArray(int size) {
                return new SpecialTicket[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The four strings, the flag byte and the nested object must stay in this order to match
        // the Parcel constructor.
        dest.writeString(this.baggage);
        dest.writeString(this.other);
        dest.writeString(this.rebook);
        dest.writeString(this.refund);
        dest.writeByte(this.ticketLimit ? (byte) 1 : (byte) 0);
        // writeParcelable records the class name before the content and writes a null marker when
        // specialTicket is null, so a RuleList without one reads back with null.
        dest.writeParcelable(this.specialTicket, flags);
    }

    protected RuleList(Parcel in) {
        this.baggage = in.readString();
        this.other = in.readString();
        this.rebook = in.readString();
        this.refund = in.readString();
        this.ticketLimit = in.readByte() != 0;
        // The SpecialTicket class loader lets the framework resolve the class name stored in the
        // stream before calling that class's CREATOR.
        this.specialTicket = in.readParcelable(SpecialTicket.class.getClassLoader());
    }

    public static final Creator<RuleList> CREATOR = new Creator<RuleList>() {
        @Override
        public RuleList createFromParcel(Parcel source) {
            return new RuleList(source);
        }

        @Override
        public RuleList[] newArray(int size) {
            return new RuleList[size];
        }
    };
}
