/*
 * Connects the preference fragment's eight view fields to views in its layout, and later clears
 * them, throwing if they are cleared twice.
 */
package com.zennero.travel.mvp.where_to_go_fifth.preference;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennero.travel.R;

public class WhereToGoPreferenceFragment_ViewBinding implements Unbinder {
  private WhereToGoPreferenceFragment target;

  @UiThread
  public WhereToGoPreferenceFragment_ViewBinding(WhereToGoPreferenceFragment target,
      View source) {
    this.target = target;

    // Each id must exist in the fragment layout; a missing one fails its lookup with an error
    // naming the field, before onCreateView goes on to read the arguments.
    target.closeIv = Utils.findRequiredViewAsType(source, R.id.where2go_close_iv, "field 'closeIv'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.where2go_title_tv, "field 'title'", TextView.class);
    target.resetTv = Utils.findRequiredViewAsType(source, R.id.reset_tv, "field 'resetTv'", TextView.class);
    target.sureCv = Utils.findRequiredView(source, R.id.sure_cv, "field 'sureCv'");
    // budgetLayout is the container whose visibility the fragment uses both to hide the budget
    // grid and to decide whether confirm writes a budget.
    target.budgetLayout = Utils.findRequiredViewAsType(source, R.id.where2go3_budget_ll, "field 'budgetLayout'", LinearLayout.class);
    target.budgetRv = Utils.findRequiredViewAsType(source, R.id.budget_rv, "field 'budgetRv'", RecyclerView.class);
    target.visaRv = Utils.findRequiredViewAsType(source, R.id.visa_rv, "field 'visaRv'", RecyclerView.class);
    target.topicRv = Utils.findRequiredViewAsType(source, R.id.topic_rv, "field 'topicRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WhereToGoPreferenceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After unbind these fields are null, so fragment code that touches them, such as
    // refreshResetState or onClick, must not run after this point.
    this.target = null;

    target.closeIv = null;
    target.title = null;
    target.resetTv = null;
    target.sureCv = null;
    target.budgetLayout = null;
    target.budgetRv = null;
    target.visaRv = null;
    target.topicRv = null;
  }
}
