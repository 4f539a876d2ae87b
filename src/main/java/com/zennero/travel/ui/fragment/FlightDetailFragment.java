/*
 * Shows one flight's details for either the departure or the return leg, using a parcelable
 * FlightDetailData and a title from the arguments. renderView colors the header and bottom bar
 * blue for departure and orange for return, and lists the flight's segments and stops through
 * FlightDetailAdapter. It builds the two bottom lines from whether a departure is already chosen
 * and whether the trip is a round trip. Tapping the bottom bar selects this flight in the matching
 * result fragment of the parent pager.
 */
package com.zennero.travel.ui.fragment;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zennero.travel.R;
import com.zennero.travel.model.Flight;
import com.zennero.travel.model.FlightDetailData;
import com.zennero.travel.ui.adapter.FlightDetailAdapter;
import com.zennero.travel.view.LinearLayoutForListView;

public class FlightDetailFragment extends BaseFragment {

    private static final String TAG = "FlightDetailFragment";

    @Bind(R.id.detail_day_tv) TextView detailDayTv;
    @Bind(R.id.duration_tv) TextView durationTv;
    @Bind(R.id.segment_list) LinearLayoutForListView segmentList;
    @Bind(R.id.detail_bottom_tv1) TextView detailBottomTv1;
    @Bind(R.id.detail_bottom_tv2) TextView detailBottomTv2;
    @Bind(R.id.detail_bottom_layout) RelativeLayout detailBottomLayout;

    /**
     * Holds the leg flags and the flight; renderView reads it, and so does the bottom-bar click.
     */
    private FlightDetailData mFlightDetailData;
    private String mTitle;
    private FlightDetailAdapter mDetailAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setFragmentName("FlightDetailFragment");
        View view = inflater.inflate(R.layout.fragment_flight_detail, container, false);
        ButterKnife.bind(this, view);

        // 填充数据
        Bundle bundle = getArguments();
        // The arguments are read without a null check, so the fragment must be created with a
        // bundle holding FLIGHT_DETAIL and TITLE.
        mFlightDetailData = bundle.getParcelable("FLIGHT_DETAIL");
        mTitle = bundle.getString("TITLE");
        setFragmentTitle(view, mTitle);

        // Must run after ButterKnife.bind, because it writes to every bound view.
        renderView();
        return view;
    }

    // 渲染界面
    private void renderView() {
        Resources resources = getResources();
        int blueColor = resources.getColor(R.color.blue);
        int orangeColor = resources.getColor(R.color.orange);
        // 头部颜色
        boolean isDeparture = mFlightDetailData.isDeparture();
        String prefix;
        if (isDeparture) {
            prefix = getString(R.string.departure);
        } else {
            prefix = getString(R.string._return);
        }

        detailDayTv.setText(prefix + " : " + mFlightDetailData.getDay());
        detailDayTv.setBackgroundColor(isDeparture ? blueColor:orangeColor);

        // 填充航班信息
        FragmentActivity activity = getActivity();
        final Flight flight = mFlightDetailData.getFlight();
        durationTv.setText(flight.getDisplayDuration());

        // The adapter receives both the stops and the segments of the flight, plus the leg flag.
        mDetailAdapter = new FlightDetailAdapter(activity, flight.getStops(), flight.getSegments(), isDeparture);
        segmentList.setAdapter(mDetailAdapter);

        // 底部按钮
        detailBottomLayout.setBackgroundColor(isDeparture ? blueColor:orangeColor);
        boolean departureSelected = mFlightDetailData.isDepartureSelected();
        boolean roundTrip = mFlightDetailData.isRoundTrip();

        detailBottomTv1.setText(getPriceTextInBottom(departureSelected, roundTrip, flight));
        detailBottomTv2.setText(getDirectTextInBottom(departureSelected, isDeparture, roundTrip));

        // 底部按钮点击事件
        detailBottomLayout.setOnClickListener(new View.OnClickListener() {
            // The cast requires this fragment to sit inside a FlightsResultPagerFragment. The
            // departure flag picks which result fragment receives selectItem(flight).
            @Override
            public void onClick(View v) {
                onBackPressed();
                // 判断底部按钮时来做什么
                FlightsResultPagerFragment parentFragment = (FlightsResultPagerFragment) getParentFragment();
                (mFlightDetailData.isDeparture() ?
                        parentFragment.getDepartureResultFragment() : parentFragment.getReturnResultFragment())
                        .selectItem(flight);
            }
        });
    }

    // 获取底部的第一行信息
    private String getPriceTextInBottom(boolean departureSelected, boolean roundTrip, Flight flight) {
        // Example: with no departure chosen on a round trip, this shows the select-flight prompt.
        // On a one-way trip it shows the one-way label, a space, then flight.getDisplayPrice().
        String priceText;
        if (!departureSelected && roundTrip) {
            priceText = getString(R.string.select_flight);
        } else {
            priceText = roundTrip ? getString(R.string.round_trip) : getString(R.string.one_way);
            priceText += (" " + flight.getDisplayPrice());
        }

        return priceText;
    }

    // 获取底部的第二行信息
    private String getDirectTextInBottom(boolean departureSelected, boolean isDeparture, boolean roundTrip) {
        // Only a round trip with no departure chosen points to the other leg's list. Once a
        // departure is chosen, or on a one-way trip, both legs point to bookings.
        String directText;
        if (!departureSelected && roundTrip) { // 没有选择去程航班 && 是往返 --> 去程航班页面显示查看回程航班
            if (isDeparture) {
                directText = getString(R.string.see_returns);
            } else {
                directText = getString(R.string.see_departures);
            }
        } else {
            directText = getString(R.string.see_bookings);
        }

        return directText;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

}
