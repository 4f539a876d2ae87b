/*
 * Connects the city picker fragment's eleven view fields to the views in its layout. The
 * constructor looks up each view by id in the source view and stores it on the fragment. unbind
 * later sets all of those fields back to null. Both steps go through the single target reference,
 * which unbind clears so that the bindings can be released only once.
 */
package com.zennero.travel.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennero.base.view.CornerView.CornerTextView;
import com.zennero.travel.R;
import com.zennero.travel.view.SideBar;
import com.zennero.travel.view.zennero.TabLayout;

public class HotelCityPickerFragment_ViewBinding implements Unbinder {
    /**
     * Fragment whose fields receive the views; it stays set from construction until unbind, and
     * null afterwards means the bindings are already cleared.
     */
    private HotelCityPickerFragment target;

    @UiThread
    public HotelCityPickerFragment_ViewBinding(HotelCityPickerFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails at once if the id is absent from the layout or the view has
        // a different class; the quoted field name is used to build that error message.
        target.textTv = Utils.findRequiredViewAsType(source, R.id.text_tv, "field 'textTv'", CornerTextView.class);
        target.searchCityLayout = Utils.findRequiredViewAsType(source, R.id.search_city_area, "field 'searchCityLayout'", RelativeLayout.class);
        target.cancelIv = Utils.findRequiredViewAsType(source, R.id.cancel_iv, "field 'cancelIv'", ImageView.class);
        // backLayout and cityNoResultView are declared as plain View, so they are looked up
        // without any type check.
        target.backLayout = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout'");
        target.mHotCityRv = Utils.findRequiredViewAsType(source, R.id.hot_city_rv, "field 'mHotCityRv'", RecyclerView.class);
        target.searchCityText = Utils.findRequiredViewAsType(source, R.id.search_city_et, "field 'searchCityText'", EditText.class);
        target.cityNoResultView = Utils.findRequiredView(source, R.id.city_no_result_layout, "field 'cityNoResultView'");
        target.mSideBar = Utils.findRequiredViewAsType(source, R.id.sideBar, "field 'mSideBar'", SideBar.class);
        target.resultFl = Utils.findRequiredViewAsType(source, R.id.result_fl, "field 'resultFl'", FrameLayout.class);
        target.mTabView = Utils.findRequiredViewAsType(source, R.id.tab, "field 'mTabView'", TabLayout.class);
        target.mHeader = Utils.findRequiredViewAsType(source, R.id.books_headers, "field 'mHeader'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HotelCityPickerFragment target = this.target;
        // A second unbind throws here rather than silently nulling the fields of a fragment that
        // may already hold new bindings.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is cleared before the fields are, so once the guard has passed, the
        // binding is marked as used.
        this.target = null;

        target.textTv = null;
        target.searchCityLayout = null;
        target.cancelIv = null;
        target.backLayout = null;
        target.mHotCityRv = null;
        target.searchCityText = null;
        target.cityNoResultView = null;
        target.mSideBar = null;
        target.resultFl = null;
        target.mTabView = null;
        target.mHeader = null;
    }
}
