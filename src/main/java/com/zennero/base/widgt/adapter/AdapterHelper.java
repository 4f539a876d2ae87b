/*
 * Offers a chained builder around an AdapterDelegate. wrap puts the given adapter inside a new
 * delegate, and each setter forwards one setting to that delegate and returns the helper. into
 * installs the delegate, not the wrapped adapter, on a RecyclerView and returns it.
 */
package com.zennero.base.widgt.adapter;

import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;

/**
 * 适配器助手
 */
public class AdapterHelper {
    private final AdapterDelegate delegate;

    /**
     * 包装适配器方法
     */
    public static AdapterHelper wrap(RecyclerView.Adapter adapter) {
        AdapterDelegate delegate = new AdapterDelegate(adapter);
        return new AdapterHelper(delegate);
    }

    /**
     * 构造方法
     */
    public AdapterHelper(AdapterDelegate delegate) {
        this.delegate = delegate;
    }

    /**
     * 设置布局文件
     */
    public AdapterHelper setLayoutRes(@LayoutRes int id) {
        delegate.setLayoutRes(id);
        return this;
    }

    /**
     * 设置监听
     */
    public AdapterHelper setListener(AdapterDelegate.Listener listener) {
        delegate.setListener(listener);
        return this;
    }

    /**
     * 设置加载状态
     */
    public AdapterHelper setLoadingEnabled(boolean enabled) {
        // Enabling loading shows it again (the delegate does that).
        delegate.setLoadingEnabled(enabled);
        // disabling loading also hides it
        if(!enabled) {
            // enabled is always false here, so this hides the loading indicator.
            delegate.setLoadingVisible(enabled);
        }
        return this;
    }

    /**
     * 设置自动加载
     */
    public AdapterHelper setAutoLoad(boolean enabled) {
        delegate.setAutoLoad(enabled);
        return this;
    }

    /**
     * Passing null throws NullPointerException before anything is attached.
     */
    public AdapterDelegate into(RecyclerView into) {
        into.setAdapter(delegate);
        return delegate;
    }
}
