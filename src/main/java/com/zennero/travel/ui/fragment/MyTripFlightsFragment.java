/*
 * Shows the detail page for one booked flight segment: the flight card, check-in facts, hotel
 * suggestions, a plane cabin card and two airport cards. onCreateView binds the views, reads the
 * segment id from the arguments and calls showNoResult. That call either shows the no-network
 * overlay or starts a request. A successful reply is stored in tripResponse and drawn by
 * bindFlightInfo, which calls bindSecondPage, which then calls bindCabinInfo and bindAirportCard.
 * tripResponse is the state shared by all of these; it stays null until a reply with result code
 * 200 arrives. The click handlers read the same field, and the isHistory argument changes how the
 * hotel actions behave.
 */
package com.zennero.travel.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zennero.base.ui.BaseFragment;
import com.zennero.base.ui.WeexFragment;
import com.zennero.base.util.ImageLoader;
import com.zennero.base.util.NetworkUtils;
import com.zennero.base.util.StatusBarUtils;
import com.zennero.base.view.CornerView.CornerButton;
import com.zennero.travel.App;
import com.zennero.travel.R;
import com.zennero.travel.analytics.Analytics;
import com.zennero.travel.api.MyTripApi;
import com.zennero.travel.model.ApiUrl;
import com.zennero.travel.model.City;
import com.zennero.travel.model.HotelSearchData;
import com.zennero.travel.model.request.MyTripFlightsRequest;
import com.zennero.travel.model.response.MyTripFlightsResponse;
import com.zennero.travel.mvp.h5.H5Fragment;
import com.zennero.travel.presenter.PatchPresenter;
import com.zennero.travel.ui.MainActivity;
import com.zennero.travel.util.ImageUrls;
import com.zennero.travel.util.LanguageUtils;
import com.zennero.travel.util.SpanUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.fenvotor.view.sharpview.SharpLinearLayout;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;

@Deprecated
public class MyTripFlightsFragment extends BaseFragment {
    @BindView(R.id.header_layout)
    RelativeLayout mHeaderBlock;

    @BindView(R.id.left_arrow_iv)
    ImageView mLeftArrowIv;

    @BindView(R.id.title_tv)
    TextView mTitleTv;

    @BindView(R.id.flight_result_card_view)
    LinearLayout mFlightResultCardView;

    @BindView(R.id.relative_layout)
    RelativeLayout mRelativeLayout;

    @BindView(R.id.airline_iv)
    ImageView mAirlineIv;

    @BindView(R.id.flights_code_tv)
    TextView mFlightsCodeTv;

    @BindView(R.id.airline_tv)
    TextView mAirlineTv;

    @BindView(R.id.flights_status_tv)
    TextView mFlightsStatusTv;

    @BindView(R.id.departure_city_code_tv)
    TextView mDepartureCityCodeTv;

    @BindView(R.id.departure_airport_tv)
    TextView mDepartureAirportTv;

    @BindView(R.id.departure_date_tv)
    TextView mEstDepartureDateTv;

    @BindView(R.id.departure_time_tv)
    TextView mEstDepartureTimeTv;

    @BindView(R.id.plan_departure_date_tv)
    TextView mPlanDepartureDateTv;

    @BindView(R.id.arrive_city_code_tv)
    TextView mArriveCityCodeTv;

    @BindView(R.id.arrive_airport_tv)
    TextView mArriveAirportTv;

    @BindView(R.id.arrive_date_tv)
    TextView mEstArriveDateTv;

    @BindView(R.id.arrive_time_tv)
    TextView mEstArriveTimeTv;

    @BindView(R.id.plan_arrive_date_tv)
    TextView mPlanArriveDateTv;

    @BindView(R.id.fragment_my_trip_flights_checkin_info_block_ll)
    LinearLayout mCheckInfoBlockLL;

    @BindView(R.id.checkin_counter_layout)
    RelativeLayout mCheckinCounterLayout;

    @BindView(R.id.checkin_counter_tv)
    TextView mCheckinCounterTv;

    @BindView(R.id.checkin_counter_tv2)
    TextView mCheckinCounterTv2;

    @BindView(R.id.departure_gate_layout)
    RelativeLayout mDepartureGateLayout;

    @BindView(R.id.departure_gate_tv)
    TextView mDepartureGateTv;

    @BindView(R.id.departure_gate_tv2)
    TextView mDepartureGateTv2;

    @BindView(R.id.arrive_gate_layout)
    RelativeLayout mArriveGateLayout;

    @BindView(R.id.arrive_gate_tv)
    TextView mArriveGateTv;

    @BindView(R.id.arrive_gate_tv2)
    TextView mArriveGateTv2;

    @BindView(R.id.baggage_layout)
    RelativeLayout mBaggageLayout;

    @BindView(R.id.baggage_tv)
    TextView mBaggageTv;

    @BindView(R.id.baggage_tv2)
    TextView mBaggageTv2;

    @BindView(R.id.historical_on_time_layout)
    RelativeLayout mHistoricalOnTimeLayout;

    @BindView(R.id.historical_on_time_tv)
    TextView mHistoricalOnTimeTv;

    @BindView(R.id.historical_on_time_tv2)
    TextView mHistoricalOnTimeTv2;

    @BindView(R.id.average_delay_layout)
    RelativeLayout mAverageDelayLayout;

    @BindView(R.id.average_delay_tv)
    TextView mAverageDelayTv;

    @BindView(R.id.average_delay_tv2)
    TextView mAverageDelayTv2;

    @BindView(R.id.average_delay_unit_tv)
    TextView mAverageDelayUnitTv;

    @BindView(R.id.passengers_tv)
    TextView mPassengersTv;

    @BindView(R.id.loading_rl)
    RelativeLayout mLoadingRl;

    @BindView(R.id.refresh_btn)
    CornerButton mRefreshBtn;

    @BindView(R.id.empty_tv)
    TextView mEmptyTv;

    @BindView(R.id.no_result_iv)
    ImageView mNoResultIv;

    @BindView(R.id.no_result_fl)
    FrameLayout mNoResultFl;

    @BindView(R.id.loading_fl)
    FrameLayout mLoadingFl;

    @BindView(R.id.no_network_fl)
    FrameLayout mNoNetworkFl;

    @BindView(R.id.other_service_view)
    LinearLayout mOtherServiceView;

    @BindView(R.id.find_hotel_button)
    SharpLinearLayout mFindHotelButton;

    @BindView(R.id.find_flight_button)
    SharpLinearLayout mFindFlightButton;

    @BindView(R.id.fragment_my_trip_flights_plane_info_block)
    CardView mPlaneInfoBlockCv;

    @BindView(R.id.card_my_trip_plane_info_image_iv)
    ImageView mPlaneInfoImageIv;

    @BindView(R.id.card_my_trip_plane_info_title_tv)
    TextView mPlaneInfoTitleTv;

    @BindView(R.id.card_my_trip_plane_info_subtitle_tv)
    TextView mPlaneInfoSubtitleTv;

    @BindView(R.id.card_my_trip_plane_info_cabin_info_block)
    LinearLayout mPlaneCabinInfoBlockLl;

    @BindView(R.id.fragment_my_trip_flights_recommend_block)
    CardView mHotelRecommendBlock;

    @BindView(R.id.fragment_my_trip_flights_recommend_title_tv)
    TextView mHotelRecommendTitleTv;

    @BindView(R.id.fragment_my_trip_flights_recommend_subtitle_tv)
    TextView mHotelRecommendSubTitleTv;

    @BindView(R.id.fragment_my_trip_flights_recommend_img_container_ll)
    LinearLayout mHotelRecommendImgContainerLl;

    @BindView(R.id.fragment_my_trip_flights_depart_airport_block)
    CardView mDepartAirportBlockCv;


    @BindView(R.id.fragment_my_trip_flights_arrive_airport_block)
    CardView mArriveAirportBlockCv;

    /**
     * Latest successful reply. It is set only when the result code is 200, and a later failure
     * leaves the old value in place.
     */
    private MyTripFlightsResponse tripResponse;
    /**
     * Read from the "SEGMENT_ID" argument. It is sent to the server as the order id of the
     * request.
     */
    private String segmentId;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_my_trip_flights, container, false);
        // Must run before setBackButton and showNoResult, because both use bound views.
        ButterKnife.bind(this, view);
        setBackButton(mLeftArrowIv);
        Bundle args = getArguments();
        // Expects the arguments that newInstance puts in place. A fragment built any other way has
        // no arguments here.
        segmentId = args.getString("SEGMENT_ID");
        // Despite its name, showNoResult starts the first load when a network is available.
        showNoResult();
        return view;
    }

    @Override
    protected void adjustPadding() {
        StatusBarUtils.adjustForStatusBar(getActivity(), mHeaderBlock, false);
    }

    protected void showNoResult() {
        // When offline, the overlay is shown and no request is made. The refresh button calls this
        // method again to retry.
        if (NetworkUtils.isNetworkUnavailable()) {
            // 没有网络
            showNoNetwork();
        } else {
            fetchTripData();
        }
    }

    protected void fetchTripData() {
        // Hiding the overlay first lets a retry clear an earlier failure before the spinner
        // appears.
        mNoNetworkFl.setVisibility(View.GONE);
        mLoadingFl.setVisibility(View.VISIBLE);
        MyTripFlightsRequest request = new MyTripFlightsRequest();
        request.setOrderId(segmentId);
        MyTripApi.getMyTripFlights(request, new Response.Listener<MyTripFlightsResponse>() {
            @Override
            public void onResponse(MyTripFlightsResponse response) {
                // The reply can arrive after the view has been destroyed. In that case the bound
                // views must not be updated, so the callback returns early.
                if (getView() == null) {
                    return;
                }
                mLoadingFl.setVisibility(View.GONE);
                // A null reply or any result code other than 200 is shown the same way as a
                // network error.
                if (null != response && response.getResultCode() == 200) {
                    tripResponse = response;
                    bindFlightInfo();
                } else {
                    showNoNetwork();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (getView() == null) {
                    return;
                }
                mLoadingFl.setVisibility(View.GONE);
                showNoNetwork();
            }
        });
    }

    private void showNoNetwork() {
        mNoNetworkFl.setVisibility(View.VISIBLE);
    }

    private void bindFlightInfo() {
        if (tripResponse != null) {
            // The airline logo URL is built from the airline code. img_airlines_null is the
            // fallback image.
            ImageLoader.loadImage(mAirlineIv, ImageUrls.airlineImageUrl(tripResponse.getAirlineCode()), R.drawable.img_airlines_null);
            mFlightsCodeTv.setText(tripResponse.getFlightCode());
            mTitleTv.setText(tripResponse.getFlightCode());
            mAirlineTv.setText(tripResponse.getAirlineName());
            // The status colour is "#" followed by the status code, so a code of "2E9E4F" becomes
            // "#2E9E4F". When the status text is empty, both the colour and the text keep their
            // layout defaults.
            if (!TextUtils.isEmpty(tripResponse.getFlightStatus())) {
                mFlightsStatusTv.setTextColor(Color.parseColor("#" + tripResponse.getStatusCode()));
                mFlightsStatusTv.setText(tripResponse.getFlightStatus());
            }
            mDepartureCityCodeTv.setText(tripResponse.getDepartureAirportCode());
            mDepartureAirportTv.setText(tripResponse.getDepartureAirport());
            mEstDepartureDateTv.setText(tripResponse.getDepartureDateEstimated());
            mEstDepartureTimeTv.setText(tripResponse.getDepartureTimeEstimated());
            // The planned date and planned time share one view, joined by a single space.
            mPlanDepartureDateTv.setText(tripResponse.getDepartureDate() + " " + tripResponse.getDepartureTime());
            mArriveCityCodeTv.setText(tripResponse.getArrivalAirportCode());
            mArriveAirportTv.setText(tripResponse.getArrivalAirport());
            mEstArriveDateTv.setText(tripResponse.getArrivalDateEstimated());
            mEstArriveTimeTv.setText(tripResponse.getArrivalTimeEstimated());
            mPlanArriveDateTv.setText(tripResponse.getArrivalDate() + " " + tripResponse.getArrivalTime());
            mCheckinCounterTv.setText(tripResponse.getCheckinCounter());
            mDepartureGateTv.setText(tripResponse.getDepartureGate());
            mArriveGateTv.setText(tripResponse.getArrivalGate());
            mBaggageTv.setText(tripResponse.getBaggage());
            mHistoricalOnTimeTv.setText(tripResponse.getHistoricalOnTime());
            mAverageDelayTv.setText(tripResponse.getAverageDelay());
            mAverageDelayUnitTv.setText(tripResponse.getAverageDelayUnit());
            mPassengersTv.setText(tripResponse.getPassenger());
            // The check-in block is hidden only when all four values are exactly "--". Calling
            // equals on the literal also handles null values. This method never makes the block
            // visible again.
            if ("--".equals(tripResponse.getCheckinCounter())
                    && "--".equals(tripResponse.getDepartureGate())
                    && "--".equals(tripResponse.getArrivalGate())
                    && "--".equals(tripResponse.getBaggage())) {
                mCheckInfoBlockLL.setVisibility(View.GONE);
            }
            // A non-null recommend object must carry both a discount and a hotel list, because
            // both are read without checks.
            if (tripResponse.getRecommend() != null) {
                mHotelRecommendBlock.setVisibility(View.VISIBLE);
                mHotelRecommendTitleTv.setText(tripResponse.getRecommend().getDiscount().getTitle());
                mHotelRecommendSubTitleTv.setText(tripResponse.getRecommend().getDiscount().getContent());

                // Old images are removed first, so a second bind does not add images next to those
                // from the first.
                mHotelRecommendImgContainerLl.removeAllViews();

                for (int i = 0; i < tripResponse.getRecommend().getHotels().size(); i++) {
                    String hotel = tripResponse.getRecommend().getHotels().get(i);
                    RoundedImageView imageView = new RoundedImageView(getContext());
                    int margin = getContext().getResources().getDimensionPixelSize(R.dimen.hotel_recommend_img_margin);
                    int widthMax = getContext().getResources().getDimensionPixelSize(R.dimen.hotel_recommend_img_width);
                    // The container's parent must be a HorizontalScrollView. Its width is 0 until
                    // the view has been laid out.
                    int currentWidth = ((HorizontalScrollView) mHotelRecommendImgContainerLl.getParent()).getWidth();
                    // Three images fit across the width minus two margins. For example, a width of
                    // 1080 with a margin of 16 gives (1080 - 32) / 3 = 349, and the next line caps
                    // that at widthMax. Before layout, widthMax is used directly.
                    int width = currentWidth > 0 ? (currentWidth - 2 * margin) / 3 : widthMax;
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            Math.min(widthMax, width),
                            getContext().getResources().getDimensionPixelSize(R.dimen.hotel_recommend_img_height));
                    // Only the gaps between images get a margin. With three hotels, images 0 and 1
                    // get margin and image 2 gets 0.
                    params.rightMargin = i < tripResponse.getRecommend().getHotels().size() - 1 ? margin : 0;
                    imageView.setLayoutParams(params);
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    imageView.setCornerRadiusDimen(R.dimen.hotel_img_corner);
                    ImageLoader.loadImage(imageView, hotel, R.drawable.img_default_hotel);
                    mHotelRecommendImgContainerLl.addView(imageView);
                }

            } else {
                mHotelRecommendBlock.setVisibility(View.GONE);
            }

            // The second-page cards are bound only after the main card, and only when a reply
            // exists.
            bindSecondPage();
        }
    }

    private void bindSecondPage() {
        // If the reply has no second page, all three extra cards are hidden.
        if (tripResponse != null && tripResponse.getSecondPage() != null) {
            MyTripFlightsResponse.SecondPageBean part = tripResponse.getSecondPage();
            if (part.getComfortableness() != null) {
                mPlaneInfoBlockCv.setVisibility(View.VISIBLE);
                mPlaneInfoTitleTv.setText(part.getComfortableness().getPlaneType());
                mPlaneInfoSubtitleTv.setText(part.getComfortableness().getPlaneBasicInfo());
                ImageLoader.loadImage(mPlaneInfoImageIv, part.getComfortableness().getPlaneCabinPic(), R.drawable.ic_my_trip_flight_plane_img);
                // The cabin part is filled inside the plane card. A null cabin object hides only
                // that inner block.
                bindCabinInfo(part.getComfortableness().getPassengerCabinInfo(), mPlaneCabinInfoBlockLl);
            } else {
                mPlaneInfoBlockCv.setVisibility(View.GONE);
            }

            if (part.getDepartureAirportCard() != null) {
                mDepartAirportBlockCv.setVisibility(View.VISIBLE);
                bindAirportCard(part.getDepartureAirportCard(), mDepartAirportBlockCv);
            } else {
                mDepartAirportBlockCv.setVisibility(View.GONE);
            }

            if (part.getArrivalAirportCard() != null) {
                mArriveAirportBlockCv.setVisibility(View.VISIBLE);
                bindAirportCard(part.getArrivalAirportCard(), mArriveAirportBlockCv);
            } else {
                mArriveAirportBlockCv.setVisibility(View.GONE);
            }
        } else {
            mPlaneInfoBlockCv.setVisibility(View.GONE);
            mDepartAirportBlockCv.setVisibility(View.GONE);
            mArriveAirportBlockCv.setVisibility(View.GONE);
        }
    }

    /**
     * This method fills child rows that already exist in the layout; it creates no views. A row's
     * place among the rows that have both an icon and a text decides which value it shows.
     */
    private void bindCabinInfo(MyTripFlightsResponse.PlaneCabinInfoBean cabinInfo, LinearLayout block) {
        if (cabinInfo == null) {
            block.setVisibility(View.GONE);
            return;
        }
        TextView titleTv = block.findViewById(R.id.layout_my_trip_cabin_info_title_tv);
        LinearLayout seatContainer = block.findViewById(R.id.layout_my_trip_cabin_info_seat_info_container_ll);
        LinearLayout planeInfoContainer = block.findViewById(R.id.layout_my_trip_cabin_info_other_info_container_ll);

        titleTv.setText(cabinInfo.getCabinTitle());
        // 座位信息
        for (int i = 0, j = 0; i < seatContainer.getChildCount(); i ++) {
            View view = seatContainer.getChildAt(i);
            ImageView iconIv = view.findViewById(R.id.layout_my_trip_plane_info_icon_iv);
            TextView iconTv = view.findViewById(R.id.layout_my_trip_plane_info_icon_tv);
            // j counts only children that have both the icon and the text view, so other children
            // such as dividers do not use up a slot. For example, the children [row, divider, row,
            // divider, row] map to slots 0, 1 and 2. A fourth or later row keeps its layout
            // content.
            if (iconIv != null && iconTv != null) {
                switch (j) {
                    case 0: {
                        iconIv.setImageResource(R.drawable.ic_my_trip_flight_seat_space);
                        iconTv.setText(cabinInfo.getSeatSpace());
                        break;
                    }
                    case 1: {
                        iconIv.setImageResource(R.drawable.ic_my_trip_flight_seat_width);
                        iconTv.setText(cabinInfo.getSeatWidth());
                        break;
                    }
                    case 2: {
                        iconIv.setImageResource(R.drawable.ic_my_trip_flight_seat_angle);
                        iconTv.setText(cabinInfo.getSeatTilt());
                        break;
                    }
                }
                j ++;
            }
        }
        // 机上服务
        for (int i = 0, j = 0; i < planeInfoContainer.getChildCount(); i ++) {
            View view = planeInfoContainer.getChildAt(i);
            ImageView iconIv = view.findViewById(R.id.layout_my_trip_plane_info_icon_iv);
            TextView iconTv = view.findViewById(R.id.layout_my_trip_plane_info_icon_tv);
            // There are four service slots: food, power, rating and wifi. An icon flag of 1
            // chooses the "true" drawable, and any other value chooses the "false" one.
            if (iconIv != null && iconTv != null) {
                switch (j) {
                    case 0: {
                        iconIv.setImageResource(cabinInfo.getFoodIcon() == 1 ? R.drawable.ic_my_trip_flight_food_true : R.drawable.ic_my_trip_flight_food_false);
                        iconTv.setText(cabinInfo.getFood());
                        break;
                    }
                    case 1: {
                        iconIv.setImageResource(cabinInfo.getPowerIcon() == 1 ? R.drawable.ic_my_trip_flight_charge_true : R.drawable.ic_my_trip_flight_charge_false);
                        iconTv.setText(cabinInfo.getPower());
                        break;
                    }
                    case 2: {
                        iconIv.setImageResource(cabinInfo.getRateIcon() == 1 ? R.drawable.ic_my_trip_flight_star_true : R.drawable.ic_my_trip_flight_star_false);
                        iconTv.setText(cabinInfo.getRate());
                        break;
                    }
                    case 3: {
                        iconIv.setImageResource(cabinInfo.getWifiIcon() == 1 ? R.drawable.ic_my_trip_flight_wifi_true : R.drawable.ic_my_trip_flight_wifi_false);
                        iconTv.setText(cabinInfo.getWifi());
                        break;
                    }
                }
                j ++;
            }
        }
    }

    private void bindAirportCard(MyTripFlightsResponse.AirportCardBean airport, CardView block) {
        // A new holder is bound for each call, and its views are looked up inside the given card.
        // The departure and arrival cards therefore need the same inner ids.
        CardHolder holder = new CardHolder(block);

        holder.titleTv.setText(airport.getType());
        holder.nameTv.setText(airport.getMainTitle());
        holder.enNameTv.setText(airport.getSubTitle());
        holder.weatherIv.setVisibility(airport.getWeatherIcon() > 0 ? View.VISIBLE : View.GONE);
        airport.getWeatherIcon();
        // TODO weather
        holder.weatherIv.setVisibility(View.GONE);
        holder.temperatureTv.setText(airport.getTemperature());
        holder.weatherTv.setText(airport.getWeatherName());
        holder.dateTv.setText(airport.getDateSign());

        // The title and the value are joined by a space, so a null value shows as the text "null".
        holder.airTv.setText(airport.getAirQualityTitle() + " " + airport.getAirQuality());
        holder.visibleDistanceTv.setText(airport.getVisibleDistanceTitle() + " " + airport.getVisibleDistance());

        // Only the busy-degree part of "title: degree" gets the colour. Any '#' is stripped before
        // one is added, so "FF0000" and "#FF0000" both become "#FF0000".
        holder.busyStatusTv.setText(SpanUtils.applySpans(getContext(), airport.getBusyDegreeTitle() + ": " + airport.getBusyDegree(),
                new SpanUtils.SpanStyleMap().addColor(SpanUtils.SpanType.FOREGROUND_COLOR,
                        airport.getBusyDegree(), "#" + airport.getBusyDegreeColor().replaceAll("#", ""))));

        // Busy icons 3, 4 and 5 map to green at 50, yellow at 66 and red at 83. Any other value
        // leaves the bar's drawable and progress as the layout set them.
        switch (airport.getBusyDegreeIcon()) {
            case 3: {
                holder.busyProgressPb.setProgressDrawable(getContext().getResources().getDrawable(R.drawable.my_trip_progress_drawable_green));
                holder.busyProgressPb.setProgress(50);
                break;
            }

            case 4: {
                holder.busyProgressPb.setProgressDrawable(getContext().getResources().getDrawable(R.drawable.my_trip_progress_drawable_yellow));
                holder.busyProgressPb.setProgress(66);
                break;
            }

            case 5: {
                holder.busyProgressPb.setProgressDrawable(getContext().getResources().getDrawable(R.drawable.my_trip_progress_drawable_red));
                holder.busyProgressPb.setProgress(83);
                break;
            }
        }
    }

    @OnClick({R.id.book_hotel_tv,
            R.id.refresh_btn,
            R.id.card_my_trip_plane_info_all_cabin_info_ll,
            R.id.trip_itinerary_tv,
            R.id.fragment_my_trip_flights_recommend_img_container_ll})
    public void onClick(View view) {
        // Taps for which App.isDoubleRequest returns true are dropped before any case below runs.
        if (App.isDoubleRequest(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.card_my_trip_plane_info_all_cabin_info_ll: {
                // The cabin detail page opens only when the loaded reply includes its detail data.
                // Before that, the tap does nothing.
                if (tripResponse != null && tripResponse.getSecondPage() != null
                        && tripResponse.getSecondPage().getPlaneCabinDetail() != null) {
                    MyTripCabinInfoFragment.show(tripResponse.getSecondPage().getPlaneCabinDetail());
                }
                break;
            }

            case R.id.book_hotel_tv: {
                Analytics.trackEvent("trips_flightdetails_to_hotel");
                // For trips that are not from history, the pre-fill city and dates are saved over
                // the stored hotel search. History trips skip that step. The hotel view is shown
                // in both cases.
                if (tripResponse != null && !getArguments().getBoolean("isHistory", false)) {
                    City city = new City(tripResponse.getPreFill().getCityCode(), tripResponse.getPreFill().getCityName(), tripResponse.getPreFill().isIsInternational());
                    HotelSearchData hotelData = HotelSearchData.loadHotelSearchData();
                    hotelData.setCity(city);
                    hotelData.setCheckInDate(tripResponse.getPreFill().getCheckinDate());
                    hotelData.setCheckOutDate(tripResponse.getPreFill().getCheckoutDate());
                    HotelSearchData.saveHotelSearchData(hotelData);
                }
                ((MainActivity) activity).showHotelView();
                break;
            }
            case R.id.fragment_my_trip_flights_recommend_img_container_ll: {
                if (tripResponse != null && tripResponse.getPreFill() != null) {
                    // This path starts from the default search data, unlike book_hotel, which
                    // loads and edits the saved search. It also marks the search as a cross-sell.
                    HotelSearchData hotelData = HotelSearchData.getDefaultHotelSearchData();
                    hotelData.setCity(new City(tripResponse.getPreFill()
                            .getCityCode(), tripResponse.getPreFill().getCityName(), tripResponse.getPreFill().isIsInternational()));
                    hotelData.setxSell(true);
                    String checkin = tripResponse.getPreFill().getCheckinDate();
                    String checkout = tripResponse.getPreFill().getCheckoutDate();
                    // History trips replace the pre-fill dates with tomorrow for check-in and the
                    // day after for check-out, both in yyyy-MM-dd form. The second add moves the
                    // same Calendar forward one more day.
                    if (getArguments().getBoolean("isHistory")) {
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                        Calendar c = Calendar.getInstance();
                        c.add(Calendar.DAY_OF_MONTH, 1);
                        checkin = sdf.format(c.getTime());
                        c.add(Calendar.DAY_OF_MONTH, 1);
                        checkout = sdf.format(c.getTime());
                    }
                    hotelData.setCheckInDate(checkin);
                    hotelData.setCheckOutDate(checkout);
                    hotelData.setMapShow(false);
                    HotelSearchData.saveHotelSearchData(hotelData);
                    // The search data must be saved before the result page opens, because the page
                    // is opened right after the save.
                    WeexFragment.open(PatchPresenter.getInstance().getHotelPath() + "/weex/dist/weex/views/HotelResult.js", false);
                    HashMap<String, String> map = new HashMap<>();
                    map.put("timestamp", String.valueOf(System.currentTimeMillis()));
                    // The event name depends on whether the trip is from history. The timestamp is
                    // the time of the tap in milliseconds.
                    Analytics.trackEventWithMap(getArguments().getBoolean("isHistory") ? "trips_history_crossSell_to_hotel" : "trips_crossSell_to_hotel", map);
                }
                break;
            }

            case R.id.refresh_btn: {
                // Runs the network check and the fetch again, the same way onCreateView does.
                showNoResult();
                break;
            }

            case R.id.trip_itinerary_tv: { // 行程单
                // Reads the order id from tripResponse, so the tap does nothing until the data
                // has loaded.
                if (tripResponse == null) {
                    break;
                }
                // The itinerary URL template is filled with the current language code and then the
                // order id, in that order.
                String url = String.format(ApiUrl.getInstance().flightItIneraryUrl, LanguageUtils.getLanguageCode(), tripResponse.getOrderId());
                H5Fragment fragment = H5Fragment.newInstance(url, true, false, " ");
                fragment.showNoResult();
                activity.addFragmentView(fragment);
                break;
            }
        }
    }

    @Override
    public boolean isDisplayable() {
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Nothing is returned; the new fragment is added straight to App.mCurrentActivity. The
     * argument keys must match those read in onCreateView and onClick.
     */
    public static void newInstance(String segmentId, boolean isHistory) {
        MyTripFlightsFragment fragment = new MyTripFlightsFragment();
        Bundle args = new Bundle();
        args.putString("SEGMENT_ID", segmentId);
        args.putBoolean("isHistory", isHistory);
        fragment.setArguments(args);
        App.mCurrentActivity.addFragmentView(fragment);
    }

    /**
     * Groups the views of one airport card so that bindAirportCard can fill the departure and
     * arrival cards with the same code. It is an inner class, so each holder is tied to this
     * fragment.
     */
    public class CardHolder {

        @BindView(R.id.card_my_trip_airport_info_title_tv)
        TextView titleTv;

        @BindView(R.id.card_my_trip_airport_info_name_tv)
        TextView nameTv;

        @BindView(R.id.card_my_trip_airport_info_name_en_tv)
        TextView enNameTv;

        @BindView(R.id.card_my_trip_airport_info_weather_tv)
        TextView weatherTv;

        @BindView(R.id.card_my_trip_airport_info_date_tv)
        TextView dateTv;

        @BindView(R.id.card_my_trip_airport_info_weather_img_iv)
        ImageView weatherIv;

        @BindView(R.id.card_my_trip_airport_info_temperature_tv)
        TextView temperatureTv;

        @BindView(R.id.card_my_trip_airport_info_air_tv)
        TextView airTv;

        @BindView(R.id.card_my_trip_airport_info_visible_distance_tv)
        TextView visibleDistanceTv;

        @BindView(R.id.card_my_trip_airport_info_busy_level_tv)
        TextView busyStatusTv;

        @BindView(R.id.card_my_trip_airport_info_busy_progress_pb)
        ProgressBar busyProgressPb;

        /**
         * Binding goes through MyTripFlightsFragment$CardHolder_ViewBinding. That class throws if
         * any of the eleven ids is missing under view.
         */
        public CardHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
