/*
 * Lists refund records for a flight booking and lets the user confirm or cancel each refund.
 * Records come straight from the arguments, or, when ORDER_ID is given, from an order-detail
 * request sent one second after the view is created. That response replaces the records, the magic
 * flag and the trip type before the list is built. A row action opens a confirmation dialog, and
 * on OK the apply or cancel request is sent while the swipe layout spins. A successful reply
 * updates that item's status in place and redraws its row.
 */
package com.zennero.travel.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zennero.base.network.request.GsonRequest;
import com.zennero.base.ui.BaseFragment;
import com.zennero.base.util.LogUtil;
import com.zennero.travel.R;
import com.zennero.travel.api.ApiHelper;
import com.zennero.travel.api.BookingRefundApi;
import com.zennero.travel.api.OrderApi2;
import com.zennero.travel.model.request.OrderDetailRequest;
import com.zennero.travel.model.BookingRefundResponse;
import com.zennero.travel.model.response.OrderDetailResponse;
import com.zennero.travel.model.response.flight.FlightDetailMajorProduct;
import com.zennero.travel.ui.adapter.RefundRecordsAdapter;
import com.zennero.travel.util.DialogUtils;
import com.zennero.travel.util.HeaderStyleUtil;

import java.util.List;

public class RefundRecordFragment extends BaseFragment {
    @BindView(R.id.title_tv)
    TextView mTitleTv;
    @BindView(R.id.refund_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.refund_swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.left_arrow_iv)
    ImageView mBackIv;
    /**
     * Null means the records come from the arguments; non-null starts the order-detail fetch.
     */
    private String orderId;
    private String tripType;
    /**
     * Passed to the adapter; the row position from the adapter's action callback indexes into this
     * list.
     */
    private List<FlightDetailMajorProduct.ServiceItem> serviceItems;
    private RefundRecordsAdapter refundAdapter;
    private boolean magic = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_refund_records, container, false);
        // The returned unbinder is kept in the inherited unbinder field.
        unbinder = ButterKnife.bind(this, view);
        setTitle(mTitleTv, getString(R.string.refund_records));
        readArguments();
        // Without an order id, the argument records are shown at once and the progress layout is
        // hidden.
        if (orderId == null) {
            setupViews();
            activity.hideProgressLayout();
        } else {
            activity.showProgressLayout();
            Response.Listener<OrderDetailResponse> detailResponseListener = showNoResult();
            // The listener from showNoResult fills the fields from the order detail; the error
            // listener comes from BaseFragment.
            final GsonRequest<OrderDetailResponse> request = OrderApi2.getOrderDetail("FLIGHTS-DEFAULT", new OrderDetailRequest(orderId),
                    detailResponseListener, createErrorListener());
            // The request is posted to run 1000 ms later on this thread's looper. Progress stays
            // visible until the success listener hides it.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ApiHelper.sendRequest(request, RefundRecordFragment.this);
                }
            }, 1000);
        }
        HeaderStyleUtil.applyEmptyStyle(view);
        return view;
    }

    /**
     * Builds the order-detail listener. It hides progress only while the view exists, and it
     * returns without building a list on a null response or result. Otherwise it casts the major
     * product to the flight type and overwrites magic, serviceItems and tripType. If the view is
     * gone or no items came back, the fields are still updated but no list is built.
     */
    private Response.Listener<OrderDetailResponse> showNoResult() {
        return new Response.Listener<OrderDetailResponse>() {
            @Override
            public void onResponse(OrderDetailResponse response) {
                if (getView() != null) {
                    activity.hideProgressLayout();
                }
                if (response == null || response.getResult() == null) {
                    return;
                }
                FlightDetailMajorProduct majorProduct = (FlightDetailMajorProduct) response.getResult().getMajorProduct();
                magic = majorProduct.isMagic();
                serviceItems = majorProduct.getServiceItems();
                tripType = majorProduct.getTripType().getMessage();
                if (getView() != null && serviceItems != null) {
                    setupViews();
                }
            }
        };
    }

    /**
     * ORDER_ID decides the loading path. The other three values are defaults that a later
     * order-detail response overwrites.
     */
    private void readArguments() {
        Bundle bundle = getArguments();
        serviceItems = bundle.getParcelableArrayList("REFUND_RECORDS");
        magic = bundle.getBoolean("MAGIC");
        tripType = bundle.getString("TRIP_TYPE");
        orderId = bundle.getString("ORDER_ID");
    }

    private void setupViews() {
        setBackButton(mBackIv);
        // Disabled so the user cannot pull to refresh; the layout only shows a spinner while a
        // refund request runs.
        mSwipeRefreshLayout.setEnabled(false);
        refundAdapter = new RefundRecordsAdapter(serviceItems, magic, tripType);
        refundAdapter.setRefundActionListener(new RefundRecordsAdapter.OnRefundActionListener() {
            @Override
            public void onRefundAction(final int action, final int position) {
                // Action 0 shows the confirm_cancel text and action 1 the confirm_refund text; any
                // other action passes 17 as the message id.
                DialogUtils.showNoticeById(R.drawable.img_icon_info, action == 0 ? R.string.confirm_cancel :
                                (action == 1 ? R.string.confirm_refund : 17),
                        R.string.yes, R.string.no, RefundRecordFragment.this, new NoticeDialogFragment.NoticeListener() {
                            @Override
                            public void onOkClick() {
                                // Only action 1 applies a refund; every other action, including 0,
                                // cancels.
                                if (serviceItems != null) {
                                    if (action == 1) {
                                        // The adapter's otaCode is set from the chosen item before
                                        // the apply request is sent.
                                        refundAdapter.otaCode = serviceItems.get(position).getOtaCode();
                                        applyRefund(position);
                                    } else {
                                        cancelRefund(position);
                                    }
                                    // The spinner starts after the request is queued; the success
                                    // or error listener stops it.
                                    mSwipeRefreshLayout.setRefreshing(true);
                                }
                            }

                            @Override
                            public void onCancelClick() {
                            }

                            @Override
                            public void onDialogDismissed() {
                            }
                        });
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setHasFixedSize(false);
        mRecyclerView.setAdapter(refundAdapter);
    }

    /**
     * Both request paths send the item's applyId. The position is captured in the success listener
     * so the reply updates the same row.
     */
    private void cancelRefund(int position) {
        GsonRequest<BookingRefundResponse> request = BookingRefundApi.cancelBookingRefund(
                serviceItems.get(position).getApplyId(), createCancelRefundListener(position), createCancelRefundErrorListener());
        ApiHelper.sendRequest(request, this);
    }

    private void applyRefund(int position) {
        GsonRequest<BookingRefundResponse> request = BookingRefundApi.confirmBookingRefund(
                serviceItems.get(position).getApplyId(), createApplyRefundListener(position), createApplyRefundErrorListener());
        ApiHelper.sendRequest(request, this);
    }

    private Response.Listener<BookingRefundResponse> createApplyRefundListener(final int position) {
        return new Response.Listener<BookingRefundResponse>() {
            @Override
            public void onResponse(BookingRefundResponse response) {
                if (getView() != null) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
                // Only result code 200 with a live view updates the item: apply writes status "2"
                // and cancel writes "4", then notifyItemChanged redraws that row.
                if (response.getResultCode() == 200 && getView() != null) {
                    serviceItems.get(position).setApplyStatus("2");
                    refundAdapter.notifyItemChanged(position);
                }
            }
        };
    }

    private Response.Listener<BookingRefundResponse> createCancelRefundListener(final int position) {
        return new Response.Listener<BookingRefundResponse>() {
            @Override
            public void onResponse(BookingRefundResponse response) {
                if (getView() != null) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
                if (response.getResultCode() == 200 && getView() != null) {
                    serviceItems.get(position).setApplyStatus("4");
                    refundAdapter.notifyItemChanged(position);
                }
            }
        };
    }

    private Response.ErrorListener createApplyRefundErrorListener() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Errors stop the spinner without checking getView and only log; the item's status
                // stays unchanged.
                mSwipeRefreshLayout.setRefreshing(false);
                LogUtil.debug("BaseFragment", "onErrorResponse: bookingRefundErrorListener");
            }
        };
    }

    private Response.ErrorListener createCancelRefundErrorListener() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                mSwipeRefreshLayout.setRefreshing(false);
                LogUtil.debug("BaseFragment", "onErrorResponse: cancelRefundErrorListener");
            }
        };
    }

    @Override
    public boolean isDisplayable() {
        return false;
    }
}
