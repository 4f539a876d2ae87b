/*
 * Flight search request carrying trip type, cabin, cities, dates, passenger counts, paging,
 * filters and segments. Currency, language and a creation timestamp are captured when it is built.
 * The constructor sets paging defaults and, for direct-only searches, derives one no-stop filter
 * per itinerary item from a SearchData. The static builders turn a SearchData's items into
 * date-stamped segments, and toSearchData goes the other way, rebuilding a SearchData from this
 * request's trip type, dates, cities, counts and cabin.
 */
package com.zennero.travel.model;

import com.zennero.travel.util.DateUtils;
import com.zennero.travel.util.LanguageUtils;
import com.zennero.travel.util.currency.CurrencyManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class HybridSearchData extends BaseModel {

    private boolean cabinAlert;
    private long timestamp;
    private String tripType;
    private String cabinType;
    private SbCity depCity;
    private SbCity arrCity;
    private String depDate;
    private String returnDate;
    private String lang;
    private int type = 1;
    private String entrance;
    private String currency;
    private int pageNumber;
    private int pageSize;
    private boolean tryAgainFindFlight;
    /**
     * Stored as an int flag rather than a boolean; the constructor sets 1 for a domestic cabin
     * type and 0 otherwise.
     */
    private int isDomesticCabinType;
    private String sessionId;
    private List<?> sorters;
    private List<Filter> filters;
    private List<SearchSegment> segments;
    private int adultCount = 1;
    private int childCount = 0;
    private int infantCount = 0;

    /**
     * searchData must be non-null because its direct flag and item count are read; the segments
     * list is kept by reference, so later changes to it show up in this request.
     */
    public HybridSearchData(String tripType, String cabinType, boolean cabinAlert, SbCity depCity, SbCity arrCity, int adultCount, int childCount, String depDate, String returnDate,
                            List<HybridSearchData.SearchSegment> segments, SearchData searchData, boolean isNotDomesticCabinType) {
        // Paging starts at page 1 with 15 results per page, retry is enabled, and sorters and
        // filters start empty.
        this.pageNumber = 1;
        this.pageSize = 15;
        this.tryAgainFindFlight = true;
        this.isDomesticCabinType = 0;
        this.sorters = new ArrayList<>();
        this.filters = new ArrayList<>();
        this.tripType = tripType;
        this.cabinType = cabinType;
        this.cabinAlert = cabinAlert;
        this.depCity = depCity;
        this.arrCity = arrCity;
        this.depDate = depDate;
        this.returnDate = returnDate;
        this.segments = segments;
        this.adultCount = adultCount;
        this.childCount = childCount;
        // The flag is inverted: isNotDomesticCabinType true gives 0 and false gives 1, replacing
        // the 0 set above.
        isDomesticCabinType = isNotDomesticCabinType ? 0 : 1;
        // For a direct-only search, each itinerary item gets its own stops filter, indexed by item
        // position, with the single value "0". For example, two items produce filters for index 0
        // and index 1, each allowing zero stops.
        if (searchData.isDirect()) {
            for (int i = 0; i < searchData.getItemSize(); i++) {
                Filter filter = new Filter("stops", i);

                List<String> stopValues = new ArrayList<>();
                stopValues.add("0");
                filter.setValues(stopValues);

                filters.add(filter);
            }
        }
        // Currency, creation time in epoch milliseconds and language are captured here, so later
        // changes in app settings do not reach an already-built request unless the setters are
        // called.
        currency = CurrencyManager.getCurrencyCode();
        timestamp = new Date().getTime();
        lang = LanguageUtils.getLanguageCode();
    }

    public int getAdult() {
        return adultCount;
    }

    public int getChild() {
        return childCount;
    }

    public void setAdultCount(int adultCount) {
        this.adultCount = adultCount;
    }

    public void setChildCount(int childCount) {
        this.childCount = childCount;
    }

    public void setEntrance(String entrance) {
        this.entrance = entrance;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getTripType() {
        return tripType;
    }

    public void setTripType(String tripType) {
        this.tripType = tripType;
    }

    public String getCabinType() {
        return cabinType;
    }

    public void setCabinType(String cabinType) {
        this.cabinType = cabinType;
    }

    public boolean isCabinAlert() {
        return cabinAlert;
    }

    public void setCabinAlert(boolean cabinAlert) {
        this.cabinAlert = cabinAlert;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public SbCity getDepCity() {
        return depCity;
    }

    public void setDepCity(SbCity depCity) {
        this.depCity = depCity;
    }

    public SbCity getArrCity() {
        return arrCity;
    }

    public void setArrCity(SbCity arrCity) {
        this.arrCity = arrCity;
    }

    public String getDepDate() {
        return depDate;
    }

    public void setDepDate(String depDate) {
        this.depDate = depDate;
    }

    public String getReturnDate() {
        return returnDate;
    }

    public void setReturnDate(String returnDate) {
        this.returnDate = returnDate;
    }

    public String getLang() {
        return lang;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public boolean isTryAgainFindFlight() {
        return tryAgainFindFlight;
    }

    public void setTryAgainFindFlight(boolean tryAgainFindFlight) {
        this.tryAgainFindFlight = tryAgainFindFlight;
    }

    public int getIsDomesticCabinType() {
        return isDomesticCabinType;
    }

    public void setIsDomesticCabinType(int isDomesticCabinType) {
        this.isDomesticCabinType = isDomesticCabinType;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public List<?> getSorters() {
        return sorters;
    }

    public void setSorters(List<?> sorters) {
        this.sorters = sorters;
    }

    public List<?> getFilters() {
        return filters;
    }

    public void setFilters(List<Filter> filters) {
        this.filters = filters;
    }

    public List<SearchSegment> getSegments() {
        return segments;
    }

    public void setSegments(List<SearchSegment> segments) {
        this.segments = segments;
    }

    /**
     * A multi-city search yields one segment per entry in mSearchItems. Any other trip type yields
     * a single segment from the first entry of mSearchItemArray, so a round trip's return leg does
     * not become a segment.
     */
    public static List<SearchSegment> buildSearchSegmentList(SearchData searchData) {
        if (searchData.isMultiCity()) {
            return buildSearchSegmentList(searchData.mSearchItems);
        } else {
            return buildSearchSegmentList(searchData.mSearchItemArray[0]);
        }
    }

    /**
     * Keeps item order, so segment i matches search item i.
     */
    private static List<SearchSegment> buildSearchSegmentList(List<SearchItem> searchItemList) {
        List<SearchSegment> searchSegmentList = new ArrayList<>();
        for (SearchItem item : searchItemList) {
            searchSegmentList.add(buildSearchSegment(item));
        }
        return searchSegmentList;
    }

    private static List<SearchSegment> buildSearchSegmentList(SearchItem searchItem) {
        List<SearchSegment> searchSegmentList = new ArrayList<>();
        searchSegmentList.add(buildSearchSegment(searchItem));
        return searchSegmentList;
    }

    /**
     * Maps the item's from and to cities through SbCity.convert and formats its calendar as
     * yyyy-MM-dd, the same pattern toSearchData parses back.
     */
    private static SearchSegment buildSearchSegment(SearchItem searchItem) {
        SearchSegment searchSegment = new SearchSegment();
        searchSegment.arrCity = SbCity.convert(searchItem.getToCity());
        searchSegment.depCity = SbCity.convert(searchItem.getFromCity());
        searchSegment.date = DateUtils.formatCalendar(searchItem.getCalendar(), "yyyy-MM-dd");
        return searchSegment;
    }

    /**
     * One leg of a multi-city request: departure city, arrival city and a yyyy-MM-dd date.
     */
    public static class SearchSegment {
        private SbCity depCity;
        private SbCity arrCity;
        private String date;

        public SbCity getDepCity() {
            return depCity;
        }

        public void setDepCity(SbCity depCity) {
            this.depCity = depCity;
        }

        public SbCity getArrCity() {
            return arrCity;
        }

        public void setArrCity(SbCity arrCity) {
            this.arrCity = arrCity;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }
    }

    /**
     * Starts from the default SearchData and copies the adult and child counts. An unrecognised
     * trip type returns that default with only the counts changed and no seat class applied.
     */
    public SearchData toSearchData(){
        SearchData searchData = SearchData.getDefaultSearchData();
        searchData.setAdult(getAdult());
        searchData.setChild(getChild());
        TripType tripType = TripType.getTripType(getTripType());
        if (tripType == null){
            return searchData;
        }
        searchData.setTripType(tripType);

        // The departure date is parsed for every known trip type, including multi-city, which then
        // takes its dates from the segments instead.
        Calendar departCalendar = Calendar.getInstance();
        departCalendar.setTime(DateUtils.parseDate(getDepDate(), "yyyy-MM-dd"));

        switch (tripType){
            case ROUND_TRIP:
                // A round trip fills two items: index 0 goes from departure to arrival on depDate,
                // and index 1 reverses the cities on returnDate.
                searchData.setSearchItem(departCalendar, new City(getDepCity()), new City(getArrCity()), 0);
                Calendar returnCalendar = Calendar.getInstance();
                returnCalendar.setTime(DateUtils.parseDate(getReturnDate(), "yyyy-MM-dd"));
                searchData.setSearchItem(returnCalendar, new City(getArrCity()), new City(getDepCity()), 1);
                break;
            case ONE_WAY:
                searchData.setSearchItem(departCalendar, new City(getDepCity()), new City(getArrCity()), 0);
                break;
            case MULTI_CITY:
                // A null or empty segment list leaves the default search items untouched;
                // otherwise each segment becomes one SearchItem, in order, and the whole list
                // replaces the items.
                if (getSegments() != null && getSegments().size() > 0){
                    List<SearchItem> searchItemList = new ArrayList<>();
                    for (int i = 0; i < getSegments().size(); i++) {
                        SearchSegment searchSegment = getSegments().get(i);
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTime(DateUtils.parseDate(searchSegment.getDate(), "yyyy-MM-dd"));
                        SearchItem searchItem = new SearchItem(calendar, new City(searchSegment.getDepCity()), new City(searchSegment.getArrCity()));
                        searchItemList.add(searchItem);
                    }
                    searchData.setSearchItems(searchItemList);
                }
                break;
        }

        // The cabin type string is mapped to a seat class last, after the items are set.
        searchData.setSeatClass(SeatClass.getSeatClass(getCabinType()));

        return searchData;
    }
}
