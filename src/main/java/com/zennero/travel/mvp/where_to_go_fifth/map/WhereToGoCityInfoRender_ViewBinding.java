/*
 * Binds the views of an inflated city-info layout onto the fields of a WhereToGoCityInfoRender,
 * and clears them again later. The constructor looks up each required id in source and assigns it
 * straight to the render's package-visible fields. It also reads one localized string into the
 * render. unbind() then nulls the view fields, and it can succeed only once per binding.
 */
package com.zennero.travel.mvp.where_to_go_fifth.map;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennero.travel.R;

public class WhereToGoCityInfoRender_ViewBinding implements Unbinder {
    /**
     * The render being filled in. It is set to null by unbind(), which is how a second unbind() is
     * detected.
     */
    private WhereToGoCityInfoRender target;

    @UiThread
    public WhereToGoCityInfoRender_ViewBinding(WhereToGoCityInfoRender target, View source) {
        this.target = target;

        target.mHeaderLayout = Utils.findRequiredView(source, R.id.header_layout, "field 'mHeaderLayout'");
        target.mLowSymbolTv = Utils.findRequiredViewAsType(source, R.id.low_symbol_tv, "field 'mLowSymbolTv'", TextView.class);
        target.mSymbolTv = Utils.findRequiredViewAsType(source, R.id.symbol_tv, "field 'mSymbolTv'", TextView.class);
        target.mBestChoiceRl = Utils.findRequiredViewAsType(source, R.id.best_choice_rl, "field 'mBestChoiceRl'", LinearLayout.class);
        target.mLowPriceTv = Utils.findRequiredViewAsType(source, R.id.low_price_tv, "field 'mLowPriceTv'", TextView.class);
        target.mPriceTv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'mPriceTv'", TextView.class);
        target.mBestLl = Utils.findRequiredViewAsType(source, R.id.best_ll, "field 'mBestLl'", LinearLayout.class);
        target.mPriceLl = Utils.findRequiredViewAsType(source, R.id.low_ll, "field 'mPriceLl'", LinearLayout.class);
        target.mLowRl = Utils.findRequiredViewAsType(source, R.id.low_rl, "", RelativeLayout.class);
        target.mBestRl = Utils.findRequiredViewAsType(source, R.id.best_rl, "field 'mBestRl'", RelativeLayout.class);
        target.mAllRl = Utils.findRequiredView(source, R.id.all_rl, "field 'mAllRl'");
        target.mCityInfoPlaceHolderIv = Utils.findRequiredViewAsType(source, R.id.city_info_placeholder_iv, "field 'mCityInfoPlaceHolderIv'", ImageView.class);
        target.mCityNameTv = Utils.findRequiredViewAsType(source, R.id.city_name_tv, "field 'mCityNameTv'", TextView.class);
        target.mCityDescTv = Utils.findRequiredViewAsType(source, R.id.city_desc_tv, "field 'mCityDescTv'", TextView.class);
        // Read from the source view's context, so the text follows that context's locale. It is
        // not a view, so unbind() leaves it in place.
        target.etcStr = source.getContext().getResources().getString(R.string.where2go_etc);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copies the field into a local before clearing it, so the field resets can still reach
        // the render after this.target is null.
        WhereToGoCityInfoRender target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the field resets, so any later unbind() call takes the exception branch
        // instead of running the resets twice.
        this.target = null;

        target.mHeaderLayout = null;
        target.mLowSymbolTv = null;
        target.mSymbolTv = null;
        target.mBestChoiceRl = null;
        target.mLowPriceTv = null;
        target.mPriceTv = null;
        target.mBestLl = null;
        target.mPriceLl = null;
        target.mLowRl = null;
        target.mBestRl = null;
        target.mAllRl = null;
        target.mCityInfoPlaceHolderIv = null;
        target.mCityNameTv = null;
        target.mCityDescTv = null;
    }
}
