/*
 * Drives the flight booking form. It reads the chosen flight, search criteria and form response
 * from its arguments and has the price verified through CreateOrderPresenter. The user then picks
 * passengers, a contact, a coupon, balance use, insurance, baggage and an itinerary before
 * submitting the order. Presenter results come back through the CreateOrderView callbacks, while
 * choices made on child pages arrive as EventBus events, delivered only between onStart and
 * onStop. Most actions end in updatePriceDetails, which recomputes the shown total, and in
 * validateForm, which gates the submit button; a failed verification is routed by refreshPrices to
 * supplier alternatives, similar flights or a retry dialog.
 */
package com.zennero.travel.mvp.order.create_order;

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

import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zennero.base.network.request.RequestManager;
import com.zennero.base.ui.BaseFragment;
import com.zennero.base.util.LogUtil;
import com.zennero.base.util.ResourceUtil;
import com.zennero.base.util.ToastUtils;
import com.zennero.base.util.ViewUtils;
import com.zennero.base.view.CornerView.CornerTextView;
import com.zennero.base.view.CornerView.ProgressButton;
import com.zennero.travel.App;
import com.zennero.travel.R;
import com.zennero.travel.agent.PassengerCache;
import com.zennero.travel.analytics.Analytics;
import com.zennero.travel.event.BaggageOptionsUpdateEvent;
import com.zennero.travel.event.ContactEvent;
import com.zennero.travel.event.LogoutEvent;
import com.zennero.travel.event.PassengerListsEvent;
import com.zennero.travel.event.PassengerPositionEvent;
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
import com.zennero.travel.mvp.baggage.BaggageFragment;
import com.zennero.travel.mvp.contact.ContactsFragment;
import com.zennero.travel.mvp.h5.H5Fragment;
import com.zennero.travel.mvp.order.order_coupon.CouponSelectedEvent;
import com.zennero.travel.mvp.order.order_coupon.OrderCouponFragment;
import com.zennero.travel.mvp.pay.payment.PaymentFragment;
import com.zennero.travel.presenter.MemberAccount;
import com.zennero.travel.thirdsdk.TDSDKConnector;
import com.zennero.travel.thirdsdk.UdeskSDKConnector;
import com.zennero.travel.ui.adapter.OrderPassengerAdapter;
import com.zennero.travel.ui.fragment.BlurNoticeDialog;
import com.zennero.travel.ui.fragment.CashbackConditionFragment;
import com.zennero.travel.ui.fragment.CommonErrorFragment;
import com.zennero.travel.ui.fragment.FlightsDetailFragment;
import com.zennero.travel.ui.fragment.FlightsPriceVerifyExpressFragment;
import com.zennero.travel.ui.fragment.InsuranceDetailFragment;
import com.zennero.travel.ui.fragment.ItineraryFragment;
import com.zennero.travel.ui.fragment.NoticeDialogFragment;
import com.zennero.travel.ui.fragment.PassengerFragment;
import com.zennero.travel.ui.fragment.PolicyFragment;
import com.zennero.travel.util.DateUtils;
import com.zennero.travel.util.DialogUtils;
import com.zennero.travel.util.LanguageUtils;
import com.zennero.travel.util.SpannableUtils;
import com.zennero.travel.util.StringUtils;
import com.zennero.travel.util.TextFormatUtils;
import com.zennero.travel.util.currency.CurrencyManager;
import com.zennero.travel.view.ContactsView;
import com.zennero.travel.view.InsuranceRender;
import com.zennero.travel.view.ItineraryRender;
import com.zennero.travel.view.PassengerView;
import com.rey.material.widget.ImageButton;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 填写订单页面
 */
@Deprecated
public class CreateOrderFragment extends BaseFragment implements View.OnClickListener, CreateOrderContract.CreateOrderView,
        ContactsView.ContactSelectListener, PassengerView.PassengersCallback {

    /**
     * Header action button; refreshViews gives it a customer-service icon, and a tap starts a
     * support chat through UdeskSDKConnector.
     */
    @BindView(R.id.header_options_ib)
    ImageButton mHeaderMoreIv;
    @BindView(R.id.title_tv)
    TextView mTitleTv;
    @BindView(R.id.coupon_cost_layout)
    RelativeLayout couponCostLayout;
    /**
     * Badge next to the total that shows how far the verified price moved; showExchangePrice
     * colours it red or green, or hides it when the move is within one unit.
     */
    @BindView(R.id.price_update_view)
    CornerTextView priceUpdateTv;
    @BindView(R.id.original_price_tv)
    TextView originalPriceTv;
    @BindView(R.id.surprise_layout)
    RelativeLayout surpriseLayout;
    @BindView(R.id.price_layout)
    View priceLayout;
    /**
     * Loading area shown while a verification or similar-flights request runs;
     * showPriceVerification, onPriceError, showSimilarFlights and onFlightsError hide it again.
     */
    @BindView(R.id.price_loading_layout)
    View priceLoadingLayout;
    /**
     * Expected cash-back row, shown by showCashBack only when the verification reports a positive
     * expected cash back.
     */
    @BindView(R.id.cash_back_ll)
    View cashBackLLayout;
    @BindView(R.id.cash_back_layout)
    RelativeLayout cashBackLayout;
    @BindView(R.id.cash_back_notice_tv)
    TextView cashBackNoticeTv;
    @BindView(R.id.cash_back_price_tv)
    TextView cashBackPriceTv;
    // 订单详情
    @BindView(R.id.surprise_info_sv)
    ScrollView surpriseInfoSv;
    @BindView(R.id.booking_flight_abstract_view)
    RelativeLayout flightAbstractView;
    // 乘客
    @BindView(R.id.passenger_recycler_view)
    RecyclerView passengerRecyclerView;
    @BindView(R.id.passenger_show_layout)
    View passengerShowLayout;
    @BindView(R.id.passenger_tv)
    TextView passengerTv;
    @BindView(R.id.total_amount_tv)
    TextView totalAmountTv;
    @BindView(R.id.ota_layout)
    RelativeLayout otaLayout;
    @BindView(R.id.ota_text1)
    TextView otaTv;
    // 联系人
    private Contact contact;
    @BindView(R.id.contact_layout)
    RelativeLayout selectedContactLayout;
    @BindView(R.id.contact_tv)
    TextView contactTv;
    @BindView(R.id.contact_name_tv)
    TextView contactNameTv;
    @BindView(R.id.contact_phone_tv)
    TextView contactPhoneTv;
    @BindView(R.id.price_detail_layout)
    View priceDetailLayout;
    @BindView(R.id.price_detail_tv)
    TextView priceDetailTv;
    @BindView(R.id.surprise_layout_header)
    RelativeLayout titleRl;

    @BindView(R.id.iti_line)
    View itiLine;
    @BindView(R.id.iti_detail_ll)
    LinearLayout itiDetialLl;
    @BindView(R.id.toggle_iv)
    ImageView selectIv;
    @BindView(R.id.iti_name_tv)
    TextView nameTv;
    @BindView(R.id.bottom_line)
    View bootomLine;
    @BindView(R.id.iti_phone_tv)
    TextView phoneTV;
    @BindView(R.id.iti_address_tv)
    TextView addressTv;
    /**
     * Itinerary rows: the add row opens an empty ItineraryFragment seeded with the contact, the
     * edit row opens one seeded with the stored itinerary contact.
     */
    @BindView(R.id.add_iti_rl)
    RelativeLayout addRl;
    @BindView(R.id.travel_itinerary_tv2)
    TextView addTv;
    @BindView(R.id.travel_itinerary_tv3)
    TextView editTV;
    @BindView(R.id.edit_iti_rl)
    RelativeLayout editRl;
    @BindView(R.id.arrow_iv)
    ImageView arrowIv;
    @BindView(R.id.arrow_iv2)
    ImageView arrowIv2;
    @BindView(R.id.travel_itinerary_layout2)
    View itineraryView;

    @BindView(R.id.my_coupons_iv)
    View myCouponsIv;
    @BindView(R.id.my_coupons_tv)
    TextView myCouponsTv;

    @BindView(R.id.coupon_ll)
    View couponLayout;
    @BindView(R.id.coupon_price_tv)
    TextView couponPriceTv;
    @BindView(R.id.coupon_rate_tv)
    TextView couponRateTv;
    @BindView(R.id.my_balance_tv)
    TextView myBalanceTv;
    @BindView(R.id.balance_check_iv)
    ImageView balanceCheckIv;
    @BindView(R.id.balance_use_tv)
    TextView balanceUseTv;
    @BindView(R.id.balance_hint_tv)
    TextView balanceHintTv;
    @BindView(R.id.balance_hint_space_view)
    View balanceHintSpaceView;
    @BindView(R.id.original_cost_layout)
    RelativeLayout originalCostLayout;
    @BindView(R.id.original_ticket_tv)
    TextView originalTicketTv;

    // insurance
    @BindView(R.id.insurance_cost_layout)
    RelativeLayout insuranceRl;
    @BindView(R.id.insurance_travel_layout)
    RelativeLayout accidentRl;
    @BindView(R.id.insurance_delay_layout)
    RelativeLayout delayRl;
    @BindView(R.id.insurance_travel_tv)
    TextView insuranceTravelTv;
    @BindView(R.id.insurance_price_tv)
    TextView insurancePriceTv;
    @BindView(R.id.insurance_delay_tv)
    TextView insuranceDelayTv;
    @BindView(R.id.insurance_line)
    View insuranceDivider;
    @BindView(R.id.insurance_rate_tv)
    TextView insuranceTv;
    @BindView(R.id.insurance_layout)
    View insuranceView;
    @BindView(R.id.insurance_travel_tv2)
    TextView insuranceTravelTv2;
    @BindView(R.id.insurance_tv2)
    TextView insuranceTv2;
    @BindView(R.id.insurance_iv2)
    ImageView insuranceiv;
    @BindView(R.id.insurance_delay_tv2)
    TextView insuranceDelayTv2;
    @BindView(R.id.part1_tv)
    CornerTextView part1Tv;
    @BindView(R.id.part1_date)
    TextView part1DateTv;
    @BindView(R.id.part1_city)
    TextView part1CityTv;
    @BindView(R.id.part1)
    RelativeLayout part1Rl;
    @BindView(R.id.part2_tv)
    CornerTextView part2Tv;
    @BindView(R.id.part2_date)
    TextView part2DateTv;
    @BindView(R.id.part2_city)
    TextView part2CityTv;
    @BindView(R.id.part2)
    RelativeLayout part2Rl;
    @BindView(R.id.part3_tv)
    CornerTextView part3Tv;
    @BindView(R.id.part3_date)
    TextView part3DateTv;
    @BindView(R.id.part3_city)
    TextView part3CityTv;
    @BindView(R.id.part3)
    RelativeLayout part3Rl;
    /**
     * Separator placed between the seat class and the passenger summary under the total;
     * updatePriceDetails also cuts an over-long summary at its last occurrence.
     */
    @BindString(R.string.dot)
    String dot;
    /**
     * Remaining-seat label, shown with the count only when the verification sets its remain-seat
     * flag.
     */
    @BindView(R.id.left_ticket_tv)
    TextView leftTicket;
    // 提交
    @BindView(R.id.submit_btn)
    ProgressButton submitBtn;
    @BindDrawable(R.drawable.img_uncheck)
    Drawable uncheckDrawable;
    @BindDrawable(R.drawable.img_check3)
    Drawable checkDrawable;
    //降价
    @BindDrawable(R.drawable.img_20x_arrow_down)
    Drawable arrowDownDrawable;
    //涨价
    @BindDrawable(R.drawable.img_20x_arrow_up)
    Drawable arrowUpDrawable;
    /**
     * Badge colours: green is used when the price fell by more than one unit, red when it rose by
     * more than one unit.
     */
    @BindColor(R.color.bg_color_78C800)
    int green;
    @BindColor(R.color.bg_color_FF432F)
    int red;
    @BindView(R.id.total_price_tv)
    TextView totalPriceTv;
    @BindView(R.id.exchange_price_tv)
    TextView exchangePriceTv;
    @BindView(R.id.exchange_tv)
    TextView mExchangeTv;

    @BindView(R.id.baggage_layout)
    RelativeLayout baggageRl;
    @BindView(R.id.baggage_price_tv)
    TextView baggagePriceTv;

    /**
     * Terms row shown only for magic products by setupReadAcceptText; its check mark mirrors
     * surpriseData's read-accept flag.
     */
    @BindView(R.id.magic_rl)
    RelativeLayout magicTermRl;
    @BindView(R.id.read_accept_iv)
    ImageView readAcceptIv;
    @BindView(R.id.read_accept_tv)
    TextView readAcceptTv;

    /**
     * Shown together with the itinerary section by refreshViews and hidden whenever that section
     * is hidden.
     */
    @BindView(R.id.only_invoices_ll)
    View onlyInvoicesLl;

    @BindView(R.id.taxes_layout)
    RelativeLayout taxesLayout;
    @BindView(R.id.taxes_ticket_tv)
    TextView taxesTicketTv;
    @BindView(R.id.taxes_price_tv)
    TextView taxesPriceTv;

    // Model
    public SurpriseData surpriseData;
    /**
     * Search criteria. Its adult and child counts stand in for passenger counts until passengers
     * are picked, and child is forced to 0 when the verified product does not support children.
     */
    private SearchData searchData;

    /**
     * Delivery details sent with the order; submitOrder resets it on every submission and fills it
     * only when the itinerary switch is on and details were entered.
     */
    private Itinerary itinerary;
    private TravelItineraryContact itineraryContact;
    private GenerateFormResponse generateFormResponse;

    // View
    OrderPassengerAdapter passengerAdapter;
    private ItineraryRender itineraryRender;

    private InsuranceRender insuranceRender;

    /**
     * Seat count and display flag from the latest verification; both are forwarded to
     * PassengerFragment so it can show the remaining tickets.
     */
    private int leftTickets = 0;
    private boolean remainSeatFlag = false;

    // 使用的优惠券，以及是否使用余额
    private boolean use97balance = false;
    /**
     * Balance actually deducted from the current total and sent with the order; updatePriceDetails
     * recomputes it and sets it to 0 whenever balance is not in use.
     */
    protected int balance97 = 0;
    /**
     * Balance available to the user as reported by showCashback; it caps balance97.
     */
    private int balance97Info;
    /**
     * Coupon chosen on OrderCouponFragment; showCoupons drops it when a fresh coupon list no
     * longer contains it.
     */
    private Coupon selectedCoupon;
    /**
     * Discount of the selected coupon, or 0 when none is selected; subtracted from the total but
     * never below 1.
     */
    protected Float couponDiscount = 0F;
    protected String couponId = "";
    private ListCouponsResponse couponsResponse = null;

    // 乘客，保险
    private ArrayList<Passenger> passengers = new ArrayList<>();
    /**
     * Passengers picked for accident and for delay cover; filled by InsuranceConfirmEvent and
     * cleared each time updateInsuranceEligibility runs.
     */
    private ArrayList<Passenger> accidentInsuredPassengers = new ArrayList<>();
    private ArrayList<Passenger> delayInsuredPassengers = new ArrayList<>();
    /**
     * Passengers allowed accident cover and delay cover; rebuilt by updateInsuranceEligibility and
     * handed to InsuranceDetailFragment as the choices.
     */
    private ArrayList<Passenger> insurablePassengers = new ArrayList<>();
    private ArrayList<Passenger> delayEligiblePassengers = new ArrayList<>();

    /**
     * State of the itinerary switch; while on, validateForm requires itineraryFilled before the
     * order can be submitted.
     */
    private boolean itineraryEnabled = false;

    /**
     * Once true, isDisplayable no longer asks for confirmation and returns false; set by each path
     * that leaves the form on purpose, including a submit timeout.
     */
    private boolean orderCancelled = false;
    /**
     * Set by showOtaTicketNote for a limited-ticket fare; it makes submit show an extra
     * confirmation dialog before ordering.
     */
    private boolean ticketLimited = false;
    /**
     * True once itinerary contact details exist, either loaded by the presenter or returned
     * through ContactEvent.
     */
    private boolean itineraryFilled = false;

    /**
     * Supplier prices from the arguments; refreshPrices removes those with booking disabled and
     * hands the rest to the express verification page.
     */
    private ArrayList<SupplierPrice> supplierPrices = new ArrayList<>();
    /**
     * Set when a failed verification arrives while another fragment is selected; showFragment
     * replays refreshPrices on its next call and clears the flag through that path.
     */
    private boolean pendingRefresh = false;

    /**
     * True only after a successful verification; validateForm keeps submit disabled until it is
     * set.
     */
    boolean priceVerified = false;

    /**
     * Counts last sent for verification; isPassengerChanged compares the current selection against
     * these to decide whether to verify again.
     */
    private PriceVerifyRequest priceVerifyRequest;
    private PriceVerificationResponse priceVerification;
    /**
     * Server total price plus baggage fees, stored by updatePriceDetails and sent as the coupon
     * request price by showNoResult.
     */
    private float totalPrice;
    /**
     * Snapshot of the passenger list taken before PassengerFragment opens; onPassengersSelected
     * uses it to carry baggage choices over and to detect a changed count.
     */
    private List<Passenger> originalPassengers = new ArrayList<>();
    /**
     * Cabin names of a multi-cabin fare, each followed by " + "; updatePriceDetails strips the
     * final three characters before showing it.
     */
    private StringBuilder cabinNames = new StringBuilder();
    /**
     * Set by showInsurance when the form offers accident or delay cover; only then are insured
     * passengers priced into the total.
     */
    private boolean accidentInsured = false;
    private boolean delayInsured = false;
    /**
     * Number of flight segments across all legs, counted once in onCreateView; it scales the
     * per-passenger insurance labels.
     */
    private int segmentCount = 0;
    /**
     * Search origin from the arguments; onCreateView fires extra analytics events for values 22
     * and 23, and the value is forwarded to the express verification page.
     */
    private int searchType = 21;
    /**
     * Set when a refresh is needed while the app is in the background; onResume clears it and
     * performs the refresh.
     */
    private boolean pendingResumeRefresh = false;
    /**
     * Set by showCashback only when there is a balance and the account has a phone number; until
     * then taps on the balance row are ignored.
     */
    private boolean enable97 = false;
    private CreateOrderPresenter createOrderPresenter = new CreateOrderPresenter(this);
    /**
     * Latest non-empty similar-flights result; setClickInterceptor forwards it to the express
     * verification page.
     */
    private SimilarFlightsResponse similarFlights;
    private int totalSegments;

    /**
     * Hides the activity's progress overlay half a second after resume, then performs a refresh
     * that refreshPrices deferred while the app was in the background. This path shows the loading
     * area and requests similar flights without a filter message; multi-city searches get the
     * retry dialog instead.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (getView() != null) {
            getView().postDelayed(new Runnable() {
                @Override
                public void run() {
                    activity.hideProgressLayout();
                }
            }, 500);
        }

        if (pendingResumeRefresh) {
            pendingResumeRefresh = false;
            if (generateFormResponse.getMajorProduct().isInternational() && supplierPrices.size() > 1) {
                setClickInterceptor(false);
            } else {
                priceLoadingLayout.setVisibility(View.VISIBLE);
                if (!searchData.isMultiCity()) {
                    createOrderPresenter.loadSimilarFlights(searchData.getAdult(), searchData.getChild(), "FLIGHTS-DEFAULT",
                            generateFormResponse.getMajorProduct().getSessionId());
                } else {
                    showRetryDialog("");
                }
            }
        }
    }

    /**
     * Reads only the first rule-list entry. For Chinese locale with a ticket limit it sets
     * ticketLimited even when the type text is empty, but shows the OTA note only when that text
     * is present.
     */
    private void showOtaTicketNote() {
        if (priceVerification == null || priceVerification.getRuleList() == null || priceVerification.getRuleList().isEmpty()) {
            return;
        }
        RuleList ruleList = priceVerification.getRuleList().get(0);
        if (ruleList == null) {
            return;
        }
        if (LanguageUtils.isChinese() && ruleList.getTicketLimit()) {
            String ticketPrompt = ruleList.getSpecialTicket().getType();
            ticketLimited = true;
            if (!TextUtils.isEmpty(ticketPrompt)) {
                // show ota layout
                otaLayout.setVisibility(View.VISIBLE);
                otaTv.setCompoundDrawables(null, null, null, null);
                otaTv.setText(ResourceUtil.getString(R.string.note_1) + ticketPrompt);
            }
        }
    }

    /**
     * Binds views, reads the arguments and sets up the form. When a verification response is
     * passed in, it is applied at once without a request; otherwise requestPriceVerification
     * starts one. Cash back, order data and views are then loaded either way, and the page-view
     * analytics events fire last.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setPageName("CreateOrderFragment");
        View view = inflater.inflate(R.layout.fragment_creat_order, container, false);
        unbinder = ButterKnife.bind(this, view);

        setTitle(mTitleTv, getString(R.string.book));
        itineraryRender = new ItineraryRender(itineraryView);

        insuranceRender = new InsuranceRender(insuranceView);

        Bundle bundle = getArguments();
        surpriseData = bundle.getParcelable("SURPRISE_DATA");
        searchData = bundle.getParcelable("SEARCH_DATA");
        searchType = bundle.getInt("SEARCH_TYPE");
        supplierPrices = bundle.getParcelableArrayList("SUPPLIERS");
        if (surpriseData != null) {
            List<Flight> surpriseFlights = surpriseData.getFlightList();
            // Counts segments over every leg; for example legs with 2 and 1 segments give
            // segmentCount 3, which later prices insurance per passenger.
            for (Flight flight : surpriseFlights) {
                segmentCount += flight.getSegments().size();
            }

            if (surpriseData.getOtaPrice() != null && surpriseData.getOtaPrice().getMultiCabinTypes() != null
                    && surpriseData.getOtaPrice().getMultiCabinTypes().size() > 0) {
                // Builds a string such as "Economy + Business + ", whose trailing separator
                // updatePriceDetails removes.
                for (String cabinStr : surpriseData.getOtaPrice().getMultiCabinTypes()) {
                    cabinNames.append(App.getContext().getString(getCabinNameRes(cabinStr.toUpperCase())));
                    cabinNames.append(" + ");
                }
            }
            User.setTempDateString(surpriseData.getFirstFlight().getFlightTime());
        }
        generateFormResponse = bundle.getParcelable("GENERATE_FORM_RESPONSE");
        priceVerification = bundle.getParcelable("VERIFY_PRICE_RESPONSE");
        // Everything up to refreshViews needs the form response; without it only the progress
        // overlay and analytics run.
        if (generateFormResponse != null) {
            if (priceVerification != null) {
                // The passed-in list replaces the field, so the verification counts below come
                // from it.
                passengers = bundle.getParcelableArrayList("PASSENGERS");
                priceVerifyRequest = new PriceVerifyRequest(generateFormResponse.getMajorProduct().getSessionId());
                // The passengers field holds the passed passengers here. With none passed, a
                // multi-passenger search takes its counts from searchData.
                if (passengers.size() == 0 && isMultiPassenger()) {
                    priceVerifyRequest.setAdultCount(searchData.getAdult());
                    priceVerifyRequest.setChildCount(searchData.getChild());
                } else {
                    priceVerifyRequest.setAdultCount(Passenger.getPassengerCount("Adult", passengers));
                    priceVerifyRequest.setChildCount(Passenger.getPassengerCount("Child", passengers));
                    priceVerifyRequest.setInfantCount(Passenger.getPassengerCount("Infant", passengers));
                }
                // The child count is zeroed after the request counts are set, so it affects later
                // uses of searchData rather than this request.
                if (generateFormResponse != null && !generateFormResponse.getMajorProduct().isSupportChild()) {
                    searchData.setChild(0);
                }
                priceVerified = true;
                priceLoadingLayout.setVisibility(View.GONE);
                priceLayout.setVisibility(View.VISIBLE);
                priceUpdateTv.setVisibility(View.VISIBLE);
                showNoResult();

                // Stores the verification on the form response so that updatePriceDetails,
                // setClickInterceptor and the policy screens read the same prices as a fresh
                // request would give.
                generateFormResponse.getMajorProduct().setPriceVerification(priceVerification);
                leftTickets = priceVerification.getRemainSeat();
                remainSeatFlag = priceVerification.isRemainSeatStatus();
                if (leftTicket != null) {
                    if (remainSeatFlag) {
                        leftTicket.setVisibility(View.VISIBLE);
                        leftTicket.setText(String.format(App.getContext().getString(R.string.left_ticket), leftTickets));
                    } else {
                        leftTicket.setVisibility(View.GONE);
                    }
                }
                // The contact must be set before validateForm so the button state reflects it.
                contact = bundle.getParcelable("CONTACT");
                validateForm(false);
                // A copy is passed because onPassengersSelected clears the field before reading
                // its argument; passing the field itself would leave an empty list.
                ArrayList<Passenger> passengers = new ArrayList<>();
                passengers.addAll(this.passengers);
                onPassengersSelected(passengers);
                showCashBack();
            } else {
                // No verification was passed, so one is requested; showPriceVerification or
                // onPriceError continues the flow.
                requestPriceVerification();
            }
            initPresenterData();
            initOrderData();
            refreshViews();
        }

        // Hides the progress overlay half a second after the view is built, matching the delay
        // used in onResume.
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                activity.hideProgressLayout();
            }
        }, 500);

        Analytics.trackEvent("main_booking_view");
        TripType tripType = searchData.getTripType();
        if (tripType == TripType.ONE_WAY) {
            Analytics.trackEvent("findflights_ow_booking_view");
        } else if ((tripType == TripType.ROUND_TRIP)) {
            Analytics.trackEvent("findflights_rt_booking_view");
        } else if ((tripType == TripType.MULTI_CITY)) {
            Analytics.trackEvent("findflights_mc_booking_view");
        }
        // Extra analytics tags for search types 22 and 23; other types record only the trip-type
        // events above.
        if (searchType == 22) {
            Analytics.trackEvent("wheretogo_booking_view");
        }
        if (searchType == 23) {
            Analytics.trackEvent("whentogo_booking_view");
        }
        return view;
    }

    /**
     * Requests the user's balance; showCashback or onCashbackError fills the balance row.
     */
    private void initPresenterData() {
        createOrderPresenter.loadCashback();
    }

    /**
     * Maps a cabin code to its label; anything other than BUSINESS, FIRST or PREMIUMECONOMY,
     * including unknown codes, falls back to economy.
     */
    private int getCabinNameRes(String cabinStr) {
        int cabinNameRes;
        switch (cabinStr.toUpperCase()) {
            case "BUSINESS":
                cabinNameRes = R.string.business;
                break;
            case "FIRST":
                cabinNameRes = R.string.first_class;
                break;
            case "PREMIUMECONOMY":
                cabinNameRes = R.string.premium_economy;
                break;
            default:
                cabinNameRes = R.string.economy;
        }
        return cabinNameRes;
    }

    /**
     * Builds the counts for a new verification, from searchData when a multi-passenger search has
     * no passengers yet, otherwise from the chosen passengers by type. The price area switches to
     * loading, submit is disabled because priceVerified is false, and the coupon row resets. The
     * request is tagged 101, the tag that onPassengersSelected and the cancel dialog use to cancel
     * it.
     */
    private void requestPriceVerification() {
        priceVerifyRequest = new PriceVerifyRequest(generateFormResponse.getMajorProduct().getSessionId());
        if (passengers.size() == 0 && isMultiPassenger()) {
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
        priceDetailLayout.setVisibility(View.VISIBLE);

        validateForm(false);
        togglePriceDetail();
        resetCouponView();
        createOrderPresenter.verifyPrice(101, surpriseData.getSessionId(), priceVerifyRequest);
    }

    /**
     * Shows the converted total and the price-change badge. The converted figure is currencyRate
     * times price with two decimals, for example 0.15 × 1000 gives "150.00"; both exchange labels
     * are hidden when the current currency is CNY.
     */
    private void showExchangePrice(float price) {
        if (priceVerification == null) {
            return;
        }
        String currencyRate = String.format("%.2f", priceVerification.getCurrencyRate() * price);
        String exchangeStr = String.format(getString(R.string.exchange_money), CurrencyManager.getCurrencySymbol() + currencyRate);
        TextFormatUtils.highlightText(mExchangeTv, exchangeStr + getString(R.string.exchange_money_notice),
                exchangeStr, R.style.exchange_money);
        exchangePriceTv.setText("(≈" + CurrencyManager.getCurrencySymbol() + currencyRate + ")");

        mExchangeTv.setVisibility(CurrencyManager.getCurrency().isCnyCurrency() ? View.GONE : View.VISIBLE);
        exchangePriceTv.setVisibility(CurrencyManager.getCurrency().isCnyCurrency() ? View.GONE : View.VISIBLE);

        float changeAmount = priceVerification.getPriceChangedAmount();
        // Changes within one unit either way are treated as no change. The badge shows the whole
        // part of the amount, so 35.7 reads "¥35" and -12.4 reads "¥12" on green.
        if (changeAmount > 1F) {
            priceUpdateTv.setVisibility(View.VISIBLE);
            priceUpdateTv.setBackgroundColor(red);
            priceUpdateTv.setBorderColor(red);
            arrowUpDrawable.setBounds(0, 0, arrowUpDrawable.getMinimumWidth(), arrowUpDrawable.getMinimumHeight());
            priceUpdateTv.setCompoundDrawables(arrowUpDrawable, null, null, null);
            priceUpdateTv.setCompoundDrawablePadding(6);
            priceUpdateTv.setText("¥" + (int) changeAmount);
        } else if (changeAmount < -1F) {
            priceUpdateTv.setVisibility(View.VISIBLE);
            priceUpdateTv.setBackgroundColor(green);
            priceUpdateTv.setBorderColor(green);
            arrowDownDrawable.setBounds(0, 0, arrowDownDrawable.getMinimumWidth(), arrowDownDrawable.getMinimumHeight());
            priceUpdateTv.setCompoundDrawables(arrowDownDrawable, null, null, null);
            priceUpdateTv.setCompoundDrawablePadding(6);
            priceUpdateTv.setText("¥" + (int) -changeAmount);
        } else {
            priceUpdateTv.setVisibility(View.GONE);
        }
    }

    /**
     * Needs priceVerification to be non-null; callers invoke it only after one has been set.
     */
    private void showCashBack() {
        if (priceVerification.getExpectedCashBack() > 0) {
            cashBackLLayout.setVisibility(View.VISIBLE);
            cashBackNoticeTv.setText(
                    String.format(getString(R.string.cash_back_notice), "" + priceVerification.getExpectedCashBack()));
        } else {
            cashBackLLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the express verification page in place of this one, passing everything needed to
     * rebuild the form afterwards. It clears pendingRefresh and does nothing once the fragment is
     * detached.
     */
    private void setClickInterceptor(boolean similar) {
        if (!isAdded() || getView() == null) {
            return;
        }
        pendingRefresh = false;
        // In the branch that uses searchData, infant stays 0 because searchData supplies only
        // adult and child counts.
        int adult, child, infant = 0;
        if (passengers.size() == 0 && isMultiPassenger()) {
            adult = searchData.getAdult();
            child = searchData.getChild();
        } else {
            adult = Passenger.getPassengerCount("Adult", passengers);
            child = Passenger.getPassengerCount("Child", passengers);
            infant = Passenger.getPassengerCount("Infant", passengers);
        }
        FlightsPriceVerifyExpressFragment f = new FlightsPriceVerifyExpressFragment();
        f.setPreviousFragment(this);
        Bundle bundle = new Bundle();
        bundle.putBoolean("SIMILAR", similar);
        bundle.putParcelableArrayList("SUPPLIERS", supplierPrices);
        bundle.putParcelable("SEARCH_DATA", searchData);
        bundle.putString("SESSION_ID", surpriseData.getSessionId());
        // Magic products report the fixed supplier "MAGIC_FARE"; other products report every
        // supplier from the stored verification.
        bundle.putString("CURRENT_SUPPLIER", !generateFormResponse.getMajorProduct().isMagic() ?
                generateFormResponse.getMajorProduct().getPriceVerification().getAllSuppliers() :
                "MAGIC_FARE");
        // This second put replaces the earlier SESSION_ID, so the receiving page gets the major
        // product's session id.
        bundle.putString("SESSION_ID", generateFormResponse.getMajorProduct().getSessionId());
        bundle.putInt("Adult", adult);
        bundle.putInt("Child", child);
        bundle.putInt("Infant", infant);
        bundle.putParcelable("SURPRISE_DATA", surpriseData);
        bundle.putInt("SEARCH_TYPE", searchType);
        bundle.putParcelableArrayList("PASSENGERS", passengers);
        bundle.putParcelable("CONTACT", contact);
        if (similarFlights != null) {
            bundle.putParcelable("SIMILAR_RESPONSE", similarFlights);
        }
        f.setArguments(bundle);
        activity.replaceFragmentView(f, false);
    }

    /**
     * Handles a failed or rejected verification. Suppliers that cannot be booked are dropped
     * first. International products with more than one remaining supplier go to the express
     * verification page; otherwise similar flights are loaded for single- or round-trip searches
     * and multi-city searches get the retry dialog. Either action waits for resume when the app is
     * backgrounded, or for showFragment when this page is not selected.
     */
    private void refreshPrices(String filterMessage) {
        if (getView() == null) {
            return;
        }

        // Iterates over a copy so elements can be removed from supplierPrices without disturbing
        // the loop.
        ArrayList<SupplierPrice> originalSupplierList = new ArrayList<>();
        originalSupplierList.addAll(supplierPrices);
        for (SupplierPrice supplierPrice : originalSupplierList) {
            if (!supplierPrice.isEnableBooking()) {
                supplierPrices.remove(supplierPrice);
            }
        }

        if (generateFormResponse.getMajorProduct().isInternational() && supplierPrices.size() > 1) {
            if (App.isBackground()) {
                pendingResumeRefresh = true;
            } else {
                setClickInterceptor(false);
            }
        } else {
            // Only the selected fragment reacts now; otherwise the refresh is postponed through
            // pendingRefresh.
            if (activity.getSelectedFragment() == this) {
                if (!searchData.isMultiCity()) {
                    pendingRefresh = false;
                    if (App.isBackground()) {
                        pendingResumeRefresh = true;
                    } else {
                        createOrderPresenter.loadSimilarFlightsFor(
                                searchData.getAdult(),
                                searchData.getChild(),
                                "FLIGHTS-DEFAULT",
                                generateFormResponse.getMajorProduct().getSessionId(),
                                filterMessage);
                    }
                } else {
                    showRetryDialog(filterMessage);
                }
            } else {
                pendingRefresh = true;
            }
        }
    }

    /**
     * Shows a single-button notice after half a second, using the server message or a default text
     * when the message is empty.
     */
    private void showRetryDialog(String filterMessage) {
        if (!isAdded() || getView() == null) {
            return;
        }
        getView().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Checked again inside the delayed task because the fragment may have been
                // detached during the delay.
                if (isAdded()) {
                    final ArrayList<String> buttonTexts = new ArrayList<>();
                    String priceChanged = TextUtils.isEmpty(filterMessage)
                            ? getString(R.string.verify_fail_2) : filterMessage;
                    buttonTexts.add(getString(R.string.retry));
                    BlurNoticeDialog.show(CreateOrderFragment.this, buttonTexts, priceChanged, false, false,
                            new BlurNoticeDialog.OnButtonClickListener() {
                                @Override
                                public void onButtonClick(int which) {
                                    // Only indexes 0 and 1 pass, and only index 0 exists. Tapping
                                    // retry marks the order cancelled, posts LogoutEvent and
                                    // leaves the page.
                                    if (which > 1 || which < 0) {
                                        return;
                                    }
                                    String text = buttonTexts.get(which);
                                    if (text.equals(App.getContext().getString(R.string.retry))) {
                                        orderCancelled = true;
                                        EventBus.getDefault().post(new LogoutEvent());
                                        goBack();
                                    }
                                }
                            });
                    activity.checkNetworkIsEnable();
                }
            }
        }, 500);
    }

    /**
     * Replays a refresh that was postponed while another fragment was selected.
     */
    @Override
    public void showFragment(Class<? extends BaseFragment> fragmentClass, Bundle bundle) {
        super.showFragment(fragmentClass, bundle);
        LogUtil.error("CreateOrderFragment", "onBackFromNextFragment: ");
        if (pendingRefresh) {
            refreshPrices("");
        }
    }

    /**
     * Loads coupons for logged-in users, sending passenger ID numbers and type counts when
     * passengers are chosen, or searchData counts otherwise, plus the contact mobile. On the first
     * call totalPrice is still 0, so it is seeded from the verification and no price is sent;
     * later calls send the stored total.
     */
    public void showNoResult() {
        if (MemberAccount.isLogin()) {
            resetCouponView();
            ListCouponsRequest request = new ListCouponsRequest(generateFormResponse);
            if (passengers.size() > 0) {
                List<String> customers = new ArrayList<>();
                for (Passenger passenger : passengers) {
                    customers.add(passenger.getIdNo());
                }
                request.setCustomers(customers);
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
            if (totalPrice == 0F) {
                totalPrice = generateFormResponse.getMajorProduct().getPriceVerification().getTotalPrice();
            } else {
                request.setPrice(totalPrice);
            }
            createOrderPresenter.loadCoupons(request);
        }
    }

    /**
     * Marks the terms as accepted by default, loads the default contact and passenger, and fetches
     * the itinerary contact for logged-in users whose OTA code contains BIQU.
     */
    private void initOrderData() {
        surpriseData.setReadAccept(true);

        loadContact();
        loadPassengers();

        if (surpriseData.getOtaPrice() != null) {
            String ota = surpriseData.getOtaPrice().getOta().toUpperCase();
            if (ota.contains("BIQU") && MemberAccount.isLogin()) {
                createOrderPresenter.loadItineraryContact(this);
            }
        }

        for (Flight flight : surpriseData.getFlightList()) {
            totalSegments += flight.getSegments().size();
        }
    }

    /**
     * Only fetches a default contact when none was passed in; the result goes through
     * onContactSelected, which updates the view and button.
     */
    private void loadContact() {
        if (contact == null) {
            MemberAccount.fetchDefaultContact(new MemberAccount.UserCallback() {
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
     * Clears baggage choices on every cached passenger first, so none carry over from an earlier
     * booking. A default passenger is fetched only for a single-passenger search with nobody
     * chosen yet, and is selected only if canBeSelectBooking accepts it.
     */
    private void loadPassengers() {
        for (Passenger passenger : PassengerCache.passengerCache) {
            passenger.setBaggageOptionInfoList(new ArrayList<BaggageOptionInfo>());
            passenger.setBaggageOptionInfoMap(new HashMap<Integer, BaggageOptionInfo>());
        }
        List<Passenger> result = new ArrayList<>();
        if (!isMultiPassenger() && passengers.size() == 0) {
            MemberAccount.fetchDefaultPassenger(new MemberAccount.UserCallback() {
                @Override
                public void onUserLoaded(User user) {
                    if (user instanceof Passenger) {
                        Passenger passenger = (Passenger) user;
                        List<String> supportedCards = generateFormResponse.getMajorProduct().getSupportCards();
                        List<Field> customerFields = generateFormResponse.getMajorProduct().getCustomerFields();
                        Calendar calendar = DateUtils.parseCalendar(
                                surpriseData.getLastFlight().getDeptime(),
                                "yyyy-MM-dd HH:mm");
                        // Truncates the last flight's departure to midnight and adds 183 days; the
                        // resulting time is passed to canBeSelectBooking together with the card
                        // and field rules.
                        calendar.set(Calendar.HOUR_OF_DAY, 0);
                        calendar.set(Calendar.MINUTE, 0);
                        calendar.set(Calendar.SECOND, 0);
                        calendar.set(Calendar.MILLISECOND, 0);
                        calendar.add(Calendar.DATE, 183);
                        if (passenger.canBeSelectBooking(supportedCards,
                                calendar.getTimeInMillis(),
                                customerFields,
                                generateFormResponse.getMajorProduct().isSupportChild(),
                                generateFormResponse.getMajorProduct().isSupportInfant())) {
                            result.add(passenger);
                            onPassengersSelected(result);
                        }
                    }
                }
            });
        }
    }

    /**
     * Shows the contact's name and masked mobile and labels the action "edit", or hides the block
     * and labels it "add" when no contact is set.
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
     * Skips work before the views are bound. A new adapter is built on each call from the current
     * list; the layout manager is attached only the first time.
     */
    public void refreshPassengerList() {
        if (passengerRecyclerView == null) {
            return;
        }
        if (passengerAdapter == null) {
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
     * Lays out the form from the stored data: coupon row for members, itinerary section, one row
     * per leg, header style, then contact, passengers, coupons, prices, OTA note, insurance and
     * terms text.
     */
    public void refreshViews() {
        if (!MemberAccount.isLogin()) {
            couponLayout.setVisibility(View.GONE);
        }
        ViewUtils.setupView(priceDetailLayout);
        // ota行程单
        if (!generateFormResponse.getMajorProduct().isInternational() && !searchData.isMultiCity()
                && surpriseData.getOtaPrice() != null
                && surpriseData.getOtaPrice().getOta().toUpperCase().contains("BIQU")) {
            // Reached only for a domestic search that is not multi-city whose OTA code contains
            // BIQU; the detail block starts collapsed until the switch is turned on.
            itineraryView.setVisibility(View.VISIBLE);
            onlyInvoicesLl.setVisibility(View.VISIBLE);
            itiLine.setVisibility(View.VISIBLE);
            itiDetialLl.setVisibility(View.GONE);
        } else {
            itineraryView.setVisibility(View.GONE);
            onlyInvoicesLl.setVisibility(View.GONE);
        }
        // flights segments
        if (surpriseData.getTripType() == TripType.MULTI_CITY) {
            // Multi-city shows the first two legs with ordinal labels; the third row appears only
            // when a third leg exists. Legs beyond the third are not shown.
            part2Rl.setVisibility(View.VISIBLE);
            part1Tv.setText(String.format(ResourceUtil.getString(R.string.legs), LanguageUtils.isChinese() ? "一" : "1st"));
            part2Tv.setText(String.format(ResourceUtil.getString(R.string.legs), LanguageUtils.isChinese() ? "二" : "2nd"));
            showFlightSegment(surpriseData.getFlightList().get(0), part1DateTv, part1CityTv);
            showFlightSegment(surpriseData.getFlightList().get(1), part2DateTv, part2CityTv);

            if (surpriseData.getFlightList().size() > 2) {
                part3Rl.setVisibility(View.VISIBLE);
                showFlightSegment(surpriseData.getFlightList().get(2), part3DateTv, part3CityTv);
                part3Tv.setText(String.format(ResourceUtil.getString(R.string.legs), LanguageUtils.isChinese() ? "三" : "3rd"));
            }
        } else if (surpriseData.getTripType() == TripType.ROUND_TRIP) {
            part2Rl.setVisibility(View.VISIBLE);
            part1Tv.setText(ResourceUtil.getString(R.string.depart2));
            part2Tv.setText(ResourceUtil.getString(R.string.return3));
            showFlightSegment(surpriseData.getFlightList().get(0), part1DateTv, part1CityTv);
            showFlightSegment(surpriseData.getFlightList().get(1), part2DateTv, part2CityTv);
        } else {
            part1Tv.setText(ResourceUtil.getString(R.string.depart2));
            showFlightSegment(surpriseData.getFlightList().get(0), part1DateTv, part1CityTv);
        }
        // Gives the header a blue background, white title and support button, and hides its bottom
        // line.
        mHeaderMoreIv.setVisibility(View.VISIBLE);
        mHeaderMoreIv.setImageResource(R.drawable.img_white_customer_service);
        titleRl.setBackgroundColor(ResourceUtil.getColor(R.color.bg_color_0096FF));
        mTitleTv.setTextColor(ResourceUtil.getColor(R.color.text_color_FFFFFF));
        bootomLine.setVisibility(View.GONE);

        // Runs after the flight rows so that the price and insurance blocks reflect the data read
        // in onCreateView.
        refreshContactView();
        refreshPassengerList();
        refreshCouponView();

        surpriseInfoSv.setVisibility(View.VISIBLE);
        updatePriceDetails();

        showOtaTicketNote();

        showInsurance();

        setupReadAcceptText();
    }

    /**
     * Formats the departure date with the localized pattern and shows city names in Chinese,
     * airport codes otherwise.
     */
    private void showFlightSegment(Flight flight, TextView dateTv, TextView cityTv) {
        dateTv.setText(DateUtils.formatDate(DateUtils.parseDate(flight.getDeptime(), "yyyy-MM-dd HH:mm"),
                ResourceUtil.getString(R.string.create_date_format)));
        cityTv.setText(LanguageUtils.isChinese()
                ? String.format(ResourceUtil.getString(R.string.city2city),
                flight.getFromCity(), flight.getToCity())
                : String.format(ResourceUtil.getString(R.string.city2city),
                flight.getFromCode(), flight.getToCode()));
    }

    /**
     * Builds the terms sentence with clickable blue links that open H5 pages. Magic products get a
     * terms link and a disclaimer link and show the terms row; other products get only the terms
     * link and hide the row.
     */
    private void setupReadAcceptText() {
        if (generateFormResponse.getMajorProduct().isMagic()) {
            magicTermRl.setVisibility(View.VISIBLE);
            SpannableUtils.SpannableBuilder builder = SpannableUtils.fromText(App.getContext().getString(R.string.read_accept))
                    .setForegroundColor(getResources().getColor(R.color.bg_color_323232));
            builder.setText(" ");
            builder.setText(getString(R.string.terms_and_conditions2)).setForegroundColor(ResourceUtil.getColor(R.color.bg_color_0096FF)).setClickableSpan(new ClickableSpan() {
                @Override
                @Instrumented
                public void onClick(View view) {
                    VdsAgent.onClick(this, view);
                    // Repeated taps are ignored so the same page is not opened twice.
                    if (App.isDoubleRequest(view)) {
                        return;
                    }
                    H5Fragment h5Fragment = H5Fragment.newInstance(ApiUrl.getInstance().getBookingTermUrl(),
                            true, false, getString(R.string.terms_and_conditions2));
                    activity.addFragmentView(h5Fragment);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setUnderlineText(false);
                }
            });
            builder.setText(App.getContext().getString(R.string.dot));
            builder.setText(getString(R.string.disclaimer)).setForegroundColor(ResourceUtil.getColor(R.color.bg_color_0096FF)).setClickableSpan(new ClickableSpan() {
                @Override
                @Instrumented
                public void onClick(View view) {
                    VdsAgent.onClick(this, view);
                    if (App.isDoubleRequest(view)) {
                        return;
                    }
                    // Appends one query parameter per supplier image name, lettered from a,
                    // skipping any name already present in the URL text. Names X, Y, X give
                    // "?a=X&b=Y&", and the trailing character is then dropped; with no suppliers
                    // only "?" is dropped.
                    String urlStr = ApiUrl.getInstance().getDisclaimUrl() + "?";
                    char ch = 'a';
                    List<Supplier> suppliers = generateFormResponse.getMajorProduct().getPriceVerification().getSuppliers();
                    for (Supplier supplier : suppliers) {
                        if (!urlStr.contains(supplier.getImageName())) {
                            urlStr += ch + "=" + supplier.getImageName() + "&";
                            ch++;
                        }
                    }
                    H5Fragment h5Fragment = H5Fragment.newInstance(urlStr.substring(0, urlStr.length() - 1),
                            true, false, getString(R.string.disclaimer));
                    activity.addFragmentView(h5Fragment);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setUnderlineText(false);
                }
            });
            builder.setText(App.getContext().getString(R.string.dot2));

            readAcceptTv.setMovementMethod(LinkMovementMethod.getInstance());
            readAcceptTv.setText(builder.build());
        } else {
            magicTermRl.setVisibility(View.GONE);
            SpannableUtils.SpannableBuilder builder = SpannableUtils.fromText(App.getContext().getString(R.string.read_accept))
                    .setForegroundColor(ResourceUtil.getColor(R.color.bg_color_323232));
            builder.setText(" ");
            builder.setText(getString(R.string.terms_and_conditions2)).setForegroundColor(ResourceUtil.getColor(R.color.bg_color_0096FF)).setClickableSpan(new ClickableSpan() {
                @Override
                @Instrumented
                public void onClick(View view) {
                    VdsAgent.onClick(this, view);
                    if (App.isDoubleRequest(view)) {
                        return;
                    }
                    H5Fragment h5Fragment = H5Fragment.newInstance(ApiUrl.getInstance().getBookingTermUrl(),
                            true, false, getString(R.string.terms_and_conditions2));
                    activity.addFragmentView(h5Fragment);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setUnderlineText(false);
                }
            });
            builder.setText(App.getContext().getString(R.string.dot2));

            readAcceptTv.setMovementMethod(LinkMovementMethod.getInstance());
            readAcceptTv.setText(builder.build());
        }

    }

    /**
     * For each insurance the form offers, shows its row, marks it insurable and labels it with the
     * per-passenger price and a count of 0. With 3 segments the accident label reads "¥ 90 x 0"
     * and the delay label "¥ 60 x 0".
     */
    private void showInsurance() {
        if (generateFormResponse.getMinorProducts().getInsurances() == null
                || generateFormResponse.getMinorProducts().getInsurances().size() <= 0) {
            insuranceView.setVisibility(View.GONE);
            insuranceDivider.setVisibility(View.GONE);
        } else {
            for (Insurance insurance : generateFormResponse.getMinorProducts().getInsurances()) {
                if (insurance.getInsuranceType().toUpperCase().equals("FLIGHT_ACCIDENT")) {
                    accidentRl.setVisibility(View.VISIBLE);
                    accidentInsured = true;
                    insuranceTravelTv2.setText(String.format("¥ %1$d x %2$d",
                            segmentCount * 30,
                            0));
                }
                if (insurance.getInsuranceType().toUpperCase().equals("DOMESTIC_FLIGHT_DELAY")) {
                    delayRl.setVisibility(View.VISIBLE);
                    delayInsured = true;
                    insuranceDelayTv2.setText(String.format("¥ %1$d x %2$d",
                            segmentCount * 20,
                            0));
                }
            }
        }
    }

    /**
     * Recomputes the displayed total from the stored verification: fare, then baggage (not for
     * magic products), then taxes, then coupon and balance deductions, then insurance. For example
     * fare 1000, baggage 50 and tax 200 give 1250; a 100 coupon with balance in use and 5000
     * available leaves 1150, then balance 1149 brings it to 1; two accident-insured passengers
     * over 3 segments add 180, for a shown total of 181.
     */
    public void updatePriceDetails() {
        // 显示详情
        float price = generateFormResponse.getMajorProduct().getPriceVerification().getTotalFare();
        float delayPrice = 0F;
        if (price >= 0F) {
            // 机票价格
            price = generateFormResponse.getMajorProduct().getPriceVerification().getTotalFare();
            // Used only for the "×n" labels: searchData counts when a multi-passenger search has
            // nobody chosen, otherwise the list size, defaulting to 1.
            int passengerAmount = 1;
            if (isMultiPassenger() && passengers.size() == 0) {
                passengerAmount = searchData.getAdult() + searchData.getChild();
            } else if (passengers.size() > 0) {
                passengerAmount = passengers.size();
            }
            originalPriceTv.setText(String.format("%s%s", "¥", StringUtils.formatGroupedFloat(price)));
            if (passengerAmount > 0) {
                originalTicketTv.setText("×" + passengerAmount);
            } else {
                originalTicketTv.setText("");
            }
            // 行李价格
            float baggageTotal = Passenger.getBaggageTotalFee(passengers);
            // Baggage fees add to the total only for non-magic products; a zero fee hides the row.
            if (baggageTotal != 0 && !generateFormResponse.getMajorProduct().isMagic()) {
                baggageRl.setVisibility(View.VISIBLE);
                baggagePriceTv.setText(String.format("%s%s", "¥", StringUtils.formatGroupedFloat(baggageTotal)));
                price += baggageTotal;
            } else {
                baggageRl.setVisibility(View.GONE);
            }
            // 税费价格
            float taxTotal = generateFormResponse.getMajorProduct().getPriceVerification().getTotalTax();
            // Taxes are shown and added only when positive.
            if (taxTotal > 0) {
                originalCostLayout.setVisibility(View.VISIBLE);
                price += taxTotal;
                taxesLayout.setVisibility(View.VISIBLE);
                if (passengerAmount > 0) {
                    taxesTicketTv.setText("×" + passengerAmount);
                } else {
                    taxesTicketTv.setText("");
                }
                taxesPriceTv.setText(String.format("%s%s", "¥", StringUtils.formatGroupedFloat(taxTotal)));
            }

            // A coupon never takes the price below 1, and balance use also stops at 1: balance97
            // is the whole part of the price minus 1, capped by balance97Info. A price of 100.5
            // with ample balance gives balance97 99, leaving 1.5.
            if (hasCouponSelected() && use97balance) {
                if (price - 1F <= couponDiscount) {
                    price = 1F;
                } else {
                    price -= couponDiscount;
                }
                if (price - 1F <= balance97Info) {
                    balance97 = ((int) price) - 1;
                } else {
                    balance97 = balance97Info;
                }
                price -= balance97;
                originalCostLayout.setVisibility(View.VISIBLE);
                couponCostLayout.setVisibility(View.VISIBLE);
                cashBackLayout.setVisibility(View.VISIBLE);
                couponPriceTv.setText(String.format("-%s%s", "¥", StringUtils.formatGroupedFloat(couponDiscount)));
                balanceUseTv.setText("-¥" + balance97);
                cashBackPriceTv.setText(String.format("-%s%s", "¥", StringUtils.formatGroupedFloat((float) balance97)));
                // If the coupon already brought the price to 1, the balance has nothing left to
                // cover, so its use is switched off and the user is told.
                if (balance97 == 0) {
                    use97balance = false;
                    balanceCheckIv.setImageDrawable(uncheckDrawable);
                    cashBackLayout.setVisibility(View.GONE);
                    cashBackPriceTv.setText("");
                    balanceUseTv.setText("");
                    ToastUtils.showMessage(R.string.not_need_use_balance_toast);
                }
            } else if (hasCouponSelected() && !use97balance) {
                // Coupon without balance: balance97 resets to 0 so a stale amount is not sent with
                // the order.
                balance97 = 0;
                if (price - 1F <= couponDiscount) {
                    price = 1F;
                } else {
                    price -= couponDiscount;
                }
                originalCostLayout.setVisibility(View.VISIBLE);
                couponCostLayout.setVisibility(View.VISIBLE);
                cashBackLayout.setVisibility(View.GONE);
                couponPriceTv.setText(String.format("-%s%s", "¥", StringUtils.formatGroupedFloat(couponDiscount)));
            } else if (!hasCouponSelected() && use97balance) {
                // Balance without coupon follows the same floor of 1 as the combined case.
                if (price - 1F <= balance97Info) {
                    balance97 = ((int) price) - 1;
                } else {
                    balance97 = balance97Info;
                }
                price -= balance97;
                originalCostLayout.setVisibility(View.VISIBLE);
                couponCostLayout.setVisibility(View.GONE);
                cashBackLayout.setVisibility(View.VISIBLE);
                balanceUseTv.setText("-¥" + balance97);
                cashBackPriceTv.setText(String.format("-%s%s", "¥", StringUtils.formatGroupedFloat((float) balance97)));
            } else {
                // With neither applied, both deduction rows hide and balance97 returns to 0.
                balance97 = 0;
                balanceUseTv.setText("");
                couponCostLayout.setVisibility(View.GONE);
                cashBackLayout.setVisibility(View.GONE);
            }
            // Passengers insured for both covers are counted twice in insuredPassengerCount, once
            // for each cover.
            float accidentPrice = 0F;
            int insuredPassengerCount = 0;
            if (accidentInsuredPassengers.size() > 0 && accidentInsured) {
                insuredPassengerCount += accidentInsuredPassengers.size();
            }
            if (delayInsuredPassengers.size() > 0 && delayInsured) {
                insuredPassengerCount += delayInsuredPassengers.size();
            }

            // Recounts segments locally; this count prices the total, while the field counted in
            // onCreateView labels the insurance rows.
            int segmentCount = 0;
            List<Flight> surpriseFlights = surpriseData.getFlightList();
            for (Flight flight : surpriseFlights) {
                segmentCount += flight.getSegments().size();
            }

            insuranceRl.setVisibility((insuredPassengerCount > 0) ? View.VISIBLE : View.GONE);
            insurancePriceTv.setText(String.format(getString(R.string.insurance_rate),
                    StringUtils.formatGroupedInt(insuredPassengerCount)));

            // Accident cover costs 30 and delay cover 20 per insured passenger per segment; 2
            // delay passengers over 3 segments add 120.
            if (accidentInsuredPassengers.size() > 0 && accidentInsured) {
                accidentPrice += 30.0 * accidentInsuredPassengers.size() * segmentCount;
            }
            if (delayInsuredPassengers.size() > 0 && delayInsured) {
                delayPrice += 20.0 * delayInsuredPassengers.size() * segmentCount;
            }
            price = price + accidentPrice + delayPrice;
            insuranceTv.setText(String.format("%s%s", "¥",
                    StringUtils.formatGroupedFloat(accidentPrice + delayPrice)));

            // 汇率换算的RMB
            showExchangePrice(price);

            // 订单总价
            String totalStr = String.format("%s%s", "¥", StringUtils.formatGroupedFloat(price));
            totalPriceTv.setText(totalStr);

            // 总价下面的人数
            String cabinNameStr = cabinNames.toString();
            String seatStr;
            // Removes the trailing " + " left by onCreateView; without multi-cabin names the
            // search seat class is shown.
            if (!TextUtils.isEmpty(cabinNameStr)) {
                seatStr = cabinNameStr.substring(0, cabinNameStr.length() - 3);
            } else {
                seatStr = surpriseData.getSeatClass().toString();
            }
            if (passengerAmount > 0) {
                if (passengers.size() > 0) {
                    totalAmountTv.setText(seatStr + dot + Passenger.getPassengerAmountText(passengers));
                } else {
                    totalAmountTv.setText(seatStr + dot + Passenger.getPassengerAmountText(searchData));
                }

            } else {
                totalAmountTv.setText(seatStr);
            }

            // A summary longer than 22 characters is cut at the last separator and ends with
            // "...".
            if (totalAmountTv.length() > 22) {
                totalAmountTv.setText(totalAmountTv.getText().subSequence(0, totalAmountTv.getText().toString().lastIndexOf(dot)) + "...");
            }

            // Stores the server total plus baggage, without any deduction, for the next coupon
            // request.
            totalPrice = generateFormResponse.getMajorProduct().getPriceVerification().getTotalPrice() + baggageTotal;
        }
    }

    /**
     * A selected coupon shows its discount in green. Otherwise the coupon count, or an unavailable
     * text, is shown once a list has arrived, and the verifying placeholder before that.
     */
    public void refreshCouponView() {
        if (hasCouponSelected()) {
            myCouponsTv.setText("-¥" + couponDiscount);
            myCouponsIv.setVisibility(View.VISIBLE);
            myCouponsTv.setTextColor(ResourceUtil.getColor(R.color.text_color_78C800));
        } else {
            if (couponsResponse != null) {
                if (couponsResponse.getCouponList() != null && couponsResponse.getCouponList().size() > 0) {
                    myCouponsTv.setText(String.format("%d", couponsResponse.getCouponList().size()));
                    myCouponsTv.setTextColor(ResourceUtil.getColor(R.color.text_color_969696));
                    myCouponsIv.setVisibility(View.VISIBLE);
                } else {
                    myCouponsIv.setVisibility(View.VISIBLE);
                    myCouponsTv.setText(R.string.coupon_unavailable);
                    myCouponsTv.setTextColor(ResourceUtil.getColor(R.color.text_color_969696));
                }
            } else {
                resetCouponView();
            }
        }
    }

    /**
     * Placeholder state used while a price or coupon list is pending; the arrow hides, so taps on
     * the coupon row do nothing.
     */
    private void resetCouponView() {
        myCouponsIv.setVisibility(View.GONE);
        myCouponsTv.setText(R.string.coupon_verify);
        myCouponsTv.setTextColor(ResourceUtil.getColor(R.color.text_color_969696));
    }

    private boolean hasCouponSelected() {
        if (selectedCoupon != null) {
            return true;
        }
        return false;
    }

    /**
     * While submitting, the button shows progress and the insurance controls stop taking taps so
     * the selection cannot change under the request.
     */
    private void setSubmitLoading(boolean isLoading) {
        if (submitBtn == null) {
            return;
        }
        if (isLoading) {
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
     * Returns true while an order is being submitted, and true after showing a cancel prompt when
     * the order is not yet cancelled; returns false only once orderCancelled is set. Confirming in
     * the prompt cancels the pending verification, posts LogoutEvent and leaves the page.
     */
    @Override
    public boolean isDisplayable() {
        if (submitBtn != null) {
            if (submitBtn.isLoading()) {
                return true;
            }
        }
        if (!orderCancelled) {
            DialogUtils.showNoticeById(R.drawable.img_icon_info, R.string.cancel_booking, R.string.No, R.string.Yes, this, new NoticeDialogFragment.NoticeListener() {
                @Override
                public void onCancelClick() {
                    orderCancelled = true;
                    RequestManager.cancelRequests(101);
                    EventBus.getDefault().post(new LogoutEvent());
                    goBack();
                }

                @Override
                public void onOkClick() {

                }

                @Override
                public void onDialogDismissed() {

                }
            });
            return true;
        } else {
            return false;
        }
    }

    /**
     * Presses back once more when a CreateOrderFragment is still selected after the first press.
     */
    @Override
    public void goBack() {
        if (activity == null || !isAdded()) {
            return;
        }
        activity.onBackPressed();
        if (activity.getSelectedFragment() instanceof CreateOrderFragment) {
            activity.onBackPressed();
        }
    }

    /**
     * Releases both renderers created in onCreateView.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        itineraryRender.release();
        insuranceRender.release();
    }

    /**
     * Handles every bound control. Repeated taps and taps during submission are ignored; each case
     * opens a child page or toggles a form state, and child pages report back through EventBus
     * events.
     */
    @Override
    @OnClick({R.id.contact_tv, R.id.my_coupons_layout, R.id.price_layout, R.id.flight_rl, R.id.add_contacts_layout, R.id.read_accept_layout,
            R.id.my_balance_layout, R.id.my_balance_tv, R.id.header_options_ib, R.id.submit_btn, R.id.toggle_iv, R.id.add_iti_rl, R.id.edit_iti_rl,
            R.id.policy_fl, R.id.add_passenger_layout, R.id.insurance_layout})
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        if (App.isDoubleRequest(v)) {
            return;
        }
        if (submitBtn.isLoading()) {
            return;
        }
        InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        switch (v.getId()) {
            // Writes a cabin label onto each segment before opening details: from the multi-cabin
            // entry with the same flight number, or from the search seat class when there is no
            // multi-cabin list. The page opens only when the form response exists.
            case R.id.flight_rl: {
                FlightsDetailFragment fragment = new FlightsDetailFragment();
                Bundle args = new Bundle();
                args.putParcelable("SURPRISE_DATA", surpriseData);
                //set flight cabin
                List<SupplierPrice.MultiCabinListBean> multiCabinList = surpriseData.getOtaPrice() != null
                        ? surpriseData.getOtaPrice().getMultiCabinList() : null;
                for (Flight flight : surpriseData.getFlightList()) {
                    for (Segment segment : flight.getSegments()) {
                        if (multiCabinList != null && multiCabinList.size() > 0) {
                            for (SupplierPrice.MultiCabinListBean cabinListBean : multiCabinList) {
                                if (cabinListBean.getFlightNo().equals(segment.getFlightNumber())) {
                                    segment.setCabin(App.getContext().getString(getCabinNameRes(cabinListBean.getCabinType().toUpperCase())));
                                    break;
                                }
                            }
                        } else {
                            segment.setCabin(App.getContext().getString(getCabinNameRes(surpriseData.getSeatClass().getMessage().toUpperCase())));
                        }
                    }
                }
                if (generateFormResponse != null) {
                    args.putBoolean("IS_MAGIC", generateFormResponse.getMajorProduct().isMagic());
                    if (generateFormResponse.getMajorProduct().getPriceVerification().getRuleList() != null &&
                            generateFormResponse.getMajorProduct().getPriceVerification().getRuleList().size() > 0) {
                        // Policy rules come from the verification when it has any, otherwise from
                        // the OTA price.
                        args.putParcelableArrayList("MAGIC_POLICY",
                                (ArrayList<RuleList>) generateFormResponse.getMajorProduct().getPriceVerification().getRuleList());
                    } else {
                        if (surpriseData.getOtaPrice() != null) {
                            args.putParcelableArrayList("MAGIC_POLICY", (ArrayList<RuleList>) surpriseData.getOtaPrice().getRuleList());
                        }
                    }
                    fragment.setArguments(args);
                    fragment.setPreviousFragment(this);
                    activity.addFragmentView(fragment);
                }
                break;
            }
            // Toggles the itinerary switch and shows either the stored details or the add state,
            // then rechecks the form because the switch adds a required field.
            case R.id.toggle_iv: {
                itineraryEnabled = !itineraryEnabled;
                selectIv.setImageResource(itineraryEnabled ?
                        R.drawable.img_default_on :
                        R.drawable.img_default_off);
                itiDetialLl.setVisibility(itineraryEnabled ?
                        View.VISIBLE : View.GONE);
                if (itineraryContact != null && itineraryFilled) {
                    itineraryRender.bindEditContact(itineraryView, itineraryContact);
                } else {
                    itineraryRender.showAddState(itineraryView);
                }
                validateForm(false);
                break;
            }
            case R.id.add_iti_rl: {
                Bundle args = new Bundle();
                ItineraryFragment fragment = new ItineraryFragment();
                if (contact != null) {
                    args.putParcelable("SELECTED_CONTACT", contact);
                }
                args.putBoolean("IS_EDITABLE", true);
                fragment.setArguments(args);
                activity.addFragmentView(fragment);
                break;
            }
            case R.id.edit_iti_rl: {
                Bundle args = new Bundle();
                ItineraryFragment fragment = new ItineraryFragment();
                if (itineraryContact != null) {
                    args.putParcelable("ITI_RESPONSE", itineraryContact);
                }
                args.putBoolean("IS_EDITABLE", true);
                fragment.setArguments(args);
                activity.addFragmentView(fragment);
                break;
            }
            case R.id.my_coupons_layout: {
                Analytics.trackEvent("booking_coupon");
                // Opens only after a coupon list has arrived, which is when the arrow is visible.
                if (generateFormResponse != null && myCouponsIv.getVisibility() == View.VISIBLE) {
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("MY_COUPONS", couponsResponse);
                    bundle.putParcelable("SELECTED_COUPON", selectedCoupon);
                    OrderCouponFragment orderCouponFragment = new OrderCouponFragment();
                    orderCouponFragment.setArguments(bundle);
                    activity.addFragmentView(orderCouponFragment);
                }
                break;
            }
            case R.id.insurance_layout: {
                InsuranceDetailFragment insuranceDetailFragment = new InsuranceDetailFragment();
                Bundle args = new Bundle();
                args.putInt("INSURANCE_VIEW_TYPE", 19);
                args.putParcelableArrayList("PASSENGER_LIST", passengers);
                args.putParcelableArrayList("AVAILABLE_PASSENGER_LIST", insurablePassengers);
                args.putParcelableArrayList("DELAY_PASSENGER_LIST", delayEligiblePassengers);
                args.putParcelableArrayList("SELECTED_ACCIDENT_PASSENGER_LIST", accidentInsuredPassengers);
                args.putParcelableArrayList("SELECTED_DELAY_PASSENGER_LIST", delayInsuredPassengers);
                args.putBoolean("ACCIDENT", accidentInsured);
                args.putBoolean("DELAY", delayInsured);
                args.putInt("STEPS", segmentCount);
                insuranceDetailFragment.setArguments(args);
                activity.addFragmentView(insuranceDetailFragment);
                break;
            }
            // Inactive until showCashback enables it; each tap flips balance use and recomputes
            // the total.
            case R.id.my_balance_layout: {
                if (!enable97) {
                    return;
                }
                use97balance = !use97balance;
                balanceCheckIv.setImageDrawable(use97balance ? checkDrawable : uncheckDrawable);
                updatePriceDetails();
                break;
            }
            case R.id.price_layout: {
                togglePriceDetail();
                break;
            }
            case R.id.add_passenger_layout: {
                Analytics.trackEvent("booking_passenger");
                PassengerFragment passengerFragment = new PassengerFragment();
                // 保存传入的乘客，在确定之后做更新
                originalPassengers.clear();
                // Members keep the same objects, guests get clones, so guests' original baggage
                // survives the clearing below and can be restored in onPassengersSelected.
                for (Passenger passenger : passengers) {
                    if (MemberAccount.isLogin()) {
                        originalPassengers.add(passenger);
                    } else {
                        originalPassengers.add(passenger.clone());
                    }
                }
                if (generateFormResponse != null) {
                    // Guests start the passenger page with baggage choices removed.
                    if (!MemberAccount.isLogin()) {
                        for (Passenger passenger : passengers) {
                            passenger.setBaggageOptionInfoList(new ArrayList<BaggageOptionInfo>());
                            passenger.setBaggageOptionInfoMap(null);

                        }
                    }
                    Bundle args = new Bundle();
                    args.putParcelable("SURPRISE_DATA", surpriseData);
                    args.putParcelableArrayList("PASSENGERS", passengers);
                    args.putParcelable("GENERATE_FORM_RESPONSE", generateFormResponse);
                    args.putStringArrayList("SUPPORT_CARD", (ArrayList<String>) generateFormResponse.getMajorProduct().getSupportCards());
                    args.putInt("USER_TYPE", 2);
                    args.putInt("LEFT_TICKETS", leftTickets);
                    args.putBoolean("SHOW_TICKET", remainSeatFlag);
                    passengerFragment.setArguments(args);
                    activity.addFragmentView(passengerFragment);
                }
                break;
            }
            case R.id.add_contacts_layout: {
                Analytics.trackEvent("booking_contact");
                if (generateFormResponse != null) {
                    ContactsFragment contactsFragment = new ContactsFragment();
                    Bundle args = new Bundle();
                    args.putParcelableArrayList("CONTACT_FIELDS", (ArrayList<Field>) generateFormResponse.getMajorProduct().getContactFields());
                    args.putParcelable("SELECTED_CONTACT", contact);
                    args.putInt("USER_TYPE", 2);
                    args.putParcelable("GENERATE_FORM_RESPONSE", generateFormResponse);
                    contactsFragment.setArguments(args);
                    activity.addFragmentView(contactsFragment);
                }
                break;
            }
            // Flips acceptance of the terms and rechecks the form, since acceptance is required
            // for submission.
            case R.id.read_accept_layout: {
                surpriseData.setReadAccept(!surpriseData.isReadAccept());
                Drawable readAcceptDrawable;
                readAcceptDrawable = surpriseData.isReadAccept() ? ResourceUtil.getDrawable(R.drawable.img_36x_check_activated) : ResourceUtil.getDrawable(R.drawable.img_36x_unavailable);
                readAcceptIv.setImageDrawable(readAcceptDrawable);
                validateForm(false);
                break;
            }
            case R.id.my_balance_tv: {
                CashbackConditionFragment cashbackConditionFragment = new CashbackConditionFragment();
                cashbackConditionFragment.setPreviousFragment(this);
                cashbackConditionFragment.setTransitionEnabled(false);
                activity.addFragmentView(cashbackConditionFragment);
                break;
            }
            case R.id.submit_btn: {
                LogUtil.debug("CreateOrderFragment", "submit onClick: ");
                // Limited tickets need a confirmation first; the dialog's cancel callback is the
                // one that submits, and it also requires a logged-in member.
                if (ticketLimited) {
                    String ticketPrompt = priceVerification.getRuleList().get(0)
                            .getSpecialTicket().getTicketLimitNote();
                    String hint = ResourceUtil.getString(R.string.special_tickets);
                    if (!TextUtils.isEmpty(ticketPrompt)) {
                        hint = ticketPrompt + "\n" + hint;
                    }
                    DialogUtils.showColoredNotice(true, R.drawable.img_icon_info, hint,
                            R.string.cancel, R.string.confirm, this, new NoticeDialogFragment.NoticeListener() {
                                @Override
                                public void onCancelClick() {
                                    if (validateForm(true)
                                            && generateFormResponse.getResultCode() == 200
                                            && MemberAccount.isLogin()) {
                                        setSubmitLoading(true);
                                        submitOrder();
                                    }
                                }

                                @Override
                                public void onOkClick() {

                                }

                                @Override
                                public void onDialogDismissed() {

                                }
                            });
                } else {
                    // Submits only with a complete, verified form and a form response code of 200.
                    if (validateForm(true)
                            && generateFormResponse.getResultCode() == 200) {
                        setSubmitLoading(true);
                        submitOrder();
                    }
                }
                break;
            }
            case R.id.header_options_ib:
                Analytics.trackEvent("booking_customer");
                UdeskSDKConnector.getInstance().startChat();
                break;
            case R.id.policy_fl: {
                ArrayList<String> cities = new ArrayList<>();
                // Builds one route label per search item, names in Chinese and codes otherwise.
                for (int i = 0; i < searchData.getItemSize(); i++) {
                    City fromCity = searchData.getFromCity(i);
                    City toCity = searchData.getToCity(i);
                    cities.add(LanguageUtils.isChinese() ?
                            (fromCity.getCityName() + " - " + toCity.getCityName()) :
                            (fromCity.getCode() + " - " + toCity.getCode()));
                }
                // Verification rules take precedence; the OTA price rules are shown only when the
                // verification has none.
                if (generateFormResponse != null
                        && generateFormResponse.getMajorProduct().getPriceVerification().getRuleList() != null
                        && generateFormResponse.getMajorProduct().getPriceVerification().getRuleList().size() > 0) {
                    PolicyFragment.showPolicy(this,
                            (ArrayList<RuleList>) generateFormResponse.getMajorProduct().getPriceVerification().getRuleList(),
                            cities,
                            surpriseData.getOtaPrice().getDisplayPrice(),
                            null,
                            false,
                            searchData.isMultiCity());
                    break;
                }
                if (surpriseData.getOtaPrice() != null) {
                    PolicyFragment.showPolicy(this,
                            (ArrayList<RuleList>) surpriseData.getOtaPrice().getRuleList(),
                            cities,
                            surpriseData.getOtaPrice().getDisplayPrice(),
                            null,
                            false,
                            searchData.isMultiCity());
                }
                break;
            }
        }
    }

    /**
     * Toggles the price detail block; the arrow points up once the block is hidden and down while
     * it is shown.
     */
    private void togglePriceDetail() {
        Drawable arrowDrawable;
        if (priceDetailLayout.getVisibility() == View.VISIBLE) {
            priceDetailLayout.setVisibility(View.GONE);
            priceDetailTv.setText(R.string.details);
            arrowDrawable = ResourceUtil.getDrawable(R.drawable.img_white_arrow_up);
        } else {
            priceDetailLayout.setVisibility(View.VISIBLE);
            priceDetailTv.setText(R.string.details);
            arrowDrawable = ResourceUtil.getDrawable(R.drawable.img_white_arrow_down);
        }
        arrowDrawable.setBounds(0, 0, arrowDrawable.getMinimumWidth(), arrowDrawable.getMinimumHeight());
        priceDetailTv.setCompoundDrawables(null, null, arrowDrawable, null);
    }

    /**
     * Checks in order: passengers, contact, terms acceptance, then itinerary details when the
     * switch is on, keeping only the first failure. The button is enabled and true returned only
     * when nothing failed and the price is verified. With showError, the failure is shown in a
     * dialog whose cancel callback leaves the page.
     */
    private boolean validateForm(boolean showError) {
        if (submitBtn == null) {
            return false;
        }
        boolean errorFlag = false;
        int textRid = R.string.error;
        if (passengers.isEmpty()) {
            errorFlag = true;
            textRid = R.string.error_please_add_passenger;
        } else if (contact == null) {
            errorFlag = true;
            textRid = R.string.error_please_add_contact;
        } else if (!surpriseData.isReadAccept()) {
            errorFlag = true;
            if (generateFormResponse.getMajorProduct().isMagic()) {
                textRid = R.string.error_please_read_and_accept;
            } else {
                textRid = R.string.error_please_read_and_accept2;
            }
        } else if (itineraryEnabled) {
            if (!itineraryFilled) {
                errorFlag = true;
                textRid = R.string.empty_itinerary;
            }
        }

        if (errorFlag && showError) {
            DialogUtils.showNoticeByIdDefault(R.drawable.img_icon_info, textRid, R.string.ok, this,
                    new NoticeDialogFragment.NoticeListener() {
                        @Override
                        public void onCancelClick() {
                            orderCancelled = true;
                            goBack();
                        }

                        @Override
                        public void onOkClick() {

                        }

                        @Override
                        public void onDialogDismissed() {

                        }
                    });
        }
        submitBtn.setEnableCanClick(!errorFlag && priceVerified);
        return !errorFlag && priceVerified;
    }

    /**
     * Stops and clears the loading state when there is no network. It builds the itinerary,
     * attaches insurance codes to each passenger and sends the order with the coupon id and
     * balance97 taken from the last updatePriceDetails.
     */
    private void submitOrder() {
        if (!activity.checkNetworkIsEnable()) {
            setSubmitLoading(false);
            return;
        }
        itinerary = null;
        if (itineraryEnabled) {
            LogUtil.debug("CreateOrderFragment", "requestForCreateOrder: add iti");
            if (itineraryContact != null && itineraryFilled) {
                itinerary = new Itinerary();
                itinerary.setRecipientAddress(itineraryContact.getAddress());
                itinerary.setRecipientName(itineraryContact.getRecipient());
                itinerary.setRecipientTel(itineraryContact.getMobile());
            }
        }
        // Uses the first accident and the first delay insurance found. Each passenger's insurances
        // are reset to null first, so earlier choices are not resent, and set only when at least
        // one code applies.
        if (generateFormResponse.getMinorProducts().getInsurances() != null && generateFormResponse.getMinorProducts().getInsurances().size() > 0) {
            Insurance accidentInsurance = null;
            for (Insurance insurance : generateFormResponse.getMinorProducts().getInsurances()) {
                if (insurance.getInsuranceType().toUpperCase().equals("FLIGHT_ACCIDENT")) {
                    accidentInsurance = insurance;
                    break;
                }
            }
            Insurance delayInsurance = null;
            for (Insurance insurance : generateFormResponse.getMinorProducts().getInsurances()) {
                if (insurance.getInsuranceType().toUpperCase().equals("DOMESTIC_FLIGHT_DELAY")) {
                    delayInsurance = insurance;
                    break;
                }
            }
            for (Passenger passenger : passengers) {
                List<InsuranceRequest> insuranceRequests = new ArrayList<>();
                passenger.setInsurances(null);
                if (accidentInsuredPassengers.size() > 0) {
                    LogUtil.debug("CreateOrderFragment", "requestForCreateOrder: accident" + accidentInsuredPassengers.size());
                    if (accidentInsuredPassengers.contains(passenger)) {
                        if (accidentInsurance != null) {
                            InsuranceRequest request = new InsuranceRequest();
                            request.setInsuranceCode(accidentInsurance.getInsuranceCode());
                            LogUtil.debug("CreateOrderFragment", "requestForCreateOrder accident: " + accidentInsurance.getInsuranceCode());
                            insuranceRequests.add(request);
                        }
                    }
                }
                if (delayInsuredPassengers.size() > 0) {
                    LogUtil.debug("CreateOrderFragment", "requestForCreateOrder delay: " + delayInsuredPassengers.size());
                    if (delayInsuredPassengers.contains(passenger)) {
                        if (delayInsurance != null) {
                            InsuranceRequest request = new InsuranceRequest();
                            request.setInsuranceCode(delayInsurance.getInsuranceCode());
                            LogUtil.debug("CreateOrderFragment", "requestForCreateOrder delay: " + delayInsurance.getInsuranceCode());
                            insuranceRequests.add(request);
                        }
                    }
                }
                if (insuranceRequests.size() > 0) {
                    passenger.setInsurances(insuranceRequests);
                }
            }
        }
        //TD_SDK_LOG
        TDSDKConnector.getInstance().onCreateFlightOrder();
        createOrderPresenter.createOrder(CreateOrderFragment.this, surpriseData.getSessionId(), contact, passengers, generateFormResponse, itinerary, couponId, balance97);
    }

    /**
     * Hides the form before showing the shared error page.
     */
    private void showErrorPage(String error) {
        if (surpriseLayout.getVisibility() == View.VISIBLE) {
            surpriseLayout.setVisibility(View.GONE);
        }
        activity.hideProgressLayout();
        CommonErrorFragment.showErrorPage(error, activity);
    }

    /**
     * Replaces the passenger list, restoring baggage from the snapshot for passengers equal to an
     * original one, unless equalsPassenger finds them changed, in which case baggage is cleared. A
     * change in counts cancels the pending verification and starts a new one; otherwise coupons
     * are reloaded when a verification exists. Insurance eligibility is rebuilt last, which clears
     * insured selections.
     */
    @Override
    public void onPassengersSelected(List<Passenger> passengers) {
        LogUtil.error("CreateOrderFragment", "onOrderPassengersSubmit: ");
        this.passengers.clear();
        for (Passenger passenger : passengers) {
            this.passengers.add(passenger);
        }
        for (Passenger cPassenger : passengers) {
            for (Passenger oPassenger : originalPassengers) {
                if (cPassenger.equals(oPassenger)) {
                    // indexOf uses equals, so the first matching entry in the list receives the
                    // merged passenger.
                    int position = passengers.indexOf(cPassenger);
                    if (oPassenger.getBaggageOptionInfoList() != null && oPassenger.getBaggageOptionInfoList().size() > 0) {
                        cPassenger.setBaggageOptionInfoList(oPassenger.getBaggageOptionInfoList());
                    }
                    if (oPassenger.getBaggageOptionInfoMap() != null && oPassenger.getBaggageOptionInfoMap().size() > 0) {
                        cPassenger.setBaggageOptionInfoMap(oPassenger.getBaggageOptionInfoMap());
                    }
                    if (!cPassenger.equalsPassenger(oPassenger)) {
                        cPassenger.setBaggageOptionInfoList(new ArrayList<BaggageOptionInfo>());
                        cPassenger.setBaggageOptionInfoMap(null);
                    }
                    this.passengers.set(position, cPassenger);
                }
            }
        }

        refreshPassengerList();
        if (isPassengerChanged(originalPassengers)) {
            pendingRefresh = false;
            RequestManager.cancelRequests(101);
            requestPriceVerification();  //request the price  when passenger changed
        } else {
            if (priceVerification != null) {
                showNoResult();
            }
        }
        validateForm(false);
        updateInsuranceEligibility(passengers);
    }

    /**
     * The parameter is the snapshot taken before picking. Counts of the current list by type are
     * compared with the last verification request, so going from 2 adults to 1 adult and 1 child
     * returns true; a different list size than a non-empty snapshot also returns true.
     */
    private boolean isPassengerChanged(List<Passenger> passengers) {
        boolean isChanged = false;
        int adultCount = this.passengers.size() == 0 ? searchData.getAdult() : Passenger.getPassengerCount("Adult", this.passengers);
        if (adultCount != priceVerifyRequest.getAdultCount()) {
            isChanged = true;
        }
        int childCount = this.passengers.size() == 0 ? searchData.getChild() : Passenger.getPassengerCount("Child", this.passengers);
        if (childCount != priceVerifyRequest.getChildCount()) {
            isChanged = true;
        }
        int infantCount = this.passengers.size() == 0 ? 0 : Passenger.getPassengerCount("Infant", this.passengers);
        if (infantCount != priceVerifyRequest.getInfantCount()) {
            isChanged = true;
        }
        if (passengers.size() > 0 && this.passengers.size() != passengers.size()) {
            isChanged = true;
        }
        return isChanged;
    }

    /**
     * Rebuilds who may be insured and clears all insured selections, so any passenger change
     * requires choosing cover again. Only passengers under 80 at the last flight's time qualify;
     * delay cover also needs card type ID or PP, and international products allow accident cover
     * only for country code 86.
     */
    private void updateInsuranceEligibility(List<Passenger> passengers) {
        if (insuranceDelayTv2 == null) {
            return;
        }

        insurablePassengers.clear();
        delayEligiblePassengers.clear();
        accidentInsuredPassengers.clear();
        delayInsuredPassengers.clear();
        for (Passenger passenger : passengers) {
            if (DateUtils.ageFromBirthday(passenger.getBirthday(),
                    surpriseData.getFlightList().get(surpriseData.getFlightList().size() - 1).getFlightTime()) < 80) {
                if (passenger.getCardIssueType().getCode().equals("ID")
                        || passenger.getCardIssueType().getCode().equals("PP")) {
                    delayEligiblePassengers.add(passenger);
                }
                if (generateFormResponse.getMajorProduct().isInternational()) {
                    if (passenger.getCountry().getCountryCode().equals("86")) {
                        insurablePassengers.add(passenger);
                    }
                } else {
                    insurablePassengers.add(passenger);
                }
            }
        }
        // Resets both labels to a count of 0 to match the cleared selections, then reprices.
        insuranceDelayTv2.setText(String.format("¥ %1$d x %2$d",
                segmentCount * 20,
                0));
        insuranceTravelTv2.setText(String.format("¥ %1$d x %2$d",
                segmentCount * 30,
                0));

        updatePriceDetails();
    }

    /**
     * Ignored once the view is gone. Coupons reload after a contact change because the coupon
     * request includes the contact mobile.
     */
    @Override
    public void onContactSelected(Contact contact) {
        if (getView() == null) {
            return;
        }
        this.contact = contact;
        refreshContactView();
        if (priceVerification != null) {
            showNoResult();
        }
        validateForm(false);
    }

    /**
     * Unregisters here and registers in onStart, so events posted while the page is stopped are
     * not received.
     */
    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    /**
     * Stores itinerary details returned by ItineraryFragment, switches the icon on and rechecks
     * the form.
     */
    @Subscribe
    public void onTravelItineraryEvent(ContactEvent event) {
        itineraryFilled = true;
        selectIv.setImageResource(R.drawable.img_on);
        itineraryContact = event.contact;
        itineraryRender.bindEditContact(itineraryView, itineraryContact);
        validateForm(false);
    }

    /**
     * A null coupon clears the selection; either way the row and total refresh.
     */
    @Subscribe
    public void onCouponSelectEvent(CouponSelectedEvent couponEvent) {
        selectedCoupon = couponEvent.getCoupon();
        if (selectedCoupon != null) {
            couponId = selectedCoupon.getCouponId();
            couponDiscount = (float) selectedCoupon.getDiscountValue();
        } else {
            couponId = "";
            couponDiscount = 0F;
        }
        refreshCouponView();
        updatePriceDetails();
    }

    /**
     * Opens the baggage page for the tapped passenger; the position comes back in
     * BaggageOptionsUpdateEvent.
     */
    @Subscribe
    public void onBaggageSelectEvent(PassengerPositionEvent passengerEvent) {
        LogUtil.info("CreateOrderFragment", "onBaggageSelectEvent: ");
        Passenger passenger = passengerEvent.passenger;
        int position = passengerEvent.position;

        BaggageFragment baggageFragment = new BaggageFragment();
        Bundle args = new Bundle();
        args.putParcelable("PASSENGER", passenger);
        args.putParcelable("GENERATE_FORM_RESPONSE", generateFormResponse);
        args.putParcelable("SURPRISE_DATA", surpriseData);
        args.putInt("POSITION", position);
        baggageFragment.setArguments(args);
        activity.addFragmentView(baggageFragment);
    }

    /**
     * Empty selections are ignored. The list stores the map's values in reverse iteration order,
     * and the map itself is kept for reuse; the new fees then enter the total and the coupon
     * request.
     */
    @Subscribe
    public void onCreateOrderBaggagePriceEvent(BaggageOptionsUpdateEvent baggageEvent) {
        LogUtil.info("CreateOrderFragment", "onBaggagePriceEvent2: ");
        int passengerIndex = baggageEvent.passengerIndex;
        Map<Integer, BaggageOptionInfo> optionsByPassenger = baggageEvent.optionsByPassenger;
        List<BaggageOptionInfo> baggageInfos = new ArrayList<>();

        for (Map.Entry<Integer, BaggageOptionInfo> entry : optionsByPassenger.entrySet()) {
            baggageInfos.add(entry.getValue());
        }
        if (baggageInfos.size() == 0) {
            return;
        }
        Collections.reverse(baggageInfos);
        passengers.get(passengerIndex).setBaggageOptionInfoList(baggageInfos);
        passengers.get(passengerIndex).setBaggageOptionInfoMap(optionsByPassenger);
        passengerAdapter.notifyDataSetChanged();
        updatePriceDetails();
        showNoResult();
    }

    /**
     * Replaces both insured lists with the confirmed choices and relabels with the counts; with 3
     * segments and 2 delay passengers the delay label reads "¥ 60 x 2".
     */
    @Subscribe
    public void InsuranceConfirmEvent(PassengerListsEvent insuranceEvent) {
        accidentInsuredPassengers.clear();
        accidentInsuredPassengers.addAll(insuranceEvent.passengers);
        delayInsuredPassengers.clear();
        delayInsuredPassengers.addAll(insuranceEvent.otherPassengers);
        insuranceDelayTv2.setText(String.format("¥ %1$d x %2$d",
                segmentCount * 20,
                delayInsuredPassengers.size()));
        insuranceTravelTv2.setText(String.format("¥ %1$d x %2$d",
                segmentCount * 30,
                accidentInsuredPassengers.size()));
        updatePriceDetails();
    }

    /**
     * True when the search has more than one traveller counting adults and children; 1 adult with
     * 1 child gives true, 1 adult alone gives false.
     */
    private boolean isMultiPassenger() {
        return searchData.getAdult() > 1 || searchData.getAdult() + searchData.getChild() > 1;
    }

    /**
     * A missing, non-200 or empty result leads to the retry dialog; otherwise the express
     * verification page opens in similar-flights mode.
     */
    @Override
    public void showSimilarFlights(SimilarFlightsResponse flightsForSegment) {
        if (getView() == null) {
            return;
        }
        priceLoadingLayout.setVisibility(View.GONE);
        if (flightsForSegment == null
                || flightsForSegment.getResultCode() != 200
                || flightsForSegment.getFlights().size() <= 0) {
            showRetryDialog("");
            return;
        }
        similarFlights = flightsForSegment;
        setClickInterceptor(true);
    }

    @Override
    public void onFlightsError() {
        if (priceLoadingLayout == null) {
            return;
        }
        priceLoadingLayout.setVisibility(View.GONE);
        showRetryDialog("");
    }

    /**
     * Same handling as showSimilarFlights but keeps the server's filter message for the retry
     * dialog.
     */
    @Override
    public void showSimilarFlightsFor(SimilarFlightsResponse flightsForSegment, String filterMessage) {
        if (flightsForSegment == null
                || flightsForSegment.getResultCode() != 200
                || flightsForSegment.getFlights().size() <= 0) {
            showRetryDialog(filterMessage);
            return;
        }
        similarFlights = flightsForSegment;
        setClickInterceptor(true);
    }

    @Override
    public void onFlightsErrorFor(String filterMessage) {
        if (balanceCheckIv == null) {
            return;
        }
        showRetryDialog(filterMessage);
    }

    /**
     * Stores the list; a selected coupon missing from a non-null list is dropped and the total
     * recomputed without it.
     */
    @Override
    public void showCoupons(ListCouponsResponse coupons) {
        if (coupons == null || getView() == null) {
            return;
        }
        couponsResponse = coupons;
        boolean needUpdatePrice = false;
        if (couponsResponse.getCouponList() != null) {
            if (selectedCoupon != null && !couponsResponse.getCouponList().contains(selectedCoupon)) {
                selectedCoupon = null;
                couponId = "";
                needUpdatePrice = true;
            }
        }
        refreshCouponView();
        if (needUpdatePrice) {
            updatePriceDetails();
        }
    }

    @Override
    public void onCouponsError() {
        activity.hideProgressLayout();
    }

    /**
     * On code 200 the response becomes the stored verification and the price, cash back,
     * passengers, coupons, seats, OTA note and button all refresh. Any other code passes the
     * server message to refreshPrices.
     */
    @Override
    public void showPriceVerification(PriceVerificationResponse priceVerificationResponse) {
        if (priceLoadingLayout == null || priceVerificationResponse == null) {
            return;
        }
        priceLoadingLayout.setVisibility(View.GONE);
        activity.hideProgressLayout();
        if (priceVerificationResponse.getResultCode() == 200) {
            priceVerification = priceVerificationResponse;
            priceVerified = true;
            priceLayout.setVisibility(View.VISIBLE);
            priceUpdateTv.setVisibility(View.VISIBLE);
            generateFormResponse.getMajorProduct().setPriceVerification(priceVerificationResponse);
            showCashBack();
            refreshPassengerList();
            updatePriceDetails();
            showNoResult();
            leftTickets = priceVerificationResponse.getRemainSeat();
            remainSeatFlag = priceVerificationResponse.isRemainSeatStatus();
            if (leftTicket != null) {
                if (remainSeatFlag) {
                    leftTicket.setVisibility(View.VISIBLE);
                    leftTicket.setText(String.format(App.getContext().getString(R.string.left_ticket), leftTickets));
                } else {
                    leftTicket.setVisibility(View.GONE);
                }
            }
            showOtaTicketNote();
            validateForm(false);
        } else {
            refreshPrices(priceVerificationResponse.getPromptMessage());
        }
    }

    /**
     * A failed verification request goes through the same recovery as a rejected one, with the
     * default message.
     */
    @Override
    public void onPriceError() {
        LogUtil.debug("CreateOrderFragment", "onErrorResponse: ");
        if (priceLoadingLayout == null) {
            return;
        }
        priceLoadingLayout.setVisibility(View.GONE);
        refreshPrices("");
    }

    /**
     * Stores the member's saved itinerary details and marks them filled; non-200 responses are
     * ignored.
     */
    @Override
    public void showItineraryContact(TravelItineraryContactResponse itineraryContact) {
        if (itineraryContact == null
                || itineraryContact.getResultCode() != 200) {
            return;
        }
        this.itineraryContact = itineraryContact.getDetails();
        itineraryFilled = true;
    }

    /**
     * A successful order opens payment for the combined order id; a failure with a message shows
     * the error page, and a failure without one only clears the loading state.
     */
    @Override
    public void showOrderCreated(final CreateOrderResponse response) {
        if (activity == null) {
            return;
        }
        setSubmitLoading(false);
        if (response != null
                && response.getResult() != null
                && response.getResultCode() == 200) {
            PaymentFragment.open(activity, "FLIGHTS-DEFAULT", response.getResult().getComboOrderId(), true, true);
        } else if (response != null && !TextUtils.isEmpty(response.getPromptMessage())) {
            showErrorPage(response.getPromptMessage());
        }
    }

    /**
     * A timeout marks the order cancelled and leaves the page; any other error shows the generic
     * error page.
     */
    @Override
    public void onError(VolleyError error) {
        if (error.getClass().equals(TimeoutError.class)) {
            setSubmitLoading(false);
            orderCancelled = true;
            goBack();
        } else {
            setSubmitLoading(false);
            showErrorPage(getString(R.string.error_500));
        }
    }

    /**
     * A zero balance or an account without a phone number hides the check box and shows a hint;
     * otherwise balance use is enabled and the balance stored. Non-200 responses change nothing.
     */
    @Override
    public void showCashback(CashbackResponse cashbackResponse) {
        if (balanceCheckIv == null || myBalanceTv == null) {
            return;
        }
        if (cashbackResponse != null && cashbackResponse.getStatusCode() == 200) {
            myBalanceTv.setText(String.format(ResourceUtil.getString(R.string.available_balance), "¥" + cashbackResponse.getBalance()));
            if (cashbackResponse.getBalance() == 0) {
                balanceCheckIv.setVisibility(View.GONE);
                balanceHintTv.setVisibility(View.VISIBLE);
                balanceHintTv.setText(ResourceUtil.getString(R.string.no_balance_toast));
                balanceHintSpaceView.setVisibility(View.VISIBLE);
            } else if (!MemberAccount.hasPhoneNumber()) {
                balanceCheckIv.setVisibility(View.GONE);
                balanceHintTv.setVisibility(View.VISIBLE);
                balanceHintTv.setText(ResourceUtil.getString(R.string.mobile_bind_toast));
                balanceHintSpaceView.setVisibility(View.VISIBLE);
            } else {
                enable97 = true;
                balance97Info = cashbackResponse.getBalance();
                balanceCheckIv.setVisibility(View.VISIBLE);
                balanceHintTv.setVisibility(View.GONE);
                balanceHintSpaceView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shows a zero balance and the no-balance hint, keeping balance use disabled.
     */
    @Override
    public void onCashbackError() {
        if (myBalanceTv == null) {
            return;
        }
        myBalanceTv.setText(String.format(ResourceUtil.getString(R.string.available_balance), "0"));
        balanceCheckIv.setVisibility(View.GONE);
        balanceHintTv.setVisibility(View.VISIBLE);
        balanceHintTv.setText(ResourceUtil.getString(R.string.no_balance_toast));
        balanceHintSpaceView.setVisibility(View.VISIBLE);
    }
}
