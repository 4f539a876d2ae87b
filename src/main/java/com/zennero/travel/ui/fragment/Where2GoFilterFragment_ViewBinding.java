/*
 * Connects Where2GoFilterFragment to its inflated layout. The constructor looks up each required
 * view in the source view, stores it in the matching fragment field, and routes the done, direct,
 * visa, clear, visa-on-arrival and popular rows to onViewClicked. unbind undoes all of this
 * exactly once: it nulls the fragment fields, detaches each click listener and drops the stored
 * views.
 */
package com.zennero.travel.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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
import com.zennero.travel.view.RangeSeekBar;

public class Where2GoFilterFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value is how a second unbind call is detected.
   */
  private Where2GoFilterFragment target;

  /**
   * The views holding click listeners are kept so unbind can detach those listeners later.
   */
  private View doneBtnView;

  private View directRlView;

  private View visaRlView;

  private View clearBtnView;

  private View landVisaRlView;

  private View zenneroPopularRlView;

  @UiThread
  public Where2GoFilterFragment_ViewBinding(final Where2GoFilterFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from the layout or the view is not of the
    // given class; the quoted text names the field in that error.
    target.budgetTv = Utils.findRequiredViewAsType(source, R.id.budget_tv, "field 'budgetTv'", TextView.class);
    target.budgetTv1 = Utils.findRequiredViewAsType(source, R.id.budget_tv1, "field 'budgetTv1'", TextView.class);
    target.budgetRb = Utils.findRequiredViewAsType(source, R.id.budget_rb, "field 'budgetRb'", RangeSeekBar.class);
    target.dailyBudgetTv = Utils.findRequiredViewAsType(source, R.id.daily_budget_tv, "field 'dailyBudgetTv'", TextView.class);
    target.dailyBudgetTv1 = Utils.findRequiredViewAsType(source, R.id.daily_budget_tv1, "field 'dailyBudgetTv1'", TextView.class);
    target.dailyBudgetRb = Utils.findRequiredViewAsType(source, R.id.daily_budget_rb, "field 'dailyBudgetRb'", RangeSeekBar.class);
    // Looked up as a plain View first because the same view is both a field and a click source;
    // castView then checks its type for the field.
    view = Utils.findRequiredView(source, R.id.done_btn, "field 'doneBtn' and method 'onViewClicked'");
    target.doneBtn = Utils.castView(view, R.id.done_btn, "field 'doneBtn'", CornerButton.class);
    doneBtnView = view;
    // Each DebouncingOnClickListener ignores repeat taps until the main thread re-enables clicks,
    // then forwards the tapped view to onViewClicked, which picks the action by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.bottomRl = Utils.findRequiredViewAsType(source, R.id.bottom_rl, "field 'bottomRl'", RelativeLayout.class);
    target.directIv = Utils.findRequiredViewAsType(source, R.id.direct_iv, "field 'directIv'", ImageView.class);
    target.visaIv = Utils.findRequiredViewAsType(source, R.id.visa_iv, "field 'visaIv'", ImageView.class);
    target.landVisaIv = Utils.findRequiredViewAsType(source, R.id.land_visa_iv, "field 'landVisaIv'", ImageView.class);
    target.zenneroPopularIv = Utils.findRequiredViewAsType(source, R.id.zennero_popular_iv, "field 'zenneroPopularIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.direct_rl, "field 'directRl' and method 'onViewClicked'");
    target.directRl = Utils.castView(view, R.id.direct_rl, "field 'directRl'", com.rey.material.widget.RelativeLayout.class);
    directRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.visa_rl, "field 'visaRl' and method 'onViewClicked'");
    target.visaRl = Utils.castView(view, R.id.visa_rl, "field 'visaRl'", com.rey.material.widget.RelativeLayout.class);
    visaRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.shotGl = Utils.findRequiredViewAsType(source, R.id.shot_gl, "field 'shotGl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.clear_btn, "field 'clearBtn' and method 'onViewClicked'");
    target.clearBtn = Utils.castView(view, R.id.clear_btn, "field 'clearBtn'", CornerTextView.class);
    clearBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // This row and the popular row are click sources only, with no matching field in the fragment.
    view = Utils.findRequiredView(source, R.id.land_visa_rl, "method 'onViewClicked'");
    landVisaRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.zennero_popular_rl, "method 'onViewClicked'");
    zenneroPopularRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * Clears the fragment's view fields and this object's references; a second call throws
   * IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    Where2GoFilterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment holds no views, so any code that reads these fields afterwards sees
    // null.
    target.budgetTv = null;
    target.budgetTv1 = null;
    target.budgetRb = null;
    target.dailyBudgetTv = null;
    target.dailyBudgetTv1 = null;
    target.dailyBudgetRb = null;
    target.doneBtn = null;
    target.bottomRl = null;
    target.directIv = null;
    target.visaIv = null;
    target.landVisaIv = null;
    target.zenneroPopularIv = null;
    target.directRl = null;
    target.visaRl = null;
    target.shotGl = null;
    target.clearBtn = null;

    // Each anonymous listener captures the fragment, so removing it stops the views from keeping
    // the fragment reachable.
    doneBtnView.setOnClickListener(null);
    doneBtnView = null;
    directRlView.setOnClickListener(null);
    directRlView = null;
    visaRlView.setOnClickListener(null);
    visaRlView = null;
    clearBtnView.setOnClickListener(null);
    clearBtnView = null;
    landVisaRlView.setOnClickListener(null);
    landVisaRlView = null;
    zenneroPopularRlView.setOnClickListener(null);
    zenneroPopularRlView = null;
  }
}
