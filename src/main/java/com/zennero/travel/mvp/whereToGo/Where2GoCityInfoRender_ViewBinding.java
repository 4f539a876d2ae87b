/*
 * Connects a Where2GoCityInfoRender to a view tree. The constructor looks up each annotated view
 * by id, checks its type, assigns it to the matching field on the target, and resolves the etc
 * string from the view's context. ButterKnife.bind in the renderer's show method reaches this
 * constructor. unbind clears the view fields so the renderer no longer holds the views.
 */
package com.zennero.travel.mvp.whereToGo;

import android.content.Context;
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

public class Where2GoCityInfoRender_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which lets a second unbind call detect the repeat and throw.
     */
    private Where2GoCityInfoRender target;

    @UiThread
    public Where2GoCityInfoRender_ViewBinding(Where2GoCityInfoRender target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from source, naming the field in the message;
        // the typed lookups also fail if the view is of another class.
        target.mHeaderLayout = Utils.findRequiredView(source, R.id.header_layout, "field 'mHeaderLayout'");
        target.mCityTv = Utils.findRequiredViewAsType(source, R.id.city_tv, "field 'mCityTv'", TextView.class);
        target.mTypeTv = Utils.findRequiredViewAsType(source, R.id.type_tv, "field 'mTypeTv'", TextView.class);
        target.mTopIv = Utils.findRequiredViewAsType(source, R.id.top_iv, "field 'mTopIv'", ImageView.class);
        target.mLowSymbolTv = Utils.findRequiredViewAsType(source, R.id.low_symbol_tv, "field 'mLowSymbolTv'", TextView.class);
        target.mSymbolTv = Utils.findRequiredViewAsType(source, R.id.symbol_tv, "field 'mSymbolTv'", TextView.class);
        target.mBestChoiceRl = Utils.findRequiredViewAsType(source, R.id.best_choice_rl, "field 'mBestChoiceRl'", LinearLayout.class);
        target.mLowPriceTv = Utils.findRequiredViewAsType(source, R.id.low_price_tv, "field 'mLowPriceTv'", TextView.class);
        target.mPriceTv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'mPriceTv'", TextView.class);
        target.mBestLl = Utils.findRequiredViewAsType(source, R.id.best_ll, "field 'mBestLl'", LinearLayout.class);
        // mPriceLl is bound to the low_ll id.
        target.mPriceLl = Utils.findRequiredViewAsType(source, R.id.low_ll, "field 'mPriceLl'", LinearLayout.class);
        target.mLowRl = Utils.findRequiredViewAsType(source, R.id.low_rl, "field 'mLowRl'", RelativeLayout.class);
        target.mBestRl = Utils.findRequiredViewAsType(source, R.id.best_rl, "field 'mBestRl'", RelativeLayout.class);
        target.mAllRl = Utils.findRequiredViewAsType(source, R.id.all_rl, "field 'mAllRl'", RelativeLayout.class);
        Context context = source.getContext();
        // Resolved once at bind time from the source view's resources.
        target.etcStr = context.getResources().getString(R.string.where2go_etc);
    }

    @CallSuper
    @Override
    public void unbind() {
        Where2GoCityInfoRender target = this.target;
        // Unbinding twice is an error rather than a no-op.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the view references are cleared; etcStr keeps its value.
        target.mHeaderLayout = null;
        target.mCityTv = null;
        target.mTypeTv = null;
        target.mTopIv = null;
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
    }
}
