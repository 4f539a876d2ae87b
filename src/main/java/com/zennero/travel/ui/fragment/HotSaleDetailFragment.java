/*
 * Shows the lowest fares for an origin and destination passed in the arguments, together with a
 * header image, trip type, seat class and a departure period covering the next six months.
 * onCreateView binds the views, reads the arguments, sends a best-price request through ApiHelper,
 * then sets up the adapter and click handlers. The response either fills BestPriceAdapter or
 * switches to the empty layout. While started, the fragment listens on EventBus for a
 * NameAndCodeEvent, turns its dates into a SearchData and asks MainActivity to search flights.
 * DynamicMonth is the parcelable month selection handed to the date selector.
 */
package com.zennero.travel.ui.fragment;

import android.os.Build;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zennero.base.ui.BaseFragment;
import com.zennero.base.util.ImageLoader;
import com.zennero.base.util.ScreenUtil;
import com.zennero.base.util.ViewUtils;
import com.zennero.travel.App;
import com.zennero.travel.R;
import com.zennero.travel.analytics.Analytics;
import com.zennero.travel.api.ApiHelper;
import com.zennero.travel.api.BestPriceApi;
import com.zennero.travel.event.NameAndCodeEvent;
import com.zennero.travel.model.City;
import com.zennero.travel.model.SearchData;
import com.zennero.travel.model.SeatClass;
import com.zennero.travel.model.TripType;
import com.zennero.travel.model.request.BestPriceRequest;
import com.zennero.travel.model.response.BestPriceResponse;
import com.zennero.travel.mvp.timeline.NativeTimeLineFragment;
import com.zennero.travel.ui.MainActivity;
import com.zennero.travel.ui.adapter.BestPriceAdapter;
import com.zennero.travel.util.DateUtils;
import com.zennero.travel.util.LanguageUtils;
import com.zennero.travel.view.AnimationView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@Deprecated
public class HotSaleDetailFragment extends BaseFragment {

    private String imageUrl;
    private City orgCity;
    private City dstCity;
    private String tripType;
    private SeatClass seatClass;

    @BindView(R.id.left_arrow_iv)
    ImageView mBackIv;
    @BindView(R.id.hot_sale_iv)
    ImageView mHotSaleIv;
    @BindView(R.id.from_city_tv)
    TextView mFromCityTv;
    @BindView(R.id.hot_city_tv)
    TextView mHotCityTv;
    @BindView(R.id.departure_date_tv)
    TextView mDepartureDateTv;
    @BindView(R.id.gray_calendar_iv)
    ImageView mGrayCalendarIv;
    @BindView(R.id.gray_location_iv)
    ImageView mGrayLocationIv;
    @BindView(R.id.date_layout)
    View mDateLayout;
    @BindView(R.id.best_price_rv)
    RecyclerView mBestPriceRv;
    @BindView(R.id.dot_view)
    View mDotTv;
    @BindView(R.id.trip_type_tv)
    TextView mTripTypeTv;
    @BindView(R.id.seat_class_tv)
    TextView mSeatClassTv;
    @BindView(R.id.empty_layout)
    View mEmptyLayout;
    @BindView(R.id.flight_info_ll)
    View mFlightInfoLayout;
    @BindView(R.id.load_wld)
    AnimationView loadView;
    @BindView(R.id.root_view)
    LinearLayout mRootView;
    @BindView(R.id.divider)
    View mDivider;
    @BindView(R.id.home_btn)
    View mHomeBtn;
    @BindView(R.id.bottom_divider)
    View mBottomDivider;
    @BindView(R.id.bottom_layout)
    RelativeLayout mBottomLayout;

    @BindString(R.string.to)
    String toStr;

    private BestPriceAdapter bestPriceAdapter;

    /**
     * Built in initMonths, which readArguments calls, and then read by showNoResult, initViews and
     * the date selector, so it must be set before any of those run.
     */
    DynamicMonth departureMonths = null;

    @Override
    protected Bundle getExtraBundle() {
        return getArguments();
    }

    @Override
    protected void showFragment(Class<? extends BaseFragment> clazz, Bundle extras) {
        super.showFragment(clazz, extras);
        // After any fragment is shown, the best-price query is sent again, but only when the shown
        // class is exactly NativeTimeLineFragment.
        if (clazz == NativeTimeLineFragment.class) {
            showNoResult();
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_hot_sale_detail, container, false);
        // Binding must come before readArguments, because showNoResult, called from it, already
        // writes to mDepartureDateTv and loadView.
        unbinder = ButterKnife.bind(this, view);
        ViewUtils.setImageAspectRatio(mHotSaleIv, (float) 0.75);
        // Adds an empty view as tall as the status bar as the last child of the root layout.
        View statusBarView = new View(this.activity);
        statusBarView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.getStatusBarHeight()));
        ((ViewGroup) view).addView(statusBarView);
        // readArguments must run before initViews, which reads orgCity, dstCity, seatClass and
        // departureMonths. Arguments are required: every key is read from getArguments() without a
        // null check, and both cities are dereferenced directly.
        readArguments();
        initViews();
        setBackButton(mBackIv);
        return view;
    }

    private void readArguments() {
        imageUrl = getArguments().getString("IMG_URL");
        orgCity = getArguments().getParcelable("ORG_CITY");
        dstCity = getArguments().getParcelable("DST_CITY");
        tripType = getArguments().getString("TRIP_TYPE");
        // The seat class is not taken from the arguments; it is always economy.
        seatClass = SeatClass.ECONOMY;
        initMonths();
        showNoResult();
    }

    private void initMonths() {
        final Calendar calendar = Calendar.getInstance();
        List<Integer> monthList = new ArrayList<>();
        // Walks six consecutive months starting with the current one. Calendar.MONTH is
        // zero-based, so one is added to each value. Starting in November (MONTH 10), the list
        // becomes 11, 12, 1, 2, 3, 4, with calendar.add carrying into the next year.
        for (int i = 0; i < 6; i++) {
            String label;
            if (!LanguageUtils.isChinese()) {
                label = DateUtils.formatCalendar(calendar, getString(R.string.month_format));
            } else {
                label = calendar.get(Calendar.YEAR) + "年 " + DateUtils.formatMonthName(calendar);
            }
            DynamicMonth dynamicMonth = new DynamicMonth(label, calendar.get(Calendar.MONTH) + 1);
            monthList.add(calendar.get(Calendar.MONTH) + 1);
            calendar.add(Calendar.MONTH, 1);
        }
        // The stored selection puts the whole six-month list under one label, and it keeps this
        // list object itself rather than a copy.
        departureMonths = new DynamicMonth(getString(R.string.next_6_month), monthList);
    }

    protected void showNoResult() {
        // No request is sent when either city code is null or empty, and the loader is not shown
        // in that case.
        if (TextUtils.isEmpty(dstCity.getCode()) || TextUtils.isEmpty(orgCity.getCode())) {
            return;
        }
        mDepartureDateTv.setText(departureMonths.getLabel());

        BestPriceRequest request = new BestPriceRequest();
        request.setDstCity(dstCity.getCode());
        request.setOrgCity(orgCity.getCode());
        request.setCabinClass(seatClass.getMessage());
        request.setFlightType(tripType);
        request.setDepMonths(departureMonths.getMonths());
        // The loader becomes visible before sending, and both the response path and the error path
        // hide it again.
        loadView.setVisibility(View.VISIBLE);
        ApiHelper.sendRequest(BestPriceApi.queryBestPrice(request, new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                handleBestPrices((BestPriceResponse) response);
            }

            public void handleBestPrices(BestPriceResponse response) {
                // A null mFlightInfoLayout means ButterKnife has already unbound the views, so a
                // late response is ignored.
                if(mFlightInfoLayout == null){
                    return;
                }
                loadView.setVisibility(View.GONE);
                // A null response, null data or an empty list all lead to the same empty state:
                // the info, bottom bar and list are hidden and the empty layout is shown.
                if (response == null || response.getData() == null || response.getData().size() == 0) {
                    mFlightInfoLayout.setVisibility(View.GONE);
                    mBottomLayout.setVisibility(View.GONE);
                    mBestPriceRv.setVisibility(View.GONE);
                    mEmptyLayout.setVisibility(View.VISIBLE);
                    return;
                }
                mFlightInfoLayout.setVisibility(View.VISIBLE);
                mBestPriceRv.setVisibility(View.VISIBLE);
                mBottomLayout.setVisibility(View.VISIBLE);
                mEmptyLayout.setVisibility(View.GONE);
                bestPriceAdapter.setItems(response.getData());
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // Errors produce the same empty state as an empty result, and only while the views
                // are still bound.
                if (mFlightInfoLayout != null) {
                    loadView.setVisibility(View.GONE);
                    mFlightInfoLayout.setVisibility(View.GONE);
                    mBottomLayout.setVisibility(View.GONE);
                    mBestPriceRv.setVisibility(View.GONE);
                    mEmptyLayout.setVisibility(View.VISIBLE);
                }
            }
        }), this);
    }

    @Override
    public boolean isDisplayable() {
        return false;
    }

    private void initViews() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The transition name comes from the NAME argument and is set only on Lollipop and
            // later.
            ViewCompat.setTransitionName(mHotSaleIv, getArguments().getString("NAME"));
        }
        ImageLoader.loadImage(mHotSaleIv, imageUrl, 0);
        bestPriceAdapter = new BestPriceAdapter();
        mBestPriceRv.setLayoutManager(new LinearLayoutManager(getContext()));
        mBestPriceRv.setAdapter(bestPriceAdapter);

        mFromCityTv.setText(orgCity.getCityName());
        mSeatClassTv.setText(seatClass.toString());
        mHotCityTv.setText(dstCity.getCityName());
        mDepartureDateTv.setText(departureMonths.getLabel());

        mDateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // The selector receives the same departureMonths instance that the header label is
                // taken from.
                DynamicFlightDateSelectFragment.showSelector(departureMonths, getFragmentManager());
            }
        });

        mHomeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                activity.goHome();
            }
        });

        mTripTypeTv.setText(TripType.getTripType(tripType).toString());

        // The dot view is hidden when the language is Chinese and shown for any other language.
        if (LanguageUtils.isChinese()) {
            mDotTv.setVisibility(View.GONE);
        } else {
            mDotTv.setVisibility(View.VISIBLE);
        }
        // Tapping the bottom bar asks MainActivity to show flight search, so activity must be a
        // MainActivity for the cast in openFindFlight to succeed.
        mBottomLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                openFindFlight();
            }
        });
    }

    public void openFindFlight() {
        ((MainActivity) activity).showFindFlight();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration is paired with unregister in onStop, so events arrive only between start
        // and stop. EventBus rejects registering the same subscriber twice, and this pairing keeps
        // registration balanced.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Subscribe
    public void onHotSaleBookEvent(NameAndCodeEvent event) {
        // event.name is parsed as the outbound date and event.code as the return date, both in
        // yyyy-MM-dd. Leg 0 flies orgCity to dstCity, and for a round trip leg 1 flies back with
        // the cities swapped. The search then runs on App.mCurrentActivity, which must be a
        // MainActivity.
        SearchData defaultSearchData = SearchData.getDefaultSearchData();
        defaultSearchData.setTripType(TripType.getTripType(tripType));
        defaultSearchData.setSeatClass(seatClass);
        defaultSearchData.setSearchItem(DateUtils.parseCalendar(event.name, "yyyy-MM-dd"), orgCity, dstCity, 0);
        if (defaultSearchData.isRoundTrip()) {
            defaultSearchData.setSearchItem(DateUtils.parseCalendar(event.code, "yyyy-MM-dd"), dstCity, orgCity, 1);
        }
        Analytics.trackEvent("recommend_banner_clicks");
        ((MainActivity)App.mCurrentActivity).findFlights(defaultSearchData);
    }

    /**
     * Month selection as a label plus month numbers from 1 to 12. writeToParcel writes the label
     * and then the list, and the Parcel constructor reads them back in that same order, so the two
     * must change together.
     */
    static class DynamicMonth implements Parcelable {

        List<Integer> months = new ArrayList<>();

        String label;

        protected DynamicMonth(Parcel in) {
            this.label = in.readString();
            months = new ArrayList<>();
            in.readList(months, Integer.class.getClassLoader());

        }

        public static final Creator<DynamicMonth> CREATOR = new Creator<DynamicMonth>() {
            @Override
            public DynamicMonth createFromParcel(Parcel in) {
                return new DynamicMonth(in);
            }

            @Override
            public DynamicMonth[] newArray(int size) {
                return new DynamicMonth[size];
            }
        };

        /**
         * Wraps a single month in a new one-element list.
         */
        public DynamicMonth(String label, int month) {
            this.label = label;
            List<Integer> months = new ArrayList<>();
            months.add(month);
            this.months = months;
        }

        /**
         * Keeps the caller's list itself, so later changes to that list show through getMonths.
         */
        public DynamicMonth(String label, List<Integer> months) {
            this.label = label;
            this.months = months;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public void setMonths(List<Integer> months) {
            this.months = months;
        }

        public String getLabel() {
            return label;
        }

        public List<Integer> getMonths() {
            return months;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.label);
            dest.writeList(this.months);

        }

        @Override
        public int describeContents() {
            return 0;
        }
    }

}
