/*
 * Carries one hotel's names, address, id, a visibility flag and its coordinates, and can be passed
 * in a Parcel. Display names are worked out from whichever of the two name fields are filled in.
 * Coordinates come from a nested LocateEntity, which starts with default values until it is set or
 * replaced. The HotelData Parcel constructor reads its fields in the order writeToParcel writes
 * them, and the nested location is written as its own Parcelable.
 */
package com.zennero.travel.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.zennero.travel.util.StringUtils;

public class HotelData extends BaseModel implements Parcelable {
    private String hotelNameZH;
    private String hotelNameEN;
    private String hotelAddress;
    private String hotelId;
    private String hotelAddressZH;

    /**
     * Public and true by default, and carried through the parcel as a single byte.
     */
    public boolean hotelInfoVisible = true;

    /**
     * Created up front so getLat and getLng return the default coordinates before any location is
     * set.
     */
    private LocateEntity locate = new LocateEntity();

    public HotelData() {
    }

    public String getHotelAddressZH() {
        return hotelAddressZH;
    }

    public String getHotelId() {
        return hotelId;
    }

    /**
     * Reads the nested entity's private field directly, which an outer class may do; LocateEntity
     * itself has no getters.
     */
    public double getLat() {
        return locate.lat;
    }

    public double getLng() {
        return locate.lng;
    }


    /**
     * The main name prefers the ZH name, falls back to the EN name and is null when both are
     * blank. For example, ZH blank and EN "Grand" gives "Grand".
     */
    public String getHotelBigName() {
        if (!StringUtils.isBlank(hotelNameZH)) {
            return hotelNameZH;
        } else if (!StringUtils.isBlank(hotelNameEN)) {
            return hotelNameEN;
        }
        return null;
    }

    /**
     * The secondary name is the EN name only when both names are present. With ZH "酒店" and EN
     * "Hotel" the result is "Hotel", but with only EN set it is null, because the EN name is then
     * already the main name.
     */
    public String getHotelSmallName() {
        if (!StringUtils.isBlank(hotelNameEN) && !StringUtils.isBlank(hotelNameZH)) {
            return hotelNameEN;
        }
        return null;
    }

    public String getHotelNameZH() {
        return hotelNameZH;
    }

    public void setHotelNameZH(String hotelNameZH) {
        this.hotelNameZH = hotelNameZH;
    }

    public String getHotelNameEN() {
        return hotelNameEN;
    }

    public void setHotelNameEN(String hotelNameEN) {
        this.hotelNameEN = hotelNameEN;
    }

    public String getHotelAddress() {
        return hotelAddress;
    }

    public void setHotelAddress(String hotelAddress) {
        this.hotelAddress = hotelAddress;
    }

    public LocateEntity getLocate() {
        return locate;
    }

    public void setLocate(LocateEntity locate) {
        this.locate = locate;
    }

    public static class LocateEntity implements Parcelable {
        /**
         * Default coordinates that stay in place until setLat and setLng are called, or until the
         * entity is read from a parcel.
         */
        private double lat = 30.6539592743;
        private double lng = 104.0812683105;
        public static final Creator<LocateEntity> CREATOR = new Creator<LocateEntity>() {
            @Override
            public LocateEntity createFromParcel(Parcel source) {
                return new LocateEntity(source);
            }

            @Override
            public LocateEntity[] newArray(int size) {
                return new LocateEntity[size];
            }
        };

        public LocateEntity() {
        }

        /**
         * Reads lat before lng, matching the order writeToParcel writes them.
         */
        protected LocateEntity(Parcel in) {
            this.lat = in.readDouble();
            this.lng = in.readDouble();
        }

        public void setLat(double lat) {
            this.lat = lat;
        }

        public void setLng(double lng) {
            this.lng = lng;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeDouble(lat);
            dest.writeDouble(lng);
        }
    }

    public static final Creator<HotelData> CREATOR = new Creator<HotelData>() {
        @Override
        public HotelData createFromParcel(Parcel source) {
            return new HotelData(source);
        }

        @Override
        public HotelData[] newArray(int size) {
            return new HotelData[size];
        }
    };

    protected HotelData(Parcel in) {
        this.hotelNameZH = in.readString();
        this.hotelNameEN = in.readString();
        this.hotelAddress = in.readString();
        this.hotelId = in.readString();
        this.hotelInfoVisible = in.readByte() != 0;
        // writeParcelable stores the class with the object, so readParcelable needs a class loader
        // that can find LocateEntity.
        this.locate = in.readParcelable(LocateEntity.class.getClassLoader());

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must match the HotelData Parcel constructor: four strings, then the
        // visibility byte, then the location.
        dest.writeString(this.hotelNameZH);
        dest.writeString(this.hotelNameEN);
        dest.writeString(this.hotelAddress);
        dest.writeString(this.hotelId);
        dest.writeByte(this.hotelInfoVisible ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.locate, flags);

    }
}
