/*
 * Fetches a JSON banner list from a configurable URL. It keeps the entries that are in date and
 * have an image or a title, then gives the listener one display string per kept entry. The
 * filtered BannerItem list is kept so that a click position taken from the displayed images points
 * to the same entry. A click runs a flight search, opens a web page, jumps to a named page or
 * opens the fare page, depending on the banner kind.
 */
package com.zennero.travel.presenter;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.reflect.TypeToken;
import com.zennero.base.network.request.GsonRequest;
import com.zennero.travel.App;
import com.zennero.travel.R;
import com.zennero.travel.analytics.Analytics;
import com.zennero.travel.api.ApiHelper;
import com.zennero.travel.model.City;
import com.zennero.travel.model.SearchData;
import com.zennero.travel.model.SeatClass;
import com.zennero.travel.model.TripType;
import com.zennero.travel.model.response.BannerItem;
import com.zennero.travel.mvp.h5.H5Fragment;
import com.zennero.travel.ui.MainActivity;
import com.zennero.travel.ui.fragment.ZenneroFareH5Fragment;
import com.zennero.travel.util.DateUtils;
import com.zennero.travel.util.LocationUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class BannerPresenter {

    /**
     * Host activity for every click action: running a search, adding a fragment, jumping to a page
     * or opening the fare page.
     */
    private MainActivity activity;

    /**
     * Filtered banners, in the same order as the strings passed to onImagesLoaded. The list is
     * replaced only on a successful load, so a failed request leaves the earlier entries
     * clickable.
     */
    private List<BannerItem> banners = new ArrayList<>();

    private BannerPresenter.BannerListener listener;

    private String url;

    /**
     * Only affects the next loadBanners call; it does not reload by itself.
     */
    public void setUrl(String url) {
        this.url = url;
    }

    public BannerPresenter(MainActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    public void loadBanners() {
        // The anonymous TypeToken subclass keeps the generic List<BannerItem> type at runtime, so
        // Gson can build BannerItem elements instead of untyped maps.
        final Type type = new TypeToken<List<BannerItem>>() {}.getType();
        ApiHelper.sendRequest(new GsonRequest(Request.Method.GET, url, type,
                ApiHelper.getJsonHeaders(), new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                onBannersLoaded((List) response);
            }

            public void onBannersLoaded(List<BannerItem> response) {
                banners.clear();
                ArrayList<String> bannerImages = new ArrayList<>();
                // A null response is handled like an empty list: banners stays cleared and the
                // listener receives an empty list, not null.
                for (int i = 0; response != null && i < response.size(); i++) {
                    BannerItem item = response.get(i);
                    // Items outside their valid date, or with neither image URL nor title, are
                    // dropped from both lists.
                    if (item.isValidDate() && (item.getImageUrl() != null || item.getTitle() != null)) {
                        banners.add(item);
                        // Each kept item adds exactly one string: its image URL or, failing that,
                        // its title. This keeps bannerImages index-aligned with banners. Example:
                        // items [A with image, B with title only, C expired] give banners [A, B]
                        // and strings [A's URL, B's title].
                        if (item.getImageUrl() != null) {
                            bannerImages.add(item.getImageUrl());
                        } else if (item.getTitle() != null) {
                            bannerImages.add(item.getTitle());
                        }
                    }
                }
                if (listener != null) {
                    listener.onImagesLoaded(bannerImages);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (listener != null) {
                    // Null, unlike the empty list of a successful load, lets the listener tell a
                    // failed request apart from having no banners.
                    listener.onImagesLoaded(null);
                }
            }
        }), this);
    }

    public void onBannerClick(int position) {
        // Nothing is tracked or opened before any banners have loaded.
        if (banners.size() == 0) {
            return;
        }
        Analytics.trackEvent("findflights_banner");
        // The position is expected to come from the list given to onImagesLoaded, whose indexes
        // match banners.
        BannerItem bannerItem = banners.get(position);
        if (bannerItem.isSearch()) {
            // Starts from the default search data and overrides trip type, seat class and legs
            // from the banner's redirect block.
            SearchData searchData = SearchData.getDefaultSearchData();
            searchData.setTripType(TripType.getTripType(bannerItem.getReDirect().getTripType()));
            searchData.setSeatClass(SeatClass.getSeatClass(bannerItem.getReDirect().getSeatType()));
            City departureCity = LocationUtils.findCity(bannerItem.getReDirect().getDepartureCode());
            City arrivalCity = LocationUtils.findCity(bannerItem.getReDirect().getReturnCode());
            // An unknown code on either side abandons the click with no message, even though the
            // analytics event was already sent.
            if (departureCity == null || arrivalCity == null) {
                return;
            }
            // Leg 0 is the outbound trip from the departure city.
            searchData.setSearchItem(DateUtils.parseCalendar(bannerItem.getReDirect().getDepartureDate(),
                    "yyyy-MM-dd"), departureCity, arrivalCity, 0);
            // Any trip type other than one-way also gets leg 1, the return trip, with the cities
            // swapped and the redirect's return date.
            if (!TripType.getTripType(bannerItem.getReDirect().getTripType()).equals(TripType.ONE_WAY)) {
                searchData.setSearchItem(DateUtils.parseCalendar(bannerItem.getReDirect().getReturnDate(),
                        "yyyy-MM-dd"), arrivalCity, departureCity, 1);
            }
            activity.findFlights(searchData);
            searchData.saveAsHistory();
        } else if (bannerItem.isLink()) {
            // Opens the banner link in an H5Fragment titled with the app name string.
            H5Fragment fragment = H5Fragment.newInstance(bannerItem.getLink(), true,
                    true, App.getContext().getString(R.string.zennero_name));
            activity.addFragmentView(fragment);
        } else if (bannerItem.isJump()) {
            activity.jumpToPage(bannerItem.getPageName());
        } else if (bannerItem.isZenneroFare()) {
            // The fare page receives the whole banner serialized as JSON, not a single field.
            ZenneroFareH5Fragment.open(activity, bannerItem.toJson());
        }
    }

    public void setListener(BannerPresenter.BannerListener listener) {
        this.listener = listener;
    }

    /**
     * Called with one string per kept banner after a successful load, or with null after a request
     * error.
     */
    public interface BannerListener {
        void onImagesLoaded(ArrayList<String> bannerImages);
    }
}
