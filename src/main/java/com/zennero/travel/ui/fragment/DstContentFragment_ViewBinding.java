/*
 * Binds DstContentFragment's RecyclerView field from the inflated view, throwing if the id is
 * missing or holds another view type. unbind clears the field and may run only once; a second call
 * throws "Bindings already cleared."
 */
package com.zennero.travel.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennero.travel.R;

public class DstContentFragment_ViewBinding implements Unbinder {
    private DstContentFragment target;

    @UiThread
    public DstContentFragment_ViewBinding(DstContentFragment target, View source) {
        this.target = target;

        target.mContentRv = Utils.findRequiredViewAsType(source, R.id.dst_content_rv, "field 'mContentRv'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DstContentFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulled first so that a second unbind hits the guard above.
        this.target = null;

        target.mContentRv = null;
    }
}
