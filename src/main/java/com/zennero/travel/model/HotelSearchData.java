/*
 * Holds a hotel search (city, place of interest, stay dates, room and guest counts, child ages)
 * and keeps the latest one in app preferences as JSON in the share_data store. loadHotelSearchData
 * reads that JSON back and moves a past check-in forward. If the stored entry is empty or fails to
 * load, it falls back to getDefaultHotelSearchData, which builds a default search and saves it at
 * once. The object also passes between Android components as a Parcelable, with the nested
 * PoiDataEntity and Coordinate types parcelled inside it in a fixed field order.
 */
package com.zennero.travel.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.zennero.base.util.ResourceUtil;
import com.zennero.travel.App;
import com.zennero.travel.R;
import com.zennero.travel.analytics.CacheKeys;
import com.zennero.travel.presenter.MemberAccount;
import com.zennero.travel.util.DateUtils;
import com.zennero.travel.util.LocationUtils;
import com.zennero.travel.util.PreferenceUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class HotelSearchData extends BaseModel implements Parcelable {

    private int adult;
    private String checkInDate;
    private String checkOutDate;
    private int child;
    private City city;
    /**
     * Starts as an empty entity, so a freshly built search has a non-null place with an empty
     * keyword; setPoiData and unparcelling can still leave it null.
     */
    private PoiDataEntity poiData = new PoiDataEntity();
    private boolean recommend;
    private int room;
    private boolean mapShow;
    private List<PoiDataEntity> poiHistory;
    private List<String> childAge;
    /**
     * Load and the default builder both reset this to false, and there is no getter here; it is
     * still parcelled.
     */
    private boolean xSell;

    private String hotelId;

    public String getHotelId() {
        return hotelId;
    }

    public void setHotelId(String hotelId) {
        this.hotelId = hotelId;
    }

    /**
     * Recommendation is on only when no member is logged in at the moment of construction, and
     * both lists start empty rather than null.
     */
    public HotelSearchData() {
        recommend = !MemberAccount.isLogin();
        poiHistory = new ArrayList<>();
        childAge = new ArrayList<>();
    }

    public int getAdult() {
        return adult;
    }

    public void setAdult(int adult) {
        this.adult = adult;
    }

    public String getCheckInDate() {
        return checkInDate;
    }

    public void setCheckInDate(String checkInDate) {
        this.checkInDate = checkInDate;
    }

    public String getCheckOutDate() {
        return checkOutDate;
    }

    public void setCheckOutDate(String checkOutDate) {
        this.checkOutDate = checkOutDate;
    }

    public int getChild() {
        return child;
    }

    public void setChild(int child) {
        this.child = child;
    }

    public City getCity() {
        return city;
    }

    public void setCity(City city) {
        this.city = city;
    }

    public PoiDataEntity getPoiData() {
        return poiData;
    }

    public void setPoiData(PoiDataEntity poiData) {
        this.poiData = poiData;
    }

    public boolean isRecommend() {
        return recommend;
    }

    public void setRecommend(boolean recommend) {
        this.recommend = recommend;
    }

    public int getRoom() {
        return room;
    }

    public void setRoom(int room) {
        this.room = room;
    }

    public boolean isMapShow() {
        return mapShow;
    }

    public void setMapShow(boolean mapShow) {
        this.mapShow = mapShow;
    }

    public List<PoiDataEntity> getPoiHistory() {
        return poiHistory;
    }

    public void setPoiHistory(List<PoiDataEntity> poiHistory) {
        this.poiHistory = poiHistory;
    }

    public List<String> getChildAge() {
        return childAge;
    }

    public void setChildAge(List<String> childAge) {
        this.childAge = childAge;
    }

    public void setxSell(boolean xSell) {
        this.xSell = xSell;
    }

    /**
     * There is one stored slot under a single key, so each save replaces the previous search.
     */
    public static void saveHotelSearchData(HotelSearchData hotelSearchData) {
        PreferenceUtils.putAppPreference("share_data", CacheKeys.hotelSearchData, hotelSearchData.toJson());
    }

    public static HotelSearchData loadHotelSearchData() {
        // A missing entry reads as the empty-string default, which sends the caller to the default
        // search below.
        String hotelSearchDataStr = (String) PreferenceUtils.getAppPreference("share_data", CacheKeys.hotelSearchData, "");

        if (TextUtils.isEmpty(hotelSearchDataStr)) {
            return getDefaultHotelSearchData();
        } else {
            HotelSearchData hotelSearchData;
            try {
                // Gson builds the object through the no-argument constructor when one exists, so
                // fields absent from the stored JSON keep that constructor's values.
                hotelSearchData = new Gson().fromJson(hotelSearchDataStr, HotelSearchData.class);
                String checkInDate = hotelSearchData.getCheckInDate();
                // a stored check-in date in the past is moved to the next day
                if (DateUtils.isPastDate(checkInDate)) {
                    // Check-in becomes tomorrow and check-out the day after, so a stale stay of
                    // any length becomes one night; the adjusted dates exist only in the returned
                    // object and are not written back to preferences.
                    Date minDate = DateUtils.nextDay(new Date());
                    hotelSearchData.setCheckInDate(DateUtils.formatDate(minDate, "yyyy-MM-dd"));
                    hotelSearchData.setCheckOutDate(DateUtils.formatDate(DateUtils.nextDay(minDate), "yyyy-MM-dd"));
                }
                // Cross-sell state is never restored from storage.
                hotelSearchData.setxSell(false);
            } catch (Exception e) {
                // Any failure while parsing or adjusting lands here, including malformed JSON or a
                // null result from Gson on a blank string; the default search then also replaces
                // the stored entry.
                hotelSearchData = getDefaultHotelSearchData();
            }
            return hotelSearchData;
        }
    }

    public static HotelSearchData getDefaultHotelSearchData() {
        HotelSearchData hotelSearchData = new HotelSearchData();
        // The nearest airport city is looked up twice, once to test it and once to store it; when
        // none is known, a fixed domestic fallback city with a localized name is used.
        if (LocationUtils.getNearestAirportCity() != null) {
            hotelSearchData.setCity(LocationUtils.getNearestAirportCity());
        } else {
            City city = new City("");
            city.setCode("3287346");
            city.setInternational(false);
            city.setName(ResourceUtil.getString(R.string.dafault_hotel_city));
            hotelSearchData.setCity(city);
        }
        // Defaults are one room, two adults and no children, with check-in tomorrow and check-out
        // the day after, both formatted as yyyy-MM-dd.
        hotelSearchData.setRoom(1);
        hotelSearchData.setChild(0);
        hotelSearchData.setAdult(2);
        Date minDate = DateUtils.nextDay(new Date());
        hotelSearchData.setCheckInDate(DateUtils.formatDate(minDate, "yyyy-MM-dd"));
        hotelSearchData.setCheckOutDate(DateUtils.formatDate(DateUtils.nextDay(minDate), "yyyy-MM-dd"));
        hotelSearchData.setxSell(false);

        // Saving here means each fallback path in loadHotelSearchData also overwrites whatever was
        // stored, so calling this method always has that side effect.
        saveHotelSearchData(hotelSearchData);
        return hotelSearchData;
    }

    public static void clearHistory() {
        // Deletes the stored search; the next loadHotelSearchData call then rebuilds and saves the
        // defaults.
        PreferenceUtils.removeValue("share_data", App.getContext(), CacheKeys.hotelSearchData);
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, and changing one side without
     * the other shifts every later value. The first three assignments repeat the public
     * constructor's setup and are then overwritten by the parcel reads.
     */
    protected HotelSearchData(Parcel in) {
        recommend = !MemberAccount.isLogin();
        poiHistory = new ArrayList<>();
        childAge = new ArrayList<>();
        this.adult = in.readInt();
        this.checkInDate = in.readString();
        this.checkOutDate = in.readString();
        this.child = in.readInt();
        this.city = in.readParcelable(City.class.getClassLoader());
        this.poiData = in.readParcelable(PoiDataEntity.class.getClassLoader());
        this.recommend = in.readByte() != 0;
        this.room = in.readInt();
        this.mapShow = in.readByte() != 0;
        // readList fills an existing list, so a fresh one is created first; the PoiDataEntity
        // class loader lets its entries be recreated.
        this.poiHistory = new ArrayList<>();
        in.readList(this.poiHistory, PoiDataEntity.class.getClassLoader());
        this.childAge = in.createStringArrayList();
        this.xSell = in.readByte() != 0;
    }

    /**
     * Required by the Parcelable contract so Android can rebuild single instances and arrays of
     * this type.
     */
    public static final Creator<HotelSearchData> CREATOR = new Creator<HotelSearchData>() {
        @Override
        public HotelSearchData createFromParcel(Parcel in) {
            return new HotelSearchData(in);
        }

        @Override
        public HotelSearchData[] newArray(int size) {
            return new HotelSearchData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the format read by the protected Parcel constructor: booleans go as
        // single bytes (1 for true, 0 for false) and lists as counted sequences.
        dest.writeInt(this.adult);
        dest.writeString(this.checkInDate);
        dest.writeString(this.checkOutDate);
        dest.writeInt(this.child);
        dest.writeParcelable(this.city, flags);
        dest.writeParcelable(this.poiData, flags);
        dest.writeByte(this.recommend ? (byte) 1 : (byte) 0);
        dest.writeInt(this.room);
        dest.writeByte(this.mapShow ? (byte) 1 : (byte) 0);
        dest.writeList(this.poiHistory);
        dest.writeStringList(this.childAge);
        dest.writeByte(this.xSell ? (byte) 1 : (byte) 0);
    }

    /**
     * A point of interest as a free-text keyword with an optional coordinate; the keyword starts
     * as an empty string and the coordinate as null.
     */
    public static class PoiDataEntity implements Parcelable {

        private String keyword = "";

        private Coordinate coordinate;

        public Coordinate getCoordinate() {
            return coordinate;
        }

        public void setCoordinate(Coordinate coordinate) {
            this.coordinate = coordinate;
        }

        public String getKeyword() {
            return keyword;
        }

        public void setKeyword(String keyword) {
            this.keyword = keyword;
        }

        public PoiDataEntity() {

        }

        /**
         * Keyword first, then coordinate, matching writeToParcel; a null coordinate written there
         * comes back as null.
         */
        protected PoiDataEntity(Parcel in) {
            this.keyword = in.readString();
            this.coordinate = in.readParcelable(Coordinate.class.getClassLoader());
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.keyword);
            dest.writeParcelable(this.coordinate, flags);
        }

        public static final Creator<PoiDataEntity> CREATOR = new Creator<PoiDataEntity>() {
            @Override
            public PoiDataEntity createFromParcel(Parcel in) {
                return new PoiDataEntity(in);
            }

            @Override
            public PoiDataEntity[] newArray(int size) {
                return new PoiDataEntity[size];
            }
        };
    }

    /**
     * Latitude and longitude pair, both 0.0 when built with the no-argument constructor.
     */
    public static class Coordinate implements Parcelable {
        private double lat;
        private double lng;

        public double getLat() {
            return lat;
        }

        public void setLat(double lat) {
            this.lat = lat;
        }

        public double getLng() {
            return lng;
        }

        public void setLng(double lng) {
            this.lng = lng;
        }

        public Coordinate() {

        }

        /**
         * Latitude is read before longitude, the same order writeToParcel uses.
         */
        protected Coordinate(Parcel in) {
            this.lat = in.readDouble();
            this.lng = in.readDouble();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeDouble(this.lat);
            dest.writeDouble(this.lng);
        }

        public static final Creator<Coordinate> CREATOR = new Creator<Coordinate>() {
            @Override
            public Coordinate createFromParcel(Parcel in) {
                return new Coordinate(in);
            }

            @Override
            public Coordinate[] newArray(int size) {
                return new Coordinate[size];
            }
        };
    }

}
