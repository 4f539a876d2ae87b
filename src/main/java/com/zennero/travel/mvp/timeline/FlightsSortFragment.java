/*
 * Shows each sort option as a row with a check icon and two labels, and keeps the current key in
 * sortKey. createContentView binds the views, reads the starting key from the arguments and
 * highlights its row. A tap on an option goes through onClick to applySort, which updates sortKey
 * and the highlight, dismisses the sheet, posts the key 50 ms later and reports it through
 * AldabexSDKConnector. onCreateView binds a second Unbinder on the view from the superclass, and
 * onDestroyView releases it. updateSortIndicators resets every row before highlighting one, so it
 * can be called any number of times.
 */
package com.zennero.travel.mvp.timeline;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.aldabex.mobile.fortersdk.models.ActionType;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zennero.base.util.ResourceUtil;
import com.zennero.travel.App;
import com.zennero.travel.R;
import com.zennero.travel.event.ValueEvent;
import com.zennero.travel.thirdsdk.AldabexSDKConnector;
import com.zennero.travel.ui.fragment.BottomSlideFragment;
import com.rey.material.widget.Button;

import org.greenrobot.eventbus.EventBus;

/**
 * Bottom sheet for picking one of eight flight sort keys. The key it starts with comes from the
 * "SORT" argument, and the chosen key is posted on EventBus as a ValueEvent.
 */
public class FlightsSortFragment extends BottomSlideFragment {
    @BindView(R.id.price_btn)
    Button mPriceBtn;
    @BindView(R.id.price_check_iv)
    ImageView mPriceCheckIv;
    @BindView(R.id.duration_btn)
    Button mDurationBtn;
    @BindView(R.id.duration_check_iv)
    ImageView mDurationCheckIv;
    @BindView(R.id.departure_check_iv)
    ImageView mDepartureCheckIv;
    @BindView(R.id.arrival_check_iv)
    ImageView mArrivalCheckIv;
    @BindView(R.id.departure_btn)
    Button mDepartureBtn;
    @BindView(R.id.arrival_btn)
    Button mArrivalBtn;
    @BindView(R.id.price_layout)
    RelativeLayout mPriceLayout;
    @BindView(R.id.duration_layout)
    RelativeLayout mDurationLayout;
    @BindView(R.id.departure_layout)
    RelativeLayout mDepartureLayout;
    @BindView(R.id.arrival_layout)
    RelativeLayout mArrivalLayout;
    @BindView(R.id.price_tv)
    TextView mPriceTv;
    @BindView(R.id.duration_tv)
    TextView mDurationTv;
    @BindView(R.id.departure_tv)
    TextView mDepartureTv;
    @BindView(R.id.arrival_tv)
    TextView mArrivalTv;
    @BindView(R.id.price_tv2)
    TextView mPriceTv2;
    @BindView(R.id.duration_tv2)
    TextView mDurationTv2;
    @BindView(R.id.departure_tv2)
    TextView mDepartureTv2;
    @BindView(R.id.arrival_tv2)
    TextView mArrivalTv2;
    @BindView(R.id.rate_tv)
    TextView mRateTv;
    @BindView(R.id.rate_tv2)
    TextView mRateTv2;
    @BindView(R.id.rate_layout)
    RelativeLayout mRateLayout;
    @BindView(R.id.rate_check_iv)
    ImageView mRateCheckIv;
    @BindView(R.id.rate_btn)
    Button mRateBtn;
    @BindView(R.id.flight_age_layout)
    View mFlightAgeLayout;
    @BindView(R.id.flight_age_tv)
    TextView mFlightAgeTv;
    @BindView(R.id.flight_age_tv2)
    TextView mFlightAgeTv2;
    @BindView(R.id.flight_age_check_iv)
    ImageView mFlihgtAgeCheckIv;

    /**
     * Colour given to both labels of the selected row. Rows that are not selected are reset to the
     * text_color_323232 and text_color_969696 resources.
     */
    @BindColor(R.color.bg_color_283282)
    int blueColor;

    /**
     * Current sort key, expected to be one of the eight strings handled in updateSortIndicators.
     * applySort overwrites it, and the delayed post reads it back.
     */
    private String sortKey;

    /**
     * Holds the binding made in onCreateView. It is set only after onCreateView has run, and
     * onDestroyView unbinds it.
     */
    Unbinder unbinder5;

    @Override
    public View createContentView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_flights_sort, container, false);
        // Views must be bound before updateSortIndicators, because it uses every check icon and
        // label. This binding is kept in unbinder4.
        unbinder4 = ButterKnife.bind(this, view);

        // getArguments() must be non-null. If the "SORT" argument is absent, getString returns
        // null and the string switch in updateSortIndicators throws NullPointerException.
        sortKey = getArguments().getString("SORT");

        updateSortIndicators();
        return view;
    }

    @OnClick({R.id.departure_desc_btn, R.id.rate_btn, R.id.arrival_btn, R.id.flight_age_btn, R.id.duration_btn,
            R.id.departure_btn, R.id.arrival_desc_btn, R.id.price_btn, R.id.sort_cancel_bt})
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        // Returns without acting when App.isDoubleRequest flags the tap, so that tap neither sorts
        // nor dismisses.
        if (App.isDoubleRequest(view)) return;
        switch (view.getId()) {
            // The cancel button only dismisses. sortKey stays as it was, and nothing is posted or
            // tracked.
            case R.id.sort_cancel_bt:
                dismiss();
                break;
            case R.id.price_btn:
                applySort("PRICE");
                break;
            case R.id.duration_btn:
                applySort("DURATION");
                break;
            case R.id.departure_btn:
                applySort("DEPARTURE");
                break;
            case R.id.arrival_btn:
                applySort("ARRIVAL");
                break;
            case R.id.departure_desc_btn:
                applySort("DEPARTURE_DESC");
                break;
            case R.id.arrival_desc_btn:
                applySort("ARRIVAL_DESC");
                break;
            // The rating button sends "RATING", which updateSortIndicators maps to index 1.
            case R.id.rate_btn:
                applySort("RATING");
                break;
            case R.id.flight_age_btn:
                applySort("FLIGHT_YEAR");
                break;
        }
    }

    /**
     * Applies a chosen key in a fixed order: the field is updated and the highlight repainted
     * before dismiss(), then the event is queued and the action tracked. The parameter shadows the
     * field, so the assignment has to go through this.
     */
    private void applySort(final String sortKey) {
        this.sortKey = sortKey;
        updateSortIndicators();
        dismiss();
        // The Handler uses the calling thread's Looper and runs the post 50 ms later, after
        // dismiss() has already been called. The runnable reads the field, not the parameter, so
        // if applySort runs again within those 50 ms, both posts carry the newer key.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                EventBus.getDefault().post(new ValueEvent(FlightsSortFragment.this.sortKey));
            }
        }, 50);
        // This is tracked right away, before the delayed event is posted. For "PRICE" the JSON
        // body is {"ADDITIONAL_FILTERS":"PRICE"}.
        AldabexSDKConnector.getInstance().trackAction(ActionType.APP_ACTIVE, "{\"ADDITIONAL_FILTERS\":\"" + sortKey + "\"}");
    }

    /**
     * Repaints all eight rows from sortKey. Every check icon becomes INVISIBLE, which keeps its
     * space in the layout, and every label gets its default colour back; then at most one row is
     * highlighted.
     */
    private void updateSortIndicators(){
        mPriceCheckIv.setVisibility(View.INVISIBLE);
        mDurationCheckIv.setVisibility(View.INVISIBLE);
        mDepartureCheckIv.setVisibility(View.INVISIBLE);
        mArrivalCheckIv.setVisibility(View.INVISIBLE);
        mDepartureDescCheckIv.setVisibility(View.INVISIBLE);
        mArrivalDescCheckIv.setVisibility(View.INVISIBLE);
        mRateCheckIv.setVisibility(View.INVISIBLE);
        mFlihgtAgeCheckIv.setVisibility(View.INVISIBLE);

        mPriceTv.setTextColor(ResourceUtil.getColor(R.color.text_color_323232));
        mPriceTv2.setTextColor(ResourceUtil.getColor(R.color.text_color_969696));
        mDurationTv.setTextColor(ResourceUtil.getColor(R.color.text_color_323232));
        mDurationTv2.setTextColor(ResourceUtil.getColor(R.color.text_color_969696));
        mDepartureTv.setTextColor(ResourceUtil.getColor(R.color.text_color_323232));
        mDepartureTv2.setTextColor(ResourceUtil.getColor(R.color.text_color_969696));
        mArrivalTv.setTextColor(ResourceUtil.getColor(R.color.text_color_323232));
        mArrivalTv2.setTextColor(ResourceUtil.getColor(R.color.text_color_969696));
        mDepartureDescTv.setTextColor(ResourceUtil.getColor(R.color.text_color_323232));
        mDepartureDescTv2.setTextColor(ResourceUtil.getColor(R.color.text_color_969696));
        mArrivalDescTv.setTextColor(ResourceUtil.getColor(R.color.text_color_323232));
        mArrivalDescTv2.setTextColor(ResourceUtil.getColor(R.color.text_color_969696));
        mRateTv.setTextColor(ResourceUtil.getColor(R.color.text_color_323232));
        mRateTv2.setTextColor(ResourceUtil.getColor(R.color.text_color_969696));
        mFlightAgeTv.setTextColor(ResourceUtil.getColor(R.color.text_color_323232));
        mFlightAgeTv2.setTextColor(ResourceUtil.getColor(R.color.text_color_969696));

        // The key is first mapped to an index whose order differs from the case order here:
        // "RATING" is 1 and "DURATION" is 2. For "RATING", sortIndex becomes 1, and the second
        // switch shows mRateCheckIv and gives both rate labels blueColor.
        int sortIndex;
        switch (sortKey) {
            case "PRICE":
                sortIndex = 0;
                break;
            case "DURATION":
                sortIndex = 2;
                break;
            case "DEPARTURE":
                sortIndex = 3;
                break;
            case "ARRIVAL":
                sortIndex = 4;
                break;
            case "DEPARTURE_DESC":
                sortIndex = 5;
                break;
            case "ARRIVAL_DESC":
                sortIndex = 6;
                break;
            case "FLIGHT_YEAR":
                sortIndex = 7;
                break;
            case "RATING":
                sortIndex = 1;
                break;
            // An unknown key gives -1, which matches no case below, so every row stays in its
            // reset state.
            default:
                sortIndex = -1;
                break;
        }
        switch (sortIndex) {
            case 0:
                mPriceCheckIv.setVisibility(View.VISIBLE);
                mPriceTv.setTextColor(blueColor);
                mPriceTv2.setTextColor(blueColor);
                break;
            case 1:
                mRateCheckIv.setVisibility(View.VISIBLE);
                mRateTv.setTextColor(blueColor);
                mRateTv2.setTextColor(blueColor);
                break;
            case 2:
                mDurationCheckIv.setVisibility(View.VISIBLE);
                mDurationTv.setTextColor(blueColor);
                mDurationTv2.setTextColor(blueColor);
                break;
            case 3:
                mDepartureCheckIv.setVisibility(View.VISIBLE);
                mDepartureTv.setTextColor(blueColor);
                mDepartureTv2.setTextColor(blueColor);
                break;
            case 4:
                mArrivalCheckIv.setVisibility(View.VISIBLE);
                mArrivalTv.setTextColor(blueColor);
                mArrivalTv2.setTextColor(blueColor);
                break;
            case 5:
                mDepartureDescCheckIv.setVisibility(View.VISIBLE);
                mDepartureDescTv.setTextColor(blueColor);
                mDepartureDescTv2.setTextColor(blueColor);
                break;
            case 6:
                mArrivalDescCheckIv.setVisibility(View.VISIBLE);
                mArrivalDescTv.setTextColor(blueColor);
                mArrivalDescTv2.setTextColor(blueColor);
                break;
            case 7:
                mFlihgtAgeCheckIv.setVisibility(View.VISIBLE);
                mFlightAgeTv.setTextColor(blueColor);
                mFlightAgeTv2.setTextColor(blueColor);
                break;
        }
    }

    /**
     * Bindings for the descending departure and arrival rows. updateSortIndicators uses the check
     * icon and both labels of each row.
     */
    @BindView(R.id.arrival_desc_layout)
    RelativeLayout mArrivalDescLayout;
    @BindView(R.id.departure_desc_btn)
    Button mDepartureDescBtn;
    @BindView(R.id.departure_desc_check_iv)
    ImageView mDepartureDescCheckIv;
    @BindView(R.id.departure_desc_tv)
    TextView mDepartureDescTv;
    @BindView(R.id.departure_desc_tv2)
    TextView mDepartureDescTv2;
    @BindView(R.id.arrival_check_desc_iv)
    ImageView mArrivalDescCheckIv;
    @BindView(R.id.arrival_desc_btn)
    Button mArrivalDescBtn;
    @BindView(R.id.arrival_desc_tv)
    TextView mArrivalDescTv;
    @BindView(R.id.arrival_desc_tv2)
    TextView mArrivalDescTv2;
    @BindView(R.id.departure_desc_layout)
    RelativeLayout mDepartureDescLayout;
    @BindView(R.id.flights_sort_content_layout)
    LinearLayout mFlightsSortContentLayout;

    /**
     * super.onDestroyView() runs before the second Unbinder is released. Unbinding an already
     * cleared binding throws IllegalStateException.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder5.unbind();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The superclass builds the view. Binding it again here fills the same fields a second
        // time and keeps a separate Unbinder for onDestroyView.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder5 = ButterKnife.bind(this, view);
        return view;
    }
}
