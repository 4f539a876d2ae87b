/*
 * Connects the search dialog's layout to SearchDialogView. The constructor looks up each required
 * view under source by id, checks its type and stores it in the matching field of target, and
 * unbind later clears those fields. The layout holding these ids must already be in place when the
 * binding is constructed, and unbind may be called only once per binding.
 */
package com.zennero.travel.mvp.where_to_go_fifth.search_dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennero.travel.R;
import com.zennero.travel.view.CityView;

public class SearchDialogView_ViewBinding implements Unbinder {
  private SearchDialogView target;

  @UiThread
  public SearchDialogView_ViewBinding(SearchDialogView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not of the given class,
    // and the quoted field text appears in that error.
    target.mFromCv = Utils.findRequiredViewAsType(source, R.id.from_cv, "field 'mFromCv'", CityView.class);
    target.mToTv = Utils.findRequiredViewAsType(source, R.id.to_tv, "field 'mToTv'", TextView.class);
    target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'mTimeTv'", TextView.class);
    target.mPreferenceTv = Utils.findRequiredViewAsType(source, R.id.preference_tv, "field 'mPreferenceTv'", TextView.class);
    target.mFromBtn = Utils.findRequiredViewAsType(source, R.id.from_btn, "field 'mFromBtn'", Button.class);
    target.mToBtn = Utils.findRequiredViewAsType(source, R.id.to_btn, "field 'mToBtn'", Button.class);
    target.mTimeBtn = Utils.findRequiredViewAsType(source, R.id.time_btn, "field 'mTimeBtn'", Button.class);
    target.mPreferenceBtn = Utils.findRequiredViewAsType(source, R.id.preference_btn, "field 'mPreferenceBtn'", Button.class);
    target.mCloseBtn = Utils.findRequiredViewAsType(source, R.id.close_btn, "field 'mCloseBtn'", Button.class);
    // The search area is bound as a CardView, so the layout element with this id must be one.
    target.mSearchRl = Utils.findRequiredViewAsType(source, R.id.search_rl, "field 'mSearchRl'", CardView.class);
    target.mSearchBtn = Utils.findRequiredViewAsType(source, R.id.search_btn, "field 'mSearchBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchDialogView target = this.target;
    // A second call finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target reference before nulling its fields releases this binding's hold on the
    // view.
    this.target = null;

    target.mFromCv = null;
    target.mToTv = null;
    target.mTimeTv = null;
    target.mPreferenceTv = null;
    target.mFromBtn = null;
    target.mToBtn = null;
    target.mTimeBtn = null;
    target.mPreferenceBtn = null;
    target.mCloseBtn = null;
    target.mSearchRl = null;
    target.mSearchBtn = null;
  }
}
