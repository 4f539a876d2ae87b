/*
 * Holds a flight search form (trip type, seat class, passenger counts and the legs of the trip),
 * keeps it in app preferences as Gson JSON, and keeps a shared, most-recent-first history of up to
 * ten searches. One-way and round-trip legs live in a fixed two-slot array, and multi-city legs
 * live in a separate list, so each mode keeps its own legs, seat class and passenger counts when
 * the user switches types. The index-based getters and setters pick the container from mTripType
 * and bounds-check first. check() normalizes dates and departure cities after loading or a type
 * change. saveToSP() writes the current search and also pushes it into the history, and
 * getFromSP() reloads both.
 */
package com.zennero.travel.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.zennero.base.util.ResourceUtil;
import com.zennero.travel.App;
import com.zennero.travel.R;
import com.zennero.travel.util.DateUtils;
import com.zennero.travel.util.LanguageUtils;
import com.zennero.travel.util.LocationUtils;
import com.zennero.travel.util.PreferenceUtils;
import com.zennero.travel.util.StringUtils;
import com.zennero.travel.view.zennero.SearchHistoryView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedList;
import java.util.List;

public class SearchData extends BaseModel implements Parcelable, SearchHistoryView.HistoryDataSource {

    /**
     * Priority levels for setDefaultFromCity. A new default departure city is accepted only when
     * its level is higher than the one already stored, so with DEFAULT_SEARCH_DATA_CITY (1) set,
     * NEAREST_CITY (2) replaces it, but once FROM_SP_CITY (3) is set, a nearest-city update is
     * ignored.
     */
    public static final int DEFAULT_SEARCH_DATA_CITY = 1;
    public static final int NEAREST_CITY = 2;
    public static final int FROM_SP_CITY = 3;
    public static final int MEMBER_COMMON_CITY = -1;

    /**
     * Static and shared by every instance, ordered newest first. Each entry is stored under its
     * own preference key with the index as suffix, and Gson leaves this field out of toJson()
     * because it is static.
     */
    private static LinkedList<SearchData> mHistorySearchData = new LinkedList<>();
    private static final int MAX_HISTORY_COUNT = 10;
    private static final int DEFAULT_UP_DAY = 3;
    /**
     * Higher than every other priority level, so once disableChangeFromCity sets it,
     * setDefaultFromCity makes no more changes.
     */
    private static final int DISABLE_CHANGE = 100;

    /**
     * Starts at 0. A priority must be strictly greater than this value to replace the default
     * departure city.
     */
    private int mDefaultCityPriority = 0;

    private SeatClass mSeatClass; // 单程 往返
    private SeatClass mMultiClass = SeatClass.ECONOMY; // 多程 以及多程改往返 使用的相值
    private TripType mTripType;

    public List<SearchItem> mSearchItems = new ArrayList<>();
    /**
     * Used for both ONE_WAY and ROUND_TRIP. One-way reads only slot 0, but slot 1 keeps its values
     * so switching back to round trip restores the return leg.
     */
    public SearchItem[] mSearchItemArray = new SearchItem[2]; // 0 index is depart  1 index is return

    private boolean mIsDirect;

    /**
     * Single-route and multi-city counts are kept apart. getAdult/setAdult and getChild/setChild
     * choose between them by the current trip type.
     */
    private int mAdult = 1;
    private int mChild = 0;
    private int mMultiAdult = 1;
    private int mMultiChild = 0;


    public void disableChangeFromCity() {
        mDefaultCityPriority = DISABLE_CHANGE;
    }

    /**
     * The city is written as the departure of the first leg, the arrival of the return leg and the
     * departure of the first multi-city leg, so every mode starts from it. A null city or one with
     * a blank code is ignored. Both array slots and the first list item must already exist.
     */
    public void setDefaultFromCity(City from, int priority) {
        //优先级高 且 城市不为空
        if (priority > mDefaultCityPriority && from != null && !StringUtils.isBlank(from.getCode())) {
            mSearchItemArray[0].setFromCity(from);
            mSearchItemArray[1].setToCity(from);
            mSearchItems.get(0).setFromCity(from);
            mDefaultCityPriority = priority;
            // Persists at once, and this also adds the search to the history through saveToSP.
            saveToSP();
        }
    }

    public int getAdult() {
        return isMultiCity() ? mMultiAdult : mAdult;
    }

    public void setAdult(int adult) {
        if (isMultiCity())
            mMultiAdult = adult;
        else
            mAdult = adult;
    }

    public int getChild() {
        return isMultiCity() ? mMultiChild : mChild;
    }

    public void setChild(int child) {
        if (isMultiCity())
            mMultiChild = child;
        else
            mChild = child;
    }

    private void resetPassenger() {
        mAdult = 1;
        mChild = 0;
        mMultiAdult = 1;
        mMultiChild = 0;
    }

    /**
     * The number of legs that the index-based accessors accept. ONE_WAY gives 1 even though the
     * array has two slots, and MULTI_CITY gives the list size.
     */
    public int getItemSize() {
        switch (mTripType) {
            case ONE_WAY:
                return 1;
            case ROUND_TRIP:
                return 2;
            case MULTI_CITY:
                return mSearchItems.size();
        }
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof SearchData))
            return false;
        SearchData searchData = (SearchData) obj;
        // Two searches are equal when trip type, active seat class and each active leg match.
        // Passenger counts, the direct-flight flag and the inactive mode's data are not compared.
        if (getTripType() != searchData.getTripType() || getSeatClass() != searchData.getSeatClass()
                || getItemSize() != searchData.getItemSize()) {
            return false;
        }
        for (int i = 0; i < getItemSize(); i++) {
            if (!getSearchItem(i).equals(searchData.getSearchItem(i)))
                return false;
        }
        return true;
    }

    /**
     * Builds the starting form: round trip in economy, departing today and returning
     * DEFAULT_UP_DAY (3) days later, from the nearest airport city or the string-resource fallback
     * to the JSON-built destination. It also adds one multi-city leg dated today on the same
     * route.
     */
    public static SearchData getDefaultSearchData() {
        SearchData searchData = new SearchData();
        searchData.mSeatClass = SeatClass.ECONOMY;
        searchData.mTripType = TripType.ROUND_TRIP;
        Calendar nowCC = Calendar.getInstance();
        Calendar nextCC = Calendar.getInstance();
        nextCC.add(Calendar.DATE, DEFAULT_UP_DAY);
        searchData.mSearchItemArray[0] = new SearchItem(nowCC, getDefaultFromCity(), getDefaultToCity(false));
        searchData.mSearchItemArray[1] = new SearchItem(nextCC, getDefaultToCity(false), getDefaultFromCity());

        // Set at level 1 so that a later nearest-city lookup (level 2) may still replace the
        // departure city.
        searchData.mDefaultCityPriority = DEFAULT_SEARCH_DATA_CITY;

        Calendar multiCC = Calendar.getInstance();
        searchData.mSearchItems.add(new SearchItem(multiCC, getDefaultFromCity(), getDefaultToCity(true)));
        searchData.clearMultiCmpData();

        return searchData;
    }

    /**
     * Uses the nearest airport city when location gives one; otherwise it builds a City from
     * string resources.
     */
    private static City getDefaultFromCity() {
        City nearestCity = LocationUtils.getNearestAirportCity();
        if (nearestCity == null) {
            nearestCity = new City(App.getContext().getString(R.string.BJS_city), App.getContext().getString(R.string.BJS_city), App.getContext().getString(R.string.BJS_city_code), CityGroup.ASIA, false, true);
        }

        return nearestCity;
    }

    private static City getDefaultToCity(boolean isMultiCity) {
        String json;
        // The destination is parsed by Gson from a fixed JSON literal whose name fields follow the
        // UI language, so the returned City carries the same fields as one that was deserialized.
        String isCN = LanguageUtils.isChinese() ? "{\"cityName\":\"新加坡\",\"countryName\":\"\",\"group\":\"HOT\",\"international\":true,\"isAirport\":false,\"isCity\":false,\"isLocatedCity\":false,\"isMultiAirport\":false,\"name\":\"新加坡\",\"code\":\"SIN\",\"lat\":0.0,\"lng\":0.0}" : "{\"cityName\":\"Singapore\",\"countryName\":\"\",\"group\":\"HOT\",\"international\":true,\"isAirport\":false,\"isCity\":false,\"isLocatedCity\":false,\"isMultiAirport\":false,\"name\":\"Singapore\",\"code\":\"SIN\",\"lat\":0.0,\"lng\":0.0}";
        json = isCN;
        return new Gson().fromJson(json, City.class);
    }

    /**
     * Legs that are not complete are skipped and do not use up an index. For input [complete A,
     * incomplete B, complete C], A goes to index 0 and C to index 1. In multi-city mode the list
     * is cleared first, so the result holds only the complete legs.
     */
    public void setSearchItems(List<SearchItem> searchItems) {
        if (searchItems == null) return;

        if (mTripType == TripType.MULTI_CITY) mSearchItems.clear();
        int index = 0;
        for (SearchItem item : searchItems) {
            if (item.isComplete()) {
                setSearchItem(item.getCalendar(), item.getFromCity(), item.getToCity(), index);
                index++;
            }
        }
    }

    /**
     * Ignores the call if any argument is null. In multi-city mode any index at or past the end
     * appends, so with two legs and index 5 the new leg becomes index 2. In the other modes the
     * existing array slot is updated in place, and indexes of 2 or more are ignored.
     */
    public void setSearchItem(Calendar calendar, City from, City to, int index) {
        if (calendar == null) return;
        if (from == null) return;
        if (to == null) return;

        if (mTripType == TripType.MULTI_CITY) {
            if (index >= mSearchItems.size()) {
                mSearchItems.add(new SearchItem(calendar, from, to));
            } else {
                mSearchItems.get(index).setCalendar(calendar);
                mSearchItems.get(index).setFromCity(from);
                mSearchItems.get(index).setToCity(to);
            }
        } else {
            if (index >= 2) return;
            mSearchItemArray[index].setCalendar(calendar);
            mSearchItemArray[index].setFromCity(from);
            mSearchItemArray[index].setToCity(to);
        }
    }

    /**
     * Keeps the leg's current cities and changes only the date. Out-of-range indexes are dropped
     * the same way as in getSearchItem.
     */
    public void setSearchItemCalendar(Calendar calendar, int index) {
        if (index >= getItemSize() && mTripType == TripType.MULTI_CITY) return;
        if (index >= 2 && mTripType != TripType.MULTI_CITY) return;
        setSearchItem(calendar, getFromCity(index), getToCity(index), index);
    }

    public void setSearchItemFromCity(City city, int index) {
        if (index >= getItemSize() && mTripType == TripType.MULTI_CITY) return;
        if (index >= 2 && mTripType != TripType.MULTI_CITY) return;
        setSearchItem(getCalender(index), city, getToCity(index), index);
    }

    public void setSearchItemToCity(City city, int index) {
        if (index >= getItemSize() && mTripType == TripType.MULTI_CITY) return;
        if (index >= 2 && mTripType != TripType.MULTI_CITY) return;
        setSearchItem(getCalender(index), getFromCity(index), city, index);
    }

    /**
     * Returns the item's copy() result rather than the stored item. Null marks an index past the
     * active legs.
     */
    public SearchItem getSearchItem(int index) {
        if (index >= getItemSize() && mTripType == TripType.MULTI_CITY) return null;
        if (index >= 2 && mTripType != TripType.MULTI_CITY) return null;
        if (mTripType == TripType.MULTI_CITY) {
            return mSearchItems.get(index).copy();
        } else {
            return mSearchItemArray[index].copy();
        }
    }

    /**
     * Holds one entry per active leg, in order. Each entry comes through getSearchItem.
     */
    public List<SearchItem> getAllSearchItem() {
        List<SearchItem> searchItems = new ArrayList<>();
        for (int i = 0; i < getItemSize(); i++) {
            searchItems.add(getSearchItem(i));
        }
        return searchItems;
    }

    public City getFromCity(int index) {
        if (index >= getItemSize() && mTripType == TripType.MULTI_CITY) return null;
        if (index >= 2 && mTripType != TripType.MULTI_CITY) return null;
        City city;
        if (mTripType == TripType.MULTI_CITY) {
            city = mSearchItems.get(index).getFromCity();
        } else {
            city = mSearchItemArray[index].getFromCity();
        }
        return city;
    }

    public City getToCity(int index) {
        if (index >= getItemSize() && mTripType == TripType.MULTI_CITY) return null;
        if (index >= 2 && mTripType != TripType.MULTI_CITY) return null;
        City city;
        if (mTripType == TripType.MULTI_CITY) {
            city = mSearchItems.get(index).getToCity();
        } else {
            city = mSearchItemArray[index].getToCity();
        }
        return city;
    }

    public Calendar getCalender(int index) {
        if (index >= getItemSize() && mTripType == TripType.MULTI_CITY) return null;
        if (index >= 2 && mTripType != TripType.MULTI_CITY) return null;
        Calendar calendar;
        if (mTripType == TripType.MULTI_CITY) {
            calendar = mSearchItems.get(index).getCalendar();
        } else {
            calendar = mSearchItemArray[index].getCalendar();
        }
        return calendar;
    }

    /**
     * Removes an item only in multi-city mode. In the other modes the two array slots stay fixed.
     */
    public void deleteSearchItem(int index) {
        if (index >= getItemSize() && mTripType != TripType.MULTI_CITY) return;
        if (mTripType == TripType.MULTI_CITY) {
            mSearchItems.remove(index);
        }
    }

    public SeatClass getSeatClass() {
        return isMultiCity() ? mMultiClass : mSeatClass;
    }

    // 初始化
    public void setDeFaultSeatClass(SeatClass seatClass) {
        mSeatClass = mMultiClass = seatClass;
    }

    public void setSeatClass(SeatClass seatClass) {
        if (isMultiCity())
            mMultiClass = seatClass;
        else
            mSeatClass = seatClass;
    }

    public TripType getTripType() {
        return mTripType;
    }

    /**
     * check() runs after the change so that dates and the departure city fit the rules of the new
     * mode.
     */
    public void setTripType(TripType tripType) {
        mTripType = tripType;
        check();
    }

    public boolean isOneWay() {
        return mTripType == TripType.ONE_WAY;
    }

    public boolean isRoundTrip() {
        return mTripType == TripType.ROUND_TRIP;
    }

    public boolean isMultiCity() {
        return mTripType == TripType.MULTI_CITY;
    }

    /**
     * True when any active leg reports itself as international.
     */
    public boolean isInternational() {
        for (int i = 0; i < getItemSize(); i++) {
            if (getSearchItem(i).isInternational()) return true;
        }
        return false;
    }

    /**
     * History is loaded first so that a later saveToSP sees the stored entries. A stored search is
     * marked FROM_SP_CITY so the nearest-city lookup does not replace the user's saved departure.
     * If nothing is stored, the default form is built. Dates are then normalized and any
     * multi-city compare data is cleared.
     */
    public static SearchData getFromSP() {

        getHistoryFromSP();

        String jsonData = (String) PreferenceUtils.getAppPreference("share_data", "FIND_FLIGHT_SEARCH_DATA_V2", "");
        SearchData searchData = null;
        if (jsonData != null && jsonData.length() > 0) {
            searchData = new Gson().fromJson(jsonData, SearchData.class);
            searchData.mDefaultCityPriority = FROM_SP_CITY;
        }
        if (searchData == null) {
            searchData = getDefaultSearchData();
        }
        // 检查并且修改2个时间。
        searchData.check();
        searchData.clearMultiCmpData();
        return searchData;
    }

    /**
     * Date rules for the active legs. The first leg may not be before today. Each later leg may
     * not be before the one before it, or it is moved to that leg's date plus 3 days. A round-trip
     * return must be strictly after the departure. For example, depart the 10th and return the
     * 10th: the loop leaves it alone because it is not before, then the round-trip rule moves the
     * return to the 13th.
     */
    public void check() {
        if (DateUtils.isBeforeToday(getCalender(0))) {
            setSearchItemCalendar(Calendar.getInstance(), 0);
        }
        for (int i = 1; i < getItemSize(); i++) {
            if (DateUtils.isBeforeDay(getCalender(i), getCalender(i - 1))) {
                Calendar calendar = getCalender(i - 1);
                calendar.add(Calendar.DATE, DEFAULT_UP_DAY);
                setSearchItemCalendar(calendar, i);
            }
        }

        if (mTripType == TripType.ROUND_TRIP && !DateUtils.isAfterDay(getCalender(1), getCalender(0))) {
            Calendar calendar = getCalender(0);
            calendar.add(Calendar.DATE, DEFAULT_UP_DAY);
            setSearchItemCalendar(calendar, 1);

        }

        // A missing or blank-coded departure falls back to the default city in both the array and
        // the first multi-city leg. This keeps the return leg's arrival matching the departure.
        if (mSearchItemArray[0].getFromCity() == null || StringUtils.isBlank(mSearchItemArray[0].getFromCity().getCode())) {
            mSearchItemArray[0].setFromCity(getDefaultFromCity());
            mSearchItemArray[1].setToCity(getDefaultFromCity());
        }
        if (mSearchItems.get(0).getFromCity() == null || StringUtils.isBlank(mSearchItems.get(0).getFromCity().getCode())) {
            mSearchItems.get(0).setFromCity(getDefaultFromCity());
        }
    }

    /**
     * Every save also updates the history, so the current search becomes history entry 0.
     */
    public void saveToSP() {
        PreferenceUtils.putAppPreference("share_data", "FIND_FLIGHT_SEARCH_DATA_V2", toJson());
        // 保存历史。
        saveAsHistory();
    }

    public static void removeFromSP() {
        PreferenceUtils.removeValue("share_data", App.getContext(), "FIND_FLIGHT_SEARCH_DATA_V2");
    }

    // 从缓存(sp)中获取的Search Data应该使用copy()方法 因为这个方法返回的是new的对象，所以不会污染缓存
    public SearchData copy() {
        return new Gson().fromJson(toJson(), SearchData.class);
    }


    /*******************************************HistorySearchData******************************************/

    public static void removeHistory(int position) {
        mHistorySearchData.remove(position);
        storeHistory();
    }

    /**
     * Rewrites keys 0..size-1 in order, so the stored slots stay contiguous, and removes the
     * slots past the list.
     */
    private static void storeHistory() {
        for (int index = 0; index < MAX_HISTORY_COUNT; index++) {
            if (index < mHistorySearchData.size())
                PreferenceUtils.putAppPreference("share_data", "FIND_FLIGHT_HISTORY_SEARCH_DATA" + index, mHistorySearchData.get(index).toJson());
            else
                PreferenceUtils.removeAppPreference("share_data", "FIND_FLIGHT_HISTORY_SEARCH_DATA" + index);
        }
    }

    /**
     * Clears all ten preference slots and the in-memory list. The current search key is left
     * alone.
     */
    public static void clearHistory() {
        for (int i = 0; i < MAX_HISTORY_COUNT; i++) {
            PreferenceUtils.removeAppPreference("share_data", "FIND_FLIGHT_HISTORY_SEARCH_DATA" + i);
        }
        mHistorySearchData.clear();
    }

    /*****************************************Multi City Compare*******************************************/

    public void clearMultiCmpData() {
        if (mSearchItems != null) {
            for (SearchItem searchItem : mSearchItems)
                searchItem.clearMultiCmp();
        }
        if (mSearchItemArray != null) {
            for (SearchItem searchItem : mSearchItemArray)
                searchItem.clearMultiCmp();
        }
    }

    // 多程比价 标题 点击 是否可以点击 如果点击等于退出多城比价。
    // true 可以点击
    public boolean isMultiCmpEnable(boolean isFrom) {
        if (mTripType == TripType.MULTI_CITY) return false;
        if (isFrom) {
            return mSearchItemArray[0].getmMultiCmpToCity() == null || mSearchItemArray[0].getmMultiCmpToCity().size() == 0;
        } else {
            return mSearchItemArray[0].getmMultiCmpFromCity() == null || mSearchItemArray[0].getmMultiCmpFromCity().size() == 0;
        }
    }

    // 设置比价城市 size == 0 说明没有比价。
    public void setMultiCmpCities(boolean isFrom, List<City> cities) {
        if (mTripType == TripType.MULTI_CITY) return;
        if (isFrom) {
            mSearchItemArray[0].setmMultiCmpFromCity(cities);
            mSearchItemArray[1].setmMultiCmpToCity(cities);
        } else {
            mSearchItemArray[0].setmMultiCmpToCity(cities);
            mSearchItemArray[1].setmMultiCmpFromCity(cities);
        }
    }

    /**
     * Not available in multi-city mode. Otherwise it looks only at the first leg, which
     * setMultiCmpCities keeps in step with the return leg.
     */
    public boolean isMultiCmpMode() {
        if (mTripType == TripType.MULTI_CITY) return false;
        return mSearchItemArray[0].getmMultiCmpFromCity() != null || mSearchItemArray[0].getmMultiCmpToCity() != null;
    }

    /*************************************************Flight Compare********************************/

    public void reset(SearchData searchData) {
        mTripType = searchData.getTripType();
        setSeatClass(searchData.getSeatClass());
        for (int i = 0; i < searchData.getItemSize(); i++) {
            setSearchItem(searchData.getCalender(i), searchData.getFromCity(i), searchData.getToCity(i), i);
            setAdult(searchData.getAdult());
            setChild(searchData.getChild());
        }
    }

    // 判断当前的SearchData是否需要提醒促使其升级
    public boolean isCabinAlert() {
        // True only for an economy, one-way, non-international search.
        return getSeatClass().equals(SeatClass.ECONOMY) && isOneWay() && !mSearchItemArray[0].isInternational();
    }

    // 判断当前的SearchData是否多程升舱
    public boolean isMultiCabin() {
        return getSeatClass().equals(SeatClass.BUSINESS_FIRST_CLASS) && !mSearchItemArray[0].isInternational();
    }

    public boolean isDirect() {
        return mIsDirect;
    }

    public void setIsDirect(boolean direct) {
        mIsDirect = direct;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order must match the read order in the Parcel constructor field by field. Enums
     * travel as ordinals, with -1 for null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.mDefaultCityPriority);
        dest.writeInt(mSeatClass == null ? -1 : mSeatClass.ordinal());
        dest.writeInt(mMultiClass == null ? -1 : mMultiClass.ordinal());
        dest.writeInt(this.mTripType != null ? mTripType.ordinal() : -1);
        dest.writeByte(this.mIsDirect ? (byte) 1 : (byte) 0);
        dest.writeInt(this.mAdult);
        dest.writeInt(this.mChild);
        dest.writeInt(this.mMultiAdult);
        dest.writeInt(this.mMultiChild);
        dest.writeTypedList(this.mSearchItems);
        dest.writeTypedArray(this.mSearchItemArray, flags);
    }

    protected SearchData(Parcel in) {
        this.mDefaultCityPriority = in.readInt();
        int tmpMSeatClass = in.readInt();
        // A stored ordinal is mapped back through values(), so the enum's constant order must be
        // the same on both sides.
        this.mSeatClass = tmpMSeatClass == -1 ? null : SeatClass.values()[tmpMSeatClass];
        int tmpMMultiClass = in.readInt();
        this.mMultiClass = tmpMMultiClass == -1 ? null : SeatClass.values()[tmpMMultiClass];
        int tmpMTripType = in.readInt();
        this.mTripType = tmpMTripType == -1 ? null : TripType.values()[tmpMTripType];
        this.mIsDirect = in.readByte() != 0;
        this.mAdult = in.readInt();
        this.mChild = in.readInt();
        this.mMultiAdult = in.readInt();
        this.mMultiChild = in.readInt();
        this.mSearchItems = in.createTypedArrayList(SearchItem.CREATOR);
        this.mSearchItemArray = in.createTypedArray(SearchItem.CREATOR);
    }

    /**
     * Removes each history entry that equals this search, or that has the same trip type with the
     * same cities on every leg, whatever the dates. For example, saving a round trip on the 5th
     * replaces a stored round trip on the same route dated the 1st.
     */
    public void saveAsHistory() {
        for (int j = 0; j < mHistorySearchData.size(); j++) {
            boolean isDuplicateArray = true;

            if (mHistorySearchData.get(j).getTripType().equals(getTripType())) {
                List<SearchItem> searchItems = mHistorySearchData.get(j).getAllSearchItem();
                for (int i = 0; i < searchItems.size(); i++) {
                    if (!(City.isSameCity(searchItems.get(i).getFromCity(), getFromCity(i)) && City.isSameCity(searchItems.get(i).getToCity(), getToCity(i)))) {
                        isDuplicateArray = false;
                    }
                }
            } else {
                isDuplicateArray = false;
            }
            if (mHistorySearchData.get(j).equals(this) || isDuplicateArray) {
                mHistorySearchData.remove(j);
                // Stepping back after a removal keeps the next entry, which has shifted into
                // position j, from being skipped.
                j--;
            }
        }
        // Drops the oldest entry so the list stays at MAX_HISTORY_COUNT after the new copy is put
        // at the front.
        if (mHistorySearchData.size() == MAX_HISTORY_COUNT)
            mHistorySearchData.pollLast();
        mHistorySearchData.offerFirst(copy());
        // 导入用户偏好
        storeHistory();

    }

    /**
     * Returns a copy, so the caller's edits do not change the history. Passengers are reset to one
     * adult and no child, and compare data is cleared, before the entry is reused as a form.
     */
    public static SearchData getHistoryData(int index) {
        SearchData historySearchData = mHistorySearchData.get(index).copy();
        historySearchData.resetPassenger();
        historySearchData.clearMultiCmpData();

        return historySearchData;
    }

    public static int getHistorySize() {
        return mHistorySearchData == null ? 0 : mHistorySearchData.size();
    }

    /**
     * Counts entries whose first leg is not before today, as decided by isExpire.
     */
    public static int getHistoryUnExpireSize() {
        int size = 0;
        for (int i = 0; mHistorySearchData != null && i < mHistorySearchData.size(); i++) {
            if (!mHistorySearchData.get(i).isExpire())
                size++;
        }
        return size;
    }

    /**
     * Reads slots 0 to 9 and stops at the first blank one. This relies on storeHistory keeping the
     * stored slots contiguous from 0.
     */
    private static void getHistoryFromSP() {
        String jsonData;
        mHistorySearchData.clear();
        for (int index = 0; index < MAX_HISTORY_COUNT; index++) {
            jsonData = (String) PreferenceUtils.getAppPreference("share_data", "FIND_FLIGHT_HISTORY_SEARCH_DATA" + index, "");
            if (StringUtils.isBlank(jsonData))
                return;
            else
                mHistorySearchData.add(new Gson().fromJson(jsonData, SearchData.class));
        }
    }

    /**
     * Converts a two-leg multi-city search into a round trip when the second leg exactly reverses
     * the first, judged by City.equals. The original leg objects move into the array, and the list
     * gets copies so the two containers share no item.
     */
    public void change() {
        if (isMultiCity() && getItemSize() == 2) {
            SearchItem multiSearchItem1 = mSearchItems.get(0);
            SearchItem multiSearchItem2 = mSearchItems.get(1);
            if (multiSearchItem1.getToCity().equals(multiSearchItem2.getFromCity()) && multiSearchItem2.getToCity().equals(multiSearchItem1.getFromCity())) {
                mSearchItemArray[0] = multiSearchItem1;
                mSearchItemArray[1] = multiSearchItem2;
                mSearchItems.clear();
                mSearchItems.add(multiSearchItem1.copy());
                mSearchItems.add(multiSearchItem2.copy());
                mTripType = TripType.ROUND_TRIP;
            }
        }
    }

    public static final Creator<SearchData> CREATOR = new Creator<SearchData>() {
        @Override
        public SearchData createFromParcel(Parcel source) {
            return new SearchData(source);
        }

        @Override
        public SearchData[] newArray(int size) {
            return new SearchData[size];
        }
    };

    /*****************************************************Override HistoryDataSource*************************************/
    @Override
    public boolean isExpire() {
        return DateUtils.isBeforeToday(getCalender(0));
    }

    @Override
    public String getLineText(int index) {
        switch (mTripType) {
            case ONE_WAY:
                City oneWayFrom = getFromCity(0);
                City oneWayTo = getToCity(0);
                if (oneWayFrom == null || oneWayTo == null) return null;
                return LanguageUtils.isChinese() ? "单程|" + oneWayFrom.getName() + "-" + oneWayTo.getName() : "OW|" + oneWayFrom.getCode() + "-" + oneWayTo.getCode();
            case ROUND_TRIP:
                City roundTripFrom = getFromCity(0);
                City roundTripTo = getToCity(0);
                if (roundTripFrom == null || roundTripTo == null) return null;
                return LanguageUtils.isChinese() ? "往返|" + roundTripFrom.getName() + "-" + roundTripTo.getName() : "RT|" + roundTripFrom.getCode() + "-" + roundTripTo.getCode();
            case MULTI_CITY:
                if (mSearchItems == null) return null;
                String content = LanguageUtils.isChinese() ? "多程|" : "MC|";
                for (int i = 0; i < mSearchItems.size(); i++) {
                    SearchItem searchItem = mSearchItems.get(i);
                    City fromCity = searchItem.getFromCity();
                    City toCity = searchItem.getToCity();
                    if (fromCity == null || toCity == null) continue;
                    if (i > 0) {
                        City nextFromCity = mSearchItems.get(i - 1).getToCity();
                        content += "、";
                    }
                    content += LanguageUtils.isChinese() ? (fromCity.getName() + "-" + toCity.getName()) : (fromCity.getCode() + "-" + toCity.getCode());
                }
                return content;
        }
        return null;
    }


    public int getLineImageResId(int index) {
        if (index == 2) {
            return R.drawable.img_24x_depart;
        } else if (index == 3 && isRoundTrip()) {
            return R.drawable.img_24x_return;
        }

        return 0;
    }

    public int getLineTextColor(int index) {
        return ResourceUtil.getColor(index == 1 && !isExpire() || index == 3 && isMultiCity() ? R.color.bg_color_323232 : R.color.bg_color_969696);
    }

    @Override
    public SearchHistoryView.HistoryDataSource getIHistoryData(int index) {
        SearchData historySearchData = mHistorySearchData.get(index).copy();
        historySearchData.resetPassenger();
        return historySearchData;
    }

    @Override
    public int getHistoryDateSize() {
        return mHistorySearchData == null ? 0 : mHistorySearchData.size();
    }

    /**
     * Private, so instances come only from the factory methods, the Parcel constructor or Gson.
     */
    private SearchData(){
    }

    /**
     * Copies the first two multi-city legs field by field into the existing array slots. The list
     * must hold at least two legs. It also carries the multi-city seat class over to the
     * round-trip class.
     */
    public void covert2RoundTrip(){
        mTripType = TripType.ROUND_TRIP;
        mSearchItemArray[0].setCalendar(mSearchItems.get(0).getCalendar());
        mSearchItemArray[0].setFromCity(mSearchItems.get(0).getFromCity());
        mSearchItemArray[0].setToCity(mSearchItems.get(0).getToCity());
        mSearchItemArray[1].setCalendar(mSearchItems.get(1).getCalendar());
        mSearchItemArray[1].setFromCity(mSearchItems.get(1).getFromCity());
        mSearchItemArray[1].setToCity(mSearchItems.get(1).getToCity());
        mSeatClass = mMultiClass;
    }
}
