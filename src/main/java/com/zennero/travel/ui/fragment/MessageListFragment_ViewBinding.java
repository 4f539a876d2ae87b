/*
 * Connects MessageListFragment's annotated fields and click handler to the views of an inflated
 * layout. The constructor looks up each required id in the source view, casts it to the field's
 * type and stores it on the fragment. right_options_btn1 and reload_btn get debouncing listeners
 * that forward to the fragment's onClick. unbind reverses all of this once, nulling the fields and
 * detaching both listeners.
 */
package com.zennero.travel.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennero.base.view.CornerView.CornerTextView;
import com.zennero.travel.R;

public class MessageListFragment_ViewBinding implements Unbinder {

    private MessageListFragment target;

    /**
     * view holds right_options_btn1 and view1 holds reload_btn, so that unbind can detach their
     * listeners.
     */
    private View view, view1;

    @UiThread
    public MessageListFragment_ViewBinding(final MessageListFragment target, View source) {
        this.target = target;
        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
        // findRequiredView fails when the id is absent from the layout. The description string
        // names the field and method for that error.
        view = Utils.findRequiredView(source, R.id.right_options_btn1, "field 'mRightOptionsBtn' and method 'onClick'");
        target.mRightOptionsBtn = Utils.castView(view, R.id.right_options_btn1, "field 'mRightOptionsBtn'", CornerTextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mMessageRv = Utils.findRequiredViewAsType(source, R.id.message_rv, "field 'mMessageRv'", RecyclerView.class);
        target.mReloadLl = Utils.findRequiredViewAsType(source, R.id.reload_ll, "field 'mReloadLl'", LinearLayout.class);
        target.mNoDataLl = Utils.findRequiredViewAsType(source, R.id.no_data_ll, "field 'mNoDataLl'", LinearLayout.class);
        target.mLoadingLl = Utils.findRequiredViewAsType(source, R.id.loading_ll, "field 'mLoadingLl'", LinearLayout.class);
        target.mBackIv = Utils.findRequiredViewAsType(source, R.id.left_arrow_iv, "field 'mBackIv'", ImageView.class);
        view1 = Utils.findRequiredView(source, R.id.reload_btn, "method 'onClick'");
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MessageListFragment unbind = this.target;
        // A second call throws, because the first call clears target.
        if (unbind == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            unbind.mTitleTv = null;
            unbind.mRightOptionsBtn = null;
            unbind.mMessageRv = null;
            unbind.mReloadLl = null;
            unbind.mNoDataLl = null;
            unbind.mLoadingLl = null;
            unbind.mBackIv = null;
            this.view.setOnClickListener(null);
            this.view = null;
            this.view1.setOnClickListener(null);
            this.view1 = null;
        }
    }

}
