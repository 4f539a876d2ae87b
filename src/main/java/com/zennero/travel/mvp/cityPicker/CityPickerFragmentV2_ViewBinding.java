/*
 * Binds the city picker fragment's widgets to its fields by view id when the layout is inflated,
 * and clears them again on unbind. It attaches no listeners, so the fragment wires up any clicks
 * itself after binding. The constructor must run on the UI thread, and unbind may be called only
 * once.
 */
package com.zennero.travel.mvp.cityPicker;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennero.base.view.CornerView.CornerTextView;
import com.zennero.travel.R;
import com.zennero.travel.view.SideBar;
import com.zennero.travel.view.zennero.TabLayout;

public class CityPickerFragmentV2_ViewBinding implements Unbinder {
  private CityPickerFragmentV2 target;

  /**
   * Each lookup is required: a missing id or a view of a different class throws during binding, so
   * every field is non-null once the constructor returns.
   */
  @UiThread
  public CityPickerFragmentV2_ViewBinding(CityPickerFragmentV2 target, View source) {
    this.target = target;

    target.textTv = Utils.findRequiredViewAsType(source, R.id.text_tv, "field 'textTv'", CornerTextView.class);
    target.searchCityLayout = Utils.findRequiredViewAsType(source, R.id.search_city_area, "field 'searchCityLayout'", RelativeLayout.class);
    target.cancelTv = Utils.findRequiredViewAsType(source, R.id.cancel_iv, "field 'cancelTv'", ImageView.class);
    // These fields are bound as plain View, with no type check, because no cast was requested for
    // them.
    target.backLayout = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout'");
    target.mHotCityRv = Utils.findRequiredViewAsType(source, R.id.hot_city_rv, "field 'mHotCityRv'", RecyclerView.class);
    target.searchCityText = Utils.findRequiredViewAsType(source, R.id.search_city_et, "field 'searchCityText'", EditText.class);
    target.cityNoResultView = Utils.findRequiredView(source, R.id.city_no_result_layout, "field 'cityNoResultView'");
    // The sidebar and tab views are project classes, and the cast to them is checked just like the
    // framework widgets.
    target.mSideBar = Utils.findRequiredViewAsType(source, R.id.sideBar, "field 'mSideBar'", SideBar.class);
    target.resultFl = Utils.findRequiredViewAsType(source, R.id.result_fl, "field 'resultFl'", FrameLayout.class);
    target.mTabView = Utils.findRequiredViewAsType(source, R.id.tab, "field 'mTabView'", TabLayout.class);
    target.mHeader = Utils.findRequiredViewAsType(source, R.id.books_headers, "field 'mHeader'", RelativeLayout.class);
    target.cityNoResultTextView = Utils.findRequiredViewAsType(source, R.id.city_no_result_tv, "field 'cityNoResultTextView'", TextView.class);
    target.mBackIv = Utils.findRequiredViewAsType(source, R.id.left_arrow_iv, "field 'mBackIv'", ImageView.class);
    target.mRootRl = Utils.findRequiredViewAsType(source, R.id.pick_city_layout, "field 'mRootRl'", RelativeLayout.class);
    target.mMultiCmpToggleBtnTv = Utils.findRequiredViewAsType(source, R.id.hotel_city_picker_multi_cmp_btn_tv, "field 'mMultiCmpToggleBtnTv'", TextView.class);
    target.mMultiCmpDescBtn = Utils.findRequiredViewAsType(source, R.id.hotel_city_picker_multi_cmp_desc, "field 'mMultiCmpDescBtn'", ImageView.class);
    target.mMultiCmpSearchBlockRl = Utils.findRequiredViewAsType(source, R.id.hotel_city_picker_multi_cmp_search_block_rl, "field 'mMultiCmpSearchBlockRl'", RelativeLayout.class);
    target.mMultiCmpCityContainer = Utils.findRequiredViewAsType(source, R.id.hotel_city_picker_multi_cmp_city_container, "field 'mMultiCmpCityContainer'", LinearLayout.class);
    target.mMultiCmpComfirmBtn = Utils.findRequiredViewAsType(source, R.id.hotel_city_picker_multi_cmp_comfirm_btn_tv, "field 'mMultiCmpComfirmBtn'", TextView.class);
    // The last lookup keeps the same required semantics, and an error message names the field that
    // failed.
    target.mMultiCmpCityLeftBlock = Utils.findRequiredView(source, R.id.hotel_city_picker_multi_cmp_city_left_block, "field 'mMultiCmpCityLeftBlock'");
  }

  /**
   * With no listeners to detach, unbind only nulls the fields so that the fragment drops its
   * references to the destroyed views.
   */
  @Override
  @CallSuper
  public void unbind() {
    CityPickerFragmentV2 target = this.target;
    // Clearing the target first makes a repeated unbind fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textTv = null;
    target.searchCityLayout = null;
    target.cancelTv = null;
    target.backLayout = null;
    target.mHotCityRv = null;
    target.searchCityText = null;
    target.cityNoResultView = null;
    target.mSideBar = null;
    target.resultFl = null;
    target.mTabView = null;
    target.mHeader = null;
    target.cityNoResultTextView = null;
    target.mBackIv = null;
    target.mRootRl = null;
    target.mMultiCmpToggleBtnTv = null;
    target.mMultiCmpDescBtn = null;
    target.mMultiCmpSearchBlockRl = null;
    target.mMultiCmpCityContainer = null;
    target.mMultiCmpComfirmBtn = null;
    target.mMultiCmpCityLeftBlock = null;
  }
}
