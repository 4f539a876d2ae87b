/*
 * Connects the fragment's view fields to the views found by id in the inflated root, then clears
 * them again on unbind. The constructor assigns the nine fields; unbind nulls the same nine and
 * throws if it is called a second time.
 */
package com.zennero.travel.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennero.base.view.CornerView.CornerTextView;
import com.zennero.travel.R;
import com.zennero.travel.view.SideBar;

public class When2GoDSTCityFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null marks the bindings as already cleared.
   */
  private When2GoDSTCityFragment target;

  @UiThread
  public When2GoDSTCityFragment_ViewBinding(When2GoDSTCityFragment target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field when the id is missing from the layout
    // or the view has the wrong type, so layout changes must keep these ids and types.
    target.mCornerTextView = Utils.findRequiredViewAsType(source, R.id.text_tv, "field 'mCornerTextView'", CornerTextView.class);
    target.searchCityLayout = Utils.findRequiredViewAsType(source, R.id.search_city_area, "field 'searchCityLayout'", RelativeLayout.class);
    target.backLayout = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout'");
    target.mHotCityRv = Utils.findRequiredViewAsType(source, R.id.hot_city_rv, "field 'mHotCityRv'", RecyclerView.class);
    target.searchCityText = Utils.findRequiredViewAsType(source, R.id.search_city_et, "field 'searchCityText'", EditText.class);
    target.cityNoResultView = Utils.findRequiredView(source, R.id.city_no_result_layout, "field 'cityNoResultView'");
    target.resultFl = Utils.findRequiredViewAsType(source, R.id.result_fl, "field 'resultFl'", FrameLayout.class);
    target.mSideBar = Utils.findRequiredViewAsType(source, R.id.sideBar, "field 'mSideBar'", SideBar.class);
    target.bookHeader = Utils.findRequiredView(source, R.id.books_headers, "field 'bookHeader'");
  }

  @Override
  @CallSuper
  public void unbind() {
    When2GoDSTCityFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's view fields are null, which is why its posted runnables check
    // mHotCityRv before using it.
    target.mCornerTextView = null;
    target.searchCityLayout = null;
    target.backLayout = null;
    target.mHotCityRv = null;
    target.searchCityText = null;
    target.cityNoResultView = null;
    target.resultFl = null;
    target.mSideBar = null;
    target.bookHeader = null;
  }
}
