package com.zennero.travel.ui;

import android.Manifest;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.udesk.UdeskSDKManager;
import cn.udesk.db.UdeskDBManager;
import cn.udesk.messagemanager.UdeskMessageManager;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.growingio.android.sdk.collection.GrowingIO;
import com.zennero.base.model.event.EventMarker;
import com.zennero.base.model.event.ReportEvent;
import com.zennero.base.network.request.GsonRequest;
import com.zennero.base.network.request.RequestManager;
import com.zennero.base.ui.BaseActivity;
import com.zennero.base.ui.BaseFragment;
import com.zennero.base.ui.WeexFragment;
import com.zennero.base.util.CacheUtils;
import com.zennero.base.util.ImageLoader;
import com.zennero.base.util.LogUtil;
import com.zennero.base.util.NetworkUtils;
import com.zennero.base.util.ToastUtils;
import com.zennero.base.util.ViewUtils;
import com.zennero.base.view.CornerView.CornerButton;
import com.zennero.travel.App;
import com.zennero.travel.R;
import com.zennero.travel.analytics.Analytics;
import com.zennero.travel.api.ApiHelper;
import com.zennero.travel.api.CityApi;
import com.zennero.travel.api.FlightPollingApi;
import com.zennero.travel.api.ReportLogger;
import com.zennero.travel.api.SiteApi;
import com.zennero.travel.event.ClearCacheEvent;
import com.zennero.travel.event.ScrollTopEvent;
import com.zennero.travel.event.ShowDialogEvent;
import com.zennero.travel.model.ApiUrl;
import com.zennero.travel.model.Country;
import com.zennero.travel.model.CountryListResponse;
import com.zennero.travel.model.HotelSearchData;
import com.zennero.travel.model.HybridSearchData;
import com.zennero.travel.model.SbCity;
import com.zennero.travel.model.SearchData;
import com.zennero.travel.model.SiteResponse;
import com.zennero.travel.model.When2GoData;
import com.zennero.travel.model.Where2GoData;
import com.zennero.travel.model.response.IconResp;
import com.zennero.travel.mvp.ad_launcher.ADLauncherFragment;
import com.zennero.travel.mvp.findFlights.FindFlightsFragment;
import com.zennero.travel.mvp.h5.H5Fragment;
import com.zennero.travel.mvp.membershiphome.MemberShipHomeFragment;
import com.zennero.travel.mvp.order.order_list.OrderFragment;
import com.zennero.travel.mvp.pay.payment.PaymentFragment;
import com.zennero.travel.mvp.region.RegionSelectionFragment;
import com.zennero.travel.mvp.timeline.NativeTimeLineFragment;
import com.zennero.travel.mvp.where_to_go_fifth.map.WhereToGoMapFragment;
import com.zennero.travel.presenter.MemberAccount;
import com.zennero.travel.presenter.MessageCenterPresenter;
import com.zennero.travel.presenter.NetworkStatusPresenter;
import com.zennero.travel.presenter.PatchPresenter;
import com.zennero.travel.request.RequestHelper;
import com.zennero.travel.thirdsdk.UdeskSDKConnector;
import com.zennero.travel.thirdsdk.UmengSDKConnector;
import com.zennero.travel.ui.fragment.MessageCenterFragment;
import com.zennero.travel.ui.fragment.NoticeDialogFragment;
import com.zennero.travel.ui.fragment.NoticeDialogFragment1;
import com.zennero.travel.ui.fragment.NoticeFragment;
import com.zennero.travel.util.DateUtils;
import com.zennero.travel.util.DialogUtils;
import com.zennero.travel.util.EnvironmentUtils;
import com.zennero.travel.util.HotelCashbackUtils;
import com.zennero.travel.util.LanguageUtils;
import com.zennero.travel.util.LocationUtils;
import com.zennero.travel.util.PreferenceUtils;
import com.zennero.travel.util.ShareBitmapUtil;
import com.zennero.travel.util.SpanUtils;
import com.zennero.travel.util.TabAdUtils;
import com.zennero.travel.util.currency.CurrencyManager;
import com.zennero.travel.view.AnimationProgress;
import com.zennero.travel.view.zennero.MainTab;
import com.taobao.weex.WXSDKEngine;
import com.taobao.weex.appfram.storage.IWXStorageAdapter;
import com.tbruyelle.rxpermissions.Permission;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

import me.ele.patch.BsPatch;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Subscriber;

import udesk.core.model.MessageInfo;

/**
 * Hosts the four home tabs as long-lived fragments under R.id.content_home and stacks other pages
 * on top of them through addFragmentView. It also keeps the tab badges in step with Udesk messages
 * and message-center counts.
 */
public class MainActivity extends BaseActivity implements UdeskMessageManager.UdeskMsgCallBack, MessageCenterPresenter.OnUnreadCountListener, MainTab.OnItemSelectListener {
    /**
     * fragment index
     */
    public static final int FLIGHT = 0;
    /**
     * FLIGHT through MEMBER are slots in fragments and also their fragment tags, "0" to "3". The
     * tabs in initMainTabs are added in this same order.
     */
    public static final int WHERE_TO_GO = 1;
    public static final int ORDER = 2;
    public static final int MEMBER = 3;
    /**
     * HOTEL and EXPLORE are not slots in fragments. showFragmentAt sends HOTEL to the flight tab
     * and ignores EXPLORE.
     */
    public static final int HOTEL = 4;
    public static final int EXPLORE = 5;
    public static final int PAY_SUCCESS_AD = 110;
    /**
     * Static, so it is shared by every instance. onSiteChangeEvent reloads it when it is missing
     * or its domestic flag no longer matches the account.
     */
    public static IconResp mIconResp;
    /**
     * Becomes true only in onApiReady. Until then onResume skips the message refresh and
     * showFragmentAt skips the tab ad load.
     */
    public boolean mIsApiReady;
    /**
     * -1 means no tab is shown yet, so the first showFragmentAt always gets past its which !=
     * currentPosition check. showOrderList sets it back to -1 to force that path.
     */
    private int currentPosition = -1;
    private final String defaultPositionKey = "DEFAULT_POSITION";
    /**
     * Length 4 covers FLIGHT..MEMBER only. The show/hide loop in showFragmentAt looks up tags "0"
     * to fragments.length - 1.
     */
    private BaseFragment[] fragments = new BaseFragment[4];
    private SearchData searchData;
    /**
     * 21 is the default used by findFlights(SearchData). startHybridFindFlight maps 22, 23 and 24
     * to the where-to-go, when-to-go and favorites entrances; any other value gives find-flights.
     */
    private int searchType = 21;
    /**
     * Time of the last back press that showed the exit snackbar; exit() compares against it with a
     * 2000 ms window.
     */
    private long lastExitClickTime = 0L;
    @BindView(R.id.content_frame)
    ViewGroup contentFrame;
    @BindView(R.id.dot_animation)
    AnimationProgress dotAnimation;
    @BindView(R.id.loading_fl)
    FrameLayout mLoadingFl;
    @BindView(R.id.no_network_fl)
    FrameLayout mNoNetworkFl;
    @BindView(R.id.bottom_ll)
    View mBottomLl;
    @BindView(R.id.main_tab)
    MainTab mMainTab;
    @BindView(R.id.default_site_dialog_container)
    View mDefaultSiteContainer;
    @BindView(R.id.default_site_dialog_root)
    View mDefaultSiteDialog;
    @BindView(R.id.default_site_dialog_current_region_tv)
    TextView mDefaultSiteTv;
    @BindView(R.id.default_site_dialog_change_btn)
    View mDefaultSiteChangeBtn;
    @BindView(R.id.logo)
    View logo;
    @BindView(R.id.refresh_btn)
    CornerButton mCornerButton;
    @BindView(R.id.bottom_fl)
    public View mBottomFl;
    @BindView(R.id.back_iv)
    ImageView mBackIv;

    public int getPosition() {
        return currentPosition;
    }

    @BindView(R.id.white_bg)
    public ImageView whiteBg;

    public View getShareLogoView() {
        return logo.findViewById(R.id.share_logo);
    }

    @Override
    public View getRootView() {
        return rootView;
    }

    @Override
    public Bitmap getRootBitmap() {
        return ShareBitmapUtil.mergeBitmaps(null, ShareBitmapUtil.drawViewToBitmap(getRootView(), null), ShareBitmapUtil.getShareLogo());
    }

    @BindView(R.id.drawer_layout)
    RelativeLayout rootView;
    private BaseFragment currentTabFragment;
    private boolean nativeTimelineShown;
    private RxPermissions rxPermissions;

    public RxPermissions getRxPermissions() {
        return rxPermissions;
    }

    public SearchData getSearchData() {
        if (searchData == null) {
            searchData = SearchData.getFromSP();
        }

        return searchData;
    }

    private void resetConfiguration() {
        // reset Configuration to default to ignore change from system.
        final Resources res = getResources();
        final Configuration config = new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config, res.getDisplayMetrics());
    }

    /**
     * goHome runs first, so the tab is shown with no page on top. Keys other than "order" and
     * "memberCenter" only go home. A null key throws.
     */
    public void jumpToPage(String key) {
        goHome();
        if (key.equals("order")) {
            showOrderList(null);
        } else if (key.equals("memberCenter")) {
            showMemberView();
        }
    }

    /**
     * Compares exact classes, so a subclass of one of the four tab fragments does not count.
     */
    public boolean isHomeFragment(BaseFragment fragment) {
        return fragment.getClass() == FindFlightsFragment.class || fragment.getClass() == WhereToGoMapFragment.class
                || fragment.getClass() == OrderFragment.class || fragment.getClass() == MemberShipHomeFragment.class;
    }

    @Override
    public void onResume() {
        super.onResume();
        LanguageUtils.switchLanguage(getApplicationContext());
        checkTimelineNetwork();
        MessageCenterPresenter.getInstance().addListener(this);
        if (mIsApiReady) {
            MessageCenterPresenter.getInstance().refresh();
        }
        onUdeskMsgReceived();
    }

    @Override
    public void onPause() {
        MessageCenterPresenter.getInstance().removeListener(this);
        super.onPause();
    }

    public boolean isNateveTimeline() {
        return nativeTimelineShown;
    }

    public void findFlights(SearchData info) {
        findFlights(info, 21);

    }

    /**
     * A two-leg multi-city search whose legs mirror each other becomes a round trip. For example,
     * PEK→SHA then SHA→PEK.
     */
    public void findFlights(SearchData info, int type) {
        searchData = info.copy();
        if (searchData.isMultiCity()) {
            if (searchData.getItemSize() == 2
                    && searchData.getSearchItem(0).getFromCity().getCode().equals(searchData.getSearchItem(1).getToCity().getCode())
                    && searchData.getSearchItem(1).getFromCity().getCode().equals(searchData.getSearchItem(0).getToCity().getCode())) {
                // 两程来回使用多程
                searchData.covert2RoundTrip();
            }
        } else if (searchData.isRoundTrip()) {
            // change from city and to city
            searchData.setSearchItemFromCity(searchData.getToCity(0), 1);
            searchData.setSearchItemToCity(searchData.getFromCity(0), 1);
        }
        searchType = type;
        findFlights();
    }

    /**
     * Offline it toasts and returns without searching. Without a current search it falls back to
     * the one saved in preferences. It always goes the isB = true route, which opens the native
     * timeline.
     */
    public void findFlights() {

        if (!checkNetworkIsEnable()) {
            return;
        }

        if (searchData == null) {
            searchData = SearchData.getFromSP();
        }

        startHybridFindFlight(true);
    }

    /**
     * Uses the C layout only for round trips when the TIMELINE_MODE preference is "timelineC";
     * every other case uses B.
     */
    private void startTimelineFragment() {
        nativeTimelineShown = true;
        NativeTimeLineFragment fragment = new NativeTimeLineFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("SEARCH_DATA", searchData);
        bundle.putInt("SEARCH_TYPE", searchType);
        boolean useTimelineB = true;
        if (searchData.isRoundTrip() && PreferenceUtils.getAppPreference("share_data", "TIMELINE_MODE", "timelineB").equals("timelineC")) {
            useTimelineB = false;
        }

        bundle.putBoolean("IS_B_MODE", useTimelineB);
        fragment.setArguments(bundle);
        fragment.setTransitionEnabled(false);
        addFragmentView(fragment);
        String fromCity = searchData.getFromCity(0).getCityName();
        // city_return is the last leg's destination. For a one-way search that is leg 0's
        // destination.
        String toCity = searchData.getToCity(searchData.getItemSize() - 1).getCityName();
        Analytics.trackEventWithValue("city_depart", fromCity);
        Analytics.trackEventWithValue("city_return", toCity);
    }

    /**
     * Marks the native timeline as not shown. startTimelineFragment sets it back when isB leads
     * there.
     */
    private void startHybridFindFlight(final boolean isB) {
        nativeTimelineShown = false;
        searchData.change();

        HybridSearchData hybridSearchData = new HybridSearchData(
                searchData.getTripType().getMessage(),
                searchData.getSeatClass().getMessage(),
                searchData.isCabinAlert(),
                SbCity.convert(searchData.getFromCity(0)),
                SbCity.convert(searchData.getToCity(0)),
                searchData.getAdult(),
                searchData.getChild(),
                DateUtils.formatCalendar(searchData.getCalender(0), "yyyy-MM-dd"),
                DateUtils.formatCalendar(searchData.getCalender(1), "yyyy-MM-dd"),
                HybridSearchData.buildSearchSegmentList(searchData),
                searchData,
                searchData.isInternational());
        LogUtil.debug("MainActivity", "hybridFindFlight: " + searchData.isInternational());
        String entrance = "find-flights";
        // Only searchType picks the entrance. Callers that do not pass a type get "find-flights"
        // through the default 21.
        switch (searchType) {
            case 22:
                entrance = "where-to-go";
                break;
            case 23:
                entrance = "when-to-go";
                break;
            case 24:
                entrance = "favorites";
                break;
            default:
                break;
        }

        hybridSearchData.setEntrance(entrance);

        hybridFindFlight(hybridSearchData, isB);
    }

    /**
     * The search condition is written to Weex storage first, and the timeline is opened only from
     * the storage callback, so the page can read it. The callback's thread is not assumed, hence
     * runOnUiThread.
     */
    public void hybridFindFlight(final HybridSearchData data, final boolean isB) {
        WXSDKEngine.getIWXStorageAdapter().setItem(
                "searchCondition",
                data.toJson(),
                new IWXStorageAdapter.OnResultReceivedListener() {
                    @Override
                    public void onReceived(Map<String, Object> map) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (isB) {
                                    startTimelineFragment();
                                } else {
                                    // The Weex C timeline is used only when the preference is
                                    // "timelineC" and the trip type is "RT". Otherwise step one is
                                    // loaded.
                                    if (PreferenceUtils.getAppPreference("share_data", "TIMELINE_MODE", "timelineB").equals("timelineC") && data.getTripType().equals("RT")) {
                                        WeexFragment.open(PatchPresenter.getInstance().getFlyaPath() + "/weex/dist-flya/weex/views/flights/timelineC.js", false);
                                    } else {
                                        WeexFragment.open(PatchPresenter.getInstance().getFlyaPath() + "/weex/dist-flya/weex/views/flights/timelineStepOne.js", false);
                                    }
                                }
                                // Runs on both branches, so any timeline entry hides the bottom
                                // bar.
                                mBottomFl.setVisibility(View.GONE);
                            }
                        });
                    }
                }
        );
    }

    @Override
    public void goHome() {
        super.goHome();

        mBottomFl.setVisibility(View.GONE);
        EventBus.getDefault().post(new EventMarker());

        hideProgressLayout();
    }

    @Override
    public void setContainerFragmentId() {
        mContainerFragmentId = R.id.content_frame;
    }

    @Override
    public void hideProgressLayout() {
        if (dotAnimation != null) {
            dotAnimation.setVisibility(View.GONE);
        }
        if (isHome()) {
            TabAdUtils.loadAd(this, currentPosition);
            onUdeskMsgReceived();
        }
    }

    @Override
    public boolean isProgressLayoutShown() {
        return dotAnimation != null && dotAnimation.getVisibility() == View.VISIBLE;
    }

    @Override
    public void showProgressLayout() {
        if (dotAnimation != null) {
            dotAnimation.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void showErrorPage() {
    }

    public ViewGroup getContentFrame() {
        return contentFrame;
    }

    /**
     * Targets the page currently on top. fireFlightTabGlobalEventCallback instead targets the fragment
     * tagged "0", the FLIGHT tab, and only if it is a WeexFragment.
     */
    public void fireGlobalEventCallback(String key, Map<String, Object> params) {
        if (currentFragment instanceof WeexFragment) {
            ((WeexFragment) currentFragment).fireGlobalEventCallback(key, params);
        }
    }

    public void fireFlightTabGlobalEventCallback(String key, Map<String, Object> params) {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("" + FLIGHT);
        if (fragment instanceof WeexFragment) {
            ((WeexFragment) fragment).fireGlobalEventCallback(key, params);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The language is switched before super.onCreate, so views inflated afterwards use the
        // chosen locale.
        LanguageUtils.switchLanguage(getApplicationContext());
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setSharedElementsUseOverlay(true);
        }
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        ViewUtils.setHardwareLayer(dotAnimation, true);

        // initSdks must run before fetchApiUrl: onApiReady uses the rxPermissions it creates.
        // initMainTabs needs the views bound by ButterKnife.
        initSdks();
        fetchApiUrl();
        initMainTabs();

        // Shown until the user agrees. Disagreeing opens a second confirmation, and disagreeing
        // there stores false and finishes the activity, so the prompt returns on the next launch.
        if (!(Boolean) PreferenceUtils.getTempValue("HAS_AGREE_TO_POLICY", false)) {
            NoticeDialogFragment1.showNoticeWithTitle(
                    getSelectedFragment(),
                    false,
                    1,
                    R.string.agree,
                    R.string.disagree,
                    getResources().getString(R.string.privacy_title),
                    getResources().getString(R.string.privacy_tip),
                    2,
                    R.color.bg_color_000000_80,
                    new NoticeDialogFragment1.ClickListener() {
                        @Override
                        public void onRightClick() {
                            PreferenceUtils.putTempValue("HAS_AGREE_TO_POLICY", true);
                        }

                        @Override
                        public void onLeftClick() {
                            NoticeDialogFragment1.showNoticeWithTitle(
                                    getSelectedFragment(),
                                    false,
                                    1,
                                    R.string.agree,
                                    R.string.disagree_and_exit,
                                    getResources().getString(R.string.privacy_comfirm_title),
                                    getResources().getString(R.string.privacy_comfirm_tip),
                                    2,
                                    R.color.bg_color_000000_80,
                                    new NoticeDialogFragment1.ClickListener() {
                                        @Override
                                        public void onRightClick() {
                                            PreferenceUtils.putTempValue("HAS_AGREE_TO_POLICY", true);
                                        }

                                        @Override
                                        public void onLeftClick() {
                                            PreferenceUtils.putTempValue("HAS_AGREE_TO_POLICY", false);
                                            finish();
                                        }
                                    },
                                    new NoticeDialogFragment1.TextCallback() {
                                        @Override
                                        public void onTitleBound(TextView tv) {
                                            // Both the Chinese and the English label get a click
                                            // target, so the link works whichever text the title
                                            // holds. Each opens the privacy page.
                                            tv.setText(SpanUtils.applySpans(
                                                    tv.getContext(),
                                                    tv.getText().toString(),
                                                    new SpanUtils.SpanStyleMap().addClickable(
                                                            SpanUtils.SpanType.CLICKABLE,
                                                            "Tripexa隐私条款",
                                                            tv,
                                                            new ClickableSpan() {
                                                                @Override
                                                                public void onClick(@NonNull View widget) {
                                                                    H5Fragment fragment = H5Fragment.newInstance(ApiUrl.getInstance().getPrivacyUrl(), true, false, MainActivity.this.getString(R.string.privacy_policy));
                                                                    addFragmentView(fragment);
                                                                }
                                                            }
                                                    ).addClickable(
                                                            SpanUtils.SpanType.CLICKABLE,
                                                            " Tripexa Privacy Policy",
                                                            tv,
                                                            new ClickableSpan() {
                                                                @Override
                                                                public void onClick(@NonNull View widget) {
                                                                    H5Fragment fragment = H5Fragment.newInstance(ApiUrl.getInstance().getPrivacyUrl(), true, false, MainActivity.this.getString(R.string.privacy_policy));
                                                                    addFragmentView(fragment);
                                                                }
                                                            }
                                                    )
                                            ));
                                        }

                                        @Override
                                        public void onMessageBound(TextView tv) {

                                        }
                                    }
                            );
                        }
                    },
                    new NoticeDialogFragment1.TextCallback() {
                        @Override
                        public void onTitleBound(TextView tv) {

                        }

                        @Override
                        public void onMessageBound(TextView tv) {
                            // The Chinese and English labels are coloured and made clickable in
                            // pairs. Only the label present in the message text is affected.
                            tv.setText(
                                    SpanUtils.applySpans(
                                            tv.getContext(),
                                            tv.getText().toString(),
                                            new SpanUtils.SpanStyleMap().addColorRes(
                                                    SpanUtils.SpanType.FOREGROUND_COLOR,
                                                    "《隐私条款》",
                                                    R.color.text_color_1E32AA).addColorRes(
                                                    SpanUtils.SpanType.FOREGROUND_COLOR,
                                                    "Privacy Policy",
                                                    R.color.text_color_1E32AA).addClickable(
                                                    SpanUtils.SpanType.CLICKABLE,
                                                    "《隐私条款》",
                                                    tv,
                                                    new ClickableSpan() {
                                                        @Override
                                                        public void onClick(@NonNull View widget) {
                                                            H5Fragment fragment = H5Fragment.newInstance(ApiUrl.getInstance().getPrivacyUrl(), true, false, MainActivity.this.getString(R.string.privacy_policy));
                                                            addFragmentView(fragment);
                                                        }
                                                    }
                                            ).addClickable(
                                                    SpanUtils.SpanType.CLICKABLE,
                                                    "Privacy Policy",
                                                    tv,
                                                    new ClickableSpan() {

                                                        @Override
                                                        public void onClick(@NonNull View widget) {
                                                            H5Fragment fragment = H5Fragment.newInstance(ApiUrl.getInstance().getPrivacyUrl(), true, false, MainActivity.this.getString(R.string.privacy_policy));
                                                            addFragmentView(fragment);
                                                        }
                                                    }
                                            )
                                    )
                            );
                        }
                    }
            );
        }

        //设置优客sdk消息回调接口
        UdeskMessageManager.getInstance().setMsgCallBack(this);
    }

    /**
     * onApiReady runs on success and on failure, so startup never waits on this request. The
     * fetched URLs replace the instance only on the production channel.
     */
    private void fetchApiUrl() {
        ApiHelper.fetchApiUrls(
                new Response.Listener<ApiUrl>() {
                    @Override
                    public void onResponse(ApiUrl url) {
                        if (EnvironmentUtils.isProdChannel()) {
                            ApiUrl.setInstance(url);
                            onApiReady();
                        } else {
                            onApiReady();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        onApiReady();
                    }
                }
        );
    }

    /**
     * The response is stored in mIconResp even when it failed. The tab icons change only when
     * resultCode is 200.
     */
    private void loadThemeIcons() {
        RequestHelper.getRequest(ApiUrl.getInstance().themeIconUrl, null, IconResp.class, new RequestHelper.ResultCallback<IconResp>() {
            @Override
            public void onResult(IconResp resp) {
                if (MainActivity.this.isDestroyed()) {
                    return;
                }
                mIconResp = resp;
                if (resp != null && resp.getResultCode() == 200) {
                    mIconResp.setDomesticTheme(MemberAccount.isChinaSite());

                    String IcActive = resp.getAirIcon_actived();
                    String IcDeActive = resp.getAirIcon_inactivated();

                    String HcActive = resp.getHotelIcon_actived();
                    String HcDeActive = resp.getHotelIcon_inactivated();

                    String EcActive = resp.getExploreIcon_actived();
                    String EcDeActive = resp.getExploreIcon_inactivated();

                    String OcActive = resp.getOrderIcon_actived();
                    String OcDeActive = resp.getOrderIcon_inactivated();

                    String McActive = resp.getMyIcon_actived();
                    String McDeActive = resp.getMyIcon_inactivated();

                    mMainTab.updateTab(FLIGHT, IcActive, IcDeActive);
                    // The WHERE_TO_GO tab takes the explore icon pair.
                    mMainTab.updateTab(WHERE_TO_GO, EcActive, EcDeActive);
                    mMainTab.updateTab(ORDER, OcActive, OcDeActive);
                    mMainTab.updateTab(MEMBER, McActive, McDeActive);

                    if (fragments[FLIGHT] != null) {
                        ((FindFlightsFragment) fragments[FLIGHT]).updateIcons();
                    }
                }
            }
        });
    }

    /**
     * Requests can answer after the activity is finished, so nothing runs once it is destroyed.
     */
    private void onApiReady() {
        if (isDestroyed()) {
            return;
        }

        // After a language change the notice and the ad launcher are skipped. The ad launcher is
        // also skipped on a first install.
        if (!LanguageUtils.consumeLanguageChange()) {
            NoticeFragment.showNotice(getSupportFragmentManager());
            if (!App.isFirstInstall()) {
                ADLauncherFragment adLauncherFragment = new ADLauncherFragment();
                adLauncherFragment.setTransitionEnabled(false);
                addFragmentView(adLauncherFragment);
            }
        }

        // Set before loadAd and the tab switches that follow, so later showFragmentAt calls load
        // ads too.
        mIsApiReady = true;
        ApiUrl.getInstance().reset();
        if (TabAdUtils.adData == null) {
            TabAdUtils.loadAd(this, currentPosition);
        }
        UmengSDKConnector.getInstance().doInitRequest();
        loadThemeIcons();

        MessageCenterPresenter.getInstance().refresh();
        CurrencyManager.refreshCurrencies();
        // Needs rxPermissions from initSdks, which onCreate runs before fetchApiUrl.
        requestPermissions();
        loadCountryData();
        loadSiteFromIp();
        initAnalytics();

        // Cached reports are resent 1 second later rather than during startup.
        getRootView().postDelayed(new Runnable() {
            @Override
            public void run() {
                ReportLogger.resendCachedReports();
            }
        }, 1000L);

        // The current tab restores its state again now that the API URLs are in place.
        if (currentTabFragment != null && !currentTabFragment.isDetached()) {
            currentTabFragment.restoreState(null);
        }
    }

    private void initSdks() {
        Analytics.trackEvent("main_home_view");
        MessageCenterFragment.openBannerVisible = true;
        rxPermissions = new RxPermissions(this);
        MessageCenterPresenter.getInstance().setActivity(this);
        BsPatch.init(this);
        resetConfiguration();
        MemberAccount.checkAccount();
    }

    /**
     * City info is loaded before the prompt. Each permission result is handled on its own as it
     * arrives.
     */
    protected void requestPermissions() {
        LocationUtils.loadCityInfo();

        rxPermissions
                .requestEach(
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_PHONE_STATE
                )
                .subscribe(new Subscriber<Permission>() {

                    @Override
                    public void onCompleted() {
                        LogUtil.debug("MainActivity", "onCompleted: ");
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.debug("MainActivity", "onError: ");
                    }

                    @Override
                    public void onNext(final Permission permissions) {
                        handlePermission(permissions);
                    }

                    public void handlePermission(Permission permissions) {
                        if (permissions.name.equals(Manifest.permission.ACCESS_FINE_LOCATION)) {
                            LocationUtils.startLocating(rxPermissions.isGranted(permissions.name));
                        }

                        // Patch init runs for any storage permission result, granted or not.
                        if (permissions.name.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            PatchPresenter.getInstance().startInit();
                        }
                    }
                });
    }

    /**
     * The country list is downloaded only when the server version differs from the saved one. The
     * default "V0" means a fresh install downloads unless the server also reports "V0".
     */
    private void loadCountryData() {
        // load country list
        String currentCountryVer = (String) PreferenceUtils.getAppPreference("share_data", "COUNTRY_VER", "V0");
        final String countryVer = ApiUrl.getInstance().getCountryVer();
        if (!currentCountryVer.equals(countryVer)) {
            Type type = new TypeToken<List<Country>>() {}.getType();
            GsonRequest<List<Country>> request = new GsonRequest<List<Country>>(
                    Request.Method.GET,
                    CityApi.getCountryUrl2(),
                    type,
                    ApiHelper.getJsonHeaders(),
                    new Response.Listener<List<Country>>() {
                        @Override
                        public void onResponse(List<Country> countries) {
                            handleCountries(countries);
                        }

                        public void handleCountries(List<Country> countries) {
                            if (countries != null) {
                                // The version is saved only together with a non-null list. A
                                // failed or empty response therefore retries on the next launch.
                                Country.setCountries(countries);
                                PreferenceUtils.putAppPreference("share_data", "COUNTRY_LIST", new Gson().toJson(countries));
                                PreferenceUtils.putAppPreference("share_data", "COUNTRY_VER", countryVer);
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // On failure the last cached list is used, if there is one. With no
                            // cache the countries stay unset.
                            String countriesStr = (String) PreferenceUtils.getAppPreference("share_data", "COUNTRY_LIST", "");
                            if (!TextUtils.isEmpty(countriesStr)) {
                                Country.setCountries(new Gson().fromJson(countriesStr, new TypeToken<List<Country>>() {}.getType()));
                            }
                        }
                    });
            ApiHelper.sendRequest(request, "MainActivity");
        } else {
            String countriesStr = (String) PreferenceUtils.getAppPreference("share_data", "COUNTRY_LIST", "");
            if (!TextUtils.isEmpty(countriesStr)) {
                Country.setCountries(new Gson().fromJson(countriesStr, new TypeToken<List<Country>>() {}.getType()));
            }
        }

        // Independent of the versioned list above; it runs on every API ready. Errors are ignored
        // and the previous value stays.
        SiteApi.countryList(new Response.Listener<CountryListResponse>() {
            @Override
            public void onResponse(CountryListResponse response) {
                handleCountryList(response);
            }

            public void handleCountryList(CountryListResponse response) {
                if (response != null && response.getResults() != null) {
                    LocationUtils.countryList = new Gson().fromJson(new Gson().toJson(response), CountryListResponse.class);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
    }

    /**
     * Runs only while no logged-out site is saved, so in practice once until the data is cleared.
     */
    private void loadSiteFromIp() {
        if (TextUtils.isEmpty(MemberAccount.getUnloginSite())) {

            // first set China site default default
            MemberAccount.setUnloginSite("CHINA");
            MemberAccount.saveUnloginCountry(Country.getDefaultCountry());

            SiteApi.siteByIp(new Response.Listener<SiteResponse>() {
                @Override
                public void onResponse(SiteResponse response) {
                    handleSiteResponse(response);
                }

                public void handleSiteResponse(SiteResponse response) {
                    LogUtil.error("siteByIp", response == null ? "Null" : response.toJson());
                    if (response != null && response.getResult() != null) {
                        MemberAccount.setUnloginSite(response.getResult().getSite());
                        Country country = Country.getCountryByCode(response.getResult().getCode());
                        // The country list may still be loading; the site's own fields fill a new one.
                        country = country != null ? country : new Country();
                        country.setEnName(response.getResult().getEnName());
                        country.setCnName(response.getResult().getCnName());
                        country.setCode(response.getResult().getCode());
                        MemberAccount.saveUnloginCountry(country);
                        CurrencyManager.setDefaultCurrencyCode(response.getResult().getCurrCode());

                        // The site is saved before these checks, so it is kept even when the
                        // dialog is not shown.
                        if (mDefaultSiteDialog == null) {
                            // not ready yet;
                            return;
                        }

                        if (!isHome() || currentPosition != FLIGHT) {
                            // not open in this page or not home page
                            return;
                        }

                        // The dialog appears only for a non-"CN" code, and only while the flight
                        // tab is home.
                        if (!"CN".equals(response.getResult().getCode())) {
                            mDefaultSiteDialog.setVisibility(View.VISIBLE);
                            mDefaultSiteTv.setText(LanguageUtils.isChinese() ? response.getResult().getCnName() : response.getResult().getEnName());
                            mDefaultSiteChangeBtn.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    mDefaultSiteDialog.setVisibility(View.GONE);
                                    RegionSelectionFragment.show(new RegionSelectionFragment.SiteResultCallback() {
                                        @Override
                                        public void onSiteResult(Country country, SiteResponse response) {
                                            MemberAccount.saveUnloginCountry(country);
                                            if (response != null && response.getResult() != null) {
                                                MemberAccount.setUnloginSite(response.getResult().getSite());
                                                CurrencyManager.setDefaultCurrencyCode(response.getResult().getCurrCode());
                                            }
                                        }
                                    });
                                }
                            });
                            // Tapping the dimmed area outside the container closes the dialog.
                            mDefaultSiteDialog.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    mDefaultSiteDialog.setVisibility(View.GONE);
                                }
                            });
                            mDefaultSiteContainer.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // consume clicks inside the dialog so they don't close it
                                }
                            });
                        } else {
                            mDefaultSiteDialog.setVisibility(View.GONE);
                        }
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    MemberAccount.setUnloginSite("CHINA");
                    MemberAccount.saveUnloginCountry(Country.getDefaultCountry());
                }
            });
        }
    }

    private void initAnalytics() {
        HotelCashbackUtils.clearCashbackConfig();
        HotelCashbackUtils.fetchCashbackConfig();
    }

    private void initMainTabs() {
        // The bar stays invisible while the tabs are built and becomes visible before the first
        // switchFragment.
        mBottomLl.setVisibility(View.INVISIBLE);
        // mContainerFragmentId must be set before any fragment is added.
        setContainerFragmentId();
        mMainTab.setOnItemSelectListener(this);

        // The order must match FLIGHT, WHERE_TO_GO, ORDER, MEMBER, because the tab positions are
        // used as slot indices.
        mMainTab.addTab(R.string.price_cmp, R.drawable.img_flights_activated, R.drawable.img_flights_default);
        mMainTab.addTab(R.string.tab_where_to_go, R.drawable.img_where_to_go_activated, R.drawable.img_where_to_go_default);
        mMainTab.addTab(R.string.order, R.drawable.img_orders_activated, R.drawable.img_orders_default);
        mMainTab.addTab(R.string.me, R.drawable.img_me_activated, R.drawable.img_me_default);
        mMainTab.refreshTexts();
        mBackIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        mCornerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (App.isDoubleRequest(view)) {
                    return;
                }
                EventBus.getDefault().post(new ShowDialogEvent());
            }
        });

        mBottomLl.setVisibility(View.VISIBLE);
        GrowingIO.getInstance().setEvar("launch_record", "flight");
        if (MemberAccount.isLogin()) {
            GrowingIO.getInstance().setUserId(MemberAccount.getGuid());
        }
        // currentPosition is -1 here, so this always creates and shows the flight tab.
        switchFragment(FLIGHT);
    }

    @Override
    public void onItemSelect(int position, boolean clickOnSelection) {

        if (clickOnSelection && position == currentPosition) {
            // reselecting the current tab does nothing
            return;
        }
        switchFragment(position);

        if (position == MEMBER) { // event about "me" link
            Analytics.trackEvent("me_clicks");
        } else if (position == ORDER) { // event about "order"
            Analytics.trackEvent("order_clicks");
        }
    }

    public void switchFragment(int which) {
        showFragmentAt(which, null);
    }

    /**
     * Nothing happens when the requested tab is already current, so bundle is ignored then.
     * showOrderList resets currentPosition to get around that.
     */
    private void showFragmentAt(int which, Bundle bundle) {
        if (which == EXPLORE) {
            return;
        } else if (which == HOTEL) {
            showFindFlight();
            return;
        }

        if (which != currentPosition) {
            if (isDestroyed()) {
                return;
            }

            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();
            currentPosition = which;
            mMainTab.setCurrentPosition(currentPosition);
            // Each tab is created once and kept, added with its index as the tag. Only ORDER
            // receives the bundle, and only when it is created.
            if (fragments[currentPosition] == null) {
                switch (currentPosition) {
                    case FLIGHT:
                        if (App.isFirstInstall()) {
                            GrowingIO.getInstance().setEvar("firstLaunch", "flight");
                        }
                        fragments[FLIGHT] = new FindFlightsFragment();
                        break;
                    case WHERE_TO_GO:
                        fragments[WHERE_TO_GO] = new WhereToGoMapFragment();
                        break;
                    case ORDER:
                        fragments[ORDER] = new OrderFragment();
                        if (bundle != null) {
                            fragments[ORDER].setArguments(bundle);
                        }
                        break;
                    case MEMBER:
                        fragments[MEMBER] = new MemberShipHomeFragment();
                        break;
                    default:
                        break;
                }
                fragments[currentPosition].setTransitionEnabled(false);
                transaction.add(R.id.content_home, fragments[currentPosition], "" + which);
            }

            // Push and unread listeners move from the old tab to the new one, so only the visible
            // tab is registered.
            if (currentTabFragment instanceof UmengSDKConnector.UmengPushListener) {
                UmengSDKConnector.getInstance().removePushListener((UmengSDKConnector.UmengPushListener) currentTabFragment);
            }

            if (currentTabFragment instanceof MessageCenterPresenter.OnUnreadCountListener) {
                MessageCenterPresenter.getInstance().removeListener((MessageCenterPresenter.OnUnreadCountListener) currentTabFragment);
            }

            currentTabFragment = fragments[currentPosition];

            if (currentTabFragment instanceof UmengSDKConnector.UmengPushListener) {
                UmengSDKConnector.getInstance().addPushListener((UmengSDKConnector.UmengPushListener) currentTabFragment);
            }

            if (currentTabFragment instanceof MessageCenterPresenter.OnUnreadCountListener) {
                MessageCenterPresenter.getInstance().addListener((MessageCenterPresenter.OnUnreadCountListener) currentTabFragment);
            }

            setCurrentFragment(currentTabFragment);

            // Tabs are found by tag. One added in this same transaction is not found yet, but
            // newly added fragments are visible anyway.
            for (int i = 0; i < fragments.length; i++) {
                Fragment f = fm.findFragmentByTag("" + i);
                if (f != null) {
                    if (i == currentPosition) {
                        transaction.show(f);
                    } else {
                        transaction.hide(f);
                    }
                }
            }

            // Allows the switch after onSaveInstanceState, for example when a callback arrives in
            // the background, at the cost of that transaction's state.
            transaction.commitAllowingStateLoss();
            // bundle may be null. switchFragment always passes null.
            currentTabFragment.restoreState(bundle);

            if (mIsApiReady) {
                TabAdUtils.loadAd(this, which);
            }
        }

    }

    public void showHotelResultView() {
        showHotelView(false);
        // HOTEL ends up on the flight tab, and the hotel page itself is the Weex page loaded on
        // top.
        WeexFragment.open(PatchPresenter.getInstance().getHotelPath() + "/weex/dist/weex/views/HotelResult.js", false);
    }

    public void showHotelDetailView() {
        showHotelView(false);
        WeexFragment.open(PatchPresenter.getInstance().getHotelPath() + "/weex/dist/weex/views/HotelResultDetail.js", false);
    }

    public void showHotelView() {
        showHotelView(false);
    }

    public void showHotelView(boolean checkLogin) {
        Bundle bundle = new Bundle();
        showFragmentAt(HOTEL, bundle);
    }

    public void showFindFlight() {
        goHome();
        Bundle bundle = new Bundle();
        showFragmentAt(FLIGHT, bundle);
    }

    public void showMemberView() {
        switchFragment(MEMBER);
    }

    /**
     * status may be null, as in jumpToPage. The old order tab is removed so a new one is built
     * with this bundle.
     */
    public void showOrderList(String status) {
        Bundle bundle = new Bundle();
        bundle.putString("ORDER_STATUS", status);
        if (fragments[ORDER] != null) {
            getSupportFragmentManager().beginTransaction().remove(fragments[ORDER]).commitAllowingStateLoss();
            fragments[ORDER] = null;
        }
        currentPosition = -1;
        showFragmentAt(ORDER, bundle);
    }

    /**
     * Polling is stopped before going home, so the new search does not run alongside the old one.
     */
    public void findFlightAgain() {
        FlightPollingApi.stopSearch();
        goHome();
        findFlights();
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        LanguageUtils.switchLanguage(getApplicationContext());
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LanguageUtils.wrapContext(newBase));
    }

    /**
     * True with no page on top, with the ad launcher on top, or when the page on top is the
     * current tab.
     */
    @Override
    public boolean isHome() {
        LogUtil.info("MainActivity", currentFragment + " " + currentTabFragment);
        return currentFragment == null || currentFragment instanceof ADLauncherFragment || currentFragment == currentTabFragment;
    }

    /**
     * Back is handled in order: spinner, full-page loading or error, back stack, then exit. With
     * presses at 0 ms and 1500 ms the app exits; a press at 2500 ms only shows the snackbar again.
     */
    @Override
    public void exit() {
        if (isProgressLayoutShown()) {
            hideProgressLayout();
        } else if (mLoadingFl.getVisibility() == View.VISIBLE || mNoNetworkFl.getVisibility() == View.VISIBLE) {
            hideNewLoading();
            hideNewNetworkError();
        } else if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStackImmediate();
        } else if (System.currentTimeMillis() - lastExitClickTime > 2000) {
            Snackbar.make(getWindow().getDecorView().findViewById(android.R.id.content), R.string.confirm_exit_app, Snackbar.LENGTH_SHORT).show();
            lastExitClickTime = System.currentTimeMillis();
        } else {
            finish();
        }
    }

    @Override
    public boolean checkNetworkIsEnable(boolean needToast) {
        if (NetworkUtils.isNetworkUnavailable()) {
            if (needToast) {
                ToastUtils.showMessage(R.string.no_connection_error2);
            }
            return false;
        }
        return true;
    }

    @Override
    public boolean checkNetworkIsEnable() {
        return checkNetworkIsEnable(true);
    }

    public void showNetworkNotAvailableDialog() {
        // Try again re-opens this dialog while getNetworkStatus still returns 0; the home button
        // goes home.
        DialogUtils.showNotice(R.drawable.img_icon_info, getString(R.string.internet_connection_error_content), R.string.try_again, R.string.homepage, currentFragment, new NoticeDialogFragment.NoticeListener() {
            @Override
            public void onOkClick() {
                // try again
                if (NetworkUtils.getNetworkType(MainActivity.this) == 0) {
                    showNetworkNotAvailableDialog();
                }
            }

            @Override
            public void onCancelClick() {
                goHome();
            }

            @Override
            public void onDialogDismissed() {

            }
        });
    }

    /**
     * Checked on resume, only when the timeline or the payment page is on top.
     */
    private void checkTimelineNetwork() {
        if (NetworkUtils.isNetworkUnavailable() && (currentFragment instanceof NativeTimeLineFragment || currentFragment instanceof PaymentFragment)) {
            showNetworkNotAvailableDialog();
        }
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // MODERATE and every higher level, such as COMPLETE, cancel pending image loads.
        if (level >= ComponentCallbacks2.TRIM_MEMORY_MODERATE) {
            ImageLoader.cancelRequests(App.getContext());
        }
    }

    /**
     * The choice is saved before the current page closes, and the search then restarts with it.
     */
    public void showNativeTimeline() {
        saveVersionConfig("NATIVE_VERSION");
        closeCurrentFragment();
        findFlights();
    }

    public void showHybridTimeline() {
        saveVersionConfig("HYBRID_VERSION");
        FlightPollingApi.stopSearch();
        getSelectedFragment().setTransitionEnabled(false);
        if (currentFragment.getPreviousFragment() instanceof FindFlightsFragment) {
            final FindFlightsFragment findFlightsFragment = (FindFlightsFragment) currentFragment.getPreviousFragment();
            // The search form's background view is shown for 300 ms while the timeline is closed
            // and reopened.
            findFlightsFragment.mBgView.setVisibility(View.VISIBLE);
            findFlightsFragment.mBgView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    findFlightsFragment.mBgView.setVisibility(View.GONE);
                }
            }, 300);
        }
        closeCurrentFragment();
        findFlights();
    }

    private void saveVersionConfig(String version) {
        PreferenceUtils.putAppPreference("share_config", "VERSION", version);
    }

    @Override
    public void onUnreadCountRefresh() {
        // May be called before the views are bound.
        if (mMainTab == null) {
            return;
        }
        final MessageCenterPresenter messageCenter = MessageCenterPresenter.getInstance();

        // Listeners can call this from any thread, so the badges are updated on the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Unread orders show only when logged in; otherwise the badge is reset.
                if (messageCenter.getUnreadOrderCount() > 0 && MemberAccount.isLogin()) {
                    mMainTab.setTabValue(messageCenter.getUnreadOrderCount(), ORDER);
                } else {
                    mMainTab.resetTab(ORDER);
                }
                int udeskCount = UdeskSDKManager.getInstance().getCurrentConnectUnReadMsgCount(MainActivity.this, UdeskSDKConnector.getInstance().getUdeskToken());

                if (messageCenter.getActivityCount() + messageCenter.getCouponCount() + udeskCount > 0) {
                    mMainTab.setTabValue(messageCenter.getActivityCount() + messageCenter.getCouponCount() + udeskCount, MEMBER);
                } else if (messageCenter.getOrderCount() + messageCenter.getFeedbackUnreadCount() + udeskCount > 0 || (messageCenter.shouldShowCarnival() && MemberAccount.isLogin())) {
                    mMainTab.setTabValue(udeskCount, MEMBER);
                } else {
                    mMainTab.resetTab(MEMBER);
                }

                if (fragments[MEMBER] != null) {
                    ((MemberShipHomeFragment) fragments[MEMBER]).updateCustomerIcon();
                }
            }
        });
    }

    /**
     * Fires on ScrollTopEvent. Icons reload only when none are loaded or their domestic flag no
     * longer matches the account.
     */
    @Subscribe
    public void onSiteChangeEvent(ScrollTopEvent event) {
        if (mIconResp == null || mIconResp.isDomesticTheme() != MemberAccount.isChinaSite()) {
            loadThemeIcons();
        }
    }

    @Subscribe
    public void onAccountChangeEvent(ClearCacheEvent event) {
        if (currentTabFragment instanceof WeexFragment) {
            ((WeexFragment) currentTabFragment).fireGlobalEventCallback("accountChange", null);
        }
    }

    @Subscribe
    public void onLogServerEvent(ReportEvent event) {
        ReportLogger.reportMessage(event.report);
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        // The first-install flag is cleared on the first stop, so the ad launcher skip and the
        // firstLaunch tag apply only until then.
        App.setUnFirstInstall();
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Unlike clearAndExit, this also clears hotel history, cancels requests, unregisters the patch
     * and network receivers, and starts a new MainActivity after finish.
     */
    public void clearAndRestartApp() {
        App.setUnFirstInstall();
        SearchData.removeFromSP();
        When2GoData.removeFromSP();
        Where2GoData.removeFromSP();
        SearchData.clearHistory();
        When2GoData.clearHistory();
        Where2GoData.clearHistory();
        LocationUtils.clearCache();
        HotelSearchData.clearHistory();
        CacheUtils.clearCache(this);
        RequestManager.cancelAll();
        PatchPresenter.getInstance().unregisterReceiver();
        NetworkStatusPresenter.getInstance().unregisterNetworkReceiver();
        finish();
        startActivity(new Intent(this, MainActivity.class));
    }

    public void clearAndExit() {
        SearchData.removeFromSP();
        When2GoData.removeFromSP();
        Where2GoData.removeFromSP();
        SearchData.clearHistory();
        When2GoData.clearHistory();
        Where2GoData.clearHistory();
        LocationUtils.clearCache();
        CacheUtils.clearCache(this);
        finish();
    }

    /**
     * 显示完整页Loading
     */
    @Override
    public void showNewLoading() {
        if (mLoadingFl.getVisibility() == View.GONE) {
            mLoadingFl.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 隐藏完整页Loading
     */
    @Override
    public void hideNewLoading() {
        if (mLoadingFl.getVisibility() == View.VISIBLE) {
            mLoadingFl.setVisibility(View.GONE);
        }
    }

    /**
     * 显示完整页网络错误页
     */
    public void showNewNetworkError() {
        if (mNoNetworkFl.getVisibility() == View.GONE) {
            mNoNetworkFl.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 隐藏完整页网络错误页
     */
    public void hideNewNetworkError() {
        if (mNoNetworkFl.getVisibility() == View.VISIBLE) {
            mNoNetworkFl.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        hideNewLoading();
        //关闭当前默认站点
        if (mDefaultSiteDialog != null) {
            mDefaultSiteDialog.setVisibility(View.GONE);
        }
        super.onBackPressed();
    }

    //收到消息，将系统提示设为已读，同时更新ui
    @Override
    public void onUdeskMsgReceived() {
        //udesk sdk提供的未读消息
        List<MessageInfo> messageInfoList = UdeskSDKManager.getInstance().getUnReadMessages(MainActivity.this, UdeskSDKConnector.getInstance().getUdeskToken());

        // Udesk system tips, with either the Chinese or the English prefix, are marked read so
        // they never count in the badge.
        for (MessageInfo info : messageInfoList) {
            if (info.getMsgContent().startsWith("系统提示") || info.getMsgContent().startsWith("System tip")) {
                UdeskDBManager.getInstance().updateMsgHasRead(info.getMsgId());
            }
        }

        onUnreadCountRefresh();
    }

    @Override
    public void addFragmentView(BaseFragment fragment, BaseFragment froms) {
        super.addFragmentView(fragment, froms);
        updateBottomBar(fragment);
    }

    @Override
    public void addFragmentView(BaseFragment fragment) {
        super.addFragmentView(fragment);
        updateBottomBar(fragment);
    }

    /**
     * Runs on the UI thread. Every page except WhereToGoMapFragment hides the bottom bar; that
     * page leaves the bar as it is.
     */
    private void updateBottomBar(BaseFragment fragment) {
        if (!(fragment instanceof WhereToGoMapFragment)) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // set bottom visibility always gone except WhereToGo fragment.
                    if (mBottomFl != null) {
                        mBottomFl.setVisibility(View.GONE);
                    }
                }
            });
        }
    }
}
