/*
 * Shows one flight's cabin details passed in through show. The title is the flight code and plane
 * type. The tip text follows, then one TextView per cabin, added to a vertical container with seat
 * figures and on-board service values.
 */
package com.zennero.travel.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennero.base.ui.BaseFragment;
import com.zennero.travel.App;
import com.zennero.travel.R;
import com.zennero.travel.model.response.MyTripFlightsResponse;

/**
 * 机型各舱位信息: 航班号和机型, 提示, 每个舱位的座位 (间距、宽度、倾角) 和机上服务 (餐食、WiFi、电源)
 */
@Deprecated
public class MyTripCabinInfoFragment extends BaseFragment {

    @BindView(R.id.left_arrow_iv)
    ImageView mBackIv;
    @BindView(R.id.title_tv)
    TextView mTitleTv;
    @BindView(R.id.cabin_tip_tv)
    TextView mTipTv;
    @BindView(R.id.cabin_list_ll)
    LinearLayout mCabinListLl;

    /**
     * Set only by show before the fragment is added; it is not kept in the arguments.
     */
    private MyTripFlightsResponse.PlaneCabinDetailBean cabinDetail;

    public static void show(MyTripFlightsResponse.PlaneCabinDetailBean cabinDetail) {
        MyTripCabinInfoFragment fragment = new MyTripCabinInfoFragment();
        fragment.cabinDetail = cabinDetail;
        App.mCurrentActivity.addFragmentView(fragment);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_trip_cabin_info, container, false);
        unbinder = ButterKnife.bind(this, view);
        setBackButton(mBackIv);
        // With no cabin detail, the views keep whatever the layout gives them.
        if (cabinDetail != null) {
            mTitleTv.setText(cabinDetail.getFlightCode() + " " + cabinDetail.getPlaneType());
            mTipTv.setText(cabinDetail.getTip());
            if (cabinDetail.getCabinList() != null) {
                for (MyTripFlightsResponse.PlaneCabinInfoBean cabin : cabinDetail.getCabinList()) {
                    TextView cabinTv = new TextView(getContext());
                    // Each cabin becomes three lines: the title; seat space, width and tilt
                    // separated by " / "; then food, WiFi and power in the same form.
                    cabinTv.setText(cabin.getCabinTitle() + "\n"
                            + cabin.getSeatSpace() + " / " + cabin.getSeatWidth() + " / " + cabin.getSeatTilt() + "\n"
                            + cabin.getFood() + " / " + cabin.getWifi() + " / " + cabin.getPower());
                    // Cabins are appended in list order. The layout is inflated fresh in each
                    // onCreateView, so rows are not added twice.
                    mCabinListLl.addView(cabinTv);
                }
            }
        }
        return view;
    }
}
