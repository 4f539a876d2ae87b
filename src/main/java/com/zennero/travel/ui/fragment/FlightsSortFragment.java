/*
 * Shows a bottom sheet of flight sort options and reports the one the user picks.
 * createContentView inflates the layout, binds the views, reads the current sort key and the
 * international flag from the arguments, and then paints the selection. A click on any of the
 * eight option buttons goes through onClick to applySort, which stores the new key, repaints,
 * dismisses the sheet and 50 ms later posts a SortEvent on the default EventBus. The sortKey field
 * is the state these methods share, and updateSortViews writes to the bound views, so it only
 * works between binding and the unbind in onDestroyView.
 */
package com.zennero.travel.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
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
import com.zennero.base.BaseApp;
import com.zennero.travel.R;
import com.zennero.travel.event.SortEvent;
import com.rey.material.widget.Button;

import org.greenrobot.eventbus.EventBus;

public class FlightsSortFragment extends BottomSlideFragment {

    /**
     * Filled from R.color.blue by the binding class at bind time, and used as the highlight color
     * for both texts of the selected row.
     */
    @BindColor(R.color.blue)
    int blueColor;

    /**
     * Holds whichever binding was made last, in createContentView or onCreateView; onDestroyView
     * releases only that one.
     */
    Unbinder unbinder;
    /**
     * One check icon per sort option; updateSortViews hides all eight and then shows at most the
     * selected one.
     */
    @BindView(R.id.price_check_iv)
    ImageView mPriceCheckIv;
    @BindView(R.id.rate_check_iv)
    ImageView mRateCheckIv;
    @BindView(R.id.duration_check_iv)
    ImageView mDurationCheckIv;
    @BindView(R.id.departure_check_iv)
    ImageView mDepartureCheckIv;
    @BindView(R.id.arrival_check_iv)
    ImageView mArrivalCheckIv;
    @BindView(R.id.departure_desc_check_iv)
    ImageView mDepartureDescCheckIv;
    @BindView(R.id.arrival_check_desc_iv)
    ImageView mArrivalDescCheckIv;
    @BindView(R.id.flight_age_check_iv)
    ImageView mFlihgtAgeCheckIv;
    /**
     * Each option has a primary text (…Tv) and a secondary text (…Tv2), black and gray when
     * unselected, and both turn blue when selected.
     */
    @BindView(R.id.rate_tv)
    TextView mRateTv;
    @BindView(R.id.rate_tv2)
    TextView mRateTv2;
    @BindView(R.id.rate_btn)
    Button mRateBtn;
    @BindView(R.id.rate_layout)
    RelativeLayout mRateLayout;
    @BindView(R.id.price_tv)
    TextView mPriceTv;
    @BindView(R.id.price_tv2)
    TextView mPriceTv2;
    @BindView(R.id.flight_age_tv)
    TextView mFlightAgeTv;
    @BindView(R.id.flight_age_tv2)
    TextView mFlightAgeTv2;
    @BindView(R.id.price_btn)
    Button mPriceBtn;
    @BindView(R.id.price_layout)
    RelativeLayout mPriceLayout;
    @BindView(R.id.duration_tv)
    TextView mDurationTv;
    @BindView(R.id.duration_tv2)
    TextView mDurationTv2;
    @BindView(R.id.duration_btn)
    Button mDurationBtn;
    @BindView(R.id.duration_layout)
    RelativeLayout mDurationLayout;
    @BindView(R.id.departure_tv)
    TextView mDepartureTv;
    @BindView(R.id.departure_tv2)
    TextView mDepartureTv2;
    @BindView(R.id.departure_btn)
    Button mDepartureBtn;
    @BindView(R.id.departure_layout)
    RelativeLayout mDepartureLayout;
    @BindView(R.id.departure_desc_tv)
    TextView mDepartureDescTv;
    @BindView(R.id.departure_desc_tv2)
    TextView mDepartureDescTv2;
    @BindView(R.id.departure_desc_btn)
    Button mDepartureDescBtn;
    @BindView(R.id.departure_desc_layout)
    RelativeLayout mDepartureDescLayout;
    @BindView(R.id.arrival_tv)
    TextView mArrivalTv;
    @BindView(R.id.arrival_tv2)
    TextView mArrivalTv2;
    @BindView(R.id.arrival_btn)
    Button mArrivalBtn;
    @BindView(R.id.arrival_layout)
    RelativeLayout mArrivalLayout;
    @BindView(R.id.arrival_desc_tv)
    TextView mArrivalDescTv;
    @BindView(R.id.arrival_desc_tv2)
    TextView mArrivalDescTv2;
    @BindView(R.id.arrival_desc_btn)
    Button mArrivalDescBtn;
    @BindView(R.id.arrival_desc_layout)
    RelativeLayout mArrivalDescLayout;
    @BindView(R.id.flights_sort_content_layout)
    LinearLayout mFlightsSortContentLayout;
    /**
     * Wraps the aircraft-age option and is hidden for international searches; it is typed as plain
     * View, so the binding looks it up without a cast.
     */
    @BindView(R.id.flight_age_layout)
    View mFlightAgeLayout;

    /**
     * Current sort key: one of PRICE, RATING, DURATION, FLIGHT_YEAR, DEPARTURE, DEPARTURE_DESC,
     * ARRIVAL or ARRIVAL_DESC when set by onClick, and any other value leaves every row
     * unhighlighted. It must not be null when updateSortViews runs, because a switch on a null
     * String throws NullPointerException.
     */
    private String sortKey;

    @Override
    public final View createContentView() {
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_flights_sort, container, false);

        unbinder = ButterKnife.bind(this, contentView);
        // getArguments() must be non-null and must carry a "SORT" string, because no fallback key
        // is used.
        final Bundle args = getArguments();
        sortKey = args.getString("SORT");
        // getBoolean defaults to false, so the aircraft-age row stays visible when the flag is
        // absent from the arguments.
        mFlightAgeLayout.setVisibility(args.getBoolean("isInternational") ? View.GONE: View.VISIBLE);
        // Runs only after binding, since it writes to the bound views.
        updateSortViews();

        return contentView;
    }

    @OnClick({R.id.rate_btn, R.id.price_btn, R.id.duration_btn, R.id.flight_age_btn, R.id.departure_btn,
            R.id.departure_desc_btn, R.id.arrival_btn, R.id.arrival_desc_btn})
    @Instrumented
    public void onClick(View view) {
        // Hands the click to the GrowingIO agent before the sort is applied.
        VdsAgent.onClick(this, view);
        // Maps each button id to its sort key; for example, price_btn gives "PRICE", which
        // updateSortViews turns into a visible price check icon and blue price texts.
        switch (view.getId()) {
            case R.id.price_btn:
                applySort("PRICE");
                break;
            case R.id.rate_btn:
                applySort("RATING");
                break;
            case R.id.duration_btn:
                applySort("DURATION");
                break;
            case R.id.flight_age_btn:
                applySort("FLIGHT_YEAR");
                break;
            case R.id.departure_btn:
                applySort("DEPARTURE");
                break;
            case R.id.departure_desc_btn:
                applySort("DEPARTURE_DESC");
                break;
            case R.id.arrival_btn:
                applySort("ARRIVAL");
                break;
            case R.id.arrival_desc_btn:
                applySort("ARRIVAL_DESC");
                break;
        }
    }

    private void applySort(String sort) {
        // Stored before the repaint so that updateSortViews highlights the new choice.
        sortKey = sort;
        updateSortViews();
        dismiss();
        // The Handler is tied to the calling thread's looper, which is the UI thread for clicks.
        // The Runnable reads the sortKey field when it runs, 50 ms after dismiss() has been
        // called, rather than capturing the argument.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                EventBus.getDefault().post(new SortEvent(sortKey));
            }
        }, 50);
    }

    /**
     * Resets every row to the unselected look, then highlights at most one row chosen by sortKey.
     * For example, "ARRIVAL_DESC" shows mArrivalDescCheckIv and turns both arrival-desc texts
     * blue, while the other seven rows stay hidden and black and gray.
     */
    private void updateSortViews() {
        // INVISIBLE rather than GONE keeps each icon's space, so the rows do not shift when the
        // selection changes.
        mPriceCheckIv.setVisibility(View.INVISIBLE);
        mDurationCheckIv.setVisibility(View.INVISIBLE);
        mDepartureCheckIv.setVisibility(View.INVISIBLE);
        mArrivalCheckIv.setVisibility(View.INVISIBLE);
        mDepartureDescCheckIv.setVisibility(View.INVISIBLE);
        mArrivalDescCheckIv.setVisibility(View.INVISIBLE);
        mRateCheckIv.setVisibility(View.INVISIBLE);
        mFlihgtAgeCheckIv.setVisibility(View.INVISIBLE);

        mPriceTv.setTextColor(ContextCompat.getColor(BaseApp.getContext(), R.color.text_black));
        mPriceTv2.setTextColor(ContextCompat.getColor(BaseApp.getContext(), R.color.text_gray));
        mDurationTv.setTextColor(ContextCompat.getColor(BaseApp.getContext(), R.color.text_black));
        mDurationTv2.setTextColor(ContextCompat.getColor(BaseApp.getContext(), R.color.text_gray));
        mDepartureTv.setTextColor(ContextCompat.getColor(BaseApp.getContext(), R.color.text_black));
        mDepartureTv2.setTextColor(ContextCompat.getColor(BaseApp.getContext(), R.color.text_gray));
        mArrivalTv.setTextColor(ContextCompat.getColor(BaseApp.getContext(), R.color.text_black));
        mArrivalTv2.setTextColor(ContextCompat.getColor(BaseApp.getContext(), R.color.text_gray));
        mDepartureDescTv.setTextColor(ContextCompat.getColor(BaseApp.getContext(), R.color.text_black));
        mDepartureDescTv2.setTextColor(ContextCompat.getColor(BaseApp.getContext(), R.color.text_gray));
        mArrivalDescTv.setTextColor(ContextCompat.getColor(BaseApp.getContext(), R.color.text_black));
        mArrivalDescTv2.setTextColor(ContextCompat.getColor(BaseApp.getContext(), R.color.text_gray));
        mRateTv.setTextColor(ContextCompat.getColor(BaseApp.getContext(), R.color.text_black));
        mRateTv2.setTextColor(ContextCompat.getColor(BaseApp.getContext(), R.color.text_gray));
        mFlightAgeTv.setTextColor(ContextCompat.getColor(BaseApp.getContext(), R.color.text_black));
        mFlightAgeTv2.setTextColor(ContextCompat.getColor(BaseApp.getContext(), R.color.text_gray));

        // There is no default branch, so an unknown key leaves every row in its reset state.
        switch (sortKey) {
            case "PRICE":
                mPriceCheckIv.setVisibility(View.VISIBLE);
                mPriceTv.setTextColor(blueColor);
                mPriceTv2.setTextColor(blueColor);
                break;
            case "RATING":
                mRateCheckIv.setVisibility(View.VISIBLE);
                mRateTv.setTextColor(blueColor);
                mRateTv2.setTextColor(blueColor);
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
            case "FLIGHT_YEAR":
                mFlihgtAgeCheckIv.setVisibility(View.VISIBLE);
                mFlightAgeTv.setTextColor(blueColor);
                mFlightAgeTv2.setTextColor(blueColor);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields; a second unbind on the same binding throws
        // IllegalStateException.
        unbinder.unbind();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds the view the superclass returns; the unbinder field then holds this binding in
        // place of any earlier one.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }
}
