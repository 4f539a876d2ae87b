/*
 * Binds the views of a HotSaleDetailFragment layout into that fragment's fields and releases them
 * again. The constructor looks up each view in the given root by id and stores it directly in the
 * fragment, then reads one string resource. unbind later nulls the view fields, so the fragment
 * holds no views after its layout is gone. The constructor must run before unbind, and unbind
 * works only once per binding.
 */
package com.zennero.travel.ui.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennero.travel.R;
import com.zennero.travel.view.AnimationView;

public class HotSaleDetailFragment_ViewBinding implements Unbinder {
    /**
     * The fragment whose fields are filled. It is set in the constructor and cleared by unbind,
     * which also marks the binding as spent.
     */
    private HotSaleDetailFragment target;

    /**
     * Must run on the UI thread, with source being the inflated fragment root. If any listed id is
     * missing, the lookup fails with an exception that names the field in quotes.
     */
    @UiThread
    public HotSaleDetailFragment_ViewBinding(HotSaleDetailFragment target, View source) {
        this.target = target;

        // The typed lookup also checks the view's class, so a layout that puts another widget type
        // under this id fails here rather than later.
        target.mHotSaleIv = Utils.findRequiredViewAsType(source, R.id.hot_sale_iv, "field 'mHotSaleIv'", ImageView.class);
        target.mGrayLocationIv = Utils.findRequiredViewAsType(source, R.id.gray_location_iv, "field 'mGrayLocationIv'", ImageView.class);
        target.mFromCityTv = Utils.findRequiredViewAsType(source, R.id.from_city_tv, "field 'mFromCityTv'", TextView.class);
        // This is an untyped lookup: the field only needs a plain View, so no class check is made.
        target.mDivider = Utils.findRequiredView(source, R.id.divider, "field 'mDivider'");
        target.mGrayCalendarIv = Utils.findRequiredViewAsType(source, R.id.gray_calendar_iv, "field 'mGrayCalendarIv'", ImageView.class);
        target.mDepartureDateTv = Utils.findRequiredViewAsType(source, R.id.departure_date_tv, "field 'mDepartureDateTv'", TextView.class);
        target.mDateLayout = Utils.findRequiredView(source, R.id.date_layout, "field 'mDateLayout'");
        target.loadView = Utils.findRequiredViewAsType(source, R.id.load_wld, "field 'loadView'", AnimationView.class);
        target.mBottomDivider = Utils.findRequiredView(source, R.id.bottom_divider, "field 'mBottomDivider'");
        target.mBottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'mBottomLayout'", RelativeLayout.class);
        target.mRootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'mRootView'", LinearLayout.class);
        target.mBestPriceRv = Utils.findRequiredViewAsType(source, R.id.best_price_rv, "field 'mBestPriceRv'", RecyclerView.class);
        target.mSeatClassTv = Utils.findRequiredViewAsType(source, R.id.seat_class_tv, "field 'mSeatClassTv'", TextView.class);
        target.mTripTypeTv = Utils.findRequiredViewAsType(source, R.id.trip_type_tv, "field 'mTripTypeTv'", TextView.class);
        target.mDotTv = Utils.findRequiredView(source, R.id.dot_view, "field 'mDotTv'");
        target.mHotCityTv = Utils.findRequiredViewAsType(source, R.id.hot_city_tv, "field 'mHotCityTv'", TextView.class);
        target.mFlightInfoLayout = Utils.findRequiredView(source, R.id.flight_info_ll, "field 'mFlightInfoLayout'");
        target.mHomeBtn = Utils.findRequiredView(source, R.id.home_btn, "field 'mHomeBtn'");
        target.mEmptyLayout = Utils.findRequiredView(source, R.id.empty_layout, "field 'mEmptyLayout'");
        target.mBackIv = Utils.findRequiredViewAsType(source, R.id.left_arrow_iv, "field 'mBackIv'", ImageView.class);
        // The string is read through the root view's context, so it follows that context's locale
        // and configuration at bind time.
        Context context = source.getContext();
        Resources res = context.getResources();
        target.toStr = res.getString(R.string.to);
    }

    @Override
    @CallSuper
    public void unbind() {
        HotSaleDetailFragment target = this.target;
        // A second unbind call ends here with an exception instead of nulling the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only view fields are reset; toStr holds a string, not a view, and keeps its value.
        target.mHotSaleIv = null;
        target.mGrayLocationIv = null;
        target.mFromCityTv = null;
        target.mDivider = null;
        target.mGrayCalendarIv = null;
        target.mDepartureDateTv = null;
        target.mDateLayout = null;
        target.loadView = null;
        target.mBottomDivider = null;
        target.mBottomLayout = null;
        target.mRootView = null;
        target.mBestPriceRv = null;
        target.mSeatClassTv = null;
        target.mTripTypeTv = null;
        target.mDotTv = null;
        target.mHotCityTv = null;
        target.mFlightInfoLayout = null;
        target.mHomeBtn = null;
        target.mEmptyLayout = null;
        target.mBackIv = null;
    }
}
