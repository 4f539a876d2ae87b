/*
 * Binds the sticky header holder's title text and background container from its root view, and
 * clears both on unbind. Unbind runs only once: it nulls the stored holder before the fields and
 * throws if called again.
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

public class HotCitiesAdapterV2$HeaderViewHolder_ViewBinding implements Unbinder {
  private HotCitiesAdapterV2.HeaderViewHolder target;

  @UiThread
  public HotCitiesAdapterV2$HeaderViewHolder_ViewBinding(HotCitiesAdapterV2.HeaderViewHolder target,
      View source) {
    this.target = target;

    // The header text and the header_rl container are both required, so a layout lacking either
    // fails here.
    target.text = Utils.findRequiredViewAsType(source, R.id.city_header_tv, "field 'text'", TextView.class);
    target.headerRl = Utils.findRequiredViewAsType(source, R.id.header_rl, "field 'headerRl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotCitiesAdapterV2.HeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text = null;
    target.headerRl = null;
  }
}
