/*
 * Binds the four views that When2GoORGCityFragment needs: the constructor looks each one up by id
 * in the inflated layout and stores it in the fragment's field, and unbind sets those fields back
 * to null. A binding is therefore used once, from bind to unbind.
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

public class When2GoORGCityFragment_ViewBinding implements Unbinder {
  private When2GoORGCityFragment target;

  @UiThread
  public When2GoORGCityFragment_ViewBinding(When2GoORGCityFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing from the layout or the view has another
    // type, and the quoted field name identifies the field in that error.
    target.cityListView = Utils.findRequiredViewAsType(source, R.id.city_lv, "field 'cityListView'", ListView.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
    target.headerRl = Utils.findRequiredViewAsType(source, R.id.layout_header, "field 'headerRl'", RelativeLayout.class);
    target.mBackIv = Utils.findRequiredViewAsType(source, R.id.left_arrow_iv, "field 'mBackIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    When2GoORGCityFragment target = this.target;
    // Clearing target below makes a second unbind call throw here instead of silently nulling
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cityListView = null;
    target.mTitleTv = null;
    target.headerRl = null;
    target.mBackIv = null;
  }
}
