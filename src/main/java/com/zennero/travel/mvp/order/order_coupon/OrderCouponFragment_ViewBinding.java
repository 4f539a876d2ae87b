/*
 * Connects OrderCouponFragment's annotated fields, colours and click method to its inflated
 * layout, and undoes that on unbind. The constructor finds each view by id, casts it to the
 * field's type and stores it on the fragment. Three views get a debouncing click listener that
 * forwards to the fragment's onClick, and the two colours are resolved from the layout's context.
 * unbind then clears the fields and detaches the listeners, and it may run only once.
 */
package com.zennero.travel.mvp.order.order_coupon;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennero.base.view.CornerView.CornerButton;
import com.zennero.travel.R;

public class OrderCouponFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value means the bindings were already cleared.
   */
  private OrderCouponFragment target;

  /**
   * The three clickable views are kept here only so unbind can remove their listeners.
   */
  private View rightOptionsBtnView;

  private View notUseCouponBtnView;

  private View faqTvView;

  @UiThread
  public OrderCouponFragment_ViewBinding(final OrderCouponFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception quoting the description string when the id is
    // missing from the layout, so the layout must contain every bound id.
    target.couponRecyclerView = Utils.findRequiredViewAsType(source, R.id.coupon_recycler_view, "field 'couponRecyclerView'", RecyclerView.class);
    target.headerLayout = Utils.findRequiredView(source, R.id.header_layout, "field 'headerLayout'");
    target.couponListLayout = Utils.findRequiredViewAsType(source, R.id.coupon_list_layout, "field 'couponListLayout'", RelativeLayout.class);
    // The description names both the field and the method because this one view backs the
    // mHeaderMoreIv field and the onClick handler.
    view = Utils.findRequiredView(source, R.id.right_options_btn, "field 'mHeaderMoreIv' and method 'onClick'");
    target.mHeaderMoreIv = Utils.castView(view, R.id.right_options_btn, "field 'mHeaderMoreIv'", CornerButton.class);
    rightOptionsBtnView = view;
    // The debouncing listener drops a click that arrives while an earlier click is still being
    // handled, and passes the others to the fragment's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.not_use_coupon_btn, "field 'notUseCouponBtn' and method 'onClick'");
    target.notUseCouponBtn = view;
    notUseCouponBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
    target.mNoCouponTv = Utils.findRequiredViewAsType(source, R.id.no_coupon_tv, "field 'mNoCouponTv'", TextView.class);
    target.mNoCouponLayout = Utils.findRequiredView(source, R.id.no_coupon_layout, "field 'mNoCouponLayout'");
    // The FAQ text has no field on the fragment; it is found only to attach the click handler and
    // is kept locally for unbind.
    view = Utils.findRequiredView(source, R.id.faq_tv, "method 'onClick'");
    faqTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    Context context = source.getContext();
    // The colours are looked up through ContextCompat with the layout's context and stored as
    // plain ints before onCreateView reads them.
    target.blueColor = ContextCompat.getColor(context, R.color.bg_color_0096FF);
    target.whiteColor = ContextCompat.getColor(context, R.color.bg_color_FFFFFF);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderCouponFragment target = this.target;
    // A second unbind throws instead of failing on the already cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.couponRecyclerView = null;
    target.headerLayout = null;
    target.couponListLayout = null;
    target.mHeaderMoreIv = null;
    target.notUseCouponBtn = null;
    target.mTitleTv = null;
    target.mNoCouponTv = null;
    target.mNoCouponLayout = null;

    // Removing the listeners stops the views, which may outlive the binding, from keeping a
    // reference to the fragment.
    rightOptionsBtnView.setOnClickListener(null);
    rightOptionsBtnView = null;
    notUseCouponBtnView.setOnClickListener(null);
    notUseCouponBtnView = null;
    faqTvView.setOnClickListener(null);
    faqTvView = null;
  }
}
