/*
 * A single-button message dialog drawn over a blurred fragment. showMessageWithButton puts the
 * message, optional button text and back flag into arguments, sets the confirm listener, blurs the
 * caller and adds the dialog through the current activity. onCreateView reads those values back
 * into the views. Pressing OK requests close and then calls onConfirm.
 */
package com.zennero.travel.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zennero.base.ui.BaseFragment;
import com.zennero.travel.App;
import com.zennero.travel.R;

public class NoticeDialogFragment2 extends BlurFragment {

    @BindView(R.id.msg_tv)
    TextView mMsgTv;
    @BindView(R.id.ok_tv)
    TextView mOkTv;

    NoticeDialogFragment2.ConfirmListener clickListener;
    private String msg;
    private String btnText;
    /**
     * Starts false, so isDisplayable reads true until arguments say otherwise.
     */
    private boolean canGoBack = false;

    @Override
    public boolean isDisplayable() {
        return !canGoBack;
    }

    public void setConfirmListener(NoticeDialogFragment2.ConfirmListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface ConfirmListener {

        void onConfirm();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.dialog_notice2, container, false);
        ButterKnife.bind(this, view);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // A missing key leaves canGoBack false here, because Bundle.getBoolean defaults to
            // false.
            canGoBack = arguments.getBoolean("CAN_GO_BACK");
            msg = arguments.getString("MSG");
            btnText = arguments.getString("BTN_TEXT");
        }
        mMsgTv.setText(msg);
        // A null button text keeps whatever label the layout gives the OK view.
        if (btnText != null) mOkTv.setText(btnText);
        return view;
    }

    @OnClick({R.id.ok_tv})
    public void btnClick(View view) {
        if (view.getId() == R.id.ok_tv) {
            // Close is requested before onConfirm runs.
            tryClose();
            clickListener.onConfirm();
        }
    }

    public static void showMessage(BaseFragment fragment, boolean goBack, String msg, NoticeDialogFragment2.ConfirmListener listener) {
        // Passes a null button text, so the OK view keeps its layout label.
        showMessageWithButton(fragment, goBack, msg, null, listener);
    }

    public static void showMessageWithButton(BaseFragment fragment, boolean goBack, String msg, String btn, NoticeDialogFragment2.ConfirmListener listener) {
        // Returns without showing anything when fragment is null or not the current one.
        if (fragment == null || !fragment.isCurrentFragment()) return;
        NoticeDialogFragment2 noticeFragment = new NoticeDialogFragment2();
        noticeFragment.setAlphaTransitions();
        Bundle args = new Bundle();
        args.putString("MSG", msg);
        // BTN_TEXT is only stored when given, which pairs with the null check in onCreateView.
        if (btn != null) args.putString("BTN_TEXT", btn);
        args.putBoolean("CAN_GO_BACK", goBack);
        noticeFragment.setConfirmListener(listener);
        noticeFragment.blurBackground(fragment);
        noticeFragment.setArguments(args);
        App.mCurrentActivity.addFragmentView(noticeFragment);
    }
}
