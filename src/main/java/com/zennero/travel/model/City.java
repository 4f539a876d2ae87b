/*
 * Models a city or airport for flight and hotel search as an Android Parcelable, built from many
 * server and local record types by its constructors. The static builders flatten server lists into
 * City lists tagged with a CityGroup. Flight search results can put each city's airports right
 * after it. Equality and hashing use only the name and the international flag, while isSameCity
 * compares codes. writeToParcel and the Parcel constructor must keep the same field order.
 */
package com.zennero.travel.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.zennero.travel.App;
import com.zennero.travel.R;
import com.zennero.travel.model.response.FlightsCitiesResponse;
import com.zennero.travel.model.response.HotHotelCityV2;
import com.zennero.travel.model.response.NearestCityResponse;
import com.zennero.travel.model.response.SearchFlightsCitiesResponse;
import com.zennero.travel.model.response.SearchHotelCitiesResponse;
import com.zennero.travel.model.response.When2goCityResponse;
import com.zennero.travel.model.response.When2goNearestOrgResponse;
import com.zennero.travel.util.LanguageUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class City extends BaseCity implements Parcelable, Cloneable {

    /**
     * getFlightType returns this when the entry is not a city by isCity().
     */
    public static String AIRPORT_TYPE = "A";
    /**
     * getFlightType returns this when name equals cityName or cityName is empty.
     */
    public static String CITY_TYPE = "C";

    private static final String defaultFromCity;
    private static final String defaultFromCityCode;
    private static final String defaultToCity;
    private static final String defaultToCityCode;
    private String status;
    private String district;
    private String name = "";
    private String cityName = "";
    private String countryCode;
    private String countryName = "";
    private CityGroup group;
    private boolean isAirport = false;
    private Boolean international = true;
    private boolean isMultiAirport = false;
    private boolean isLocatedCity = false;
    private boolean isCity;
    private boolean china;
    private String type = "city";
    private String keyword;
    private String keywordId;
    private List<City> mMultiAirports = new ArrayList<>();

    static {
        // Runs once when the class first loads, so App.getContext() must already return a context
        // by then; the two code strings feed getDefaultFromCity and getDefaultToCity.
        defaultFromCity = App.getContext().getString(R.string.BJS_city);
        defaultFromCityCode = App.getContext().getString(R.string.BJS_city_code);

        defaultToCity = App.getContext().getString(R.string.LAX_city);
        defaultToCityCode = App.getContext().getString(R.string.LAX_city_code);
    }

    /**
     * Only the code is set; group stays null, international true and the names empty strings.
     */
    public City(String code) {
        super(code);
    }

    /**
     * Always marks the result as an airport; the china flag comes from the record's country code.
     */
    public City(SbCity city) {
        name = city.getD();
        cityName = city.getCt();
        countryName = city.getCy();
        code = city.getC();
        group = CityGroup.NONE;
        lat = city.getLat();
        lng = city.getLon();
        international = city.getI();
        setChina(isInChina(city.getCountryCode()));
        isAirport = true;
    }

    public City(WeexCity city) {
        // When getCy() is empty both names take getD(), otherwise both take getCt(); countryName
        // stays empty and china false.
        name = TextUtils.isEmpty(city.getCy()) ? city.getD() : city.getCt();
        cityName = TextUtils.isEmpty(city.getCy()) ? city.getD() : city.getCt();
        international = city.isI();
        code = city.getC();
        group = CityGroup.NONE;
        lat = city.getLat();
        lng = city.getLon();
    }

    public City(NearestCityResponse response) {
        name = response.getName();
        cityName = response.getName();
        international = response.isInternational();
        code = response.getCode();
        countryName = response.getCountryName();
        // Latitude and longitude are left at their BaseCity defaults because the response does not
        // supply them.
        group = CityGroup.NONE;
    }

    public City(String name, String cityName, String code, CityGroup group, boolean international, boolean isInChina) {
        super(code);
        this.name = name;
        this.cityName = cityName;
        this.group = group;
        this.international = international;
        // The china flag is taken as given, not derived from a country code; the hotel builders
        // and the default cities use this path.
        setChina(isInChina);
    }

    public City(String name, String cityName, String code, CityGroup group, boolean international, double lat, double lng, String countryCode) {
        super(code);
        this.name = name;
        this.cityName = cityName;
        this.group = group;
        this.international = international;
        setLat(lat);
        setLng(lng);
        // Derives china from countryCode, so countryCode must be non-null.
        setChina(isInChina(countryCode));
    }

    public City(String code, String name, Boolean international) {
        this.code = code;
        this.name = name;
        this.international = international;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    private boolean isInChina(String countryCode) {
        // Upper-cases before comparing, so "hk" and "HK" both give true; a null code throws
        // NullPointerException.
        return countryCode.toUpperCase().equals("CN") ||
                countryCode.toUpperCase().equals("MO") ||
                countryCode.toUpperCase().equals("TW") ||
                countryCode.toUpperCase().equals("HK");
    }


    public City(SearchFlightsCitiesResponse.FlightsCity city) {
        name = city.getD();
        cityName = city.getCt();
        countryName = city.getCy();
        code = city.getC();
        group = CityGroup.NONE;
        international = city.getI();
        lat = city.getLat();
        lng = city.getLon();
        setChina(isInChina(city.getCountryCode()));

        setDistrict(city.getDistrict());

        // Only flags the city; the airport entries themselves are added by buildSearchCityList.
        if (city.getS() != null && city.getS().size() > 0)
            isMultiAirport = true;
    }

    public City(SearchHotelCitiesResponse.HotelCity city) {
        name = city.getCity();
        cityName = city.getCity();
        countryName = city.getCountry();
        code = city.getCode();
        group = CityGroup.NONE;
        international = city.isI();
        // status, type, keyword and keywordId are kept only by this constructor, and china is
        // copied directly rather than derived.
        status = city.getStatus();
        type = city.getType();
        keyword = city.getKeyword();
        keywordId = city.getKeywordId();
        lat = city.getLat();
        lng = city.getLng();
        setChina(city.isChina());
    }

    public City(When2goCityResponse.ResultBean.CityBean city) {
        // Only code, names and international are set; group stays null.
        international = city.isI();
        code = city.getC();
        cityName = city.getD();
        name = city.getD();
    }

    public City(When2goNearestOrgResponse.ResultBean.CityBean city) {
        code = city.getC();
        cityName = city.getD();
        name = city.getD();
        international = city.isI();
    }

    public City(LocalCity city) {
        // The device language picks the Chinese or English name for both name fields and the
        // country name.
        name = LanguageUtils.isChinese() ? city.getNameCn() : city.getNameEn();
        cityName = LanguageUtils.isChinese() ? city.getNameCn() : city.getNameEn();
        countryName = LanguageUtils.isChinese() ? city.getCountryNameCn() : city.getCountryNameEn();
        // international is false only when the English country name is exactly "China"; a Hong
        // Kong record gets china true from its code but international true.
        international = city.getCountryNameEn().equals("China") ? false : true;
        code = city.getCode();
        setChina(isInChina(city.getCountryCode()));
        group = CityGroup.NONE;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public boolean isAirport() {
        return isAirport;
    }

    public boolean isMultiAirport() {
        return isMultiAirport;
    }

    public void setAirport(boolean airport) {
        isAirport = airport;
    }

    public boolean isLocatedCity() {
        return isLocatedCity;
    }

    public void setLocatedCity(boolean locatedCity) {
        isLocatedCity = locatedCity;
    }

    public boolean isChina() {
        return china;
    }

    public void setChina(boolean china) {
        this.china = china;
    }

    /**
     * Returns the live list; buildSearchCityList appends airports to it directly.
     */
    public List<City> getMultiAirports() {
        return mMultiAirports;
    }

    public void setMultiAirports(List<City> multiAirports) {
        mMultiAirports = multiAirports;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getKeywordId() {
        return keywordId;
    }

    public void setKeywordId(String keywordId) {
        this.keywordId = keywordId;
    }

    public String getCountryName() {
        return countryName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public CityGroup getGroup() {
        return group;
    }

    public void setGroup(CityGroup group) {
        this.group = group;
    }

    public String getFlightType() {
        return isCity() ? CITY_TYPE : AIRPORT_TYPE;
    }

    public String getType() {
        return type;
    }

    /**
     * isCity() ignores this field; it is only stored and parcelled.
     */
    public void setCity(boolean city) {
        isCity = city;
    }

    public boolean isCity() {
        // Example: name "X Airport" with cityName "X" gives false (an airport), while name "X"
        // with cityName "X" or an empty cityName gives true.
        return name.equals(cityName) || TextUtils.isEmpty(cityName);
    }

    public Boolean isInternational() {
        return international;
    }

    public void setInternational(Boolean international) {
        this.international = international;
    }

    /**
     * Groups are appended in a fixed order: HOT, DNY, the five continents, then JLBH. A null group
     * list is skipped, and each entry uses getD() for both names, so isCity() is true for all of
     * them.
     */
    public static List<City> buildCityList(FlightsCitiesResponse.FlightsCitiesGroup group) {
        List<City> cities = new ArrayList<>();

        addGroupCities(cities, group.getHot(), CityGroup.HOT);
        addGroupCities(cities, group.getDny(), CityGroup.DNY);

        addGroupCities(cities, group.getAsia(), CityGroup.ASIA);
        addGroupCities(cities, group.getAmerica(), CityGroup.AMERICA);
        addGroupCities(cities, group.getEurope(), CityGroup.EUROPE);
        addGroupCities(cities, group.getAfrica(), CityGroup.AFRICA);
        addGroupCities(cities, group.getOceania(), CityGroup.OCEANIA);

        addGroupCities(cities, group.getJlbh(), CityGroup.JLBH);
        return cities;
    }

    public static List<City> buildCityList(List<SbCity> sbCities) {
        List<City> cities = new ArrayList<>();

        addGroupCities(cities, sbCities, CityGroup.HOT);

        return cities;
    }

    /**
     * A null hotCities adds nothing; otherwise getData() and both lists are iterated as returned.
     * Inland entries get china true, abroad entries china false, and the region id becomes the
     * code.
     */
    private static void addHotelGroupCities(List<City> cities, HotHotelCityV2 hotCities, CityGroup cityGroup) {
        if (hotCities == null) return;
        List<HotHotelCityV2.DataBean.HotHotelCity> inlandCities = hotCities.getData().getInland();
        for (HotHotelCityV2.DataBean.HotHotelCity hotelCity : inlandCities) {
            String cityName = LanguageUtils.isChinese() ? hotelCity.getNameCn() : hotelCity.getName();
            cities.add(new City(cityName, cityName, hotelCity.getRegionId(), cityGroup, hotelCity.isInternational(), true));
        }

        List<HotHotelCityV2.DataBean.HotHotelCity> abroadCities = hotCities.getData().getAbroad();
        for (HotHotelCityV2.DataBean.HotHotelCity hotelCity : abroadCities) {
            String cityName = LanguageUtils.isChinese() ? hotelCity.getNameCn() : hotelCity.getName();
            cities.add(new City(cityName, cityName, hotelCity.getRegionId(), cityGroup, hotelCity.isInternational(), false));
        }
    }

    private static void addGroupCities(List<City> cities, List<SbCity> sbCities, CityGroup cityGroup) {
        if (sbCities == null) return;
        for (SbCity c : sbCities) {
            String cityName = c.getD();
            String cityCode = c.getC();
            cities.add(new City(cityName, cityName, cityCode, cityGroup, c.getI(), c.getLat(), c.getLon(), c.getCountryCode()));
        }
    }

    /**
     * With shouldAddAirports, a city with two airports yields [city, airport1, airport2]. The
     * airports also go into the city's multi-airport list. Without it, isMultiAirport can still be
     * true while that list stays empty.
     */
    public static List<City> buildSearchCityList(List<SearchFlightsCitiesResponse.FlightsCity> fCities, boolean shouldAddAirports) {
        List<City> allCities = new ArrayList<>();
        for (SearchFlightsCitiesResponse.FlightsCity fCity : fCities) {
            City c = new City(fCity);
            allCities.add(c);
            if (c.isMultiAirport && shouldAddAirports) {
                for (SbCity sbCity : fCity.getS()) {
                    City ct = new City(sbCity);
                    c.getMultiAirports().add(ct);
                    allCities.add(ct);
                }
            }
        }
        return allCities;
    }

    /**
     * Example: codes "A" and "B" with "," give "A,B"; an empty collection returns null, not an
     * empty string.
     */
    public static String getCitiesCode(Collection<City> cities, String separator) {
        String codes = null;
        for (City c : cities) {
            if (codes == null) codes = c.code;
            else codes = codes + (separator + c.code);
        }
        return codes;
    }

    /**
     * Each call builds a new instance: group ASIA, not international, china true.
     */
    public static City getDefaultWhere2GoFromCity() {
        return new City(App.getContext().getString(R.string.SHA_city), App.getContext().getString(R.string.SHA_city),
                App.getContext().getString(R.string.SHA_city_code), CityGroup.ASIA, false, true);
    }

    /**
     * Both names come from the resource, but the code comes from the value cached at class load.
     */
    public static City getDefaultFromCity() {
        return new City(App.getContext().getString(R.string.BJS_city), App.getContext().getString(R.string.BJS_city),
                defaultFromCityCode, CityGroup.ASIA, false, true);
    }

    /**
     * Group AMERICA, international true, china false.
     */
    public static City getDefaultToCity() {
        return new City(App.getContext().getString(R.string.LAX_city), App.getContext().getString(R.string.LAX_city),
                defaultToCityCode, CityGroup.AMERICA, true, false);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        City city = (City) o;

        if (name != null ? !name.equals(city.name) : city.name != null) return false;

        return international != null ? international.equals(city.international) : city.international == null;

    }

    /**
     * The same reference or two nulls give true, exactly one null gives false; otherwise the codes
     * are compared with equals.
     */
    public static boolean isSameCity(City city1, City city2) {
        if (city1 == city2) return true;
        if (city1 == null || city2 == null) return false;
        return city1.getCode().equals(city2.getCode());
    }

    @Override
    public int hashCode() {
        int result = name != null ? name.hashCode() : 0;
        result = 31 * result + (international != null ? international.hashCode() : 0);
        return result;
    }

    /**
     * Returns null when clone() catches CloneNotSupportedException.
     */
    public City copy() {
        return (City) clone();
    }

    @Override
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return o;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; changing one side without the
     * other misaligns every later field.
     */
    protected City(Parcel in) {
        status = in.readString();
        district = in.readString();
        isAirport = in.readByte() != 0;
        isMultiAirport = in.readByte() != 0;
        isLocatedCity = in.readByte() != 0;
        name = in.readString();
        cityName = in.readString();
        keyword = in.readString();
        keywordId = in.readString();
        type = in.readString();
        countryName = in.readString();
        int tmpGroup = in.readInt();
        // -1 restores a null group; any other value indexes CityGroup.values(), so it relies on
        // enum ordinals being stable.
        group = tmpGroup == -1 ? null : CityGroup.values()[tmpGroup];
        // readValue keeps a null international flag as null instead of forcing false.
        international = (Boolean) in.readValue(Boolean.class.getClassLoader());
        isCity = in.readByte() != 0;
        code = in.readString();
        lat = in.readDouble();
        lng = in.readDouble();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(status);
        dest.writeString(district);
        dest.writeByte(isAirport ? (byte) 1 : (byte) 0);
        dest.writeByte(isMultiAirport ? (byte) 1 : (byte) 0);
        dest.writeByte(isLocatedCity ? (byte) 1 : (byte) 0);
        dest.writeString(name);
        dest.writeString(cityName);
        dest.writeString(keyword);
        dest.writeString(keywordId);
        dest.writeString(type);
        dest.writeString(countryName);
        dest.writeInt(group == null ? -1 : group.ordinal());
        dest.writeValue(international);
        dest.writeByte(isCity ? (byte) 1 : (byte) 0);
        dest.writeString(code);
        dest.writeDouble(lat);
        dest.writeDouble(lng);
    }

    public static final Parcelable.Creator<City> CREATOR = new Parcelable.Creator<City>() {
        @Override
        public City createFromParcel(Parcel in) {
            return new City(in);
        }

        @Override
        public City[] newArray(int size) {
            return new City[size];
        }
    };


    /**
     * One City per hotel entry, in input order; a null list throws when iterated.
     */
    public static List<City> buildSearchHotelCityList(List<SearchHotelCitiesResponse.HotelCity> hCities) {
        List<City> allCities = new ArrayList<>();
        for (SearchHotelCitiesResponse.HotelCity hCity : hCities) {
            City c = new City(hCity);
            allCities.add(c);
        }
        return allCities;
    }

    /**
     * Every hot hotel city is placed in the HOT group; a null argument gives an empty list.
     */
    public static List<City> buildCityList(HotHotelCityV2 hotCities) {
        List<City> cities = new ArrayList<>();

        addHotelGroupCities(cities, hotCities, CityGroup.HOT);

        return cities;
    }

}
