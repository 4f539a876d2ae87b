/*
 * Shows one tab of the user's order list, filtered by the service type given to newInstance, with
 * pull-to-refresh, 30-order pages, a sort toggle and empty and no-network states. onCreateView
 * binds the views, fills the combo-code filter, builds an OrderAdapter wrapped in a
 * LoadMoreWrapper and sends the first request. resetPaging starts over at page 1 with an empty
 * list, while load-more raises page and appends the results. Each successful response has every
 * order's major product re-parsed into a concrete class chosen by its combo code. Message flags
 * are then applied to the orders. EventBus events received between onStart and onStop reset and
 * refetch the list or refresh the message flags, and adapter callbacks open detail pages, the
 * refund list or a delete dialog.
 */
package com.zennero.travel.ui.fragment;

import com.zennero.travel.util.PreferenceUtils;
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

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zennero.base.network.request.RequestManager;
import com.zennero.base.ui.WeexFragment;
import com.zennero.base.util.NetworkUtils;
import com.zennero.base.widgt.loadmore.LoadMoreWrapper;
import com.zennero.base.widgt.loadmore.listener.LoadMoreView;
import com.zennero.base.widgt.loadmore.listener.OnLoadMoreListener;
import com.zennero.travel.App;
import com.zennero.travel.R;
import com.zennero.travel.api.OrderDetailApi;
import com.zennero.travel.api.RequestSender;
import com.zennero.travel.event.LogoutEvent;
import com.zennero.travel.event.OrderCompletedEvent;
import com.zennero.travel.event.OrderListEvent;
import com.zennero.travel.event.RefundRedDotEvent;
import com.zennero.travel.prefs.SpUtil;
import com.zennero.travel.model.ApiUrl;
import com.zennero.travel.model.request.OrderListRequest;
import com.zennero.travel.model.response.OrderListResponse;
import com.zennero.travel.model.response.OrderMessageResponse;
import com.zennero.travel.model.response.TopupDetailMajorProduct;
import com.zennero.travel.model.response.flight.FlightListMajorProduct;
import com.zennero.travel.model.response.hotel.HotelDetailMajorProduct;
import com.zennero.travel.mvp.flightorderdetails.FlightsOrderDetailFragment;
import com.zennero.travel.presenter.PatchPresenter;
import com.zennero.travel.presenter.CouponMessagePresenter;
import com.zennero.travel.ui.MainActivity;
import com.zennero.travel.ui.adapter.OrderAdapter;
import com.zennero.travel.view.AnimationView;
import com.zennero.travel.view.PullLoadingLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The four lifecycle overrides at the end of the class forward hidden, pause, resume and
 * visibility changes to VdsAgent.
 */
@Instrumented
public class OrderListContentFragment extends Fragment implements OrderAdapter.OnOrderActionListener {


    @BindView(R.id.order_list_layout)
    CoordinatorLayout mOrderListLayout;

    @BindView(R.id.order_recycler_view)
    RecyclerView mOrderRecyclerView;

    @BindView(R.id.refresh_rl)
    RelativeLayout mRefreshRl;

    @BindView(R.id.refresh_pll)
    PullLoadingLayout mRefreshPll;

    @BindView(R.id.no_network_fl)
    View mNoNetworkFl;

    @BindView(R.id.load_wld_a)
    AnimationView mLoadWld;

    @BindView(R.id.find_hotel_button)
    View mFindHotelButton;

    @BindView(R.id.empty_list_layout)
    RelativeLayout mEmptyListLayout;

    @BindView(R.id.empty_tv)
    TextView mEmptyTv;

    @BindView(R.id.tv_sort_way)
    TextView mSortWayTv;

    @BindView(R.id.sll_sort_way)
    View mSortWaySll;

    private Unbinder unbinder;

    @BindString(R.string.unfinished)
    String mUnfinished;

    @BindString(R.string.finished)
    String mFinished;

    private OrderAdapter orderAdapter;

    private LoadMoreWrapper loadMoreWrapper;

    /**
     * resetPaging sets this back to 30; together with page it decides when load-more stops.
     */
    private int pageSize = 30;

    /**
     * One-based page counter; it is raised before a load-more request and stepped back when that
     * page fails or comes back empty.
     */
    private int page = 1;

    /**
     * Set from the SERVICE_TYPE argument, sent as the request filter, and compared with the types
     * value of adapter callbacks.
     */
    private String serviceType;

    /**
     * Collects the orders of every page loaded since the last resetPaging.
     */
    private List<OrderListResponse.AbstractOrder> orders = new ArrayList<>();

    private MainActivity mainActivity;

    private Parcelable listState;

    /**
     * Stays null until onOrderMessages runs, and until then applyMessageFlags does nothing.
     */
    private List<OrderMessageResponse.OrderMessage> orderMessages;

    /**
     * Starts from the temp preference sort_type, defaulting to serviceTime; toggleSortWay switches
     * it between createTime and serviceTime and saves the new value.
     */
    private String sortType = (String) PreferenceUtils.getTempValue("sort_type", "serviceTime");
    /**
     * The red-dot view from the last refund click, hidden when a RefundRedDotEvent arrives.
     */
    private View refundView;
    /**
     * Product kinds requested from the server; defaults are filled only while it is empty, and
     * OrderListEvent replaces its contents.
     */
    ArrayList<String> comboCodes = new ArrayList<>();

    public static OrderListContentFragment newInstance(String filter) {
        Bundle bundle = new Bundle();
        bundle.putString("SERVICE_TYPE", filter);
        OrderListContentFragment fragment = new OrderListContentFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_bookings_content, container, false);
        unbinder = ButterKnife.bind(this, view);
        readServiceType();
        // When hotels are not shown, setupOrderList later turns this INVISIBLE into GONE.
        mFindHotelButton.setVisibility(ApiUrl.getInstance().isNeedShowHotel() ? View.VISIBLE : View.INVISIBLE);
        mRefreshPll.setRefreshEnable(true);

        // Because the list is a field, codes set by an OrderListEvent survive a recreated view.
        // With hotels shown, the defaults are FLIGHTS-DEFAULT, SUPPLEMENT and HOTEL-DEFAULT.
        if (comboCodes.isEmpty()) {
            comboCodes.add("FLIGHTS-DEFAULT");
            comboCodes.add("SUPPLEMENT");
            if (ApiUrl.getInstance().isNeedShowHotel()) {
                comboCodes.add("HOTEL-DEFAULT");
            }
        }
        // Pull-to-refresh refetches page 1 without the loading overlay and hidden lists that
        // refreshOrders shows.
        mRefreshPll.setOnLoadingListener(new PullLoadingLayout.OnLoadingListener() {
            @Override
            public void onLoading() {
                resetPaging();
                requestOrders();
            }
        });

        // This must be set before setupOrderList, which hands it to the adapter.
        mainActivity = (MainActivity) getActivity();
        setupOrderList();
        // While offline, only the no-network view is shown and no request is sent.
        if (NetworkUtils.isNetworkUnavailable()) {
            mNoNetworkFl.setVisibility(View.VISIBLE);
        } else {
            refreshOrders();
        }

        return view;
    }

    private void readServiceType() {
        if (getArguments() != null) {
            serviceType = getArguments().getString("SERVICE_TYPE");
        }
    }

    /**
     * Each call builds a new adapter and wrapper and attaches them to the RecyclerView, replacing
     * the previous pair.
     */
    private void setupOrderList() {
        orderAdapter = new OrderAdapter(mainActivity, serviceType);
        orderAdapter.setOnOrderActionListener(this);
        loadMoreWrapper = LoadMoreWrapper.with(orderAdapter);
        loadMoreWrapper.setLoadMoreEnabled(true);
        loadMoreWrapper.setNoMoreViewEnabled(false);
        loadMoreWrapper.setFooterView(R.layout.base_footer);
        loadMoreWrapper.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(LoadMoreView loadMoreView) {
                // When offline, page stays unchanged, so a later load-more asks for the same page.
                if (!mainActivity.checkNetworkIsEnable()) {
                    return;
                }
                page = page + 1;
                requestOrders();
            }
        }).into(mOrderRecyclerView);

        mLoadWld.setVisibility(View.VISIBLE);
        if (!ApiUrl.getInstance().isNeedShowHotel()) {
            mFindHotelButton.setVisibility(View.GONE);
        }
        mRefreshPll.setListView(mOrderRecyclerView);
        LinearLayoutManager manage = new LinearLayoutManager(getContext());
        mOrderRecyclerView.setLayoutManager(manage);
        // Any value other than createTime shows the service-time label.
        if (sortType.equals("createTime")) {
            mSortWayTv.setText(R.string.sort_way_create);
        } else {
            mSortWayTv.setText(R.string.sort_way_service);
        }
    }

    /**
     * Resets paging, then posts the loading-state view changes to the current activity's UI
     * thread. The request is sent at once and does not wait for that runnable.
     */
    private void refreshOrders() {
        resetPaging();
        App.mCurrentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The runnable may run after the view is destroyed, when the bound fields are
                // null.
                if (getView() == null) {
                    return;
                }
                mLoadWld.setVisibility(View.VISIBLE);
                mRefreshPll.setRefreshEnable(false);
                mRefreshPll.setLoading(false);
                mOrderListLayout.setVisibility(View.GONE);
                mEmptyListLayout.setVisibility(View.GONE);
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

    private void requestOrders() {
        // The send below tags the request with this fragment, and the cancel call uses the same
        // object.
        RequestManager.cancelRequests(this);
        OrderListRequest request = new OrderListRequest();

        request.setFilter(serviceType);
        request.setPage(page);
        request.setSize(pageSize);
        request.setComboCodes(comboCodes);
        request.setSortType(sortType);
        RequestSender.send(OrderDetailApi.orderList(request, successListener(), errorListener()), this);
    }

    private Response.Listener<OrderListResponse> successListener() {
        return new Response.Listener<OrderListResponse>() {
            @Override
            public void onResponse(OrderListResponse response) {
                // A null mLoadWld means unbind has cleared the views, so the response is dropped.
                if (mLoadWld == null) {
                    return;
                }
                mRefreshPll.setLoading(false);
                // A null response, a null result, a result code other than 200 or an empty page
                // lead to the empty state on the first page. On later pages the page is stepped back
                // and load more is turned off, keeping the loaded orders.
                if (response == null || response.getResult() == null || response.getResultCode() != 200 || response.getResult().size() <= 0) {
                    if (page > 1) {
                        page = page - 1;
                        // Turning load-more off stops the footer from asking again for a page past
                        // the end.
                        loadMoreWrapper.setLoadMoreEnabled(false);
                    } else {
                        showEmptyState();
                    }
                } else {
                    mLoadWld.setVisibility(View.GONE);
                    mRefreshPll.setRefreshEnable(true);
                    fillOrders(response);
                }
            }
        };
    }

    private Response.ErrorListener errorListener() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Unlike the empty-page case, load-more stays enabled here, so a later scroll
                // retries the same page.
                if (mLoadWld != null) {
                    mRefreshPll.setLoading(false);
                    if (page > 1) {
                        page = page - 1;
                    } else {
                        showEmptyState();
                    }
                }
            }
        };
    }

    /**
     * Pull-to-refresh is turned off in the empty state; the refresh button, refreshOrders or a
     * completed-order event leave it.
     */
    private void showEmptyState() {
        mRefreshPll.setRefreshEnable(false);
        mLoadWld.setVisibility(View.GONE);
        mEmptyListLayout.setVisibility(View.VISIBLE);
        mOrderListLayout.setVisibility(View.GONE);
    }

    /**
     * Each majorProduct is turned back into JSON and parsed into the class for its combo code,
     * such as FlightListMajorProduct for FLIGHTS-DEFAULT. Orders with any other code keep their
     * original object.
     */
    private void fillOrders(OrderListResponse response) {
        Gson gson = new Gson();
        for (int k = 0; k < response.getResult().size(); k++) {
            OrderListResponse.AbstractOrder order = response.getResult().get(k);
            String majorProductString = new Gson().toJson(order.getMajorProduct());
            if (order.getComboCode().equals("FLIGHTS-DEFAULT")) {
                FlightListMajorProduct flightStatus = gson.fromJson(majorProductString, FlightListMajorProduct.class);
                order.setMajorProduct(flightStatus);
            } else if (order.getComboCode().equals("HOTEL-DEFAULT")) {
                HotelDetailMajorProduct.HotelOrder hotelOrder = gson.fromJson(majorProductString, HotelDetailMajorProduct.HotelOrder.class);
                order.setMajorProduct(hotelOrder);
            } else if (order.getComboCode().equals("SUPPLEMENT")) {
                TopupDetailMajorProduct topupOrder = gson.fromJson(majorProductString, TopupDetailMajorProduct.class);
                order.setMajorProduct(topupOrder);
            }
        }
        mEmptyListLayout.setVisibility(View.GONE);
        mOrderListLayout.setVisibility(View.VISIBLE);
        // New orders are appended and message flags are then reapplied to the whole accumulated
        // list.
        orders.addAll(response.getResult());
        applyMessageFlags();
        orderAdapter.setOrders(orders);
        // The layout manager state is saved and at once restored into it; listState keeps the last
        // saved copy.
        listState = mOrderRecyclerView.getLayoutManager().onSaveInstanceState();
        mOrderRecyclerView.getLayoutManager().onRestoreInstanceState(listState);
        // For example, page 2 with size 30 gives 60, which is at least totalRows 55, so load-more
        // turns off; with totalRows 100 it stays on.
        if (page * pageSize >= response.getTotalRows()) {
            loadMoreWrapper.setLoadMoreEnabled(false);
        }
    }

    private void resetPaging() {
        page = 1;
        pageSize = 30;
        orders.clear();
        // The wrapper exists only after setupOrderList has run.
        if (loadMoreWrapper != null) {
            loadMoreWrapper.setLoadMoreEnabled(true);
        }
    }

    @Subscribe
    public void onLoginOutEvent(LogoutEvent loginOutEvent) {
        // Clears the accumulated list and asks the adapter to redraw; no new request is sent.
        resetPaging();
        orderAdapter.notifyDataSetChanged();
    }


    @Override
    public void onStart() {
        super.onStart();
        // Events are delivered only between onStart and onStop.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    public void onOrderClick(OrderListResponse.AbstractOrder order, String types) {
        if (!mainActivity.checkNetworkIsEnable()) {
            return;
        }
        // Callbacks whose types differ from this tab's serviceType are ignored.
        if (!serviceType.equals(types)) {
            return;
        }
        if (order.getComboCode().equals("FLIGHTS-DEFAULT")) {
            FlightsOrderDetailFragment fragment = new FlightsOrderDetailFragment();
            Bundle args = new Bundle();
            // The cast relies on fillOrders having converted FLIGHTS-DEFAULT products into
            // FlightListMajorProduct.
            FlightListMajorProduct flightListMajorProduct = (FlightListMajorProduct) order.getMajorProduct();
            args.putString("ORDER_NUMBER", flightListMajorProduct.getOrderNo());
            args.putBoolean("NEW_REFUND_RECORD", order.isNewRefundRecord());
            fragment.setArguments(args);
            mainActivity.addFragmentView(fragment);
        } else if (order.getComboCode().equals("HOTEL-DEFAULT")) {
            // Hotel and top-up orders open by meta order id rather than by order number.
            HotelOrderDetailFragment.show(order.getMetaOrderId(), true, null);
        } else if (order.getComboCode().equals("SUPPLEMENT")) {
            TopupOrderDetailFragment fragment = TopupOrderDetailFragment.newInstance(order.getMetaOrderId());
            mainActivity.addFragmentView(fragment);
        }
    }

    @Override
    public void onRefundClick(String orderNo, View refundRedDot, String types) {
        if (!serviceType.equals(types)) {
            return;
        }

        // Kept so that onHideRefundRedDotEvent can hide this dot later.
        refundView = refundRedDot;
        // The refund list page is a fixed script path appended to the patch base URL and opened
        // with the order number as its parameter.
        String refundListUrl = PatchPresenter.getInstance().getBaseUrl() + "/weex/dist-flya/weex/views/member/refund/refundList.js";
        WeexFragment.open(refundListUrl, "orderNo", orderNo, false);
    }

    @Override
    public void onDeleteOrder(final int position, final String orderId) {
        NoticeDialogFragment1.ConfirmListener listener = new NoticeDialogFragment1.ConfirmListener() {
            @Override
            public void onConfirm() {
                // position indexes the accumulated orders list. The order is removed locally on
                // confirm, before the delete request, whose response is not handled.
                orders.remove(position);
                if (orders.size() == 0)
                    showEmptyState();
                else
                    orderAdapter.setOrders(orders);

                RequestSender.send(OrderDetailApi.deleteOrder(null, null, orderId), null);
            }

            @Override
            public void onCancel() {

            }
        };

        DeleteOrderFragment.show(listener);
    }

    @OnClick({R.id.refresh_btn, R.id.find_flight_button, R.id.find_hotel_button, R.id.sll_sort_way})
    public void onBtnClick(View v) {
        // Clicks that App.isDoubleRequest reports are dropped.
        if (App.isDoubleRequest(v))
            return;

        switch (v.getId()) {
            case R.id.refresh_btn:
                refreshOrders();
                break;
            case R.id.find_flight_button:
                mainActivity.showFindFlight();
                break;
            case R.id.find_hotel_button:
                mainActivity.showHotelView();
                break;
            case R.id.sll_sort_way:
                toggleSortWay();
                break;
        }
    }

    /**
     * For example, createTime becomes serviceTime, the label and the sort_type preference follow,
     * and the list reloads from page 1.
     */
    private void toggleSortWay() {
        if (sortType.equals("createTime")) {
            sortType = "serviceTime";
            mSortWayTv.setText(R.string.sort_way_service);
            PreferenceUtils.putTempValue("sort_type", "serviceTime");
        } else {
            sortType = "createTime";
            mSortWayTv.setText(R.string.sort_way_create);
            PreferenceUtils.putTempValue("sort_type", "createTime");
        }
        refreshOrders();
    }

    @Subscribe
    public void onOrderListEvent(OrderListEvent event) {
        // The event's codes replace the current filter, and the list reloads from page 1.
        comboCodes.clear();
        comboCodes.addAll(event.comboCodes);
        refreshOrders();
    }

    @Subscribe
    public void onHideRefundRedDotEvent(RefundRedDotEvent event) {
        // Hides the remembered red dot, then refetches order messages; a result is applied only
        // while the view exists, and errors are ignored.
        if (refundView != null) {
            refundView.setVisibility(View.GONE);
        }
        CouponMessagePresenter.getInstance().requestOrderMessages(new Response.Listener<OrderMessageResponse>() {
            @Override
            public void onResponse(OrderMessageResponse orderMessageResponse) {
                if (orderMessageResponse == null || getView() == null) {
                    return;
                }
                onOrderMessages(orderMessageResponse);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
    }

    @Subscribe
    public void onOrderStatusChangeEvent(OrderCompletedEvent event) {
        if (getView() == null) {
            return;
        }
        // requestOrders runs before setupOrderList, but the success listener reads orderAdapter
        // and loadMoreWrapper when the response arrives, so the results land in the new pair.
        mRefreshPll.setRefreshEnable(true);
        resetPaging();
        requestOrders();
        setupOrderList();
    }

    public void onOrderMessages(OrderMessageResponse orderMessageResponse) {
        orderMessages = orderMessageResponse.getResult();
        // Null messages leave the existing flags unchanged.
        if (orderMessages == null || orders == null) {
            return;
        }
        // Only the stored messages are kept while the views are unbound; they are applied on the
        // next fillOrders.
        if (mOrderRecyclerView != null) {
            applyMessageFlags();
            orderAdapter.setOrders(orders);
        }
    }

    // Marks each order with the refund, new-order or upcoming flags of its matching messages.
    private void applyMessageFlags() {
        if (orderMessages == null || orders == null) {
            return;
        }
        // All three flags are cleared first, so a message that has disappeared no longer marks its
        // order. For example, a FLIGHT_ORDER_REFUND message whose comboOrderId equals the order's
        // metaOrderId sets newRefundRecord, and other message types are ignored.
        for (OrderListResponse.AbstractOrder order : orders) {
            order.setNewRefundRecord(false);
            order.setNewOrder(false);
            order.setUpComing(false);
            for (OrderMessageResponse.OrderMessage orderMessage : orderMessages) {
                if (order.getMetaOrderId().equals(orderMessage.getComboOrderId())) {
                    switch (orderMessage.getType()) {
                        case "FLIGHT_ORDER_SUCCESS":
                            order.setNewOrder(true);
                            break;
                        case "FLIGHT_ORDER_REFUND":
                            order.setNewRefundRecord(true);
                            break;
                        case "FLIGHT_ORDER_TRAVEL":
                            order.setUpComing(true);
                            break;
                    }
                }
            }
        }
    }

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
