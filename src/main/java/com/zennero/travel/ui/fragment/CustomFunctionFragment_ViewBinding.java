/*
 * Binds CustomFunctionFragment's channel label and hooks the exchange-channel, copy-token and
 * scanner rows to the fragment's single onClick, which tells the rows apart by view id.
 * Construction and unbind run on the UI thread. unbind clears the label field, detaches each
 * listener, and throws if the binding was already cleared.
 */
package com.zennero.travel.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennero.travel.R;

public class CustomFunctionFragment_ViewBinding implements Unbinder {
    private CustomFunctionFragment target;

    /**
     * The row views are kept only here so that unbind can remove their listeners; the fragment has
     * no fields for any of them.
     */
    private View copyTokenView;
    private View exchangeChannelView;
    private View weexScanView;

    @UiThread
    public CustomFunctionFragment_ViewBinding(final CustomFunctionFragment target, View source) {
        this.target = target;

        View view;
        target.mChannelTv = Utils.findRequiredViewAsType(source, R.id.channel_tv, "field 'mChannelTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.exchange_channel_rl, "method 'onClick'");
        exchangeChannelView = view;
        // Each row gets its own debouncing listener, so rapid repeated taps on a row reach onClick
        // once per main-thread pass.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.copy_token_rl, "method 'onClick'");
        copyTokenView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.weex_scan_rl, "method 'onClick'");
        weexScanView = view;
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
        CustomFunctionFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target before the rest makes any later unbind call fail at the guard instead of
        // touching released views.
        this.target = null;

        target.mChannelTv = null;

        exchangeChannelView.setOnClickListener(null);
        exchangeChannelView = null;
        copyTokenView.setOnClickListener(null);
        copyTokenView = null;
        weexScanView.setOnClickListener(null);
        weexScanView = null;
    }
}
