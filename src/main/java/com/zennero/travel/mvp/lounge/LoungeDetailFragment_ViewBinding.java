/*
 * Wires LoungeDetailFragment's views for ButterKnife: the constructor fills the fragment's three
 * view fields and routes clicks on the service and back-arrow views to its onClick, and unbind
 * reverses this. Views are looked up with the required-view helpers, so a layout lacking one of
 * these ids fails at bind time.
 */
package com.zennero.travel.mvp.lounge;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennero.travel.R;

public class LoungeDetailFragment_ViewBinding implements Unbinder {
    private LoungeDetailFragment fragment;
    private View serviceView;
    private View leftArrowView;

    @UiThread
    public LoungeDetailFragment_ViewBinding(final LoungeDetailFragment fragment, View view) {
        this.fragment = fragment;
        fragment.mLoungeListRv = Utils.findRequiredViewAsType(view, R.id.rv_lounge_list, "field 'mLoungeListRv'", RecyclerView.class);
        fragment.mTotalMoneyTv = Utils.findRequiredViewAsType(view, R.id.tv_total_money, "field 'mTotalMoneyTv'", TextView.class);
        fragment.mContactNumberTv = Utils.findRequiredViewAsType(view, R.id.tv_contact_number, "field 'mContactNumberTv'", TextView.class);
        this.serviceView = Utils.findRequiredView(view, R.id.service_iv, "method 'onClick'");
        // DebouncingOnClickListener hands only doClick calls to the fragment; the view references
        // are kept so unbind can clear their listeners.
        serviceView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onClick(v);
            }
        });
        this.leftArrowView = Utils.findRequiredView(view, R.id.left_arrow_iv, "method 'onClick'");
        leftArrowView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LoungeDetailFragment fragment = this.fragment;
        // A second unbind throws, since the first one clears the fragment reference.
        if (fragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The fragment fields and the listeners are cleared so the released views hold no link
        // back to the fragment.
        this.fragment = null;

        fragment.mLoungeListRv = null;
        fragment.mTotalMoneyTv = null;
        fragment.mContactNumberTv = null;

        serviceView.setOnClickListener(null);
        this.serviceView = null;
        leftArrowView.setOnClickListener(null);
        this.leftArrowView = null;
    }
}
