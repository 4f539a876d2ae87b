/*
 * A dialog that shows the card security code tip layout, with an OK button that dismisses it.
 * blurBackground records the fragment being blurred as the host, and showDialog adds this dialog
 * through that host's fragment manager. If blurBackground has not been called first, showDialog
 * does nothing.
 */
package com.zennero.travel.mvp.pay.credit_card_sec_code_tip;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zennero.travel.R;
import com.zennero.travel.ui.fragment.BlurDialogFragment;

import java.util.UUID;

public class CreditCardSecCodeDialogFragment extends BlurDialogFragment{

    /**
     * Set only by blurBackground and read by showDialog.
     */
    private Fragment host;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_credit_card_sec_code_dialog, null);
        rootView.findViewById(R.id.ok_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              dismiss();
            }
        });
        return rootView;
    }

    @Override
    public void blurBackground(Fragment fragment) {
        super.blurBackground(fragment);
        this.host = fragment;
    }

    public void showDialog() {
        if (host == null) {
            return;
        }
        // The random UUID tag gives each add a distinct tag. commitAllowingStateLoss lets the add
        // go through even after the host's state has been saved.
        host.getFragmentManager()
                .beginTransaction()
                .add(this, UUID.randomUUID() + "")
                .commitAllowingStateLoss();
    }

}
