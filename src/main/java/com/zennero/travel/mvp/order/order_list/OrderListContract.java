/*
 * Defines the order-message flow's two roles: a loader that fetches an OrderMessageResponse
 * asynchronously through a ResultCallback, and the view that displays it or reacts to no result.
 */
package com.zennero.travel.mvp.order.order_list;

import com.zennero.base.view2.BaseView;
import com.zennero.base.view2.ResultCallback;
import com.zennero.travel.model.response.OrderMessageResponse;

public interface OrderListContract {

    interface OrderMessageLoader {
        void loadOrderMessage(ResultCallback<OrderMessageResponse> callback);
    }

    interface OrderListView extends BaseView {

        void showOrderMessage(OrderMessageResponse orderMessage);

        void showNoResult();

    }

}
