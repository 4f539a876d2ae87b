/*
 * Home screen fragment that shows a banner gallery above a tab bar of three child fragments, plus
 * a membership avatar button. onCreateView sizes the gallery from the screen width, starts two
 * Volley requests (the banner list and the launch ad), and adds the first child fragment. The
 * banner callback fills a list that the gallery click listener later reads by position to start a
 * flight search or open a web page. currentFragment tracks the visible child, and each tab change
 * hides it and then shows or adds the chosen one. While the fragment is started, login events from
 * EventBus refresh the avatar.
 */
package com.zennero.travel.ui.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.reflect.TypeToken;
import com.zennero.base.network.request.GsonRequest;
import com.zennero.base.ui.BaseFragment;
import com.zennero.base.util.ScreenUtil;
import com.zennero.travel.App;
import com.zennero.travel.R;
import com.zennero.travel.account.LoginState;
import com.zennero.travel.api.ApiClient;
import com.zennero.travel.api.UserSession;
import com.zennero.travel.event.LoginSuccessEvent;
import com.zennero.travel.model.City;
import com.zennero.travel.model.SearchData;
import com.zennero.travel.model.SeatClass;
import com.zennero.travel.model.TripType;
import com.zennero.travel.model.response.BannerItem;
import com.zennero.travel.model.response.LaunchAdResponse;
import com.zennero.travel.ui.MainActivity;
import com.zennero.travel.util.AvatarCache;
import com.zennero.travel.util.CityUtils;
import com.zennero.travel.util.DateUtils;
import com.zennero.travel.util.LaunchAdEvent;
import com.zennero.travel.util.LanguageUtils;
import com.zennero.travel.util.PreferenceUtils;
import com.zennero.travel.util.StringUtils;
import com.zennero.travel.view.gallery.GalleryView;
import com.zennero.travel.view.gallery.WaterLightView;
import com.zennero.travel.view.zennero.MainTab;
import com.makeramen.roundedimageview.RoundedImageView;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MainFragment extends BaseFragment {

    public static String TAG = "MainFragment";
    /**
     * Key in the "share_temp" preferences holding whether the gift badge is shown; it is read in
     * onCreateView and set to false once the membership button is tapped.
     */
    private static final String SHOW_GIFT_KEY = "com.zennero.travel.ui." + TAG + ".IS_SHOW_GIFT";
    /**
     * The child currently visible in fragment_layout; each tab change hides it before the next
     * child is shown, then reassigns it.
     */
    public BaseFragment currentFragment;
    BaseFragment selectedFragment;
    /**
     * Cast from mActivity in onCreateView, so the host activity must be a MainActivity or the cast
     * throws.
     */
    MainActivity mainActivity;
    /**
     * These fields are filled by the generated binder in onCreateView and nulled in onDestroyView,
     * which is why the banner callbacks check upperViewpager for null.
     */
    @Bind(R.id.upper_viewpager)
    GalleryView upperViewpager;
    @Bind(R.id.gift_iv)
    ImageView mGiftIv;
    @Bind(R.id.member_ship_ib)
    RoundedImageView mMemberShipIb;
    @Bind(R.id.bottom_layout)
    View mBottomLayout;
    @Bind(R.id.main_tab)
    MainTab mainTab;
    @Bind(R.id.hybrid_layout)
    View mHybridLayout;
    @Bind(R.id.flights_layout)
    View mFlightsLayout;

    @Override
    public final boolean isRootFragment() {
        return true;
    }

    /**
     * Returns null until the When2Go tab has been selected once, because that child is only added
     * under this tag at that point.
     */
    public final When2GoFragment getWhen2GoFragment() {
        return (When2GoFragment) getChildFragmentManager().findFragmentByTag("When2GoFragment");
    }

    @OnClick({R.id.hotels_title_tv, R.id.member_ship_ib})
    public void onBtnClick(View btn) {
        // Returns early when App.isDoubleRequest reports the click as a repeat, on top of the
        // binder's own debouncing.
        if (App.isDoubleRequest(btn)) return;
        switch (btn.getId()) {
            case R.id.hotels_title_tv:
                mainActivity.showHotels();
                break;
            case R.id.member_ship_ib:
                MobclickAgent.onEvent(App.getContext(), "home_member");
                mainActivity.showMembership();
                // Hiding the badge and saving false keeps it hidden the next time onCreateView
                // reads the flag.
                mGiftIv.setVisibility(View.GONE);
                PreferenceUtils.put("share_temp", SHOW_GIFT_KEY, false);
                break;
            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main, container, false);
        ButterKnife.bind(this, view);
        mainActivity = (MainActivity) mActivity;

        // One local default image is shown until the banner response arrives and replaces it.
        upperViewpager.addImage(null, R.drawable.img_viewpager0);
        upperViewpager.refresh();

        int screenWidth = ScreenUtil.getScreenWidth(mActivity);
        ScreenUtil.getScreenHeight(mActivity);
        ScreenUtil.getDensity();

        RelativeLayout.LayoutParams viewPagerParams = (RelativeLayout.LayoutParams) upperViewpager.getLayoutParams();
        RelativeLayout.LayoutParams bottomParams = (RelativeLayout.LayoutParams) mBottomLayout.getLayoutParams();
        // banner height follows a 750:440 ratio of the screen width
        bottomParams.topMargin = viewPagerParams.height = screenWidth * 440 / 750;
        // Example: with a 1080 px wide screen the banner is 1080 * 440 / 750 = 633 px high
        // (integer division), and the bottom layout starts 35 dp above the banner's bottom edge,
        // overlapping it.
        bottomParams.topMargin -= ScreenUtil.dpToPx(35f);
        upperViewpager.setLayoutParams(viewPagerParams);
        mBottomLayout.setLayoutParams(bottomParams);

        // The flag defaults to false, so the badge is hidden unless true was stored under this
        // key.
        if (!(boolean) PreferenceUtils.get("share_temp", SHOW_GIFT_KEY, false)) {
            mGiftIv.setVisibility(View.GONE);
        }
        // Passing null works because the handler never reads its argument; it sets the avatar from
        // the current login state.
        onZenneroLoginCompleteEvent(null);

        if (!UserSession.getInstance().isHybridEnabled()) {
            mHybridLayout.setVisibility(View.GONE);
            mFlightsLayout.setVisibility(View.VISIBLE);
        }

        // Holds only the date-valid banner items, in the order they were added to the gallery, so
        // a gallery position is also an index into this list for the click listener.
        final List<BannerItem> list = new ArrayList<>();
        Response.Listener<List<BannerItem>> bannerListener = new Response.Listener<List<BannerItem>>() {
            @Override
            public void onResponse(final List<BannerItem> response) {
                // The response can arrive after onDestroyView has nulled the binding, so the
                // callback does nothing in that case.
                if (upperViewpager == null) {
                    return;
                }
                // The rebuild runs 50 ms later on the view's queue, so the view may have been
                // unbound by then and is checked again.
                upperViewpager.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (upperViewpager == null) {
                            return;
                        }
                        // New lists drop the default image added in onCreateView before the valid
                        // banners are added.
                        upperViewpager.imageUrls = new ArrayList<>();
                        upperViewpager.imageResIds = new ArrayList<>();
                        list.clear();
                        // A null response is handled like an empty one.
                        for (int i = 0; response != null && i < response.size(); i++) {
                            BannerItem item = response.get(i);
                            if (item.isValidDate()) {
                                upperViewpager.addImage(item.getImageUrl(), R.drawable.img_viewpager0);
                                list.add(item);
                            }
                        }
                        // With no valid banner, one default-drawable entry is added so the gallery
                        // still shows an image; list stays empty.
                        if (list.size() == 0) {
                            upperViewpager.addImage("null", R.drawable.img_viewpager0);
                        }
                        upperViewpager.refresh();
                    }
                }, 50);
                upperViewpager.invalidate();
                upperViewpager.setOnItemClickListener(new GalleryView.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // Taps past the valid items are ignored; for example, the single default
                        // entry at position 0 with an empty list gives 0 >= 0 and returns.
                        if ((CityUtils.cityCache == null && list.size() == 0) || position >= list.size()) {
                            return;
                        }
                        BannerItem item = list.get(position);
                        // A redirect with a trip type takes priority over the item's link, and the
                        // link is used only when no such redirect exists.
                        if (item != null && item.getReDirect() != null && item.getReDirect().getTripType() != null) {
                            SearchData searchData = SearchData.getDefaultSearchData();
                            searchData.setTripType(TripType.getTripType(item.getReDirect().getTripType()));
                            searchData.setSeatClass(SeatClass.getSeatClass(item.getReDirect().getSeatType()));
                            City departureCity = CityUtils.getCity(item.getReDirect().getDepartureCode());
                            // The arrival city comes from getReturnCode.
                            City arrivalCity = CityUtils.getCity(item.getReDirect().getReturnCode());
                            // If either city code does not resolve, nothing happens, and the link
                            // branch is not tried either.
                            if (departureCity != null && arrivalCity != null) {
                                // Leg 0 goes from departure to arrival on the departure date; for
                                // any trip type other than ONE_WAY, leg 1 reverses the cities on
                                // the return date.
                                searchData.setSearchItem(DateUtils.format(item.getReDirect().getDepartureDate(), "yyyy-MM-dd"), departureCity, arrivalCity, 0);
                                if (!TripType.getTripType(item.getReDirect().getTripType()).equals(TripType.ONE_WAY)) {
                                    searchData.setSearchItem(DateUtils.format(item.getReDirect().getReturnDate(), "yyyy-MM-dd"), arrivalCity, departureCity, 1);
                                }
                                mainActivity.search(searchData);
                            }
                        } else if (item != null && !StringUtils.isEmpty(item.getLink())) {
                            H5Fragment h5Fragment = H5Fragment.newInstance(item.getLink(), true, true, getString(R.string.zennero_name));
                            mainActivity.addFragment(h5Fragment);
                        }
                    }
                });
            }
        };
        Response.ErrorListener bannerErrorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // the default banner image stays
            }
        };
        // TypeToken keeps the generic ArrayList<BannerItem> type so Gson can parse the JSON array
        // into banner items.
        Type type = new TypeToken<ArrayList<BannerItem>>() {
        }.getType();
        UserSession bannerSession = UserSession.getInstance();
        // Replaces the "{lang}" placeholder with the current language code; a null URL is passed
        // on as it is.
        String bannerApiUrl = (bannerSession.bannerApiUrl != null) ? bannerSession.bannerApiUrl.replace("{lang}", LanguageUtils.getLanguageCode()) : bannerSession.bannerApiUrl;
        GsonRequest<List<BannerItem>> bannerRequest = new GsonRequest<>(com.android.volley.Request.Method.POST, bannerApiUrl, type, null, bannerListener, bannerErrorListener);
        ApiClient.enqueue(bannerRequest, App.getContext());

        Response.Listener<LaunchAdResponse> listener = new Response.Listener<LaunchAdResponse>() {
            @Override
            public void onResponse(LaunchAdResponse response) {
                // Posts a LaunchAdEvent when the activity has no stored ad yet or when the new
                // response does not equal the stored one by equals.
                if (mainActivity.launchAdResponse == null || !mainActivity.launchAdResponse.equals(response)) {
                    EventBus.getDefault().post(new LaunchAdEvent(response));
                }
            }
        };

        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                mainActivity.onLaunchAdFailed();
            }
        };

        UserSession userSession = UserSession.getInstance();
        String launchApiUrl = (userSession.launchAdApiUrl != null) ? userSession.launchAdApiUrl.replace("{lang}", LanguageUtils.getLanguageCode()) : userSession.launchAdApiUrl;
        GsonRequest gsonPostRequest = new GsonRequest(com.android.volley.Request.Method.POST, launchApiUrl, LaunchAdResponse.class, null, listener, errorListener);
        ApiClient.enqueue(gsonPostRequest, App.getContext());

        // After a recreation the child fragment manager may already hold this child under its tag,
        // so it is reused instead of adding a second copy.
        currentFragment = (BaseFragment) getChildFragmentManager().findFragmentByTag("FindFlightsFragment");
        if (currentFragment == null) {
            currentFragment = new FindFlightsFragment();
            // commitAllowingStateLoss lets the commit go through even if the host state has
            // already been saved.
            getChildFragmentManager().beginTransaction().add(R.id.fragment_layout, currentFragment, "FindFlightsFragment").commitAllowingStateLoss();
        }

        // The handler switches on mainTab.getCurrentPosition(), not on the dotPosition argument;
        // positions 0, 1 and 2 select FindFlights, Where2Go and When2Go, and any other position
        // leaves currentFragment unchanged.
        mainTab.setOnDotPositionChange(new WaterLightView.OnDotPositionChangeListener() {
            @Override
            public void onDotPositionChange(final int dotPosition) {
                selectedFragment = null;
                getChildFragmentManager().beginTransaction();
                switch (mainTab.getCurrentPosition()) {
                    case 0: //找机票
                        // Each case looks the child up by tag and adds it if absent, so a child's
                        // state is kept across tab switches by hiding it rather than replacing it.
                        selectedFragment = (BaseFragment) getChildFragmentManager().findFragmentByTag("FindFlightsFragment");
                        if (selectedFragment == null) {
                            selectedFragment = new FindFlightsFragment();
                            getChildFragmentManager().beginTransaction().hide(currentFragment).add(R.id.fragment_layout, selectedFragment, "FindFlightsFragment").commitAllowingStateLoss();
                        } else {
                            getChildFragmentManager().beginTransaction().hide(currentFragment).show(selectedFragment).commitAllowingStateLoss();
                        }
                        currentFragment = selectedFragment;
                        break;
                    case 1: //任意去
                        selectedFragment = (BaseFragment) getChildFragmentManager().findFragmentByTag("Where2GoFragment");
                        if (selectedFragment == null) {
                            selectedFragment = new Where2GoFragment();
                            getChildFragmentManager().beginTransaction().hide(currentFragment).add(R.id.fragment_layout, selectedFragment, "Where2GoFragment").commitAllowingStateLoss();
                        } else {
                            getChildFragmentManager().beginTransaction().hide(currentFragment).show(selectedFragment).commitAllowingStateLoss();
                        }
                        currentFragment = selectedFragment;
                        break;
                    case 2: //哪天去
                        selectedFragment = (BaseFragment) getChildFragmentManager().findFragmentByTag("When2GoFragment");
                        if (selectedFragment == null) {
                            selectedFragment = new When2GoFragment();
                            getChildFragmentManager().beginTransaction().hide(currentFragment).add(R.id.fragment_layout, selectedFragment, "When2GoFragment").commitAllowingStateLoss();
                        } else {
                            getChildFragmentManager().beginTransaction().hide(currentFragment).show(selectedFragment).commitAllowingStateLoss();
                        }
                        currentFragment = selectedFragment;
                        break;
                    default:
                        break;
                }
            }
        });
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Calls the binder's unbind, which nulls the view fields that the pending banner callbacks
        // check.
        ButterKnife.unbind(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Login events are received only between onStart and onStop; the avatar for the state at
        // creation time is set directly in onCreateView.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }


    /**
     * Logged-in users see the cached avatar bitmap, or a fallback drawable when none is cached;
     * logged-out users see the member drawable.
     */
    @Subscribe
    public void onZenneroLoginCompleteEvent(LoginSuccessEvent event) {
        if (LoginState.isLoggedIn()) {
            Bitmap bitmap = AvatarCache.getInstance().getBitmap();
            if (bitmap != null) {
                mMemberShipIb.setImageBitmap(bitmap);
            } else {
                mMemberShipIb.setImageResource(R.drawable.img_black_guys);
            }
        } else {
            mMemberShipIb.setImageResource(R.drawable.img_member);
        }
    }
}
