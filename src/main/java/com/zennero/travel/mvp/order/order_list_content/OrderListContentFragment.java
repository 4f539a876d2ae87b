/*
 * Shows one tab of the signed-in user's orders. The tab is either the flight side (flight,
 * supplement and BRB combo codes) or the hotel side, and orders are fetched page by page through
 * OrderListPresenter. Arguments pick the combo codes and the isFlightOrder flag, and onCreateView
 * then wires pull-to-refresh and a load-more footer before starting the first request. The
 * presenter answers through showOrderList or showError. handleOrderList turns each order's product
 * into a typed object, merges the pages into the shared orders list and overlays the flags from
 * order messages. EventBus events, received only between onStart and onStop, switch the combo
 * codes, reload the list, clear it or refresh the messages.
 */
package com.zennero.travel.mvp.order.order_list_content;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.aldabex.mobile.fortersdk.models.ActionType;
import com.google.gson.Gson;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zennero.base.ui.WeexFragment;
import com.zennero.base.util.LogUtil;
import com.zennero.base.util.NetworkUtils;
import com.zennero.base.util.ResourceUtil;
import com.zennero.base.widgt.adapter.AdapterDelegate;
import com.zennero.base.widgt.adapter.AdapterHelper;
import com.zennero.travel.App;
import com.zennero.travel.R;
import com.zennero.travel.analytics.Analytics;
import com.zennero.travel.event.DismissEvent;
import com.zennero.travel.event.RefreshHotelsEvent;
import com.zennero.travel.event.StringListEvent;
import com.zennero.travel.event.TabSwitchEvent;
import com.zennero.travel.model.request.OrderListRequest;
import com.zennero.travel.model.response.BrbOrderListDetailMajorProduct;
import com.zennero.travel.model.response.HotelCashbackConfigResponse;
import com.zennero.travel.model.response.OrderListResponse;
import com.zennero.travel.model.response.OrderMessageResponse;
import com.zennero.travel.model.response.TopupDetailMajorProduct;
import com.zennero.travel.model.response.flight.FlightListMajorProduct;
import com.zennero.travel.model.response.hotel.HotelDetailMajorProduct;
import com.zennero.travel.model.response.new_hotel.NewHotelDetailMajorProduct;
import com.zennero.travel.mvp.brbOrderDetails.BrbOrderDetailFragment;
import com.zennero.travel.mvp.flightorderdetails.FlightsOrderDetailFragment;
import com.zennero.travel.mvp.h5.H5Fragment;
import com.zennero.travel.mvp.h5.H5FragmentWithWeex;
import com.zennero.travel.mvp.order.delete_order.DeleteOrderFragment;
import com.zennero.travel.mvp.order.order_list.OrderListFragment;
import com.zennero.travel.mvp.order.order_list.order_list_flight.OrderListFlightFragment;
import com.zennero.travel.mvp.order.order_list.order_list_hotel.OrderListHotelFragment;
import com.zennero.travel.presenter.MemberAccount;
import com.zennero.travel.presenter.PatchPresenter;
import com.zennero.travel.thirdsdk.AldabexSDKConnector;
import com.zennero.travel.ui.MainActivity;
import com.zennero.travel.ui.adapter.OrderAdapter;
import com.zennero.travel.ui.fragment.HotelOrderDetailFragment;
import com.zennero.travel.ui.fragment.NoticeDialogFragment1;
import com.zennero.travel.ui.fragment.TopupOrderDetailFragment;
import com.zennero.travel.util.HotelCashbackUtils;
import com.zennero.travel.util.LanguageUtils;
import com.zennero.travel.util.SpannableUtils;
import com.zennero.travel.view.AnimationView;
import com.zennero.travel.view.PullLoadingLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Acts both as the presenter's view and as the adapter's click listener. The state shared between
 * requests and callbacks is page, pageSize, orders, comboCodes and isFlightOrder.
 */
@Instrumented
public class OrderListContentFragment extends Fragment implements OrderListContract.OrderListView,
        OrderAdapter.OrderActionListener {

    @BindView(R.id.book_hotel_btn)
    View bookHotelTv;

    @BindView(R.id.book_homestay_btn)
    View bookHomestayTv;

    @BindView(R.id.row_booking_ad_layout)
    View bookingADLayout;

    @BindView(R.id.booking_ad_tv)
    TextView bookingADTv;

    @BindView(R.id.flight_empty_list_layout)
    RelativeLayout emptyFlightLayout;

    @BindView(R.id.hotel_empty_list_layout)
    RelativeLayout emptyHotelLayout;

    @BindView(R.id.find_flight_button)
    View findFlightBtn;

    @BindView(R.id.refresh_rl)
    RelativeLayout mRefreshRl;

    @BindView(R.id.load_wld_a)
    public AnimationView mLoadWld;

    @BindView(R.id.refresh_pll)
    PullLoadingLayout mRefreshPll;

    @BindView(R.id.order_recycler_view)
    RecyclerView mOrderRecyclerView;

    @BindView(R.id.order_list_layout)
    CoordinatorLayout mOrderListLayout;

    @BindView(R.id.no_network_fl)
    View mNoNetworkFl;

    @BindView(R.id.tv_sort_way)
    TextView mSortWayTv;

    @BindView(R.id.sll_sort_way)
    View mSortWaySll;

    @BindView(R.id.empty_tv)
    TextView mEmptyTv;

    @BindString(R.string.finished)
    String mFinished;

    @BindString(R.string.unfinished)
    String mUnfinished;

    private AdapterHelper loadMoreWrapper;
    private OrderAdapter orderAdapter;
    private MainActivity mainActivity;
    private String serviceType;
    private Unbinder unbinder;
    private Parcelable recyclerState;
    private List<OrderMessageResponse.OrderMessage> orderMessages;
    private View refundRedDotView;//记录当前点击列表的红点提示

    /**
     * Decides the request's filter and sort, which empty layout is shown, and the mode passed to
     * the adapter. It stays true when the fragment has no arguments.
     */
    private boolean isFlightOrder = true;

    /**
     * readArguments only compares against HOTEL's name; any other order type string, or none,
     * gives the flight side.
     */
    public enum OrderType{
        FLIGHT,
        HOTEL
    }
    /**
     * Sent with every request. readArguments and onOrderListEvent replace its contents in place.
     */
    ArrayList<String> comboCodes = new ArrayList<String>();

    /**
     * A null order type gives the flight-side combo codes.
     */
    public static OrderListContentFragment newInstanceForService(String serviceType) {
        return newInstance(serviceType, null);
    }

    /**
     * The two keys are read back in readArguments when the view is created. orderType is expected
     * to be an OrderType name.
     */
    public static OrderListContentFragment newInstance(String serviceType, String orderType) {
        Bundle bundle = new Bundle();
        bundle.putString("SERVICE_TYPE", serviceType);
        bundle.putString("ORDER_TYPE", orderType);
        OrderListContentFragment fragment = new OrderListContentFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * mOrderRecyclerView is bound only while the view exists, so a call before onCreateView or
     * after unbinding does nothing.
     */
    public void reloadIfReady() {
        if (mOrderRecyclerView != null) {
            resetPaging();
            requestOrders();
        }
    }

    @Override
    public void showToast(String toast) {

    }

    @Override
    public void showErrorCode(int code) {

    }

    /**
     * Holds every loaded page. It is emptied by resetPaging and again when page 1 arrives, and it
     * is handed to the adapter after each change.
     */
    private List<OrderListResponse.AbstractOrder> orders = new ArrayList<>();

    //region MVP
    private OrderListPresenter presenter = new OrderListPresenter(this);
    //endregion

    private int pageSize = 30;
    /**
     * Page numbers start at 1. The load-more listener raises the page, and failed or empty later
     * pages lower it back.
     */
    private int page = 1;
    private String sortType = presenter.getSortType();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_bookings_content, container, false);
        unbinder = ButterKnife.bind(this, view);
        // This must run before setupAdapter, because the adapter is built from serviceType and
        // isFlightOrder.
        readArguments();
        mRefreshPll.setRefreshEnable(true);
        // Pulling to refresh starts again from page 1 and drops the orders already loaded.
        mRefreshPll.setOnLoadingListener(new PullLoadingLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                resetPaging();
                requestOrders();
            }
        });
        // This is assigned before setupAdapter, which passes it to the adapter and uses it in the
        // load-more listener.
        mainActivity = (MainActivity)getActivity();
        setupAdapter();
        // With no network only the no-network layer is shown and nothing is requested. Otherwise
        // showNetworkError shows the loader and sends the first request.
        if (NetworkUtils.isNetworkUnavailable()) {
            mNoNetworkFl.setVisibility(View.VISIBLE);
        } else {
            showNetworkError();
        }
        return view;
    }

    /**
     * For example, ORDER_TYPE "HOTEL" gives the codes HOTEL-DEFAULT and HOTEL-THIRD-PARTY and sets
     * isFlightOrder to false. A null value or "FLIGHT" gives the three flight-side codes.
     */
    private void readArguments() {
        Bundle args = getArguments();
        if (args != null) {
            serviceType = args.getString("SERVICE_TYPE");
            String orderTypeString = args.getString("ORDER_TYPE");
            comboCodes.clear();
            if (orderTypeString != null && OrderType.HOTEL.name().equals(orderTypeString)) {
                comboCodes.add("HOTEL-DEFAULT");
                comboCodes.add("HOTEL-THIRD-PARTY");
                isFlightOrder = false;
            } else {
                comboCodes.add("FLIGHTS-DEFAULT");
                comboCodes.add("SUPPLEMENT");
                comboCodes.add("BRB");
                isFlightOrder = true;
            }
        }
    }

    /**
     * Builds a new adapter and load-more wrapper each time it runs. onOrderStatusChangeEvent calls
     * it again to start from a fresh adapter.
     */
    private void setupAdapter() {
        orderAdapter = new OrderAdapter(mainActivity, serviceType, this, isFlightOrder);
        // A cached cashback config is applied at once. Without one, the presenter fetches it and
        // showCashbackConfig applies it and caches it later.
        if (HotelCashbackUtils.loadCashbackConfig() != null) {
            orderAdapter.setCashbackConfig(HotelCashbackUtils.loadCashbackConfig());
        } else {
            presenter.loadCashbackConfig();
        }
        orderAdapter.setOrderActionListener(this);
        loadMoreWrapper = AdapterHelper.wrap(orderAdapter);
        loadMoreWrapper.setLoadingEnabled(true);
        loadMoreWrapper.setAutoLoad(false);
        loadMoreWrapper.setLayoutRes(R.layout.base_footer);
        loadMoreWrapper
                .setListener(new AdapterDelegate.Listener() {
                    @Override
                    public void onLoadMore(AdapterDelegate.LoadMoreFooter helper) {
                        // When the network check fails the method returns before page++, so the
                        // same page is asked for on the next attempt.
                        if (!mainActivity.checkNetworkIsEnable()) {
                            return;
                        }
                        page++;
                        requestOrders();
                    }
                })
                .into(mOrderRecyclerView);
        mLoadWld.setVisibility(View.VISIBLE);
        mRefreshPll.setListView(mOrderRecyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        mOrderRecyclerView.setLayoutManager(linearLayoutManager);

        // The label follows sortType, which starts from the presenter's value. Any value other
        // than "createTime" is shown as service-time sorting.
        if (sortType.equals("createTime")) {
            mSortWayTv.setText(R.string.sort_way_create);
        } else {
            mSortWayTv.setText(R.string.sort_way_service);
        }
    }

    /**
     * Despite its name, this is the common way to restart loading from page 1. It shows the loader
     * and hides the list, empty and no-network layers. Pull-to-refresh is turned off until a
     * successful page turns it back on.
     */
    private void showNetworkError() {
        resetPaging();
        // The UI changes are posted to the current activity's UI thread and skipped if the view
        // has gone by then. requestOrders below is sent at once and does not wait for them.
        App.mCurrentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (getView() == null) {
                    return;
                }
                mLoadWld.setVisibility(View.VISIBLE);
                mRefreshPll.setRefreshEnable(false);
                mRefreshPll.setLoading(false);
                mOrderListLayout.setVisibility(View.GONE);
                emptyFlightLayout.setVisibility(View.GONE);
                emptyHotelLayout.setVisibility(View.GONE);
                mNoNetworkFl.setVisibility(View.GONE);
            }
        });
        requestOrders();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void showMessage(String message) {

    }

    /**
     * The hotel side asks with filter "ALL" and no sort type. The flight side filters by
     * serviceType and sends sortType. Page 2 with size 30, for example, asks for orders 31 to 60.
     */
    private void requestOrders() {
        OrderListRequest request = new OrderListRequest();
        if (!isFlightOrder) {
            request.setFilter("ALL");
        } else {
            request.setFilter(serviceType);
            request.setSortType(sortType);
        }
        request.setPage(page);
        request.setSize(pageSize);
        request.setComboCodes(comboCodes);
        presenter.loadOrderList(this, request);
    }

    /**
     * Pull-to-refresh stays off until a later successful load turns it back on. Only the hotel
     * side shows the booking banner.
     */
    private void showEmptyState() {
        mRefreshPll.setRefreshEnable(false);
        mLoadWld.setVisibility(View.GONE);
        if (isFlightOrder) {
            emptyFlightLayout.setVisibility(View.VISIBLE);
            emptyHotelLayout.setVisibility(View.GONE);
        } else {
            emptyFlightLayout.setVisibility(View.GONE);
            emptyHotelLayout.setVisibility(View.VISIBLE);
            showBookingAd();
        }
        mOrderListLayout.setVisibility(View.GONE);
    }

    private void showBookingAd() {
        // In Chinese the banner text is built from the reward string, the cashback percent in
        // orange and the cashback string, at size 15. Other languages show only the reward string
        // at size 13.
        if (HotelCashbackUtils.isCashbackEnabled()) {
            bookingADLayout.setVisibility(View.VISIBLE);
            if (LanguageUtils.isChinese()) {
                SpannableUtils.SpannableBuilder builder = SpannableUtils.fromText(getString(R.string.booking_reward));
                builder.setText(HotelCashbackUtils.getCashbackPercentText()+"%")
                        .setForegroundColor(ResourceUtil.getColor(R.color.bg_color_FF7800));
                builder.setText(getString(R.string.booking_cashback));
                bookingADTv.setText(builder.build());
                bookingADTv.setTextSize(15);
            } else {
                bookingADTv.setText(getString(R.string.booking_reward));
                bookingADTv.setTextSize(13);
            }
            // The click is first passed to VdsAgent, then tracked as an event, then the cashback
            // tip page is opened.
            bookingADLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    Analytics.trackEvent("hotel_orderlist_hotelbanner_click");
                    HotelCashbackUtils.openCashbackTipPage();
                }
            });
        } else {
            bookingADLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Each order's major product arrives in a generic parsed form. It is written back to JSON and
     * parsed again into the class chosen by the combo code, so the casts in onBookingClick find
     * the expected types. Orders with other combo codes keep their product unchanged.
     */
    private void handleOrderList(OrderListResponse response) {

        Gson gson = new Gson();
        for (int i = 0; i < response.getResult().size(); i++) {
            OrderListResponse.AbstractOrder order = (OrderListResponse.AbstractOrder) response.getResult().get(i);
            Gson gsonResult = new Gson();
            String majorProduct= gsonResult.toJson(order.getMajorProduct());
            if (order.getComboCode().equals("FLIGHTS-DEFAULT")) {
                FlightListMajorProduct flightListMajorProduct = gson.fromJson(majorProduct, FlightListMajorProduct.class);
                order.setMajorProduct(flightListMajorProduct);
            } else if (order.getComboCode().equals("HOTEL-DEFAULT")) {
                HotelDetailMajorProduct.HotelOrder hotelOrder = gson.fromJson(majorProduct, HotelDetailMajorProduct.HotelOrder.class);
                order.setMajorProduct(hotelOrder);
            } else if (order.getComboCode().equals("HOTEL-THIRD-PARTY")) {
                NewHotelDetailMajorProduct newHotelDetailMajorProduct = gson.fromJson(majorProduct, NewHotelDetailMajorProduct.class);
                order.setMajorProduct(newHotelDetailMajorProduct);
            } else if (order.getComboCode().equals("SUPPLEMENT")) {
                TopupDetailMajorProduct topupDetailMajorProduct = gson.fromJson(majorProduct, TopupDetailMajorProduct.class);
                order.setMajorProduct(topupDetailMajorProduct);
            } else if (order.getComboCode().equals("BRB")) {
                BrbOrderListDetailMajorProduct brbOrderListDetailMajorProduct = gson.fromJson(majorProduct, BrbOrderListDetailMajorProduct.class);
                order.setMajorProduct(brbOrderListDetailMajorProduct);
            }
        }
        emptyFlightLayout.setVisibility(View.GONE);
        emptyHotelLayout.setVisibility(View.GONE);
        mOrderListLayout.setVisibility(View.VISIBLE);
        // Page 1 replaces the list and later pages are appended to it.
        if (page == 1) {
            orders.clear();
        }
        orders.addAll(response.getResult());
        // Message flags are applied to every order in the list, including the page just added,
        // before the adapter sees the list.
        applyOrderMessages();
        orderAdapter.setOrders(orders);
        // The layout manager's state is saved and restored straight away around the data change,
        // so the scroll position is kept.
        recyclerState = mOrderRecyclerView.getLayoutManager().onSaveInstanceState();
        mOrderRecyclerView.getLayoutManager().onRestoreInstanceState(recyclerState);

        // On the hotel side, a first page always starts scrolled to the top.
        if (!isFlightOrder && page == 1) {
            mOrderRecyclerView.scrollToPosition(0);
        }

        // For example, with 55 rows in total, page 2 gives 2 * 30 = 60, which is at least 55, so
        // the load-more footer is turned off.
        if (page * pageSize >= response.getTotalRows()) {
            loadMoreWrapper.setLoadingEnabled(false);
        }
    }

    /**
     * The wrapper may still be null when this runs before setupAdapter, which is why it is
     * checked.
     */
    private void resetPaging() {
        page = 1;
        pageSize = 30;
        orders.clear();
        if (loadMoreWrapper != null) {
            loadMoreWrapper.setLoadingEnabled(true);
        }
    }

    /**
     * Only clears what is shown. No new request is sent until a refresh or another event.
     */
    @Subscribe
    public void onLoginOutEvent(RefreshHotelsEvent refreshHotelsEvent) {
        resetPaging();
        orderAdapter.setOrders(orders);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Subscriptions are active only between onStart and onStop, so events sent while the
        // fragment is stopped are not received.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    public void onBookingClick(OrderListResponse.AbstractOrder order, String serviceType) {
        if (!mainActivity.checkNetworkIsEnable()) {
            return;
        }

        // The adapter passes its own service type. Clicks that do not match this tab's serviceType
        // are ignored.
        if (this.serviceType.equals(serviceType)) {
            // The detail screen is chosen by combo code and relies on the typed major product set
            // in handleOrderList.
            if (order.getComboCode().equals("FLIGHTS-DEFAULT")) {
                FlightsOrderDetailFragment flightsOrderDetailFragment = new FlightsOrderDetailFragment();
                Bundle bundle = new Bundle();
                FlightListMajorProduct flightListMajorProduct = (FlightListMajorProduct) order.getMajorProduct();
                bundle.putString("ORDER_NUMBER", flightListMajorProduct.getOrderNo());
                bundle.putBoolean("NEW_REFUND_RECORD", order.isNewRefundRecord());
                flightsOrderDetailFragment.setArguments(bundle);
                mainActivity.addFragmentView(flightsOrderDetailFragment);
            } else if (order.getComboCode().equals("HOTEL-DEFAULT")) {
                HotelOrderDetailFragment.openOrderDetail(order.getMetaOrderId(), true, null);
            } else if (order.getComboCode().equals("HOTEL-THIRD-PARTY")) {
                H5Fragment h5Fragment = null;
                NewHotelDetailMajorProduct newHotelDetailMajorProduct = (NewHotelDetailMajorProduct) order.getMajorProduct();
                // The web page to open depends on the product's source and, for one source, on the
                // app language. The order id is added to the other source's URL.
                if (newHotelDetailMajorProduct.getSource().equals("booking.com")) {
                    h5Fragment = LanguageUtils.isChinese() ?
                            H5Fragment.newInstance("https://secure.booking.com/confirmation.zh-cn.html", true, false, "booking.com") :
                            H5Fragment.newInstance("https://secure.booking.com/confirmation.en-us.html", true, false, "booking.com");
                } else if (newHotelDetailMajorProduct.getSource().equals("airbnb")) {
                    String airbnbUrl = "https://www.airbnb.cn/reservation/itinerary?code=" + newHotelDetailMajorProduct.getOrderId();
                    h5Fragment = H5Fragment.newInstance(airbnbUrl, true, false, "airbnb");
                }
                mainActivity.addFragmentView(h5Fragment);
            } else if (order.getComboCode().equals("SUPPLEMENT")) {
                TopupOrderDetailFragment topupOrderDetailFragment = TopupOrderDetailFragment.newInstance(order.getMetaOrderId());
                mainActivity.addFragmentView(topupOrderDetailFragment);
            } else if (order.getComboCode().equals("BRB")) {
                BrbOrderListDetailMajorProduct brbOrderDetailMajorProduct = (BrbOrderListDetailMajorProduct) order.getMajorProduct();
                // Both ids are taken from the first structure product of the BRB order.
                BrbOrderDetailFragment.start(brbOrderDetailMajorProduct.getStructureProducts().get(0).getComboOrderId(), brbOrderDetailMajorProduct.getStructureProducts().get(0).getBrbOrderId());
            }
        }
    }

    @Override
    public void onRefundClick(String refundUrl, View refundView, String serviceType) {
        if (this.serviceType.equals(serviceType)) {
            // The clicked view is kept so that onHideRefundRedDotEvent can hide its red dot later.
            refundRedDotView = refundView;
            String url = PatchPresenter.getInstance().getFlyaPath() + "/weex/dist-flya/weex/views/member/refund/refundList.js";
            // The refund value is passed to the refund list page under the "orderNo" parameter.
            WeexFragment.open(url, "orderNo", refundUrl, false);
        }
    }

    @Override
    public void onOrderDelete(final int position, final String messageId) {
        // The order is removed only after the user confirms with the right button. Cancelling does
        // nothing.
        DeleteOrderFragment.show(new NoticeDialogFragment1.ClickListener() {
            @Override
            public void onRightClick() {
                // The position is checked against the list size before removing, and the adapter
                // is given the list again either way.
                if (position < orders.size()) {
                    orders.remove(position);
                }
                orderAdapter.setOrders(orders);
                if (orders.size() == 0) {//没有订单时显示空页面
                    showEmptyState();
                }
                // The order's message is marked as read through the presenter.
                presenter.markMessagesRead(new String[]{messageId});
            }

            @Override
            public void onLeftClick() {

            }
        });
    }

    @OnClick({R.id.find_flight_button, R.id.book_hotel_btn, R.id.book_homestay_btn, R.id.refresh_btn, R.id.sll_sort_way})
    public void onBtnClick(View view) {

        // Repeated taps are dropped when App.isDoubleRequest returns true for the view.
        if (App.isDoubleRequest(view)) {
            return;
        }

        switch (view.getId()) {
            case R.id.sll_sort_way:
                toggleSortWay();
                break;

            case R.id.refresh_btn:
                // The retry button restarts loading from page 1 in the same way as a first load.
                showNetworkError();
                break;

            case R.id.find_flight_button:
                mainActivity.showFindFlight();
                break;

            case R.id.book_hotel_btn:
                // Both booking buttons open the same jump page with the member id, and differ only
                // in the source value. Each then reports a tap action through the SDK connector.
                String bookingString = "userId=" + MemberAccount.getGuid() + "&source=booking";
                H5FragmentWithWeex.show(PatchPresenter.getInstance().getFlyaPath() + "/weex/dist-flya/weex/views/common/jumpTipPage.js", null,
                        bookingString, false);

                AldabexSDKConnector.getInstance().trackAction(ActionType.TAP, null);
                break;

            case R.id.book_homestay_btn:
                String airbnbString = "userId=" + MemberAccount.getGuid() + "&source=airbnb";
                H5FragmentWithWeex.show(PatchPresenter.getInstance().getFlyaPath() + "/weex/dist-flya/weex/views/common/jumpTipPage.js", null,
                        airbnbString, false);

                AldabexSDKConnector.getInstance().trackAction(ActionType.TAP, null);
                break;

            default:
                break;
        }
    }

    /**
     * Switches between "createTime" and "serviceTime", keeps the label and the presenter's value
     * in step, and then reloads from page 1.
     */
    private void toggleSortWay() {
        if (sortType.equals("createTime")) {
            sortType = "serviceTime";
            mSortWayTv.setText(R.string.sort_way_service);
            presenter.setSortType("serviceTime");
        } else {
            sortType = "createTime";
            mSortWayTv.setText(R.string.sort_way_create);
            presenter.setSortType("createTime");
        }
        showNetworkError();
    }

    /**
     * Whether the tab counts as active depends on the type of the parent fragment. Under
     * OrderListFragment it follows the visibility of the flight order shadow, and is false if that
     * shadow is not bound. Under OrderListFlightFragment it is true when the order tip is hidden.
     * Under OrderListHotelFragment it is always true, and under any other parent it is false.
     */
    public boolean isInActiveTab() {
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof OrderListFragment) {
            View mFlightOrderShadow = ((OrderListFragment) parentFragment).mFlightOrderShadow;
            if (mFlightOrderShadow == null) {
                return false;
            }
            return mFlightOrderShadow.getVisibility() == View.VISIBLE;
        } else if (parentFragment instanceof OrderListFlightFragment) {
            return ((OrderListFlightFragment) parentFragment).isOrderTipHidden();
        } else if (parentFragment instanceof OrderListHotelFragment) {
            return true;
        } else {
            return false;
        }
    }

    @Subscribe
    public void onOrderListEvent(StringListEvent event) {
        // The event's items replace the combo codes. If either hotel code is present the tab
        // becomes the hotel side and the sort row is hidden. Otherwise it becomes the flight side.
        comboCodes.clear();
        comboCodes.addAll(event.items);
        if (comboCodes.contains("HOTEL-THIRD-PARTY") || comboCodes.contains("HOTEL-DEFAULT")) {
            isFlightOrder = false;
            mSortWaySll.setVisibility(View.GONE);
        } else {
            isFlightOrder = true;
            mSortWaySll.setVisibility(View.VISIBLE);
        }
        showNetworkError();
    }

    /**
     * 查看退款点击后隐藏红点
     */
    @Subscribe
    public void onHideRefundRedDotEvent(TabSwitchEvent event) {
        if (refundRedDotView != null) {
            refundRedDotView.setVisibility(View.GONE);
        }
        // The order messages are fetched again so the new, refund and upcoming flags are brought
        // up to date.
        presenter.loadOrderMessage();
    }

    @Subscribe
    public void onOrderStatusChangeEvent(DismissEvent event)
    {
        // Ignored while the view is gone. Otherwise it turns pull-to-refresh back on, rebuilds the
        // adapter and reloads page 1.
        if (getView() == null) {
            return;
        }
        mRefreshPll.setRefreshEnable(true);
        resetPaging();
        setupAdapter();
        requestOrders();
    }

    public void handleOrderMessages(OrderMessageResponse response) {
        // The messages are kept even when the view is gone, and applyOrderMessages uses them for
        // later pages.
        orderMessages = response.getResult();
        if (orderMessages != null && orders != null) {
            // The messages are applied to the list only while the view is bound. reloadIfReady
            // below is guarded in the same way.
            if (mOrderRecyclerView != null) {
                applyOrderMessages();
                orderAdapter.setOrders(orders);
            }
            if ((orders == null || orders.size() == 0) && MemberAccount.isLogin()) { //空订单并且已经登陆，拉取一遍列表数据
                reloadIfReady();
            }
        }
    }

    /**
     * Every order's three flags are cleared first, so flags from older messages do not remain. An
     * order then gets a flag when its metaOrderId equals a message's comboOrderId. Message types
     * not handled below set no flag.
     */
    private void applyOrderMessages() {
        if (orderMessages == null || orders == null) {
            return;
        }
        for (OrderListResponse.AbstractOrder order :
                orders) {
            order.setNewRefundRecord(false);
            order.setNewOrder(false);
            order.setUpComing(false);

            for (OrderMessageResponse.OrderMessage orderMessage: orderMessages) {

                if (order.getMetaOrderId().equals(orderMessage.getComboOrderId())) { //两个订单id相同代表是同一个
                    switch (orderMessage.getType()) {
                        case "FLIGHT_ORDER_REFUND": //退款信息
                            order.setNewRefundRecord(true);
                            break;
                        case "FLIGHT_ORDER_SUCCESS": //订单成功
                            order.setNewOrder(true);
                            break;
                        case "FLIGHT_ORDER_TRAVEL": //即将出行
                            order.setUpComing(true);
                            break;
                    }
                }
            }
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void showOrderList(OrderListResponse response) {
        // A null mLoadWld means the view is no longer bound, so the reply is dropped.
        if(mLoadWld == null) {
            return;
        }
        mRefreshPll.setLoading(false);
        // A null response or result, a result code other than 200, and an empty result are all
        // treated as "no data".
        if (response == null || response.getResult() == null || response.getResultCode() != 200
                || response.getResult().size() <= 0) {
            // On page 1, "no data" shows the empty state.
            if (page > 1) {
                // Earlier pages stay shown. An empty later page ends paging; a failed one is
                // asked for again next time.
                if (response != null && response.getResult() != null && response.getResultCode() == 200) {
                    loadMoreWrapper.setLoadingEnabled(false);
                } else {
                    // For example, if page 3 fails, page goes back to 2, so the next load-more
                    // asks for page 3 again.
                    page--;
                }
            } else {
                showEmptyState();
            }
        } else {
            mLoadWld.setVisibility(View.GONE);
            mRefreshPll.setRefreshEnable(true);
            handleOrderList(response);
        }
    }

    /**
     * A failed later page lowers the page number so it can be retried. A failed first page shows
     * the empty state, and nothing happens once the view is gone.
     */
    @Override
    public void showError() {
        if(mLoadWld != null) {
            mRefreshPll.setLoading(false);
            if (page > 1) {
                page--;
            } else {
                showEmptyState();
            }
        }
    }

    @Override
    public void showOrderMessage(OrderMessageResponse response) {
        // Messages are applied only while the view exists.
        if (getView() == null) {
            return;
        }
        handleOrderMessages(response);
    }

    @Override
    public void showCashbackConfig(HotelCashbackConfigResponse response) {
        LogUtil.debug("Dana", "orderList requestHotelCashbackSuccess: " + response.toJson());
        // The config is applied to the adapter and also cached, so the next setupAdapter uses the
        // cached copy and skips the fetch.
        orderAdapter.setCashbackConfig(response.getData().getBookingCashbackConfig());
        HotelCashbackUtils.saveCashbackConfig(response.getData().getBookingCashbackConfig());
    }

    /**
     * Each lifecycle and visibility callback below forwards its state to VdsAgent after calling
     * the superclass.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        VdsAgent.onFragmentHiddenChanged(this, hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        VdsAgent.onFragmentPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        VdsAgent.onFragmentResume(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        VdsAgent.setFragmentUserVisibleHint(this, isVisibleToUser);
    }
}
