/*
 * Wires the views of a top-up order detail layout into a TopupOrderDetailFragment and later
 * releases them. The constructor finds each required view in the given root, casts it to the
 * field's type and stores it on the target. Six of those views also get a click listener that
 * forwards to the target's onClick. The six are also kept in this object's own fields so that
 * unbind can detach their listeners after it clears every view field on the target. The
 * constructor runs on the UI thread once per inflated view, and unbind is allowed exactly once
 * after it.
 */
package com.zennero.travel.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennero.base.view.CornerView.CornerButton;
import com.zennero.base.view.CornerView.CornerTextView;
import com.zennero.travel.R;
import com.fenvotor.view.sharpview.SharpTextView;

public class TopupOrderDetailFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled in; unbind sets it to null, which is how a second unbind call
   * is detected.
   */
  private TopupOrderDetailFragment target;

  /**
   * References to the six clickable views, kept only so unbind can remove their listeners after
   * the target's matching fields have already been nulled.
   */
  private View viewLeftArrowIv;

  private View viewMoreIv;

  private View viewPayBtn;

  private View viewCopyTv;

  private View viewTypeLayout;

  private View viewServiceTv;

  @UiThread
  public TopupOrderDetailFragment_ViewBinding(final TopupOrderDetailFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException quoting the description string when the id is
    // absent from source, so a layout missing any of these views fails here rather than later
    // through a null field.
    view = Utils.findRequiredView(source, R.id.left_arrow_iv, "field 'mLeftArrowIv' and method 'onClick'");
    // castView throws if the found view is not an ImageView; the plain View reference is kept
    // separately for removing the listener later.
    target.mLeftArrowIv = Utils.castView(view, R.id.left_arrow_iv, "field 'mLeftArrowIv'", ImageView.class);
    viewLeftArrowIv = view;
    // The debouncing listener filters out rapid repeated taps before calling doClick, which hands
    // the view to the fragment's single onClick; the fragment tells the buttons apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.more_iv, "field 'mMoreIv' and method 'onClick'");
    target.mMoreIv = Utils.castView(view, R.id.more_iv, "field 'mMoreIv'", ImageView.class);
    viewMoreIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views without a click handler are found and cast in one findRequiredViewAsType call, with
    // the same throw on a missing id or wrong type. No extra reference is kept because unbind has
    // no listener to remove from them.
    target.mHeaderRl = Utils.findRequiredViewAsType(source, R.id.header_rl, "field 'mHeaderRl'", RelativeLayout.class);
    target.mOrderStatusTv = Utils.findRequiredViewAsType(source, R.id.order_status_tv, "field 'mOrderStatusTv'", TextView.class);
    target.mTotalPriceTv = Utils.findRequiredViewAsType(source, R.id.total_price_tv, "field 'mTotalPriceTv'", TextView.class);
    target.mPriceLl = Utils.findRequiredViewAsType(source, R.id.price_ll, "field 'mPriceLl'", LinearLayout.class);
    target.mEstimatedTv = Utils.findRequiredViewAsType(source, R.id.estimated_tv, "field 'mEstimatedTv'", TextView.class);
    target.mPriceLayout = Utils.findRequiredViewAsType(source, R.id.price_layout, "field 'mPriceLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.pay_btn, "field 'mPayBtn' and method 'onClick'");
    // The pay button is cast to SharpTextView, and the copy and service views below to
    // CornerButton and CornerTextView. The target's field types must match these classes, or
    // castView throws.
    target.mPayBtn = Utils.castView(view, R.id.pay_btn, "field 'mPayBtn'", SharpTextView.class);
    viewPayBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mOrderIdTopup = Utils.findRequiredViewAsType(source, R.id.order_id_topup, "field 'mOrderIdTopup'", TextView.class);
    target.mBookingNumberTv = Utils.findRequiredViewAsType(source, R.id.booking_number_tv, "field 'mBookingNumberTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.copy_tv, "field 'mCopyTv' and method 'onClick'");
    target.mCopyTv = Utils.castView(view, R.id.copy_tv, "field 'mCopyTv'", CornerButton.class);
    viewCopyTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mBookingTimeTv = Utils.findRequiredViewAsType(source, R.id.booking_time_tv, "field 'mBookingTimeTv'", TextView.class);
    target.mTypeTv = Utils.findRequiredViewAsType(source, R.id.type_tv, "field 'mTypeTv'", TextView.class);
    target.mSelectorIv = Utils.findRequiredViewAsType(source, R.id.selector_iv, "field 'mSelectorIv'", ImageView.class);
    // The whole type row, a RelativeLayout, is made clickable, so a tap anywhere on the row
    // reaches onClick.
    view = Utils.findRequiredView(source, R.id.type_layout, "field 'mTypeLayout' and method 'onClick'");
    target.mTypeLayout = Utils.castView(view, R.id.type_layout, "field 'mTypeLayout'", RelativeLayout.class);
    viewTypeLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mDescTv = Utils.findRequiredViewAsType(source, R.id.desc_tv, "field 'mDescTv'", TextView.class);
    target.mDescTopupTv1 = Utils.findRequiredViewAsType(source, R.id.desc_topup_tv1, "field 'mDescTopupTv1'", TextView.class);
    target.mDescTopupTv2 = Utils.findRequiredViewAsType(source, R.id.desc_topup_tv2, "field 'mDescTopupTv2'", TextView.class);
    target.mDescSubjectRl = Utils.findRequiredViewAsType(source, R.id.desc_subject_rl, "field 'mDescSubjectRl'", RelativeLayout.class);
    target.mPriceTopupTv1 = Utils.findRequiredViewAsType(source, R.id.price_topup_tv1, "field 'mPriceTopupTv1'", TextView.class);
    target.mPriceTopupTv2 = Utils.findRequiredViewAsType(source, R.id.price_topup_tv2, "field 'mPriceTopupTv2'", TextView.class);
    target.mDescRl = Utils.findRequiredViewAsType(source, R.id.desc_rl, "field 'mDescRl'", RelativeLayout.class);
    target.mNoticeTv1 = Utils.findRequiredViewAsType(source, R.id.notice_tv1, "field 'mNoticeTv1'", TextView.class);
    target.mNoticeTv2 = Utils.findRequiredViewAsType(source, R.id.notice_tv2, "field 'mNoticeTv2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.service_tv, "field 'mServiceTv' and method 'onClick'");
    target.mServiceTv = Utils.castView(view, R.id.service_tv, "field 'mServiceTv'", CornerTextView.class);
    viewServiceTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mOrderViewSv = Utils.findRequiredViewAsType(source, R.id.order_view_sv, "field 'mOrderViewSv'", NestedScrollView.class);
    target.mContentLl = Utils.findRequiredViewAsType(source, R.id.content_ll, "field 'mContentLl'", LinearLayout.class);
  }

  /**
   * Copies target into a local and nulls the field before clearing anything. A second call then
   * finds null and throws instead of touching a fragment that is already released.
   */
  @Override
  @CallSuper
  public void unbind() {
    TopupOrderDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every view field set in the constructor is reset, so the fragment holds no views after its
    // view hierarchy is gone.
    target.mLeftArrowIv = null;
    target.mMoreIv = null;
    target.mHeaderRl = null;
    target.mOrderStatusTv = null;
    target.mTotalPriceTv = null;
    target.mPriceLl = null;
    target.mEstimatedTv = null;
    target.mPriceLayout = null;
    target.mPayBtn = null;
    target.mOrderIdTopup = null;
    target.mBookingNumberTv = null;
    target.mCopyTv = null;
    target.mBookingTimeTv = null;
    target.mTypeTv = null;
    target.mSelectorIv = null;
    target.mTypeLayout = null;
    target.mDescTv = null;
    target.mDescTopupTv1 = null;
    target.mDescTopupTv2 = null;
    target.mDescSubjectRl = null;
    target.mPriceTopupTv1 = null;
    target.mPriceTopupTv2 = null;
    target.mDescRl = null;
    target.mNoticeTv1 = null;
    target.mNoticeTv2 = null;
    target.mServiceTv = null;
    target.mOrderViewSv = null;
    target.mContentLl = null;

    // Listeners are removed because each anonymous listener captures the fragment; if they stayed,
    // the old views would keep the fragment reachable.
    viewLeftArrowIv.setOnClickListener(null);
    viewLeftArrowIv = null;
    viewMoreIv.setOnClickListener(null);
    viewMoreIv = null;
    viewPayBtn.setOnClickListener(null);
    viewPayBtn = null;
    viewCopyTv.setOnClickListener(null);
    viewCopyTv = null;
    viewTypeLayout.setOnClickListener(null);
    viewTypeLayout = null;
    viewServiceTv.setOnClickListener(null);
    viewServiceTv = null;
  }
}
