/*
 * Connects OrderDetailFoldView's annotated fields and click handler to its inflated views. The
 * constructor looks up each view by id and stores it in the target's fields. It routes clicks on
 * the label and the arrow to onViewClicked. unbind reverses this by clearing the fields and
 * removing both listeners.
 */
package com.zennero.travel.mvp.pay.payment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennero.travel.R;

public class OrderDetailFoldView_ViewBinding implements Unbinder {
    private OrderDetailFoldView target;

    /**
     * Kept so that unbind can remove the listeners set on these two views.
     */
    private View payOrderDetailArrowIvView;
    private View payOrderDetailTvView;

    @UiThread
    public OrderDetailFoldView_ViewBinding(OrderDetailFoldView target, View source) {
        this.target = target;

        View view;
        target.mOrderDetailLl = Utils.findRequiredViewAsType(source, R.id.order_detail_ll, "field 'mOrderDetailLl'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.pay_order_detail_tv, "field 'mPayOrderDetailTv' and method 'onViewClicked'");
        target.mPayOrderDetailTv = Utils.castView(view, R.id.pay_order_detail_tv, "field 'mPayOrderDetailTv'", TextView.class);
        payOrderDetailTvView = view;
        // DebouncingOnClickListener ignores further clicks until its posted re-enable runs, then
        // forwards the click to onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.pay_order_detail_arrow_iv, "field 'mPayOrderDetailArrowIv' and method 'onViewClicked'");
        target.mPayOrderDetailArrowIv = Utils.castView(view, R.id.pay_order_detail_arrow_iv, "field 'mPayOrderDetailArrowIv'", ImageView.class);
        payOrderDetailArrowIvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mFlightContainer = Utils.findRequiredViewAsType(source, R.id.flight_container, "field 'mFlightContainer'", LinearLayout.class);
        target.mPassengerContainer = Utils.findRequiredViewAsType(source, R.id.passenger_container, "field 'mPassengerContainer'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Nulling target first makes a second unbind throw IllegalStateException rather than
        // clearing the fields twice.
        OrderDetailFoldView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mOrderDetailLl = null;
        target.mPayOrderDetailTv = null;
        target.mPayOrderDetailArrowIv = null;
        target.mFlightContainer = null;
        target.mPassengerContainer = null;

        // Removing the listeners drops the anonymous listeners' references to the target view.
        payOrderDetailTvView.setOnClickListener(null);
        payOrderDetailTvView = null;
        payOrderDetailArrowIvView.setOnClickListener(null);
        payOrderDetailArrowIvView = null;
    }
}
