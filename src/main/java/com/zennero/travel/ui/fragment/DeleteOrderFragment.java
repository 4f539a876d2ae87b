/*
 * Shows a confirmation fragment that cannot be cancelled and reports which of its two buttons was
 * tapped. show() builds the fragment, attaches the ConfirmListener and adds it through
 * App.mCurrentActivity. onClick closes the fragment and then calls either onCancel or onConfirm on
 * the listener.
 */
package com.zennero.travel.ui.fragment;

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

public class DeleteOrderFragment extends BaseFragment {

    /**
     * Set only through setListener; it may stay null, so both click branches check it before
     * calling.
     */
    NoticeDialogFragment1.ConfirmListener listener;

    public static void show(NoticeDialogFragment1.ConfirmListener listener) {
        DeleteOrderFragment f = new DeleteOrderFragment();
        // setCancelable(false) is applied before the fragment is added, so the user must dismiss
        // it with one of the two buttons.
        f.setCancelable(false);
        Bundle bundle = new Bundle();
        f.setListener(listener);

        f.setArguments(bundle);
        App.mCurrentActivity.addFragmentView(f);
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_delete_order, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    public void setListener(NoticeDialogFragment1.ConfirmListener listener) {
        this.listener = listener;
    }

    @OnClick({R.id.left_tv, R.id.right_tv})
    @Instrumented
    public void onClick(View v)
    {
        VdsAgent.onClick(this, v);
        // When App.isDoubleRequest flags this tap, the method returns early, so the fragment stays
        // open and no callback fires.
        if (App.isDoubleRequest(v)){
            return;
        }
        int id = v.getId();
        if (id == R.id.left_tv) {
            // closeFragment runs before the callback in both branches, so the listener's code runs
            // after this fragment has been asked to close.
            closeFragment();
            if (listener != null) {
                listener.onCancel();
            }
        } else if (id == R.id.right_tv) {
            closeFragment();
            if (listener != null) {
                listener.onConfirm();
            }
        }
    }

}
