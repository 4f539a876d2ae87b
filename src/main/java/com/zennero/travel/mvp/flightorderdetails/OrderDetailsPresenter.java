/*
 * Drives OrderDetailsModel and receives each result itself, as the model's callback, turning it
 * into view calls. Order-detail results hide the loading indicator shown by loadOrderDetail, then
 * show the order, an error message or a no-connection toast. Entrance results go straight to the
 * view.
 */
package com.zennero.travel.mvp.flightorderdetails;

import android.text.TextUtils;

import com.zennero.base.util.ResourceUtil;
import com.zennero.base.view2.TaggedBase;
import com.zennero.travel.R;
import com.zennero.travel.model.InviteEntranceConfResponse;
import com.zennero.travel.model.response.BrbEntranceInfoResponse;
import com.zennero.travel.model.response.OrderDetailResponse;

public class OrderDetailsPresenter extends TaggedBase implements OrderDetailsContract.OrderDetailsCallback {
    OrderDetailsContract.OrderDetailsView view;
    private OrderDetailsModel model;

    public OrderDetailsPresenter(OrderDetailsContract.OrderDetailsView view) {
        this.view = view;
        this.model = new OrderDetailsModel();
    }

    /**
     * Loading is shown first, and the detail callbacks hide it when a result arrives.
     */
    public void loadOrderDetail(String orderId) {
        view.showLoading();
        model.requestOrderDetail(orderId, this);
    }

    @Override
    public void onOrderDetailLoaded(OrderDetailResponse orderDetailResponse) {
        // The three order-detail callbacks return with no effect when view is null. The entrance
        // callbacks below call view directly, so it must be set when they run.
        if (view == null) return;
        view.hideLoading();
        view.showOrderDetail(orderDetailResponse);
    }

    @Override
    public void onOrderDetailFailed(String errorMsg) {
        if (view == null) return;
        view.hideLoading();
        // An empty message, as sent for network errors or a null body, hides loading and shows
        // nothing else.
        if (!TextUtils.isEmpty(errorMsg)) {
            view.showMessage(errorMsg);
        }
    }

    @Override
    public void onNoNetwork() {
        if (view == null) return;
        view.hideLoading();
        // Unlike a failed request, lack of network always shows a fixed toast.
        view.showToast(ResourceUtil.getString(R.string.no_connection_error2));
    }

    public void loadInviteEntrance() {
        model.requestInviteEntrance(this);
    }

    public void loadBrbEntranceInfo(String orderNo){
        model.requestBrbEntranceInfo(orderNo, this);
    }

    @Override
    public void onInviteEntranceLoaded(InviteEntranceConfResponse inviteEntranceConfResponse) {
        view.showInviteEntrance(inviteEntranceConfResponse);
    }

    @Override
    public void onInviteEntranceFailed() {
        view.showInviteEntranceError();
    }

    @Override
    public void onBrbEntranceLoaded(BrbEntranceInfoResponse brbEntranceInfoResponse) {
        view.showBrbEntrance(brbEntranceInfoResponse);
    }

    @Override
    public void onBrbEntranceFailed() {
        view.showBrbEntranceError();
    }
}
