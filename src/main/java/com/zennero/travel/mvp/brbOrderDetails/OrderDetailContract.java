/*
 * Contract for the order detail screen: the view shows a loaded order, and the callback reports
 * success, an error message or a missing network.
 */
package com.zennero.travel.mvp.brbOrderDetails;

import com.zennero.base.view2.BaseView;
import com.zennero.travel.model.response.OrderDetailResponse;

public interface OrderDetailContract {

    interface OrderDetailView extends BaseView {
        void showOrderDetail(OrderDetailResponse detailResponse);

    }

    interface OrderDetailCallback {
        void onSuccess(OrderDetailResponse data);

        void onError(String msg);

        void onNoNetwork();
    }
}
