/*
 * Connects the order list view to an OrderListModelImpl it creates itself, turning model callbacks
 * into view calls. List loads show the list or an error. Message and cashback loads update the
 * view only on a non-null result and otherwise change nothing on screen. The sort type and read
 * marking pass straight through to the model.
 */
package com.zennero.travel.mvp.order.order_list_content;

import com.zennero.base.util.LogUtil;
import com.zennero.base.view2.ResultCallback;
import com.zennero.travel.model.request.OrderListRequest;
import com.zennero.travel.model.response.HotelCashbackConfigResponse;
import com.zennero.travel.model.response.OrderListResponse;
import com.zennero.travel.model.response.OrderMessageResponse;

public class OrderListPresenter{
    private OrderListContract.OrderListView view;
    private OrderListContract.OrderListModel model;

    public OrderListPresenter(OrderListContract.OrderListView view) {
        this.view = view;
        model = new OrderListModelImpl();
    }

    public void loadOrderList(Object tag, OrderListRequest request) {
        // onStart is the model's error path here, so a failed load shows the error state.
        model.loadOrderList(tag, request, new ResultCallback<OrderListResponse>() {
            @Override
            public void onResult(OrderListResponse result) {
                view.showOrderList(result);
            }

            @Override
            public void onStart() {
                view.showError();
            }

        });
    }

    public void setSortType(String sortType){
        model.setSortType(sortType);
    }

    public String getSortType() {
        return model.getSortType();
    }

    public void markMessagesRead(String... orderNumbers){
        model.markMessagesRead(orderNumbers);
    }

    public void loadOrderMessage() {
        model.loadOrderMessage(new ResultCallback<OrderMessageResponse>() {
            @Override
            public void onResult(OrderMessageResponse result) {
                // A null response is dropped, and failures are ignored, so the view keeps whatever
                // messages it already shows.
                if (result != null) {
                    view.showOrderMessage(result);
                }
            }

            @Override
            public void onStart() {
            }
        });
    }

    public void loadCashbackConfig() {
        model.loadCashbackConfig(new ResultCallback<HotelCashbackConfigResponse>() {
            @Override
            public void onResult(HotelCashbackConfigResponse result) {
                if (result != null) {
                    view.showCashbackConfig(result);
                }
            }

            @Override
            public void onStart() {
                // Failure only logs a debug line; the view is not told.
                LogUtil.debug("Dana", "OrderList onFail: ");
            }
        });
    }
}
