/*
 * Shows a bottom-sliding sheet of flight sort options, highlights the one currently chosen, and
 * broadcasts a new choice to the rest of the app. The starting key comes from the fragment's
 * "SORT" argument when the content view is built. Each option click goes through onClick, which
 * maps the view id to a key string and hands it to sortBy. sortBy stores the key in sortKey,
 * repaints the rows through refreshSortViews, dismisses the sheet, and 50 ms later posts the key
 * inside a ValueEvent on the default EventBus. View fields are filled by ButterKnife, so they can
 * be used only between binding and onDestroyView.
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

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zennero.base.util.ResourceUtil;
import com.zennero.travel.App;
import com.zennero.travel.R;
import com.zennero.travel.event.ValueEvent;
import com.zennero.travel.ui.fragment.BottomSlideFragment;
import com.rey.material.widget.Button;

import org.greenrobot.eventbus.EventBus;

public class FlightsSortFragmentV2 extends BottomSlideFragment {

    /**
     * Binding made in onCreateView on the view the superclass returns; onDestroyView releases it.
     */
    Unbinder unbinder6;

    @BindView(R.id.arrival_btn)
    Button mArrivalBtn;
    @BindView(R.id.arrival_check_desc_iv)
    ImageView mArrivalDescCheckIv;
    @BindView(R.id.arrival_check_iv)
    ImageView mArrivalCheckIv;
    @BindView(R.id.arrival_desc_btn)
    Button mArrivalDescBtn;
    @BindView(R.id.arrival_desc_layout)
    RelativeLayout mArrivalDescLayout;
    @BindView(R.id.arrival_desc_tv)
    TextView mArrivalDescTv;
    @BindView(R.id.arrival_desc_tv2)
    TextView mArrivalDescTv2;
    @BindView(R.id.arrival_layout)
    RelativeLayout mArrivalLayout;
    @BindView(R.id.arrival_tv)
    TextView mArrivalTv;
    @BindView(R.id.arrival_tv2)
    TextView mArrivalTv2;
    @BindView(R.id.departure_btn)
    Button mDepartureBtn;
    @BindView(R.id.departure_check_iv)
    ImageView mDepartureCheckIv;
    @BindView(R.id.departure_desc_check_iv)
    ImageView mDepartureDescCheckIv;
    @BindView(R.id.departure_desc_btn)
    Button mDepartureDescBtn;
    @BindView(R.id.departure_desc_layout)
    RelativeLayout mDepartureDescLayout;
    @BindView(R.id.departure_desc_tv)
    TextView mDepartureDescTv;
    @BindView(R.id.departure_desc_tv2)
    TextView mDepartureDescTv2;
    @BindView(R.id.departure_layout)
    RelativeLayout mDepartureLayout;
    @BindView(R.id.departure_tv)
    TextView mDepartureTv;
    @BindView(R.id.departure_tv2)
    TextView mDepartureTv2;
    @BindView(R.id.duration_btn)
    Button mDurationBtn;
    @BindView(R.id.duration_check_iv)
    ImageView mDurationCheckIv;
    @BindView(R.id.duration_layout)
    RelativeLayout mDurationLayout;
    @BindView(R.id.duration_tv)
    TextView mDurationTv;
    @BindView(R.id.duration_tv2)
    TextView mDurationTv2;
    @BindView(R.id.price_btn)
    Button mPriceBtn;
    @BindView(R.id.price_check_iv)
    ImageView mPriceCheckIv;
    @BindView(R.id.price_layout)
    RelativeLayout mPriceLayout;
    @BindView(R.id.price_tv)
    TextView mPriceTv;
    @BindView(R.id.price_tv2)
    TextView mPriceTv2;
    @BindView(R.id.flights_sort_content_layout)
    LinearLayout mFlightsSortContentLayout;
    @BindView(R.id.rate_btn)
    Button mRateBtn;
    @BindView(R.id.rate_check_iv)
    ImageView mRateCheckIv;
    @BindView(R.id.rate_layout)
    RelativeLayout mRateLayout;
    @BindView(R.id.rate_tv)
    TextView mRateTv;
    @BindView(R.id.rate_tv2)
    TextView mRateTv2;
    @BindView(R.id.flight_age_layout)
    View mFlightAgeLayout;
    @BindView(R.id.flight_age_check_iv)
    ImageView mFlihgtAgeCheckIv;
    @BindView(R.id.flight_age_tv)
    TextView mFlightAgeTv;
    @BindView(R.id.flight_age_tv2)
    TextView mFlightAgeTv2;

    /**
     * Highlight color for both text lines of the selected row; it is resolved once at bind time,
     * not on each refresh.
     */
    @BindColor(R.color.bg_color_283282)
    int blueColor;

    /**
     * Key of the selected sort. It is seeded from the "SORT" argument, replaced by each option
     * click, and read both by refreshSortViews and by the delayed event in sortBy. It must be
     * non-null whenever refreshSortViews runs, because a Java switch on a null String throws
     * NullPointerException.
     */
    private String sortKey;

    @Override
    public View createContentView() {
        // Inflates the sheet's layout against container without attaching it, then binds the view
        // fields before anything touches them.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_flights_sort_v2, container, false);
        unbinder4 = ButterKnife.bind(this, view);
        // getArguments() must be set and must carry "SORT". A missing key leaves sortKey null, and
        // the refresh on the next line then throws. A key that matches no switch case just leaves
        // every row unhighlighted.
        sortKey = getArguments().getString("SORT");
        refreshSortViews();
        return view;
    }


    @OnClick({R.id.arrival_btn, R.id.price_btn, R.id.duration_btn,
            R.id.departure_btn, R.id.rate_btn, R.id.arrival_desc_btn, R.id.departure_desc_btn, R.id.sort_cancel_bt,
            R.id.flight_age_btn})
    @Instrumented
    public void onClick(final View v) {
        // Forwards the click to VdsAgent before any filtering, so even clicks dropped below are
        // reported to it.
        VdsAgent.onClick(this, v);
        // When App.isDoubleRequest reports this click as a repeat, the click is ignored entirely:
        // no key change, no dismiss and no event.
        if (App.isDoubleRequest(v)) {
            return;
        }
        // Each option id maps to one fixed key string, and that string must match a case in
        // refreshSortViews to be highlighted; for example arrival_desc_btn yields "ARRIVAL_DESC".
        // Ids without a case fall to default and do nothing.
        switch (v.getId()) {
            case R.id.price_btn:
                sortBy("PRICE");
                break;
            case R.id.duration_btn:
                sortBy("DURATION");
                break;
            case R.id.departure_btn:
                sortBy("DEPARTURE");
                break;
            case R.id.arrival_btn:
                sortBy("ARRIVAL");
                break;
            case R.id.rate_btn:
                sortBy("RATING");
                break;
            case R.id.arrival_desc_btn:
                sortBy("ARRIVAL_DESC");
                break;
            case R.id.departure_desc_btn:
                sortBy("DEPARTURE_DESC");
                break;
            case R.id.flight_age_btn:
                sortBy("FLIGHT_YEAR");
                break;
            // Cancel closes the sheet without touching sortKey or posting an event, so listeners
            // keep the previous sort.
            case R.id.sort_cancel_bt:
                dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * The parameter shadows the field of the same name. The first line copies it across so that
     * both the refresh and the delayed event see the new key.
     */
    private void sortBy(String sortKey) {
        this.sortKey = sortKey;
        refreshSortViews();
        dismiss();
        // The Handler is tied to the looper of the calling thread, which for a click is the main
        // thread. The runnable fires 50 ms later, after dismiss() has been called, so subscribers
        // get the event outside this click callback.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The field is read when the runnable runs, not when it was posted. For example,
                // if PRICE and then DURATION were chosen within 50 ms, both posted events would
                // carry DURATION.
                EventBus.getDefault().post(new ValueEvent(FlightsSortFragmentV2.this.sortKey));
            }
        }, 50);
    }

    /**
     * Resets every row to the unselected look and then marks only the row for sortKey; doing the
     * reset first is what clears the previous selection's highlight.
     */
    private void refreshSortViews() {
        // INVISIBLE rather than GONE keeps each check icon's space, so rows don't shift when the
        // selection moves.
        mPriceCheckIv.setVisibility(View.INVISIBLE);
        mDurationCheckIv.setVisibility(View.INVISIBLE);
        mDepartureCheckIv.setVisibility(View.INVISIBLE);
        mArrivalCheckIv.setVisibility(View.INVISIBLE);
        mDepartureDescCheckIv.setVisibility(View.INVISIBLE);
        mArrivalDescCheckIv.setVisibility(View.INVISIBLE);
        mRateCheckIv.setVisibility(View.INVISIBLE);
        mFlihgtAgeCheckIv.setVisibility(View.INVISIBLE);
        // Unselected rows get a dark main line and a grey second line; the switch below overwrites
        // the selected row's pair with blueColor.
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
        // These four layouts are hidden on every refresh; the switch below changes only icons and
        // text colors, never layout visibility.
        mDepartureLayout.setVisibility(View.GONE);
        mDepartureDescLayout.setVisibility(View.GONE);
        mArrivalLayout.setVisibility(View.GONE);
        mArrivalDescLayout.setVisibility(View.GONE);

        // Example: sortKey "FLIGHT_YEAR" shows mFlihgtAgeCheckIv and paints both flight-age texts
        // blueColor, leaving the other seven rows dark and grey with hidden icons. A switch on a
        // String compares with equals, so keys are case-sensitive.
        switch (sortKey) {
            case "PRICE":
                mPriceCheckIv.setVisibility(View.VISIBLE);
                mPriceTv.setTextColor(blueColor);
                mPriceTv2.setTextColor(blueColor);
                break;
            case "DURATION":
                mDurationCheckIv.setVisibility(View.VISIBLE);
                mDurationTv.setTextColor(blueColor);
                mDurationTv2.setTextColor(blueColor);
                break;
            case "DEPARTURE":
                mDepartureCheckIv.setVisibility(View.VISIBLE);
                mDepartureTv.setTextColor(blueColor);
                mDepartureTv2.setTextColor(blueColor);
                break;
            case "ARRIVAL":
                mArrivalCheckIv.setVisibility(View.VISIBLE);
                mArrivalTv.setTextColor(blueColor);
                mArrivalTv2.setTextColor(blueColor);
                break;
            case "DEPARTURE_DESC":
                mDepartureDescCheckIv.setVisibility(View.VISIBLE);
                mDepartureDescTv.setTextColor(blueColor);
                mDepartureDescTv2.setTextColor(blueColor);
                break;
            case "ARRIVAL_DESC":
                mArrivalDescCheckIv.setVisibility(View.VISIBLE);
                mArrivalDescTv.setTextColor(blueColor);
                mArrivalDescTv2.setTextColor(blueColor);
                break;
            case "RATING":
                mRateCheckIv.setVisibility(View.VISIBLE);
                mRateTv.setTextColor(blueColor);
                mRateTv2.setTextColor(blueColor);
                break;
            case "FLIGHT_YEAR":
                mFlihgtAgeCheckIv.setVisibility(View.VISIBLE);
                mFlightAgeTv.setTextColor(blueColor);
                mFlightAgeTv2.setTextColor(blueColor);
                break;
        }
    }

    /**
     * Releases the binding made in onCreateView after the superclass tears down its view. The
     * unbind nulls the view fields, so a later refreshSortViews would throw.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder6.unbind();
    }

    /**
     * Lets the superclass build the view, then binds this fragment's fields and click handlers
     * against it and keeps the Unbinder for onDestroyView.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder6 = ButterKnife.bind(this, view);
        return view;
    }
}
