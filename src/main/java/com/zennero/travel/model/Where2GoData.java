/*
 * Holds one "where to go" search query: the origin city, the departure and return dates, filter
 * flags, and the chosen zone, topic, visa and budget ids. The ids are turned back into display
 * names by looking them up in the preference lists set on the query. The current query is saved as
 * JSON under one fixed preference key. A static, newest-first history of up to ten copies is kept
 * alongside it, stored under a key prefix plus a slot index. getFromSP reloads that history before
 * reading the current query, and the getInstance methods build default queries when nothing is
 * stored or the stored departure has passed.
 */
package com.zennero.travel.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.zennero.base.util.ResourceUtil;
import com.zennero.travel.App;
import com.zennero.travel.R;
import com.zennero.travel.util.DateUtils;
import com.zennero.travel.util.LocationUtils;
import com.zennero.travel.util.PreferenceUtils;
import com.zennero.travel.util.StringUtils;
import com.zennero.travel.view.zennero.SearchHistoryView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedList;
import java.util.List;

public class Where2GoData extends BaseModel implements Parcelable, SearchHistoryView.HistoryDataSource {
    /**
     * Key prefix for history slots: entry i is stored under this prefix followed by i, so slots
     * run from prefix + "0" to prefix + "9".
     */
    private static final String HISTORY_SEARCH_DATA = Where2GoData.class.getName() + "HISTORY_SEARCH_DATA";
    private static final int MAX_HISTORY_COUNT = 10;
    /**
     * Shared by all instances, with the newest entry at index 0. Being static, it is left out of
     * the Gson JSON of each query. getHistoryFromSP fills it and saveAsHistory writes it back.
     */
    private static LinkedList<Where2GoData> mHistorySearchData = new LinkedList<>();
    private City fromCity;
    /**
     * Setters copy a time into these two calendar objects and getters return clones, so callers
     * never hold a reference to the internal calendars.
     */
    private Calendar departureDate = Calendar.getInstance();
    private Calendar returnDate = Calendar.getInstance();
    private boolean directFlight = false;
    private boolean chineseLandingVisa = false;
    private int lowestPrices;
    private List<Where2GoPreference> mZoneList;
    private int lowestDailyPerCapitaConsumption;
    private int highestPrices;
    private int highestDailyPerCapitaConsumption;
    public boolean searched;
    private List<WhereToGoPreference> mZoneList2;
    private boolean isVisaOnly;
    private boolean isVisaOnArrivalOnly;
    private boolean zenneroPopularOnly;
    private List<String> labels;
    private List<String> zones;
    private List<String> topics;
    private List<String> visa;
    private String budget;
    private String preferenceDesc;

    /**
     * Starts every list empty and every flag false, so a new query has no zone, topic, visa or
     * label selected.
     */
    private Where2GoData() {
        zones = new ArrayList<>();
        topics = new ArrayList<>();
        visa = new ArrayList<>();
        mZoneList2 = new ArrayList<>();
        isVisaOnly = false;
        isVisaOnArrivalOnly = false;
        zenneroPopularOnly = false;
        labels = new ArrayList<>();
    }

    /**
     * Replaces any previous zones with a single id; getSelectZone and getZoneName only ever read
     * index 0.
     */
    public void setZones(String zone) {
        zones = new ArrayList<>();
        zones.add(zone);
    }

    /**
     * Keeps only the ids of the given preferences and discards the previous topics; getTopicName
     * later maps these ids back to names through the selected zone.
     */
    public void setTopics(List<Where2GoPreference> preferences) {
        topics = new ArrayList<>();
        for (Where2GoPreference preference : preferences) {
            topics.add(preference.id);
        }

    }

    public void setTopics2(List<WhereToGoPreference> preferences) {
        topics = new ArrayList<>();
        for (WhereToGoPreference preference : preferences) {
            topics.add(preference.id);
        }
    }

    public void setVisa(List<WhereToGoPreference> preferences) {
        visa = new ArrayList<>();
        for (WhereToGoPreference preference : preferences) {
            visa.add(preference.id);
        }
    }

    public void setBudget(String budget) {
        this.budget = budget;
    }

    public List<String> getZones() {
        return zones;
    }

    public List<String> getTopics() {
        return topics;
    }

    public List<String> getVisa() {
        return visa;
    }

    public String getBudget() {
        return budget;
    }

    /**
     * Returns null when no zone is selected or its id is not found in mZoneList. The UNLIMITED id
     * therefore also has to appear in mZoneList before the unlimited text is returned.
     */
    public String getZoneName() {
        Where2GoPreference currentZone = getSelectZone();
        if (currentZone == null) {
            return null;
        }

        if (zones.get(0).equals(Where2GoPreference.UNLIMITED)) {
            return ResourceUtil.getString(R.string.where2go_unlimited_zone);
        } else {
            return currentZone.name;
        }
    }

    /**
     * Joins, in the order of topics, the names of the selected zone's topics whose ids match, and
     * drops ids with no match. For example, topics [a, c] against zone topics a→Beach, b→Ski,
     * c→Food gives "Beach、Food". An UNLIMITED first id returns the unlimited text no matter what
     * follows.
     */
    public String getTopicName() {
        Where2GoPreference currentZone = getSelectZone();
        if (currentZone == null) {
            return null;
        }
        if (topics.size() == 0) {
            return null;
        }

        if (topics.get(0).equals(Where2GoPreference.UNLIMITED)) {
            return ResourceUtil.getString(R.string.where2go_unlimited_topic);
        } else {
            StringBuilder sb = new StringBuilder();
            for (String topic : topics) {
                for (Where2GoPreference topicsPreference : currentZone.topics) {
                    if (topic.equals(topicsPreference.id)) {
                        // Places the separator only between names, so the result has no leading
                        // "、".
                        if (sb.length() > 0) {
                            sb.append("、");
                        }
                        sb.append(topicsPreference.name);
                    }
                }
            }
            return sb.toString();
        }
    }

    public String getPrices() {
        return "";
    }

    public String getDailyPerCapitaConsumption() {
        return "";
    }

    /**
     * Resolves the budget id against the selected zone's budgets. It returns null when no zone
     * matches, when the budget is empty, or when no budget id matches.
     */
    public String getBudgetName() {
        Where2GoPreference currentZone = getSelectZone();
        if (currentZone == null) {
            return null;
        }
        if (TextUtils.isEmpty(budget)) {
            return null;
        }

        if (budget.equals(Where2GoPreference.UNLIMITED)) {
            return ResourceUtil.getString(R.string.where2go_unlimited_budget);
        } else {
            for (Where2GoPreference budgetsPreference : currentZone.budgets) {
                if (budgetsPreference.id.equals(budget)) return budgetsPreference.name;
            }
            return null;
        }
    }

    public String getPreferenceDesc() {
        return preferenceDesc;
    }

    public void setPreferenceDesc(String preferenceDesc) {
        this.preferenceDesc = preferenceDesc;
    }

    /**
     * Looks only at the first zone id. mZoneList must already be set through setZoneList whenever
     * zones is non-empty, because it is iterated without a null check.
     */
    private Where2GoPreference getSelectZone() {
        if (zones != null && zones.size() >= 1) {
            for (Where2GoPreference preference : mZoneList) {
                if (zones.get(0).equals(preference.id)) return preference;
            }
            return null;
        }
        return null;
    }

    public int getLowestPrices() {
        return lowestPrices;
    }

    public void setLowestPrices(int lowestPrices) {
        this.lowestPrices = lowestPrices;
    }

    public void setLowestDailyPerCapitaConsumption(int lowestDailyPerCapitaConsumption) {
        this.lowestDailyPerCapitaConsumption = lowestDailyPerCapitaConsumption;
    }

    public int getHighestPrices() {
        return highestPrices;
    }

    public void setHighestPrices(int highestPrices) {
        this.highestPrices = highestPrices;
    }

    public void setHighestDailyPerCapitaConsumption(int highestDailyPerCapitaConsumption) {
        this.highestDailyPerCapitaConsumption = highestDailyPerCapitaConsumption;
    }

    public void setVisaOnly(boolean visaOnly) {
        isVisaOnly = visaOnly;
    }

    public void setVisaOnArrivalOnly(boolean visaOnArrivalOnly) {
        isVisaOnArrivalOnly = visaOnArrivalOnly;
    }

    public void setZenneroPopularOnly(boolean zenneroPopularOnly) {
        this.zenneroPopularOnly = zenneroPopularOnly;
    }

    public void setLabels(List<String> labels) {
        this.labels = labels;
    }

    public int getLowestDailyPerCapitaConsumption() {
        return lowestDailyPerCapitaConsumption;
    }

    public int getHighestDailyPerCapitaConsumption() {
        return highestDailyPerCapitaConsumption;
    }

    public boolean isVisaOnly() {
        return isVisaOnly;
    }

    public boolean isVisaOnArrivalOnly() {
        return isVisaOnArrivalOnly;
    }

    public boolean isZenneroPopularOnly() {
        return zenneroPopularOnly;
    }

    public List<String> getLabels() {
        return labels;
    }

    public City getFromCity() {
        return fromCity;
    }

    /**
     * Stores the result of fromCity.copy() rather than the argument itself; a null argument throws
     * when copy is called.
     */
    public void setFromCity(City fromCity) {
        this.fromCity = fromCity.copy();
    }

    public Calendar getDepartureDate() {
        return (Calendar) departureDate.clone();
    }

    /**
     * A null argument is ignored and the current date is kept; otherwise the time is copied into
     * the existing calendar.
     */
    public void setDepartureDate(Calendar departureDate) {
        if (departureDate == null) return;
        DateUtils.setCalendarToDate(this.departureDate, departureDate.getTime());
    }

    public Calendar getReturnDate() {
        return (Calendar) returnDate.clone();
    }

    public void setReturnDate(Calendar returnDate) {
        if (returnDate == null) return;
        DateUtils.setCalendarToDate(this.returnDate, returnDate.getTime());
    }

    public String getDepartureDay() {
        return DateUtils.formatCompactDate(departureDate);
    }

    public String getDepartureDayMonth() {
        return DateUtils.formatChineseShortDate(departureDate.getTime());
    }

    public String getReturnDayMonth() {
        return DateUtils.formatChineseShortDate(returnDate.getTime());
    }

    public boolean isDirectFlight() {
        return directFlight;
    }

    public void setDirectFlight(boolean directFlight) {
        this.directFlight = directFlight;
    }

    public boolean isChineseLandingVisa() {
        return chineseLandingVisa;
    }

    public void setChineseLandingVisa(boolean chineseLandingVisa) {
        this.chineseLandingVisa = chineseLandingVisa;
    }

    /**
     * Each call also reloads the static history from preferences, then parses the current query
     * from the shared_data key. It returns null when nothing is stored.
     */
    public static Where2GoData getFromSP() {
        getHistoryFromSP();
        String data = (String) PreferenceUtils.getAppPreference("share_data", "WHERE_TO_GO_SEARCH_DATA_V2", "");
        if (data != null && data.length() > 0) {
            return new Gson().fromJson(data, Where2GoData.class);
        }
        return null;
    }

    /**
     * Reuses the stored query unless it is missing or expired; in that case the stored query is
     * removed and a fresh one is built. The origin comes from the nearest airport city, then from
     * the first origin in searchData, then from the default city.
     */
    public static Where2GoData getInstance(SearchData searchData) {
        Where2GoData instance = getFromSP();
        if (instance == null || instance.isExpire()) {
            removeFromSP();
            instance = new Where2GoData();
            if (LocationUtils.getNearestAirportCity() != null) {
                instance.setFromCity(LocationUtils.getNearestAirportCity());
            } else if (searchData != null) {
                instance.setFromCity(searchData.getFromCity(0));
            } else {
                instance.setFromCity(City.getDefaultFromCity());
            }
            // The dates in searchData are reused only for a round trip whose first two items both
            // fall before today + 120 days. For example, departure on day 10 and return on day 15
            // are kept; a return on day 130 falls back to tomorrow and today + 4.
            Calendar max = Calendar.getInstance();
            max.add(Calendar.DAY_OF_MONTH, 120);
            if (searchData != null && max.after(searchData.mSearchItemArray[0].getCalendar()) && max.after(searchData.mSearchItemArray[1].getCalendar()) && searchData.isRoundTrip()) {
                instance.setDepartureDate(searchData.mSearchItemArray[0].getCalendar());
                instance.setReturnDate(searchData.mSearchItemArray[1].getCalendar());
            } else {
                Calendar departureDate = Calendar.getInstance();
                departureDate.add(Calendar.DATE, 1);
                instance.setDepartureDate(departureDate);

                Calendar returnDate = Calendar.getInstance();
                returnDate.add(Calendar.DATE, 4);
                instance.setReturnDate(returnDate);
            }
        }
        return instance;
    }

    /**
     * Same fallback as above but without a search to copy from: departure is 30 days ahead and
     * return is 3 days after it.
     */
    public static Where2GoData getInstance() {
        Where2GoData instance = getFromSP();
        if (instance == null || instance.isExpire()) {
            removeFromSP();
            instance = new Where2GoData();
            if (LocationUtils.getNearestAirportCity() != null) {
                instance.setFromCity(LocationUtils.getNearestAirportCity());
            } else {
                instance.setFromCity(City.getDefaultFromCity());
            }
            Calendar departureDate = Calendar.getInstance();
            departureDate.add(Calendar.DAY_OF_YEAR, 30);
            instance.setDepartureDate(departureDate);

            Calendar returnDate = Calendar.getInstance();
            // The return date is counted from the departure date, not from today, so the gap stays
            // exactly 3 days.
            returnDate.setTime(departureDate.getTime());
            returnDate.add(Calendar.DATE, 3);
            instance.setReturnDate(returnDate);
        }

        return instance;
    }

    /**
     * Clears searched and restores the same default dates as getInstance(); origin, zones and
     * filters are left unchanged.
     */
    public void resetDate() {
        searched = false;
        Calendar departureDate = Calendar.getInstance();
        departureDate.add(Calendar.DAY_OF_YEAR, 30);
        setDepartureDate(departureDate);

        Calendar returnDate = Calendar.getInstance();
        returnDate.setTime(departureDate.getTime());
        returnDate.add(Calendar.DATE, 3);
        setReturnDate(returnDate);
    }

    /**
     * Writes the current query first, then adds a copy of it to the history and rewrites every
     * history slot.
     */
    public void saveToSP() {
        PreferenceUtils.putAppPreference("share_data", "WHERE_TO_GO_SEARCH_DATA_V2", toJson());
        saveAsHistory();
    }

    /**
     * Removes both the current query and every history slot, and empties the in-memory history.
     */
    public void clearSP() {
        PreferenceUtils.removeAppPreference("share_data", "WHERE_TO_GO_SEARCH_DATA_V2");
        clearHistory();
    }

    /**
     * Removes only the current query; the history slots stay in preferences.
     */
    public static void removeFromSP() {
        PreferenceUtils.removeValue("share_data", App.getContext(), "WHERE_TO_GO_SEARCH_DATA_V2");
    }

    /**
     * Resets only the filter flags and labels; city, dates, zones, topics, visa and budget are
     * kept. labels must be non-null.
     */
    public void cleanFilter() {
        isVisaOnly = false;
        isVisaOnArrivalOnly = false;
        zenneroPopularOnly = false;
        directFlight = false;
        labels.clear();
    }

    /**
     * Two queries are equal when their departure date, origin city and return date match; filters
     * and zones are ignored. As a result, saving a query with new filters replaces the older
     * history entry that has the same city and dates. Calendar.equals also compares calendar
     * settings such as the time zone.
     */
    @Override
    public boolean equals(Object o) {
        if (o instanceof Where2GoData) {
            Where2GoData data = (Where2GoData) o;
            return data.departureDate.equals(departureDate)
                    && data.fromCity.equals(fromCity)
                    && data.returnDate.equals(returnDate);
        }
        return false;
    }

    /**
     * Drops equal entries, removes the oldest entry if the list is full, and inserts a copy at the
     * front. It then writes slot i for each entry and clears the remaining slots up to ten, which
     * keeps the slots contiguous from 0.
     */
    private void saveAsHistory() {
        for (int i = 0; i < mHistorySearchData.size(); i++) {
            if (mHistorySearchData.get(i).equals(this)) {
                mHistorySearchData.remove(i);
            }
        }
        // Checks for exactly the maximum because each insertion adds one entry, so the size never
        // goes past ten.
        if (mHistorySearchData.size() == MAX_HISTORY_COUNT) {
            mHistorySearchData.pollLast();
        }
        // A copy is stored so that later edits to this query do not change the history entry.
        mHistorySearchData.offerFirst(copy());

        for (int i = 0; i < mHistorySearchData.size(); i++) {
            PreferenceUtils.putAppPreference("share_data", HISTORY_SEARCH_DATA + i, mHistorySearchData.get(i).toJson());
        }
        for (int i = mHistorySearchData.size(); i < MAX_HISTORY_COUNT; i++) {
            PreferenceUtils.removeAppPreference("share_data", HISTORY_SEARCH_DATA + i);
        }
    }

    /**
     * Makes a copy by parsing this object's JSON into new objects, so the copy shares no lists or
     * calendars with this one.
     */
    public Where2GoData copy() {
        return new Gson().fromJson(toJson(), Where2GoData.class);
    }

    /**
     * Reads the slots in order and stops at the first blank one, which depends on saveAsHistory
     * keeping the slots contiguous.
     */
    private static void getHistoryFromSP() {
        mHistorySearchData.clear();
        for (int i = 0; i < MAX_HISTORY_COUNT; i++) {
            String data = (String) PreferenceUtils.getAppPreference("share_data", HISTORY_SEARCH_DATA + i, "");
            if (!StringUtils.isBlank(data)) {
                mHistorySearchData.add(new Gson().fromJson(data, Where2GoData.class));
            } else {
                return;
            }
        }
    }

    /**
     * Changes only the in-memory list; the stored slots are updated on the next saveAsHistory or
     * clearHistory.
     */
    public static void removeHistory(int position) {
        mHistorySearchData.remove(position);
    }

    public static void clearHistory() {
        for (int i = 0; i < MAX_HISTORY_COUNT; i++) {
            PreferenceUtils.removeAppPreference("share_data", HISTORY_SEARCH_DATA + i);
        }
        mHistorySearchData.clear();
    }

    /**
     * Returns a copy so the caller can edit it without changing the history.
     */
    public static Where2GoData getHistoryData(int index) {
        return mHistorySearchData.get(index).copy();
    }

    public static int getHistorySize() {
        return mHistorySearchData == null ? 0 : mHistorySearchData.size();
    }

    /**
     * Row text for the history view: position 1 is the origin city, 2 the departure date and 3 the
     * return date, using the month_day_week pattern; any other position gives null.
     */
    @Override
    public String getLineText(int position) {
        if (position == 1) {
            return fromCity.getCityName();
        }
        if (position == 2) {
            return DateUtils.formatCalendar(departureDate, ResourceUtil.getString(R.string.month_day_week));
        }
        if (position == 3) {
            return DateUtils.formatCalendar(returnDate, ResourceUtil.getString(R.string.month_day_week));
        }
        return null;
    }

    public int getLineTextColor(int position) {
        // Only the city line of a query that has not expired gets the darker color; every other
        // line is grey.
        return ResourceUtil.getColor(position == 1 && !isExpire() ? R.color.bg_color_323232 : R.color.bg_color_969696);
    }

    /**
     * Gives the depart and return icons for positions 2 and 3, and 0 for any other position.
     */
    public int getLineImageResId(int position) {
        if (position == 2) {
            return R.drawable.img_24x_depart;
        }
        if (position == 3) {
            return R.drawable.img_24x_return;
        }
        return 0;
    }

    @Override
    public boolean isExpire() {
        // A query expires once its departure date is before today, which is also what triggers a
        // rebuild in getInstance.
        return DateUtils.isBeforeToday(departureDate);
    }

    @Override
    public SearchHistoryView.HistoryDataSource getIHistoryData(int index) {
        return mHistorySearchData.get(index).copy();
    }

    @Override
    public int getHistoryDateSize() {
        return mHistorySearchData == null ? 0 : mHistorySearchData.size();
    }

    public void setZoneList(List<Where2GoPreference> mZoneList) {
        this.mZoneList = mZoneList;
    }

    public List<Where2GoPreference> getZoneList() {
        return mZoneList;
    }

    public void setZoneList2(List<WhereToGoPreference> zoneList2) {
        mZoneList2 = zoneList2;
    }

    public List<WhereToGoPreference> getZoneList2() {
        return mZoneList2;
    }

    public static final Creator<Where2GoData> CREATOR = new Creator<Where2GoData>() {
        @Override
        public Where2GoData createFromParcel(Parcel in) {
            return new Where2GoData(in);
        }

        @Override
        public Where2GoData[] newArray(int size) {
            return new Where2GoData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here must match the read order in Where2GoData(Parcel) exactly, so any added
     * field has to be written and read at the same point in both.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(fromCity, flags);
        dest.writeSerializable(departureDate);
        dest.writeSerializable(returnDate);
        dest.writeByte((byte) (directFlight ? 1 : 0));
        dest.writeByte((byte) (chineseLandingVisa ? 1 : 0));
        dest.writeInt(lowestPrices);
        dest.writeTypedList(mZoneList);
        dest.writeTypedList(mZoneList2);
        dest.writeInt(lowestDailyPerCapitaConsumption);
        dest.writeInt(highestPrices);
        dest.writeInt(highestDailyPerCapitaConsumption);
        dest.writeByte((byte) (isVisaOnly ? 1 : 0));
        dest.writeByte((byte) (isVisaOnArrivalOnly ? 1 : 0));
        dest.writeByte((byte) (zenneroPopularOnly ? 1 : 0));
        dest.writeStringList(labels);
    }


    /**
     * Sets the same defaults as the private constructor and then reads fields in writeToParcel
     * order. zones, topics, visa and budget keep their defaults after unparcelling.
     */
    protected Where2GoData(Parcel in) {
        zones = new ArrayList<>();
        topics = new ArrayList<>();
        visa = new ArrayList<>();
        mZoneList2 = new ArrayList<>();
        isVisaOnly = false;
        isVisaOnArrivalOnly = false;
        zenneroPopularOnly = false;
        labels = new ArrayList<>();

        fromCity = in.readParcelable(City.class.getClassLoader());
        // The unparcelled calendars replace the field objects instead of being copied into them.
        departureDate = (Calendar) in.readSerializable();
        returnDate = (Calendar) in.readSerializable();
        directFlight = in.readByte() != 0;
        chineseLandingVisa = in.readByte() != 0;
        lowestPrices = in.readInt();
        mZoneList = in.createTypedArrayList(Where2GoPreference.CREATOR);
        mZoneList2 = in.createTypedArrayList(WhereToGoPreference.CREATOR);
        lowestDailyPerCapitaConsumption = in.readInt();
        highestPrices = in.readInt();
        highestDailyPerCapitaConsumption = in.readInt();
        isVisaOnly = in.readByte() != 0;
        isVisaOnArrivalOnly = in.readByte() != 0;
        zenneroPopularOnly = in.readByte() != 0;
        labels = in.createStringArrayList();
    }

    /**
     * Builds a destination label from the first zone id that matches an mZoneList2 entry, ignoring
     * case, and returns that entry's name. An UNLIMITED match, no match or empty lists all give
     * the "anywhere" text.
     */
    public String getDestStr() {
        if (zones == null || zones.size() == 0 || mZoneList2 == null || mZoneList2.size() == 0)
            return App.getContext().getString(R.string.where2go_anywhere);

        for (String zone : zones) {
            for (WhereToGoPreference preference : mZoneList2) {
                if (zone.equalsIgnoreCase(preference.id)) {
                    if (WhereToGoPreference.UNLIMITED.equalsIgnoreCase(preference.id))
                        return App.getContext().getString(R.string.where2go_anywhere);

                    return preference.name;
                }
            }
        }

        return App.getContext().getString(R.string.where2go_anywhere);
    }
}
