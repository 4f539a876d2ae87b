/*
 * Describes a jump to a hotel page: booking details, a hotel id and a destination. It can be
 * turned into JSON, passed through an encoder, or carried in a Parcel. The nested BookingInfo
 * holds the city, its name and the check-in and check-out values, and it is a separate Parcelable
 * written inside the outer one. In both classes the Parcel constructor must read fields in the
 * order writeToParcel writes them.
 */
package com.zennero.travel.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.zennero.base.util.EncodeUtils;

public class HotelRedirect implements Parcelable {

    private BookingInfo bookingInfo;
    private String hotelId;
    private String destination;

    /**
     * Gson builds the JSON from this object's fields, including the nested BookingInfo, so
     * renaming a field changes the JSON keys. A new Gson instance is created on each call.
     */
    public String toJson(){
        Gson gson = new Gson();
        return gson.toJson(this);
    }

    /**
     * Passes the JSON from toJson to EncodeUtils.encode, so the result depends on the current
     * field values at the time of the call.
     */
    public String encodeJson(){
        return EncodeUtils.encode(toJson());
    }

    public BookingInfo getBookingInfo() {
        return bookingInfo;
    }

    public void setBookingInfo(BookingInfo bookingInfo) {
        this.bookingInfo = bookingInfo;
    }

    public String getHotelId() {
        return hotelId;
    }

    public void setHotelId(String hotelId) {
        this.hotelId = hotelId;
    }

    public String getDestination() {
        return destination;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }


    public HotelRedirect() {
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // bookingInfo goes first as a nested Parcelable, then the two strings; the Parcel
        // constructor reads them back in that same order.
        dest.writeParcelable(this.bookingInfo, flags);
        dest.writeString(this.hotelId);
        dest.writeString(this.destination);
    }

    protected HotelRedirect(Parcel in) {
        // readParcelable needs BookingInfo's class loader to rebuild the nested object that
        // writeParcelable wrote.
        this.bookingInfo = in.readParcelable(BookingInfo.class.getClassLoader());
        this.hotelId = in.readString();
        this.destination = in.readString();
    }

    public static final Parcelable.Creator<HotelRedirect> CREATOR = new Parcelable.Creator<HotelRedirect>() {
        @Override
        public HotelRedirect createFromParcel(Parcel source) {
            return new HotelRedirect(source);
        }

        @Override
        public HotelRedirect[] newArray(int size) {
            return new HotelRedirect[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Four booking strings that both Gson and the Parcel code read field by field.
     */
    public static class BookingInfo implements Parcelable{
        private String city;
        private String checkIn;
        private String checkOut;
        private String cityName;

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getCheckIn() {
            return checkIn;
        }

        public void setCheckIn(String checkIn) {
            this.checkIn = checkIn;
        }

        public String getCheckOut() {
            return checkOut;
        }

        public void setCheckOut(String checkOut) {
            this.checkOut = checkOut;
        }

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public BookingInfo() {
        }


        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The order city, checkIn, checkOut, cityName must stay the same as in the BookingInfo
            // Parcel constructor below.
            dest.writeString(this.city);
            dest.writeString(this.checkIn);
            dest.writeString(this.checkOut);
            dest.writeString(this.cityName);
        }

        protected BookingInfo(Parcel in) {
            this.city = in.readString();
            this.checkIn = in.readString();
            this.checkOut = in.readString();
            this.cityName = in.readString();

        }

        public static final Creator<BookingInfo> CREATOR = new Creator<BookingInfo>() {
            @Override
            public BookingInfo createFromParcel(Parcel source) {
                return new BookingInfo(source);
            }

            @Override
            public BookingInfo[] newArray(int size) {
                return new BookingInfo[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }
    }
}
