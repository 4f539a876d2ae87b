/*
 * Shows a round-trip fare picker: four month tabs built from a month-level price response passed
 * in the arguments, and two column charts of per-day prices, one for the outbound leg and one for
 * the return leg. Each chart is loaded by a POST request that takes the string kept in the shared
 * requestUrl field, which is rebuilt just before each request is created. Initial loads and tab
 * changes fetch both charts while the progress layout is shown, and draw them together once both
 * day responses are set; picking a day on one chart refetches the other chart for that date.
 * Selection state lives in paired depart and return fields (flags, positions, prices, dates,
 * pending markers) that the touch listeners and tab listener reset in step, and the find button
 * turns the two chosen dates into a round-trip search.
 */
package com.zennero.travel.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zennero.base.network.request.GsonRequest;
import com.zennero.base.ui.BaseFragment;
import com.zennero.base.util.LogUtil;
import com.zennero.base.util.ResourceUtil;
import com.zennero.base.view.CornerView.CornerButton;
import com.zennero.base.view.CornerView.CornerTextView;
import com.zennero.travel.App;
import com.zennero.travel.R;
import com.zennero.travel.api.ApiHelper;
import com.zennero.travel.api.When2GoApi;
import com.zennero.travel.model.City;
import com.zennero.travel.model.SearchData;
import com.zennero.travel.model.TripType;
import com.zennero.travel.model.When2GoData;
import com.zennero.travel.model.response.When2GoDayResponse;
import com.zennero.travel.model.response.When2GoMonthResponse;
import com.zennero.travel.ui.MainActivity;
import com.zennero.travel.util.DateUtils;
import com.zennero.travel.util.LanguageUtils;
import com.zennero.travel.util.StringUtils;
import com.zennero.travel.util.currency.CurrencyManager;
import com.zennero.travel.view.When2GoColumnChartData;
import com.zennero.travel.view.When2GoColumnChartView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import lecho.lib.hellocharts.model.Viewport;
import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Column;
import lecho.lib.hellocharts.model.SubcolumnValue;

/**
 * Expects arguments carrying the When2GoData and the month response before onCreateView runs,
 * since the tab, header, request and chart code below reads both directly.
 */
@Deprecated
public class When2GoDateFragment extends BaseFragment {

    @BindView(R.id.depart_chart)
    When2GoColumnChartView departChart;

    @BindView(R.id.return_chart)
    When2GoColumnChartView returnChart;

    @BindView(R.id.depart_time_tv)
    TextView departTimeTv;

    @BindView(R.id.return_time_tv)
    TextView returnTimeTv;

    @BindView(R.id.find_btn)
    CornerButton btn;

    @BindView(R.id.index_tv)
    CornerTextView mIndexTv;

    @BindView(R.id.tab)
    TabLayout mTab;

    @BindView(R.id.plane_title_iv)
    ImageView mPlaneTitleIv;

    @BindView(R.id.departure_title_tv)
    TextView mDepartureTitleTv;

    @BindView(R.id.arrive_title_tv)
    TextView mArriveTitleTv;

    @BindView(R.id.title_tv)
    TextView mTitleTv;

    @BindView(R.id.left_arrow_iv)
    ImageView mBackIv;

    @BindView(R.id.depart_text2)
    TextView departTv;

    @BindView(R.id.return_text2)
    TextView returnTv;

    @BindView(R.id.settings_btn)
    TextView mSettingsBtn;

    @BindColor(R.color.bg_color_FFFFFF)
    int whiteColor;

    /**
     * Route, seat class and direct-flight flag, used for the header, every day request and the
     * final search.
     */
    private When2GoData when2GoData;

    /**
     * Per-tab prices, day labels and year/month items, all indexed by tab position.
     */
    private When2GoMonthResponse monthResponse;

    /**
     * Shared string handed to each GsonRequest; buildDayUrl and the touch listeners overwrite it
     * right before building a request, so its value belongs to whichever request was built last.
     */
    private String requestUrl;

    /**
     * Chart backing lists rebuilt by extractPricesAndDates; index i of the prices matches index i
     * of the dates and of the response data.
     */
    private List<Float> departPrices = new ArrayList<>();
    private List<String> departDates = new ArrayList<>();

    private List<Float> returnPrices = new ArrayList<>();
    private List<String> returnDates = new ArrayList<>();

    /**
     * Latest day data per chart; once set they stay non-null across tab changes, and onDayResponse
     * checks both before its combined draw.
     */
    private When2GoDayResponse departDayResponse;
    private When2GoDayResponse returnDayResponse;

    /**
     * True once a column is picked on that chart; both must be true, with non-empty dates, before
     * the find button starts a search.
     */
    private boolean departSelected = false;
    private boolean returnSelected = false;

    /**
     * Month tab index used by buildDayUrl to pick the month item; starts from the arguments.
     */
    private int selectedTabIndex = 0;

    /**
     * Column index of the current pick, -1 for none; tapping the same index again is treated as
     * clearing the pick.
     */
    private int departSelectedPosition = -1;
    private int returnSelectedPosition = -1;

    /**
     * Price and yyyy-MM-dd date of the picked column; reset to 0 and an empty string whenever that
     * pick is cleared.
     */
    private float departPrice = 0;
    private float returnPrice = 0;

    private String departDate = "";
    private String returnDate = "";

    /**
     * Set when a chart was reloaded for a date picked on the other chart; a new pick on the other
     * chart then clears this chart's selection and reloads it again instead of completing the
     * pair.
     */
    private boolean returnFlightPending = false;
    private boolean departFlightPending = false;

    /**
     * Per-chart axis tops stored by computeTopValue; the larger of the two is used for both charts
     * so they share a scale.
     */
    private int returnTopValue = 0;
    private int departTopValue = 0;


    /**
     * Order matters: showNoResult reads the arguments that setupListeners and bindRouteHeader rely
     * on and fires both day requests, whose Volley responses are delivered later, after tabs and
     * touch listeners exist.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        setPageName("When2GoDateFragment");
        View view = inflater.inflate(R.layout.fragment_when2go_date, container, false);
        unbinder = ButterKnife.bind(this, view);
        showNoResult();
        setupListeners();
        bindRouteHeader(view);
        setBackButton(mBackIv);
        return view;
    }

    /**
     * Reads route, month response and starting tab index (0 when absent) from the arguments, then
     * requests outbound and return day data for that month; the progress layout shown by
     * setupListeners makes onDayResponse hold drawing until both are in.
     */
    private void showNoResult() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            when2GoData = bundle.getParcelable("WHEN_TO_GO_DATA");
            monthResponse = bundle.getParcelable("");
            selectedTabIndex = bundle.getInt("SELECTED_INDEX");
        }
        // Outbound first, then return; each call rebuilds requestUrl for its own request.
        setClickInterceptor(true);
        setClickInterceptor(false);
    }

    /**
     * Shows the progress layout, wires the find button, builds the month tabs, selects the
     * starting tab, then registers the tab and chart listeners.
     */
    private void setupListeners() {
        activity.showProgressLayout();
        btn.setBg(ResourceUtil.getColor(R.color.bg_color_505050));
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented

            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // A repeated tap, as judged by App.isDoubleRequest, is ignored.
                if (App.isDoubleRequest(v)) {
                    return;
                }
                // Until both legs are picked and both dates are set, taps fall through and do
                // nothing.
                if (departSelected && returnSelected && !TextUtils.isEmpty(departDate) && !TextUtils.isEmpty(returnDate)) {
                    SearchData searchData = SearchData.getDefaultSearchData();
                    searchData.setSeatClass(when2GoData.getSeatClass());

                    City fromCity = when2GoData.getFromCity();
                    City toCity = when2GoData.getToCity();
                    searchData.setTripType(TripType.ROUND_TRIP);

                    // If the stored date does not parse, the calendar keeps the current time.
                    Calendar departCal = Calendar.getInstance();
                    Date departDate = DateUtils.parseDate(When2GoDateFragment.this.departDate, "yyyy-MM-dd");
                    if (departDate != null) {
                        departCal.setTimeInMillis(departDate.getTime());
                    }

                    Calendar returnCal = Calendar.getInstance();
                    Date returnDate = DateUtils.parseDate(When2GoDateFragment.this.returnDate, "yyyy-MM-dd");
                    if (returnDate != null) {
                        returnCal.setTimeInMillis(returnDate.getTime());
                    }


                    // Leg 0 runs origin to destination and leg 1 reverses the pair, matching the
                    // depart and return chart labels.
                    searchData.setSearchItem(departCal, fromCity, toCity, 0);
                    searchData.setSearchItem(returnCal, toCity, fromCity, 1);
                    searchData.setIsDirect(when2GoData.isDirectFlight());

                    ((MainActivity) activity).findFlights(searchData, 23);
                }
            }
        });
        // Exactly four tabs, so the month response must hold at least four prices and four day
        // texts.
        for (int i = 0; i < 4; i++) {
            TabLayout.Tab tab = mTab.newTab().setCustomView(R.layout.item_when2godate);

            if (tab.getCustomView() != null) {
                TextView priceTv = (TextView) tab.getCustomView().findViewById(R.id.price_tv);
                TextView dateTv = (TextView) tab.getCustomView().findViewById(R.id.date_tv);
                ImageView imageView = (ImageView) tab.getCustomView().findViewById(R.id.tab_iv);


                // A positive price shows price text and date; zero or less hides the price and
                // shows the image with the date.
                float price = monthResponse.getResult().getPrices().get(i);
                if (price > 0) {
                    String priceText = StringUtils.formatFloorFloat(price);
                    // Texts over seven characters keep their first five plus three dots, so a
                    // nine-character price becomes five characters followed by "...".
                    if (priceText.length() > 7) {
                        priceText = priceText.substring(0, 5) + "...";
                    }
                    String currency = CurrencyManager.getCurrencyCode();

                    // The currency symbol is prepended only when the current code matches one of
                    // the compared values.
                    if (currency.equals("") || currency.equals("") ||
                            currency.equals("") || currency.equals("") || currency.equals("")) {
                        priceText = CurrencyManager.getCurrencySymbol() + priceText;
                    }
                    imageView.setVisibility(View.GONE);
                    priceTv.setVisibility(View.VISIBLE);
                    dateTv.setVisibility(View.VISIBLE);

                    priceTv.setText(priceText);
                    dateTv.setText(monthResponse.getResult().getDayText()[i]);
                } else {
                    dateTv.setText(monthResponse.getResult().getDayText()[i]);

                    dateTv.setVisibility(View.VISIBLE);
                    imageView.setVisibility(View.VISIBLE);

                    priceTv.setVisibility(View.GONE);

                }
                // A tab whose custom view is missing is never added, which shifts the positions of
                // later tabs.
                mTab.addTab(tab);
            }
        }
        // Adding the first tab already selects it; this moves the selection to the argument index
        // before the listener exists, so the reset and reload below are not triggered.
        selectTab(selectedTabIndex);

        mTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            // Switching month clears every selection, pending flag, price list and highlight on
            // both charts, returns the button to its idle look, then reloads both charts for the
            // new month.
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Shown first so that onDayResponse takes its wait-for-both path for the two
                // reloads at the end.
                activity.showProgressLayout();
                int index = tab.getPosition();
                departSelected = false;
                returnSelected = false;
                returnFlightPending = false;
                departFlightPending = false;
                departPrices.clear();
                departDates.clear();
                returnPrices.clear();
                returnDates.clear();
                selectedTabIndex = index;
                returnChart.getWhen2GoColumnChartRenderer().setSelectedColumnIndex(-1);
                departChart.getWhen2GoColumnChartRenderer().setSelectedColumnIndex(-1);
                returnTimeTv.setText(ResourceUtil.getString(R.string.not_select));
                returnTimeTv.setTextColor(ResourceUtil.getColor(R.color.text_color_969696));
                returnPrice = 0;
                returnDate = "";
                departTimeTv.setText(ResourceUtil.getString(R.string.not_select));
                departTimeTv.setTextColor(ResourceUtil.getColor(R.color.text_color_969696));
                departPrice = 0;
                departDate = "";
                returnTopValue = 0;
                departTopValue = 0;
                btn.setText(ResourceUtil.getString(R.string.find_flights));
                btn.setTextColor(ResourceUtil.getColor(R.color.text_color_969696));
                btn.setBackgroundColor(ResourceUtil.getColor(R.color.bg_color_505050));
                // Both reloads read selectedTabIndex, so it has to be updated above before these
                // calls.
                setClickInterceptor(true);
                setClickInterceptor(false);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        // Each chart gets its own listener; both work on the fragment's shared selection fields.
        departChart.setOnValueTouchListener(new DepartTouchListener(departChart));
        returnChart.setOnValueTouchListener(new ReturnTouchListener(returnChart));
    }

    /**
     * Hides the progress layout as a side effect and reports false.
     */
    @Override
    public boolean isDisplayable() {
        activity.hideProgressLayout();
        return false;
    }

    /**
     * Handles taps on the outbound chart: a second tap on the picked column clears the pick, while
     * a new pick either reloads the return chart for the chosen date or, when a return day is
     * already settled, shows the price on the button.
     */
    private class DepartTouchListener implements lecho.lib.hellocharts.listener.ColumnChartOnValueSelectListener {
        private final When2GoColumnChartView chartView;

        public DepartTouchListener(When2GoColumnChartView chartView) {
            this.chartView = chartView;
        }

        @Override
        public void onValueSelected(int position, int value, SubcolumnValue point) {
            // Same column tapped again: undo the outbound pick and idle the button.
            if (departSelectedPosition == position) {
                departPrices.clear();
                departDates.clear();
                departSelected = false;
                departSelectedPosition = -1;
                chartView.getWhen2GoColumnChartRenderer().setSelectedColumnIndex(-1);
                departTimeTv.setText(ResourceUtil.getString(R.string.not_select));
                departTimeTv.setTextColor(ResourceUtil.getColor(R.color.text_color_969696));
                btn.setText(ResourceUtil.getString(R.string.find_flights));
                btn.setTextColor(ResourceUtil.getColor(R.color.text_color_969696));
                btn.setBackgroundColor(ResourceUtil.getColor(R.color.bg_color_505050));
                departPrice = 0;
                departDate = "";
                departTopValue = 0;

                // With no return pick left, the return chart is reloaded for the whole month
                // through setClickInterceptor(false), drawn alone since the progress layout is not
                // shown, and both pending markers are dropped.
                if (!returnSelected) {
                    setClickInterceptor(false);
                    departFlightPending = false;
                    returnFlightPending = false;
                }

            } else {
                // position indexes the same data list the chart was drawn from, so
                // departDayResponse must be the response currently shown.
                departPrice = departDayResponse.getResult().getData().get(position).getPrice();
                departDate = departDayResponse.getResult().getData().get(position).getDate();
                departSelected = true;
                departSelectedPosition = position;
                chartView.getWhen2GoColumnChartRenderer().setSelectedColumnIndex(position);
                String date = departDayResponse.getResult().getData().get(position).getDate();
                // Uses the "MMM dd" pattern unless LanguageUtils reports Chinese.
                departTimeTv.setText(DateUtils.convertDateFormat(date, "yyyy-MM-dd", LanguageUtils.isChinese() ? "" : "MMM dd"));
                departTimeTv.setTextColor(ResourceUtil.getColor(R.color.text_color_FFFFFF));
                // Reloads the return chart when no return day is picked yet, or when the return
                // chart already came from an earlier outbound pick.
                if (!returnSelected || returnFlightPending) {
                    // A return day picked on that earlier reload no longer fits the new outbound
                    // date, so it is cleared and the button goes back to idle.
                    if (returnFlightPending) {
                        returnChart.getWhen2GoColumnChartRenderer().setSelectedColumnIndex(-1);
                        returnTimeTv.setText(ResourceUtil.getString(R.string.not_select));
                        returnTimeTv.setTextColor(ResourceUtil.getColor(R.color.text_color_969696));
                        returnPrice = 0;
                        returnTopValue = 0;
                        returnDate = "";
                        btn.setText(ResourceUtil.getString(R.string.find_flights));
                        btn.setTextColor(ResourceUtil.getColor(R.color.text_color_969696));
                        btn.setBackgroundColor(ResourceUtil.getColor(R.color.bg_color_505050));
                    }
                    returnFlightPending = true;
                    returnChart.getWhen2GoColumnChartRenderer().setSelectedColumnIndex(-1);
                    String date_ = departDayResponse.getResult().getData().get(position).getDate();
                    // Dashes are removed from the yyyy-MM-dd date, giving the yyyyMMdd form,
                    // before the request string is built.
                    requestUrl = When2GoApi.buildDayRequest(when2GoData, date_.replace("-", ""));

                    // refreshDayUrl(false) with createSelectionDayListener(false) targets the
                    // return chart: the answer replaces returnDayResponse and only that chart is
                    // redrawn.
                    String url = When2GoApi.refreshDayUrl(false);
                    Request<When2GoDayResponse> request = new GsonRequest<>(
                            Request.Method.POST,
                            url,
                            When2GoDayResponse.class,
                            requestUrl,
                            ApiHelper.getJsonHeaders(),
                            createSelectionDayListener(false),
                            createHideProgressErrorListener());
                    ApiHelper.sendRequest(request,this);
                } else {
                    // The return day was picked on its own, so the pair is complete: the button
                    // shows the outbound price with the currency symbol, or the plain label when
                    // the price is zero or less, on the bg_color_00C8BD background.
                    String departPriceStr;
                    if (departPrice > 0) {
                        departPriceStr = CurrencyManager.getCurrencySymbol() + StringUtils.formatFloorFloat(departPrice) + "";
                    } else {
                        departPriceStr = ResourceUtil.getString(R.string.find_flights);
                    }
                    btn.setText(departPriceStr);
                    btn.setTextColor(ResourceUtil.getColor(R.color.text_color_FFFFFF));
                    btn.setBackgroundColor(ResourceUtil.getColor(R.color.bg_color_00C8BD));
                }
            }
        }

        /**
         * Only logs; clearing a pick is handled by a repeat tap in onValueSelected.
         */
        @Override
        public void onValueDeselected() {
            LogUtil.debug("When2GoDateFragment", "onValueDeselected: ");
        }
    }

    /**
     * Mirror of DepartTouchListener for the return chart, with the roles of the two legs swapped.
     */
    private class ReturnTouchListener implements lecho.lib.hellocharts.listener.ColumnChartOnValueSelectListener {
        private final When2GoColumnChartView chartView;

        public ReturnTouchListener(When2GoColumnChartView chartView) {
            this.chartView = chartView;
        }

        @Override
        public void onValueSelected(int position, int value, SubcolumnValue point) {
            if (returnSelectedPosition == position) {
                returnPrices.clear();
                returnDates.clear();
                returnSelected = false;
                returnSelectedPosition = -1;
                chartView.getWhen2GoColumnChartRenderer().setSelectedColumnIndex(returnSelectedPosition);
                returnTimeTv.setText(ResourceUtil.getString(R.string.not_select));
                returnTimeTv.setTextColor(ResourceUtil.getColor(R.color.text_color_969696));
                btn.setText(ResourceUtil.getString(R.string.find_flights));
                btn.setTextColor(ResourceUtil.getColor(R.color.text_color_969696));
                btn.setBackgroundColor(ResourceUtil.getColor(R.color.bg_color_505050));
                returnPrice = 0;
                returnDate = "";
                returnTopValue = 0;
                // With no outbound pick left, the outbound chart is reloaded for the whole month
                // through setClickInterceptor(true).
                if (!departSelected) {
                    setClickInterceptor(true);
                    returnFlightPending = false;
                    departFlightPending = false;
                }

            } else {
                returnPrice = returnDayResponse.getResult().getData().get(position).getPrice();
                returnDate = returnDayResponse.getResult().getData().get(position).getDate();
                returnSelectedPosition = position;
                chartView.getWhen2GoColumnChartRenderer().setSelectedColumnIndex(position);
                returnSelected = true;
                String date = returnDayResponse.getResult().getData().get(position).getDate();
                returnTimeTv.setText(DateUtils.convertDateFormat(date, "yyyy-MM-dd", LanguageUtils.isChinese() ? "" : "MMM dd"));
                returnTimeTv.setTextColor(ResourceUtil.getColor(R.color.text_color_FFFFFF));
                // Reloads the outbound chart when no outbound day is picked, or when it came from
                // an earlier return pick.
                if (!departSelected || departFlightPending) {
                    if (departFlightPending) {
                        departChart.getWhen2GoColumnChartRenderer().setSelectedColumnIndex(-1);
                        departTimeTv.setText(ResourceUtil.getString(R.string.not_select));
                        departTimeTv.setTextColor(ResourceUtil.getColor(R.color.text_color_969696));
                        departPrice = 0;
                        departDate = "";
                        departTopValue = 0;
                        btn.setText(ResourceUtil.getString(R.string.find_flights));
                        btn.setTextColor(ResourceUtil.getColor(R.color.text_color_969696));
                        btn.setBackgroundColor(ResourceUtil.getColor(R.color.bg_color_505050));
                    }
                    departFlightPending = true;
                    departChart.getWhen2GoColumnChartRenderer().setSelectedColumnIndex(-1);
                    String date_ = returnDayResponse.getResult().getData().get(position).getDate();
                    requestUrl = When2GoApi.buildDayRequest(when2GoData, date_.replace("-", ""));

                    // refreshDayUrl(true) with createSelectionDayListener(true) stores the answer
                    // in departDayResponse and redraws only the outbound chart.
                    String url = When2GoApi.refreshDayUrl(true);
                    Request<When2GoDayResponse> request = new GsonRequest<When2GoDayResponse>(
                            Request.Method.POST,
                            url,
                            When2GoDayResponse.class,
                            requestUrl,
                            ApiHelper.getJsonHeaders(),
                            createSelectionDayListener(true),
                            createHideProgressErrorListener());
                    ApiHelper.sendRequest(request,this);
                } else {
                    // Reached, for example, after an outbound pick and then a return pick:
                    // departSelected is true and departFlightPending is false, and the button
                    // shows only the return price.
                    String returnPriceStr;
                    if (returnPrice > 0) {
                        returnPriceStr = CurrencyManager.getCurrencySymbol() + StringUtils.formatFloorFloat(returnPrice) + "";
                    } else {
                        returnPriceStr = ResourceUtil.getString(R.string.find_flights);
                    }
                    btn.setText(returnPriceStr);
                    btn.setTextColor(ResourceUtil.getColor(R.color.text_color_FFFFFF));
                    btn.setBackgroundColor(ResourceUtil.getColor(R.color.bg_color_00C8BD));
                }
            }
        }

        @Override
        public void onValueDeselected() {
            LogUtil.debug("When2GoDateFragment", "onValueDeselected: ");
        }
    }

    /**
     * Does nothing when the index has no tab, such as an index past the tabs actually added.
     */
    private void selectTab(int index) {
        TabLayout.Tab tab = mTab.getTabAt(index);
        if (tab != null)
            tab.select();
    }

    /**
     * The header shows full city names in Chinese and city codes otherwise; the route labels under
     * the charts use getCityName, cut to 5 characters in Chinese or 10 otherwise plus three dots,
     * so a 12-character name shows its first 10 followed by "...".
     */
    private void bindRouteHeader(View view) {
        String from;
        String to;
        if (LanguageUtils.isChinese()) {
            from = when2GoData.getFromCity().getName();
            to = when2GoData.getToCity().getName();
        } else {
            from = when2GoData.getFromCity().getCode();
            to = when2GoData.getToCity().getCode();
        }

        ImageView mPlaneTitleIv = (ImageView) view.findViewById(R.id.plane_title_iv);

        TextView mDepartureTitleTv = (TextView) view.findViewById(R.id.departure_title_tv);
        TextView mArriveTitleTv = (TextView) view.findViewById(R.id.arrive_title_tv);

        mTitleTv.setVisibility(View.GONE);
        mPlaneTitleIv.setImageResource(R.drawable.img_white_flight_roundtrip);

        mDepartureTitleTv.setTextColor(whiteColor);
        mDepartureTitleTv.setText(from);

        mArriveTitleTv.setText(to);
        mArriveTitleTv.setTextColor(whiteColor);

        String fromAbbr = when2GoData.getFromCity().getCityName();
        String toAbbr = when2GoData.getToCity().getCityName();
        int substring = LanguageUtils.isChinese() ? 5 : 10;
        if (fromAbbr.length() > substring) {
            fromAbbr = fromAbbr.substring(0, substring) + "...";
        }

        if (toAbbr.length() > substring) {
            toAbbr = toAbbr.substring(0, substring) + "...";
        }

        String con1 = LanguageUtils.isChinese() ? "" : "";

        String departRoute = fromAbbr + con1 + toAbbr;
        departTv.setText(departRoute);

        // The return label swaps the two names so it reads from destination back to origin.
        String returnRoute = toAbbr + con1 + fromAbbr;
        returnTv.setText(returnRoute);
    }

    /**
     * Loads the month view of one chart: buildDayUrl picks the endpoint and, as a side effect,
     * rebuilds requestUrl for the selected tab's year and month, which is why it runs before the
     * request is created. The response goes through onDayResponse.
     */
    private void setClickInterceptor(boolean depart) {

        String url = buildDayUrl(depart);

        Request<When2GoDayResponse> request = new GsonRequest<>(
                Request.Method.POST,
                url,
                When2GoDayResponse.class,
                requestUrl,
                ApiHelper.getJsonHeaders(),
                createInitialDayListener(depart),
                createHideProgressErrorListener());

        ApiHelper.sendRequest(request, this);
    }

    /**
     * Both branches build the same request string from the month item at selectedTabIndex and
     * differ only in the flag passed to departureOrReturnDayUrl; selectedTabIndex must be a valid
     * index into the month data.
     */
    private String buildDayUrl(boolean depart) {
        String url;
        if (depart) {
            url = When2GoApi.departureOrReturnDayUrl(true);
            When2GoMonthResponse.When2GoMonthResponseResult.When2GoMonthResultItem threeGoMonthResultItem = monthResponse.getResult().getData().get(selectedTabIndex);
            requestUrl = When2GoApi.buildDayRefreshRequest(when2GoData, threeGoMonthResultItem.getYear(), threeGoMonthResultItem.getMonth());
        } else {
            url = When2GoApi.departureOrReturnDayUrl(false);
            When2GoMonthResponse.When2GoMonthResponseResult.When2GoMonthResultItem threeGoMonthResultItem = monthResponse.getResult().getData().get(selectedTabIndex);
            requestUrl = When2GoApi.buildDayRefreshRequest(when2GoData, threeGoMonthResultItem.getYear(), threeGoMonthResultItem.getMonth());
        }
        return url;
    }

    /**
     * On any network error only the progress layout is hidden; charts and selection fields,
     * pending markers included, keep their previous values.
     */
    private Response.ErrorListener createHideProgressErrorListener() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                activity.hideProgressLayout();
            }
        };
    }

    /**
     * Used for month-level loads: only a non-null response with result code 200 and a non-null
     * result reaches onDayResponse; any other response is dropped without a redraw.
     */
    private Response.Listener<When2GoDayResponse> createInitialDayListener(final boolean depart) {
        return new Response.Listener<When2GoDayResponse>() {
            @Override
            public void onResponse(When2GoDayResponse response) {
                handleResponse(response);

            }

            public void handleResponse(When2GoDayResponse response) {
                if (response != null && response.getResultCode() == 200) {
                    if (response.getResult() != null) {
                        onDayResponse(response, depart);
                    }
                }
            }
        };
    }

    /**
     * Used after a pick on the other chart: same acceptance check, then the response replaces that
     * chart's data and the chart is redrawn at once, without the view and progress checks of
     * onDayResponse.
     */
    private Response.Listener<When2GoDayResponse> createSelectionDayListener(final boolean depart) {
        return new Response.Listener<When2GoDayResponse>() {
            @Override
            public void onResponse(When2GoDayResponse response) {
                handleResponse(response);
            }

            public void handleResponse(When2GoDayResponse response) {
                if (response != null && response.getResultCode() == 200) {
                    if (response.getResult() != null) {
                        if (depart) {
                            departDayResponse = response;
                            departPrices.clear();
                            departDates.clear();
                        } else {
                            returnDayResponse = response;
                            returnPrices.clear();
                            returnDates.clear();
                        }
                        updateChart(depart);
                    }
                }
            }
        };
    }

    /**
     * Stores the response for its chart, then either redraws just that chart or, while the
     * progress layout is up, waits until both responses are set and draws both after 500 ms before
     * hiding the progress. Returns early once the fragment's view is gone.
     */
    private synchronized void onDayResponse(When2GoDayResponse response,boolean depart) {
        if (getView() == null) return;
        if (depart) {
            departDayResponse = response;
        } else {
            returnDayResponse = response;
        }

        // The progress layout is up during the initial load and after a tab change.
        if (activity.isProgressLayoutShown()) {

            // Both fields only need to be non-null; each arrival that finds them so posts its own
            // delayed draw.
            if (departDayResponse != null && returnDayResponse != null) {
                // The Handler binds to the calling thread's looper, so the Runnable runs on that
                // thread.
                new Handler()
                        .postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                updateChart(true);
                                updateChart(false);
                                activity.hideProgressLayout();
                            }
                        }, 500);
            }


        } else {
            updateChart(depart);
        }
    }

    /**
     * Rebuilds the lists, renders the columns, sets the viewport and scrolls toward the cheapest
     * day. The scale test uses the max price times 1.5, so a max of 500 gives 750, under 900, and
     * the 100 scale applies.
     */
    private synchronized void updateChart(boolean depart) {

        if (depart) {
            if (departChart != null) {
                extractPricesAndDates(true);
                renderChart(departDayResponse, departPrices, departDates, departChart, true);

                departChart.setZoomEnabled(false);
                float top = departDayResponse.getResult().getMaxPrice().floatValue();
                top *= 1.5f;
                updateViewport(true, top < 900);
                int lowIndex = departDayResponse.getResult().getLowIndex();
                // The low index is capped at size minus 2 so one more column stays to its right;
                // with 30 days and a low index of 29 the chart moves to 28.5. With zero or one day
                // the target is negative.
                lowIndex = lowIndex > departDayResponse.getResult().getData().size() - 2 ? departDayResponse.getResult().getData().size() - 2 : lowIndex;
                departChart.moveTo(lowIndex + 0.5f, 0);
            }
        } else {
            if (returnChart != null) {
                extractPricesAndDates(false);
                renderChart(returnDayResponse, returnPrices, returnDates, returnChart, false);


                returnChart.setZoomEnabled(false);
                float top = returnDayResponse.getResult().getMaxPrice().floatValue();
                top *= 1.5f;
                updateViewport(false, top < 900);
                int lowIndex = returnDayResponse.getResult().getLowIndex();
                lowIndex = lowIndex > returnDayResponse.getResult().getData().size() - 2 ? returnDayResponse.getResult().getData().size() - 2 : lowIndex;
                returnChart.moveTo(lowIndex + 0.5f, 0);
            }
        }

    }

    private void updateViewport(boolean depart, boolean lessThan1000) {
        When2GoColumnChartView chartView;
        if (depart)
            chartView = departChart;
        else
            chartView = returnChart;
        // Starts from a copy of the maximum viewport so only the edited bounds change: y from 0 to
        // the shared top, x from -10 to 9.
        Viewport v = new Viewport(chartView.getMaximumViewport());
        v.bottom = 0;
        // computeTopValue also records this chart's top, so both charts end up using the larger of
        // the two tops.
        v.top = computeTopValue(depart, lessThan1000);
        v.left = -10;
        v.right = 9;
        chartView.setCurrentViewport(v);
    }

    /**
     * Clears, then copies each day's price and date in response order into that chart's lists, so
     * repeated calls never append duplicates.
     */
    private void extractPricesAndDates(boolean depart) {
        if (depart) {
            When2GoDayResponse.WhenToGoDayResponseResult result = departDayResponse.getResult();
            departPrices.clear();
            departDates.clear();
            for (When2GoDayResponse.WhenToGoDayResponseResult.WhenToGoDayResultItem i : result.getData()) {
                float price = i.getPrice();
                departPrices.add(price);
                departDates.add(i.getDate());
            }

        } else {
            When2GoDayResponse.WhenToGoDayResponseResult result = returnDayResponse.getResult();
            returnPrices.clear();
            returnDates.clear();
            for (When2GoDayResponse.WhenToGoDayResponseResult.WhenToGoDayResultItem i : result.getData()) {
                float price = i.getPrice();
                returnPrices.add(price);
                returnDates.add(i.getDate());
            }
        }
    }

    /**
     * Builds one single-value column per day plus both axes. The top from computeTopValue is
     * divided by dsc (100 when 1.5 times the max price is under 900, else 1000) in integer
     * arithmetic and multiplied back, so a top of 850 with dsc 100 becomes 8 and then 800.
     */
    private void renderChart(When2GoDayResponse dayResponse,
                             List<Float> prices,
                             List<String> dates,
                             When2GoColumnChartView chartView,
                             boolean depart) {


        int days = dayResponse.getResult().getData().size();

        float minPrice = dayResponse.getResult().getMinPrice();
        float maxPrice = dayResponse.getResult().getMaxPrice();

        float max = maxPrice * 1.5f;

        int dsc = max < 900f ? 100 : 1000;
        int top = computeTopValue(depart, max < 900f);
        /*  重新计算y轴层级  */
        top /= dsc;

        List<Column> columnList = new ArrayList<>();
        for (int i = 0; i < days; i++) {
            float price = prices.get(i);
            List<SubcolumnValue> list = new ArrayList<>();
            for (int k = 0; k < 1; k++) {
                boolean isPastDay = DateUtils.isPastDate(dates.get(i));
                SubcolumnValue tempPoint = new SubcolumnValue();
                // Past days get a zero value and an empty label so they draw no bar.
                if (!isPastDay) {
                    // The cheapest positive day, where price equals minPrice, gets
                    // bg_color_000000; every other future day gets bg_color_FF6378.
                    tempPoint.b(ResourceUtil.getColor((price > 0) && (price == minPrice) ? R.color.bg_color_000000 : R.color.bg_color_FF6378));
                    String awardLabel = "";

                    if (i % 2 == 0) {
                        awardLabel = awardLabel + "" + "";
                    }
                    awardLabel = awardLabel + "";

                    awardLabel = awardLabel + StringUtils.formatFloorFloat(price);
                    // A zero price is drawn at the full height top*dsc instead of at zero, keeping
                    // its label.
                    if (price == 0) {
                        tempPoint.a(awardLabel + "");
                        tempPoint.b((float) (top * dsc));
                    } else {
                        tempPoint.a(awardLabel);
                        tempPoint.b(price);
                    }
                    tempPoint.a(top * dsc);
                } else {
                    tempPoint.b(0.0F);
                    tempPoint.a("");
                    tempPoint.a(0);
                }
                list.add(tempPoint);
            }
            Column column = new Column(list);
            column.a(true);
            columnList.add(column);
        }

        When2GoColumnChartData data = new When2GoColumnChartData(columnList);

        // Generate axis points.
        List<AxisValue> bottomValues = new ArrayList<>();
        for (int i = 0; i < dates.size(); i++) {
            AxisValue bv = new AxisValue(i);
            String date = dates.get(i);
            if (!TextUtils.isEmpty(date)) {
                // The day label is the last two characters of the date with a leading zero
                // dropped, so a date ending in "05" shows "5" and one ending in "12" shows "12".
                String dayFormat = date.substring(date.length() - 2, date.length());
                if (dayFormat.substring(0, 1).equals("0")) {
                    dayFormat = dayFormat.substring(1, 2);
                }
                if (!TextUtils.isEmpty(dayFormat))
                    bv.c(dayFormat);
                bv.b(DateUtils.weekdayName(date));
                bv.a(DateUtils.formatMonthShort(date));
                if (DateUtils.isLastDayOfMonth(date))
                    bv.a(true);
            }
            bottomValues.add(bv);
        }

        Axis bottomAxis = new Axis(bottomValues);
        bottomAxis.b(ResourceUtil.getColor(R.color.text_color_969696));
        bottomAxis.b(true);
        bottomAxis.a("month");

        // Seven y slots, of which only 0, 2, 4 and 6 get values: 0 labelled "0", the top labelled,
        // and two unlabelled steps between.
        final int yAxis = 7;
        List<AxisValue> yAxisValues = new ArrayList<>();
        for (int i = 0; i < yAxis; i++) {
            if (i == 0) {
                AxisValue value = new AxisValue(0.0F);
                value.c("0");
                yAxisValues.add(value);
            } else if (i == 6) {
                // The top label is top plus a suffix: with top 8 and dsc 100 it reads "800"; on
                // the 1000 scale no suffix is added, so a top of 5 reads "5".
                AxisValue value = new AxisValue(top * dsc);
                String suffix = max < 900f ? "00" : "";
                if (max > 99000){
                    suffix = "";
                }
                value.c(top + suffix);
                yAxisValues.add(value);

            } else if (i % 2 == 0) {
                // All operands are int, so the step truncates: with top*dsc of 800, 800/6 is 133,
                // giving 266 for slot 2 and 532 for slot 4.
                AxisValue value = new AxisValue(top * dsc / (yAxis - 1) * i);
                value.c("");
                yAxisValues.add(value);
            }
        }

        Axis leftAxis = new Axis(yAxisValues);
        if (max > 99000) {
            leftAxis.d(yAxis);
            leftAxis.e(4);
        }
        leftAxis.a(true);
        leftAxis.a(minPrice);
        leftAxis.a(top * dsc);
        leftAxis.c(ResourceUtil.getColor(R.color.bg_color_000000_70));
        leftAxis.b(ResourceUtil.getColor(R.color.text_color_969696));
        leftAxis.b(false);

        data.a(bottomAxis);
        data.b(leftAxis);
        data.a(9);
        data.a(true);
        chartView.setColumnChartData(data);
    }

    /**
     * Stores the top for the requested chart, from the response's getTop or a default of 100 or
     * 1000 while that response is null, then returns the larger stored top. The other chart's
     * value may be 0 after a reset, so an outbound top of 800 with a return top of 0 returns 800.
     */
    private int computeTopValue(boolean depart, boolean lessThan1000) {
        int top = lessThan1000 ? 100 : 1000;
        /*  重新计算y轴层级  */
        if (depart) {
            departTopValue = departDayResponse != null ?
                    departDayResponse.getResult().getTop(lessThan1000) :
                    top;
        } else {
            returnTopValue = returnDayResponse != null ?
                    returnDayResponse.getResult().getTop(lessThan1000) :
                    top;
        }
        return departTopValue > returnTopValue ? departTopValue : returnTopValue;
    }

    /**
     * Adds nothing beyond the base class behaviour.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void showFragment(Class<? extends BaseFragment> fragmentClass, Bundle bundle) {
        super.showFragment(fragmentClass, bundle);
    }
}
