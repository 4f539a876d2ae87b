/*
 * Connects the order-completed fragment to its inflated layout. bind looks up each required view
 * by id and casts it into the matching field. It also attaches debounced listeners to the done and
 * view-order buttons, and both listeners forward to the fragment's onClick. unbind clears the
 * stored fields afterwards.
 */
package com.zennero.travel.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zennero.base.view.CornerView.CornerButton;
import com.zennero.travel.R;

public class OrderCompletedFragment$$ViewBinder<T extends com.zennero.travel.ui.fragment.OrderCompletedFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text names the field in the error raised when the layout has no view with this
    // id.
    view = finder.findRequiredView(source, R.id.price_tv, "field 'mPriceTv'");
    target.mPriceTv = finder.castView(view, R.id.price_tv, "field 'mPriceTv'");
    view = finder.findRequiredView(source, R.id.complete_description, "field 'mCompleteDescription'");
    target.mCompleteDescription = finder.castView(view, R.id.complete_description, "field 'mCompleteDescription'");
    view = finder.findRequiredView(source, R.id.title_tv, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.title_tv, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.complete_title_tv, "field 'mCompleteTitleTv'");
    target.mCompleteTitleTv = finder.castView(view, R.id.complete_title_tv, "field 'mCompleteTitleTv'");
    // The price layout is stored as a plain View, so it needs no cast.
    view = finder.findRequiredView(source, R.id.price_layout, "field 'mPriceLayout'");
    target.mPriceLayout = view;
    view = finder.findRequiredView(source, R.id.done_btn, "field 'mDoneBtn' and method 'onClick'");
    target.mDoneBtn = finder.castView(view, R.id.done_btn, "field 'mDoneBtn'");
    // The debouncing listener ignores a click that arrives while an earlier click is still being
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The view-order button gets only a listener and no field, so unbind has nothing to clear for
    // it.
    view = finder.findRequiredView(source, R.id.view_order_btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the listeners stay attached to the views.
    target.mPriceTv = null;
    target.mCompleteDescription = null;
    target.mTitleTv = null;
    target.mCompleteTitleTv = null;
    target.mPriceLayout = null;
    target.mDoneBtn = null;
  }
}
