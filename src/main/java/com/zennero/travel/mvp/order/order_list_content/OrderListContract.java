/*
 * Declares the two roles of the order list screen. The view displays the order list, order
 * messages, hotel cashback configuration or an error. The model loads that data through
 * ResultCallback objects and stores the chosen sort type, and OrderListPresenter connects one to
 * the other.
 */
package com.zennero.travel.mvp.order.order_list_content;

import com.zennero.base.view2.BaseView;
import com.zennero.base.view2.ResultCallback;
import com.zennero.travel.model.request.OrderListRequest;
import com.zennero.travel.model.response.HotelCashbackConfigResponse;
import com.zennero.travel.model.response.OrderListResponse;
import com.zennero.travel.model.response.OrderMessageResponse;

public interface OrderListContract {
    interface OrderListView extends BaseView {
        void showOrderList(OrderListResponse orderListResponse);

        void showError();

        void showOrderMessage(OrderMessageResponse orderMessageResponse);

        void showCashbackConfig(HotelCashbackConfigResponse cashbackConfigResponse);

    }

    interface OrderListModel {

        /**
         * The tag groups the request, so a later load with the same tag cancels it.
         */
        void loadOrderList(Object tag, OrderListRequest request, ResultCallback<OrderListResponse> resultCallback);

        void setSortType(String sortType);

        String getSortType();

        void markMessagesRead(String... orderNumbers);

        void loadOrderMessage(ResultCallback<OrderMessageResponse> resultCallback);

        void loadCashbackConfig(ResultCallback<HotelCashbackConfigResponse> resultCallback);

    }
}
