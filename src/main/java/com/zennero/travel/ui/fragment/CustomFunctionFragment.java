/*
 * Developer tools screen that shows the current build channel and offers three actions: copying
 * the push device token, opening the scanner, and switching the channel from a list. ButterKnife
 * binds the views in onCreateView, and onDestroyView releases that binding. All three tappable
 * rows share onClick, which dispatches on the view id.
 */
package com.zennero.travel.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zennero.base.ui.BaseFragment;
import com.zennero.base.util.InputUtil;
import com.zennero.travel.App;
import com.zennero.travel.R;
import com.zennero.travel.presenter.ScanPresenter;
import com.zennero.travel.thirdsdk.UmengSDKConnector;
import com.zennero.travel.util.EnvironmentUtils;
import com.zennero.travel.util.DialogUtils;

public class CustomFunctionFragment extends BaseFragment {

    @BindView(R.id.channel_tv)
    TextView mChannelTv;

    /**
     * Holds the binding made in onCreateView. onDestroyView unbinds it, so it must be set before
     * the view is destroyed.
     */
    Unbinder unbinder8;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_custom_function, container, false);
        unbinder8 = ButterKnife.bind(this, root);
        // Shows the channel when the view is created. The list dialog below keeps this label in
        // step with any channel it sets later.
        mChannelTv.setText(EnvironmentUtils.getChannel());
        return root;
    }

    @Override
    public boolean isDisplayable() {
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder8.unbind();
    }

    @Instrumented
    @OnClick({R.id.copy_token_rl, R.id.weex_scan_rl, R.id.exchange_channel_rl})
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.copy_token_rl:
                // Copies the device token held by the Umeng connector singleton, passing
                // R.string.copied along with it.
                InputUtil.copyToClipboard(UmengSDKConnector.getInstance().getDeviceToken(), R.string.copied);
                break;
            case R.id.weex_scan_rl:
                ScanPresenter.getInstance().openScanner();
                break;
            case R.id.exchange_channel_rl:
                // The last argument preselects the current channel's position in
                // EnvironmentUtils.channels, and indexOf gives -1 when the current channel is not
                // in that list. The dialog is shown through the fragment manager of the current
                // activity's selected fragment, not through this fragment's own manager.
                DialogUtils.showListDialog(EnvironmentUtils.channels, App.mCurrentActivity.getSelectedFragment().getFragmentManager(), new ListDialogFragment.OnItemSelectListener() {
                    @Override
                    public void onItemSelected(int index) {
                        // The label and the stored channel both read the same list entry, so
                        // picking index 2 shows and stores channels.get(2).
                        mChannelTv.setText(EnvironmentUtils.channels.get(index));
                        EnvironmentUtils.setChannel(EnvironmentUtils.channels.get(index));
                    }
                }, EnvironmentUtils.channels.indexOf(EnvironmentUtils.getChannel()));
                break;
            default:
                break;
        }
    }
}
