/*
 * Carries a hotel cashback configuration through Android parcels by implementing Parcelable at
 * three nested levels. The outer response holds one HotelCashbackConfig, which holds one booking
 * bean and one Airbnb bean, each with an on/off flag, a limit and a percent. Writing walks down
 * the tree: each writeToParcel hands its children to writeParcelable, and each Parcel constructor
 * reads them back in the same order through the matching CREATOR. A change to a field list has to
 * be made in both writeToParcel and the Parcel constructor of that type, or later reads pick up
 * the wrong values.
 */
package com.zennero.travel.model.response;

import android.os.Parcel;
import android.os.Parcelable;

public class HotelCashbackConfigResponse extends ResponseModel implements Parcelable {

    /**
     * The only state put in the parcel; it may be null, since writeParcelable records a null
     * marker and readParcelable returns null for it.
     */
    private HotelCashbackConfig data;

    public HotelCashbackConfig getData() {
        return data;
    }

    public void setData(HotelCashbackConfig data) {
        this.data = data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only data is written here, and the constructor below reads that single value back, so
        // the two must stay in step.
        dest.writeParcelable(this.data, flags);
    }

    protected HotelCashbackConfigResponse(Parcel in) {
        // The class loader of HotelCashbackConfig is passed so readParcelable can resolve the
        // nested class named in the parcel and find its CREATOR.
        this.data = in.readParcelable(HotelCashbackConfig.class.getClassLoader());
    }

    /**
     * The framework uses this to rebuild instances; createFromParcel delegates to the protected
     * Parcel constructor.
     */
    public static final Parcelable.Creator<HotelCashbackConfigResponse> CREATOR = new Parcelable.Creator<HotelCashbackConfigResponse>() {
        @Override
        public HotelCashbackConfigResponse createFromParcel(Parcel source) {
            return new HotelCashbackConfigResponse(source);
        }

        @Override
        public HotelCashbackConfigResponse[] newArray(int size) {
            return new HotelCashbackConfigResponse[size];
        }
    };

    /**
     * Groups the two cashback settings, which are written and read as two consecutive Parcelables,
     * booking first and then Airbnb.
     */
    public static class HotelCashbackConfig implements Parcelable {

        private BookingCashbackConfigBean bookingCashbackConfig;
        private AirbnbCashbackConfigBean airbnbCashbackConfig;

        public BookingCashbackConfigBean getBookingCashbackConfig() {
            return bookingCashbackConfig;
        }

        public void setBookingCashbackConfig(BookingCashbackConfigBean bookingCashbackConfig) {
            this.bookingCashbackConfig = bookingCashbackConfig;
        }

        public AirbnbCashbackConfigBean getAirbnbCashbackConfig() {
            return airbnbCashbackConfig;
        }

        public void setAirbnbCashbackConfig(AirbnbCashbackConfigBean airbnbCashbackConfig) {
            this.airbnbCashbackConfig = airbnbCashbackConfig;
        }

        /**
         * Three values per setting: a flag plus two floats, kept as a fixed sequence in the
         * parcel.
         */
        public static class BookingCashbackConfigBean implements Parcelable {

            private boolean status;
            private float limit;
            private float percent;

            public boolean getStatus() {
                return status;
            }

            public void setStatus(boolean status) {
                this.status = status;
            }

            public float getLimit() {
                return limit;
            }

            public void setLimit(float limit) {
                this.limit = limit;
            }

            public float getPercent() {
                return percent;
            }

            public void setPercent(float percent) {
                this.percent = percent;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // The flag goes out as a byte: true becomes 1 and false becomes 0.
                dest.writeByte(this.status ? (byte) 1 : (byte) 0);
                dest.writeFloat(this.limit);
                dest.writeFloat(this.percent);
            }

            protected BookingCashbackConfigBean(Parcel in) {
                // Any nonzero byte reads as true, so a written 1 comes back true and 0 comes back
                // false; the reads that follow must keep the order flag, limit, percent used in
                // writeToParcel.
                this.status = in.readByte() != 0;
                this.limit = in.readFloat();
                this.percent = in.readFloat();
            }

            public static final Parcelable.Creator<BookingCashbackConfigBean> CREATOR = new Parcelable.Creator<BookingCashbackConfigBean>() {
                @Override
                public BookingCashbackConfigBean createFromParcel(Parcel source) {
                    return new BookingCashbackConfigBean(source);
                }

                @Override
                public BookingCashbackConfigBean[] newArray(int size) {
                    return new BookingCashbackConfigBean[size];
                }
            };
        }

        /**
         * Same layout and encoding as the booking bean, but a separate type, so a change to one
         * does not carry over to the other.
         */
        public static class AirbnbCashbackConfigBean implements Parcelable {

            private boolean status;
            private float limit;
            private float percent;

            public boolean getStatus() {
                return status;
            }

            public void setStatus(boolean status) {
                this.status = status;
            }

            public float getLimit() {
                return limit;
            }

            public void setLimit(float limit) {
                this.limit = limit;
            }

            public float getPercent() {
                return percent;
            }

            public void setPercent(float percent) {
                this.percent = percent;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeByte(this.status ? (byte) 1 : (byte) 0);
                dest.writeFloat(this.limit);
                dest.writeFloat(this.percent);
            }

            protected AirbnbCashbackConfigBean(Parcel in) {
                this.status = in.readByte() != 0;
                this.limit = in.readFloat();
                this.percent = in.readFloat();
            }

            public static final Parcelable.Creator<AirbnbCashbackConfigBean> CREATOR = new Parcelable.Creator<AirbnbCashbackConfigBean>() {
                @Override
                public AirbnbCashbackConfigBean createFromParcel(Parcel source) {
                    return new AirbnbCashbackConfigBean(source);
                }

                @Override
                public AirbnbCashbackConfigBean[] newArray(int size) {
                    return new AirbnbCashbackConfigBean[size];
                }
            };
        }

        /**
         * Reads booking then Airbnb, mirroring writeToParcel below; each readParcelable uses the
         * class loader of the nested type it expects.
         */
        public HotelCashbackConfig(Parcel in) {
            this.bookingCashbackConfig =
                    in.readParcelable(BookingCashbackConfigBean.class.getClassLoader());
            this.airbnbCashbackConfig =
                    in.readParcelable(AirbnbCashbackConfigBean.class.getClassLoader());
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The order here defines the parcel layout that the constructor above relies on.
            dest.writeParcelable(this.bookingCashbackConfig, flags);
            dest.writeParcelable(this.airbnbCashbackConfig, flags);
        }

        public static final Parcelable.Creator<HotelCashbackConfig> CREATOR = new Parcelable.Creator<HotelCashbackConfig>() {
            @Override
            public HotelCashbackConfig createFromParcel(Parcel source) {
                return new HotelCashbackConfig(source);
            }

            @Override
            public HotelCashbackConfig[] newArray(int size) {
                return new HotelCashbackConfig[size];
            }
        };
    }
}
