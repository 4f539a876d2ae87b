/*
 * Presenter that asks the model for an order and, acting as the model's callback, hides loading
 * and forwards the result to the view. Each callback returns early when view is null.
 */
package com.zennero.travel.mvp.brbOrderDetails;

import android.text.TextUtils;

import com.zennero.base.util.ResourceUtil;
import com.zennero.base.view2.TaggedBase;
import com.zennero.travel.R;
import com.zennero.travel.model.response.OrderDetailResponse;

public class OrderDetailPresenter extends TaggedBase implements OrderDetailContract.OrderDetailCallback{

    OrderDetailContract.OrderDetailView view;
    private OrderDetailModel model;

    public OrderDetailPresenter(OrderDetailContract.OrderDetailView view) {
        this.model = new OrderDetailModel();
        this.view = view;
    }

    public void fetchOrderDetail(String orderNo){
        // Called before the request starts; each callback path below calls hideLoading.
        view.showEmpty();
        // Passes itself as the callback, so the model's answer comes back through the three
        // methods below.
        model.loadOrderDetail(orderNo, this);
    }



    @Override
    public void onSuccess(OrderDetailResponse data) {
        if (view == null ) {
            return;
        }
        view.hideLoading();
        view.showOrderDetail(data);
    }

    @Override
    public void onError(String msg) {
        if (view == null) {
            return;
        }
        view.hideLoading();
        // Empty messages, from a null response or a transport error, only hide loading and show
        // nothing.
        if (!TextUtils.isEmpty(msg)){
            view.showMessage(msg);
        }
    }

    @Override
    public void onNoNetwork() {
        if (view == null) {
            return;
        }
        view.hideLoading();
        // Offline is reported as a toast rather than through showMessage.
        view.showToast(ResourceUtil.getString(R.string.no_connection_error2));
    }
}
