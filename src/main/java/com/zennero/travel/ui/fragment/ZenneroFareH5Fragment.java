/*
 * Displays a fare web page with a booking summary bar and turns the fare into a flight search.
 * open passes the fare JSON through the arguments. onCreateView parses it, picks the flight key,
 * fills the bar and loads the page, then requests flight detail; handleFlightDetail builds flights
 * and searchData from it, followed by a form request when formCode is set. Share fields start
 * empty and are filled from page variables when progress first reaches 100. The share, booking and
 * more buttons act on this shared state, and EventBus commands copy the link or reload the page
 * while the fragment is started.
 */
package com.zennero.travel.ui.fragment;

import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.zennero.base.network.request.RequestManager;
import com.zennero.base.ui.BaseActivity;
import com.zennero.base.ui.BaseFragment;
import com.zennero.base.util.ResourceUtil;
import com.zennero.travel.App;
import com.zennero.travel.R;
import com.zennero.travel.api.ApiHelper;
import com.zennero.travel.api.FlightDetailApi;
import com.zennero.travel.api.OrderApi;
import com.zennero.travel.event.TextEvent;
import com.zennero.travel.model.City;
import com.zennero.travel.model.Flight;
import com.zennero.travel.model.FlightManager;
import com.zennero.travel.model.ZenneroFareModel;
import com.zennero.travel.model.SearchData;
import com.zennero.travel.model.SeatClass;
import com.zennero.travel.model.SupplierPrice;
import com.zennero.travel.model.TripType;
import com.zennero.travel.model.response.FlightDetailResponse;
import com.zennero.travel.model.response.GenerateFormResponse;
import com.zennero.travel.ui.MainActivity;
import com.zennero.travel.util.DateUtils;
import com.zennero.travel.util.HeaderStyleUtil;
import com.zennero.travel.util.LanguageUtils;
import com.zennero.travel.util.LocationUtils;
import com.zennero.travel.view.TimeLineProgress;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Shows an zenneRoFare web page above a fare summary bar. It loads flight detail for the fare's key
 * to build SearchData for booking, and reads share info from page variables once the page has
 * loaded.
 */
public class ZenneroFareH5Fragment extends BaseFragment {

    private static final String ZENNERO_FARE_STRING = "ZenneroFareH5Fragment.ZENNERO_FARE_STRING";
    /**
     * Starts as the fare's link and may be replaced by the page's msg_link value, which the share
     * dialog and COPY_URL then use; the loaded page is not reloaded.
     */
    String link;

    ZenneroFareModel fareModel;

    /**
     * Null until flight detail succeeds; booking does nothing while it is null.
     */
    SearchData searchData;

    FlightDetailResponse flightDetail;

    List<Flight> flights;

    /**
     * Flight key sent with the detail request and set on each converted flight.
     */
    String fsk;

    @BindView(R.id.layout_header)
    RelativeLayout headerRl;

    @BindView(R.id.insurance_webView)
    WebView mWebView;

    @BindView(R.id.header_options_ib)
    ImageView headerOptionsIb;

    @BindDrawable(R.drawable.img_white_share)
    Drawable moreImg;

    @BindView(R.id.progress_view)
    TimeLineProgress progressView;

    @BindView(R.id.title_tv)
    TextView mTitleTv;

    @BindView(R.id.from_city_tv)
    TextView fromCityTv;

    @BindView(R.id.total_price_tv)
    TextView totalPriceTv;

    @BindView(R.id.original_price_tv)
    TextView originalPriceTv;

    @BindView(R.id.trip_date_tv)
    TextView tripDateTv;

    @BindView(R.id.total_tv)
    TextView totalTv;

    /**
     * When null, the form request is skipped and the progress layout is hidden right after flight
     * detail.
     */
    String formCode;

    GenerateFormResponse generateFormResponse;

    /**
     * Empty until the loadShareInfo callbacks fill them; for the title only, the share dialog
     * falls back to the page title while it is empty.
     */
    private String shareTitle = "", shareDesc = "", shareImageUrl = "";
    /**
     * Set at the first 100% progress, so page variables are read once per fragment; a REFRESH
     * reload reaches 100 again but reads nothing.
     */
    private boolean jsInjected = false;

    /**
     * zenneroFareString is JSON that onCreateView parses into ZenneroFareModel.
     */
    public static void open(BaseActivity activity, String zenneroFareString) {
        ZenneroFareH5Fragment zenneroFareH5Fragment = new ZenneroFareH5Fragment();

        Bundle args = new Bundle();
        args.putString(ZENNERO_FARE_STRING, zenneroFareString);

        zenneroFareH5Fragment.setArguments(args);
        activity.addFragmentView(zenneroFareH5Fragment);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setPageName("BaseFragment");
        View rootView = inflater.inflate(R.layout.fragment_igolafare_h5, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        Bundle args = getArguments();
        String zenneroFareString = args.getString(ZENNERO_FARE_STRING);
        fareModel = new Gson().fromJson(zenneroFareString, ZenneroFareModel.class);
        link = fareModel.getLink();

        // If both lists have entries, the first fsuk entry wins because it is assigned second; if
        // neither has one, fsk stays null.
        if (fareModel.getFsk() != null && fareModel.getFsk().size() > 0) {
            fsk = fareModel.getFsk().get(0);
        }
        if (fareModel.getFsuk() != null && fareModel.getFsuk().size() > 0) {
            fsk = fareModel.getFsuk().get(0);
        }

        // Both calls read fareModel, so it must be parsed first.
        setupViews(rootView);
        loadFlightDetail();

        HeaderStyleUtil.applyEmptyStyle(rootView);
        return rootView;
    }

    private void loadFlightDetail() {
        // Hidden again on every exit: a failed result, a request error, no formCode, or the form
        // response or error.
        activity.showProgressLayout();
        ApiHelper.sendRequest(FlightDetailApi.getFlightDetail(fsk, new Response.Listener<FlightDetailResponse>() {
            @Override
            public void onResponse(FlightDetailResponse response) {
                handleFlightDetail(response);
            }

            public void handleFlightDetail(FlightDetailResponse response) {
                // A null or non-200 result ends here and leaves flights and searchData null.
                if (response == null || response.getResultCode() != 200) {
                    activity.hideProgressLayout();
                    return;
                }

                flightDetail = response;

                flights = FlightManager.convertFlightList(response);
                // Assigned right after flights with no return between, so a non-null flights
                // implies a non-null searchData.
                searchData = SearchData.getDefaultSearchData();
                searchData.setTripType(TripType.getTripType(fareModel.getTripType()));
                if (response.getItems() != null && response.getItems().size() > 0) {
                    // The seat class comes from the first supplier price only.
                    SupplierPrice supplierPrice = response.getItems().get(0);
                    searchData.setSeatClass(SeatClass.getSeatClass(supplierPrice.getCabinType()));
                }
                for (Flight flight : flights) {
                    flight.setFsk(fsk);
                    // Departure time is parsed with the pattern "yyyy-MM-dd HH:mm".
                    Calendar calendar = DateUtils.parseCalendar(flight.getDeptime(), "yyyy-MM-dd HH:mm");
                    final City fromCity = LocationUtils.findCity(flight.getFromCode());
                    final City toCity = LocationUtils.findCity(flight.getToCode());
                    // Each flight's position in the list picks its search slot: in a two-flight
                    // round trip the outbound fills slot 0 and the return slot 1. indexOf gives
                    // the first equal element, so equal flights share one slot.
                    searchData.setSearchItem(calendar, fromCity, toCity, flights.indexOf(flight));
                }

                if (formCode != null) {
                    // Runs only after flight detail succeeded; its result is kept in
                    // generateFormResponse.
                    ApiHelper.sendRequest(OrderApi.generateForm(null, formCode,
                            new Response.Listener<GenerateFormResponse>() {
                                @Override
                                public void onResponse(GenerateFormResponse response) {
                                    handleGenerateForm(response);
                                }

                                public void handleGenerateForm(GenerateFormResponse response) {
                                    activity.hideProgressLayout();
                                    if (response == null || response.getResultCode() != 200) {
                                        return;
                                    }
                                    generateFormResponse = response;
                                }
                            }, new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError error) {
                                    activity.hideProgressLayout();
                                }
                            }
                    ), this);
                } else {
                    activity.hideProgressLayout();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                activity.hideProgressLayout();
            }
        }), this);
    }

    private void setupViews(View rootView) {
        setPageName("BaseFragment");
        WebSettings settings = mWebView.getSettings();
        // JavaScript must stay enabled because loadShareInfo evaluates page variables.
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setAllowFileAccess(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setUseWideViewPort(true);
        settings.setSupportMultipleWindows(true);
        settings.setAppCacheEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setGeolocationEnabled(true);
        settings.setAppCacheMaxSize(Long.MAX_VALUE);
        settings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        // LOAD_NO_CACHE fetches the page from the network each time, whatever the app cache
        // settings above.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setLoadWithOverviewMode(true);


        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // Returning false lets every link load inside this web view.
                return false;
            }
        });

        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // progressView is null after unbind, and progress callbacks may still arrive then.
                if (progressView == null) {
                    return;
                }
                // Maps 0–100 to 0.0–1.0; for example 45 becomes 0.45 for setDuration.
                float progress = (float) newProgress / (float) 100;
                if (newProgress == 100) {
                    setTitle(mTitleTv, "zenneRoFare精品推荐");
                    progressView.setVisibility(View.GONE);
                    // 页面加载完成后读取分享信息
                    if (!jsInjected) {
                        // Reads share info once the page is complete; the guard keeps it to the
                        // first completion.
                        loadShareInfo();
                    }
                } else {
                    progressView.setDuration(progress);
                }
            }
        });

        mWebView.loadUrl(link);
        headerRl.setVisibility(View.VISIBLE);
        headerOptionsIb.setVisibility(View.VISIBLE);
        headerOptionsIb.setImageDrawable(moreImg);

        // Label joins the trip type's string form with two string resources.
        totalTv.setText(TripType.getTripType(fareModel.getTripType()) + ResourceUtil.getString(R.string.dot3) +
                ResourceUtil.getString(R.string.total3));

        originalPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // Both prices get a yen sign. The original price is struck through and hidden unless above
        // the total: 1200 against 980 shows both, 980 against 980 hides it.
        originalPriceTv.setText("\u00A5" + fareModel.getOriginPrice());
        totalPriceTv.setText("\u00A5" + fareModel.getTotalPrice());
        if (fareModel.getOriginPrice() <= fareModel.getTotalPrice()) {
            originalPriceTv.setVisibility(View.GONE);
        }

        // Multi-city and round trips show departure and return dates joined by " 至 " in Chinese or
        // " - " otherwise; other trips show the departure date only.
        if (fareModel.isMulti() || fareModel.isRoundTrip()) {
            String divider = LanguageUtils.isChinese() ? " 至 " : " - ";
            String departureDate = DateUtils.convertDateFormat(fareModel.getDepartureDate(), "yyyy-MM-dd", getString(R.string.year_month_day_week));
            String returnDate = DateUtils.convertDateFormat(fareModel.getReturnDate(), "yyyy-MM-dd", getString(R.string.year_month_day_week));
            tripDateTv.setText(departureDate + divider + returnDate);
        } else {
            String time = DateUtils.convertDateFormat(fareModel.getDepartureDate(), "yyyy-MM-dd", getString(R.string.year_month_day_week));
            tripDateTv.setText(time);
        }
        // The from_s format string receives the fare's departure description.
        fromCityTv.setText(String.format(ResourceUtil.getString(R.string.from_s), fareModel.getDepartureDesc()));
    }

    @Override
    public void onDestroyView() {
        // mWebView is null if the binding was already cleared.
        if (mWebView != null) {
            mWebView.destroy();
        }
        super.onDestroyView();
    }

    @OnClick({R.id.header_options_ib, R.id.booking_tv, R.id.more_bucket_tv})
    public void onBtnClick(View view) {
        // Repeated taps are dropped before any action runs.
        if (App.isDoubleRequest(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.header_options_ib:
                String title = mWebView.getTitle();
                // Prefers the page's msg_title over the web view's own title when one was read.
                title = !TextUtils.isEmpty(shareTitle) ? shareTitle : title;
                ShareFragment.showShareDialog(this, link, title, shareDesc, shareImageUrl, false);

                break;
            case R.id.booking_tv:
                // Booking needs searchData from flight detail and a MainActivity host; otherwise
                // the tap does nothing.
                if (searchData != null) {
                    if (activity instanceof MainActivity) {
                        ((MainActivity) activity).findFlights(searchData);
                    }
                }
                break;
            case R.id.more_bucket_tv:
                // Stops the page load before switching to the flight search screen.
                mWebView.stopLoading();
                // flights and searchData are assigned together, so checking flights also guards
                // searchData here.
                if (flights != null) {
                    searchData.saveToSP();
                }
                ((MainActivity) activity).showFindFlight();
                break;
        }
    }

    @Subscribe
    public void onOptionCommandEvent(TextEvent event) {
        // Events arrive only while registered, between onStart and onStop.
        if (event.text.equals("COPY_URL")) {
            ClipboardManager cmb = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            cmb.setText(link);
        } else if (event.text.equals("REFRESH")) {
            mWebView.reload();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with the unregister in onStop so the fragment gets events only while started.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    public boolean isDisplayable() {
        // A request may still hold the progress layout, so it is hidden when the fragment leaves.
        activity.hideProgressLayout();
        return false;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cancels pending requests that were sent with this fragment as the tag.
        RequestManager.cancelRequests(this);
    }

    /**
     * Reads four page variables asynchronously. evaluateJavascript returns JSON text, so strings
     * arrive quoted and are decoded as JSON strings. An undefined or null variable gives "null", which
     * leaves the field unchanged.
     */
    public void loadShareInfo() {
        // Set before the calls so progress reports arriving while values are pending don't start a
        // second read.
        jsInjected = true;
        mWebView.evaluateJavascript("msg_title", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                handleValue(value);
            }

            public void handleValue(String value) {
                if (!TextUtils.isEmpty(value) && !value.equals("null")) {
                    shareTitle = decodeJsValue(value);
                }
            }
        });

        // Each result arrives through its own callback, and each sets only its own field.
        mWebView.evaluateJavascript("msg_desc ", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                handleValue(value);
            }

            public void handleValue(String value) {
                if (!TextUtils.isEmpty(value) && !value.equals("null")) {
                    shareDesc = decodeJsValue(value);
                }
            }
        });

        mWebView.evaluateJavascript("msg_cdn_url", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                handleValue(value);
            }

            public void handleValue(String value) {
                if (!TextUtils.isEmpty(value) && !value.equals("null")) {
                    shareImageUrl = decodeJsValue(value);
                }
            }
        });

        mWebView.evaluateJavascript("msg_link", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                handleValue(value);
            }

            public void handleValue(String value) {
                if (!TextUtils.isEmpty(value) && !value.equals("null")) {
                    // Replacing link changes what is shared and copied, not what is shown.
                    link = decodeJsValue(value);
                }
            }
        });
    }

    /**
     * Parses the value as a JSON string literal, so the quoted text "Summer sale" becomes Summer
     * sale with escapes resolved. If Gson gives null the raw value is returned; if parsing throws,
     * every double quote is stripped instead.
     */
    private static String decodeJsValue(String value) {
        try {
            String decoded = new Gson().fromJson(value, String.class);
            return decoded != null ? decoded : value;
        } catch (RuntimeException e) {
            return value.replace("\"", "");
        }
    }
}
