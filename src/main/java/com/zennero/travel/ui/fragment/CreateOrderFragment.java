/*
 * Runs the flight booking form. It reads the search, the chosen fare and the form definition from
 * its arguments, gets the fare price-verified, and lets the user gather passengers, contact,
 * baggage, insurance, coupon, cashback balance and an itinerary. It then sends the create-order
 * request and opens the payment screen for the new order. Price verification gates the whole flow:
 * checkSubmitValid enables submit only while priceVerified is true, and a failed verification goes
 * through handlePriceVerifyResult to a supplier re-verification screen, a similar-flights lookup
 * or a retry dialog that closes the booking. Results come back through the listener callbacks it
 * implements and through EventBus events, which arrive only between onStart and onStop.
 * updatePriceSummary is the one place that recomputes the displayed total, and most changes to its
 * inputs end by calling it.
 */
package com.zennero.travel.ui.fragment;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.zennero.base.network.request.RequestManager;
import com.zennero.base.ui.BaseFragment;
import com.zennero.base.util.ResourceUtil;
import com.zennero.base.util.ToastUtils;
import com.zennero.base.util.ViewUtils;
import com.zennero.base.view.CornerView.CornerTextView;
import com.zennero.base.view.CornerView.ProgressButton;
import com.zennero.travel.App;
import com.zennero.travel.R;
import com.zennero.travel.analytics.AnalyticsTracker;
import com.zennero.travel.api.CashbackRequestFactory;
import com.zennero.travel.api.ItineraryContactRequestFactory;
import com.zennero.travel.api.OrderRequestFactory;
import com.zennero.travel.api.RequestSender;
import com.zennero.travel.api.SimilarFlightsRequestFactory;
import com.zennero.travel.agent.PassengerCache;
import com.zennero.travel.event.BaggagePriceEvent;
import com.zennero.travel.event.BaggageSelectEvent;
import com.zennero.travel.event.CloseOrderEvent;
import com.zennero.travel.event.InsuranceSelectEvent;
import com.zennero.travel.event.ItineraryEvent;
import com.zennero.travel.model.ApiUrl;
import com.zennero.travel.model.BaggageOptionInfo;
import com.zennero.travel.model.City;
import com.zennero.travel.model.Contact;
import com.zennero.travel.model.Coupon;
import com.zennero.travel.model.Field;
import com.zennero.travel.model.Flight;
import com.zennero.travel.model.Insurance;
import com.zennero.travel.model.Itinerary;
import com.zennero.travel.model.Passenger;
import com.zennero.travel.model.RuleList;
import com.zennero.travel.model.SearchData;
import com.zennero.travel.model.Segment;
import com.zennero.travel.model.Supplier;
import com.zennero.travel.model.SupplierPrice;
import com.zennero.travel.model.SurpriseData;
import com.zennero.travel.model.TravelItineraryContact;
import com.zennero.travel.model.TripType;
import com.zennero.travel.model.User;
import com.zennero.travel.model.request.InsuranceRequest;
import com.zennero.travel.model.request.ListCouponsRequest;
import com.zennero.travel.model.request.PriceVerifyRequest;
import com.zennero.travel.model.response.CashbackResponse;
import com.zennero.travel.model.response.CreateOrderResponse;
import com.zennero.travel.model.response.GenerateFormResponse;
import com.zennero.travel.model.response.ListCouponsResponse;
import com.zennero.travel.model.response.PriceVerificationResponse;
import com.zennero.travel.model.response.SimilarFlightsResponse;
import com.zennero.travel.model.response.TravelItineraryContactResponse;
import com.zennero.travel.mvp.h5.H5Fragment;
import com.zennero.travel.presenter.UserAccount;
import com.zennero.travel.thirdsdk.TDSDKConnector;
import com.zennero.travel.thirdsdk.UdeskSDKConnector;
import com.zennero.travel.ui.adapter.OrderPassengerAdapter;
import com.zennero.travel.util.ConfirmDialogUtil;
import com.zennero.travel.util.CountryUtil;
import com.zennero.travel.util.DateUtils;
import com.zennero.travel.util.DecimalUtil;
import com.zennero.travel.util.SpannableBuilder;
import com.zennero.travel.util.TextStyleUtils;
import com.zennero.travel.util.currency.CurrencyManager;
import com.zennero.travel.view.ContactsView;
import com.zennero.travel.view.InsuranceRender;
import com.zennero.travel.view.ItemCallbacks;
import com.zennero.travel.view.ItineraryRender;
import com.rey.material.widget.ImageButton;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;

public class CreateOrderFragment extends BaseFragment implements View.OnClickListener,
        ContactsView.ContactsSelectListener, ItemCallbacks.ItemCallback {

    @BindView(R.id.header_options_ib)
    ImageButton mHeaderMoreIv;
    @BindView(R.id.title_tv)
    TextView mTitleTv;
    @BindView(R.id.exchange_tv)
    TextView mExchangeTv;

    @BindView(R.id.left_ticket_tv)
    TextView leftTicket;
    /**
     * Seats left as reported by the latest price verification. It is shown in leftTicket and
     * passed to the passenger screen as LEFT_TICKETS.
     */
    private int     remainSeat       = 0;
    /**
     * Mirrors isRemainSeatStatus of the latest verification. The remaining-seat label and the
     * SHOW_TICKET argument follow it.
     */
    private boolean remainSeatStatus = false;

    @BindView(R.id.my_balance_tv)
    TextView     myBalanceTv;
    @BindView(R.id.my_coupons_tv)
    TextView     myCouponsTv;
    @BindView(R.id.my_coupons_iv)
    View         myCouponsIv;
    @BindView(R.id.coupon_ll)
    View         couponLayout;
    @BindView(R.id.cash_back_ll)
    View         cashBackLLayout;
    @BindView(R.id.cash_back_notice_tv)
    TextView     cashBackNoticeTv;
    @BindView(R.id.cash_back_layout)
    RelativeLayout cashBackLayout;
    @BindView(R.id.cash_back_price_tv)
    TextView     cashBackPriceTv;

    //booking split view start
    @BindView(R.id.part1)
    RelativeLayout part1Rl;
    @BindView(R.id.part2)
    RelativeLayout part2Rl;
    @BindView(R.id.part3)
    RelativeLayout part3Rl;
    @BindView(R.id.part1_tv)
    CornerTextView part1Tv;
    @BindView(R.id.part2_tv)
    CornerTextView part2Tv;
    @BindView(R.id.part3_tv)
    CornerTextView part3Tv;
    @BindView(R.id.part1_city)
    TextView part1CityTv;
    @BindView(R.id.part2_city)
    TextView part2CityTv;
    @BindView(R.id.part3_city)
    TextView part3CityTv;
    @BindView(R.id.part1_date)
    TextView part1DateTv;
    @BindView(R.id.part2_date)
    TextView part2DateTv;
    @BindView(R.id.part3_date)
    TextView part3DateTv;
    //booking split view end

    @BindView(R.id.price_layout)
    View priceLayout;
    @BindView(R.id.price_loading_layout)
    View priceLoadingLayout;

    // flight detail
    @BindView(R.id.surprise_layout_header)
    RelativeLayout titleRl;
    @BindView(R.id.booking_flight_abstract_view)
    RelativeLayout flightAbstractView;
    @BindView(R.id.surprise_layout)
    RelativeLayout    surpriseLayout;
    @BindView(R.id.surprise_info_sv)
    ScrollView        surpriseInfoSv;
    @BindView(R.id.price_detail_layout)
    View priceDetailLayout;
    @BindView(R.id.bottom_line)
    View bootomLine;

    // contact
    @BindView(R.id.contact_layout)
    RelativeLayout selectedContactLayout;
    @BindView(R.id.contact_tv)
    TextView contactTv;
    @BindView(R.id.contact_name_tv)
    TextView contactNameTv;
    @BindView(R.id.contact_phone_tv)
    TextView contactPhoneTv;

    // passengers
    @BindView(R.id.passenger_recycler_view)
    RecyclerView passengerRecyclerView;
    @BindView(R.id.passenger_show_layout)
    View passengerShowLayout;
    @BindView(R.id.passenger_tv)
    TextView passengerTv;

    // itinerary
    @BindView(R.id.travel_itinerary_layout2)
    View itineraryView;
    @BindView(R.id.only_invoices_ll)
    View onlyInvoicesLl;
    @BindView(R.id.iti_line)
    View itiLine;
    @BindView(R.id.iti_detail_ll)
    LinearLayout itiDetialLl;
    @BindView(R.id.toggle_iv)
    ImageView selectIv;
    @BindView(R.id.add_iti_rl)
    RelativeLayout addRl;
    @BindView(R.id.travel_itinerary_tv2)
    TextView addTv;
    @BindView(R.id.edit_iti_rl)
    RelativeLayout editRl;
    @BindView(R.id.travel_itinerary_tv3)
    TextView editTV;
    @BindView(R.id.iti_address_tv)
    TextView addressTv;
    @BindView(R.id.arrow_iv)
    ImageView arrowIv;
    @BindView(R.id.arrow_iv2)
    ImageView arrowIv2;

    // insurance
    @BindView(R.id.insurance_layout)
    View insuranceView;
    @BindView(R.id.insurance_line)
    View insuranceDivider;
    @BindView(R.id.insurance_travel_layout)
    RelativeLayout accidentRl;
    @BindView(R.id.insurance_delay_layout)
    RelativeLayout delayRl;
    @BindView(R.id.insurance_travel_tv)
    TextView insuranceTravelTv;
    @BindView(R.id.insurance_travel_tv2)
    TextView insuranceTravelTv2;
    @BindView(R.id.insurance_delay_tv)
    TextView insuranceDelayTv;
    @BindView(R.id.insurance_delay_tv2)
    TextView insuranceDelayTv2;
    @BindView(R.id.insurance_tv2)
    TextView insuranceTv2;
    @BindView(R.id.insurance_iv2)
    ImageView insuranceiv;

    // terms
    @BindView(R.id.magic_rl)
    RelativeLayout magicTermRl;
    @BindView(R.id.read_accept_iv)
    ImageView readAcceptIv;
    @BindView(R.id.read_accept_tv)
    TextView readAcceptTv;

    @BindView(R.id.submit_btn)
    ProgressButton submitBtn;

    // price detail
    @BindView(R.id.price_detail_tv)
    TextView    priceDetailTv;
    @BindView(R.id.original_price_tv)
    TextView originalPriceTv;
    @BindView(R.id.original_ticket_tv)
    TextView originalTicketTv;
    @BindView(R.id.baggage_price_tv)
    TextView baggagePriceTv;
    @BindView(R.id.baggage_layout)
    RelativeLayout    baggageRl;
    @BindView(R.id.taxes_price_tv)
    TextView    taxesPriceTv;
    @BindView(R.id.taxes_ticket_tv)
    TextView    taxesTicketTv;
    @BindView(R.id.taxes_layout)
    RelativeLayout    taxesLayout;
    @BindView(R.id.insurance_cost_layout)
    RelativeLayout    insuranceRl;
    @BindView(R.id.insurance_price_tv)
    TextView    insurancePriceTv;
    @BindView(R.id.coupon_rate_tv)
    TextView    couponRateTv;
    @BindView(R.id.balance_use_tv)
    TextView    balanceUseTv;
    @BindView(R.id.coupon_cost_layout)
    RelativeLayout    couponCostLayout;
    @BindView(R.id.coupon_price_tv)
    TextView    couponPriceTv;
    @BindView(R.id.insurance_rate_tv)
    TextView    insuranceTv;
    @BindView(R.id.exchange_price_tv)
    TextView    exchangePriceTv;
    @BindView(R.id.original_cost_layout)
    RelativeLayout    originalCostLayout;
    @BindView(R.id.total_price_tv)
    TextView    totalPriceTv;
    @BindView(R.id.total_amount_tv)
    TextView    totalAmountTv;
    @BindView(R.id.iti_name_tv)
    TextView    nameTv;
    @BindView(R.id.iti_phone_tv)
    TextView    phoneTV;
    @BindView(R.id.ota_layout)
    RelativeLayout    otaLayout;
    @BindView(R.id.ota_text1)
    TextView    otaTv;
    @BindView(R.id.balance_hint_tv)
    TextView    balanceHintTv;
    @BindView(R.id.balance_check_iv)
    ImageView   balanceCheckIv;
    @BindView(R.id.balance_hint_space_view)
    View        balanceHintSpaceView;


    // price update
    @BindView(R.id.price_update_view)
    CornerTextView priceUpdateTv;

    @BindColor(R.color.green)
    int green;
    @BindColor(R.color.red)
    int red;

    @BindDrawable(R.drawable.img_20x_arrow_down)
    Drawable arrowDownDrawable;
    @BindDrawable(R.drawable.img_20x_arrow_up)
    Drawable arrowUpDrawable;
    @BindDrawable(R.drawable.img_check3)
    Drawable checkDrawable;
    @BindDrawable(R.drawable.img_uncheck)
    Drawable uncheckDrawable;
    @BindString(R.string.dot)
    String dot;
    /**
     * Form definition from the arguments. Its major product also holds the current price
     * verification, and updatePriceSummary, requestCoupons and the policy and detail screens read
     * the price data from there.
     */
    private GenerateFormResponse generateFormResponse;
    // balance
    private boolean useBalance = false;
    /**
     * Set only when the balance request returns a positive balance and the user has a bound
     * mobile. While it is false, taps on the balance row are ignored.
     */
    private boolean balanceAvailable = false;
    /**
     * Cashback balance from the server and the upper limit for balanceUsed.
     */
    private int cashbackBalance;
    /**
     * Whole amount of balance deducted by the last updatePriceSummary. It is sent with the
     * create-order request.
     */
    protected int balanceUsed = 0;
    // coupons
    protected Float couponDiscount = 0.f;
    /**
     * Id of the selected coupon, or empty when none is selected. It is sent with the order, and it
     * is cleared when a fresh coupon list no longer contains the selected coupon.
     */
    protected String couponId = "";
    /**
     * Itinerary recipient, either loaded from the server or delivered by ItineraryEvent. It is
     * used only together with itineraryConfirmed.
     */
    private TravelItineraryContact itineraryContact;
    private ItineraryRender itineraryRender;
    private InsuranceRender insuranceRender;
    private Contact contact;
    /**
     * Passengers on this order. onPassengersSubmit clears and refills it, and onCreateView can
     * replace it with the argument list. Many counts fall back to searchData while it is empty.
     */
    private ArrayList<Passenger> passengers                 = new ArrayList<>();
    /**
     * Passengers chosen for accident insurance on the insurance screen. refreshInsuranceSelection
     * clears it whenever passengers are resubmitted.
     */
    private ArrayList<Passenger> selectedAccidentPassengers = new ArrayList<>();
    /**
     * Passengers chosen for delay insurance. It is cleared together with the accident selection.
     */
    private ArrayList<Passenger> selectedDelayPassengers    = new ArrayList<>();
    /**
     * Passengers eligible for accident insurance. refreshInsuranceSelection rebuilds it, and it is
     * handed to the insurance screen.
     */
    private ArrayList<Passenger> availableInsurancePassengers    = new ArrayList<>();
    /**
     * Passengers eligible for delay insurance: under 80 and holding an ID or PP card.
     */
    private ArrayList<Passenger> delayInsurancePassengers        = new ArrayList<>();
    /**
     * State of the itinerary switch. While it is on, submission also needs itineraryConfirmed.
     */
    private boolean itineraryEnabled = false;
    // set once the booking is being closed, so no cancel dialog is shown again
    private boolean canceled         = false;
    /**
     * Set when the first verification rule has a ticket limit in the Chinese locale. Submit then
     * asks for an extra confirmation before the order is sent.
     */
    private boolean specialTicket    = false;
    /**
     * True once an itinerary recipient is known, either loaded in initOrderData or received
     * through ItineraryEvent.
     */
    private boolean itineraryConfirmed  = false;
    /**
     * Set when a verification failure arrives while another fragment is on top.
     * onBackFromNextFragment then replays handlePriceVerifyResult.
     */
    private boolean pendingRefresh = false;
    /**
     * Supplier fares from the arguments. After a failed verification, entries that cannot be
     * booked are removed. If more than one international supplier remains, the user is sent to the
     * supplier verification screen.
     */
    private ArrayList<SupplierPrice>     suppliers     = new ArrayList<>();
    public SurpriseData                  surpriseData;
    /**
     * Similar flights found after a failed verification. They are passed to the verification
     * screen when present.
     */
    private SimilarFlightsResponse       similarFlightsResponse;
    /**
     * True only while a successful verification is in force. requestPriceVerification clears it,
     * and checkSubmitValid requires it.
     */
    boolean                              priceVerified = false;
    /**
     * Copy of the passengers taken when the passenger screen opens. onPassengersSubmit compares
     * against it to keep or reset baggage, and to detect a change in the passenger count.
     */
    private List<Passenger>              passengerSnapshot = new ArrayList<>();
    /**
     * Names of a multi-cabin fare, each followed by " + ". updatePriceSummary cuts off the last
     * three characters.
     */
    private StringBuilder                cabinText = new StringBuilder();
    private PriceVerificationResponse    priceVerification;
    /**
     * Passenger counts of the last verification request. isPassengerCountChanged compares the
     * current counts against them.
     */
    private PriceVerifyRequest           priceVerifyRequest;
    /**
     * Set when the form offers accident insurance. The accident line is priced only while it is
     * true.
     */
    private boolean                 accidentInsuranceSelected = false;
    private boolean                        delayInsuranceSelected = false;
    /**
     * Segment count over all flights, added up once in onCreateView. It is used for the
     * per-segment insurance labels and passed to the insurance screen.
     */
    private int                      totalSegmentCount = 0;
    OrderPassengerAdapter passengerAdapter;
    /**
     * Last coupon list from the server, or null before any has arrived. It decides which state
     * updateCouponText shows.
     */
    private ListCouponsResponse    couponsResponse = null;
    private Coupon                 selectedCoupon;
    /**
     * Total sent with the coupon request. It stays 0 until requestCoupons or updatePriceSummary
     * first fills it.
     */
    private float           cachedTotalPrice;
    private Itinerary       itinerary;
    /**
     * Search type from the arguments. The values 22 and 23 each trigger their own analytics event.
     */
    private int             searchType = 21;
    private SearchData      searchData;
    private int             flightSegmentCount;
    /**
     * Set when a verification failure needs a new screen while the app is in the background.
     * onResume finishes that work.
     */
    private boolean pendingResume = false;

    /**
     * Hides the container's progress layout half a second after resuming. If a verification
     * failure was deferred while in the background, it then does what handlePriceVerifyResult
     * would have done. International fares with several suppliers get the supplier verification
     * screen. Multi-city searches get the retry dialog. Other searches get a similar-flights
     * lookup.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (getView() != null) {
            getView().postDelayed(new Runnable() {
                @Override
                public void run() {
                    container.hideProgressLayout();
                }
            }, 500);
        }
        // 从后台的应用回到了booking页面，刷新机票
        if (pendingResume) {
            // Cleared first so the deferred work runs only once per return to the foreground.
            pendingResume = false;
            if ((generateFormResponse.getMajorProduct().isInternational() &&
                    suppliers.size() > 1)) { // international with several suppliers
                openPriceVerifyFragment(false);
            } else {
                priceLoadingLayout.setVisibility(View.VISIBLE);
                if (!searchData.isMultiCity()) {
                    RequestSender.send(SimilarFlightsRequestFactory.getSimilarFlights(searchData.getAdult(),
                            searchData.getChild(), "FLIGHTS-DEFAULT", generateFormResponse
                                    .getMajorProduct().getSessionId(),
                            new Response.Listener<SimilarFlightsResponse>() {
                                @Override
                                public void onResponse(SimilarFlightsResponse response) {
                                    Log.d("CreateOrderFragment", "onResponse: " + response);
                                    // The response can arrive after the view is gone, and then no
                                    // view is touched.
                                    if (getView() == null) return;
                                    priceLoadingLayout.setVisibility(View.GONE);
                                    // Only a 200 result with at least one flight opens the
                                    // verification screen in similar mode. Anything else offers
                                    // the retry dialog, which closes the booking.
                                    if (response != null && response.getResultCode() == 200 &&
                                            response.getFlights().size() > 0) {
                                        similarFlightsResponse = response;
                                        openPriceVerifyFragment(true);
                                    } else {
                                        showRetryDialog("");
                                    }
                                }
                            }, new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError error) {
                                    // A null loading view means the views are no longer bound, so
                                    // the error is dropped.
                                    if (priceLoadingLayout == null) return;
                                    priceLoadingLayout.setVisibility(View.GONE);
                                    showRetryDialog("");
                                }
                            }), this);
                } else {
                    showRetryDialog("");
                }
            }
        }
    }

    /**
     * Shows the special-ticket note from the first verification rule, only in the Chinese locale
     * and only when that rule has a ticket limit. specialTicket is set even when the note text is
     * empty, so the submit confirmation still appears while the note row stays hidden.
     */
    private void showSpecialTicketNotice() {
        if (priceVerification != null && priceVerification.getRuleList() != null
                && !priceVerification.getRuleList().isEmpty()) {
            RuleList rule = priceVerification.getRuleList().get(0);
            if (rule != null) {
                // Only the first rule is checked; later rules never turn on the special-ticket
                // handling.
                if (CountryUtil.isChinese() && rule.getTicketLimit()) {
                    String noticeText = rule.getSpecialTicket().getType();
                    specialTicket = true;
                    if (!TextUtils.isEmpty(noticeText)) {
                        otaLayout.setVisibility(View.VISIBLE);
                        otaTv.setCompoundDrawables(null, null, null, null);
                        otaTv.setText(ResourceUtil.getString(R.string.note_1) + noticeText);
                    }
                }
            }
        }
    }

    /**
     * Binds the views, reads the booking arguments and starts the price flow. If
     * VERIFY_PRICE_RESPONSE is in the arguments, it is applied directly together with the passed
     * passengers and contact. Otherwise a verification request is sent. In both cases cashback,
     * order data and the trip layout are loaded next, so those steps can run before any
     * verification response arrives.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setPageName("CreateOrderFragment");
        View rootView = inflater.inflate(R.layout.fragment_creat_order, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        setTitle(mTitleTv, getString(R.string.book));
        itineraryRender = new ItineraryRender(itineraryView);
        insuranceRender =new InsuranceRender(insuranceView);
        Bundle bundle = getArguments();
        searchData = bundle.getParcelable("SEARCH_DATA");
        surpriseData = bundle.getParcelable("SURPRISE_DATA");
        searchType = bundle.getInt("SEARCH_TYPE");
        suppliers = bundle.getParcelableArrayList("SUPPLIERS");
        // Counts segments over all flights for insurance pricing. For example, flights of 2 and 1
        // segments give totalSegmentCount 3.
        if (surpriseData != null) {
            for (Flight flight : surpriseData.getFlightList()) {
                totalSegmentCount += flight.getSegments().size();
            }

            // For a multi-cabin fare, FIRST and ECONOMY become the first-class name, " + ", the
            // economy name and a trailing " + ". The trailing separator is removed when the
            // summary is shown.
            if (surpriseData.getOtaPrice() != null &&
                    (surpriseData.getOtaPrice()).getMultiCabinTypes() != null &&
                    (surpriseData.getOtaPrice()).getMultiCabinTypes().size() > 0) {
                for (String cabinType : (surpriseData.getOtaPrice()).getMultiCabinTypes()) {
                    cabinText.append(App.getContext().getString(cabinNameResId(cabinType.toUpperCase())));
                    cabinText.append(" + ");
                }
            }
            User.setTempDateString(surpriseData.getFirstFlight().getFlightTime());
        }

        generateFormResponse = bundle.getParcelable("GENERATE_FORM_RESPONSE");
        priceVerification = bundle.getParcelable("VERIFY_PRICE_RESPONSE");
        if (generateFormResponse != null) {
            // Pre-verified path. It mirrors the success handling of buildPriceListener, but takes
            // passengers and contact from the arguments instead of from the user.
            if (priceVerification != null) {
                priceVerifyRequest = new PriceVerifyRequest(generateFormResponse.getMajorProduct().getSessionId());
                if (passengers.size() == 0 && isGroupSearch()) {
                    priceVerifyRequest.setAdultCount(searchData.getAdult());
                    priceVerifyRequest.setChildCount(searchData.getChild());
                } else {
                    priceVerifyRequest.setAdultCount(Passenger.getPassengerCount("Adult", passengers));
                    priceVerifyRequest.setChildCount(Passenger.getPassengerCount("Child", passengers));
                    priceVerifyRequest.setInfantCount(Passenger.getPassengerCount("Infant", passengers));
                }
                // Removes children from the search data when the product does not support them.
                if (generateFormResponse != null && !generateFormResponse.getMajorProduct().isSupportChild()) {
                    searchData.setChild(0);
                }
                priceVerified = true;
                priceLoadingLayout.setVisibility(View.GONE);
                priceLayout.setVisibility(View.VISIBLE);
                priceUpdateTv.setVisibility(View.VISIBLE);
                // Runs while passengers is still the empty initial list. This first coupon request
                // therefore uses the search counts, and because cachedTotalPrice is still 0 it
                // only fills that cache.
                requestCoupons();

                // Stored on the major product because the price, coupon and policy code read the
                // verification from there rather than from the field.
                generateFormResponse.getMajorProduct().setPriceVerification(priceVerification);
                remainSeat = priceVerification.getRemainSeat();
                remainSeatStatus = priceVerification.isRemainSeatStatus();
                if (leftTicket != null) {
                    if (remainSeatStatus) {
                        leftTicket.setVisibility(View.VISIBLE);
                        leftTicket.setText(String.format(App.getContext().getString(R.string.left_ticket), remainSeat));
                    } else {
                        leftTicket.setVisibility(View.GONE);
                    }
                }
                // Replaces the passenger list with the list from the arguments.
                passengers = bundle.getParcelableArrayList("PASSENGERS");
                contact = bundle.getParcelable("CONTACT");
                checkSubmitValid(false);

                // Passes a copy because onPassengersSubmit clears this.passengers before reading
                // its argument. Passing the same list would empty it.
                ArrayList<Passenger> list = new ArrayList<>();
                list.addAll(passengers);

                onPassengersSubmit(list);
                updateCashBack();
            } else {
                // No verification yet. priceVerified stays false and submit stays disabled until
                // the request succeeds.
                requestPriceVerification();
            }
            loadCashback();
            initOrderData();
            updateTripLayout();
        }

        rootView.postDelayed(new Runnable() {
            @Override
            public void run() {
                CreateOrderFragment.this.container.hideProgressLayout();
            }
        }, 500);


        // Page-view analytics: one general event, one per trip type, and one each for search types
        // 22 and 23.
        AnalyticsTracker.track("main_booking_view");
        TripType tripType = searchData.getTripType();
        if(tripType == TripType.ONE_WAY){
            AnalyticsTracker.track("findflights_ow_booking_view");
        }else if (tripType == TripType.ROUND_TRIP) {
            AnalyticsTracker.track("findflights_rt_booking_view");
        }else if(tripType == TripType.MULTI_CITY){
            AnalyticsTracker.track("findflights_mc_booking_view");
        }

        if(searchType == 22){
            AnalyticsTracker.track("wheretogo_booking_view");
        }

        if(searchType == 23){
            AnalyticsTracker.track("whentogo_booking_view");
        }

        return rootView;
    }

    /**
     * Fetches the cashback balance. A zero balance, or a user without a bound mobile, shows a hint
     * and hides the check box. Only a positive balance with a bound mobile sets balanceAvailable
     * and cashbackBalance. A failed request shows 0 with the no-balance hint, and a non-200
     * response leaves the views unchanged.
     */
    private void loadCashback() {
        RequestSender.send(CashbackRequestFactory.getBalance(new Response
                .Listener<CashbackResponse>() {
            @Override
            public void onResponse(final CashbackResponse response) {
                // Skips all updates once the bound views are gone.
                if (balanceCheckIv == null || myBalanceTv == null) return;
                if (response != null && response.getStatusCode() == 200) {
                    myBalanceTv.setText(String.format(
                            ResourceUtil.getString(R.string.available_balance), "¥" + response.getBalance()));
                    if (response.getBalance() == 0) {
                        balanceCheckIv.setVisibility(View.GONE);
                        balanceHintTv.setVisibility(View.VISIBLE);
                        balanceHintTv.setText(ResourceUtil.getString(R.string.no_balance_toast));
                        balanceHintSpaceView.setVisibility(View.VISIBLE);
                    } else if (!UserAccount.isMobileBound()) {
                        balanceCheckIv.setVisibility(View.GONE);
                        balanceHintTv.setVisibility(View.VISIBLE);
                        balanceHintTv.setText(ResourceUtil.getString(R.string.mobile_bind_toast));
                        balanceHintSpaceView.setVisibility(View.VISIBLE);
                    } else {
                        balanceAvailable = true;
                        cashbackBalance = response.getBalance();
                        balanceCheckIv.setVisibility(View.VISIBLE);
                        balanceHintTv.setVisibility(View.GONE);
                        balanceHintSpaceView.setVisibility(View.GONE);
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (myBalanceTv == null) return;
                myBalanceTv.setText(String.format(
                        ResourceUtil.getString(R.string.available_balance), "0"));
                balanceCheckIv.setVisibility(View.GONE);
                balanceHintTv.setVisibility(View.VISIBLE);
                balanceHintTv.setText(ResourceUtil.getString(R.string.no_balance_toast));
                balanceHintSpaceView.setVisibility(View.VISIBLE);
            }
        }), this);
    }

    /**
     * Maps a cabin type to its string resource. FIRST, BUSINESS and PREMIUMECONOMY have their own
     * names, and any other value falls back to economy. The input is upper-cased here, so callers
     * may pass any case.
     */
    private int cabinNameResId(String type) {
        int cabinResId = R.string.economy;
        switch (type.toUpperCase()) {
            case "FIRST":
                cabinResId = R.string.first_class;
                break;
            case "BUSINESS":
                cabinResId = R.string.business;
                break;
            case "PREMIUMECONOMY":
                cabinResId = R.string.premium_economy;
                break;
            default:
                break;
        }

        return cabinResId;
    }

    /**
     * Starts a fresh verification. For a group search with no passengers yet, the counts come from
     * the search; otherwise they are counted from the passenger list. It clears priceVerified and
     * disables submit first, so no order can be sent against the old price while the request runs.
     */
    private void requestPriceVerification() {
        priceVerifyRequest = new PriceVerifyRequest(generateFormResponse.getMajorProduct().getSessionId());
        if (passengers.size() == 0 && isGroupSearch()) {
            priceVerifyRequest.setAdultCount(searchData.getAdult());
            priceVerifyRequest.setChildCount(searchData.getChild());
        } else {
            priceVerifyRequest.setAdultCount(Passenger.getPassengerCount("Adult", passengers));
            priceVerifyRequest.setChildCount(Passenger.getPassengerCount("Child", passengers));
            priceVerifyRequest.setInfantCount(Passenger.getPassengerCount("Infant", passengers));
        }
        priceVerified = false;
        priceLoadingLayout.setVisibility(View.VISIBLE);
        priceLayout.setVisibility(View.GONE);
        priceUpdateTv.setVisibility(View.GONE);
        // Making the detail visible and then toggling always leaves it collapsed with the up
        // arrow, whatever its state was before.
        priceDetailLayout.setVisibility(View.VISIBLE);
        checkSubmitValid(false);
        togglePriceDetail();
        // The coupon row returns to its loading text, because coupons are requested again after a
        // successful verification.
        resetCouponText();
        // Sent with tag 101. onBackPressed and onPassengersSubmit cancel that same tag, so leaving
        // the page or starting a newer verification drops this request.
        RequestSender.send(OrderRequestFactory.verifyPrice(surpriseData.getSessionId(),
                priceVerifyRequest, buildPriceListener(), buildPriceErrorListener()), Integer.valueOf(101));
    }

    /**
     * A network failure is handled like a rejected verification with no server message, so the
     * retry dialog shows its default text.
     */
    private Response.ErrorListener buildPriceErrorListener() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("CreateOrderFragment", "onErrorResponse: ");
                if (priceLoadingLayout == null) return;
                priceLoadingLayout.setVisibility(View.GONE);
                handlePriceVerifyResult("");
            }
        };
    }

    /**
     * Handles a verification response. A non-200 result passes the server's prompt to
     * handlePriceVerifyResult. A 200 result becomes the current verification and then refreshes
     * cashback, the passenger list, the price, coupons, the remaining seats, the special-ticket
     * note and the submit state.
     */
    private Response.Listener<PriceVerificationResponse> buildPriceListener() {
        return new Response.Listener<PriceVerificationResponse>() {
            @Override
            public void onResponse(PriceVerificationResponse response) {
                // Nothing changes when the bound views are gone or the response is null.
                if (priceLoadingLayout == null || response == null) {
                    return;
                }
                priceLoadingLayout.setVisibility(View.GONE);
                container.hideProgressLayout();
                if (response.getResultCode() != 200) {
                    String errorMessage = response.getPromptMessage();
                    handlePriceVerifyResult(errorMessage);
                } else {
                    priceVerification = response;
                    priceVerified = true;
                    priceLayout.setVisibility(View.VISIBLE);
                    priceUpdateTv.setVisibility(View.VISIBLE);

                    // Stored before the refresh calls below, because updatePriceSummary and
                    // requestCoupons read the verification from the major product.
                    generateFormResponse.getMajorProduct().setPriceVerification(response);

                    updateCashBack();
                    refreshPassengerList();
                    updatePriceSummary();
                    requestCoupons();

                    remainSeat = response.getRemainSeat();
                    remainSeatStatus = response.isRemainSeatStatus();
                    if (leftTicket != null) {
                        if (remainSeatStatus) {
                            leftTicket.setVisibility(View.VISIBLE);
                            leftTicket.setText(String.format(App.getContext().getString(R.string.left_ticket),
                                    remainSeat));
                        } else {
                            leftTicket.setVisibility(View.GONE);
                        }
                    }

                    showSpecialTicketNotice();

                    checkSubmitValid(false);
                }
            }
        };
    }

    /**
     * Shows the total converted with the verification's currency rate, and the price change since
     * the search. Both converted texts are hidden when the current currency is CNY. Example: rate
     * 0.15 and total 1000 give "150.00" after the currency symbol.
     */
    private void refreshExchangePrice(float totalPrice){
        if (priceVerification != null) {
            float exchangeRate = priceVerification.getCurrencyRate();
            String priceExchange = String.format("%.2f", exchangeRate * totalPrice);
            String noticeText = String.format(getString(R.string.exchange_money), (CurrencyManager.getCurrencySymbol() + priceExchange));
            String allText = noticeText + getString(R.string.exchange_money_notice);
            TextStyleUtils.setPartStyle(mExchangeTv, allText, noticeText, R.style.exchange_money);
            String exchangeText = "(≈" + (CurrencyManager.getCurrencySymbol() + priceExchange) + ")";
            exchangePriceTv.setText(exchangeText);
            mExchangeTv.setVisibility(CurrencyManager.getCurrentCurrency().isCnyCurrency() ? View.GONE : View.VISIBLE);
            exchangePriceTv.setVisibility(CurrencyManager
                    .getCurrentCurrency().isCnyCurrency() ? View.GONE : View.VISIBLE);

            float priceDiff = priceVerification.getPriceChangedAmount();

            // Changes within plus or minus 1 are hidden. A rise of 35.7 shows a red up arrow with
            // ¥35. A drop of -12.4 shows a green down arrow with ¥12, because the int cast applies
            // before the multiplication by -1.
            if (priceDiff > 1) {
                priceUpdateTv.setVisibility(View.VISIBLE);
                priceUpdateTv.setBackgroundColor(red);
                priceUpdateTv.setBorderColor(red);
                arrowUpDrawable.setBounds(0, 0, arrowUpDrawable.getMinimumWidth(),
                        arrowUpDrawable.getMinimumHeight());
                priceUpdateTv.setCompoundDrawables(arrowUpDrawable, null, null, null);
                priceUpdateTv.setCompoundDrawablePadding(6);
                priceUpdateTv.setText("¥" + (int) priceDiff);
            } else if (priceDiff < -1) {
                priceUpdateTv.setVisibility(View.VISIBLE);
                priceUpdateTv.setBackgroundColor(green);
                priceUpdateTv.setBorderColor(green);
                arrowDownDrawable.setBounds(0, 0, arrowDownDrawable.getMinimumWidth(),
                        arrowDownDrawable.getMinimumHeight());
                priceUpdateTv.setCompoundDrawables(arrowDownDrawable, null, null, null);
                priceUpdateTv.setCompoundDrawablePadding(6);
                priceUpdateTv.setText("¥" + (int) priceDiff * -1);

            } else {
                priceUpdateTv.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shows the expected-cashback notice when the amount is positive and hides the row otherwise.
     * priceVerification must already be set.
     */
    private void updateCashBack() {
        if (priceVerification.getExpectedCashBack() > 0) {
            cashBackLLayout.setVisibility(View.VISIBLE);
            cashBackNoticeTv.setText(String.format(getString(R.string.cash_back_notice),
                    "" + priceVerification.getExpectedCashBack()));
        } else {
            cashBackLLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Replaces this screen with the express verification screen and passes the search, suppliers,
     * current passenger counts, passengers and contact. single selects similar-flights mode; it is
     * true only after a similar-flights search found flights. Nothing happens when the fragment is
     * detached or has no view.
     */
    private void openPriceVerifyFragment(boolean single) {
        if (!isAdded() || getView() == null) return;
        pendingRefresh = false;
        int adult, child, infant;
        // Same counting rule as requestPriceVerification, except that a group search without
        // passengers passes 0 infants.
        if (passengers.size() == 0 && isGroupSearch()) {
            adult = searchData.getAdult();
            child = searchData.getChild();
            infant = 0;
        } else {
            adult = Passenger.getPassengerCount("Adult", passengers);
            child = Passenger.getPassengerCount("Child", passengers);
            infant = Passenger.getPassengerCount("Infant", passengers);
        }
        FlightsPriceVerifyExpressFragment f = new FlightsPriceVerifyExpressFragment();
        f.setSourceFragment((Fragment) this);
        Bundle b = new Bundle();
        b.putBoolean("SIMILAR", single);
        b.putParcelableArrayList("SUPPLIERS", suppliers);
        b.putParcelable("SEARCH_DATA", searchData);
        b.putString("SESSION_ID", surpriseData.getSessionId());
        // Magic fares report MAGIC_FARE as the current supplier. Other fares report the supplier
        // string of the verification stored on the major product.
        b.putString("CURRENT_SUPPLIER", generateFormResponse.getMajorProduct().isMagic() ? "MAGIC_FARE" :
                generateFormResponse.getMajorProduct().getPriceVerification().getAllSuppliers());
        b.putString("SESSION_ID", generateFormResponse.getMajorProduct().getSessionId());
        b.putInt("Adult", adult);
        b.putInt("Child", child);
        b.putInt("Infant", infant);
        b.putParcelable("SURPRISE_DATA", surpriseData);
        b.putInt("SEARCH_TYPE", searchType);
        b.putParcelableArrayList("PASSENGERS", passengers);
        b.putParcelable("CONTACT", contact);
        if (similarFlightsResponse != null) {
            b.putParcelable("SIMILAR_RESPONSE", similarFlightsResponse);
        }
        f.setArguments(b);
        container.replaceFragmentView(f, false);
    }

    /**
     * Decides what follows a failed verification. Suppliers that cannot be booked are dropped
     * first. International fares with more than one supplier left go to the supplier verification
     * screen. Otherwise, pendingRefresh defers the work while another fragment is on top,
     * multi-city searches get the retry dialog, and other searches try similar flights. Work that
     * needs a new screen while the app is in the background waits for onResume through
     * pendingResume.
     */
    private void handlePriceVerifyResult(final String errorMessage) {
        if (getView() == null) return;
        // Loops over a copy so that removing from suppliers does not disturb the iteration.
        ArrayList<SupplierPrice> temp = new ArrayList<>();
        temp.addAll(suppliers);
        for (SupplierPrice supplier : temp) {
            if (!supplier.isEnableBooking()) {
                suppliers.remove(supplier);
            }
        }
        if ((generateFormResponse.getMajorProduct().isInternational() &&
                suppliers.size() > 1)) { // international with several suppliers
            if (App.isBackground()) {
                pendingResume = true;
            } else {
                openPriceVerifyFragment(false);
            }
        } else {
            if (container.getSelectedFragment() != this) {
                pendingRefresh = true;
            } else {
                // Multi-city searches never look for similar flights and go straight to the retry
                // dialog.
                if (searchData.isMultiCity()) {
                    showRetryDialog(errorMessage);
                } else {
                    pendingRefresh = false;
                    if (App.isBackground()) {
                        pendingResume = true;
                    } else {
                        RequestSender.send(SimilarFlightsRequestFactory.getSimilarFlights(searchData.getAdult(),
                                searchData.getChild(), "FLIGHTS-DEFAULT", generateFormResponse
                                        .getMajorProduct().getSessionId(),
                                new Response.Listener<SimilarFlightsResponse>() {
                                    @Override
                                    public void onResponse(SimilarFlightsResponse response) {
                                        Log.d("CreateOrderFragment", "onResponse: " + response);
                                        // Only a 200 result with flights opens the similar-flights
                                        // verification. Otherwise the original error message is
                                        // shown in the retry dialog.
                                        if (response != null && response.getResultCode() == 200 &&
                                                response.getFlights().size() > 0) {
                                            similarFlightsResponse = response;
                                            openPriceVerifyFragment(true);
                                        } else {
                                            showRetryDialog(errorMessage);
                                        }
                                    }
                                }, new Response.ErrorListener() {
                                    @Override
                                    public void onErrorResponse(VolleyError error) {
                                        // Skips the dialog once the bound views are gone.
                                        if (balanceCheckIv == null) return;
                                        showRetryDialog(errorMessage);
                                    }
                                }), this);
                    }
                }
            }
        }
    }

    /**
     * After half a second, shows the verification failure dialog with the server message or the
     * default text. Its only option carries the retry label, but choosing it marks the booking
     * canceled, posts CloseOrderEvent and closes this screen. The container is also asked to check
     * the network.
     */
    private void showRetryDialog(final String errorMessage) {
        if (!isAdded() || getView() == null) return;
        // The delay, and the isAdded check inside it, keep the dialog from being shown on a
        // fragment that was removed in the meantime.
        getView().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isAdded()) {
                    final ArrayList<String> options = new ArrayList<>();
                    String message = TextUtils.isEmpty(errorMessage) ? getString(R.string.verify_fail_2) :
                            errorMessage;
                    options.add(getString(R.string.retry));
                    BlurNoticeDialog.show(CreateOrderFragment.this, options, message, false, false,
                            new BlurNoticeDialog.BlurNoticeCallback() {
                                @Override
                                public void onOptionClick(int position) {
                                    if (position > 1 || position < 0) return;
                                    if (options.get(position).equals(App.getContext().getString(R.string.retry))) {
                                        canceled = true;
                                        EventBus.getDefault().post(new CloseOrderEvent());
                                        closeFragment();
                                    }
                                }
                            });
                    container.checkNetworkIsEnable();
                }
            }
        }, 500);
    }

    /**
     * Stores the new coupon list. If the selected coupon is no longer in it, as judged by equals,
     * the selection and couponId are cleared and the price is recomputed. couponDiscount keeps its
     * value, but updatePriceSummary applies it only while a coupon is selected.
     */
    private Response.Listener<ListCouponsResponse> buildCouponListener() {
        return new Response.Listener<ListCouponsResponse>() {
            @Override
            public void onResponse(ListCouponsResponse response) {
                if (response == null || getView() == null) {
                    return;
                }
                couponsResponse = response;
                boolean hasChanged = false;
                if (couponsResponse.getCouponList() != null &&
                        selectedCoupon != null) {
                    if (!couponsResponse.getCouponList().contains(selectedCoupon)) {
                        selectedCoupon = null;
                        couponId = "";
                        hasChanged = true;
                    }
                }
                updateCouponText();
                if (hasChanged) {
                    updatePriceSummary();
                }
            }
        };
    }

    /**
     * Called when a screen opened from here closes. It replays a verification failure that arrived
     * while that screen was on top.
     */
    @Override
    public void onBackFromNextFragment(Class<? extends BaseFragment> nextFragmentClass, Bundle nextFragmentData) {
        super.onBackFromNextFragment(nextFragmentClass, nextFragmentData);
        Log.e("CreateOrderFragment", "onBackFromNextFragment: ");
        if (pendingRefresh) {
            handlePriceVerifyResult("");
        }
    }

    /**
     * Requests the coupons usable for this order, for logged-in users only. The request carries
     * the passengers' ID numbers and counts (or the search counts when no passenger is chosen),
     * the contact mobile when known, and the cached total. On the first call cachedTotalPrice is
     * 0, so it is only filled from the verification's total and no price is set on that request.
     */
    public void requestCoupons() {
        if (UserAccount.isLoggedIn()) {
            // The coupon row shows its loading text until the response replaces it.
            resetCouponText();
            ListCouponsRequest request = new ListCouponsRequest(generateFormResponse);
            // Infants are counted only from real passengers. With no passengers the request holds
            // search adults and children.
            if (passengers.size() > 0) {
                List<String> identifierList = new ArrayList<>();
                for (Passenger p : passengers) {
                    identifierList.add(p.getIdNo());
                }
                request.setCustomers(identifierList);
                request.setAdultCount(Passenger.getPassengerCount("Adult", passengers));
                request.setChildCount(Passenger.getPassengerCount("Child", passengers));
                request.setInfantCount(Passenger.getPassengerCount("Infant", passengers));
            } else {
                request.setAdultCount(searchData.getAdult());
                request.setChildCount(searchData.getChild());
            }
            if (contact != null) {
                request.setContact(contact.getMobile());
            }
            if (cachedTotalPrice == 0f) {
                cachedTotalPrice = generateFormResponse.getMajorProduct().getPriceVerification()
                        .getTotalPrice();
            } else {
                request.setPrice(cachedTotalPrice);
            }
            RequestSender.send(OrderRequestFactory.listCoupons(request, buildCouponListener(),
                    getErrorListener()), this);
        }
    }

    /**
     * Fills in defaults once the form is known: terms accepted, the default contact, default
     * passengers for a search with one traveller, and the saved itinerary recipient. The recipient
     * is loaded only for logged-in users and only for fares whose OTA name contains the same
     * marker that updateTripLayout checks. A failed itinerary load only logs, so
     * itineraryConfirmed stays false.
     */
    private void initOrderData() {
        // Terms start out accepted; tapping read_accept_layout toggles this.
        surpriseData.setReadAccept(true);


        /*************************
         * load contact info
         *************************/
        loadContactIfMissing();

        /*******************************************
         * load passenger info if this is not a group
         * search and no passenger is chosen yet
         *******************************************/
        loadPassengersIfNeeded();

        /*******************************************
         *  load itinerary contact
         *******************************************/
        if (surpriseData.getOtaPrice() != null && surpriseData.getOtaPrice().getOta().toUpperCase().contains("BIQU")
                && UserAccount.isLoggedIn()) {
            // A 200 result with details makes the recipient usable as soon as the itinerary switch
            // is turned on.
            RequestSender.send(ItineraryContactRequestFactory.getItineraryContact
                    (new Response.Listener<TravelItineraryContactResponse>() {
                        @Override
                        public void onResponse(TravelItineraryContactResponse response) {
                            if (response != null && response.getResultCode() == 200) {
                                itineraryContact = response.getDetails();
                                itineraryConfirmed = true;
                            }
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            Log.d("CreateOrderFragment", "onError " + Log.getStackTraceString(error));
                        }
                    }), this);
        }

        for (Flight flight : surpriseData.getFlightList()) {
            flightSegmentCount += flight.getSegments().size();
        }
    }

    /**
     * Loads the account's default contact only when none is set yet, for example when none came
     * from the arguments. A result that is not a Contact is ignored.
     */
    private void loadContactIfMissing() {
        if (contact == null) {
            UserAccount.loadDefaultContact(new UserAccount.UserCallback() {
                @Override
                public void onUserLoaded(User user) {
                    if (user instanceof Contact) {
                        onContactSelected((Contact) user);
                    }
                }
            });
        }
    }

    /**
     * Clears baggage choices left on cached passengers. Then, for a search with one traveller and
     * no passenger chosen, adds each loaded passenger that can book this product.
     */
    private void loadPassengersIfNeeded() {
        for (Passenger p : PassengerCache.passengerCache) {
            p.setBaggageOptionInfoList(new ArrayList<BaggageOptionInfo>());
            p.setBaggageOptionInfoMap(new HashMap<Integer, BaggageOptionInfo>());
        }
        // Shared across callbacks. Each time the callback delivers an eligible passenger, it is
        // appended and the whole accumulated list is resubmitted, so three eligible passengers
        // would be submitted as lists of one, two and then three.
        final List<Passenger> passengerList = new ArrayList<>();
        if (!isGroupSearch() && passengers.size() == 0) {
            UserAccount.loadPassengers(new UserAccount.UserCallback() {
                @Override
                public void onUserLoaded(User user) {
                    if (user instanceof Passenger) {
                        Passenger passenger = (Passenger) user;
                        List<String> supportCards = generateFormResponse.getMajorProduct().getSupportCards();
                        List<Field> customerFields = generateFormResponse.getMajorProduct().getCustomerFields();
                        // The time passed to canBeSelectBooking is the last flight's departure day
                        // at midnight, plus 183 days.
                        Calendar halfYearAhead = DateUtils.parseCalendar(surpriseData.getLastFlight().getDeptime(),
                                "yyyy-MM-dd HH:mm");
                        halfYearAhead.set(Calendar.HOUR_OF_DAY, 0);
                        halfYearAhead.set(Calendar.MINUTE, 0);
                        halfYearAhead.set(Calendar.SECOND, 0);
                        halfYearAhead.set(Calendar.MILLISECOND, 0);
                        halfYearAhead.add(Calendar.DAY_OF_MONTH, 183);
                        // Eligibility also considers the accepted card types, the required
                        // customer fields and whether the product supports children and infants.
                        if (passenger.canBeSelectBooking(supportCards, halfYearAhead.getTimeInMillis(),
                                customerFields, generateFormResponse.getMajorProduct().isSupportChild(),
                                generateFormResponse.getMajorProduct().isSupportInfant())) {
                            passengerList.add(passenger);
                            onPassengersSubmit(passengerList);
                        }
                    }
                }
            });
        }
    }

    /**
     * Shows the contact's name and masked mobile with an Edit label, or hides the row and shows
     * Add when there is no contact.
     */
    public void refreshContactView() {
        if (contact != null) {
            selectedContactLayout.setVisibility(View.VISIBLE);
            contactTv.setText(R.string.edit);
            contactNameTv.setText(contact.fullName());
            contactPhoneTv.setText(contact.getMobileHiddenText());
        } else {
            selectedContactLayout.setVisibility(View.GONE);
            contactTv.setText(R.string.add);
            contactNameTv.setText("");
            contactPhoneTv.setText("");
        }
    }

    /**
     * Builds a new passenger adapter on every call and shows Add or Edit depending on whether
     * passengers exist. The layout manager is set only on the first call. Returns early while the
     * recycler view is not bound.
     */
    public void refreshPassengerList() {
        if (passengerRecyclerView == null) {
            return;
        }
        // init passengers view
        if (passengerAdapter == null) {
            // Nested scrolling is off because the list sits inside the page's own scroll view and
            // should move with it.
            passengerRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            passengerRecyclerView.setNestedScrollingEnabled(false);
            passengerRecyclerView.setHasFixedSize(false);
            passengerAdapter = new OrderPassengerAdapter(passengers, generateFormResponse);
            passengerRecyclerView.setAdapter(passengerAdapter);
        } else {
            passengerAdapter = new OrderPassengerAdapter(passengers, generateFormResponse);
            passengerRecyclerView.setAdapter(passengerAdapter);
        }
        if (passengers.isEmpty()) {
            passengerShowLayout.setVisibility(View.GONE);
            passengerTv.setText(R.string.add);
        } else {
            passengerShowLayout.setVisibility(View.VISIBLE);
            passengerTv.setText(R.string.edit);
        }
    }

    /**
     * Lays out the parts that depend on the form. Guests get no coupon row. The invoice block is
     * shown only for domestic, non-multi-city fares from the OTA marked by the marker string. Then
     * it sets up the leg rows and header styling, and refreshes contact, passengers, coupon text,
     * price, special-ticket note, insurance and terms.
     */
    public void updateTripLayout() {
        if (!UserAccount.isLoggedIn()) {
            couponLayout.setVisibility(View.GONE);
        }
        ViewUtils.setupView(priceDetailLayout);
        // Itinerary and invoice appear only on the domestic, single-search, marked-OTA path; every
        // other combination hides both views.
        if (!(generateFormResponse.getMajorProduct().isInternational())) {
            if (!searchData.isMultiCity()) {
                if (surpriseData.getOtaPrice() != null &&
                        surpriseData.getOtaPrice().getOta().toUpperCase().contains("BIQU")) {
                    itineraryView.setVisibility(View.VISIBLE);
                    onlyInvoicesLl.setVisibility(View.VISIBLE);
                    itiLine.setVisibility(View.VISIBLE);
                    itiDetialLl.setVisibility(View.GONE);
                } else {
                    itineraryView.setVisibility(View.GONE);
                    onlyInvoicesLl.setVisibility(View.GONE);
                }
            } else {
                itineraryView.setVisibility(View.GONE);
                onlyInvoicesLl.setVisibility(View.GONE);
            }
        } else {
            itineraryView.setVisibility(View.GONE);
            onlyInvoicesLl.setVisibility(View.GONE);
        }

        // Multi-city shows the first two legs, plus a third row when a third flight exists; legs
        // after the third get no row. Round trip uses depart and return labels, and any other trip
        // a single depart row. Multi-city and round trip both read the second flight, so they need
        // at least two.
        if(surpriseData.getTripType() == TripType.MULTI_CITY){
            part2Rl.setVisibility(View.VISIBLE);
            part1Tv.setText(String.format(ResourceUtil.getString(R.string.legs),
                    CountryUtil.isChinese() ? "一" : "1st"));
            part2Tv.setText(String.format(ResourceUtil.getString(R.string.legs),
                    CountryUtil.isChinese() ? "二" : "2nd"));
            bindFlightInfo(surpriseData.getFlightList().get(0), part1DateTv,
                    part1CityTv);
            bindFlightInfo(surpriseData.getFlightList().get(1), part2DateTv,
                    part2CityTv);
            if (surpriseData.getFlightList().size() > 2) {
                part3Rl.setVisibility(View.VISIBLE);
                bindFlightInfo(surpriseData.getFlightList().get(2), part3DateTv,
                        part3CityTv);
                part3Tv.setText(String.format(ResourceUtil.getString(R.string.legs),
                        CountryUtil.isChinese() ? "三" : "3rd"));
            }
        }else if(surpriseData.getTripType() == TripType.ROUND_TRIP){
            part2Rl.setVisibility(View.VISIBLE);
            part1Tv.setText(ResourceUtil.getString(R.string.depart2));
            part2Tv.setText(ResourceUtil.getString(R.string.return3));
            bindFlightInfo(surpriseData.getFlightList().get(0), part1DateTv,
                    part1CityTv);
            bindFlightInfo(surpriseData.getFlightList().get(1), part2DateTv,
                    part2CityTv);
        }else{
            part1Tv.setText(ResourceUtil.getString(R.string.depart2));
            bindFlightInfo(surpriseData.getFlightList().get(0), part1DateTv,
                    part1CityTv);
        }

        // The header is restyled for this page and its options button becomes the customer-service
        // entry.
        mHeaderMoreIv.setVisibility(View.VISIBLE);
        mHeaderMoreIv.setImageResource(R.drawable.img_white_customer_service);
        titleRl.setBackgroundColor(ResourceUtil.getColor(R.color.blue));
        mTitleTv.setTextColor(ResourceUtil.getColor(R.color.white));
        bootomLine.setVisibility(View.GONE);

        // Each refresh below reads state that onCreateView already filled in, so this method must
        // run after the arguments and order data are loaded.
        refreshContactView();
        refreshPassengerList();
        updateCouponText();
        surpriseInfoSv.setVisibility(View.VISIBLE);

        updatePriceSummary();
        showSpecialTicketNotice();
        updateInsuranceVisibility();
        setupTermsText();
    }

    /**
     * Writes the departure date in the create-date format, and the route as city names in the
     * Chinese locale or as codes otherwise.
     */
    private void bindFlightInfo(Flight flight, TextView dateTv, TextView cityTv){
        dateTv.setText(DateUtils.formatDate(DateUtils.parseDate(flight.getDeptime(), "yyyy-MM-dd HH:mm"),
                ResourceUtil.getString(R.string.create_date_format)));
        cityTv.setText(CountryUtil.isChinese() ? String.format(ResourceUtil.getString(R.string.city2city),
                        flight.getFromCity(), flight.getToCity()) :
                String.format(ResourceUtil.getString(R.string.city2city),
                        flight.getFromCode(), flight.getToCode()));
    }

    /**
     * Builds the read-and-accept line with clickable links that open web pages. Magic fares show
     * the check box row and get both a terms link and a disclaimer link. Other fares hide the row
     * and get only the terms link.
     */
    private void setupTermsText(){
        if (generateFormResponse.getMajorProduct().isMagic()) {
            magicTermRl.setVisibility(View.VISIBLE);
            SpannableBuilder.Builder terms = SpannableBuilder.create(App.getContext().getString(R.string.read_accept))
                    .setForegroundColor(getResources().getColor(R.color.text_black));
            terms.append(" ");
            terms.append(getString(R.string.terms_and_conditions2)).setForegroundColor(ResourceUtil.getColor(R.color.blue)).setClickSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    // Ignores repeated taps on the link.
                    if (App.isDoubleRequest(widget))
                        return;
                    H5Fragment f = H5Fragment.newInstance(ApiUrl.getInstance().getBookingTermUrl(), true, false, getString(R.string.terms_and_conditions2));
                    container.addFragmentView(f);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setUnderlineText(false);
                }
            });

            terms.append(App.getContext().getString(R.string.dot));
            terms.append(getString(R.string.disclaimer)).setForegroundColor(ResourceUtil.getColor(R.color.blue)).setClickSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (App.isDoubleRequest(widget))
                        return;
                    // Adds one query parameter per supplier image name, keyed a, b, c and so on,
                    // skipping any name the URL already contains. With images X, X, Y the URL ends
                    // in ?a=X&b=Y. The substring removes the trailing &, or the bare ? when
                    // nothing was added.
                    String url = ApiUrl.getInstance().getDisclaimUrl() + "?";
                    List<Supplier> suppliersData = generateFormResponse.getMajorProduct().getPriceVerification().getSuppliers();
                    // query keys run a, b, c, ... per distinct supplier
                    char index = 'a';
                    for (Supplier supplier : suppliersData) {
                        if (!url.contains(supplier.getImageName())) {
                            url += index++ + "=" + supplier.getImageName() + "&";
                        }
                    }
                    H5Fragment f = H5Fragment.newInstance(url.substring(0, url.length() - 1), true, false, getString(R.string.disclaimer));
                    container.addFragmentView(f);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setUnderlineText(false);
                }
            });
            terms.append(App.getContext().getString(R.string.dot2));
            // LinkMovementMethod lets the clickable spans receive taps; without it the links are
            // plain text.
            readAcceptTv.setMovementMethod(LinkMovementMethod.getInstance());
            readAcceptTv.setText(terms.build());
        } else {
            magicTermRl.setVisibility(View.GONE);
            SpannableBuilder.Builder terms = SpannableBuilder.create(App.getContext().getString(R.string.read_accept))
                    .setForegroundColor(ResourceUtil.getColor(R.color.text_black));
            terms.append(" ");
            terms.append(getString(R.string.terms_and_conditions2)).setForegroundColor(ResourceUtil.getColor(R.color.blue)).setClickSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (App.isDoubleRequest(widget))
                        return;
                    H5Fragment f = H5Fragment.newInstance(ApiUrl.getInstance().getBookingTermUrl(), true, false, getString(R.string.terms_and_conditions2));
                    container.addFragmentView(f);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setUnderlineText(false);
                }
            });
            terms.append(App.getContext().getString(R.string.dot2));
            readAcceptTv.setMovementMethod(LinkMovementMethod.getInstance());
            readAcceptTv.setText(terms.build());
        }
    }

    /**
     * Shows the accident and delay insurance rows the form offers and marks each offered type as
     * selected. The labels start with a count of 0 passengers; for example, 3 segments give "¥ 90
     * x 0" for accident and "¥ 60 x 0" for delay. With no insurance at all, the whole block and
     * its divider are hidden.
     */
    private void updateInsuranceVisibility() {
        if (generateFormResponse.getMinorProducts().getInsurances() != null &&
                generateFormResponse.getMinorProducts().getInsurances().size() > 0) {
            for (Insurance insuranceModel : generateFormResponse.getMinorProducts().getInsurances()) {
                if (insuranceModel.getInsuranceType().toUpperCase().equals("FLIGHT_ACCIDENT")) {
                    accidentRl.setVisibility(View.VISIBLE);
                    accidentInsuranceSelected = true;
                    insuranceTravelTv2.setText(String.format("¥ %1$d x %2$d", totalSegmentCount * 30, 0));

                }
                if (insuranceModel.getInsuranceType().toUpperCase().equals("DOMESTIC_FLIGHT_DELAY")) {
                    delayRl.setVisibility(View.VISIBLE);
                    delayInsuranceSelected = true;
                    insuranceDelayTv2.setText(String.format("¥ %1$d x %2$d", totalSegmentCount * 20, 0));
                }
            }
        } else {
            insuranceView.setVisibility(View.GONE);
            insuranceDivider.setVisibility(View.GONE);

        }
    }

    /**
     * Recomputes and shows the price breakdown. The base fare from the verification is shown with
     * a multiplier for the passenger count. Baggage (not for magic fares), taxes, coupon, balance
     * and insurance are applied in that order. Then the total, the converted amount and the cabin
     * and passenger summary are refreshed, and cachedTotalPrice is updated for the next coupon
     * request.
     */
    public void updatePriceSummary() {
        // A negative verified total fare leaves the whole display unchanged.
        if (generateFormResponse.getMajorProduct().getPriceVerification().getTotalFare() < 0) return;

        float cost = generateFormResponse.getMajorProduct().getPriceVerification().getTotalFare();
        // Count shown beside fare and tax: search adults plus children for a group search without
        // passengers, the list size when passengers exist, and 1 otherwise.
        int passengerCount = 0;
        if (isGroupSearch() && passengers.size() == 0) {
            passengerCount = searchData.getAdult() + searchData.getChild();
        } else if (passengers.size() > 0) {
            passengerCount = passengers.size();
        } else {
            passengerCount = 1;
        }

        originalPriceTv.setText(String.format("%s%s", "¥",
                DecimalUtil.format(cost)));
        if (passengerCount > 0) {
            originalTicketTv.setText("×" + passengerCount);
        } else {
            originalTicketTv.setText("");
        }
        float baggageCost = Passenger.getBaggageTotalFee(passengers);

        // Baggage is neither shown nor added for magic fares, even when passengers carry baggage
        // fees.
        if (baggageCost == 0 || generateFormResponse.getMajorProduct().isMagic()) {
            baggageRl.setVisibility(View.GONE);
        } else {
            baggageRl.setVisibility(View.VISIBLE);
            baggagePriceTv.setText(String.format("%s%s", "¥",
                    DecimalUtil.format(baggageCost)));

            cost += baggageCost;
        }

        // Taxes are added only when positive, and then also make the cost breakdown visible.
        if (generateFormResponse.getMajorProduct().getPriceVerification().getTotalTax() > 0) {
            originalCostLayout.setVisibility(View.VISIBLE);
            cost += generateFormResponse.getMajorProduct().getPriceVerification().getTotalTax();
            taxesLayout.setVisibility(View.VISIBLE);
            if (passengerCount > 0) {
                taxesTicketTv.setText("×" + passengerCount);
            } else {
                taxesTicketTv.setText("");
            }
            taxesPriceTv.setText(String.format("%s%s", "¥",
                    DecimalUtil.format(generateFormResponse.getMajorProduct().getPriceVerification().getTotalTax())));
        }

        // With both a coupon and the balance, the payable amount never goes below 1. Example: fare
        // plus tax 1100, coupon 50, balance 2000. Cost becomes 1050, 1049 fits within the balance,
        // so balanceUsed is 1049 and cost ends at 1.
        if (this.hasCouponSelected() && useBalance) { // coupon and cashback used
            // A coupon worth at least cost minus 1 sets cost to 1; for example, cost 100 and
            // coupon 120 give 1.
            if (cost - 1 <= this.couponDiscount) {
                cost = 1;
            } else {
                cost -= this.couponDiscount;
            }
            // The int cast applies before subtracting 1, so cost 500.5 gives balanceUsed 499 and
            // leaves 1.5.
            if (cost - 1 <= cashbackBalance) {
                balanceUsed = (int) cost - 1;
            } else {
                balanceUsed = cashbackBalance;
            }
            cost -= balanceUsed;

            // total price layout
            originalCostLayout.setVisibility(View.VISIBLE);
            // coupon layout
            couponCostLayout.setVisibility(View.VISIBLE);
            // cash back layout
            cashBackLayout.setVisibility(View.VISIBLE);

            couponPriceTv.setText(String.format("-%s%s", "¥",
                    DecimalUtil.format(this.couponDiscount)));
            balanceUseTv.setText("-¥" + balanceUsed);
            cashBackPriceTv.setText(String.format("-%s%s", "¥",
                    DecimalUtil.format((float) balanceUsed)));
            // Happens when the coupon already brought cost down to 1, since (int) 1 - 1 is 0. The
            // balance is then unchecked and the user is told it is not needed.
            if (balanceUsed == 0) {
                // no need to use balance
                useBalance = false;
                balanceCheckIv.setImageDrawable(uncheckDrawable);
                cashBackLayout.setVisibility(View.GONE);
                cashBackPriceTv.setText("");
                balanceUseTv.setText("");
                ToastUtils.showMessage(R.string.not_need_use_balance_toast);
            }
        } else if (this.hasCouponSelected() && !useBalance) { // coupon used
            // Same lower limit of 1 as in the combined case, with no balance deducted.
            if (cost - 1 <= this.couponDiscount) {
                cost = 1;
            } else {
                cost -= this.couponDiscount;
            }

            // total price layout
            originalCostLayout.setVisibility(View.VISIBLE);
            // coupon layout
            couponCostLayout.setVisibility(View.VISIBLE);
            // cash back layout
            cashBackLayout.setVisibility(View.GONE);

            couponPriceTv.setText(String.format("-%s%s", "¥",
                    DecimalUtil.format(this.couponDiscount)));
        } else if (!this.hasCouponSelected() && useBalance) { // cashback used
            // Balance alone keeps at least 1 payable by the same rule; e.g. cost 300 and balance
            // 100 deduct 100 and leave 200.
            if (cost - 1 <= cashbackBalance) {
                balanceUsed = (int) cost - 1;
            } else {
                balanceUsed = cashbackBalance;
            }
            cost -= balanceUsed;

            // total price layout
            originalCostLayout.setVisibility(View.VISIBLE);
            // coupon layout
            couponCostLayout.setVisibility(View.GONE);
            // cash back layout
            cashBackLayout.setVisibility(View.VISIBLE);

            balanceUseTv.setText("-¥" + balanceUsed);
            cashBackPriceTv.setText(String.format("-%s%s", "¥",
                    DecimalUtil.format((float) balanceUsed)));
        } else { //coupon and cashback NOT used
            balanceUseTv.setText("");
            // coupon layout
            couponCostLayout.setVisibility(View.GONE);
            // cash back layout
            cashBackLayout.setVisibility(View.GONE);
        }

        // One count of insured passengers, accident plus delay, shown in the insurance row. A
        // passenger in both lists counts twice.
        int accidentCount = 0;
        if (selectedAccidentPassengers.size() > 0 && accidentInsuranceSelected) {
            accidentCount += selectedAccidentPassengers.size();
        }

        if (selectedDelayPassengers.size() > 0 && delayInsuranceSelected) {
            accidentCount += selectedDelayPassengers.size();
        }

        int segmentCount = 0;
        for (Flight flight : surpriseData.getFlightList()) {
            segmentCount += flight.getSegments().size();
        }

        insuranceRl.setVisibility(accidentCount > 0 ? View.VISIBLE : View.GONE);

        insurancePriceTv.setText(String.format(getString(R.string.insurance_rate),
                DecimalUtil.format(accidentCount)));

        // Insurance is priced per passenger per segment: 30 for accident and 20 for delay. For
        // example, 2 accident passengers over 2 segments add 120. It is added after coupon and
        // balance, so those never reduce the insurance cost.
        float accidentPrice = 0;
        float delayPrice = 0;
        if (selectedAccidentPassengers.size() > 0 && accidentInsuranceSelected) {
            accidentPrice = selectedAccidentPassengers.size() * 30 * segmentCount;
        }
        if (selectedDelayPassengers.size() > 0 && delayInsuranceSelected) {
            delayPrice = selectedDelayPassengers.size() * 20 * segmentCount;
        }
        cost = cost + accidentPrice + delayPrice;

        insuranceTv.setText(String.format("%s%s", "¥",
                DecimalUtil.format(accidentPrice + delayPrice)));

        float exchangePrice = cost;

        // The converted amount uses the final cost, insurance included.
        refreshExchangePrice(exchangePrice);

        String priceText = String.format("%s%s", "¥",
                DecimalUtil.format(cost));
        totalPriceTv.setText(priceText);

        // update booking detail
        String cabinText = this.cabinText.toString();
        // Uses the multi-cabin text without its trailing " + " when there is one, and the search
        // seat class otherwise.
        String cabinName;
        if (!TextUtils.isEmpty(cabinText)) {
            cabinName = cabinText.substring(0, cabinText.length() - 3);
        } else {
            cabinName = surpriseData.getSeatClass().toString();
        }
        // The passenger summary comes from the list when it has entries and from the search counts
        // otherwise.
        if (passengerCount > 0) {
            if (passengers.size() > 0) {
                totalAmountTv.setText(cabinName + dot
                        + Passenger.getPassengerAmountText(passengers));
            } else {
                totalAmountTv.setText(cabinName + dot
                        + Passenger.getPassengerAmountText(searchData));
            }

        } else {
            totalAmountTv.setText(cabinName);
        }
        // A summary longer than 22 characters is cut back to the text before the last dot
        // separator and ends with "...".
        if (totalAmountTv.length() > 22) {
            totalAmountTv.setText(totalAmountTv.getText().subSequence(0,
                    totalAmountTv.getText().toString().lastIndexOf(dot)) + "...");
        }
        // update totalPrice
        cachedTotalPrice = generateFormResponse.getMajorProduct().getPriceVerification()
                .getTotalPrice() + baggageCost;
    }

    /**
     * Shows the coupon row in one of four states: the selected coupon's discount in green, the
     * number of available coupons, an unavailable text for an empty or missing list, or the
     * loading text before any list has arrived. The arrow is visible in the first three states,
     * and onClick opens the coupon screen only while it is visible.
     */
    public void updateCouponText() {
        if (hasCouponSelected()) {
            myCouponsTv.setText("-¥" + couponDiscount);
            myCouponsIv.setVisibility(View.VISIBLE);
            myCouponsTv.setTextColor(ResourceUtil.getColor(R.color.green));
        } else if (couponsResponse != null) {
            if (couponsResponse.getCouponList() != null && couponsResponse.getCouponList().size() > 0) {
                myCouponsTv.setText(String.format("%d", couponsResponse.getCouponList().size()));
                myCouponsTv.setTextColor(ResourceUtil.getColor(R.color.text_gray));
                myCouponsIv.setVisibility(View.VISIBLE);
            } else {
                myCouponsIv.setVisibility(View.VISIBLE);
                myCouponsTv.setText(R.string.coupon_unavailable);
                myCouponsTv.setTextColor(ResourceUtil.getColor(R.color.text_gray));
            }
        } else {
            resetCouponText();
        }
    }

    /**
     * Loading state of the coupon row. Hiding the arrow also keeps the coupon screen from opening.
     */
    private void resetCouponText() {
        myCouponsIv.setVisibility(View.GONE);
        myCouponsTv.setText(R.string.coupon_verify);
        myCouponsTv.setTextColor(ResourceUtil.getColor(R.color.text_gray));
    }

    private boolean hasCouponSelected() {
        return selectedCoupon != null;
    }

    /**
     * While an order is being created, the button shows progress and the insurance controls stop
     * taking clicks. onClick also ignores every click while the button is loading.
     */
    private void setSubmitLoading(boolean loading) {
        if (submitBtn == null) return;
        if (loading) {
            submitBtn.setLoading(true);
            insuranceTravelTv2.setClickable(false);
            insuranceDelayTv2.setClickable(false);
            insuranceTv2.setClickable(false);
            insuranceiv.setClickable(false);
        } else {
            submitBtn.setLoading(false);
            insuranceTravelTv2.setClickable(true);
            insuranceDelayTv2.setClickable(true);
            insuranceTv2.setClickable(true);
            insuranceiv.setClickable(true);
        }
    }

    /**
     * Back is swallowed while an order is being sent. Otherwise, unless the booking is already
     * being closed, a confirmation is shown. Confirming cancels any pending verification request
     * (tag 101), posts CloseOrderEvent and closes the screen. Returns false only once canceled is
     * set, which lets the container handle back.
     */
    @Override
    public boolean onBackPressed() {
        if (submitBtn != null && submitBtn.isLoading()) {
            return true;
        }
        if (!canceled) {
            ConfirmDialogUtil.showConfirmDialog(R.drawable.img_icon_info, R.string.cancel_booking,
                    R.string.No, R.string.Yes, this, new NoticeDialogFragment.NoticeDialogCallback() {
                        @Override
                        public void onNegativeClick() {
                        }

                        @Override
                        public void onPositiveClick() {
                            canceled = true;
                            RequestManager.cancelRequests(Integer.valueOf(101));
                            EventBus.getDefault().post(new CloseOrderEvent());
                            closeFragment();
                        }

                        @Override
                        public void onDismiss() {

                        }
                    });
            return true;
        }
        return false;
    }

    /**
     * Asks the container to go back and, if a booking screen is still on top afterwards, goes back
     * once more. Does nothing while detached or without a container.
     */
    @Override
    public void closeFragment() {
        if (container != null && isAdded()) {
            container.onBackPressed();
            // leave again if this booking page is still on top
            if (container.getSelectedFragment() instanceof CreateOrderFragment) {
                container.onBackPressed();
            }
        }
    }

    /**
     * Releases both renderers, which were created in onCreateView over views of this layout.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        itineraryRender.release();
        insuranceRender.release();
    }

    /**
     * Handles clicks for all bound views. Repeated taps, and any tap while an order is being
     * created, are ignored.
     */
    @Override
    @OnClick({R.id.edit_iti_rl, R.id.toggle_iv, R.id.my_coupons_layout,
            R.id.insurance_layout,
            R.id.header_options_ib, R.id.my_balance_layout, R.id.my_balance_tv, R.id.read_accept_layout
            , R.id.add_passenger_layout, R.id.add_iti_rl, R.id.submit_btn, R.id.policy_fl,
            R.id.add_contacts_layout, R.id.price_layout, R.id.flight_rl, R.id.booking_flight_abstract_view})
    public void onClick(final View view) {
        if (App.isDoubleRequest(view) || submitBtn.isLoading()) {
            return;
        }
        InputMethodManager inputMethodManager =
                (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        BaseFragment f;
        switch (view.getId()) {
            // Flips the itinerary switch and shows either the known recipient or an empty form.
            // Submit is checked again because an enabled but unconfirmed itinerary blocks it.
            case R.id.toggle_iv:
                itineraryEnabled = !itineraryEnabled;

                selectIv.setImageResource(itineraryEnabled ? R.drawable.img_default_on : R.drawable
                        .img_default_off);
                itiDetialLl.setVisibility(itineraryEnabled ? View.VISIBLE : View.GONE);
                if (itineraryContact != null && itineraryConfirmed) {
                    itineraryRender.bindContact(itineraryView, itineraryContact);
                } else {
                    itineraryRender.bindEmpty(itineraryView);
                }
                checkSubmitValid(false);
                break;
            case R.id.my_balance_tv:
                f = new CashbackConditionFragment();
                ((CashbackConditionFragment) f).setSourceFragment((Fragment) CreateOrderFragment.this);
                ((CashbackConditionFragment) f).setShowButton(false);
                container.addFragmentView(f);
                break;
            // Toggling the balance works only after loadCashback found a usable balance, and the
            // price is recomputed at once.
            case R.id.my_balance_layout:
                if (!balanceAvailable) return;
                useBalance = !useBalance;
                balanceCheckIv.setImageDrawable(useBalance ? checkDrawable : uncheckDrawable);
                updatePriceSummary();
                break;
            case R.id.my_coupons_layout:
                AnalyticsTracker.track("booking_coupon");
                if (generateFormResponse != null) {
                    // The coupon screen opens only while the arrow is visible, that is after a
                    // coupon list has arrived or a coupon is selected.
                    if (myCouponsIv.getVisibility() == View.VISIBLE) {
                        Bundle orderCouponBundle = new Bundle();
                        orderCouponBundle.putParcelable("MY_COUPONS", couponsResponse);
                        orderCouponBundle.putParcelable("SELECTED_COUPON", selectedCoupon);
                        f = new OrderCouponFragment();
                        f.setArguments(orderCouponBundle);
                        container.addFragmentView(f);
                    }
                }
                break;
            // Opens the insurance screen with all passengers, the eligible and selected lists, the
            // offered insurance types and the segment count. The choice comes back to
            // InsuranceConfirmEvent.
            case R.id.insurance_layout:
                InsuranceDetailFragment insuranceDetailFragment = new InsuranceDetailFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("INSURANCE_VIEW_TYPE", 19);
                bundle.putParcelableArrayList("PASSENGER_LIST", passengers);
                bundle.putParcelableArrayList("AVAILABLE_PASSENGER_LIST", availableInsurancePassengers);
                bundle.putParcelableArrayList("DELAY_PASSENGER_LIST", delayInsurancePassengers);
                bundle.putParcelableArrayList("SELECTED_ACCIDENT_PASSENGER_LIST", selectedAccidentPassengers);
                bundle.putParcelableArrayList("SELECTED_DELAY_PASSENGER_LIST", selectedDelayPassengers);
                bundle.putBoolean("ACCIDENT", accidentInsuranceSelected);
                bundle.putBoolean("DELAY", delayInsuranceSelected);
                bundle.putInt("STEPS", totalSegmentCount);
                insuranceDetailFragment.setArguments(bundle);
                container.addFragmentView(insuranceDetailFragment);
                break;
            // Terms acceptance lives on the shared surpriseData, and submit is checked again after
            // each toggle.
            case R.id.read_accept_layout:
                surpriseData.setReadAccept(!surpriseData.isReadAccept());

                Drawable imgRead = surpriseData.isReadAccept() ? ResourceUtil.getDrawable(R.drawable.img_36x_check_activated)
                        : ResourceUtil.getDrawable(R.drawable.img_36x_unavailable);

                readAcceptIv.setImageDrawable(imgRead);
                checkSubmitValid(false);
                break;

            case R.id.add_passenger_layout:
                AnalyticsTracker.track("booking_passenger");
                f = new PassengerFragment();
                // Refilled every time the passenger screen opens, so onPassengersSubmit compares
                // against the list as it was just before this visit.
                passengerSnapshot.clear();
                for (Passenger p : this.passengers) {
                    if (UserAccount.isLoggedIn()) { // 只有登陆时才会同步状态
                        passengerSnapshot.add(p);
                    } else {
                        passengerSnapshot.add(p.clone());
                    }
                }
                if (generateFormResponse != null) {
                    if (!UserAccount.isLoggedIn()) { // 没有登陆的时候重置行李数据
                        for (Passenger p : passengers) {
                            p.setBaggageOptionInfoList(new ArrayList<BaggageOptionInfo>());
                            p.setBaggageOptionInfoMap(null);
                        }
                    }

                    Bundle b = new Bundle();
                    b.putParcelable("SURPRISE_DATA", surpriseData);
                    b.putParcelableArrayList("PASSENGERS", passengers);
                    b.putParcelable("GENERATE_FORM_RESPONSE", generateFormResponse);
                    b.putStringArrayList("SUPPORT_CARD", (ArrayList<String>) generateFormResponse.getMajorProduct().getSupportCards());
                    b.putInt("USER_TYPE", 2);
                    b.putInt("LEFT_TICKETS", remainSeat);
                    b.putBoolean("SHOW_TICKET", remainSeatStatus);
                    f.setArguments(b);
                    container.addFragmentView(f);
                }
                break;
            // Before opening flight details, sets each segment's cabin name. With a multi-cabin
            // list, it uses the entry with the same flight number, and segments without a match
            // keep their cabin. Without one, it uses the search seat class.
            case R.id.flight_rl:
                f = new FlightsDetailFragment();
                Bundle bundle1 = new Bundle();
                bundle1.putParcelable("SURPRISE_DATA", surpriseData);
                List<SupplierPrice.MultiCabinListBean> multiCabinList = surpriseData.getOtaPrice() != null ?
                        surpriseData.getOtaPrice().getMultiCabinList() : null;
                for (Flight flight : surpriseData.getFlightList()) {
                    for (Segment segment : flight.getSegments()) {
                        if (multiCabinList != null && multiCabinList.size() > 0) {
                            for (SupplierPrice.MultiCabinListBean multiCabin : multiCabinList) {
                                if (multiCabin.getFlightNo().equals(segment.getFlightNumber())) {
                                    segment.setCabin(App.getContext().getString(cabinNameResId(multiCabin.getCabinType().toUpperCase())));
                                    break;
                                }
                            }
                        } else {
                            segment.setCabin(App.getContext().getString(cabinNameResId(surpriseData.getSeatClass().getMessage().toUpperCase())));
                        }
                    }
                }
                if (generateFormResponse != null) {
                    bundle1.putBoolean("IS_MAGIC", generateFormResponse.getMajorProduct().isMagic());
                    // Cancellation rules prefer the verified rules and fall back to the OTA fare's
                    // rules. The details screen opens only when the form is known.
                    if (generateFormResponse.getMajorProduct().getPriceVerification().getRuleList() != null && generateFormResponse.getMajorProduct().getPriceVerification().getRuleList().size() > 0) {
                        bundle1.putParcelableArrayList("MAGIC_POLICY", (ArrayList<RuleList>) generateFormResponse.getMajorProduct().getPriceVerification().getRuleList());
                    } else if (surpriseData.getOtaPrice() != null) {
                        bundle1.putParcelableArrayList("MAGIC_POLICY", (ArrayList<RuleList>) surpriseData.getOtaPrice().getRuleList());
                    }
                    f.setArguments(bundle1);
                    ((FlightsDetailFragment) f).setOrderFragment(this);
                    container.addFragmentView(f);
                }
                break;
            // Opens the itinerary editor for a new recipient, passing the booking contact when one
            // is set.
            case R.id.add_iti_rl:
                f = new ItineraryFragment();
                Bundle itineraryBundle = new Bundle();
                if (contact != null) {
                    itineraryBundle.putParcelable("SELECTED_CONTACT", contact);
                }
                itineraryBundle.putBoolean("IS_EDITABLE", true);
                f.setArguments(itineraryBundle);
                container.addFragmentView(f);
                break;
            // Opens the itinerary editor with the known recipient when there is one.
            case R.id.edit_iti_rl:
                f = new ItineraryFragment();
                Bundle bundle2 = new Bundle();
                if (itineraryContact != null) {
                    bundle2.putParcelable("ITI_RESPONSE", itineraryContact);
                }
                bundle2.putBoolean("IS_EDITABLE", true);
                f.setArguments(bundle2);
                container.addFragmentView(f);
                break;
            // Special-ticket fares first show the ticket-limit note with the default
            // special-ticket text and continue only on confirm; that path also requires a login.
            // Both paths need valid input and a 200 form result before the loading state starts
            // and the order is sent.
            case R.id.submit_btn:
                Log.d("CreateOrderFragment", "submit onClick: ");
                if (specialTicket) {
                    String defaultNote = ResourceUtil.getString(R.string.special_tickets);
                    String ticketLimitNotes = priceVerification.getRuleList().get(0).getSpecialTicket().getTicketLimitNote();

                    // Without a ticket-limit note only the default text is shown; otherwise the
                    // note comes first, then the default text on a new line.
                    String message = TextUtils.isEmpty(ticketLimitNotes) ? defaultNote : ticketLimitNotes + "\n" + defaultNote;
                    ConfirmDialogUtil.showTextConfirmDialog(true, R.drawable.img_icon_info, message, R.string.cancel, R.string.confirm,
                            CreateOrderFragment.this, new NoticeDialogFragment.NoticeDialogCallback() {
                                @Override
                                public void onNegativeClick() {
                                }

                                @Override
                                public void onPositiveClick() {
                                    if (!checkSubmitValid(true)) {
                                        return;
                                    }
                                    if (generateFormResponse.getResultCode() != 200) { // 网络出错等等
                                        return;
                                    }
                                    if (!UserAccount.isLoggedIn()) {
                                        return;
                                    }
                                    setSubmitLoading(true);
                                    requestCreateOrder();
                                }

                                @Override
                                public void onDismiss() {

                                }
                            });
                } else {
                    // A failed check here shows the error dialog, because showErrorDialog is true.
                    if (!checkSubmitValid(true)) {
                        return;
                    }
                    if (generateFormResponse.getResultCode() != 200) { // 网络出错等等
                        return;
                    }
                    setSubmitLoading(true);
                    requestCreateOrder();
                }
                break;
            case R.id.add_contacts_layout:
                AnalyticsTracker.track("booking_contact");
                if (generateFormResponse == null) {
                    return;
                }
                f = new ContactsFragment();
                Bundle contactsBundle = new Bundle();
                contactsBundle.putParcelableArrayList("CONTACT_FIELDS",
                        (ArrayList) generateFormResponse.getMajorProduct().getContactFields());
                contactsBundle.putParcelable("SELECTED_CONTACT", contact);
                contactsBundle.putInt("USER_TYPE", 2);
                contactsBundle.putParcelable("GENERATE_FORM_RESPONSE", generateFormResponse);
                f.setArguments(contactsBundle);
                container.addFragmentView(f);
                break;
            // Starts a customer-service chat.
            case R.id.header_options_ib:
                AnalyticsTracker.track("booking_customer");
                UdeskSDKConnector.getInstance().startChat();
                break;
            // Builds one route label per search item, with city names in the Chinese locale and
            // codes otherwise. Then shows the policy with the verified rules, or with the OTA
            // fare's rules when no rules were verified.
            case R.id.policy_fl:
                ArrayList<String> list = new ArrayList<>();
                for (int index = 0; index < searchData.getItemSize(); index++) {
                    City fromCity = searchData.getFromCity(index);
                    City toCity = searchData.getToCity(index);
                    list.add(CountryUtil.isChinese() ? fromCity.getCityName() + " - " + toCity.getCityName() : fromCity.getCode() + " - " + toCity.getCode());
                }
                if (generateFormResponse != null && generateFormResponse.getMajorProduct().getPriceVerification().getRuleList() != null &&
                        generateFormResponse.getMajorProduct().getPriceVerification().getRuleList().size() > 0) {
                    PolicyFragment.show(this, (ArrayList<RuleList>) generateFormResponse.getMajorProduct().getPriceVerification().getRuleList(), list,
                            surpriseData.getOtaPrice().getDisplayPrice(), null, false, searchData.isMultiCity());
                } else if (surpriseData.getOtaPrice() != null) {
                    PolicyFragment.show(this, (ArrayList<RuleList>) surpriseData.getOtaPrice().getRuleList(), list,
                            surpriseData.getOtaPrice().getDisplayPrice(),
                            null, false, searchData.isMultiCity());
                }
                break;
            case R.id.price_layout:
                togglePriceDetail();
                break;
            default:
                break;
        }
    }

    /**
     * Toggles the price detail panel. The arrow points up when collapsing and down when expanding,
     * and the label text is the same in both states.
     */
    private void togglePriceDetail() {
        Drawable orderArrow;
        if (priceDetailLayout.getVisibility() == View.VISIBLE) {
            priceDetailLayout.setVisibility(View.GONE);
            priceDetailTv.setText(R.string.details);
            orderArrow = ResourceUtil.getDrawable(R.drawable.img_white_arrow_up);

        } else {
            priceDetailLayout.setVisibility(View.VISIBLE);
            priceDetailTv.setText(R.string.details);
            orderArrow = ResourceUtil.getDrawable(R.drawable.img_white_arrow_down);
        }
        orderArrow.setBounds(0, 0, orderArrow.getMinimumWidth(),
                orderArrow.getMinimumHeight());
        priceDetailTv.setCompoundDrawables(null, null, orderArrow,
                null);
    }

    /**
     * Checks passengers, contact, accepted terms and, when the switch is on, a confirmed
     * itinerary, in that order; the first failure picks the message. With showErrorDialog the
     * message is shown, and its OK button closes the booking. The submit button is enabled only
     * when the input is valid and the price is verified, and that combined result is returned.
     */
    private boolean checkSubmitValid(boolean showErrorDialog) {
        // Without a bound button nothing can be submitted, so it reports invalid.
        if (submitBtn == null) return false;
        boolean isInputValid = true;
        int error = R.string.error;
        if (passengers.isEmpty()) {
            error = R.string.error_please_add_passenger;
            isInputValid = false;
        } else if (contact == null) {
            error = R.string.error_please_add_contact;
            isInputValid = false;
        } else if (!surpriseData.isReadAccept()) {
            error = generateFormResponse.getMajorProduct().isMagic() ? R.string.error_please_read_and_accept : R.string.error_please_read_and_accept2;
            isInputValid = false;
        } else if (itineraryEnabled && !itineraryConfirmed) {
            error = R.string.empty_itinerary;
            isInputValid = false;
        }
        if (!isInputValid && showErrorDialog) {
            ConfirmDialogUtil.showAlertDialog(R.drawable.img_icon_info, error, R.string.ok, this, new NoticeDialogFragment.NoticeDialogCallback() {
                @Override
                public void onNegativeClick() {
                }

                @Override
                public void onPositiveClick() {
                    canceled = true;
                    closeFragment();
                }

                @Override
                public void onDismiss() {

                }
            });
        }
        // Price verification is applied after the dialog decision, so a missing verification alone
        // never shows an error dialog; it only keeps submit disabled.
        isInputValid = isInputValid && priceVerified;
        submitBtn.setEnableCanClick(isInputValid);
        return isInputValid;
    }

    /**
     * Builds and sends the order. A failed network check ends the loading state and sends nothing.
     * The itinerary is attached only when set up, and each passenger's insurance list is rebuilt
     * from the current selections.
     */
    private void requestCreateOrder() {
        if (!container.checkNetworkIsEnable()) {
            setSubmitLoading(false);
            return;
        }
        // The itinerary is built only when it is switched on and a contact has been confirmed.
        // Otherwise no itinerary is sent.
        itinerary = null;
        if (itineraryEnabled) {
            Log.d("CreateOrderFragment", "requestForCreateOrder: add iti");
            if (itineraryContact != null && itineraryConfirmed) {
                itinerary = new Itinerary();
                itinerary.setRecipientAddress(itineraryContact.getAddress());
                itinerary.setRecipientName(itineraryContact.getRecipient());
                itinerary.setRecipientTel(itineraryContact.getMobile());
            }
        }
        // The first accident-type and the first delay-type insurance in the form supply the codes.
        // Each passenger gets one request for every type whose selected list contains them.
        // Passengers with no request keep a null list.
        if (generateFormResponse.getMinorProducts().getInsurances() != null && generateFormResponse.getMinorProducts().getInsurances().size() > 0) {
            Insurance accidentInsurance = null;
            Insurance delayInsurance = null;
            for (Insurance insuranceModel : generateFormResponse.getMinorProducts().getInsurances()) {
                if (insuranceModel.getInsuranceType().toUpperCase().equals("FLIGHT_ACCIDENT")) {
                    accidentInsurance = insuranceModel;
                    break;
                }
            }

            for (Insurance insuranceModel : generateFormResponse.getMinorProducts().getInsurances()) {
                if (insuranceModel.getInsuranceType().toUpperCase().equals("DOMESTIC_FLIGHT_DELAY")) {
                    delayInsurance = insuranceModel;
                    break;
                }
            }


            for (Passenger passenger : passengers) {
                List<InsuranceRequest> insuranceRequests = new ArrayList<>();
                // Cleared first so that insurances from an earlier attempt are not sent again.
                passenger.setInsurances(null);
                if (selectedAccidentPassengers.size() > 0) {
                    Log.d("CreateOrderFragment", "requestForCreateOrder: accident" + selectedAccidentPassengers.size());
                    if (selectedAccidentPassengers.contains(passenger) && accidentInsurance != null) {
                        InsuranceRequest insuranceRequest = new InsuranceRequest();
                        insuranceRequest.setInsuranceCode(accidentInsurance.getInsuranceCode());
                        Log.d("CreateOrderFragment", "requestForCreateOrder accident: " + accidentInsurance.getInsuranceCode());
                        insuranceRequests.add(insuranceRequest);
                    }
                }
                if (selectedDelayPassengers.size() > 0) {
                    Log.d("CreateOrderFragment", "requestForCreateOrder delay: " + selectedDelayPassengers.size());
                    if (selectedDelayPassengers.contains(passenger) && delayInsurance != null) {
                        InsuranceRequest insuranceRequest = new InsuranceRequest();
                        insuranceRequest.setInsuranceCode(delayInsurance.getInsuranceCode());
                        Log.d("CreateOrderFragment", "requestForCreateOrder delay: " + delayInsurance.getInsuranceCode());
                        insuranceRequests.add(insuranceRequest);
                    }
                }
                if (insuranceRequests.size() > 0) {
                    passenger.setInsurances(insuranceRequests);
                }
            }
        }
        TDSDKConnector.getInstance().onCreateFlightOrder();
        // Sent with couponId and balanceUsed as left by the last price summary, so that summary
        // must be current when submit is tapped.
        RequestSender.send(OrderRequestFactory.createOrder(surpriseData.getSessionId(), contact, passengers,
                generateFormResponse, itinerary, couponId, balanceUsed, buildCreateOrderListener(),
                buildCreateOrderErrorListener()), this);
    }

    /**
     * The loading state ends first. A 200 result with an order opens the payment screen for its
     * combo order id, and a failure with a prompt message shows the error screen. With no
     * response, or no message, nothing more is shown.
     */
    private Response.Listener<CreateOrderResponse> buildCreateOrderListener() {
        return new Response.Listener<CreateOrderResponse>() {
            @Override
            public void onResponse(CreateOrderResponse response) {
                // A null container means the fragment is no longer attached, so the response is
                // dropped.
                if (container == null) {
                    return;
                }

                setSubmitLoading(false);
                if (response != null && response.getResult() != null && response.getResultCode() == 200) {
                    PaymentFragment.start(container, "FLIGHTS-DEFAULT", response.getResult().getComboOrderId(),
                            true, true);

                } else if (response != null && !TextUtils.isEmpty(response.getPromptMessage())) {
                    showOrderError(response.getPromptMessage());
                }
            }
        };
    }

    /**
     * The class is compared with equals, so only an exact TimeoutError takes the timeout path and
     * closes the booking; subclasses get the generic error.
     */
    private Response.ErrorListener buildCreateOrderErrorListener() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                // A timeout closes the booking. Any
                // other error enables the button again and shows the generic error.
                if (error.getClass().equals(TimeoutError.class)) {
                    setSubmitLoading(false);
                    canceled = true;
                    closeFragment();
                } else {
                    setSubmitLoading(false);
                    showOrderError(getString(R.string.error_500));
                }
            }
        };
    }


    /**
     * Hides the flight detail layout if it is open, clears the container's progress layout and
     * shows the common error screen.
     */
    private void showOrderError(String errorMsg) {
        if (surpriseLayout.getVisibility() == View.VISIBLE) {
            surpriseLayout.setVisibility(View.GONE);
        }
        container.hideProgressLayout();
        CommonErrorFragment.show(errorMsg, container);
    }

    /**
     * Replaces the passenger list with the submitted one. Baggage choices are carried over from
     * the snapshot for passengers equal to an earlier one, and reset when equalsPassenger reports
     * changed details. A changed passenger count cancels any running verification and starts a new
     * one; otherwise, when a verification exists, coupons are refreshed. Ends by checking submit
     * and rebuilding insurance eligibility.
     */
    @Override
    public void onPassengersSubmit(List<Passenger> passengersIn) {
        Log.e("CreateOrderFragment", "onOrderPassengersSubmit: ");
        // Cleared and refilled rather than replaced, so callers must not pass this.passengers
        // itself, or it would end up empty.
        this.passengers.clear();
        for (Passenger bean : passengersIn) {
            this.passengers.add(bean);
        }

        for (Passenger passenger : passengersIn) {
            for (Passenger oldPassenger : passengerSnapshot) {
                if (passenger.equals(oldPassenger)) {
                    // indexOf uses equals, so with two equal passengers both map to the first
                    // position.
                    int position = passengersIn.indexOf(passenger);
                    // keep the baggage chosen before
                    if (oldPassenger.getBaggageOptionInfoList() != null && oldPassenger.getBaggageOptionInfoList().size() > 0) {
                        passenger.setBaggageOptionInfoList(oldPassenger.getBaggageOptionInfoList());
                    }
                    if (oldPassenger.getBaggageOptionInfoMap() != null && oldPassenger.getBaggageOptionInfoMap().size() > 0) {
                        passenger.setBaggageOptionInfoMap(oldPassenger.getBaggageOptionInfoMap());
                    }
                    if (!passenger.equalsPassenger(oldPassenger)) {
                        // reset baggage data when any info changed
                        passenger.setBaggageOptionInfoList(new ArrayList<BaggageOptionInfo>());
                        passenger.setBaggageOptionInfoMap(null);
                    }
                    this.passengers.set(position, passenger);
                }
            }
        }

        refreshPassengerList();

        // Compares against the counts of the last verification request and the size of the
        // snapshot taken when the passenger screen opened.
        if (isPassengerCountChanged(passengerSnapshot)) {
            // refresh price
            pendingRefresh = false;
            RequestManager.cancelRequests(Integer.valueOf(101));
            requestPriceVerification();
        } else if (priceVerification != null) {
            // request coupons
            requestCoupons();
        }


        checkSubmitValid(false);
        refreshInsuranceSelection(passengersIn);
    }

    /**
     * True when adult, child or infant counts differ from the last verification request, or when
     * the given list is non-empty and its size differs from the current list. With no passengers,
     * the search counts and 0 infants are used. Example: the request had 2 adults and the list now
     * has 1 adult and 1 child, so it returns true.
     */
    private boolean isPassengerCountChanged(List<Passenger> passengersIn) {
        int adultCount = passengers.size() == 0 ? searchData.getAdult() : Passenger.getPassengerCount("Adult", passengers);
        int childCount = passengers.size() == 0 ? searchData.getChild() : Passenger.getPassengerCount("Child", passengers);
        int infantCount = passengers.size() == 0 ? 0 : Passenger.getPassengerCount("Infant", passengers);
        boolean isPassengerCountChanged = adultCount != priceVerifyRequest.getAdultCount();
        isPassengerCountChanged = isPassengerCountChanged || childCount !=
                priceVerifyRequest.getChildCount();
        isPassengerCountChanged = isPassengerCountChanged || infantCount !=
                priceVerifyRequest.getInfantCount();
        isPassengerCountChanged = isPassengerCountChanged || (passengersIn.size() > 0 && passengers.size() != passengersIn.size());
        return isPassengerCountChanged;
    }

    /**
     * Rebuilds both eligible lists and clears both selections, so insurance must be chosen again
     * after every passenger change. The labels go back to zero passengers and the price is
     * recomputed.
     */
    private void refreshInsuranceSelection(List<Passenger> passengerList) {
        if (getView() == null) return;
        availableInsurancePassengers.clear();
        delayInsurancePassengers.clear();
        selectedAccidentPassengers.clear();
        selectedDelayPassengers.clear();
        for (Passenger passenger : passengerList) {
            // Age is taken at the last flight's time; passengers aged 80 or more are eligible for
            // neither insurance.
            int age = DateUtils.ageFromBirthday(passenger.getBirthday(),
                    surpriseData.getFlightList().get(surpriseData.getFlightList().size() - 1).getFlightTime());
            if (age < 80) {
                // Delay insurance needs card type ID or PP. Accident insurance is open to everyone
                // on domestic fares, and on international fares only to passengers whose country
                // code equals "86".
                if (passenger.getCardIssueType().getCode().equals("ID") || passenger.getCardIssueType().getCode().equals("PP")) {
                    delayInsurancePassengers.add(passenger);
                }
                if (generateFormResponse.getMajorProduct().isInternational()) {
                    if (passenger.getCountry().getCountryCode().equals("86")) {
                        availableInsurancePassengers.add(passenger);
                    }
                } else {
                    availableInsurancePassengers.add(passenger);
                }
            }
        }
        insuranceDelayTv2.setText(String.format("¥ %1$d x %2$d", totalSegmentCount * 20, 0));
        insuranceTravelTv2.setText(String.format("¥ %1$d x %2$d", totalSegmentCount * 30, 0));
        updatePriceSummary();
    }

    /**
     * Stores the chosen contact and updates the contact row. Because the coupon request carries
     * the contact mobile, coupons are requested again once a verification exists. Submit is then
     * checked again.
     */
    @Override
    public void onContactSelected(Contact contactIn) {

        if (getView() == null) return;
        this.contact = contactIn;
        refreshContactView();
        if (priceVerification != null) {
            requestCoupons();
        }
        checkSubmitValid(false);
    }

    /**
     * Unregisters from EventBus, so events posted while stopped are not delivered here.
     */
    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Registers for the subscribed events; it must stay paired with the unregister in onStop.
     */
    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    /**
     * Receives a confirmed itinerary recipient. It marks the itinerary confirmed, shows the
     * recipient and the switch-on icon, and checks submit again.
     */
    @Subscribe
    public void onTravelItineraryEvent(ItineraryEvent event) {
        itineraryConfirmed = true;
        selectIv.setImageResource(R.drawable.img_on);
        itineraryContact = event.contact;
        itineraryRender.bindContact(itineraryView, itineraryContact);
        checkSubmitValid(false);
    }

    /**
     * Applies the coupon chosen on the coupon screen, or clears it when the event carries none.
     * Then refreshes the coupon text and the price.
     */
    @Subscribe
    public void onCouponSelectEvent(CouponSelectEvent event) {
        selectedCoupon = event.getCoupon();
        if (selectedCoupon != null) {
            couponId = selectedCoupon.getCouponId();
            couponDiscount = (float) selectedCoupon.getDiscountValue();
        } else {
            couponId = "";
            couponDiscount = 0f;
        }
        updateCouponText();
        updatePriceSummary();
    }

    /**
     * Opens the baggage screen for the passenger at the event's list position, with the form and
     * flight data it needs.
     */
    @Subscribe
    public void onBaggageSelectEvent(BaggageSelectEvent event) {
        Log.i("CreateOrderFragment", "onBaggageSelectEvent: ");
        Passenger passenger = event.passenger;
        int position = event.position;
        BaggageFragment f = new BaggageFragment();
        Bundle b = new Bundle();
        b.putParcelable("PASSENGER", passenger);
        b.putParcelable("GENERATE_FORM_RESPONSE", generateFormResponse);
        b.putParcelable("SURPRISE_DATA", surpriseData);
        b.putInt("POSITION", position);
        f.setArguments(b);
        container.addFragmentView(f);
    }

    /**
     * Stores the chosen baggage options on the passenger at event.position, both as a reversed
     * list of the map's values and as the map itself. Then refreshes the adapter, the price and
     * the coupons, since the coupon request total includes baggage.
     */
    @Subscribe
    public void onCreateOrderBaggagePriceEvent(BaggagePriceEvent event) {
        Log.i("CreateOrderFragment", "onBaggagePriceEvent2: ");
        int position = event.position;
        Map<Integer, BaggageOptionInfo> map = event.baggageOptions;
        List<BaggageOptionInfo> baggageOptionInfoList = new ArrayList<>();
        for (Map.Entry<Integer, BaggageOptionInfo> kv : map.entrySet()) {
            baggageOptionInfoList.add(kv.getValue());
        }
        // An empty choice leaves the passenger's baggage unchanged.
        if (baggageOptionInfoList.size() == 0) {
            return;
        }

        Collections.reverse(baggageOptionInfoList);

        passengers.get(position).setBaggageOptionInfoList(baggageOptionInfoList);
        passengers.get(position).setBaggageOptionInfoMap(map);
        passengerAdapter.notifyDataSetChanged();

        updatePriceSummary();
        requestCoupons();
    }

    /**
     * Takes the insurance selections and shows the count of insured passengers on each label; for
     * example, 3 segments and 2 passengers show "¥ 90 x 2". Then recomputes the price.
     */
    @Subscribe
    public void InsuranceConfirmEvent(InsuranceSelectEvent event) {
        selectedAccidentPassengers.clear();
        selectedAccidentPassengers.addAll(event.accidentPassengers);
        selectedDelayPassengers.clear();
        selectedDelayPassengers.addAll(event.delayPassengers);
        insuranceDelayTv2.setText(String.format("¥ %1$d x %2$d", totalSegmentCount * 20, selectedDelayPassengers.size()));
        insuranceTravelTv2.setText(String.format("¥ %1$d x %2$d", totalSegmentCount * 30, selectedAccidentPassengers.size()));
        updatePriceSummary();
    }

    /**
     * True when the search has more than one traveller counting adults and children. One adult
     * with one child is a group; one adult alone is not.
     */
    private boolean isGroupSearch(){
        return searchData.getAdult() > 1 || (searchData.getAdult() + searchData.getChild()) > 1;
    }
}
