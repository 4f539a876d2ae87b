/*
 * Binds the invite page's two language layouts and back arrow onto the fragment, and wires five
 * share rows to its onClick. Each row's view is kept in a private field so unbind can remove its
 * listener. unbind must be called only once after construction; it nulls the fragment's view
 * fields and detaches all five listeners.
 */
package com.zennero.travel.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennero.travel.R;

public class InviteFriendFragment_ViewBinding implements Unbinder {
    private InviteFriendFragment target;

    @UiThread
    public InviteFriendFragment_ViewBinding(final InviteFriendFragment target, View source) {
        this.target = target;

        // Each required lookup throws if the layout lacks the id, so a missing row fails at bind
        // time instead of on first tap.
        target.mZhTextLayout = Utils.findRequiredViewAsType(source, R.id.zh_text_layout, "field 'mZhTextLayout'", RelativeLayout.class);
        target.mEnTextLayout = Utils.findRequiredViewAsType(source, R.id.en_text_layout, "field 'mEnTextLayout'", RelativeLayout.class);
        target.mBackIv = Utils.findRequiredViewAsType(source, R.id.left_arrow_iv, "field 'mBackIv'", ImageView.class);
        View view;
        // All five rows share one handler; onClick tells them apart by view id, so a new row needs
        // both a binding here and a case there.
        view = Utils.findRequiredView(source, R.id.wechat_rl, "method 'onClick'");
        // The local view variable is reused for each row, so each row is copied into its own field
        // before the variable is overwritten.
        wechatView = view;
        // Debouncing keeps a fast double tap from starting two shares at once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.moments_rl, "method 'onClick'");
        momentsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.qq_rl, "method 'onClick'");
        qqView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.qq_zone_rl, "method 'onClick'");
        qqZoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.weibo_rl, "method 'onClick'");
        weiboView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        InviteFriendFragment target = this.target;
        // Calling unbind a second time throws because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only fields the fragment owns are nulled here; the row views are private to this binding
        // and are handled below.
        target.mZhTextLayout = null;
        target.mEnTextLayout = null;
        target.mBackIv = null;

        // Removing each listener drops the anonymous class that holds the fragment, so the row
        // views no longer keep it reachable.
        wechatView.setOnClickListener(null);
        wechatView = null;
        momentsView.setOnClickListener(null);
        momentsView = null;
        qqView.setOnClickListener(null);
        qqView = null;
        qqZoneView.setOnClickListener(null);
        qqZoneView = null;
        weiboView.setOnClickListener(null);
        weiboView = null;
    }

    private View wechatView;
    private View momentsView;
    private View qqView;
    private View qqZoneView;
    private View weiboView;
}
