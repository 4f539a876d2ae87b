/*
 * Describes one flight search: a date, an origin city, a destination city and optional lists of
 * extra cities on either side. Single cities pass through City.copy() on the way in and out, and
 * the date is moved between fresh Calendar instances, so the stored Calendar is never the one a
 * caller holds. The item travels as a Parcel, clones through a JSON round trip with Gson, and its
 * equals delegates to City.isSameCity and DateUtils.isSameDay.
 */
package com.zennero.travel.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.zennero.travel.util.DateUtils;

import java.util.Calendar;
import java.util.List;

public class SearchItem extends BaseModel implements Parcelable {

    private Calendar mCalendar;
    private City mFromCity;
    private City mToCity;

    private List<City> mMultiCmpFromCity;
    private List<City> mMultiCmpToCity;

    public SearchItem() {
    }

    public SearchItem(Calendar calendar, City fromCity, City toCity) {
        this.setCalendar(calendar);
        this.setFromCity(fromCity);
        this.setToCity(toCity);
    }

    public void clearMultiCmp() {
        mMultiCmpFromCity = null;
        mMultiCmpToCity = null;
    }

    public List<City> getmMultiCmpFromCity() {
        return mMultiCmpFromCity;
    }

    public void setmMultiCmpFromCity(List<City> mMultiCmpFromCity) {
        this.mMultiCmpFromCity = mMultiCmpFromCity;
        // A non-empty origin list sets the destination list to null, so through these setters at
        // most one side holds extra cities; null or an empty list leaves the other side alone.
        // Example: with destinations holding two cities, passing one origin city nulls the
        // destinations.
        if (mMultiCmpFromCity != null && mMultiCmpFromCity.size() > 0) {
            mMultiCmpToCity = null;
        }
    }

    public List<City> getmMultiCmpToCity() {
        return mMultiCmpToCity;
    }

    public void setmMultiCmpToCity(List<City> mMultiCmpToCity) {
        this.mMultiCmpToCity = mMultiCmpToCity;
        // Mirror of the origin setter: a non-empty destination list nulls the origin list.
        if (mMultiCmpToCity != null && mMultiCmpToCity.size() > 0) {
            mMultiCmpFromCity = null;
        }
    }

    public City getToCity() {
        return mToCity == null ? null : mToCity.copy();
    }

    public void setToCity(City toCity) {
        mToCity = toCity == null ? null : toCity.copy();
    }

    public Calendar getCalendar() {
        // Always returns a new Calendar, so editing it leaves the item unchanged; with no stored
        // date it holds the current moment, so use isComplete or getDay to detect a missing date.
        Calendar calendar = Calendar.getInstance();
        if (mCalendar != null) {
            DateUtils.setCalendarToDate(calendar, mCalendar.getTime());
        }
        return calendar;
    }

    public void setCalendar(Calendar calendar) {
        // A fresh instance is made first and then dropped when the argument is null, leaving
        // mCalendar null.
        mCalendar = Calendar.getInstance();
        if (calendar == null) {
            mCalendar = null;
        } else {
            DateUtils.setCalendarToDate(mCalendar, calendar.getTime());
        }
    }

    public City getFromCity() {
        return mFromCity == null ? null : mFromCity.copy();
    }

    public void setFromCity(City fromCity) {
        mFromCity = fromCity == null ? null : fromCity.copy();
    }

    public String getDay() {
        // Returns null when no date is set, unlike getCalendar, which falls back to now.
        if (mCalendar != null) {
            return DateUtils.formatCompactDate(mCalendar);
        } else {
            return null;
        }
    }

    public String getDay(String pattern) {
        if (mCalendar != null) {
            return DateUtils.formatCalendar(mCalendar, pattern);
        } else {
            return null;
        }
    }

    public SearchItem copy() {
        // Clones by reading the toJson text back with Gson into a new SearchItem.
        Gson gson = new Gson();
        return gson.fromJson(toJson(), SearchItem.class);
    }

    public boolean isComplete() {
        // The extra city lists play no part; a date and both single cities are enough.
        return mCalendar != null && mFromCity != null && mToCity != null;
    }

    @Override
    public boolean equals(Object obj) {
        // Compares through the getters, so an item without a date takes the current moment for the
        // day check.
        if (!(obj instanceof SearchItem)) {
            return false;
        }

        SearchItem si = (SearchItem) obj;
        return City.isSameCity(getFromCity(), si.getFromCity()) &&
                City.isSameCity(getToCity(), si.getToCity()) &&
                DateUtils.isSameDay(getCalendar(), si.getCalendar());
    }

    public boolean isInternational() {
        // True when either stored city reports international; missing cities count as not
        // international.
        return (mFromCity != null && mFromCity.isInternational())
                || (mToCity != null && mToCity.isInternational());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeSerializable carries the Calendar by Java serialization and the constructor casts
        // it back; the five reads must follow this write order.
        dest.writeSerializable(this.mCalendar);
        dest.writeParcelable(this.mFromCity, flags);
        dest.writeParcelable(this.mToCity, flags);
        dest.writeTypedList(this.mMultiCmpFromCity);
        dest.writeTypedList(this.mMultiCmpToCity);
    }

    protected SearchItem(Parcel in) {
        this.mCalendar = (Calendar) in.readSerializable();
        this.mFromCity = in.readParcelable(City.class.getClassLoader());
        this.mToCity = in.readParcelable(City.class.getClassLoader());
        this.mMultiCmpFromCity = in.createTypedArrayList(City.CREATOR);
        this.mMultiCmpToCity = in.createTypedArrayList(City.CREATOR);
    }

    public static final Creator<SearchItem> CREATOR = new Creator<SearchItem>() {
        @Override
        public SearchItem createFromParcel(Parcel source) {
            return new SearchItem(source);
        }

        @Override
        public SearchItem[] newArray(int size) {
            return new SearchItem[size];
        }
    };
}
