/*
 * Connects the order list view to its loader. requestOrderMessage starts a load, passes a non-null
 * response to showOrderMessage and drops null ones. The loader's onStart signal, which the loader
 * sends on error, becomes showNoResult.
 */
package com.zennero.travel.mvp.order.order_list;

import com.zennero.base.view2.ResultCallback;
import com.zennero.travel.model.response.OrderMessageResponse;

public class OrderListPresenter {

    private OrderListContract.OrderListView view;
    private OrderListContract.OrderMessageLoader loader;

    public OrderListPresenter(OrderListContract.OrderListView view) {
        this.view = view;
        // Every presenter creates its own OrderMessageLoaderImpl; no other loader can be supplied.
        loader = new OrderMessageLoaderImpl();
    }

    public void requestOrderMessage() {
        loader.loadOrderMessage(new ResultCallback<OrderMessageResponse>() {

            @Override
            public void onResult(OrderMessageResponse response) {
                if (response == null){
                    return;
                }
                view.showOrderMessage(response);
            }

            @Override
            public void onStart() {
                view.showNoResult();
            }
        });
    }
}
