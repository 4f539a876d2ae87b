/*
 * Fills the city list fragment's five view fields from its inflated layout and clears them on
 * unbind. No click handlers are wired here, since the fragment sets its item listener itself. Each
 * lookup is required and throws if the id is missing or the view has another type.
 */
package com.zennero.travel.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennero.travel.R;

public class Where2GoCityFragment_ViewBinding implements Unbinder {
  private Where2GoCityFragment target;

  @UiThread
  public Where2GoCityFragment_ViewBinding(Where2GoCityFragment target, View source) {
    this.target = target;

    target.cityLv = Utils.findRequiredViewAsType(source, R.id.city_lv, "field 'cityLv'", ListView.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
    target.cityNoResultTv = Utils.findRequiredViewAsType(source, R.id.city_no_result_tv, "field 'cityNoResultTv'", TextView.class);
    target.headerRl = Utils.findRequiredViewAsType(source, R.id.layout_header, "field 'headerRl'", RelativeLayout.class);
    target.mBackIv = Utils.findRequiredViewAsType(source, R.id.left_arrow_iv, "field 'mBackIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Where2GoCityFragment target = this.target;
    // target is cleared first, so calling unbind a second time throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields leaves the fragment with no references to the views of the destroyed
    // layout.
    target.cityLv = null;
    target.mTitleTv = null;
    target.cityNoResultTv = null;
    target.headerRl = null;
    target.mBackIv = null;
  }
}
