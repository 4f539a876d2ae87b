/*
 * Connects OrderListFragment to its inflated layout. The constructor stores thirteen required
 * views in the fragment's fields and gives seven clickable views debouncing listeners that all
 * call onViewClick, which tells them apart by id. unbind, allowed once, clears those fields,
 * removes the listeners and drops its own references.
 */
package com.zennero.travel.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennero.travel.R;
import com.zennero.travel.view.zennero.MyTabLayout;
import com.fenvotor.view.sharpview.SharpTextView;

public class OrderListFragment_ViewBinding implements Unbinder {
    /**
     * Non-null between construction and unbind; unbind uses null to detect a second call.
     */
    private OrderListFragment target;

    /**
     * None of the seven click views is a field of the fragment, so these references are how unbind
     * reaches them to remove their listeners.
     */
    private View expandLv2View;
    private View expandLv3View;
    private View expandLv4View;
    private View expandLv5View;
    private View blankFlView;
    private View typeLayoutView;
    private View loginBtnView;

    @UiThread
    public OrderListFragment_ViewBinding(final OrderListFragment target, View source) {
        this.target = target;

        // Each lookup fails with a message naming the field if the id is missing or the view has
        // the wrong type, so a layout change that drops an id fails at binding instead of leaving
        // a null field.
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab, "field 'mTabLayout'", MyTabLayout.class);
        target.expandFl = Utils.findRequiredViewAsType(source, R.id.expand_fl, "field 'expandFl'", FrameLayout.class);
        target.typeTv = Utils.findRequiredViewAsType(source, R.id.type_tv, "field 'typeTv'", TextView.class);
        target.expandLl = Utils.findRequiredViewAsType(source, R.id.expand_lv, "field 'expandLl'", RelativeLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
        target.mSelectorIv = Utils.findRequiredViewAsType(source, R.id.selector_iv, "field 'mSelectorIv'", ImageView.class);
        target.mNoLoginRl = Utils.findRequiredView(source, R.id.no_login_rl, "field 'mNoLoginRl'");
        target.type_iv2 = Utils.findRequiredView(source, R.id.type_iv2, "field 'type_iv2'");
        target.type_iv3 = Utils.findRequiredView(source, R.id.type_iv3, "field 'type_iv3'");
        target.type_iv4 = Utils.findRequiredView(source, R.id.type_iv4, "field 'type_iv4'");
        target.type_iv5 = Utils.findRequiredView(source, R.id.type_iv5, "field 'type_iv5'");
        target.mAllDot = Utils.findRequiredViewAsType(source, R.id.all_dot, "field 'mAllDot'", SharpTextView.class);
        target.mUncompleteDot = Utils.findRequiredViewAsType(source, R.id.uncomplete_dot, "field 'mUncompleteDot'", SharpTextView.class);
        // All seven listeners forward to the same onViewClick, where the passed view's id selects
        // the branch; debouncing drops rapid repeated taps.
        typeLayoutView = Utils.findRequiredView(source, R.id.type_layout, "method 'onViewClick'");
        typeLayoutView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        expandLv2View = Utils.findRequiredView(source, R.id.expand_lv2, "method 'onViewClick'");
        expandLv2View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        expandLv3View = Utils.findRequiredView(source, R.id.expand_lv3, "method 'onViewClick'");
        expandLv3View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        expandLv4View = Utils.findRequiredView(source, R.id.expand_lv4, "method 'onViewClick'");
        expandLv4View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        expandLv5View = Utils.findRequiredView(source, R.id.expand_lv5, "method 'onViewClick'");
        expandLv5View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        blankFlView = Utils.findRequiredView(source, R.id.blank_fl, "method 'onViewClick'");
        blankFlView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        loginBtnView = Utils.findRequiredView(source, R.id.login_btn, "method 'onViewClick'");
        loginBtnView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderListFragment target = this.target;
        // Calling unbind twice throws IllegalStateException; the local copy lets the method clear
        // the fragment's fields after this.target has been nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Once these are null, OrderListFragment.applyArguments sees the null mNoLoginRl and skips
        // its work.
        target.mTabLayout = null;
        target.expandFl = null;
        target.typeTv = null;
        target.expandLl = null;
        target.mViewPager = null;
        target.mSelectorIv = null;
        target.mNoLoginRl = null;
        target.type_iv2 = null;
        target.type_iv3 = null;
        target.type_iv4 = null;
        target.type_iv5 = null;
        target.mAllDot = null;
        target.mUncompleteDot = null;

        // Removing each listener drops the reference to the fragment that the view held through
        // the anonymous listener.
        typeLayoutView.setOnClickListener(null);
        typeLayoutView = null;
        expandLv2View.setOnClickListener(null);
        expandLv2View = null;
        expandLv3View.setOnClickListener(null);
        expandLv3View = null;
        expandLv4View.setOnClickListener(null);
        expandLv4View = null;
        expandLv5View.setOnClickListener(null);
        expandLv5View = null;
        blankFlView.setOnClickListener(null);
        blankFlView = null;
        loginBtnView.setOnClickListener(null);
        loginBtnView = null;
    }
}
