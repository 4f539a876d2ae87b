/*
 * Holds a flight search form: cities, seat class, direct-only flag, trip kind, stay length, and
 * either exact dates or a named date range. The current form is stored as Gson JSON in app
 * preferences. Each save also puts a copy at the head of a static history of at most ten entries,
 * mirrored to numbered preference keys, and getFromSP reloads that history first. The history
 * feeds SearchHistoryView through the HistoryDataSource methods. The date setters behave
 * differently depending on isRoundTrip, so set the flag before the dates.
 */
package com.zennero.travel.model;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;

import com.google.gson.Gson;
import com.zennero.base.util.ResourceUtil;
import com.zennero.travel.App;
import com.zennero.travel.R;
import com.zennero.travel.util.DateUtils;
import com.zennero.travel.util.PreferenceUtils;
import com.zennero.travel.util.SpanUtils;
import com.zennero.travel.util.StringUtils;
import com.zennero.travel.view.zennero.SearchHistoryView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedList;
import java.util.List;

public class When2GoData extends BaseModel implements Parcelable, SearchHistoryView.HistoryDataSource {

    private static final int MAX_HISTORY_COUNT = 10;
    /**
     * Each history slot key is this prefix plus an index from 0 to MAX_HISTORY_COUNT - 1.
     */
    private static final String HISTORY_SEARCH_DATA = When2GoData.class.getName() + "HISTORY_SEARCH_DATA";
    /**
     * Static, so Gson leaves it out of each entry's JSON, and every instance shares one history.
     */
    private static LinkedList<When2GoData> mHistorySearchData = new LinkedList<>();

    private City fromCity;
    private City toCity;
    private boolean directFlight = false;
    private SeatClass seatClass = SeatClass.ECONOMY;

    private boolean isRoundTrip = false;
    /**
     * Not used when a one-way end date is derived; setTripStartDateTimestamp adds a fixed six days
     * instead.
     */
    private int tripDays = 6;
    /**
     * Round-trip and one-way start dates are kept separately, and getTripStartDateTimestamp picks
     * one by isRoundTrip.
     */
    private long tripStartDateTimestamp;
    private long tripOneWayStartDateTimestamp;
    private long tripEndDateTimestamp;

    /**
     * When true, the date tag is built from the timestamps; when false, it comes from
     * detailsBean's name.
     */
    private boolean isAccurate = false;
    private WhenToGoDateRange.DetailsBean detailsBean;
    private String tripDateTag;
    /**
     * Weekday names inside tripDateTag, which getTripDateStr shows smaller and in gray.
     */
    private List<String> strongList;

    public static When2GoData getInstance() {
        // A saved form wins; the defaults below apply only when nothing is stored.
        When2GoData data = getFromSP();
        if (data == null) {
            data = new When2GoData();
            data.setSeatClass(SeatClass.ECONOMY);
            data.setFromCity(City.getDefaultFromCity());
            data.setToCity(City.getDefaultToCity());
        }
        return data;
    }

    public When2GoData() {

    }

    /**
     * Only the cities, the direct flag and the seat class cross a parcel. Trip kind, dates, stay
     * days and date range come back at their defaults.
     */
    protected When2GoData(Parcel in) {
        fromCity = in.readParcelable(City.class.getClassLoader());
        toCity = in.readParcelable(City.class.getClassLoader());
        directFlight = in.readByte() != 0;
        int tmpSeatClass = in.readInt();
        // -1 stands for null; any other value is a SeatClass ordinal.
        seatClass = tmpSeatClass == -1 ? null : SeatClass.values()[tmpSeatClass];
    }

    public static final Creator<When2GoData> CREATOR = new Creator<When2GoData>() {
        @Override
        public When2GoData createFromParcel(Parcel in) {
            return new When2GoData(in);
        }

        @Override
        public When2GoData[] newArray(int size) {
            return new When2GoData[size];
        }
    };

    public boolean isAccurate() {
        return isAccurate;
    }

    public void setAccurate(boolean accurate) {
        isAccurate = accurate;
    }

    public SpannableString getTripDateStr(Context context) {
        // Java evaluates getTripDateTag before the span map reads strongList, so the weekday list
        // is refreshed first.
        return SpanUtils.applySpans(context,
                getTripDateTag(),
                new SpanUtils.SpanStyleMap()
                        .addAbsoluteSizeList(SpanUtils.SpanType.ABSOLUTE_SIZE, strongList, new AbsoluteSizeSpan(10, true))
                        .addColorResList(SpanUtils.SpanType.FOREGROUND_COLOR, strongList, R.color.bg_color_969696));
    }

    public String getTripDateTag() {
        // This is midnight today; an exact start date at or before it counts as past.
        final Calendar todayCalendar = Calendar.getInstance();
        todayCalendar.set(Calendar.HOUR_OF_DAY, 0);
        todayCalendar.set(Calendar.MINUTE, 0);
        todayCalendar.set(Calendar.SECOND, 0);
        todayCalendar.set(Calendar.MILLISECOND, 0);

        // A past exact date falls back to the named range, and the flag stays false afterwards.
        if (isAccurate && getTripStartDateTimestamp() <= todayCalendar.getTimeInMillis()) {
            setAccurate(false);
        }

        if (isAccurate) {
            Calendar startCalendar = Calendar.getInstance();
            if (isRoundTrip) {
                startCalendar.setTimeInMillis(tripStartDateTimestamp);
            } else {
                startCalendar.setTimeInMillis(tripOneWayStartDateTimestamp);
            }

            Calendar endCalendar = Calendar.getInstance();
            endCalendar.setTimeInMillis(tripEndDateTimestamp);

            String monthDayStart = DateUtils.formatCalendar(startCalendar, ResourceUtil.getString(R.string.when2go_date_format));
            final String monthDayEnd = DateUtils.formatCalendar(endCalendar, ResourceUtil.getString(R.string.when2go_date_format));
            final String to_text = ResourceUtil.getString(R.string.when2go_to);

            // Round trips show "start to end"; one-way shows only the start.
            tripDateTag = isRoundTrip ? monthDayStart + " " + to_text + " " + monthDayEnd : monthDayStart;

            final List<String> stringList = new ArrayList<>();
            stringList.add(DateUtils.formatCalendar(startCalendar, "E"));
            // The end weekday is added even for one-way, where the end is six days after the
            // start.
            stringList.add(DateUtils.formatCalendar(endCalendar, "E"));
            strongList = stringList;
        } else {
            // In range mode, strongList keeps whatever it held before.
            if (detailsBean != null) {
                tripDateTag = detailsBean.getName();
            } else {
                tripDateTag = "";
            }
        }

        return tripDateTag;
    }

    public void setTripDateTag(String tripDateTag) {
        this.tripDateTag = tripDateTag;
    }

    public void setStrongList(List<String> strongList) {
        this.strongList = strongList;
    }

    public WhenToGoDateRange.DetailsBean getDetailsBean() {
        return detailsBean;
    }

    public void setDetailsBean(WhenToGoDateRange.DetailsBean detailsBean) {
        this.detailsBean = detailsBean;
    }

    public long getTripStartDateTimestamp() {
        return isRoundTrip ? tripStartDateTimestamp : tripOneWayStartDateTimestamp;
    }

    public void setTripStartDateTimestamp(long tripStartDateTimestamp) {
        // Both start fields are written in either mode, so changing isRoundTrip later still finds
        // the value. For one-way, the end also becomes the start plus six days.
        if (isRoundTrip) {
            this.tripStartDateTimestamp = tripStartDateTimestamp;
            this.tripOneWayStartDateTimestamp = tripStartDateTimestamp;
        } else {
            this.tripOneWayStartDateTimestamp = tripStartDateTimestamp;
            this.tripStartDateTimestamp = tripStartDateTimestamp;

            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(tripStartDateTimestamp);
            calendar.add(Calendar.DAY_OF_MONTH, 6);
            this.tripEndDateTimestamp = calendar.getTimeInMillis();
        }
    }

    public long getTripEndDateTimestamp() {
        return tripEndDateTimestamp;
    }

    public void setTripEndDateTimestamp(long tripEndDateTimestamp) {
        // Ignored for one-way, where the end stays derived from the start.
        if (isRoundTrip) {
            this.tripEndDateTimestamp = tripEndDateTimestamp;
        }
    }

    public boolean isRoundTrip() {
        return isRoundTrip;
    }

    public void setRoundTrip(boolean roundTrip) {
        isRoundTrip = roundTrip;
    }

    public int getTripDays() {
        return tripDays;
    }

    public void setTripDays(int tripDays) {
        this.tripDays = tripDays;
    }

    public static When2GoData getFromSP() {
        getHistoryFromSP();
        final String resultString = (String) PreferenceUtils.getAppPreference("share_data", "WHEN_TO_GO_SEARCH_DATA", "");
        // A missing or empty entry yields null, which getInstance replaces with defaults.
        if (TextUtils.isEmpty(resultString) || resultString.length() <= 0) {
            return null;
        }
        return new Gson().fromJson(resultString, When2GoData.class);
    }

    public void saveToSP() {
        // History is written first, then the current form.
        saveAsHistory();
        PreferenceUtils.putAppPreference("share_data", "WHEN_TO_GO_SEARCH_DATA", toJson());
    }

    public static void removeFromSP() {
        // Removes only the current form; the history slots stay.
        PreferenceUtils.removeValue("share_data", App.getContext(), "WHEN_TO_GO_SEARCH_DATA");
    }

    public City getFromCity() {
        return fromCity;
    }

    public void setFromCity(City fromCity) {
        this.fromCity = fromCity;
    }

    public City getToCity() {
        return toCity;
    }

    public void setToCity(City toCity) {
        this.toCity = toCity;
    }

    public boolean isDirectFlight() {
        return directFlight;
    }

    public void setDirectFlight(boolean directFlight) {
        this.directFlight = directFlight;
    }

    public SeatClass getSeatClass() {
        return seatClass;
    }

    public void setSeatClass(SeatClass seatClass) {
        this.seatClass = seatClass;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(fromCity, 0);
        dest.writeParcelable(toCity, 0);
        dest.writeByte((byte) (directFlight ? 1 : 0));
        dest.writeInt(seatClass == null ? -1 : seatClass.ordinal());
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof When2GoData) {
            When2GoData data = (When2GoData) obj;
            // Dates, trip kind and stay days are ignored, so two searches on the same route, class
            // and direct flag count as the same history entry.
            return data.seatClass == seatClass &&
                    data.fromCity.equals(fromCity) &&
                    data.toCity.equals(toCity) &&
                    data.directFlight == directFlight;
        }
        return false;
    }

    private void saveAsHistory() {
        // Removes entries equal to this one, so a repeated search moves to the front instead of
        // appearing twice.
        for (int i = 0; i < mHistorySearchData.size(); i++) {
            if (mHistorySearchData.get(i).equals(this)) {
                mHistorySearchData.remove(i);
            }
        }
        // When the list is full, the oldest entry at the tail is dropped: ten entries become nine
        // before the new one goes in.
        if (mHistorySearchData.size() == MAX_HISTORY_COUNT) {
            mHistorySearchData.pollLast();
        }
        // A Gson copy is stored, so later edits to this object do not change the history entry.
        mHistorySearchData.offerFirst(this.copy());
        for (int i = 0; i < mHistorySearchData.size(); i++) {
            PreferenceUtils.putAppPreference("share_data", HISTORY_SEARCH_DATA + i, mHistorySearchData.get(i).toJson());
        }
        // Removes slots past the new size, so entries left from a longer earlier list are not read
        // back as history.
        for (int i = mHistorySearchData.size(); i < MAX_HISTORY_COUNT; i++) {
            PreferenceUtils.removeAppPreference("share_data", HISTORY_SEARCH_DATA + i);
        }
    }

    public When2GoData copy() {
        // Round-trips through JSON, giving a deep copy of every field Gson serializes.
        return new Gson().fromJson(toJson(), When2GoData.class);
    }

    private static void getHistoryFromSP() {
        mHistorySearchData.clear();
        // Reads slots in order and stops at the first blank one, so history must fill slots from 0
        // with no gaps.
        for (int i = 0; i < MAX_HISTORY_COUNT; i++) {
            String json = (String) PreferenceUtils.getAppPreference("share_data", HISTORY_SEARCH_DATA + i, "");
            if (!StringUtils.isBlank(json)) {
                mHistorySearchData.add(new Gson().fromJson(json, When2GoData.class));
            } else {
                break;
            }
        }
    }

    public static void removeHistory(int position) {
        // Changes only the in-memory list; preferences keep the entry until the next saveToSP or
        // clearHistory.
        mHistorySearchData.remove(position);
    }

    public static void clearHistory() {
        for (int i = 0; i < MAX_HISTORY_COUNT; i++) {
            PreferenceUtils.removeAppPreference("share_data", HISTORY_SEARCH_DATA + i);
        }
        mHistorySearchData.clear();
    }

    public static When2GoData getHistoryData(int position){
        // Returns a copy, so edits by the caller leave the history unchanged.
        return mHistorySearchData.get(position).copy();
    }

    public static int getHistorySize(){
        return mHistorySearchData == null ? 0 : mHistorySearchData.size();
    }

    @Override
    public int getHistoryDateSize() {
        return getHistorySize();
    }

    @Override
    public boolean isExpire() {
        return false;
    }

    @Override
    public String getLineText(int position) {
        // Positions 1 to 3 give the from city, the to city and the seat class; any other position
        // returns null.
        switch (position){
            case 1:
                return fromCity.getCityName();
            case 2:
                return toCity.getCityName();
            case 3:
                return seatClass.toString();
            default:
                return null;
        }
    }

    public int getLineTextColor(int position) {
        // Positions 1 and 2, the cities, use the darker color; every other line uses gray.
        if (position == 1 || position == 2) {
            return ResourceUtil.getColor(R.color.bg_color_323232);
        }

        return ResourceUtil.getColor(R.color.bg_color_969696);
    }

    @Override
    public SearchHistoryView.HistoryDataSource getIHistoryData(int position) {
        return mHistorySearchData.get(position).copy();
    }

    public int getLineImageResId(int position) {
        switch (position){
            case 1:
                return R.drawable.img_gray_departure;
            case 2:
                return R.drawable.img_gray_return;
            default:
                // 0 means no image for that line.
                return 0;
        }
    }

    public Calendar getDepartCalendar() {
        Calendar calendar = Calendar.getInstance();
        // Uses the same start choice as getTripStartDateTimestamp.
        calendar.setTimeInMillis(isRoundTrip ? tripStartDateTimestamp : tripOneWayStartDateTimestamp);
        return calendar;
    }

    public Calendar getReturnCalendar() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(tripEndDateTimestamp);
        return calendar;
    }

    public static boolean isDateSelected(WhenToGoDetailResponse.PeriodBean bean, String date) {
        // Dates are yyyyMMdd text and both ends are inclusive. A null bean, or an empty start or
        // end, gives false.
        return bean != null
                && !TextUtils.isEmpty(bean.getStart())
                && !TextUtils.isEmpty(bean.getEnd())
                && (DateUtils.parseDate(bean.getStart(), "yyyyMMdd").getTime() <= DateUtils.parseDate(date, "yyyyMMdd").getTime())
                && (DateUtils.parseDate(bean.getEnd(), "yyyyMMdd").getTime() >= DateUtils.parseDate(date, "yyyyMMdd").getTime());
    }
}
