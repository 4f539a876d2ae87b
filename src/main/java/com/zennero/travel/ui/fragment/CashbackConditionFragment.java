/*
 * Deprecated dialog-style fragment drawn over a blurred background. It inflates the notice layout
 * and closes itself with goBack when the OK button or the surrounding dialog layout is clicked.
 * The blur is cleared in onStop before the superclass stops.
 */
package com.zennero.travel.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zennero.travel.App;
import com.zennero.travel.R;

@Deprecated
public class CashbackConditionFragment extends BlurFragment {
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        View rootView = inflater.inflate(R.layout.fragment_cashback_notice, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public boolean isDisplayable() {
        return false;
    }

    @OnClick({R.id.ok_btn, R.id.dialog_layout})
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        // A repeated click rejected by App.isDoubleRequest is ignored, so goBack is not called
        // twice.
        if (App.isDoubleRequest(view)) {
            return;
        }
        switch (view.getId()) {
            // A click on the background dialog layout dismisses the fragment just like the OK
            // button.
            case R.id.dialog_layout:
            case R.id.ok_btn:
                goBack();
                break;
            default:
                break;
        }
    }

    @Override
    public void onStop() {
        // Clears the blur before super.onStop so the underlying screen no longer shows blurred.
        clearBlur();
        super.onStop();
    }
}
