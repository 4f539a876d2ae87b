/*
 * Connects a CouponListFragment to its inflated layout. The constructor looks up each view by id,
 * stores it in the fragment's fields, and sends clicks on ten views to the fragment's single
 * onViewClick. It keeps its own references to those clickable views so that unbind can detach
 * their listeners and then null every fragment field it set. Build it once per inflated layout and
 * call unbind once; after that the fragment holds no views from it.
 */
package com.zennero.travel.mvp.coupon.coupon_list;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennero.travel.R;
import com.fenvotor.view.sharpview.SharpTextView;

public class CouponListFragment_ViewBinding implements Unbinder {
    /**
     * The bound fragment; unbind sets it to null, and that is how a second unbind call is
     * detected.
     */
    private CouponListFragment target;

    /**
     * Clickable views kept here only so unbind can remove their listeners; of these, only expandFl
     * also has a field in the fragment.
     */
    private View expandView;
    private View typeLayoutView;
    private View allCouponView;
    private View fullServiceView;
    private View flightCouponView;
    private View hotelCouponView;
    private View termView;
    private View unusedView;
    private View usedView;
    private View expiredView;

    /**
     * Must run on the main thread. Each required lookup throws IllegalStateException quoting its
     * description string when the id is missing from source, or, for the typed lookups, when the
     * view is not of the given class.
     */
    @UiThread
    public CouponListFragment_ViewBinding(final CouponListFragment target, View source) {
        this.target = target;

        View view;
        // expand_fl is both stored in a field and made clickable, so its description names both
        // the field and the method.
        view = Utils.findRequiredView(source, R.id.expand_fl, "field 'expandFl' and method 'onViewClick'");
        target.expandFl = view;
        expandView = view;
        // DebouncingOnClickListener ignores further clicks until the main thread has handled the
        // current one, so a quick double tap produces a single onViewClick call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All clickable views share onViewClick, and the clicked view is passed through so
                // the handler can branch on it.
                target.onViewClick(p0);
            }
        });
        // These views are only stored, not made clickable, and the class check guards each cast
        // into the fragment's typed field.
        target.typeTv = Utils.findRequiredViewAsType(source, R.id.type_tv, "field 'typeTv'", TextView.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
        target.mCouponMsgDot = Utils.findRequiredViewAsType(source, R.id.coupon_msg_dot, "field 'mCouponMsgDot'", SharpTextView.class);
        target.mUnusedCountTv = Utils.findRequiredViewAsType(source, R.id.unused_count_tv, "field 'mUnusedCountTv'", TextView.class);
        target.mUnusedLine = Utils.findRequiredViewAsType(source, R.id.unused_line, "field 'mUnusedLine'", SharpTextView.class);
        target.mUsedCountTv = Utils.findRequiredViewAsType(source, R.id.used_count_tv, "field 'mUsedCountTv'", TextView.class);
        target.mUsedLine = Utils.findRequiredViewAsType(source, R.id.used_line, "field 'mUsedLine'", SharpTextView.class);
        target.mExpiredCountTv = Utils.findRequiredViewAsType(source, R.id.expired_count_tv, "field 'mExpiredCountTv'", TextView.class);
        target.mExpiredLine = Utils.findRequiredViewAsType(source, R.id.expired_line, "field 'mExpiredLine'", SharpTextView.class);
        target.mAllCouponIv = Utils.findRequiredViewAsType(source, R.id.all_coupon_iv, "field 'mAllCouponIv'", ImageView.class);
        target.mFullServiceIv = Utils.findRequiredViewAsType(source, R.id.full_service_iv, "field 'mFullServiceIv'", ImageView.class);
        target.mFlightCouponIv = Utils.findRequiredViewAsType(source, R.id.flight_coupon_iv, "field 'mFlightCouponIv'", ImageView.class);
        target.mHotelCouponIv = Utils.findRequiredViewAsType(source, R.id.hotel_coupon_iv, "field 'mHotelCouponIv'", ImageView.class);
        target.mUnusedTv = Utils.findRequiredViewAsType(source, R.id.unused_tv, "field 'mUnusedTv'", TextView.class);
        target.mUsedTv = Utils.findRequiredViewAsType(source, R.id.used_tv, "field 'mUsedTv'", TextView.class);
        target.mExpiredTv = Utils.findRequiredViewAsType(source, R.id.expired_tv, "field 'mExpiredTv'", TextView.class);
        target.mBackIv = Utils.findRequiredViewAsType(source, R.id.left_arrow_iv, "field 'mBackIv'", ImageView.class);
        // From here on the views are only click sources with no fragment field, so this class
        // keeps the only reference needed to detach them later.
        view = Utils.findRequiredView(source, R.id.type_layout, "method 'onViewClick'");
        typeLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.all_coupon_rl, "method 'onViewClick'");
        allCouponView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.full_service_rl, "method 'onViewClick'");
        fullServiceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.flight_coupon_rl, "method 'onViewClick'");
        flightCouponView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.hotel_coupon_rl, "method 'onViewClick'");
        hotelCouponView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.term_tv, "method 'onViewClick'");
        termView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.unused_rl, "method 'onViewClick'");
        unusedView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.used_rl, "method 'onViewClick'");
        usedView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.expired_rl, "method 'onViewClick'");
        expiredView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CouponListFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the reference before anything else makes any later unbind call fail at the
        // check above.
        this.target = null;

        // Nulling the fragment's fields lets the detached view tree be collected while the
        // fragment instance itself lives on.
        target.expandFl = null;
        target.typeTv = null;
        target.mViewPager = null;
        target.mCouponMsgDot = null;
        target.mUnusedCountTv = null;
        target.mUnusedLine = null;
        target.mUsedCountTv = null;
        target.mUsedLine = null;
        target.mExpiredCountTv = null;
        target.mExpiredLine = null;
        target.mAllCouponIv = null;
        target.mFullServiceIv = null;
        target.mFlightCouponIv = null;
        target.mHotelCouponIv = null;
        target.mUnusedTv = null;
        target.mUsedTv = null;
        target.mExpiredTv = null;
        target.mBackIv = null;

        // Each anonymous listener captures the fragment, so removing it stops the views from
        // keeping the fragment reachable.
        expandView.setOnClickListener(null);
        expandView = null;
        typeLayoutView.setOnClickListener(null);
        typeLayoutView = null;
        allCouponView.setOnClickListener(null);
        allCouponView = null;
        fullServiceView.setOnClickListener(null);
        fullServiceView = null;
        flightCouponView.setOnClickListener(null);
        flightCouponView = null;
        hotelCouponView.setOnClickListener(null);
        hotelCouponView = null;
        termView.setOnClickListener(null);
        termView = null;
        unusedView.setOnClickListener(null);
        unusedView = null;
        usedView.setOnClickListener(null);
        usedView = null;
        expiredView.setOnClickListener(null);
        expiredView = null;
    }
}
