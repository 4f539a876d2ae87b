/*
 * Fetches route price data from the month endpoint, draws one chart column per entry in the
 * result's price list, and opens a date view when a column is tapped. onCreateView reads the
 * search data from the arguments, fills the title, shows the progress layout and posts the
 * request. The response listener stores the result and, 500 ms later, hides the progress layout
 * and builds the chart. updateChart must run loadMonthData before buildChartData and
 * setChartViewport, because they read the fields it fills and the stored response. The stored
 * response is also handed to the date view by the tap listener.
 */
package com.zennero.travel.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zennero.base.network.request.GsonRequest;
import com.zennero.base.ui.BaseFragment;
import com.zennero.base.util.LogUtil;
import com.zennero.base.util.ResourceUtil;
import com.zennero.travel.R;
import com.zennero.travel.api.ApiHelper;
import com.zennero.travel.api.When2GoApi;
import com.zennero.travel.model.When2GoData;
import com.zennero.travel.model.response.When2GoMonthResponse;
import com.zennero.travel.ui.MainActivity;
import com.zennero.travel.util.LanguageUtils;
import com.zennero.travel.util.StringUtils;
import com.zennero.travel.view.When2GoColumnChartData;
import com.zennero.travel.view.When2GoColumnChartView;

import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.model.Viewport;
import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Column;
import lecho.lib.hellocharts.model.SubcolumnValue;

@Deprecated
public class When2GoMonthFragment extends BaseFragment {

    private static final String TAG = "When2GoMonthFragment";

    @BindView(R.id.chart)
    When2GoColumnChartView chart;

    @BindColor(R.color.bg_color_FFFFFF)
    int whiteColor;
    @BindColor(R.color.bg_color_323232)
    int blackColor;
    @BindView(R.id.month_flight_price_layout)
    LinearLayout monthFlightPriceLayout;

    @BindView(R.id.title_tv)
    TextView mTitleTv;
    @BindView(R.id.left_arrow_iv)
    ImageView mBackIv;

    /**
     * Cast once in onCreateView; used to show and hide the progress layout, to show the error
     * screen and to push the date fragment.
     */
    private MainActivity mainActivity;

    /**
     * Read from the WHEN_TO_GO_DATA argument; it builds the request body and the title, and is
     * passed on unchanged to the date fragment.
     */
    private When2GoData when2GoData;
    /**
     * Null until a response with result code 200 arrives; buildChartData and setChartViewport
     * assume it is set.
     */
    private When2GoMonthResponse when2GoMonthResponse;

    private When2GoColumnChartData columnChartData;
    /**
     * Size of the result's data list, used as the right edge of the viewport; zero when no
     * response is stored.
     */
    private int monthCount;
    /**
     * X-axis labels from the result; the axis stops at the first null entry.
     */
    private String[] dayTexts;

    @Override
    public boolean isDisplayable() {
        // Hides the progress layout if it is still showing, then reports false.
        if (mainActivity != null && mainActivity.isProgressLayoutShown()) {
            mainActivity.hideProgressLayout();
        }
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setPageName("When2GoMonthFragment");
        View rootView = inflater.inflate(R.layout.fragment_when2go_month, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // Must be set before initData, which shows the progress layout through it.
        mainActivity = (MainActivity) getActivity();
        initData();
        // Dereferences the value initData read, so the arguments must carry WHEN_TO_GO_DATA and
        // this call must follow initData.
        bindTitleViews(rootView);
        setBackButton(mBackIv);
        showNoResult();
        requestData();
        return rootView;
    }

    private void showNoResult() {
        monthFlightPriceLayout.setVisibility(View.VISIBLE);
    }

    private void requestData() {
        String url = When2GoApi.monthUrl();
        // POSTs a body built from when2GoData with JSON headers; the reply is parsed as
        // When2GoMonthResponse and each outcome goes to one of the two listeners below.
        GsonRequest<When2GoMonthResponse> request = new GsonRequest<>(Request.Method.POST,
                url,
                When2GoMonthResponse.class,
                When2GoApi.buildWhen2GoRequest(when2GoData),
                ApiHelper.getJsonHeaders(),
                createResponseListener(),
                createShowErrorListener());
        ApiHelper.sendRequest(request, this);
    }

    private Response.ErrorListener createShowErrorListener() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                showError();
            }
        };
    }

    private void showError() {
        LogUtil.error(TAG, "showError: ");
        // Volley errors and responses without result code 200 both end up at this shared error
        // screen.
        CommonErrorFragment.showDefaultError(mainActivity);
    }

    /**
     * 处理返回数据
     */
    private Response.Listener<When2GoMonthResponse> createResponseListener() {
        return new Response.Listener<When2GoMonthResponse>() {
            @Override
            public void onResponse(When2GoMonthResponse response) {

                // The view can be gone by the time the reply arrives; the result is then dropped
                // without being stored.
                if (getView() == null)
                    return;
                // A null body or any code other than 200 counts as a failure.
                if (response == null || response.getResultCode() != 200){
                    showError();
                    return;
                }

                When2GoMonthFragment.this.when2GoMonthResponse = response;

                // The Handler uses the looper of the thread running this listener; the chart is
                // built 500 ms later, once the progress layout is hidden.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mainActivity.hideProgressLayout();
                        // Unbinding during the delay sets chart to null, so the build is skipped.
                        if (chart == null) {
                            return;
                        }
                        updateChart();
                        chart.startAnimation();
                    }
                }, 500);
            }
        };
    }

    private void updateChart() {
        if (chart != null) {
            chart.setOnValueTouchListener(new ChartValueListener());
            // Fills monthCount and dayTexts before buildChartData reads dayTexts for the x axis.
            loadMonthData();
            buildChartData();
            chart.setZoomEnabled(false);
            // Runs after the data is set, because it starts from a copy of the chart's maximum
            // viewport.
            setChartViewport();
        }

    }

    private void initData() {
        Bundle args = getArguments();
        if (args != null) {
            when2GoData = args.getParcelable("WHEN_TO_GO_DATA");
        }

        // Shown here and hidden by the delayed chart task or by isDisplayable.
        mainActivity.showProgressLayout();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    private void setChartViewport() {
        // All four edges are then fixed: 0 up to the result's top value vertically, and -10 up to
        // monthCount horizontally.
        Viewport viewport = new Viewport(chart.getMaximumViewport());
        viewport.bottom = 0;
        // Uses the same test as buildChartData: for a max price of 700, 700 × 1.2 = 840 < 900, so
        // the hundreds branch is chosen.
        viewport.top = getTopValue(when2GoMonthResponse.getResult().getMaxPrice() * 1.2f < 900);
        viewport.left = -10;
        viewport.right = monthCount;
        chart.setCurrentViewport(viewport);
    }

    /**
     * Falls back to 100 or 1000 only when no response is stored; otherwise the result gives the
     * top for the chosen branch.
     */
    private int getTopValue(boolean isLessThan900) {
        int top= isLessThan900 ? 100 : 1000;
        if (when2GoMonthResponse != null) {
            top = when2GoMonthResponse.getResult().getTop(isLessThan900);
        }
        return top;
    }

    /**
     * Turns the stored result into one column per price and a seven-tick Y axis; it assumes a
     * stored response and a prior loadMonthData call.
     */
    private void buildChartData() {

        //Y axis max value with pedding proportion
        float proportion = 1.2f;
        int axisValueUnit = 1000;
        // A padded maximum under 900 is scaled in hundreds, anything else in thousands: 700 gives
        // 840 and unit 100, 5000 gives 6000 and unit 1000.
        if (when2GoMonthResponse.getResult().getMaxPrice() * proportion < 900) {
            axisValueUnit = 100;
        }

        int topPrice = getTopValue(when2GoMonthResponse.getResult().getMaxPrice() * proportion < 900);

        // Integer division: a top of 900 with unit 100 gives 9, while 850 would also give 8,
        // making the top tick 800.
        int topValue = topPrice / axisValueUnit;

        int columnCount = when2GoMonthResponse.getResult().getPrices().size();
        // Prices above this minimum take one color resource and the rest take the other.
        float cheapestValue = when2GoMonthResponse.getResult().getMinPrice();

        List<Column> columns = new ArrayList<>();

        for (int i = 0; i < columnCount; i++) {

            float dayValue = when2GoMonthResponse.getResult().getPrices().get(i);

            List<SubcolumnValue> axisValues = new ArrayList<>();
            // Runs once, so each column holds a single sub-column and onValueSelected always
            // receives subColumnIndex 0.
            for (int j = 0; j < 1; ++j) {
                SubcolumnValue axisValue = new SubcolumnValue();
                int color = ResourceUtil.getColor(
                        dayValue > cheapestValue ? R.color.bg_color_FF6378 : R.color.bg_color_000000);
                axisValue.b(color);
                String label = "";
                // Even column indices get an extra J before the M and the formatted price.
                if(i % 2 == 0) {
                    label = label + "J";
                }
                label = label + "M";
                label = label + StringUtils.formatFloorFloat(dayValue);

                // A zero price gets an N suffix, and topValue × axisValueUnit is passed instead of
                // the price.
                if (dayValue == 0) {
                    axisValue.a(label + "N");
                    float v = topValue * axisValueUnit;
                    axisValue.b(v);
                } else {
                    axisValue.a(label);
                    axisValue.b(dayValue);
                }
                axisValue.a(topValue * axisValueUnit);
                axisValues.add(axisValue);
            }

            Column column = new Column(axisValues);
            column.a(true);
            column.b(false);
            columns.add(column);
        }

        columnChartData = new When2GoColumnChartData(columns);

        List<AxisValue> axisXValues = new ArrayList<>();
        // Each label sits at its array index; the loop stops at the first null, so later entries
        // add no ticks.
        for(int i = 0; i < dayTexts.length; ++i) {
            if(dayTexts[i] == null) {
                break;
            }
            axisXValues.add(new c(i).c(dayTexts[i]));
        }
        Axis axisX = new Axis(axisXValues);
        axisX.b(ResourceUtil.getColor(R.color.text_color_969696));
        axisX.b(true);
        List<AxisValue> axisYValues = new ArrayList<>();
        String suffixLabel;

        // Seven ticks: 0 at the bottom, five unlabeled ticks between, and a labeled top tick.
        for (int i = 0; i < 7; i++) {
            if (i == 0) {
                axisYValues.add(new c(0).c("0"));
            } else if (i == 6) {
                suffixLabel = "K";
                if (proportion * when2GoMonthResponse.getResult().getMaxPrice() < 900) {
                    suffixLabel = "00";
                }

                // With topValue 9 in the hundreds branch this reads 900; with 8 in the thousands
                // branch it reads 8K.
                String topLabel = topValue + suffixLabel;
                // A padded maximum above 99000, meaning a raw maximum above 82500, replaces the
                // label with 99K+.
                if (proportion * when2GoMonthResponse.getResult().getMaxPrice() > 99000) {
                    topLabel = "99K+";
                }
                axisYValues.add(new c(topValue * axisValueUnit).c(topLabel));
            } else {
                // Integer math: a top of 900 gives 900 / 6 = 150, so ticks at 150, 300, 450, 600
                // and 750; 8000 / 6 truncates to 1333.
                axisYValues.add(new c(topValue * axisValueUnit / 6 * i).c(""));
            }
        }

        Axis axisY = new Axis(axisYValues);
        if (proportion * when2GoMonthResponse.getResult().getMaxPrice() > 99000) {
            axisY.d(7);
            axisY.e(4);
        }
        axisY.a(true);
        axisY.c(ResourceUtil.getColor(R.color.bg_color_000000_70));
        axisY.b(ResourceUtil.getColor(R.color.text_color_969696));
        axisY.b(false);

        columnChartData.a(axisX);
        columnChartData.b(axisY);

        columnChartData.a(false);

        chart.setScrollEnabled(false);
        chart.setColumnChartData(columnChartData);
        chart.setLowestIndexs(when2GoMonthResponse.getResult().getLowIndex());

    }

    /**
     * Opens the date fragment for a tapped column and hands it the search data, the whole month
     * response and the column index.
     */
    private class ChartValueListener implements lecho.lib.hellocharts.listener.ColumnChartOnValueSelectListener {
        @Override
        public void onValueSelected(int columnIndex, int subColumnIndex, SubcolumnValue value) {
            LogUtil.debug(TAG, "onValueSelected: " + columnIndex + " " + subColumnIndex);

            Bundle args = new Bundle();
            When2GoDateFragment fragment = new When2GoDateFragment();

            args.putParcelable("WHEN_TO_GO_DATA", when2GoData);
            args.putParcelable("WHEN2GO", when2GoMonthResponse);
            args.putInt("SELECTED_INDEX", columnIndex);

            fragment.setArguments(args);
            mainActivity.addFragmentView(fragment);
        }

        @Override
        public void onValueDeselected() {
            LogUtil.debug(TAG, "onValueDeselected: ");
        }
    }

    private void loadMonthData() {

        // Without a response the viewport gets no width and the x axis gets no labels.
        if (when2GoMonthResponse == null){
            monthCount = 0;
            dayTexts = new String[0];
        } else {
            When2GoMonthResponse.When2GoMonthResponseResult result = when2GoMonthResponse.getResult();
            // The viewport width comes from the data list's size, while buildChartData counts
            // columns from the price list.
            monthCount = result.getData().size();
            dayTexts = result.getDayText();
        }

    }

    /**
     * Chinese locales show city names and all others show city codes; the generic title is hidden
     * and replaced by two white city labels around a round-trip icon.
     */
    private void bindTitleViews(View rootView) {
        String departureText;
        String arriveText;
        if (LanguageUtils.isChinese()) {
            departureText = when2GoData.getFromCity().getName();
            arriveText = when2GoData.getToCity().getName();
        } else {
            departureText = when2GoData.getFromCity().getCode();
            arriveText = when2GoData.getToCity().getCode();
        }
        ImageView imageView = (ImageView) rootView.findViewById(R.id.plane_title_iv);
        TextView departureTextView = (TextView) rootView.findViewById(R.id.departure_title_tv);
        TextView arriveTextView = (TextView) rootView.findViewById(R.id.arrive_title_tv);
        mTitleTv.setVisibility(View.GONE);
        imageView.setImageResource(R.drawable.img_white_flight_roundtrip);
        departureTextView.setTextColor(whiteColor);
        departureTextView.setText(departureText);
        arriveTextView.setText(arriveText);
        arriveTextView.setTextColor(whiteColor);
    }

    @Override
    public void showFragment(Class<? extends BaseFragment> tClass, Bundle extra) {
        super.showFragment(tClass, extra);
        setProgress(ResourceUtil.getColor(R.color.bg_color_000000));
        mainActivity.hideProgressLayout();
        mainActivity.showProgressLayout();
        requestData();
    }
}
