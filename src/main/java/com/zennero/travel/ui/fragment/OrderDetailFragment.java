/*
 * Shows one flight order. Its data comes either as a response passed in the arguments or from a
 * request made by order number, plus the contact phone for a guest. bindOrderDetail renders that
 * response into the route header, dates, price, ticket and record numbers, the supplier, passenger
 * and contact lists, and visibility rules for the pay, refund and change controls. onViewClick
 * turns taps into sub-screens opened through mainActivity.addFragment, passing along the stored
 * response or major product. The refund-record button saves current refund statuses in a local
 * table, and the next bind compares against that table to show a red dot. Bus events reload the
 * order or open the change-ticket screen for a chosen flight.
 */
package com.zennero.travel.ui.fragment;

import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zennero.travel.App;
import com.zennero.travel.R;
import com.zennero.travel.account.UserSession;
import com.zennero.travel.api.ApiRequestFactory;
import com.zennero.travel.event.EventBusRegistrar;
import com.zennero.travel.helper.RefundDbHelper;
import com.zennero.travel.event.OrderStatusChangeEvent;
import com.zennero.travel.event.RefundFlightSelectEvent;
import com.zennero.travel.listener.PassengerContactListener;
import com.zennero.travel.model.Contact;
import com.zennero.travel.model.Flight;
import com.zennero.travel.model.Passenger;
import com.zennero.travel.model.PassengerInfo;
import com.zennero.travel.model.RuleList;
import com.zennero.travel.model.SupplierOrderDetail;
import com.zennero.travel.model.TicketNo;
import com.zennero.travel.model.TravelItineraryContact;
import com.zennero.travel.model.TripType;
import com.zennero.travel.model.User;
import com.zennero.travel.model.request.OrderDetailRequest;
import com.zennero.travel.model.response.OrderDetailResponse;
import com.zennero.travel.thirdsdk.JiaXinSDKConnector;
import com.zennero.travel.ui.MainActivity;
import com.zennero.travel.ui.WrappingLinearLayoutManager;
import com.zennero.travel.ui.adapter.ContactsAdapter;
import com.zennero.travel.ui.adapter.PassengerAdapter;
import com.zennero.travel.ui.adapter.SupplierOtaAdapter;
import com.zennero.travel.util.DateFormatter;
import com.zennero.travel.util.DialogUtils;
import com.zennero.travel.util.StringUtils;
import com.rey.material.widget.Button;
import com.rey.material.widget.ImageButton;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Extends the loading frame. createContentView supplies the order layout, and createErrorListener
 * ends the loading state on request failure.
 */
public class OrderDetailFragment extends LoadingFrameFragment {

    /**
     * Comes from the ORDER_NUMBER argument and keys both request forms built in loadData and
     * loadOrderDetail.
     */
    private String orderNumber;

    @Bind(R.id.booking_number_tv)
    TextView bookingNumberTv;
    @Bind(R.id.booking_date_tv)
    TextView bookingDateTv;
    @Bind(R.id.contact_recycler_view)
    RecyclerView contactRecyclerView;
    @Bind(R.id.passenger_recycler_view)
    RecyclerView passengerRecyclerView;
    @Bind(R.id.supplier_recycler_view)
    RecyclerView supplierRecyclerView;
    @Bind(R.id.header_options_ib)
    ImageButton mHeaderMoreIv;
    @Bind(R.id.ota_layout)
    View otaLayout;

    @Bind(R.id.order_status_tv)
    TextView orderStatusTv;
    @Bind(R.id.departure_city_tv)
    TextView departureCityTv;
    @Bind(R.id.departure_airport_tv)
    TextView departureAirportTv;
    @Bind(R.id.departure_time_tv)
    TextView departureTimeTv;
    @Bind(R.id.trip_type_iv)
    ImageView tripTypeIv;
    @Bind(R.id.code_share_iv)
    ImageView codeShareIv;
    @Bind(R.id.return_city_tv)
    TextView returnCityTv;
    @Bind(R.id.return_airport_tv)
    TextView returnAirportTv;
    @Bind(R.id.return_time_tv)
    TextView returnTimeTv;
    @Bind(R.id.total_amount_tv)
    TextView totalAmountTv;
    @Bind(R.id.total_price_tv)
    TextView totalPriceTv;
    @Bind(R.id.layout_more_options)
    RelativeLayout layoutMoreOptions;
    @Bind(R.id.detail_setting_list_layout)
    View mSettingListLayout;
    @Bind(R.id.detail_setting_content_layout)
    View mSettingContentLayout;
    @Bind(R.id.detail_setting_refund_layout)
    View mSettingRefundLayout;
    @Bind(R.id.detail_setting_change_layout)
    View mSettingChangeLayout;
    @Bind(R.id.refund_select_flight_rv)
    RecyclerView mRefundSelectFlightRv;
    @Bind(R.id.order_view_sv)
    NestedScrollView mOrderViewSV;
    @Bind(R.id.red_dot)
    ImageView mDotViewIv;
    @Bind(R.id.refund_rl)
    RelativeLayout mRefundRl;
    @Bind(R.id.OW_date_tv)
    TextView OWDateTv;

    @Bind(R.id.pay_btn)
    Button payButton;

    @Bind(R.id.divider)
    View divider;
    @Bind(R.id.divider2)
    View divider2;
    @Bind(R.id.ticket_no_layout)
    View mTicketNoLayout;
    @Bind(R.id.pnr_layout)
    View mPnrLayout;
    @Bind(R.id.iti_layout)
    RelativeLayout itiLl;
    @Bind(R.id.iti_header_layout)
    RelativeLayout itiHeaderLl;
    @Bind(R.id.iti_phone_tv)
    TextView itiPhoneTv;
    @Bind(R.id.iti_user_name_tv)
    TextView itiUserNameTV;

    @Bind(R.id.pnr_tv)
    TextView pnrTv;
    @Bind(R.id.pnr_iv)
    View pnrIv;
    @Bind(R.id.pnr_btn)
    View pnrBtn;
    @Bind(R.id.ticket_no_tv)
    TextView ticketNoTv;
    @Bind(R.id.ticket_no_iv)
    View ticketNoIv;
    @Bind(R.id.ticket_no_btn)
    View ticketNoBtn;

    /**
     * Set from the argument response in onViewCreated and replaced on every bind. getPnrTicketNos,
     * getPassengerTicketNos and the refund, change and refund-record clicks read it unchecked, so
     * they assume an order has been bound.
     */
    private OrderDetailResponse.ResultEntity.MajorProduct majorProduct;
    /**
     * Built in bindOrderDetail only when the itinerary has a recipient name. It stays null
     * otherwise, and then the itinerary rows keep their layout visibility.
     */
    private TravelItineraryContact itineraryContact;

    /**
     * Holds the argument response at first and then the last successfully bound one. It is the
     * object handed to the price, flight, refund-record and passenger screens.
     */
    OrderDetailResponse orderDetailResponse;
    private RefundDbHelper refundDbHelper;
    /**
     * When true, bindOrderDetail hides the pay button after all other pay rules, whatever canPay
     * returns.
     */
    private boolean isFastBooking;
    /**
     * Together with orderNumber, it enables the guest lookup in loadData. If it is empty, a guest
     * without a passed response triggers no request.
     */
    private String contactsPhone;

    /**
     * Set true in bindOrderDetail when stored and current refund statuses differ. It is cleared
     * only by the refund-record click, so a later matching bind does not clear it.
     */
    private boolean hasApplyChange = false;
    /**
     * Concatenation of the current server status of each service item, rebuilt on every bind that
     * has service items.
     */
    private String applyStatuses = "";
    /**
     * Concatenation of the locally stored status for each service item's applyId, compared with
     * applyStatuses to detect changes.
     */
    private String applyIds = "";

    private int refundType;

    @Override
    protected View createContentView() {
        // Inflating with attachToRoot false returns the order layout itself rather than rootView,
        // which is used only for layout parameters.
        return LayoutInflater.from(getContext())
                .inflate(R.layout.fragment_order_view, rootView, false);
    }

    @Override
    public void registerEventBus() {
        EventBusRegistrar.register(this);
    }

    @Override
    protected Response.ErrorListener createErrorListener() {
        // Any network error just ends loading. Only a response that arrives with a bad result code
        // reaches showErrorView.
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                finishLoading();
            }
        };
    }

    private ArrayList<RuleList> ruleLists = new ArrayList<>();

    /**
     * A logged-in user always re-fetches by order number. A guest reuses a passed response without
     * any request, or else fetches by order number and contact phone when both are non-empty. If
     * neither holds, nothing is requested.
     */
    @Override
    public void loadData() {
        if (UserSession.isLogin()) {
            loadOrderDetail();
        } else {
            if (orderDetailResponse != null) {
                bindOrderDetail(orderDetailResponse);
            } else if (!TextUtils.isEmpty(orderNumber) && !TextUtils.isEmpty(contactsPhone)) {
                addRequest(ApiRequestFactory.createOrderDetailRequest(new OrderDetailRequest(orderNumber, contactsPhone), createOrderDetailListener(), createErrorListener()));
            }
        }
    }

    /**
     * Uses the number-only request regardless of login state. This also runs for every
     * OrderStatusChangeEvent.
     */
    protected void loadOrderDetail() {
        addRequest(ApiRequestFactory.createOrderDetailRequest(new OrderDetailRequest(orderNumber), createOrderDetailListener(), createErrorListener()));
    }

    /**
     * Builds one entry per supplier order whose PNR is non-empty, keyed by that supplier's OTA
     * name, with false as the third argument. For example, three supplier orders with PNRs "X",
     * empty and "Y" yield two entries, "X" then "Y".
     */
    public ArrayList<TicketNo> getPnrTicketNos() {
        ArrayList<TicketNo> ticketNoList = new ArrayList<>();
        List<SupplierOrderDetail> supplierOrderDetailList = majorProduct.getSupplierOrderDetails();
        for (SupplierOrderDetail supplierOrderDetail : supplierOrderDetailList) {
            String pnrStr = supplierOrderDetail.getPnr();
            if (pnrStr != null && !StringUtils.isEmpty(pnrStr)) {
                TicketNo ticketNo = new TicketNo(supplierOrderDetail.getOtaName(), pnrStr, false);
                ticketNoList.add(ticketNo);
            }
        }
        return ticketNoList;
    }

    /**
     * Flattens all passengers' ticket numbers into one list. It sets each entry's key to its
     * passenger's name and showAvatar to true, modifying the response's own TicketNo objects. Two
     * tickets for P1 and one for P2 give three entries, the first two keyed P1. Passengers whose
     * ticket list is null are skipped.
     */
    public ArrayList<TicketNo> getPassengerTicketNos() {
        ArrayList<TicketNo> ticketNoList = new ArrayList<>();
        for (PassengerInfo passengerInfo : majorProduct.getPassengerInfos()) {
            if (passengerInfo.getTicketNos() != null) {
                for (TicketNo ticketNo : passengerInfo.getTicketNos()) {
                    ticketNo.setKey(passengerInfo.getName());
                    ticketNo.setShowAvatar(true);
                    ticketNoList.add(ticketNo);
                }
            }
        }
        return ticketNoList;
    }

    private Response.Listener<OrderDetailResponse> createOrderDetailListener() {
        return new Response.Listener<OrderDetailResponse>() {
            // The view check drops responses that arrive after the view is gone, because binding
            // would touch fields that ButterKnife has already nulled.
            @Override
            public void onResponse(final OrderDetailResponse response) {
                if (getView() != null) {
                    // Only a non-null response with result code 200 is bound. A null response or
                    // any other code shows the error view.
                    if (response != null && response.getResultCode() == 200) {
                        bindOrderDetail(response);
                    } else {
                        showErrorView();
                    }
                }
            }
        };
    }

    private void bindOrderDetail(OrderDetailResponse orderDetailResponse) {
        // Stored first so that later clicks and the passenger form all read the same response that
        // is rendered here.
        this.orderDetailResponse = orderDetailResponse;

        majorProduct = this.orderDetailResponse.getResult().getMajorProduct();

        // Records the first step's departure time in User's static state. An empty step list
        // throws here, before any view is touched.
        User.setTempDateString(majorProduct.getSteps().get(0).getDeptime());

        //拼接本地保存的退款状态与当前退款状态
        if (majorProduct.getServiceItems() != null && majorProduct.getServiceItems().size() != 0) {
            // Both strings are reset before concatenating, so repeated binds compare fresh values.
            // When there are no service items, this block is skipped and the red dot keeps its
            // previous visibility.
            applyIds = "";
            applyStatuses = "";
            // Walks the service items in order, appending the stored status for each applyId to
            // applyIds and the current status to applyStatuses. For example, stored "1","2"
            // against current "1","3" gives "12" against "13", which differ, so the dot shows.
            for (int i = 0; i < majorProduct.getServiceItems().size(); i++) {
                applyIds += refundDbHelper.queryApplyStatus(majorProduct.getServiceItems().get(i).getApplyId());
                applyStatuses += majorProduct.getServiceItems().get(i).getApplyStatus();
            }
            //判断两者是否一致，为了判断是否被修改
            if (!StringUtils.isEmpty(applyIds) && !applyIds.equals("") && !applyIds.equals(applyStatuses)) {
                // An empty applyIds, meaning nothing is stored locally yet, never counts as a
                // change, so an order seen for the first time shows no dot.
                hasApplyChange = true;
            }
            if (hasApplyChange) {
                // The dot toggles between VISIBLE and INVISIBLE, so its space in the layout is
                // kept either way.
                mDotViewIv.setVisibility(View.VISIBLE);
            } else {
                mDotViewIv.setVisibility(View.INVISIBLE);
            }
        }

        // The contact takes the session guid plus the itinerary's recipient name, phone and
        // address. It later feeds the itinerary rows and the itinerary screen.
        if (majorProduct.getItinerary() != null && majorProduct.getItinerary().getRecipientName() != null) {
            itineraryContact = new TravelItineraryContact();
            itineraryContact.setGuid(UserSession.getGuid());
            itineraryContact.setRecipient(majorProduct.getItinerary().getRecipientName());
            itineraryContact.setMobile(majorProduct.getItinerary().getRecipientTel());
            itineraryContact.setAddress(majorProduct.getItinerary().getRecipientAddress());
        }
        mHeaderMoreIv.setVisibility(View.VISIBLE);
        mHeaderMoreIv.setImageResource(R.drawable.img_more);

        mOrderViewSV.setVisibility(View.VISIBLE);

        // The supplier disclaimer entry is shown only for products whose isMagic flag is set.
        if (!majorProduct.isMagic()) {
            otaLayout.setVisibility(View.GONE);
        } else {
            otaLayout.setVisibility(View.VISIBLE);
        }

        orderStatusTv.setText(orderDetailResponse.getResult().getOrderStatusText());

        // For a single-step order, firstFlight and lastFlight are the same object.
        Flight firstFlight = majorProduct.getSteps().get(0);
        Flight lastFlight = majorProduct.getSteps().get(majorProduct.getSteps().size() - 1);

        int tripTypeDrawable;
        // The trip type is matched against the enum message strings. A multi-city order shows the
        // last flight's destination, for example C for A→B, B→C. A round trip or one-way order
        // shows the first flight's destination, so for A→B, B→A the screen shows B.
        if (majorProduct.getTripType().equals(TripType.MULTI_CITY.getMessage())) {
            tripTypeDrawable = R.drawable.img_multi_city;
            returnCityTv.setText(lastFlight.getToCity());
        } else if (majorProduct.getTripType().equals(TripType.ROUND_TRIP.getMessage())) {
            tripTypeDrawable = R.drawable.img_roundtrip;
            returnCityTv.setText(firstFlight.getToCity());
        } else {
            tripTypeDrawable = R.drawable.img_oneway;
            returnCityTv.setText(firstFlight.getToCity());
        }

        // Both times are parsed with the "yyyy-MM-dd HH:mm" pattern: departure from the first
        // flight and arrival (dsttime) from the last.
        String startDate = DateFormatter.formatDisplayDate(DateFormatter.parseDate(
                firstFlight.getDeptime(), "yyyy-MM-dd HH:mm"));
        String endDate = DateFormatter
                .formatDisplayDate(DateFormatter.parseDate(lastFlight.getDsttime(), "yyyy-MM-dd HH:mm"));

        // getDimension already returns pixels, so the unit must be COMPLEX_UNIT_PX to avoid
        // scaling the size twice.
        departureCityTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimension(R.dimen.font_larger));
        returnCityTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimension(R.dimen.font_larger));
        departureCityTv.setText(firstFlight.getFromCity());
        departureAirportTv.setText(majorProduct.getFromAirport());
        returnAirportTv.setText(majorProduct.getToAirport());

        // Any trip type other than round trip shows only the start date in one field. A round trip
        // shows the start and end dates in separate fields and hides the single one.
        if (!majorProduct.getTripType().equals(TripType.ROUND_TRIP.getMessage())) {
            OWDateTv.setVisibility(View.VISIBLE);
            OWDateTv.setText(startDate);

            departureTimeTv.setVisibility(View.GONE);
            returnTimeTv.setVisibility(View.GONE);
        } else {
            OWDateTv.setVisibility(View.GONE);

            departureTimeTv.setVisibility(View.VISIBLE);
            returnTimeTv.setVisibility(View.VISIBLE);
            departureTimeTv.setText(startDate);
            returnTimeTv.setText(endDate);
        }

        tripTypeIv.setVisibility(View.VISIBLE);
        tripTypeIv.setImageResource(tripTypeDrawable);
        // INVISIBLE keeps the code-share icon's space, so the route row does not shift between
        // orders.
        codeShareIv.setVisibility(majorProduct.isCodeShare() ? View.VISIBLE : View.INVISIBLE);

        // priceToPay is parsed as a float before formatting. A non-numeric string throws
        // NumberFormatException and a null string throws NullPointerException. "1234.5" becomes
        // "¥" followed by formatPrice(1234.5f).
        totalPriceTv.setText(String.format("%s%s", "¥",
                StringUtils.formatPrice(Float.parseFloat(this.orderDetailResponse.getResult().getPriceToPay()))));
        totalAmountTv.setText(Passenger.getPassengerAmountText(Passenger.convertList(majorProduct.getPassengerInfos())));

        bookingNumberTv.setText(majorProduct.getOrderNo());
        bookingDateTv.setText(majorProduct.getOrderDateDisplay());

        //ticketNumber
        if (this.orderDetailResponse.getResult().getComboOrderStatus().equals("SUCCESS") &&
                majorProduct.getPassengerInfos().get(0).getTicketNos() != null &&
                majorProduct.getPassengerInfos().get(0).getTicketNos().size() > 0) {
            // The ticket row appears only for combo status "SUCCESS" when the first passenger has
            // ticket numbers. With more than one passenger, or one passenger holding two or more
            // tickets, the row gets an arrow and opens a list; otherwise it shows the single
            // ticket as text.
            mTicketNoLayout.setVisibility(View.VISIBLE);
            if (majorProduct.getPassengerInfos().size() > 1 ||
                    majorProduct.getPassengerInfos().get(0).getTicketNos().size() > 1) {
                ticketNoIv.setVisibility(View.VISIBLE);
                // getPassengerTicketNos runs at click time, so the list reflects the currently
                // bound majorProduct. In this branch ticketNoTv stays unset.
                ticketNoBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle args = new Bundle();
                        OrderDetailTicketNoFragment orderDetailTicketNoFragment = new OrderDetailTicketNoFragment();
                        args.putString("TITLE", getString(R.string.ticket_number));
                        args.putParcelableArrayList("ORDER_DETAIL_TICKET_NUM_LIST", getPassengerTicketNos());
                        orderDetailTicketNoFragment.setArguments(args);
                        mainActivity.addFragment(OrderDetailFragment.this, orderDetailTicketNoFragment);
                    }
                });
            } else {
                ticketNoTv.setText(majorProduct.getPassengerInfos().get(0).getTicketNos().get(0).getTicketNo());
            }
        }

        //pnr
        if (this.orderDetailResponse.getResult().getComboOrderStatus().equals("SUCCESS") &&
                majorProduct.getSupplierOrderDetails().size() > 0 &&
                !StringUtils.isEmpty(majorProduct.getSupplierOrderDetails().get(0).getPnr())) {
            // Requires combo status "SUCCESS" and a non-empty PNR on the first supplier order.
            // With more than one supplier order, a tap opens the PNR list, which skips suppliers
            // with empty PNRs; with exactly one, the PNR is shown inline.
            mPnrLayout.setVisibility(View.VISIBLE);
            if (majorProduct.getSupplierOrderDetails().size() > 1) {
                pnrIv.setVisibility(View.VISIBLE);
                pnrBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle args = new Bundle();
                        OrderDetailTicketNoFragment orderDetailTicketNoFragment = new OrderDetailTicketNoFragment();
                        args.putString("TITLE", getString(R.string.pnr_number));
                        args.putParcelableArrayList("ORDER_DETAIL_TICKET_NUM_LIST", getPnrTicketNos());
                        orderDetailTicketNoFragment.setArguments(args);
                        mainActivity.addFragment(OrderDetailFragment.this, orderDetailTicketNoFragment);
                    }
                });
            } else {
                pnrTv.setText(majorProduct.getSupplierOrderDetails().get(0).getPnr());
            }
        }

        // Tapping a supplier's phone opens the call dialog with that number and the supplier
        // prompt string.
        SupplierOtaAdapter supplierOtaAdapter = new SupplierOtaAdapter(majorProduct.getSupplierOrderDetails(), false,
                new SupplierOtaAdapter.OnPhoneClickListener() {
            @Override
            public void onPhoneClick(String supplierTel) {
                DialogUtils.showCallDialog(OrderDetailFragment.this, supplierTel, getString(R.string.service_call_supplier_text));
            }
        });

        // Each list uses a wrapping layout manager, with fixed size disabled because the item
        // count changes the list's own height inside the scroll view. The passenger and contact
        // lists below follow the same setup.
        supplierRecyclerView.setLayoutManager(new WrappingLinearLayoutManager(getContext()));
        supplierRecyclerView.setNestedScrollingEnabled(true);
        supplierRecyclerView.setHasFixedSize(false);
        supplierRecyclerView.setAdapter(supplierOtaAdapter);

        // Only the click callback does anything. A Passenger tap opens the passenger form with the
        // whole response, that passenger and FORM_TYPE 3, and the other callbacks are empty.
        final List<Passenger> passengerList = Passenger.convertList(majorProduct.getPassengerInfos());
        PassengerAdapter passengerAdapter = new PassengerAdapter(passengerList, 4,
                new PassengerContactListener() {
                    @Override
                    public void onUserSelect(User user) {

                    }

                    @Override
                    public void onUserClick(User user) {
                        if (user instanceof Passenger) {
                            PassengerFormFragment passengerFormFragment = new PassengerFormFragment();
                            Bundle args = new Bundle();
                            args.putParcelable("ORDER_DETAIL", OrderDetailFragment.this.orderDetailResponse);
                            args.putParcelable("SELECTED_PASSENGER", user);
                            args.putInt("FORM_TYPE", 3);
                            passengerFormFragment.setArguments(args);
                            mainActivity.addFragment(OrderDetailFragment.this, passengerFormFragment);
                        }
                    }

                    @Override
                    public void onUserEdit(User user) {

                    }

                    @Override
                    public void onAddClick() {

                    }

                    @Override
                    public void onUserDelete(User user) {

                    }
                });

        passengerRecyclerView.setLayoutManager(new WrappingLinearLayoutManager(getContext()));
        passengerRecyclerView.setNestedScrollingEnabled(true);
        passengerRecyclerView.setHasFixedSize(false);
        passengerRecyclerView.setAdapter(passengerAdapter);

        // The order has one contact, so the list holds just it, and the same object is passed as
        // the adapter's second argument.
        Contact contact = majorProduct.getContactInfo().toContact();

        List<Contact> contactList = new ArrayList<>();
        contactList.add(contact);
        ContactsAdapter contactsAdapter = new ContactsAdapter(contactList, contact, 4,
                new PassengerContactListener() {
                    @Override
                    public void onUserSelect(User user) {

                    }

                    @Override
                    public void onUserClick(User user) {
                        if (user instanceof Contact) {
                            Bundle args = new Bundle();
                            ContactFormFragment contactFormFragment = new ContactFormFragment();
                            args.putParcelable("SELECTED_CONTACT", user);
                            args.putInt("FORM_TYPE", 3);
                            contactFormFragment.setArguments(args);
                            mainActivity.addFragment(OrderDetailFragment.this, contactFormFragment);
                        }
                    }

                    @Override
                    public void onUserEdit(User user) {

                    }

                    @Override
                    public void onAddClick() {

                    }

                    @Override
                    public void onUserDelete(User user) {

                    }
                });

        contactRecyclerView.setLayoutManager(new WrappingLinearLayoutManager(getContext()));
        contactRecyclerView.setNestedScrollingEnabled(true);
        contactRecyclerView.setHasFixedSize(false);
        contactRecyclerView.setAdapter(contactsAdapter);

        // Refund and change settings are made visible only for a "SUCCESS" order that is not
        // multi-city, with a logged-in user and a supplier that allows applying. Otherwise they
        // keep their current visibility, since they are never hidden here.
        if (this.orderDetailResponse.getResult().getComboOrderStatus().equals("SUCCESS")&&!majorProduct.getTripType().equals(TripType.MULTI_CITY.getMessage())

                && UserSession.isLogin() && majorProduct.isSupplierCanApply()) {
            mSettingRefundLayout.setVisibility(View.VISIBLE);
            mSettingChangeLayout.setVisibility(View.VISIBLE);
        }

        // The itinerary header and row appear only when a recipient was found, and the phone is
        // shown through StringUtils.formatPhone.
        if(itineraryContact != null && !TextUtils.isEmpty(itineraryContact.getRecipient())){
            itiHeaderLl.setVisibility(View.VISIBLE);
            itiLl.setVisibility(View.VISIBLE);
            itiPhoneTv.setText(StringUtils.formatPhone(itineraryContact.getMobile()));
            itiUserNameTV.setText(itineraryContact.getRecipient());
        }

        // Inside a PaymentFragment host, the pay button is always hidden. Otherwise canPay
        // decides, and the two dividers swap so that exactly one of them is visible.
        if (hostFragment != null && hostFragment instanceof PaymentFragment) {
            payButton.setVisibility(View.GONE);
            divider2.setVisibility(View.GONE);
            divider.setVisibility(View.VISIBLE);
        } else {
            payButton.setVisibility(majorProduct.canPay() ? View.VISIBLE : View.GONE);
            divider.setVisibility(majorProduct.canPay() ? View.GONE : View.VISIBLE);
            divider2.setVisibility(majorProduct.canPay() ? View.VISIBLE : View.GONE);
        }

        // Applied after the host check so that fast booking wins, leaving the same no-pay layout.
        if (isFastBooking) {
            payButton.setVisibility(View.GONE);
            divider2.setVisibility(View.GONE);
            divider.setVisibility(View.VISIBLE);
        }

        //退款
        if (majorProduct.getServiceItems() != null && majorProduct.getServiceItems().size() != 0) {
            // The refund row appears exactly when there are service items, the same condition that
            // drives the red-dot comparison above.
            mRefundRl.setVisibility(View.VISIBLE);
        } else {
            mRefundRl.setVisibility(View.GONE);
        }

        // Loading ends only after every view is populated. Any exception thrown earlier in the
        // method skips this call.
        finishLoading();

    }

    /**
     * The generated binder routes all these ids here through debouncing listeners, and
     * isDoubleRequest adds a further guard before any case runs.
     */
    @OnClick({R.id.faq_btn, R.id.total_price_btn, R.id.flight_info_btn, R.id.refund_btn, R.id.change_btn,
            R.id.header_options_ib, R.id.customer_services_btn, R.id.refund_record_btn, R.id.iti_layout,
            R.id.detail_setting_layout, R.id.pay_btn, R.id.ota_layout})
    public void onViewClick(View view) {
        if (App.isDoubleRequest(view)) {
            return;
        }

        Bundle args;

        switch (view.getId()) {
            case R.id.faq_btn:
                args = new Bundle();
                // The help screen receives ACCOUNT_ID and ORDER_NUMBER straight from this
                // fragment's own arguments, not from the loaded order.
                args.putString("ACCOUNT_ID", getArguments().getString("ACCOUNT_ID"));
                args.putString("ORDER_NUMBER", getArguments().getString("ORDER_NUMBER"));
                OrderDetailHelpFragment orderDetailHelpFragment = new OrderDetailHelpFragment();
                orderDetailHelpFragment.setArguments(args);
                mainActivity.addFragment(this, orderDetailHelpFragment);
                break;
            case R.id.total_price_btn:
                if (majorProduct != null) {
                    args = new Bundle();
                    OrderPriceDetailsFragment orderPriceDetailsFragment = new OrderPriceDetailsFragment();
                    args.putParcelable("ORDER_DETAIL", orderDetailResponse);
                    orderPriceDetailsFragment.setArguments(args);
                    mainActivity.addFragment(this, orderPriceDetailsFragment);
                }

                break;
            case R.id.refund_record_btn:
                // Opening the refund record clears the red dot and saves the current statuses, so
                // the next bind compares against what was seen here.
                hasApplyChange = false;
                mDotViewIv.setVisibility(View.INVISIBLE);
                if (majorProduct.getServiceItems() != null && majorProduct.getServiceItems().size() != 0) {
                    //先删除本地保存的退款状态，再保存当前状态
                    for (int i = 0; i < majorProduct.getServiceItems().size(); i++) {
                        // Deletes then inserts one row per applyId, opening and closing a separate
                        // writable database for each statement. A failure is only printed, and the
                        // loop moves on to the next item.
                        String applyId = majorProduct.getServiceItems().get(i).getApplyId();
                        SQLiteDatabase writableDatabase = refundDbHelper.openHelper.getWritableDatabase();
                        try {
                            writableDatabase.execSQL("delete from tb_refundItem where applyID = ?",
                                    new String[]{applyId});
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            writableDatabase.close();
                        }
                    }
                    for (int i = 0; i < majorProduct.getServiceItems().size(); i++) {
                        String applyId = majorProduct.getServiceItems().get(i).getApplyId();
                        String applyStatus = majorProduct.getServiceItems().get(i).getApplyStatus();
                        SQLiteDatabase writableDatabase = refundDbHelper.openHelper.getWritableDatabase();
                        try {
                            writableDatabase.execSQL("insert into tb_refundItem(applyId, applyStatus) values(?,?);",
                                    new String[]{applyId, applyStatus});
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            writableDatabase.close();
                        }
                    }
                }
                RefundRecordFragment refundRecordFragment = new RefundRecordFragment();
                args = new Bundle();
                args.putParcelable("ORDER_DETAIL", orderDetailResponse);
                refundRecordFragment.setArguments(args);
                mainActivity.addFragment(this, refundRecordFragment);
                break;
            case R.id.flight_info_btn:
                if (majorProduct != null) {
                    FlightsDetailFragment flightsDetailFragment = new FlightsDetailFragment();
                    args = new Bundle();
                    args.putParcelable("ORDER_DETAIL", orderDetailResponse);
                    flightsDetailFragment.setArguments(args);
                    mainActivity.addFragment(this, flightsDetailFragment);
                }
                break;
            case R.id.header_options_ib:
                // Shows the more-options overlay. onBackPressed and the detail-setting tap hide it
                // again.
                layoutMoreOptions.setVisibility(View.VISIBLE);
                break;
            case R.id.detail_setting_layout:
                onBackPressed();
                break;
            case R.id.change_btn:
                // Passes 2 as the mode argument. The refund case passes 1 when auto refund is not
                // allowed, and both cases then close the overlay.
                ChangeTicketFragment.start(this, majorProduct, 2);
                layoutMoreOptions.setVisibility(View.GONE);
                break;
            case R.id.refund_btn:
                // Only the first supplier order's auto-refund flag decides between the automatic
                // and the manual refund screen.
                if (majorProduct.getSupplierOrderDetails().get(0).isCanAutoRefund()) {
                    AutoRefundTicketFragment.start(this, majorProduct);
                } else {
                    ChangeTicketFragment.start(this, majorProduct, 1);
                }
                layoutMoreOptions.setVisibility(View.GONE);
                break;
            case R.id.iti_layout:
                ItineraryFragment itineraryFragment = new ItineraryFragment();
                args = new Bundle();
                args.putParcelable("ITI_RESPONSE", itineraryContact);
                args.putBoolean("IS_EDITABLE", false);
                itineraryFragment.setArguments(args);
                mainActivity.addFragment(OrderDetailFragment.this, itineraryFragment);
                break;
            case R.id.pay_btn:
                PaymentFragment paymentFragment = new PaymentFragment();
                args = new Bundle();
                // Payment is keyed by the combo order id from the response, not by the orderNumber
                // argument.
                args.putString("ORDER_NUMBER", orderDetailResponse.getResult().getComboOrderId());
                paymentFragment.setArguments(args);
                mainActivity.addFragment(this, paymentFragment);
                break;
            case R.id.ota_layout:
                if (majorProduct != null) {
                    args = new Bundle();
                    // The raw cast requires getSuppliers to return an ArrayList; any other List
                    // type throws ClassCastException here.
                    args.putParcelableArrayList("SUPPLIERS", (ArrayList) majorProduct.getSuppliers());
                    DisclaimerFragment disclaimerFragment = new DisclaimerFragment();
                    disclaimerFragment.setArguments(args);
                    mainActivity.addFragment(this, disclaimerFragment);
                }
                break;
            case R.id.customer_services_btn:
                // Starts a chat through the SDK connector's shared instance and closes the
                // overlay.
                JiaXinSDKConnector.getInstance().startChat();
                layoutMoreOptions.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * Binds views against rootView, then reads the arguments, which must be present. It prefills
     * majorProduct from a passed response and creates the refund database helper before
     * startLoading, because bindOrderDetail queries that helper.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        setPageName("OrderDetailFragment");
        ButterKnife.bind(this, rootView);
        initTitle(view, getString(R.string.booking_details));
        mainActivity = (MainActivity) getActivity();

        Bundle args = getArguments();
        orderDetailResponse = args.getParcelable("ORDER_DETAIL");
        if (orderDetailResponse != null) {
            majorProduct = orderDetailResponse.getResult().getMajorProduct();
        }
        orderNumber = args.getString("ORDER_NUMBER");
        contactsPhone = args.getString("CONTACTS_PHONE");
        isFastBooking = args.getBoolean("IS_FAST_BOOKING", false);

        refundDbHelper = new RefundDbHelper(getContext());

        startLoading();
    }

    /**
     * Back is consumed only while the overlay is showing. Hiding it also resets the setting panels
     * to show the content and not the list.
     */
    @Override
    public boolean onBackPressed() {
        if (getView() != null && layoutMoreOptions.getVisibility() == View.VISIBLE) {
            layoutMoreOptions.setVisibility(View.GONE);
            mSettingContentLayout.setVisibility(View.VISIBLE);
            mSettingListLayout.setVisibility(View.GONE);
            return true;
        }
        return false;
    }

    @Override
    public void onDestroyView() {
        loadData();
        super.onDestroyView();
        // Unbinding runs after the parent's teardown and nulls every bound view field, which is
        // why onResponse checks getView first.
        ButterKnife.unbind(this);
    }

    /**
     * Any order status change reloads this order by number alone.
     */
    @Subscribe
    public void onOrderStatusChangeEvent(OrderStatusChangeEvent event) {
        loadOrderDetail();
    }

    /**
     * Bus events are delivered only between onStart and onStop, while the views are bound, which
     * both subscribers rely on.
     */
    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /**
     * Closes the overlay and resets the panels, then opens the change-ticket screen for the
     * selected supplier order with refundType as REFUND_TYPE.
     */
    @Subscribe
    public void onRefundFlightSelectEvent(RefundFlightSelectEvent event) {

        layoutMoreOptions.setVisibility(View.GONE);
        mSettingContentLayout.setVisibility(View.VISIBLE);
        mSettingListLayout.setVisibility(View.GONE);

        SupplierOrderDetail supplierOrderDetail = event.supplierOrderDetail;
        ChangeTicketFragment changeTicketFragment = new ChangeTicketFragment();
        Bundle args = new Bundle();
        args.putParcelable("SupplierOrderDetail", supplierOrderDetail);
        args.putInt("REFUND_TYPE", refundType);
        changeTicketFragment.setArguments(args);
        mainActivity.addFragment(this, changeTicketFragment);
    }
}
