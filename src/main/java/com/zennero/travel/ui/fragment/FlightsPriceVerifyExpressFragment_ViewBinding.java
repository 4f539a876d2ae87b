/*
 * Connects FlightsPriceVerifyExpressFragment to its layout: the constructor looks up each view by
 * id, stores it in the fragment's fields and routes clicks on both search buttons to onClick
 * through debouncing listeners. unbind reverses this by clearing the fields and listeners.
 */
package com.zennero.travel.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennero.travel.R;
import com.rey.material.widget.Button;

public class FlightsPriceVerifyExpressFragment_ViewBinding implements Unbinder {
  private FlightsPriceVerifyExpressFragment target;

  /**
   * Kept only so unbind can remove the click listener; search_other2 has no field on the fragment.
   */
  private View searchOtherView;

  private View searchOther2View;

  @UiThread
  public FlightsPriceVerifyExpressFragment_ViewBinding(final FlightsPriceVerifyExpressFragment target,
      View source) {
    this.target = target;

    View view;
    // Each findRequired lookup throws when the id is missing or the view has the wrong type,
    // naming the field in the message.
    target.mOtaInfoRv = Utils.findRequiredViewAsType(source, R.id.ota_info_rv, "field 'mOtaInfoRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.search_other, "field 'mSearchOther' and method 'onClick'");
    target.mSearchOther = Utils.castView(view, R.id.search_other, "field 'mSearchOther'", Button.class);
    searchOtherView = view;
    // DebouncingOnClickListener drops clicks that come right after another click, before the
    // fragment's own double-request check runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.rl2 = Utils.findRequiredViewAsType(source, R.id.rl2, "field 'rl2'", RelativeLayout.class);
    target.ll2 = Utils.findRequiredViewAsType(source, R.id.ll2, "field 'll2'", LinearLayout.class);
    target.ll1 = Utils.findRequiredViewAsType(source, R.id.ll1, "field 'll1'", LinearLayout.class);
    target.mTextView = Utils.findRequiredViewAsType(source, R.id.info_tv, "field 'mTextView'", TextView.class);
    target.mCardView = Utils.findRequiredViewAsType(source, R.id.cardview, "field 'mCardView'", CardView.class);
    view = Utils.findRequiredView(source, R.id.search_other2, "method 'onClick'");
    searchOther2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FlightsPriceVerifyExpressFragment target = this.target;
    // Calling unbind a second time throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mOtaInfoRv = null;
    target.mSearchOther = null;
    target.rl2 = null;
    target.ll2 = null;
    target.ll1 = null;
    target.mTextView = null;
    target.mCardView = null;

    searchOtherView.setOnClickListener(null);
    searchOtherView = null;
    searchOther2View.setOnClickListener(null);
    searchOther2View = null;
  }
}
