/*
 * Butter Knife binding for CityPickerFragment. The constructor finds each of the fragment's eleven
 * @BindView views in the inflated layout and assigns it to its field, throwing if a required view
 * is missing. unbind sets those fields back to null.
 */
package com.zennero.travel.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennero.base.view.CornerView.CornerTextView;
import com.zennero.travel.R;
import com.zennero.travel.view.SideBar;
import com.zennero.travel.view.zennero.MyTabLayout;

public class CityPickerFragment_ViewBinding implements Unbinder {
    /**
     * Becomes null after unbind; that is how a repeated unbind is detected.
     */
    private CityPickerFragment target;

    @UiThread
    public CityPickerFragment_ViewBinding(CityPickerFragment target, View source) {
        this.target = target;

        // The quoted field descriptions appear in the exception message when a lookup fails.
        target.textTv = Utils.findRequiredViewAsType(source, R.id.text_tv, "field 'textTv'", CornerTextView.class);
        target.backLayout = Utils.findRequiredView(source, R.id.back_layout, "field 'backLayout'");
        target.mHotCityRv = Utils.findRequiredViewAsType(source, R.id.hot_city_rv, "field 'mHotCityRv'", RecyclerView.class);
        target.searchCityText = Utils.findRequiredViewAsType(source, R.id.search_city_et, "field 'searchCityText'", EditText.class);
        target.cityNoResultView = Utils.findRequiredView(source, R.id.city_no_result_layout, "field 'cityNoResultView'");
        target.cityNoResultTextView = Utils.findRequiredViewAsType(source, R.id.city_no_result_tv, "field 'cityNoResultTextView'", TextView.class);
        target.mSideBar = Utils.findRequiredViewAsType(source, R.id.sideBar, "field 'mSideBar'", SideBar.class);
        target.mHeader = Utils.findRequiredView(source, R.id.books_headers, "field 'mHeader'");
        target.mTabView = Utils.findRequiredViewAsType(source, R.id.tab, "field 'mTabView'", MyTabLayout.class);
        target.resultFl = Utils.findRequiredViewAsType(source, R.id.result_fl, "field 'resultFl'", FrameLayout.class);
        target.cancelIv = Utils.findRequiredViewAsType(source, R.id.cancel_iv, "field 'cancelIv'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CityPickerFragment target = this.target;
        // Unbinding is one-time: a second call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Once cleared, the fragment's view fields are null, which is why its posted runnables
        // check mHotCityRv and mSideBar before use.
        target.textTv = null;
        target.backLayout = null;
        target.mHotCityRv = null;
        target.searchCityText = null;
        target.cityNoResultView = null;
        target.cityNoResultTextView = null;
        target.mSideBar = null;
        target.mHeader = null;
        target.mTabView = null;
        target.resultFl = null;
        target.cancelIv = null;
    }
}
