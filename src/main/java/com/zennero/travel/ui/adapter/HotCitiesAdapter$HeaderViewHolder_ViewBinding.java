/*
 * Assigns a HeaderViewHolder's label and background layout from a header view and clears both on
 * unbind. Both lookups throw if an id is missing or has another class. A second unbind throws
 * IllegalStateException because target is already null.
 */
package com.zennero.travel.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennero.travel.R;

public class HotCitiesAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  private HotCitiesAdapter.HeaderViewHolder target;

  @UiThread
  public HotCitiesAdapter$HeaderViewHolder_ViewBinding(HotCitiesAdapter.HeaderViewHolder target,
      View source) {
    this.target = target;

    target.text = Utils.findRequiredViewAsType(source, R.id.city_header_tv, "field 'text'", TextView.class);
    target.headerRl = Utils.findRequiredViewAsType(source, R.id.header_rl, "field 'headerRl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotCitiesAdapter.HeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text = null;
    target.headerRl = null;
  }
}
