/*
 * Connects each view field of an express-price row holder to its widget in the row layout, and
 * releases them later. The constructor looks up ten views by resource id inside the given root
 * view and stores them into the holder. Each lookup fails if its view is absent or of the wrong
 * type. unbind clears the same fields and can run only once per binding.
 */
package com.zennero.travel.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennero.base.view.CornerView.CornerButton;
import com.zennero.travel.R;

public class FlightsPriceVerifyExpressAdapter$ExpressViewHolder_ViewBinding implements Unbinder {
    private FlightsPriceVerifyExpressAdapter.ExpressViewHolder target;

    /**
     * The holder is kept so unbind can clear it later. Each lookup throws if the id is missing
     * from source or the view is not of the named class, and the message quotes the field name.
     */
    @UiThread
    public FlightsPriceVerifyExpressAdapter$ExpressViewHolder_ViewBinding(FlightsPriceVerifyExpressAdapter.ExpressViewHolder target, View source) {
        this.target = target;

        target.mOtaIv = Utils.findRequiredViewAsType(source, R.id.ota_iv, "field 'mOtaIv'", ImageView.class);
        target.mOtaTv = Utils.findRequiredViewAsType(source, R.id.ota_tv, "field 'mOtaTv'", TextView.class);
        target.mBookBtn = Utils.findRequiredViewAsType(source, R.id.book_btn, "field 'mBookBtn'", CornerButton.class);
        target.mPriceTv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'mPriceTv'", TextView.class);
        target.mCabinTv = Utils.findRequiredViewAsType(source, R.id.cabin_tv, "field 'mCabinTv'", TextView.class);
        target.mResultRl = Utils.findRequiredViewAsType(source, R.id.result_rl, "field 'mResultRl'", RelativeLayout.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
        target.mLoadingRl = Utils.findRequiredViewAsType(source, R.id.loading_rl, "field 'mLoadingRl'", RelativeLayout.class);
        target.mDescTv = Utils.findRequiredViewAsType(source, R.id.desc_tv, "field 'mDescTv'", TextView.class);
        target.mCashBackTv = Utils.findRequiredViewAsType(source, R.id.cash_back_tv, "field 'mCashBackTv'", TextView.class);
    }

    /**
     * target is read and nulled first, so a second call throws IllegalStateException instead of
     * clearing twice. Every view reference is then dropped so the holder no longer keeps the row's
     * widgets alive.
     */
    @Override
    @CallSuper
    public void unbind() {
        FlightsPriceVerifyExpressAdapter.ExpressViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mOtaIv = null;
        target.mOtaTv = null;
        target.mBookBtn = null;
        target.mPriceTv = null;
        target.mCabinTv = null;
        target.mResultRl = null;
        target.mProgressBar = null;
        target.mLoadingRl = null;
        target.mDescTv = null;
        target.mCashBackTv = null;
    }
}
