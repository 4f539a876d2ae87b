/*
 * Defines how the order-details screen, its presenter and its model talk to each other. The view
 * shows the order, the invite entrance and the Brb entrance, or an error for each. The callback
 * carries each model outcome back to the presenter that implements it.
 */
package com.zennero.travel.mvp.flightorderdetails;

import com.zennero.base.view2.BaseView;
import com.zennero.travel.model.InviteEntranceConfResponse;
import com.zennero.travel.model.response.BrbEntranceInfoResponse;
import com.zennero.travel.model.response.OrderDetailResponse;

public interface OrderDetailsContract {

    interface OrderDetailsView extends BaseView {

        void showOrderDetail(OrderDetailResponse orderDetailResponse);

        void showInviteEntrance(InviteEntranceConfResponse inviteEntranceConfResponse);

        void showBrbEntrance(BrbEntranceInfoResponse brbEntranceInfoResponse);

        void showInviteEntranceError();

        void showBrbEntranceError();

    }

    /**
     * Receives every model result. onNoNetwork replaces the detail request when no network is
     * available.
     */
    interface OrderDetailsCallback {

        void onOrderDetailLoaded(OrderDetailResponse orderDetailResponse);

        void onOrderDetailFailed(String errorMsg);

        void onNoNetwork();

        void onInviteEntranceLoaded(InviteEntranceConfResponse inviteEntranceConfResponse);

        void onBrbEntranceLoaded(BrbEntranceInfoResponse brbEntranceInfoResponse);

        void onInviteEntranceFailed();

        void onBrbEntranceFailed();
    }
}
