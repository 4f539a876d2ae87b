/*
 * Shows the details of one flight order and the actions on it. When the user is logged in, the
 * order is fetched by number after a one-second delay; otherwise the parcelled response passed in
 * the arguments is bound directly. bindOrderDetail is the hub: it stores the response, caches the
 * major and minor products, renders the flight legs through FlightDetailRender2, and then calls
 * the smaller update helpers, which all read those cached fields and so must run after it sets
 * them. A countdown timer, order-completed events and returns from the refund-record or payment
 * screens all lead back to a fresh detail request. The click handler sends each card tap to
 * another fragment, to a Weex page fed through Weex storage, or to the hotel tab.
 */
package com.zennero.travel.ui.fragment;

import com.zennero.travel.util.ImageUrls;
import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.CardView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zennero.base.BaseApp;
import com.zennero.base.network.request.GsonRequest;
import com.zennero.base.network.request.RequestManager;
import com.zennero.base.util.InputUtil;
import com.zennero.base.util.ImageLoader;
import com.zennero.base.ui.BaseFragment;
import com.zennero.base.ui.WeexFragment;
import com.zennero.travel.App;
import com.zennero.travel.R;
import com.zennero.travel.api.FlightOrderRequests;
import com.zennero.travel.event.OrderCompletedEvent;
import com.zennero.travel.util.CityUtils;
import com.zennero.travel.util.DateUtils;
import com.zennero.travel.util.ImageUrlUtils;
import com.zennero.travel.util.LanguageUtils;
import com.zennero.travel.util.StringUtils;
import com.zennero.travel.model.ApiUrl;
import com.zennero.travel.model.City;
import com.zennero.travel.model.Contact;
import com.zennero.travel.model.Flight;
import com.zennero.travel.model.HotelRecommendModel;
import com.zennero.travel.model.Passenger;
import com.zennero.travel.model.PassengerInfo;
import com.zennero.travel.model.Segment;
import com.zennero.travel.model.SupplierOrderDetail;
import com.zennero.travel.model.TicketNo;
import com.zennero.travel.model.TravelItineraryContact;
import com.zennero.travel.model.User;
import com.zennero.travel.model.request.OrderDetailRequest;
import com.zennero.travel.model.response.OrderDetailResponse;
import com.zennero.travel.model.response.OrderDetailResult;
import com.zennero.travel.model.response.flight.FlightDetailMajorProduct;
import com.zennero.travel.model.response.flight.FlightDetailMinorProduct;
import com.zennero.travel.presenter.OrderPresenter;
import com.zennero.travel.presenter.PatchPresenter;
import com.zennero.travel.presenter.ShareImageLoader;
import com.zennero.travel.presenter.UserSession;
import com.zennero.travel.thirdsdk.UdeskSDKConnector;
import com.zennero.travel.ui.MainActivity;
import com.zennero.travel.view.FlightDetailRender2;
import com.taobao.weex.WXSDKEngine;
import com.taobao.weex.appfram.storage.IWXStorageAdapter;
import com.fenvotor.view.sharpview.SharpTextView;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Fragment that shows one order; the views bound below stay unused until bindOrderDetail fills
 * them from a response.
 */
public class FlightsOrderDetailFragment extends BaseFragment {
    @BindView(R.id.booking_number_tv)
    TextView mBookingNumberTv;
    @BindView(R.id.passenger_ll)
    LinearLayout mPassengerLl;
    @BindView(R.id.contact_phone_tv)
    TextView mContactPhoneTv;
    @BindView(R.id.refunding_btn)
    View mRefundingBtn;
    @BindView(R.id.refund_red_dot)
    View mRefundDot;
    @BindView(R.id.cash_back_tv)
    TextView cashBackTv;
    @BindView(R.id.invoice_ll)
    LinearLayout mInvoiceLl;
    @BindView(R.id.flight_info_tv)
    TextView flightInfoTv;
    @BindView(R.id.info_tv)
    TextView infoTv;
    @BindView(R.id.invoiced_tv)
    TextView mInvoicedTv;
    @BindView(R.id.pnr_tv)
    TextView mPnrTv;
    @BindView(R.id.invoice_cv)
    CardView invoice_cv;
    @BindView(R.id.booking_flight_detail_card)
    FrameLayout bookingCv;
    @BindView(R.id.flight_ll)
    CardView flightLl;

    @BindView(R.id.order_status_tv)
    TextView mOrderStatusTv;
    @BindView(R.id.order_view_sv)
    NestedScrollView mOrderViewSv;
    @BindView(R.id.pay_btn)
    SharpTextView mPayBtn;
    @BindView(R.id.invoice_type_tv)
    TextView mInvoiceTypeTv;
    @BindView(R.id.invoice_title_tv)
    TextView mInvoiceTitleTv;
    @BindView(R.id.tax_ID_tv)
    TextView mTaxIDTv;
    @BindView(R.id.tax_ID_rl)
    View mTaxIdRl;
    @BindView(R.id.invoice_email_tv)
    TextView mInvoiceEmailTv;
    @BindView(R.id.invoice_notice_tv)
    TextView mInvoiceNoticeTv;
    @BindView(R.id.refund_change_ll)
    LinearLayout mRefundChangeLl;
    @BindView(R.id.content_fl)
    FrameLayout contentFl;
    @BindView(R.id.transfer_layout)
    View transferLayout;
    @BindView(R.id.transfer_divider)
    View transferDivider;
    @BindView(R.id.booking_flight_detail_view)
    LinearLayout flightDetailView;
    /**
     * Built again on every bind around flightDetailView, so each response renders into a fresh
     * renderer.
     */
    FlightDetailRender2 flightDetailRender;
    @BindView(R.id.balance_dsc2)
    TextView balanceDes2;
    @BindView(R.id.balance_content_layout)
    CardView balanceContent;
    @BindView(R.id.insurance_layout)
    CardView mInsuranceLayout;
    @BindView(R.id.total_price_tv)
    TextView mTotalPriceTv;
    @BindView(R.id.ota_iv)
    ImageView mOtaIv;
    @BindView(R.id.ota_iv2)
    ImageView mOtaIv2;
    @BindView(R.id.switch_airport_layout)
    View switchAirportLayout;
    @BindView(R.id.switch_airport_info_tv)
    TextView switchAirportTv;
    @BindView(R.id.pnr_no_iv)
    ImageView pnrIv;
    @BindView(R.id.pnr_layout)
    RelativeLayout mPnrLayout;
    @BindView(R.id.ticket_no_layout)
    RelativeLayout mTicketNoLayout;
    @BindView(R.id.ticket_no_iv)
    ImageView mTicketNoIv;
    @BindView(R.id.ticket_no_tv)
    TextView mTicketNoTv;
    @BindView(R.id.left_arrow_iv)
    ImageView backIv;
    @BindView(R.id.share_ll)
    View shareLl;
    @BindView(R.id.cross_sell_tv)
    TextView crossSellTv;
    @BindView(R.id.luggage_layout)
    CardView mLuggageLayout;
    @BindView(R.id.hotel_fl)
    RelativeLayout hotelFl;
    @BindView(R.id.zennero_guarantee_tv)
    TextView zenneroGuaranteeTv;
    @BindView(R.id.supplier_cv)
    CardView supplier_cv;
    @BindView(R.id.user_cv)
    CardView user_cv;
    @BindView(R.id.ticket_info_cv)
    CardView ticket_info_cv;
    @BindView(R.id.divider)
    View divider;
    @BindView(R.id.ticket_info_tv)
    TextView mTicketInfoTv;
    /**
     * Outer template that wraps all the airport-change details collected by updateSwitchAirport.
     */
    @BindString(R.string.switch_airport_info)
    String switchAirportInfo;
    /**
     * Per-change template taking two names: the arrival airport of one segment and the departure
     * airport of the next.
     */
    @BindString(R.string.switch_airport_info_detail)
    String switchAirportInfoDetail;
    /**
     * Latest response that was bound; the update helpers and the click handler read it, and the
     * detail screens opened from here receive it as a parcel.
     */
    private OrderDetailResponse orderDetailResponse;
    private FlightDetailMajorProduct majorProduct;
    /**
     * Only ever set to true, by bindOrderDetail, when an insurance item of this type appears.
     */
    private boolean hasAccidentInsurance = false;
    private boolean hasDelayInsurance = false;
    /**
     * Comes from the NEW_REFUND_RECORD argument and decides whether the red dot on the
     * refund-record button shows.
     */
    private boolean newRefundRecord;
    private boolean flagDefault = true;
    /**
     * Set by updatePnr; the PNR row opens its detail screen only while this is true.
     */
    private boolean hasPnr = false;
    /**
     * Built once in onCreateView from the share-image URL for orderNumber and handed to the share
     * sheet.
     */
    private ShareImageLoader shareImageLoader;
    /**
     * First step of the order; its destination feeds the cross-sell text and the hotel
     * recommendation.
     */
    private Flight mainFlight;
    /**
     * Hotel dates derived in bindOrderDetail from the flight times; the hotel click may shorten
     * checkOutDate before using them.
     */
    private Date checkInDate;
    private Date checkOutDate;
    private FlightDetailMinorProduct minorProduct;
    /**
     * Order number from the ORDER_NUMBER argument; every detail request and the share image URL
     * are keyed by it.
     */
    private String orderNumber;

    /**
     * Passes only ORDER_NUMBER, with no ORDER_DETAIL parcel, so a logged-out user reaches
     * bindOrderDetail with null and nothing is bound. The host activity must be a MainActivity for
     * the cast to work.
     */
    public static void open(BaseFragment fragment, String orderNumber) {
        FlightsOrderDetailFragment fragment1 = new FlightsOrderDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("ORDER_NUMBER", orderNumber);
        fragment1.setArguments(bundle);
        ((MainActivity) fragment.getActivity()).addFragmentForResult(fragment1, fragment);
    }

    /**
     * Shows the luggage card as soon as one passenger has a non-empty baggage list. Example:
     * passengers with none and with two bags make the card visible at the second. The card is
     * never hidden here.
     */
    private void showLuggageLayout() {
        for (PassengerInfo passengerInfo : majorProduct.getPassengerInfos()) {
            if (passengerInfo.getFlightBaggages() != null && passengerInfo.getFlightBaggages().size() > 0) {
                mLuggageLayout.setVisibility(View.VISIBLE);
                break;
            }
        }
    }

    /**
     * The PNR row appears only for SUCCESS orders. The first supplier detail decides: if it has a
     * PNR, every non-empty PNR is joined with "/", so "AB12", "" and "CD34" show as "AB12/CD34".
     * If the first detail has none, the row shows the "none" text and hides its arrow.
     */
    private void updatePnr() {
        if (orderDetailResponse.getResult().getComboOrderStatus().equals("SUCCESS")) {
            mPnrLayout.setVisibility(View.VISIBLE);
            if (majorProduct.getSupplierOrderDetails().size() > 0
                    && !StringUtils.isEmpty(majorProduct.getSupplierOrderDetails().get(0).getPnr())) {
                hasPnr = true;
                if (majorProduct.getSupplierOrderDetails().size() > 1) {
                    StringBuilder s1 = new StringBuilder();
                    for (SupplierOrderDetail orderDetail : majorProduct.getSupplierOrderDetails()) {
                        if (!TextUtils.isEmpty(orderDetail.getPnr())) {
                            s1.append(orderDetail.getPnr()).append("/");
                        }
                    }
                    // Drops the trailing "/"; the builder is never empty here because the first
                    // detail's PNR was checked just above.
                    mPnrTv.setText(s1.toString().substring(0, s1.length() - 1));
                } else {
                    mPnrTv.setText(majorProduct.getSupplierOrderDetails().get(0).getPnr());
                }
            } else {
                // Clearing the flag keeps a PNR click from opening an empty detail screen.
                hasPnr = false;
                mPnrTv.setText(BaseApp.getContext().getString(R.string.none));
                pnrIv.setVisibility(View.GONE);
            }

        } else {
            mPnrLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The ticket-number row needs a SUCCESS order and a first passenger with at least one ticket
     * number. With several passengers or tickets, all numbers are joined with "/", skipping
     * passengers whose list is null. Example: tickets T1 and T2 for the first passenger and null
     * for the second give "T1/T2".
     */
    private void updateTicketNo() {
        if (orderDetailResponse.getResult().getComboOrderStatus().equals("SUCCESS")
                && majorProduct.getPassengerInfos().get(0).getTicketNos() != null
                && majorProduct.getPassengerInfos().get(0).getTicketNos().size() > 0) {
            mTicketNoLayout.setVisibility(View.VISIBLE);
            if (majorProduct.getPassengerInfos().size() > 1
                    || majorProduct.getPassengerInfos().get(0).getTicketNos().size() > 1) {
                StringBuilder s1 = new StringBuilder();
                for (PassengerInfo passengerInfo : majorProduct.getPassengerInfos()) {
                    if (passengerInfo.getTicketNos() == null) {
                        continue;
                    }
                    for (TicketNo ticketNo : passengerInfo.getTicketNos()) {
                        s1.append(ticketNo.getTicketNo()).append("/");
                    }
                }
                // Removes the final "/"; at least one number was appended, because the first
                // passenger's list was checked to be non-empty.
                mTicketNoTv.setText(s1.toString().substring(0, s1.length() - 1));
            } else {
                mTicketNoTv.setText(majorProduct.getPassengerInfos().get(0).getTicketNos().get(0).getTicketNo());
            }
        } else {
            mTicketNoLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Rebuilds the passenger list. Child 0, the title row, is kept and every other row is removed
     * first, so binding again does not duplicate rows.
     */
    private void updatePassengers() {
        final List<PassengerInfo> passengerInfos = majorProduct.getPassengerInfos();
        final List<Passenger> passengers = Passenger.convertList(passengerInfos);
        final View titleView = mPassengerLl.getChildAt(0);
        mPassengerLl.removeAllViews();
        mPassengerLl.addView(titleView);
        for (final Passenger passenger : passengers) {
            View view = LayoutInflater.from(mActivity).inflate(R.layout.row_passenger, mPassengerLl, false);
            TextView nameTv = (TextView) view.findViewById(R.id.name_tv);
            TextView numberTv = (TextView) view.findViewById(R.id.number_tv);
            nameTv.setText(passenger.fullName());
            // Each row shows the ID type name and a masked ID number, such as "Passport: E1****89"
            // for a masked value.
            numberTv.setText(passenger.getCardIssueType().getName() + ": " + passenger.getHideIdNumber());
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View view) {
                    VdsAgent.onClick(this, view);
                    // App.isDoubleRequest decides whether this click is dropped as a repeat.
                    if (App.isDoubleRequest(view)) {
                        return;
                    }
                    // The row's position in passengers picks the PassengerInfo at the same index,
                    // so the converted list is taken to line up with passengerInfos.
                    int index = passengers.indexOf(passenger);
                    // Opens the Weex passenger-detail page from the HOTEL_VER path and passes that
                    // passenger's JSON under "passenger".
                    WeexFragment.open(PatchPresenter.getInstance().getVersion("HOTEL_VER")
                            + "/weex/dist-flya/weex/views/member/order/passengerDetails.js", "passenger", passengerInfos.get(index).toJson());
                }
            });
            mPassengerLl.addView(view);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_order_view_new, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        Bundle arguments = getArguments();
        if (arguments != null) {
            orderDetailResponse = arguments.getParcelable("ORDER_DETAIL");
            orderNumber = arguments.getString("ORDER_NUMBER");
            newRefundRecord = arguments.getBoolean("NEW_REFUND_RECORD", false);
        }
        if (UserSession.isLoggedIn()) {
            reloadOrder();
            // Runs alongside the delayed detail request; its result is not used anywhere in this
            // class.
            OrderPresenter.getInstance().loadOrder(orderNumber, false);
        } else {
            bindOrderDetail(orderDetailResponse);
        }
        // Built regardless of login state, using orderNumber as read from the arguments.
        shareImageLoader = new ShareImageLoader(ApiUrl.getInstance().getShareImage(orderNumber));
        return view;
    }

    @Override
    protected void onFragmentResult(Class<? extends BaseFragment> returnClass, Bundle result) {
        if (returnClass == RefundRecordFragment.class || returnClass == FlightPaymentFragment.class) {
            OrderDetailRequest request = new OrderDetailRequest(orderNumber);
            addRequest(FlightOrderRequests.getOrderDetail("FLIGHTS-DEFAULT", request, getOrderDetailListener(), getErrorListener()));
        }
    }

    @Override
    public boolean onBackPressed() {
        if (mActivity.isLoadingShown()) {
            mActivity.hideLoading();
            RequestManager.cancelRequests(this);
        }
        return false;
    }

    /**
     * Shows the loading overlay, then adds the detail request 1000 ms later through a Handler on
     * the calling thread's looper. The response goes to getOrderDetailListener and failures go to
     * getErrorListener.
     */
    protected void reloadOrder() {
        mActivity.showLoading();
        final GsonRequest request;
        OrderDetailRequest orderDetailRequest = new OrderDetailRequest(orderNumber);
        request = FlightOrderRequests.getOrderDetail("FLIGHTS-DEFAULT", orderDetailRequest, getOrderDetailListener(), getErrorListener());
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                addRequest(request);
            }
        }, 1000);
    }

    /**
     * Drops responses that arrive after the view is gone. A null response or a result code other
     * than 200 shows a one-button dialog that closes the fragment; a 200 response is bound.
     */
    private Response.Listener<OrderDetailResponse> getOrderDetailListener() {
        return new Response.Listener<OrderDetailResponse>() {
            @Override
            public void onResponse(OrderDetailResponse response) {
                if (getView() == null) {
                    return;
                }
                mActivity.hideLoading();
                if (response == null || response.getResultCode() != 200) {
                    // A null response has no prompt, so the empty string sends it to the generic
                    // order-error text.
                    String message = response == null ? "" : response.getPromptMessage();
                    if (StringUtils.isEmpty(message)) {
                        message = getString(R.string.order_has_error);
                    }
                    List<String> options = new ArrayList<>();
                    options.add(getString(R.string.ok));
                    BlurNoticeDialog.show(FlightsOrderDetailFragment.this, options, message, false, "FLIGHTS-DEFAULT", new BlurNoticeDialog.OptionListener() {
                        @Override
                        public void onOptionClick(int optionIndex) {
                            closeFragment();
                        }
                    });
                } else {
                    bindOrderDetail(response);
                }
            }
        };
    }

    /**
     * Hides the loading overlay only while the view exists. On null it returns after that, so the
     * screen keeps whatever it showed before.
     */
    private void bindOrderDetail(OrderDetailResponse response) {
        if (getView() != null) {
            mActivity.hideLoading();
        }
        if (response == null) {
            return;
        }
        // The main cards are made visible on every non-null bind.
        ticket_info_cv.setVisibility(View.VISIBLE);
        bookingCv.setVisibility(View.VISIBLE);
        user_cv.setVisibility(View.VISIBLE);
        invoice_cv.setVisibility(View.VISIBLE);
        supplier_cv.setVisibility(View.VISIBLE);
        flightLl.setVisibility(View.VISIBLE);
        infoTv.setVisibility(View.VISIBLE);
        flightInfoTv.setVisibility(View.VISIBLE);
        orderDetailResponse = response;
        // Casts assume the result's products are flight products; every later step reads these two
        // fields.
        majorProduct = (FlightDetailMajorProduct) orderDetailResponse.getResult().getMajorProduct();
        minorProduct = (FlightDetailMinorProduct) orderDetailResponse.getResult().getMinorProducts();
        // Scans the insurance items and raises the matching flag for each accident or delay item
        // it finds.
        if (minorProduct != null && minorProduct.getInsurances() != null
                && minorProduct.getInsurances().getInsuranceOrderItemList() != null
                && minorProduct.getInsurances().getInsuranceOrderItemList().size() > 0) {
            for (FlightDetailMinorProduct.InsurancesOrder.InsuranceOrderItem item : minorProduct.getInsurances().getInsuranceOrderItemList()) {
                if (item.getInsuranceType().equals("FLIGHT_ACCIDENT")) {
                    hasAccidentInsurance = true;
                }
                if (item.getInsuranceType().equals("DOMESTIC_FLIGHT_DELAY")) {
                    hasDelayInsurance = true;
                }
            }
        }
        // Reads the first step's departure time, so the order must have at least one step.
        User.setTempDateString(majorProduct.getSteps().get(0).getDeptime());
        if (majorProduct.getItinerary() != null && majorProduct.getItinerary().getRecipientName() != null) {
            TravelItineraryContact itineraryContact = new TravelItineraryContact();
            itineraryContact.setGuid(UserSession.getGuid());
            itineraryContact.setRecipient(majorProduct.getItinerary().getRecipientName());
            itineraryContact.setMobile(majorProduct.getItinerary().getRecipientTel());
            itineraryContact.setAddress(majorProduct.getItinerary().getRecipientAddress());
        }
        flightDetailRender = new FlightDetailRender2(flightDetailView);
        if (majorProduct.isMultiCity()) {
            // Multi-city orders show at most three legs
            List<Flight> steps = majorProduct.getSteps();
            if (steps != null && steps.size() != 0) {
                for (int i = 0; i < steps.size(); i++) {
                    Flight flight = steps.get(i);
                    // Each of the first three legs goes to its own title and list views, and the
                    // second and third legs also reveal divider1 and divider2. The route title
                    // uses city names in Chinese and codes otherwise, such as "PVG - NRT".
                    if (i == 0) {
                        String routeTitle = LanguageUtils.isChinese() ? flight.getFromCity() + " - " + flight.getToCity()
                                : flight.getFromCode() + " - " + flight.getToCode();
                        flightDetailRender.renderMultiCityStep(flight.getSegments(), flight.getStops(), flight.getDeptime(),
                                flight.getFlyTime(), i, flightDetailRender.mDetailTitle1, flightDetailRender.mDetailFlightList1, routeTitle);
                    } else if (i == 1) {
                        String routeTitle = LanguageUtils.isChinese() ? flight.getFromCity() + " - " + flight.getToCity()
                                : flight.getFromCode() + " - " + flight.getToCode();
                        flightDetailRender.renderMultiCityStep(flight.getSegments(), flight.getStops(), flight.getDeptime(),
                                flight.getFlyTime(), i, flightDetailRender.mDetailTitle2, flightDetailRender.mDetailFlightList2, routeTitle);
                        flightDetailRender.divider1.setVisibility(View.VISIBLE);
                    } else if (i == 2) {
                        String routeTitle = LanguageUtils.isChinese() ? flight.getFromCity() + " - " + flight.getToCity()
                                : flight.getFromCode() + " - " + flight.getToCode();
                        flightDetailRender.renderMultiCityStep(flight.getSegments(), flight.getStops(), flight.getDeptime(),
                                flight.getFlyTime(), i, flightDetailRender.mDetailTitle3, flightDetailRender.mDetailFlightList3, routeTitle);
                        flightDetailRender.divider2.setVisibility(View.VISIBLE);
                    }
                }
            }
        } else if (majorProduct.isRoundTrip()) {
            flightDetailRender.renderFlight(majorProduct.getSteps().get(0));
            Flight returnFlight = majorProduct.getSteps().get(1);
            if (returnFlight != null) {
                String routeTitle = LanguageUtils.isChinese() ? returnFlight.getFromCity() + " - " + returnFlight.getToCity()
                        : returnFlight.getFromCode() + " - " + returnFlight.getToCode();
                flightDetailRender.renderReturnFlight(returnFlight.getSegments(), returnFlight.getStops(), false,
                        returnFlight.getDeptime(), returnFlight.getFlyTime(), routeTitle);
                flightDetailRender.divider1.setVisibility(View.VISIBLE);
            }
        } else {
            flightDetailRender.renderFlight(majorProduct.getSteps().get(0));
        }
        // Must run after the legs, because it reads the same steps and only adds the
        // airport-change and transfer notices.
        updateSwitchAirport();
        // The guarantee label shows only for orders flagged as magic.
        if (majorProduct.isMagic()) {
            zenneroGuaranteeTv.setVisibility(View.VISIBLE);
        } else {
            zenneroGuaranteeTv.setVisibility(View.GONE);
        }
        // Multi-city orders get no share entry.
        if (majorProduct.isMultiCity()) {
            shareLl.setVisibility(View.GONE);
        } else {
            shareLl.setVisibility(View.VISIBLE);
        }
        mainFlight = majorProduct.getSteps().get(0);
        // Hotel dates come from the first step's arrival time, parsed as "yyyy-MM-dd HH:mm".
        String checkDate = majorProduct.getSteps().get(0).getDsttime();
        checkInDate = DateUtils.parse(checkDate, "yyyy-MM-dd HH:mm");
        // If that arrival is already past, the stay becomes tomorrow to the day after, counted
        // from now with the current time of day, for any trip type.
        if (checkInDate.before(new Date())) {
            Calendar checkInCal = Calendar.getInstance();
            Calendar checkOutCal = Calendar.getInstance();
            checkInCal.add(Calendar.DATE, 1);
            checkInDate = checkInCal.getTime();
            checkOutCal.setTime(checkInDate);
            checkOutCal.add(Calendar.DATE, 1);
            checkOutDate = checkOutCal.getTime();
        } else {
            mainFlight = majorProduct.getSteps().get(0);
            // One-way: check-out is one day after arrival. Example: arriving on day D at 18:00
            // gives a check-out on day D+1 at 18:00.
            if (majorProduct.isOneWay()) {
                Calendar checkOutCal = Calendar.getInstance();
                checkOutCal.setTime(checkInDate);
                checkOutCal.add(Calendar.DATE, 1);
                checkOutDate = checkOutCal.getTime();
            } else {
                // Other trips use the second step's departure. If that date part (before the
                // space) matches the arrival date, the stay is one night; otherwise check-out is
                // that departure. Example: arrival on D and return on D+3 give a three-night stay.
                String backTime = majorProduct.getSteps().get(1).getDeptime();
                if (checkDate.split(" ")[0].equals(backTime.split(" ")[0])) {
                    Calendar checkOutCal = Calendar.getInstance();
                    checkOutCal.setTime(checkInDate);
                    checkOutCal.add(Calendar.DATE, 1);
                    checkOutDate = checkOutCal.getTime();
                } else {
                    checkOutDate = DateUtils.parse(backTime, "yyyy-MM-dd HH:mm");
                }
            }
        }
        setupBackButton(backIv);
        // Cross-sell text names the first step's destination city.
        crossSellTv.setText(String.format(BaseApp.getContext().getString(R.string.cross_sell), mainFlight.getToCity()));
        mOrderStatusTv.setText(orderDetailResponse.getResult().getOrderStatusText());
        final String priceToPay = orderDetailResponse.getResult().getPriceToPay();
        String extraPaymentFee = orderDetailResponse.getResult().getExtraPaymentFee();
        final String orderStatus = orderDetailResponse.getResult().getComboOrderStatus();
        DecimalFormat format;
        // Total equals priceToPay plus extraPaymentFee when the fee is positive; both strings must
        // parse as numbers. Example: "1234.5" plus "20" is 1254.5, shown as "¥1,254.50".
        BigDecimal total = BigDecimal.valueOf(Double.parseDouble(priceToPay));
        if (Float.parseFloat(extraPaymentFee) > 0f) {
            total = total.add(BigDecimal.valueOf(Double.parseDouble(extraPaymentFee)));
        }
        // FLOOR rounding cuts rather than rounds, so 99.999 shows as "99.99". The pattern has no
        // integer zero, so 0.5 shows as ".50".
        format = new DecimalFormat("#,###.00");
        format.setRoundingMode(RoundingMode.FLOOR);
        mTotalPriceTv.setText(String.format("%s%s", "¥", format.format(total)));
        // The refund-record button shows when the order has any service items; the same list is
        // passed to RefundRecordFragment.
        final boolean refundable = majorProduct.getServiceItems() != null && majorProduct.getServiceItems().size() != 0;
        mRefundingBtn.setVisibility(refundable ? View.VISIBLE : View.GONE);
        mRefundDot.setVisibility(newRefundRecord ? View.VISIBLE : View.GONE);
        // Payment needs both canPay and a logged-in user; only then does the pay button show.
        if (majorProduct.canPay() && UserSession.isLoggedIn()) {
            mTicketInfoTv.setVisibility(View.VISIBLE);
            mTicketInfoTv.setText(BaseApp.getContext().getString(R.string.ticket_topay));
            mPayBtn.setVisibility(View.VISIBLE);
            // Only NOT_PAID orders get a countdown. Any earlier timer is cancelled first, so
            // rebinding never runs two timers on the status text.
            if (orderStatus.equals("NOT_PAID")) {
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                // Runs for the remaining seconds returned by the server and ticks once a second.
                countDownTimer = new CountDownTimer(orderDetailResponse.getResult().getRemainSeconds() * 1000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {

                        // Ticks can still arrive after the activity or the bound views are gone,
                        // so they stop here.
                        if (mActivity == null || mOrderStatusTv == null) {
                            return;
                        }
                        // Example: 65,400 ms remaining gives 65 seconds for formatCountdown.
                        String diff = DateUtils.formatCountdown((int) millisUntilFinished / 1000);
                        String string = getString(R.string.payment_time_text1);
                        string = String.format(string, diff);
                        // Bolds only the countdown part, located by its first occurrence in the
                        // formatted sentence.
                        int firstPosition = string.indexOf(diff);
                        SpannableStringBuilder builder = new SpannableStringBuilder(string);
                        builder.setSpan(
                                new StyleSpan(Typeface.BOLD), firstPosition, firstPosition + diff.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                        mOrderStatusTv.setText(builder);
                    }

                    @Override
                    public void onFinish() {
                        // When time runs out, the order is fetched again so the screen shows its
                        // new status.
                        reloadOrder();
                    }
                };
                countDownTimer.start();
            }
        } else {
            mPayBtn.setVisibility(View.GONE);
        }
        // For logged-in users, PENDING and BOOKING reuse the to-pay ticket text and CANCELLED
        // shows the failure text. Other statuses leave the label as the lines above set it.
        if (UserSession.isLoggedIn()) {
            if (orderStatus.equals("PENDING") || orderStatus.equals("BOOKING")) {
                mTicketInfoTv.setVisibility(View.VISIBLE);
                mTicketInfoTv.setText(BaseApp.getContext().getString(R.string.ticket_topay));
            } else if (orderStatus.equals("CANCELLED")) {
                mTicketInfoTv.setVisibility(View.VISIBLE);
                mTicketInfoTv.setText(BaseApp.getContext().getString(R.string.ticket_fail));
            }

        }
        // The copy action reads this text back, so it copies exactly the order number shown.
        mBookingNumberTv.setText(majorProduct.getOrderNo());
        updateTicketNo();
        updatePnr();
        List<SupplierOrderDetail> supplierOrderDetailList = majorProduct.getSupplierOrderDetails();
        // Non-magic orders show up to two icons from the first supplier detail; with no icons the
        // images stay unchanged. Magic orders show the default image and hide the second icon.
        if (!majorProduct.isMagic()) {
            List<String> icons = supplierOrderDetailList.isEmpty() ? null : supplierOrderDetailList.get(0).getIcons();
            if (icons != null && icons.size() > 0) {
                ImageLoader.loadImage(mOtaIv, ImageUrls.otaImageUrl(icons.get(0)), R.drawable.img_ota_null);
                if (icons.size() > 1) {
                    mOtaIv2.setVisibility(View.VISIBLE);
                    ImageLoader.loadImage(mOtaIv2, ImageUrls.otaImageUrl(icons.get(1)), R.drawable.img_ota_null);
                } else {
                    mOtaIv2.setVisibility(View.GONE);
                }
            }
        } else {
            ImageLoader.loadImage(mOtaIv, ImageUrlUtils.getDefaultImageUrl(), R.drawable.img_ota_null);
            mOtaIv2.setVisibility(View.GONE);
        }
        updatePassengers();
        Contact contact = majorProduct.getContactInfo().toContact();
        // Contact line reads "name/mobile/email".
        mContactPhoneTv.setText(contact.fullName() + "/" + contact.getMobile() + "/" + contact.getEmail());

        // Refund and change buttons appear only for a successful, non-multi-city order of a
        // logged-in user whose supplier allows applying.
        if (orderDetailResponse.getResult().getComboOrderStatus().equals("SUCCESS")
                && !majorProduct.isMultiCity() && UserSession.isLoggedIn()
                && majorProduct.isSupplierCanApply()) {
            mRefundChangeLl.setVisibility(View.VISIBLE);
        } else {
            mRefundChangeLl.setVisibility(View.GONE);
        }
        // Only the first invoice is read. A not-invoiced entry, or no invoice at all, hides the
        // buyer details and shows the request notice.
        if (orderDetailResponse.getResult().getInvoiceInfo() != null
                && orderDetailResponse.getResult().getInvoiceInfo().getInvoices() != null
                && orderDetailResponse.getResult().getInvoiceInfo().getInvoices().size() > 0) {
            OrderDetailResult.InvoiceInfoBean.InvoicesBean invoiceInfo
                    = orderDetailResponse.getResult().getInvoiceInfo().getInvoices().get(0);
            if (invoiceInfo.isNotInvoiced()) {
                mInvoiceLl.setVisibility(View.GONE);
                divider.setVisibility(View.GONE);
                mInvoicedTv.setVisibility(View.GONE);
                mInvoiceNoticeTv.setText(R.string.if_need_invoiced1);
            } else {
                divider.setVisibility(View.VISIBLE);
                mInvoiceLl.setVisibility(View.VISIBLE);
                mInvoiceNoticeTv.setText(R.string.invoiced_notice);
                mInvoiceEmailTv.setText(invoiceInfo.getBuyer().getEmail());
                mInvoiceTypeTv.setText(invoiceInfo.invoiceTitleTypeText());
                mInvoiceTitleTv.setText(invoiceInfo.getBuyer().getTaxpayer());
                mTaxIDTv.setText(invoiceInfo.getBuyer().getTaxId());
                // Hides the tax-ID row when the buyer has no tax ID.
                if (StringUtils.isEmpty(invoiceInfo.getBuyer().getTaxId())) {
                    mTaxIdRl.setVisibility(View.GONE);
                }
                // The "invoiced" badge depends on isInvoiced, which is checked separately from
                // isNotInvoiced.
                mInvoicedTv.setVisibility(invoiceInfo.isInvoiced() ? View.VISIBLE : View.GONE);
            }
        } else {
            divider.setVisibility(View.GONE);
            mInvoiceLl.setVisibility(View.GONE);
            mInvoicedTv.setVisibility(View.GONE);
            mInvoiceNoticeTv.setText(R.string.if_need_invoiced1);
        }
        // The cashback card shows whenever an expected cashback value exists; a non-empty toast
        // replaces its second line of text.
        if (orderDetailResponse.getResult().getExpectedCashBack() == null) {
            balanceContent.setVisibility(View.GONE);
        } else {
            balanceContent.setVisibility(View.VISIBLE);
            cashBackTv.setText(String.format(BaseApp.getContext().getString(R.string.receive_cashback),
                    orderDetailResponse.getResult().getExpectedCashBack()));
            if (!TextUtils.isEmpty(orderDetailResponse.getResult().getCashBackToast())) {
                balanceDes2.setText(orderDetailResponse.getResult().getCashBackToast());
            }
        }
        showLuggageLayout();
        // The insurance card needs only a non-null insurances object, even if its item list is
        // empty; the insurance click depends on this.
        if (minorProduct == null || minorProduct.getInsurances() == null) {
            mInsuranceLayout.setVisibility(View.GONE);
        } else {
            mInsuranceLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * For each step, any stop reveals the transfer notice. Within a step, every segment that
     * departs from an airport whose name differs from the previous segment's arrival adds one
     * detail line. Example: landing at "Airport A" and leaving from "Airport B" adds A and B, with
     * codes in brackets outside Chinese. Airports are compared by name only, and changes between
     * steps are not checked.
     */
    private void updateSwitchAirport() {
        StringBuilder info = new StringBuilder();
        for (Flight flight : majorProduct.getSteps()) {
            if (flight.getStops().size() > 0) {
                transferLayout.setVisibility(View.VISIBLE);
                transferDivider.setVisibility(View.VISIBLE);
            }
            List<Segment> segments = flight.getSegments();
            for (int i = 0; i < segments.size(); i++) {
                if (i > 0
                        && !segments.get(i).getOrgName().equals(segments.get(i - 1).getDstName())) {
                    if (LanguageUtils.isChinese()) {
                        info.append(String.format(
                                switchAirportInfoDetail,
                                segments.get(i - 1).getDstName(),
                                segments.get(i).getOrgName()));
                    } else {
                        info.append(String.format(
                                switchAirportInfoDetail,
                                segments.get(i - 1).getDstName() + "(" + segments.get(i - 1).getDstCode() + ")",
                                segments.get(i).getOrgName() + "(" + segments.get(i).getOrgCode() + ")"));
                    }
                }
            }
        }
        // The switch-airport block is shown only when at least one change was found, and hidden
        // otherwise.
        if (!TextUtils.isEmpty(info.toString())) {
            switchAirportLayout.setVisibility(View.VISIBLE);
            switchAirportTv.setText(String.format(switchAirportInfo, info.toString()));
        } else {
            switchAirportLayout.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.price_layout, R.id.share_ll, R.id.info_tv, R.id.policy_tv,
            R.id.refund_btn, R.id.change_btn, R.id.pay_btn, R.id.copy_tv, R.id.refunding_btn,
            R.id.pnr_layout, R.id.ticket_no_layout, R.id.go_hotel_btn, R.id.hotel_fl,
            R.id.zennero_guarantee_tv, R.id.insurance_layout, R.id.luggage_layout, R.id.more_iv})
    @Instrumented
    public void onClick(final View view) {
        // Passes the click to the VdsAgent instrumentation before any other handling.
        VdsAgent.onClick(this, view);
        if (App.isDoubleRequest(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.share_ll:
                ShareFragment1.show((MainActivity) mActivity, shareImageLoader);
                break;
            case R.id.zennero_guarantee_tv:
                // Picks the Chinese or the English guarantee page URL and opens it in an
                // H5Fragment.
                int urlRes = LanguageUtils.isChinese() ? R.string.zennero_guarantee_url : R.string.zennero_guarantee_url_en;
                H5Fragment fragment = H5Fragment.newInstance(
                        App.getContext().getString(urlRes), false, false,
                        getString(R.string.zennero_guarantee));
                mActivity.addFragment(fragment);
                break;
            case R.id.policy_tv:
                // Ignored until a response has been bound.
                if (majorProduct == null) {
                    return;
                }
                // When supplier rules exist, they are written as JSON under "rulelist" in Weex
                // storage, and the Weex rule page opens only after that write reports back.
                // runOnUiThread moves the page opening onto the main thread.
                if (majorProduct.getSupplierRule() != null) {
                    WXSDKEngine.getIWXStorageAdapter().setItem("rulelist", new Gson().toJson(majorProduct.getSupplierRule()),
                            new IWXStorageAdapter.OnResultReceivedListener() {
                                @Override
                                public void onReceived(Map<String, Object> map) {
                                    mActivity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            WeexFragment.open(PatchPresenter.getInstance().getVersion("HOTEL_VER")
                                                    + "/weex/dist-flya/weex/views/common/flightOtaRule.js");
                                        }
                                    });
                                }
                            });
                } else {
                    // Without supplier rules, the native policy screen gets the rule list, one
                    // route label per step and priceToPay, without the extra payment fee.
                    String price = String.format("%s%s", "¥", orderDetailResponse.getResult().getPriceToPay());
                    ArrayList<String> cityPairs = new ArrayList<>();
                    for (int i = 0; i < majorProduct.getSteps().size(); i++) {
                        Flight flight = majorProduct.getSteps().get(i);
                        cityPairs.add(LanguageUtils.isChinese() ? flight.getFromCity() + " - " + flight.getToCity()
                                : flight.getFromCode() + " - " + flight.getToCode());
                    }
                    PolicyFragment.open(this,
                            (ArrayList) majorProduct.getRuleList(), cityPairs, price, null,
                            false, majorProduct.isMultiCity());
                }
                break;
            case R.id.insurance_layout:
                // Passes the insurances as JSON; the card is only visible when they are non-null.
                WeexFragment.open(PatchPresenter.getInstance().getVersion("HOTEL_VER")
                        + "/weex/dist-flya/weex/views/member/order/insurancesDetails.js", "insurances", new Gson().toJson(minorProduct.getInsurances()));
                break;
            case R.id.luggage_layout:
                // Opens the shared ticket-number screen in baggage mode with the full order
                // parcel.
                Bundle bundle = new Bundle();
                OrderDetailTicketNoFragment fragment1 = new OrderDetailTicketNoFragment();
                bundle.putString("TITLE", getString(R.string.check_baggage));
                bundle.putParcelable("ORDER_DETAIL", orderDetailResponse);
                bundle.putBoolean("IS_BAGGAGE", true);
                fragment1.setArguments(bundle);
                mActivity.addFragmentForResult(fragment1, this);
                break;
            case R.id.price_layout:
                if (majorProduct != null) {
                    bundle = new Bundle();
                    OrderPriceDetailsFragment orderPriceDetailsFragment = new OrderPriceDetailsFragment();
                    bundle.putParcelable("ORDER_DETAIL", orderDetailResponse);
                    bundle.putString("COMBO_CODE", orderDetailResponse.getResult().getComboCode());
                    orderPriceDetailsFragment.setArguments(bundle);
                    mActivity.addFragmentForResult(orderPriceDetailsFragment, this);
                }
                break;
            // The first supplier detail decides: auto-refundable orders open the automatic refund
            // screen, and others open ChangeTicketFragment in mode 1; the change button uses mode
            // 2.
            case R.id.refund_btn:
                if (mActivity.checkLogin()) {
                    SupplierOrderDetail supplierOrderDetail = majorProduct.getSupplierOrderDetails().get(0);
                    if (supplierOrderDetail.isCanAutoRefund()) {
                        AutoRefundTicketFragment.open(this, majorProduct);
                    } else {
                        ChangeTicketFragment.open(this, majorProduct, 1);
                    }
                }
                break;
            case R.id.change_btn:
                if (mActivity.checkLogin()) {
                    ChangeTicketFragment.open(this, majorProduct, 2);
                }
                break;
            case R.id.pay_btn:
                // Pay opens the payment screen for the combo order ID, after a login check.
                if (mActivity.checkLogin()) {
                    FlightPaymentFragment.open(App.mCurrentActivity, orderDetailResponse.getResult().getComboOrderId(), false);
                }
                break;
            case R.id.copy_tv:
                // Copies the order number and shows the had_copy message.
                InputUtil.copyToClipboard(mBookingNumberTv.getText().toString(), R.string.had_copy);
                break;
            case R.id.pnr_layout:
                // Opens the PNR list only when updatePnr found a PNR.
                if (hasPnr) {
                    bundle = new Bundle();
                    OrderDetailTicketNoFragment fragment2 = new OrderDetailTicketNoFragment();
                    bundle.putString("TITLE", getString(R.string.pnr_number));
                    bundle.putBoolean("IS_PNR", true);
                    bundle.putParcelable("ORDER_DETAIL", orderDetailResponse);
                    fragment2.setArguments(bundle);
                    mActivity.addFragmentForResult(fragment2, this);
                }
                break;
            case R.id.ticket_no_layout:
                // Opens the ticket-number list only while its arrow icon is visible.
                if (mTicketNoIv.getVisibility() == View.VISIBLE) {
                    bundle = new Bundle();
                    OrderDetailTicketNoFragment fragment3 = new OrderDetailTicketNoFragment();
                    bundle.putString("TITLE", getString(R.string.ticket_number));
                    bundle.putParcelable("ORDER_DETAIL", orderDetailResponse);
                    bundle.putBoolean("IS_PNR", false);
                    fragment3.setArguments(bundle);
                    mActivity.addFragmentForResult(fragment3, this);
                }
                break;
            case R.id.refunding_btn:
                // The red dot is cleared locally on tap; returning from the record screen triggers
                // a refetch through onFragmentResult.
                mRefundDot.setVisibility(View.GONE);
                RefundRecordFragment.open(mActivity, majorProduct.isMagic(), majorProduct.getTripType().getMessage(),
                        (ArrayList) majorProduct.getServiceItems(), orderDetailResponse.getResult().getComboOrderId());
                break;

            case R.id.hotel_fl:
            case R.id.go_hotel_btn:
                HotelRecommendModel hotelRecommendModel = new HotelRecommendModel();
                // Uses the known city for the destination code, or else a City built from the
                // flight's code and name.
                if (CityUtils.getCity(mainFlight.getToCode()) != null) {
                    hotelRecommendModel.setCity(CityUtils.getCity(mainFlight.getToCode()));
                } else {
                    City city = new City(mainFlight.getToCode());
                    city.setCityName(mainFlight.getToCity());
                    city.setName(mainFlight.getToCity());
                    hotelRecommendModel.setCity(city);
                }
                // Stays longer than 28 nights fall back to a single night
                if (DateUtils.daysBetween(checkInDate, checkOutDate) > 28) {
                    Calendar checkOutCal = Calendar.getInstance();
                    checkOutCal.setTime(checkInDate);
                    checkOutCal.add(Calendar.DATE, 1);
                    checkOutDate = checkOutCal.getTime();
                }
                // Dates go out as "yyyy-MM-dd"; the shortened check-out is also kept in the field
                // for later taps.
                hotelRecommendModel.setCheckInDate(DateUtils.format(checkInDate, "yyyy-MM-dd"));
                hotelRecommendModel.setCheckOutDate(DateUtils.format(checkOutDate, "yyyy-MM-dd"));
                // Once the recommendation is stored, switches MainActivity to the hotel tab on the
                // UI thread.
                IWXStorageAdapter.OnResultReceivedListener listener = new IWXStorageAdapter.OnResultReceivedListener() {
                    @Override
                    public void onReceived(Map<String, Object> map) {
                        Activity activity = getActivity();
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ((MainActivity) mActivity).switchToHotel(true);
                            }
                        });
                    }
                };
                // The hotel tab gets its city and dates from the JSON stored under "xsell".
                WXSDKEngine.getIWXStorageAdapter().setItem("xsell", hotelRecommendModel.toJson(), listener);
                break;
            case R.id.more_iv:
                // Starts the support chat; control then falls through to the default case, which
                // does nothing more.
                UdeskSDKConnector.getInstance().startChat();

            default:
                break;
        }
    }

    @Override
    public void onStart() {
        // Order-completed events arrive only between onStart and onStop.
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /**
     * At most one timer runs at a time; it is cancelled when a new one starts and when the view is
     * destroyed.
     */
    CountDownTimer countDownTimer;

    @Override
    public void onDestroyView() {
        // Stops the countdown so no tick or reload runs against a destroyed view.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroyView();
    }

    @Subscribe
    public void onOrderStatusChangeEvent(OrderCompletedEvent event) {
        reloadOrder();
    }

    @Override
    protected Response.ErrorListener getErrorListener() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (getView() == null) {
                    return;
                }

                // message starts as null, so the generic order-error text is always used and the
                // VolleyError content is never shown.
                String message = null;
                if (StringUtils.isEmpty(message)) {
                    message = getString(R.string.order_has_error);
                }
                List<String> options = new ArrayList<>();
                options.add(getString(R.string.ok));
                BlurNoticeDialog.show(FlightsOrderDetailFragment.this, options, message, false, "FLIGHTS-DEFAULT", new BlurNoticeDialog.OptionListener() {
                    @Override
                    public void onOptionClick(int optionIndex) {
                        closeFragment();
                    }
                });
            }
        };
    }

}
