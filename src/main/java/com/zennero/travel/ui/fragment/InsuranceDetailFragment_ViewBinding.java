/*
 * Wires InsuranceDetailFragment to its layout. The constructor finds the title, the done button,
 * both RecyclerViews, the four text views and both section containers by ID. It routes clicks on
 * right_options_btn, accident_iv and delay_iv to onClick. unbind clears every field and listener
 * and may be called only once. Each view2131... field holds one clicked view so that its listener
 * can be removed later.
 */
package com.zennero.travel.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennero.base.view.CornerView.CornerButton;
import com.zennero.travel.R;

public class InsuranceDetailFragment_ViewBinding implements Unbinder {
  private InsuranceDetailFragment target;

  private View view2131298651;

  private View view2131296274;

  private View view2131297050;

  @UiThread
  public InsuranceDetailFragment_ViewBinding(final InsuranceDetailFragment target, View source) {
    this.target = target;

    View view;
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
    // The done button is both a field and a click source: it is found as a plain View, cast for
    // the field, and given the listener on that same view.
    view = Utils.findRequiredView(source, R.id.right_options_btn, "field 'cornerButton' and method 'onClick'");
    // castView checks that the view is a CornerButton and throws if it is not.
    target.cornerButton = Utils.castView(view, R.id.right_options_btn, "field 'cornerButton'", CornerButton.class);
    view2131298651 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Each required lookup throws at bind time if the layout lacks the ID or holds a view of
    // another type there.
    target.topRecyclerView = Utils.findRequiredViewAsType(source, R.id.accident_rv, "field 'topRecyclerView'", RecyclerView.class);
    target.bottomRecyclerView = Utils.findRequiredViewAsType(source, R.id.delay_rv, "field 'bottomRecyclerView'", RecyclerView.class);
    target.accidentTv = Utils.findRequiredViewAsType(source, R.id.accident_tv, "field 'accidentTv'", TextView.class);
    target.delayTv = Utils.findRequiredViewAsType(source, R.id.delay_tv, "field 'delayTv'", TextView.class);
    target.accidentTv2 = Utils.findRequiredViewAsType(source, R.id.accident_tv2, "field 'accidentTv2'", TextView.class);
    target.delayTv2 = Utils.findRequiredViewAsType(source, R.id.delay_tv2, "field 'delayTv2'", TextView.class);
    target.accidentLl = Utils.findRequiredViewAsType(source, R.id.accident_ll, "field 'accidentLl'", LinearLayout.class);
    target.delayLl = Utils.findRequiredViewAsType(source, R.id.delay_ll, "field 'delayLl'", LinearLayout.class);
    // The two info icons are not stored on the fragment; only this class keeps them, for unbind.
    view = Utils.findRequiredView(source, R.id.accident_iv, "method 'onClick'");
    view2131296274 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.delay_iv, "method 'onClick'");
    view2131297050 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InsuranceDetailFragment target = this.target;
    // target is cleared on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTv = null;
    target.cornerButton = null;
    target.topRecyclerView = null;
    target.bottomRecyclerView = null;
    target.accidentTv = null;
    target.delayTv = null;
    target.accidentTv2 = null;
    target.delayTv2 = null;
    target.accidentLl = null;
    target.delayLl = null;

    // Dropping the listeners stops the kept views from calling onClick on the fragment after
    // unbind.
    view2131298651.setOnClickListener(null);
    view2131298651 = null;
    view2131296274.setOnClickListener(null);
    view2131296274 = null;
    view2131297050.setOnClickListener(null);
    view2131297050 = null;
  }
}
