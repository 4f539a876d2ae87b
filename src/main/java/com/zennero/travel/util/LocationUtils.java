/*
 * Keeps process-wide city and location state for a travel app. It holds a bundled local city table
 * that is read from assets and patched by server updates, and four server city lists (flight,
 * hotel, when-where origin, when-to-go destination), each backed by a preference cache. It also
 * holds the nearest-city results of a single location fix. startLocating drives the flow:
 * requestAllCities loads or reuses each list, and notifyCitiesLoaded merges recent cities in and
 * posts a NameChangeEvent. When a location is wanted, one Baidu fix starts three nearest-city
 * requests whose results land in static fields. loadCityInfo and requestCityUpdate may finish in
 * either order, because each calls applyCityUpdates once its own half is present.
 */
package com.zennero.travel.util;

import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.growingio.android.sdk.agent.VdsAgent;
import com.zennero.base.network.request.GsonRequest;
import com.zennero.base.util.NetworkUtils;
import com.zennero.travel.App;
import com.zennero.travel.api.ApiHelper;
import com.zennero.travel.api.CityApi;
import com.zennero.travel.event.CityChangeEvent;
import com.zennero.travel.event.CitySelectEvent;
import com.zennero.travel.event.NameChangeEvent;
import com.zennero.travel.model.ApiUrl;
import com.zennero.travel.model.Cities;
import com.zennero.travel.model.City;
import com.zennero.travel.model.CityGroup;
import com.zennero.travel.model.Country;
import com.zennero.travel.model.CountryListResponse;
import com.zennero.travel.model.HotelSearchData;
import com.zennero.travel.model.LocalCity;
import com.zennero.travel.model.request.GeoCoderRequest;
import com.zennero.travel.model.request.NearestCityRequest;
import com.zennero.travel.model.request.NearestTopCityRequest;
import com.zennero.travel.model.request.RequestModel;
import com.zennero.travel.model.response.CityUpdateResponse;
import com.zennero.travel.model.response.FlightsCitiesResponse;
import com.zennero.travel.model.response.GeoCoderResponse;
import com.zennero.travel.model.response.HotHotelCityV2;
import com.zennero.travel.model.response.HotHotelCityV2.DataBean.HotHotelCity;
import com.zennero.travel.model.response.NearestCityResponse;
import com.zennero.travel.model.response.NearestHotelCityResponse;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;

import static com.zennero.base.util.LogUtil.debug;

/**
 * Holds only static state and methods, so every caller and every network or Rx callback shares the
 * same fields. Nothing here is reset except by clearCache or by reassignment in a response
 * handler.
 */
public class LocationUtils {
    /**
     * Bundled city table used as the last fallback by findCity. loadCityInfo swaps in a new list
     * object instead of refilling this one, so a reference taken earlier keeps the old contents.
     * It is a plain ArrayList, and its edits happen under the LocationUtils class lock.
     */
    public static   List<LocalCity>             localCities             = new ArrayList<>();
    public static   List<LocalCity>             cachedLocalCities       = new CopyOnWriteArrayList<>();
    public static   List<LocalCity>             pendingLocalCities      = new CopyOnWriteArrayList<>();
    public static   List<String>                cityCodes               = new CopyOnWriteArrayList<>();
    public static   List<String>                cityNames               = new CopyOnWriteArrayList<>();
    /**
     * Filled from the inland and abroad groups of the hot hotel city response. Copy-on-write lets
     * readers iterate while a refill runs, but they may see an empty list between the clear and
     * the adds.
     */
    public static   List<HotHotelCity>          inlandHotelCities       = new CopyOnWriteArrayList<>();
    public static   List<HotHotelCity>          abroadHotelCities       = new CopyOnWriteArrayList<>();

    /**
     * Text form of the last fix's coordinates, written in onReceiveLocation. Both stay empty
     * strings until a fix arrives.
     */
    public static   String                      longitudeText           = "";
    public static   String                      latitudeText            = "";

    /**
     * Created anew on each startLocating(true). The listener unregisters itself and stops the
     * client after its first fix.
     */
    private static  LocationClient              locationClient;
    private static  BDLocationListener          locationListener;
    public static   CountryListResponse         countryList;
    /**
     * Last server city update with at least one entry and a result code of 200. applyCityUpdates
     * replays it against localCities, and clearCache drops it.
     */
    public static   CityUpdateResponse          cityUpdate;
    /**
     * Set by the nearest top city request, or to City.getDefaultFromCity on failure. Only the
     * success path fills the country code that getLocatedCountry reads.
     */
    public static   City                        nearestCity;
    /**
     * Assigned only when the nearest airport request succeeds. On failure it keeps its previous
     * value, which may be null.
     */
    public static   City                        nearestAirportCity;
    /**
     * Set by the nearest hotel city request, or to the default city on a failed code or a network
     * error. Unlike the other two, it carries no coordinates.
     */
    public static   City                        nearestHotelCity;


    /**
     * Set from a fix that has an address, or through setLastLatLng. It stays null until one of
     * those happens.
     */
    private static LatLng lastLatLng;

    /**
     * Recent flight cities followed by findFlightsCities, rebuilt by mergeCities(true, ...).
     */
    public static Cities                      flightsCityList;
    /**
     * Recent hotel cities followed by hotelCities, rebuilt by mergeCities(false, ...).
     */
    public static Cities                        hotelCityList;
    /**
     * Raw server lists. When one is null or empty, the next startLocating fetches it again;
     * otherwise it only re-notifies.
     */
    public static Cities                        hotelCities;
    public static Cities                        findFlightsCities;
    /**
     * Recent when-where cities followed by whenToGoDstCities, rebuilt by mergeWhenWhereCities.
     */
    public static Cities                        whenWhereCities;
    public static Cities                    whenWhereOrgCities;
    public static Cities                      whenToGoDstCities;

    /**
     * Language code captured at startLocating and appended to every cache key written by the
     * responses. The getCached methods build their keys from the language code at read time, so
     * the two match while the language is unchanged.
     */
    private static String cacheSuffix;

    public static City getNearestAirportCity() {
        return nearestAirportCity;
    }

    /**
     * Round-trips the looked-up Country through Gson, so the caller gets its own instance. Returns
     * null while nearestCity is unset.
     */
    public static Country getLocatedCountry(){
        return nearestCity != null ? new Gson().fromJson(new Gson().toJson(Country.getCountryByCode(nearestCity.getCountryCode())), Country.class) : null;
    }

    public static LatLng getLastLatLng() {
        return lastLatLng;
    }

    public static void setLastLatLng(LatLng lastLatLng) {
        LocationUtils.lastLatLng = lastLatLng;
    }

    /**
     * Reads the whole Chinese or English asset on the Rx io scheduler and parses it in onNext. No
     * observeOn is set, so the parsing also runs on that background thread. The language is
     * captured before subscribing, so it fixes which file is read.
     */
    public static void loadCityInfo() {
        final boolean isChinese = LanguageUtils.isChinese();
        Observable.create(new Observable.OnSubscribe() {
            @Override
            public void call(Object o) {
                Subscriber subscriber = (Subscriber) o;
                try {
                    String fileName = isChinese ? "city_info.txt" : "city_info_en.txt";
                    InputStream is = App.getContext().getAssets().open(fileName);
                    // The buffer is sized by available(), filled with one read, and decoded as
                    // UTF-8.
                    int size = is.available();
                    byte[] buffer = new byte[size];
                    is.read(buffer);
                    String cityInfo = new String(buffer, "UTF-8");
                    is.close();
                    subscriber.onNext(cityInfo);
                } catch (IOException e) {
                    // A failed read is only logged by onError, and localCities keeps whatever it
                    // held before.
                    subscriber.onError(e);
                }
            }
        }).subscribeOn(rx.schedulers.Schedulers.io()).subscribe(new Observer() {

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                debug("LocationUtils", "onError: " + e.getMessage());
            }

            @Override
            public void onNext(Object o) {
                debug("LocationUtils", "onNext: ");
                String cityInfo = (String) o;
                Type type = new TypeToken<List<LocalCity>>(){}.getType();
                Gson gson = new Gson();
                // This is the same lock that the static synchronized applyCityUpdates uses, so an
                // update response cannot patch the table while it is being replaced.
                synchronized (LocationUtils.class) {
                    localCities.clear();
                    // Assigns a new list object; the clear above only empties the old one.
                    localCities = gson.fromJson(cityInfo, type);
                    // Replays any update that arrived before this file was parsed, so the order of
                    // the two loads does not matter.
                    applyCityUpdates();
                }
            }
        });
    }

    /**
     * Makes two passes over cityUpdate. All DELETE entries are removed first; then each UPDATE
     * entry either replaces the equal entry in place or is appended, after which the list is
     * re-sorted. Matching uses LocalCity.equals on the converted entry, and other types are
     * ignored. Example: with [UPDATE Y, DELETE X], X is removed before Y is handled, even though Y
     * comes first.
     */
    private static synchronized void applyCityUpdates() {
        // Does nothing until a non-empty update is present.
        if (cityUpdate != null && cityUpdate.getCities().size() > 0) {
            for (CityUpdateResponse.CitiesBean citiesBean : cityUpdate.getCities()) {
                LocalCity localCity = LocalCity.convert(citiesBean);
                if (citiesBean.getType().equals("DELETE") && localCities.contains(localCity)) {
                    debug("LocationUtils", "delete: " + localCity.getA());
                    // Removes the stored instance found at the equal position, not the converted
                    // one.
                    LocalCity lc = localCities.get(localCities.indexOf(localCity));
                    localCities.remove(lc);
                }
            }
            for (CityUpdateResponse.CitiesBean citiesBean : cityUpdate.getCities()) {
                LocalCity localCity = LocalCity.convert(citiesBean);
                if (citiesBean.getType().equals("UPDATE")) {
                    if (localCities.contains(localCity)) {
                        debug("LocationUtils", "update contain: " + localCity.getA());
                        localCities.set(localCities.indexOf(localCity), localCity);
                    } else {
                        debug("LocationUtils", "update not contain: " + localCity.getA());
                        localCities.add(localCity);
                        // Sorting runs only when a new city is appended, since in-place
                        // replacement keeps the list's order.
                        Collections.sort(localCities, new Comparator() {
                            @Override
                            public int compare(Object o, Object o2) {
                                LocalCity lhs = (LocalCity) o;
                                LocalCity rhs = (LocalCity) o2;
                                // The language is read on every comparison, not captured once per
                                // sort.
                                if (LanguageUtils.isChinese()) {
                                    int lengthl = lhs.getD().length();
                                    int length2 = rhs.getD().length();
                                    int nest = Math.min(lengthl, length2);
                                    int i = 0;
                                    while (i < nest) {
                                        if (lhs.getD().charAt(i) > rhs.getD().charAt(i)) {
                                            return 1;
                                        } else if (lhs.getD().charAt(i) < rhs.getD().charAt(i)) {
                                            return -1;
                                        }
                                        i++;
                                    }
                                } else {
                                    int lengthl = lhs.getC().length();
                                    int length2 = rhs.getC().length();
                                    int nest = Math.min(lengthl, length2);
                                    int i = 0;
                                    while (i < nest) {
                                        if (lhs.getC().charAt(i) > rhs.getC().charAt(i)) {
                                            return 1;
                                        } else if (lhs.getC().charAt(i) < rhs.getC().charAt(i)) {
                                            return -1;
                                        }
                                        i++;
                                    }
                                }
                                return 0;
                            }
                        });
                    }
                }
            }
        }
    }

    /**
     * Needs locationClient to exist already, so it is called after the client and listener are
     * created. Address info is requested because the three nearest-city requests send nothing
     * unless the fix hasAddr.
     */
    private static void configureLocationClient() {
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setCoorType("bd09ll");
        option.setScanSpan(1000);
        option.setIsNeedAddress(true);
        option.setOpenGps(true);
        option.setLocationNotify(true);
        option.setIsNeedLocationDescribe(true);
        option.setIsNeedLocationPoiList(true);
        option.setIgnoreKillProcess(false);
        option.SetIgnoreCacheException(false);
        option.setEnableSimulateGps(false);
        locationClient.setLocOption(option);
    }

    /**
     * Returns null for a null or empty code. Otherwise it upper-cases the code, for example "pek"
     * to "PEK", and searches findFlightsCities, then whenToGoDstCities, then whenWhereCities,
     * stopping at the first hit. If all three miss, it scans localCities by getA and wraps a match
     * in a new City.
     */
    public static City findCity(String cityCode) {
        if (TextUtils.isEmpty(cityCode)) {
            return null;
        }
        cityCode = cityCode.toUpperCase();
        City city = null;
        city = Cities.findCityByCode(cityCode, findFlightsCities);
        if (city == null) {
            city = Cities.findCityByCode(cityCode, whenToGoDstCities);
        }

        if (city == null) {
            city = Cities.findCityByCode(cityCode, whenWhereCities);
        }

        if (city == null && localCities.size() > 0) {
            for (LocalCity localCity : localCities) {
                // The loop has no break, so when several entries share a code the last one wins.
                if (localCity.getA().equals(cityCode)) {
                    city = new City(localCity);
                }
            }
        }
        return city;
    }

    /**
     * Sends a GET with the argument "0". Only a response with result code 200 and at least one
     * city replaces cityUpdate and applies it; any other response or a network error keeps the
     * previous update.
     */
    public static void requestCityUpdate() {
        ApiHelper.sendRequest(new GsonRequest(Request.Method.GET, CityApi.getCityUpdateUrl2(String.valueOf(0)),
                CityUpdateResponse.class, ApiHelper.getJsonHeaders(), new Response.Listener<CityUpdateResponse>() {
            @Override
            public void onResponse(CityUpdateResponse cityUpdateResponse) {
                handleCityUpdate(cityUpdateResponse);
            }

            private void handleCityUpdate(CityUpdateResponse response) {
                if (response.getResultCode() == 200 && response.getCities().size() > 0) {
                    cityUpdate = response;
                    applyCityUpdates();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                debug("LocationUtils", "onErrorResponse: " + error.getMessage());
            }
        }), "LocationUtils");
    }

    public static void startLocating(boolean needLocateCity) {
        // Stored before the list requests so that their cache writes use this language.
        cacheSuffix = LanguageUtils.getLanguageCode();
        // The city lists load whether or not a location is wanted.
        requestAllCities();
        if (needLocateCity) {
            locationClient = new LocationClient(App.getContext());
            locationListener = new BDLocationListener() {
                @Override
                public void onReceiveLocation(BDLocation bdLocation) {
                    VdsAgent.onReceiveLocation(this, bdLocation);
                    debug("LocationUtils", "onReceiveLocation: " + bdLocation.getLatitude());
                    longitudeText = String.valueOf(bdLocation.getLongitude());
                    latitudeText = String.valueOf(bdLocation.getLatitude());
                    // a single fix is enough, stop listening afterwards
                    locationClient.unRegisterLocationListener(locationListener);
                    locationClient.stop();
                    // The three requests run independently, and each one sends only when the fix
                    // has an address.
                    requestNearestAirport(bdLocation);
                    requestNearestTopCity(bdLocation);
                    requestNearestHotelCity(bdLocation);
                }
            };
            locationClient.registerLocationListener(locationListener);
            configureLocationClient();
            // Started after the listener is registered and the options are set, so the first fix
            // reaches the listener with those options.
            locationClient.start();
        } else {
            // Without locating, the geocoder request is still sent, with the text ",".
            reverseGeocode("", "");
        }
    }

    /**
     * Posts the fix's coordinates and, on a 200 code, builds a located hotel city from the
     * response data. Any other code, a null response or a network error falls back to
     * City.getDefaultFromCity. No event is posted.
     */
    private static void requestNearestHotelCity(final BDLocation bdLocation) {
        if (bdLocation.hasAddr()) {
            NearestTopCityRequest request = new NearestTopCityRequest();
            request.setLat(bdLocation.getLatitude());
            request.setLgt(bdLocation.getLongitude());

            ApiHelper.sendRequest(new GsonRequest(Request.Method.POST, ApiUrl.getInstance().nearestHotelCityUrl,
                    NearestHotelCityResponse.class, request.toJson(), ApiHelper.getJsonHeaders(), new Response.Listener<NearestHotelCityResponse>() {
                @Override
                public void onResponse(NearestHotelCityResponse response) {
                    handleNearestHotelCityResponse(response);
                }



                private void handleNearestHotelCityResponse(NearestHotelCityResponse response) {
                    if (response != null && response.getCode() == 200) {
                        nearestHotelCity = new City("");
                        nearestHotelCity.setName(response.getData().getCity());
                        nearestHotelCity.setCityName(response.getData().getCity());
                        nearestHotelCity.setCode(response.getData().getCode());
                        nearestHotelCity.setLocatedCity(true);
                        nearestHotelCity.setInternational(response.getData().isI());
                        nearestHotelCity.setChina(response.getData().isChina());
                    } else {
                        nearestHotelCity = City.getDefaultFromCity();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    nearestHotelCity = City.getDefaultFromCity();
                }
            }), "NearestCityTopResponse");
        }
    }

    /**
     * On a 200 result code, builds nearestCity with the fix's coordinates and country code and
     * posts a CityChangeEvent. A failed code or a network error sets the default city and posts
     * nothing.
     */
    private static void requestNearestTopCity(final BDLocation bdLocation) {
        if (bdLocation.hasAddr()) {
            NearestTopCityRequest request = new NearestTopCityRequest();
            request.setLat(bdLocation.getLatitude());
            request.setLgt(bdLocation.getLongitude());

            ApiHelper.sendRequest(new GsonRequest(Request.Method.POST, ApiUrl.getInstance().nearestTopCityUrl,
                    NearestCityResponse.class, request.toJson(), ApiHelper.getJsonHeaders(), new Response.Listener<NearestCityResponse>() {
                @Override
                public void onResponse(NearestCityResponse response) {
                    handleNearestTopCityResponse(response);
                }

                private void handleNearestTopCityResponse(NearestCityResponse response) {
                    if (response != null && response.getResultCode() == 200) {
                        nearestCity = new City("");
                        nearestCity.setName(response.getName());
                        nearestCity.setCityName(response.getName());
                        nearestCity.setCode(response.getCode());
                        nearestCity.setLocatedCity(true);
                        nearestCity.setLat(bdLocation.getLatitude());
                        nearestCity.setLng(bdLocation.getLongitude());
                        nearestCity.setInternational(response.isInternational());
                        nearestCity.setAirport(response.isAirport());
                        // Example: a country code of "hk" is upper-cased to "HK", so the city is
                        // marked as China.
                        nearestCity.setChina(isChineseRegion(response.getCountryCode()));
                        nearestCity.setCountryCode(response.getCountryCode());
                        EventBus.getDefault().post(new CityChangeEvent(nearestCity));
                    } else {
                        nearestCity = City.getDefaultFromCity();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    nearestCity = City.getDefaultFromCity();
                }
            }), "NearestCityTopResponse");
        }
    }

    /**
     * Case-insensitive test against four region codes; any other code gives false.
     */
    private static boolean isChineseRegion(String countryCode) {
        return  countryCode.toUpperCase().equals("CN") ||
                countryCode.toUpperCase().equals("MO") ||
                countryCode.toUpperCase().equals("TW") ||
                countryCode.toUpperCase().equals("HK");
    }

    /**
     * With an address, it records lastLatLng, sends a reverse geocode of the fix, then asks for
     * the nearest AIRPORT city without limiting the search to large cities. Success sets
     * nearestAirportCity and posts a CitySelectEvent; failure is only logged. Without an address,
     * only the empty geocode is sent.
     */
    private static void requestNearestAirport(final BDLocation bdLocation) {
        if (bdLocation.hasAddr()) {
            lastLatLng = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());
            // Concatenating with "" gives Java's default double text for each coordinate.
            reverseGeocode("" + bdLocation.getLatitude(), "" + bdLocation.getLongitude());
            NearestCityRequest request = new NearestCityRequest();
            request.setLat(bdLocation.getLatitude());
            request.setLgt(bdLocation.getLongitude());
            request.setType("AIRPORT");
            request.setLargeCityOnly(false);

            ApiHelper.sendRequest(new GsonRequest(Request.Method.POST, CityApi.getNearestCityUrl2(),
                    NearestCityResponse.class, request.toJson(), ApiHelper.getJsonHeaders(), new Response.Listener<NearestCityResponse>() {
                @Override
                public void onResponse(NearestCityResponse response) {
                    handleNearestAirportResponse(response);
                }

                private void handleNearestAirportResponse(NearestCityResponse response) {
                    if (response != null && response.getResultCode() == 200) {
                        nearestAirportCity = new City("");
                        nearestAirportCity.setName(response.getName());
                        nearestAirportCity.setCityName(response.getName());
                        nearestAirportCity.setCode(response.getCode());
                        nearestAirportCity.setLocatedCity(true);
                        nearestAirportCity.setLat(bdLocation.getLatitude());
                        nearestAirportCity.setLng(bdLocation.getLongitude());
                        nearestAirportCity.setInternational(response.isInternational());
                        nearestAirportCity.setAirport(response.isAirport());
                        nearestAirportCity.setChina(isChineseRegion(response.getCountryCode()));
                        EventBus.getDefault().post(new CitySelectEvent(nearestAirportCity));
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    debug("LocationUtils", "onErrorResponse: " + error.getMessage());
                }
            }), "NearestCityResponse");
        } else {
            reverseGeocode("", "");
        }
    }

    /**
     * Joins the two arguments with a comma into one latlng field, so empty arguments produce ",".
     */
    public static void reverseGeocode(String lat, String lng) {
        GeoCoderRequest request = new GeoCoderRequest();
        request.setLatlng(lat + "," + lng);
        ApiHelper.sendRequest(new GsonRequest(Request.Method.POST, CityApi.getGeoCoderUrl2(),
                GeoCoderResponse.class, request.toJson(), ApiHelper.getJsonHeaders(), new Response.Listener<GeoCoderResponse>() {
            @Override
            public void onResponse(GeoCoderResponse response) {
                handleGeoCoderResponse(response);
            }

            private void handleGeoCoderResponse(GeoCoderResponse response) {
            }
        }, null), "");
    }

    /**
     * The four loaders are independent and share one pattern: reuse the loaded list, read the
     * cache, or fetch from the server.
     */
    private static void requestAllCities() {
        requestFlightCities();
        requestHotelCities();
        requestWhenWhereCities();
        requestDstCities();
    }

    /**
     * If the origin list is loaded, it only re-notifies. Otherwise, when getNetworkType returns 0
     * it reads the cache; for any other value it fetches and, on a 200 code, caches, assigns and
     * notifies. Errors are only logged and leave the field unset.
     */
    private static void requestWhenWhereCities() {
        if (whenWhereOrgCities == null || whenWhereOrgCities.getCities().size() == 0) {
            debug("LocationUtils", "requestForCities: mWhenWhereOrgCities");
            if (NetworkUtils.getNetworkType(App.getContext()) == 0) {
                // getCachedWhenWhereCities never returns null, so on this path the notify always
                // runs, possibly with an empty list.
                whenWhereOrgCities = getCachedWhenWhereCities();
                if (whenWhereOrgCities != null) {
                    notifyCitiesLoaded("WHEN_WHERE_ORG_CITIES");
                }
            } else {
                ApiHelper.sendRequest(new GsonRequest(Request.Method.POST, CityApi.getWhenWhereOriginCityUrl2(),
                        FlightsCitiesResponse.class, new RequestModel().toJson(), ApiHelper.getJsonHeaders(), new Response.Listener<FlightsCitiesResponse>() {
                    @Override
                    public void onResponse(FlightsCitiesResponse response) {
                        handleWhenWhereResponse(response);
                    }

                    private void handleWhenWhereResponse(FlightsCitiesResponse response) {
                        if (response != null && response.getResultCode() == 200) {
                            // Only the Asia group of the result is kept.
                            List<City> cityList = City.buildCityList(response.getResult().getAsia());
                            Cities cities = new Cities();
                            for (City city : cityList) {
                                cities.addCity(city);
                            }
                            // The cache is written before the field is assigned, under the key for
                            // the language captured at startLocating.
                            PreferenceUtils.putValue("share_data", App.getContext(), "WHEN_WHERE_ORG_CITIES" + cacheSuffix, cities.toJson());
                            whenWhereOrgCities = cities;
                            notifyCitiesLoaded("WHEN_WHERE_ORG_CITIES");
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        debug("LocationUtils", "onErrorResponse: " + error.getMessage());
                    }
                }), "WHEN_WHERE_ORG_CITIES");
            }
        } else {
            notifyCitiesLoaded("WHEN_WHERE_ORG_CITIES");
        }
    }

    /**
     * Same pattern as the origin loader. Here too the cache getter returns an empty Cities rather
     * than null, so mergeWhenWhereCities always has a list to append.
     */
    private static void requestDstCities() {
        if (whenToGoDstCities == null || whenToGoDstCities.getCities().size() == 0) {
            if (NetworkUtils.getNetworkType(App.getContext()) == 0) {
                whenToGoDstCities = getCachedDstCities();
                if (whenToGoDstCities != null) {
                    notifyCitiesLoaded("WHEN_DST_CITIES");
                }
            } else {
                ApiHelper.sendRequest(new GsonRequest(Request.Method.POST, CityApi.getWhenToGoDestinationUrl2(),
                        FlightsCitiesResponse.class, new RequestModel().toJson(), ApiHelper.getJsonHeaders(), new Response.Listener<FlightsCitiesResponse>() {
                    @Override
                    public void onResponse(FlightsCitiesResponse response) {
                        handleDstResponse(response);
                    }

                    private void handleDstResponse(FlightsCitiesResponse response) {
                        if (response != null && response.getResultCode() == 200) {
                            List<City> cityList = City.buildCityList(response.getResult());
                            Cities cities = new Cities();
                            for (int i = 0; i < cityList.size(); ++i) {
                                cities.addCity(cityList.get(i));
                            }
                            PreferenceUtils.putValue("share_data", App.getContext(), "WHEN_TO_GO_DST_CITIES" + cacheSuffix, cities.toJson());
                            whenToGoDstCities = cities;
                            notifyCitiesLoaded("WHEN_DST_CITIES");
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        debug("LocationUtils", "onErrorResponse: " + error.getMessage());
                    }
                }), "WHEN_DST_CITIES");
            }
        } else {
            notifyCitiesLoaded("WHEN_DST_CITIES");
        }
    }

    /**
     * Same pattern, but getCachedFlightCities returns null when nothing is stored. In that case no
     * notify runs and findFlightsCities stays null, which also makes addFlightRecentCity return
     * early.
     */
    private static void requestFlightCities() {
        if (findFlightsCities == null || findFlightsCities.getCities().size() == 0) {
            if (NetworkUtils.getNetworkType(App.getContext()) == 0) {
                findFlightsCities = getCachedFlightCities();
                if (findFlightsCities != null) {
                    notifyCitiesLoaded("FIND_FLIGHTS_CITIES");
                }
            } else {
                ApiHelper.sendRequest(new GsonRequest(Request.Method.POST, CityApi.getHotCityUrl2(),
                        FlightsCitiesResponse.class, new RequestModel().toJson(), ApiHelper.getJsonHeaders(), new Response.Listener<FlightsCitiesResponse>() {
                    @Override
                    public void onResponse(FlightsCitiesResponse response) {
                        handleFlightResponse(response);
                    }

                    private void handleFlightResponse(FlightsCitiesResponse response) {
                        if (response != null && Integer.valueOf(response.getResultCode()) == 200) {
                            List<City> cityList = City.buildCityList(response.getResult());
                            Cities cities = new Cities();
                            for (City city : cityList) {
                                cities.addCity(city);
                            }
                            PreferenceUtils.putValue("share_data", App.getContext(), "FIND_FLIGHTS_CITIES" + cacheSuffix, cities.toJson());
                            findFlightsCities = cities;
                            notifyCitiesLoaded("FIND_FLIGHTS_CITIES");
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        debug("LocationUtils", "onErrorResponse: " + error.getMessage());
                    }
                }), "FIND_FLIGHTS_CITIES");
            }
        } else {
            notifyCitiesLoaded("FIND_FLIGHTS_CITIES");
        }
    }

    /**
     * Same pattern for hotels, but with a GET to the hot hotel city endpoint. A success also
     * refreshes inlandHotelCities and abroadHotelCities, and clears hotel history when the
     * server's city version is newer.
     */
    private static void requestHotelCities() {
        if (hotelCities == null || hotelCities.getCities().size() == 0) {

            if (NetworkUtils.getNetworkType(App.getContext()) == 0) {
                hotelCities = getCachedHotelCities();
                if (hotelCities != null) {
                    notifyCitiesLoaded("HOTEL_CITIES");
                }
            } else {
                ApiHelper.sendRequest(new GsonRequest(Request.Method.GET, ApiUrl.getInstance().hotHotelCityV2Url,
                        HotHotelCityV2.class, ApiHelper.getJsonHeaders(), new Response.Listener<HotHotelCityV2>() {
                    @Override
                    public void onResponse(HotHotelCityV2 response) {
                        handleHotelResponse(response);
                    }

                    private void handleHotelResponse(HotHotelCityV2 response) {
                        if (response != null && response.getCode() == 200 && response.getData() != null) {
                            // The stored version defaults to 1. Example: stored 3 and response 4
                            // clears the history, empties the recent-city preference and stores 4.
                            // A later response with 4 clears nothing.
                            int hotHotelCityVersion = (int) PreferenceUtils.getTempValue("HOTEL_CITY_VERSION", 1);
                            // a newer city list invalidates the stored hotel history
                            if (hotHotelCityVersion < response.getData().getCityVersionCode()) {
                                HotelSearchData.clearHistory();
                                PreferenceUtils.putAppPreference("share_data", "HOTEL_RECENT_CITIES_DATA_V2" + LanguageUtils.getLanguageCode() + ApiVersionUtils.getApiVersion(), "");
                                PreferenceUtils.putTempValue("HOTEL_CITY_VERSION", response.getData().getCityVersionCode());

                            }
                            // The shared lists are refilled with the entries of this response.
                            inlandHotelCities.clear();
                            abroadHotelCities.clear();
                            for (HotHotelCity hotHotelCity : response.getData().getInland()) {
                                inlandHotelCities.add(hotHotelCity);
                            }
                            for (HotHotelCity hotHotelCity : response.getData().getAbroad()) {
                                abroadHotelCities.add(hotHotelCity);
                            }

                            // The combined city list is built from the whole response, not from
                            // the two groups copied above.
                            List<City> cityList = City.buildCityList(response);
                            Cities cities = new Cities();
                            for (City city : cityList) {
                                cities.addCity(city);
                            }
                            PreferenceUtils.putValue("share_data", App.getContext(), "HOTEL_CITIES" + cacheSuffix, cities.toJson());
                            hotelCities = cities;
                            notifyCitiesLoaded("HOTEL_CITIES");
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        debug("LocationUtils", "onErrorResponse: " + error.getLocalizedMessage());
                    }
                }), "HOTEL_HOT_CITIES_V2");
            }
        } else {
            notifyCitiesLoaded("HOTEL_CITIES");
        }
    }

    /**
     * The type string selects the follow-up. Flight and hotel lists are merged with their recents,
     * the destination list with the when-where recents, and the origin list is not merged. Each
     * known type then posts a NameChangeEvent with the same string, and unknown types do nothing.
     */
    private static void notifyCitiesLoaded(String type) {
        if ("FIND_FLIGHTS_CITIES".equals(type)) {
            mergeCities(true, findFlightsCities);
            EventBus.getDefault().post(new NameChangeEvent("FIND_FLIGHTS_CITIES"));
        } else if ("HOTEL_CITIES".equals(type)) {
            mergeCities(false, hotelCities);
            EventBus.getDefault().post(new NameChangeEvent("HOTEL_CITIES"));
        } else if ("WHEN_WHERE_ORG_CITIES".equals(type)) {
            EventBus.getDefault().post(new NameChangeEvent("WHEN_WHERE_ORG_CITIES"));
        } else if ("WHEN_DST_CITIES".equals(type)) {
            mergeWhenWhereCities();
            EventBus.getDefault().post(new NameChangeEvent("WHEN_DST_CITIES"));
        }
    }

    /**
     * Reads with the current language code. It returns null when nothing is stored, and otherwise
     * a list parsed by Gson.
     */
    public static Cities getCachedHotelCities() {
        Cities cities = null;
        String hotelCitiesJson = (String) PreferenceUtils.getAppPreference("share_data",
                "HOTEL_CITIES" + LanguageUtils.getLanguageCode(), null);
        if (hotelCitiesJson != null) {
            cities = new Gson().fromJson(hotelCitiesJson, Cities.class);
        }
        return cities;
    }

    /**
     * Same as the hotel reader; it also returns null when no entry exists.
     */
    public static Cities getCachedFlightCities() {
        Cities cities = null;
        String flightsCitiesJson = (String) PreferenceUtils.getAppPreference("share_data",
                "FIND_FLIGHTS_CITIES" + LanguageUtils.getLanguageCode(), null);
        if (flightsCitiesJson != null) {
            cities = new Gson().fromJson(flightsCitiesJson, Cities.class);
        }
        return cities;
    }

    /**
     * Unlike the hotel and flight readers, it returns an empty Cities when nothing is stored.
     */
    private static Cities getCachedWhenWhereCities() {
        Cities cities = null;
        String whenWhereCitiesJson = (String) PreferenceUtils.getAppPreference("share_data",
                "WHEN_WHERE_ORG_CITIES" + LanguageUtils.getLanguageCode(), null);
        if (whenWhereCitiesJson != null) {
            cities = new Gson().fromJson(whenWhereCitiesJson, Cities.class);
        } else {
            cities = new Cities();
        }
        return cities;
    }

    /**
     * Also falls back to an empty Cities, which keeps the offline destination path non-null.
     */
    public static Cities getCachedDstCities() {
        Cities cities = null;
        String whenToGoDstCitiesJson = (String) PreferenceUtils.getAppPreference("share_data",
                "WHEN_TO_GO_DST_CITIES" + LanguageUtils.getLanguageCode(), null);
        if (whenToGoDstCitiesJson != null) {
            cities = new Gson().fromJson(whenToGoDstCitiesJson, Cities.class);
        } else {
            cities = new Cities();
        }
        return cities;
    }

    /**
     * Drops the update, the nearest cities and the four server lists, so the next startLocating
     * fetches again. The merged lists, localCities, lastLatLng and the coordinate texts keep their
     * values.
     */
    public static void clearCache() {
        cityUpdate = null;
        nearestAirportCity = null;
        hotelCities = null;
        findFlightsCities = null;
        whenWhereOrgCities = null;
        whenToGoDstCities = null;
        nearestCity = null;
        nearestHotelCity = null;
    }

    /**
     * Reads the stored recent list for the chosen kind and counts Chinese and abroad entries,
     * skipping located ones. It trims one entry of a kind when exactly nine are counted, then puts
     * the recents before the server cities. The trim here changes only the in-memory copy and is
     * not saved. The result replaces flightsCityList or hotelCityList.
     */
    public static void mergeCities(boolean isFlightCities, Cities cities) {
        Cities newCities = new Cities();

        Cities recentCities = null;
        if (isFlightCities) {
            recentCities = LocationUtils.getRecentFlightCities();
        } else {
            recentCities = LocationUtils.getRecentHotelCities();
        }
        int chineseCityCount = 0;
        int abroadCityCount = 0;
        // recentCities is never null, because both recent getters fall back to an empty Cities.
        for (City city : recentCities.mCityList) {
            if (city.isLocatedCity()) {
                continue;
            }
            if(!city.isChina()) {
                abroadCityCount++;
            } else {
                chineseCityCount++;
            }
        }
        // at nine entries of a kind that are not located, the oldest one of that kind is dropped
        if (chineseCityCount == 9) {
            for (int i = recentCities.mCityList.size() - 1; i >= 0; --i) {
                if (recentCities.mCityList.get(i).isChina() && !recentCities.mCityList.get(i).isLocatedCity()) {
                    recentCities.mCityList.remove(i);
                    break;
                }
            }
        }
        if (abroadCityCount == 9) {
            for (int i = recentCities.mCityList.size() - 1; i >= 0; --i) {
                if (!recentCities.mCityList.get(i).isChina() && !recentCities.mCityList.get(i).isLocatedCity()) {
                    recentCities.mCityList.remove(i);
                    break;
                }
            }
        }
        if (recentCities.mCityList.size() > 0) {
            // Recents go first, so they lead the merged list.
            newCities.mCityList.addAll(recentCities.mCityList);
        }
        if (cities != null && cities.mCityList.size() > 0) {
            newCities.mCityList.addAll(cities.mCityList);
        }
        if (isFlightCities) {
            flightsCityList = newCities;
        } else {
            hotelCityList = newCities;
        }
    }

    /**
     * Puts the stored when-where recents before whenToGoDstCities, with no trimming. It is reached
     * only through the destination notify, after whenToGoDstCities has been set to a non-null
     * list.
     */
    private static void mergeWhenWhereCities() {
        whenWhereCities = new Cities();

        Cities recentCities = getRecentWhenWhereCities();
        if (recentCities.mCityList.size() > 0) {
            whenWhereCities.mCityList.addAll(recentCities.mCityList);
        }
        whenWhereCities.mCityList.addAll(whenToGoDstCities.mCityList);
    }

    /**
     * Ignored until the flight list is loaded. It saves the city as a recent one, then rebuilds
     * flightsCityList so the new recent appears at once.
     */
    public static void addFlightRecentCity(City city) {
        if (findFlightsCities == null || findFlightsCities.mCityList.size() == 0) {
            return;
        }
        Cities recentCities = getRecentFlightCities();
        saveRecentCity(city, recentCities, "FIND_FLIGHTS_RECENT_CITIES_DATA", true);
        mergeCities(true, findFlightsCities);
    }

    /**
     * Ignored until the hotel list is loaded. It then saves the recent city and rebuilds
     * hotelCityList.
     */
    public static void addHotelRecentCity(City city) {
        if (hotelCities == null || hotelCities.mCityList.size() == 0) {
            return;
        }
        Cities recentCities = getRecentHotelCities();
        saveRecentCity(city, recentCities, "HOTEL_RECENT_CITIES_DATA_V2", false);
        mergeCities(false, hotelCities);
    }

    /**
     * Works on a Gson copy, so the caller's City keeps its group and type. An equal entry, by
     * City.equals, is removed before the copy is inserted at the front, so a city appears once and
     * the newest is first. The counts include the new entry, and the trimmed list is saved under
     * the tag.
     */
    private static synchronized void saveRecentCity(City city, Cities recentCities, String tag, boolean isFlightCities) {
        final City cityCopy = new Gson().fromJson(city.toJson(), City.class);
        cityCopy.setGroup(CityGroup.RECENT);
        cityCopy.setType("city");

        List<City> cities = recentCities.mCityList;

        if (cities.contains(cityCopy)) {
            cities.remove(cityCopy);
        }
        // Inserting at the front is why the scans from the end drop the oldest entry of a kind.
        cities.add(0, cityCopy);
        int chineseCityCount = 0;
        int abroadCityCount = 0;
        for (City c : recentCities.mCityList) {
            if (!c.isLocatedCity()) {
                if (!c.isChina()) {
                    abroadCityCount++;
                } else {
                    chineseCityCount++;
                }
            }
        }
        // Example: eight Chinese recents plus a new Chinese city count nine, so the last Chinese
        // entry that is not located is removed and eight are saved.
        if (chineseCityCount == 9) {
            for (int i = recentCities.mCityList.size() - 1; i >= 0; --i) {
                if (recentCities.mCityList.get(i).isChina() && !recentCities.mCityList.get(i).isLocatedCity()) {
                    recentCities.mCityList.remove(i);
                    break;
                }
            }
        }
        if (abroadCityCount == 9) {
            for (int i = recentCities.mCityList.size() - 1; i >= 0; --i) {
                if (!recentCities.mCityList.get(i).isChina() && !recentCities.mCityList.get(i).isLocatedCity()) {
                    recentCities.mCityList.remove(i);
                    break;
                }
            }
        }
        // Unlike mergeCities, this path saves the trimmed list.
        recentCities.saveToSP(tag);
    }

    /**
     * Never returns null: an empty Cities stands in when nothing is stored, so callers can read
     * mCityList directly.
     */
    public static Cities getRecentFlightCities() {
        Cities cities = Cities.getFromSP("FIND_FLIGHTS_RECENT_CITIES_DATA");
        return (cities != null) ? cities : new Cities();
    }

    public static Cities getRecentHotelCities() {
        Cities cities = Cities.getFromSP("HOTEL_RECENT_CITIES_DATA_V2");
        return (cities != null) ? cities : new Cities();
    }

    /**
     * Same fallback as the flight and hotel getters; mergeWhenWhereCities relies on it.
     */
    public static Cities getRecentWhenWhereCities() {
        Cities cities = Cities.getFromSP("WHEN_TO_GO_RECENT_CITIES_DATA");
        return (cities != null) ? cities : new Cities();
    }
}
