/*
 * Shows a chosen itinerary together with the booking prices offered by suppliers, and starts an
 * order from the price the user taps. On create, showNoResult reads the search, flights, search
 * type and session id from the arguments and draws the itinerary twice. refreshPrices then asks
 * the server for prices, and requestPrices turns each bookable price into a tappable row. Tapping
 * a row, or confirming in the policy screen, stores selectedPrice and calls startBooking, which
 * may first offer phone binding and otherwise requests an order form. A good form opens the order
 * screen and a failed one shows a retry dialog, while logout and periodic update events reload
 * prices during the fragment's started state.
 */
package com.zennero.travel.ui.fragment;

import android.graphics.drawable.Drawable;
import org.greenrobot.eventbus.EventBus;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.zennero.base.BaseApp;
import com.zennero.base.ui.BaseFragment;
import com.zennero.base.util.LogUtil;
import com.zennero.base.util.ResourceUtil;
import com.zennero.base.util.ScreenUtil;
import com.zennero.base.view.CornerView.CornerRelativeLayout;
import com.zennero.base.view.CornerView.CornerTextView;
import com.zennero.base.network.request.RequestManager;
import com.zennero.travel.App;
import com.zennero.travel.R;
import com.zennero.travel.analytics.Analytics;
import com.zennero.travel.api.ApiHelper;
import com.zennero.travel.api.CabinAlertKeys;
import com.zennero.travel.api.FlightPollingApi;
import com.zennero.travel.api.OrderApi;
import com.zennero.travel.event.LoginSuccessEvent;
import com.zennero.travel.event.LogoutEvent;
import com.zennero.travel.event.UpdateEvent;
import com.zennero.travel.model.City;
import com.zennero.travel.model.Flight;
import com.zennero.travel.model.SearchData;
import com.zennero.travel.model.SeatClass;
import com.zennero.travel.model.Stop;
import com.zennero.travel.model.SupplierPrice;
import com.zennero.travel.model.SurpriseData;
import com.zennero.travel.model.TripType;
import com.zennero.travel.model.response.FindFlightsPriceResponse;
import com.zennero.travel.model.response.GenerateFormResponse;
import com.zennero.travel.mvp.bind.bind_phone.BindPhoneFragment;
import com.zennero.travel.mvp.login.LoginFragment;
import com.zennero.travel.mvp.order.create_order.CreateOrderFragment;
import com.zennero.travel.presenter.MemberAccount;
import com.zennero.travel.thirdsdk.TDSDKConnector;
import com.zennero.travel.ui.MainActivity;
import com.zennero.travel.util.BlurManager;
import com.zennero.travel.util.DialogUtils;
import com.zennero.travel.util.HeaderStyleUtil;
import com.zennero.travel.util.ImageUrls;
import com.zennero.travel.util.LanguageUtils;
import com.zennero.travel.util.PreferenceUtils;
import com.zennero.travel.view.FlightDetailRender;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import pl.droidsonroids.gif.GifDrawable;

@Deprecated
public class FlightBookingFragment extends BaseFragment implements LoginFragment.LoginCallback {

    /**
     * Temp preference key that gates the one-time phone binding prompt in startBooking. It is set
     * to false once the prompt has been shown or login finishes.
     */
    public static String needShowBindKey = "NEED_SHOW_BIND";
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.collapse_tv)
    TextView collapseTv;
    @BindView(R.id.booking_flight_detail_view)
    LinearLayout flightDetailView;
    @BindView(R.id.booking_flight_detail_view1)
    LinearLayout flightDetailView1;
    @BindView(R.id.content_fl)
    FrameLayout contentFl;
    /**
     * True while the detail area has its short height. toggleCollapse flips it after each change.
     */
    private boolean collapsed = true;
    @BindView(R.id.book_list)
    LinearLayout bookerList;
    @BindView(R.id.zennero_offer_ll)
    View zenneroOfferLl;
    @BindView(R.id.reminder)
    View reminderView;
    @BindView(R.id.no_supplier_Ll)
    View noSupplierLl;

    private SearchData searchData;
    /**
     * Seat class keys sent with the price request. They come from the last flight's list, or are
     * expanded from its single key when that list is null or empty.
     */
    List<String> fskList;
    private List<Flight> flights;
    private List<SupplierPrice> supplierPrices;

    /**
     * Price the user picked. It is set before each startBooking call from a row or the policy
     * screen and read when the form is requested and the order screen is opened.
     */
    private SupplierPrice selectedPrice;

    @BindView(R.id.header_options_ib)
    ImageView mShareIv;

    @BindView(R.id.title_tv)
    TextView mTitleTv;

    @BindView(R.id.bottom_line)
    View line;

    @BindView(R.id.share_0)
    ViewGroup share0;

    @BindView(R.id.layout_header)
    View layoutHeader;

    @BindView(R.id.share_1)
    View share1;
    /**
     * Two renders of the same itinerary, one for each detail view.
     */
    private FlightDetailRender firstDetailRender;
    private FlightDetailRender secondDetailRender;
    private GenerateFormResponse generateFormResponse;

    private String sessionId;
    /**
     * Bookable prices from the latest response, in display order. The list is cleared at the start
     * of each response and passed on to the order screen.
     */
    private ArrayList<SupplierPrice> enabledPrices = new ArrayList<>();

    /**
     * Retries taken after form failures. At two or more the error dialog stops offering retry, and
     * choosing another supplier resets it to 0.
     */
    private int retryCount = 0;

    /**
     * Search type from the arguments. The values 22 and 23 each add their own analytics event when
     * the view is created.
     */
    private int searchType = 21;

    static class ViewHolder {
        @BindView(R.id.trip_tv)
        CornerTextView mCornerTv;
        @BindView(R.id.lower_ll)
        RelativeLayout mLowerLl;
        @BindView(R.id.book_tv)
        CornerTextView mBookTv;
        @BindView(R.id.ota_iv)
        ImageView mOtaIv;
        @BindView(R.id.ota_iv2)
        ImageView mOtaIv2;
        @BindView(R.id.ota_price_tv)
        TextView mOtaPriceTv;
        @BindView(R.id.class_tv)
        TextView mClassTv;
        @BindView(R.id.price_ll)
        RelativeLayout mPriceLl;
        @BindView(R.id.price_rl)
        RelativeLayout mPriceRl;
        @BindView(R.id.booking_flight_card_view)
        CornerRelativeLayout mBookingFlightCardView;
        @BindView(R.id.line)
        View mLine;
        @BindView(R.id.cash_back_tv)
        TextView mCashBackTv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setPageName("FlightBookingFragment");
        View view = inflater.inflate(R.layout.fragment_flight_booking, container, false);
        unbinder = ButterKnife.bind(this, view);

        setTitle(mTitleTv, ResourceUtil.getString(R.string.booking));

        // Arguments are read and the itinerary is bound before the price request, because
        // refreshPrices sends the searchData, sessionId and fskList that showNoResult sets.
        showNoResult();
        refreshPrices();

        // Trip type is read after showNoResult has filled searchData. A trip type other than the
        // three checked adds no trip-specific event.
        TripType tripType = null;
        if (searchData != null) {
            tripType = searchData.getTripType();
        }
        Analytics.trackEvent("main_summary_view");
        if (tripType == TripType.ONE_WAY) {
            Analytics.trackEvent("findflights_ow_summary_view");
        } else if (tripType == TripType.ROUND_TRIP) {
            Analytics.trackEvent("findflights_rt_summary_view");
        } else if (tripType == TripType.MULTI_CITY) {
            Analytics.trackEvent("findflights_mc_summary_view");
        }

        if (searchType == 22) {
            Analytics.trackEvent("wheretogo_summary_view");
        }
        if (searchType == 23) {
            Analytics.trackEvent("whentogo_summary_view");
        }
        HeaderStyleUtil.applyHeaderStyle(view);
        return view;
    }

    /**
     * Requires arguments holding SEARCH_DATA and a non-empty FLIGHT_LIST. A round trip needs at
     * least two flights, because index 1 is read as the return flight.
     */
    public void showNoResult() {
        Bundle bundle = getArguments();

        searchData = bundle.getParcelable("SEARCH_DATA");
        flights = bundle.getParcelableArrayList("FLIGHT_LIST");
        searchType = bundle.getInt("SEARCH_TYPE");
        sessionId = bundle.getString("SESSION_ID");
        // The share button is shown for every trip type except multi-city.
        if (!searchData.isMultiCity()) {
            mShareIv.setVisibility(View.VISIBLE);
            mShareIv.setImageResource(R.drawable.img_white_share);
        }

        // The same itinerary is drawn into two detail views, so each bind and hideClassTexts call
        // below is made on both renders.
        firstDetailRender = new FlightDetailRender(flightDetailView);
        secondDetailRender = new FlightDetailRender(flightDetailView1);

        if (searchData.getTripType() == TripType.MULTI_CITY) {
            firstDetailRender.bindFlights(flights, null);
            secondDetailRender.bindFlights(flights, null);
        } else {
            if (searchData.isRoundTrip()) {
                firstDetailRender.bindReturnFlight(flights.get(1), null);
                secondDetailRender.bindReturnFlight(flights.get(1), null);
            }
            firstDetailRender.bindFlight(flights.get(0), null);
            secondDetailRender.bindFlight(flights.get(0), null);
        }

        // The reminder is shown if any stop of any flight is international. The break only ends
        // the inner loop, so later flights are still scanned.
        for (Flight flight : flights) {
            List<Stop> stops = flight.getStops();
            for (Stop stop : stops) {
                if (stop.isInternational()) {
                    reminderView.setVisibility(View.VISIBLE);
                    break;
                }
            }
        }

        // Seat class keys are taken from the last flight, e.g. the return flight of a round trip.
        String fsk = flights.get(flights.size() - 1).getFsk();
        fskList = flights.get(flights.size() - 1).getFskList();
        if ((fskList == null) || (fskList.size() == 0)) {
            fskList = CabinAlertKeys.expandSeatClasses(fsk, searchData);
        }

        // When more than one key will be sent, the class texts of both renders are hidden.
        if (fskList.size() > 1) {
            firstDetailRender.hideClassTexts();
            secondDetailRender.hideClassTexts();
        }

        // A one-way trip with one non-stop, single-segment flight gets no collapse control. The
        // blur and the toggle are hidden, and the content wraps its height with a 10 dp bottom
        // margin.
        if (flights.size() == 1 &&
                flights.get(0).getStop() == 0 &&
                flights.get(0).getSegments().size() == 1 &&
                searchData.isOneWay()) {
            bluuredView.setVisibility(View.GONE);
            collapseTv.setVisibility(View.GONE);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            lp.setMargins(lp.leftMargin, lp.topMargin, lp.rightMargin, ScreenUtil.dpToPx(10));
            contentFl.setLayoutParams(lp);
        }
    }


    /**
     * Shows the progress layout before each price request. requestPrices hides it again on a
     * response, and showNoSupplier hides it on failure.
     */
    private void refreshPrices() {
        activity.showProgressLayout();
        requestPrices();
    }

    private void requestPrices() {
        // The request is tagged with this fragment, so isDisplayable can cancel it.
        ApiHelper.sendRequest(FlightPollingApi.findFlightsPrice(searchData, sessionId, fskList, new Response.Listener<FindFlightsPriceResponse>() {
            @Override
            public void onResponse(FindFlightsPriceResponse response) {
                // The response can arrive after the view is gone. The activity check guards the
                // progress call, and a null bookerList means the views are unbound, so nothing is
                // drawn.
                if (activity != null) {
                    activity.hideProgressLayout();
                }
                if (bookerList == null) {
                    return;
                }
                // Cleared first so that repeated requests, such as periodic updates, replace the
                // rows instead of adding to them.
                enabledPrices.clear();
                bookerList.removeAllViews();

                if (response != null && response.getResultCode() == 200) {
                    List<SupplierPrice> items = response.getItems();
                    // Class texts are hidden as soon as one item has multiple cabin types or a
                    // cabin type that differs from the searched seat class message. The first such
                    // item ends the scan.
                    for (SupplierPrice item : items) {
                        if (item.getMultiCabinTypes() != null) {
                            firstDetailRender.hideClassTexts();
                            secondDetailRender.hideClassTexts();
                            break;
                        } else if (!item.getCabinType().equals(searchData.getSeatClass().getMessage())) {
                            firstDetailRender.hideClassTexts();
                            secondDetailRender.hideClassTexts();
                            break;
                        }
                    }

                    supplierPrices = response.getItems();
                    // Only prices with a non-null amount get the response's currency symbol, and
                    // of those only the ones with booking enabled become rows.
                    for (SupplierPrice price : supplierPrices) {
                        if (price.getPrice() != null) {
                            price.setSymbol(response.getSymbol());
                            if (price.isEnableBooking()) {
                                enabledPrices.add(price);
                            }
                        }
                    }
                    for (final SupplierPrice supplier : enabledPrices) {

                        // A GIF from assets serves as Glide's error image for this row. If loading
                        // it fails, the stack trace is printed and the error image stays null.
                        GifDrawable gifFromAssets = null;
                        try {
                            gifFromAssets = new GifDrawable(App.getContext().getAssets(), "nodata.gif");
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        // The row's position decides below whether its bottom divider is hidden.
                        int index = enabledPrices.indexOf(supplier);
                        View otaView = LayoutInflater.from(activity).inflate(R.layout.row_ota_price, bookerList, false);
                        ViewHolder holder = new ViewHolder(otaView);

                        // Cashback is shown as the symbol plus whole units, e.g. symbol "$" and
                        // 12.7 give "$12" because intValue truncates. A Chinese UI adds the 返
                        // prefix.
                        Float cashback = supplier.getCashback();
                        if (cashback == 0) {
                            holder.mCashBackTv.setVisibility(View.GONE);
                        } else {
                            holder.mCashBackTv.setVisibility(View.VISIBLE);
                            String cashBackString = (LanguageUtils.isChinese() ? "返" : "") + supplier.getSymbol() + cashback.intValue();
                            holder.mCashBackTv.setText(cashBackString);
                        }

                        // Magic fares show a fixed image and an orange price. Other suppliers show
                        // their first icon, plus the second icon when there are two or more, with
                        // a dark price.
                        if (supplier.isMagic()) {
                            Glide.with(BaseApp.getContext())
                                    .load(ImageUrls.magicFareImageUrl())
                                    .error(gifFromAssets)
                                    .into(holder.mOtaIv);
                            holder.mOtaPriceTv.setTextColor(ResourceUtil.getColor(R.color.text_color_FF7800));
                        } else {
                            List<String> icons = supplier.getIcons();
                            if (icons != null && icons.size() > 0) {
                                Glide.with(BaseApp.getContext()).load(ImageUrls.otaImageUrl(icons.get(0).toLowerCase())).error(gifFromAssets).into(holder.mOtaIv);
                                if (icons.size() == 1) {
                                    holder.mOtaIv2.setVisibility(View.GONE);
                                } else {
                                    holder.mOtaIv2.setVisibility(View.VISIBLE);
                                    Glide.with(BaseApp.getContext()).load(ImageUrls.otaImageUrl(icons.get(1).toLowerCase())).error(gifFromAssets).into(holder.mOtaIv2);
                                }
                            }
                            holder.mOtaPriceTv.setTextColor(ResourceUtil.getColor(R.color.text_color_323232));
                        }
                        holder.mOtaPriceTv.setText(supplier.getDisplayPrice());
                        List<String> list = new ArrayList<>();
                        // A multi-cabin price lists each distinct cabin type once, joined by " +
                        // ". Dropping the last three characters removes the trailing separator,
                        // e.g. "A + B + " becomes "A + B" before ", " is appended. An orange info
                        // icon is set beside the text, which opens the cabin list when tapped.
                        if (supplier.getMultiCabinTypes() != null) {
                            StringBuilder stringBuilder = new StringBuilder();
                            for (SupplierPrice.MultiCabinListBean cabinListBean : supplier.getMultiCabinList()) {
                                if (!list.contains(cabinListBean.getCabinType())) {
                                    stringBuilder.append(SeatClass.getSeatClass(cabinListBean.getCabinType()).toString());
                                    stringBuilder.append(" + ");
                                    list.add(cabinListBean.getCabinType());
                                }
                            }
                            String stringBuilder1 = stringBuilder.toString();
                            holder.mClassTv.setText(stringBuilder1.substring(0, stringBuilder1.length() - 3) + ", ");
                            holder.mClassTv.setTextColor(ResourceUtil.getColor(R.color.text_color_FF7800));
                            Drawable drawable = ResourceUtil.getDrawable(R.drawable.img_info_orange_3x);
                            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                            holder.mClassTv.setCompoundDrawables(drawable, null, null, null);
                        } else {
                            holder.mClassTv.setText(SeatClass.getSeatClass(supplier.getCabinType()).toString() + ", ");
                            holder.mClassTv.setTextColor(ResourceUtil.getColor(R.color.text_color_323232));
                            holder.mClassTv.setCompoundDrawables(null, null, null, null);
                        }
                        // The corner tag appears only for a non-empty label.
                        if (!TextUtils.isEmpty(supplier.getLabel())) {
                            holder.mCornerTv.setVisibility(View.VISIBLE);
                            holder.mCornerTv.setText(supplier.getLabel());
                        } else {
                            holder.mCornerTv.setVisibility(View.GONE);
                        }

                        // Tapping the price books this supplier. isDoubleRequest drops repeated
                        // taps, here and in the other row handlers.
                        holder.mPriceRl.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (App.isDoubleRequest(view)) {
                                    return;
                                }
                                selectedPrice = supplier;
                                startBooking();
                            }
                        });

                        // The lower part opens the fare rules with one route text per search leg:
                        // city names in a Chinese UI, codes otherwise, e.g. "AAA - BBB". With no
                        // rules, a notice dialog appears instead.
                        holder.mLowerLl.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (App.isDoubleRequest(view)) {
                                    return;
                                }
                                if (supplier.getRuleList() != null && supplier.getRuleList().size() > 0) {
                                    ArrayList<String> destinationList = new ArrayList<>();
                                    for (int i = 0; i < searchData.getItemSize(); i++) {
                                        City fromCity = searchData.getFromCity(i);
                                        City toCity = searchData.getToCity(i);
                                        destinationList.add(LanguageUtils.isChinese() ? (fromCity.getCityName() + " - " + toCity.getCityName()) : (fromCity.getCode() + " - " + toCity.getCode()));
                                    }
                                    PolicyFragment.showPolicy(FlightBookingFragment.this, (ArrayList) supplier.getRuleList(), destinationList, supplier.getDisplayPrice(), supplier, true, searchData.isMultiCity());
                                } else {
                                    DialogUtils.showNoticeByIdDefault(R.drawable.img_icon_info, R.string.no_ticket_policy, R.string.ok, FlightBookingFragment.this, null);
                                }
                            }
                        });

                        // Only multi-cabin prices react to a tap on the class text, by listing
                        // their cabins.
                        holder.mClassTv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (App.isDoubleRequest(view)) {
                                    return;
                                }
                                if (supplier.getMultiCabinTypes() != null) {
                                    MultiClassFragment.showMultiCabin(FlightBookingFragment.this, supplier.getMultiCabinList());
                                }
                            }
                        });
                        // The last row has no divider.
                        if (index == enabledPrices.size() - 1) {
                            holder.mLine.setVisibility(View.GONE);
                        }
                        bookerList.addView(otaView);
                    }
                    // The offer block is hidden when the only bookable price is a magic fare, and
                    // shown for any other non-empty set.
                    if (enabledPrices.isEmpty()) {
                        showNoSupplier();
                    } else {
                        bookerList.setVisibility(View.VISIBLE);
                        noSupplierLl.setVisibility(View.GONE);
                        if (enabledPrices.size() == 1 && enabledPrices.get(0).isMagic()) {
                            zenneroOfferLl.setVisibility(View.GONE);
                        } else {
                            zenneroOfferLl.setVisibility(View.VISIBLE);
                        }
                    }

                } else {
                    showNoSupplier();
                }
            }
        }, new Response.ErrorListener() {
            // Network errors end in the same no-supplier state as a non-200 or null result.
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                showNoSupplier();
            }
        }), this);
    }

    /**
     * Switches to the no-supplier view and hides the progress layout. It also posts a
     * LoginSuccessEvent on the default bus. The null check skips the view changes once the views
     * are unbound.
     */
    private void showNoSupplier() {
        EventBus.getDefault().post(new LoginSuccessEvent());
        if (activity != null) {
            activity.hideProgressLayout();
        }
        if (noSupplierLl != null) {
            zenneroOfferLl.setVisibility(View.GONE);
            bookerList.setVisibility(View.GONE);
            noSupplierLl.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Does nothing for guests. For members it either shows phone binding, with this fragment as
     * the login callback, or requests the order form for selectedPrice.
     */
    private void startBooking() {
        if (MemberAccount.isLogin()) {
            // Members without a phone number are offered phone binding once before booking
            if (!MemberAccount.hasPhoneNumber() &&
                    (boolean) PreferenceUtils.getTempValue(needShowBindKey, true)) {
                // The flag is cleared before the prompt is shown, so the next attempt goes
                // straight to the form request.
                PreferenceUtils.putTempValue(needShowBindKey, false);
                BindPhoneFragment fragment = new BindPhoneFragment();
                fragment.setLoginCallback(this);
                activity.addFragmentView(fragment, FlightBookingFragment.this);
            } else {
                activity.showProgressLayout();
                TDSDKConnector.getInstance().onGoBookingFlight();
                // Both listeners hide the progress layout shown above, and a failure leads to
                // showVerifyError.
                ApiHelper.sendRequest(OrderApi.generateForm(sessionId, selectedPrice.getProductId(), generateFormListener(), generateFormErrorListener()), this);
            }
        }
    }

    private Response.Listener<GenerateFormResponse> generateFormListener() {
        return new Response.Listener<GenerateFormResponse>() {
            @Override
            public void onResponse(GenerateFormResponse response) {
                // A response that arrives after the view is gone is ignored.
                if (getView() == null) {
                    return;
                }
                activity.hideProgressLayout();

                if (response == null || response.getResultCode() != 200) {
                    showVerifyError();
                    return;
                }
                // Stored for openCreateOrder, which puts it into the order screen's arguments.
                FlightBookingFragment.this.generateFormResponse = response;
                openCreateOrder();
            }
        };
    }

    private Response.ErrorListener generateFormErrorListener() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                LogUtil.debug("FlightBookingFragment", "onErrorResponse: ");
                if (getView() == null) {
                    return;
                }
                activity.hideProgressLayout();
                showVerifyError();
            }
        };
    }

    /**
     * Retry count trace: the first failure, at 0, offers retry and change supplier, and retry
     * makes the count 1. A second failure offers both again, and retry makes it 2. A third failure
     * offers only change supplier, which reloads prices and resets the count to 0.
     */
    private void showVerifyError() {
        String title;
        if (getView() == null) {
            return;
        }
        ArrayList<String> btnTxts = new ArrayList<>();
        if (retryCount >= 2) {
            title = getString(R.string.verify_fail_1);
            btnTxts.add(getString(R.string.change_supplier));
        } else {
            title = getString(R.string.verify_fail_2);
            btnTxts.add(getString(R.string.retry));
            btnTxts.add(getString(R.string.change_supplier));
        }
        try {
            CommonErrorFragment.createWithButtons(btnTxts, title, new CommonErrorFragment.OnButtonClickListener() {
                @Override
                public void onButtonClick(int type, String result) {
                    // For a magic fare, every button starts a new flight search through
                    // MainActivity, so activity must be a MainActivity here.
                    if (selectedPrice.isMagic()) {
                        ((MainActivity) activity).findFlightAgain();
                        return;
                    }
                    // The chosen button is recognised by comparing its text with the retry string.
                    if (getString(R.string.retry).equals(result)) {
                        retryCount++;
                        startBooking();
                    } else {
                        refreshPrices();
                        retryCount = 0;
                    }
                }
            }, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * While the progress layout is shown, this hides it, cancels every request tagged with this
     * fragment and returns true. Otherwise it returns false and changes nothing.
     */
    @Override
    public boolean isDisplayable() {
        if (activity != null && activity.isProgressLayoutShown()) {
            activity.hideProgressLayout();
            RequestManager.cancelRequests(this);
            return true;
        }

        return false;
    }

    private void openCreateOrder() {
        // 跳转前做一次检测
        if (!activity.checkNetworkIsEnable()) {
            return;
        }

        // The order screen gets all flights for a multi-city trip. Otherwise it gets the first
        // flight, plus the second for a round trip, along with the form response, search data and
        // all bookable prices.
        CreateOrderFragment createOrderFragment = new CreateOrderFragment();
        SurpriseData surpriseData = new SurpriseData();
        surpriseData.setOtaPrice(selectedPrice);
        surpriseData.setSessionId(sessionId);
        Bundle bundle = new Bundle();
        if (searchData.getTripType() == TripType.MULTI_CITY) {
            surpriseData.setFlightList(flights);
        } else {
            List<Flight> flightList = new ArrayList<>();
            flightList.add(flights.get(0));
            if (searchData.isRoundTrip()) {
                flightList.add(flights.get(1));
            }
            surpriseData.setFlightList(flightList);
        }
        surpriseData.setTripType(searchData.getTripType());

        bundle.putParcelable("SURPRISE_DATA", surpriseData);
        bundle.putParcelable("GENERATE_FORM_RESPONSE", generateFormResponse);
        bundle.putInt("SEARCH_TYPE", searchType);
        bundle.putParcelable("SEARCH_DATA", searchData);
        bundle.putParcelableArrayList("SUPPLIERS", enabledPrices);
        createOrderFragment.setArguments(bundle);
        createOrderFragment.setTransitionEnabled(false);
        activity.addFragmentView(createOrderFragment, this);
    }

    @OnClick({R.id.retry_tv, R.id.header_options_ib, R.id.collapse_tv})
    public void onClick(View view) {
        if (App.isDoubleRequest(view)) {
            return;
        }

        // header_options_ib only sets a white background on share0's first child, and retry_tv
        // goes back.
        switch (view.getId()) {
            case R.id.collapse_tv:
                toggleCollapse();
                break;
            case R.id.header_options_ib:
                share0.getChildAt(0).setBackgroundResource(R.color.bg_color_FFFFFF);
                break;
            case R.id.retry_tv:
                goBack();
                break;
        }
    }

    /**
     * Scrolls to the top first. From the collapsed state it wraps the content with a 40 dp bottom
     * margin, hides the blur and shows an up arrow. Otherwise it fixes the height at 180 dp, shows
     * the blur and shows a down arrow.
     */
    private void toggleCollapse() {
        scrollView.fullScroll(ScrollView.FOCUS_UP);
        if (collapsed) {
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            lp.setMargins(lp.leftMargin, lp.topMargin, lp.rightMargin, ScreenUtil.dpToPx(40));
            contentFl.setLayoutParams(lp);
            collapseTv.setText(ResourceUtil.getString(R.string.collapse));
            bluuredView.setVisibility(View.GONE);
            collapseTv.setCompoundDrawablesWithIntrinsicBounds(null, null, ResourceUtil.getDrawable(R.drawable.img_arrow_up), null);
        } else {
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            lp.height = ScreenUtil.dpToPx(180);
            contentFl.setLayoutParams(lp);
            collapseTv.setText(ResourceUtil.getString(R.string.view_more));
            bluuredView.setVisibility(View.VISIBLE);
            collapseTv.setCompoundDrawablesWithIntrinsicBounds(null, null, ResourceUtil.getDrawable(R.drawable.img_arrow_down), null);
        }
        collapsed = !collapsed;
    }

    /**
     * Blur overlay, hidden for short itineraries and in the expanded state.
     */
    @BindView(R.id.blurred_iv)
    ImageView bluuredView;

    /**
     * Releases the blur resources and unregisters from the bus, so events are received only
     * between onStart and onStop.
     */
    @Override
    public void onStop() {
        BlurManager.getInstance().release(BaseApp.getContext());
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void showFragment(Class<? extends BaseFragment> clazz, Bundle bundle) {
        super.showFragment(clazz, bundle);
        if (clazz == PolicyFragment.class && bundle != null) {
            selectedPrice = bundle.getParcelable("SUPPLIER_PRICE");
            startBooking();
        }
    }

    @Subscribe
    public void onRefreshBookingEvent(LogoutEvent event) {
        LogUtil.debug("FlightBookingFragment", "onRefreshBookingEvent: ");
        refreshPrices();
    }

    @Subscribe
    public void onRegularPoolingUpdateEvent(UpdateEvent event) {
        if (event.type.equals(UpdateEvent.REGULAR_UPDATE_TYPE)) {
            if (activity.getSelectedFragment() instanceof FlightBookingFragment) {
                requestPrices();
            }
        }
    }

    @Override
    public void onLoginFinished() {
        PreferenceUtils.putTempValue(needShowBindKey, false);
        startBooking();
    }
}
