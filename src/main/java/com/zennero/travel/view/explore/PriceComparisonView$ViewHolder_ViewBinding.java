/*
 * Fills the nineteen view fields of a PriceComparisonView.ViewHolder from one card view by
 * resource id, and later clears them. The constructor looks up each id under source and stores the
 * view in the matching holder field, checked against that field's class except for the two spacer
 * Views. unbind drops the link to the holder and sets every one of those fields back to null.
 * ButterKnife.bind in the ViewHolder constructor reaches this class, and unbind can succeed only
 * once per instance.
 */
package com.zennero.travel.view.explore;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennero.travel.R;

public class PriceComparisonView$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Target of every binding; it is null once unbind has run, which is how a second unbind is
     * detected.
     */
    private PriceComparisonView.ViewHolder holder;

    /**
     * Every lookup is required: Butter Knife's findRequiredView throws IllegalStateException,
     * naming the field from the quoted text, when the id is absent under source, and the AsType
     * variant also fails when the view has another class, so a card layout lacking any of these
     * ids cannot be bound.
     */
    @UiThread
    public PriceComparisonView$ViewHolder_ViewBinding(PriceComparisonView.ViewHolder holder, View source) {
        this.holder = holder;
        holder.mCityTv = Utils.findRequiredViewAsType(source, R.id.city_tv, "field 'mCityTv'", TextView.class);
        holder.mDepartIv = Utils.findRequiredViewAsType(source, R.id.depart_iv, "field 'mDepartIv'", ImageView.class);
        holder.mDepartTv = Utils.findRequiredViewAsType(source, R.id.depart_tv, "field 'mDepartTv'", TextView.class);
        holder.mReturnIv = Utils.findRequiredViewAsType(source, R.id.return_iv, "field 'mReturnIv'", ImageView.class);
        holder.mReturnTv = Utils.findRequiredViewAsType(source, R.id.return_tv, "field 'mReturnTv'", TextView.class);
        holder.mCheapestTv0 = Utils.findRequiredViewAsType(source, R.id.cheapest_tv0, "field 'mCheapestTv0'", TextView.class);
        holder.mPriceTv0 = Utils.findRequiredViewAsType(source, R.id.price_tv_0, "field 'mPriceTv0'", TextView.class);
        holder.mOtaIv0 = Utils.findRequiredViewAsType(source, R.id.ota_iv_0, "field 'mOtaIv0'", ImageView.class);
        holder.mPriceLl0 = Utils.findRequiredViewAsType(source, R.id.price_ll_0, "field 'mPriceLl0'", LinearLayout.class);
        // The spacers are kept as plain Views, so no class check is made for them.
        holder.mSpace0 = Utils.findRequiredView(source, R.id.space_0, "field 'mSpace0'");
        holder.mCheapestTv1 = Utils.findRequiredViewAsType(source, R.id.cheapest_tv1, "field 'mCheapestTv1'", TextView.class);
        holder.mPriceTv1 = Utils.findRequiredViewAsType(source, R.id.price_tv_1, "field 'mPriceTv1'", TextView.class);
        holder.mOtaIv1 = Utils.findRequiredViewAsType(source, R.id.ota_iv_1, "field 'mOtaIv1'", ImageView.class);
        holder.mPriceLl1 = Utils.findRequiredViewAsType(source, R.id.price_ll_1, "field 'mPriceLl1'", LinearLayout.class);
        holder.mSpace1 = Utils.findRequiredView(source, R.id.space_1, "field 'mSpace1'");
        holder.mCheapestTv2 = Utils.findRequiredViewAsType(source, R.id.cheapest_tv2, "field 'mCheapestTv2'", TextView.class);
        holder.mPriceTv2 = Utils.findRequiredViewAsType(source, R.id.price_tv_2, "field 'mPriceTv2'", TextView.class);
        holder.mOtaIv2 = Utils.findRequiredViewAsType(source, R.id.ota_iv_2, "field 'mOtaIv2'", ImageView.class);
        holder.mPriceLl2 = Utils.findRequiredViewAsType(source, R.id.price_ll_2, "field 'mPriceLl2'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PriceComparisonView.ViewHolder holder = this.holder;
        // A second call finds the holder already null and fails here instead of doing nothing.
        if (holder == null) throw new IllegalStateException("Bindings already cleared.");
        // The link is dropped before the fields are cleared, so the guard above trips on any later
        // call.
        this.holder = null;

        // After this the holder no longer keeps the card's views reachable and must not be used to
        // display anything.
        holder.mCityTv = null;
        holder.mDepartIv = null;
        holder.mDepartTv = null;
        holder.mReturnIv = null;
        holder.mReturnTv = null;
        holder.mCheapestTv0 = null;
        holder.mPriceTv0 = null;
        holder.mOtaIv0 = null;
        holder.mPriceLl0 = null;
        holder.mSpace0 = null;
        holder.mCheapestTv1 = null;
        holder.mPriceTv1 = null;
        holder.mOtaIv1 = null;
        holder.mPriceLl1 = null;
        holder.mSpace1 = null;
        holder.mCheapestTv2 = null;
        holder.mPriceTv2 = null;
        holder.mOtaIv2 = null;
        holder.mPriceLl2 = null;
    }
}
