/*
 * Shows a two-button panel inflated from the delete-order layout and reports which button was
 * pressed to a listener. show builds the fragment, attaches the listener and adds it to the
 * current activity. Each click first passes a repeat-tap check, then closes the panel and calls
 * onLeftClick or onRightClick.
 */
package com.zennero.travel.mvp.order.delete_order;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zennero.base.ui.BaseFragment;
import com.zennero.travel.App;
import com.zennero.travel.R;
import com.zennero.travel.ui.fragment.NoticeDialogFragment1;

public class DeleteOrderFragment extends BaseFragment {

    /**
     * Set only through setListener and may be null, which onClick checks before each call.
     */
    NoticeDialogFragment1.ClickListener listener;

    @Override
    public boolean isDisplayable() {
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View parent = inflater.inflate(R.layout.fragment_delete_order, container, false);
        // Binding goes through DeleteOrderFragment_ViewBinding, which routes both buttons to
        // onClick; the returned unbinder is the object that later clears those listeners.
        unbinder = ButterKnife.bind(this, parent);
        return parent;
    }

    public static void show(NoticeDialogFragment1.ClickListener clickListener){
        DeleteOrderFragment dialog = new DeleteOrderFragment();
        dialog.setTransitionEnabled(false);
        // The bundle stays empty; the listener is kept only in the field and not in the arguments.
        Bundle args = new Bundle();
        dialog.setListener(clickListener);
        dialog.setArguments(args);
        // App.mCurrentActivity must be set when show is called, since the fragment is added to it
        // directly.
        App.mCurrentActivity.addFragmentView(dialog);
    }

    public void setListener(NoticeDialogFragment1.ClickListener listener) {
        this.listener = listener;
    }

    @OnClick({R.id.left_tv, R.id.right_tv})
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        // A tap rejected by App.isDoubleRequest returns here, before the panel closes or the
        // listener fires.
        if (App.isDoubleRequest(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.left_tv:
                // tryClose runs before the listener, so the panel is already closing when the
                // listener reacts.
                tryClose();
                if (listener != null) {
                    listener.onLeftClick();
                }
                break;
            case R.id.right_tv:
                tryClose();
                if (listener != null) {
                    listener.onRightClick();
                }
                break;
            default:
                break;
        }
    }
}
