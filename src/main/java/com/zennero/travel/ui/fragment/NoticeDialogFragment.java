/*
 * Shows a notice dialog with an optional icon, message, OK button and dismiss button, all driven
 * by fragment arguments, and reports taps and dismissal to a NoticeListener. onCreateView reads
 * the arguments, hides each missing piece and restyles the buttons. It sets compactLayout when
 * there is no icon and no buttons. With animation turned off, onResume turns the dialog into a
 * tap-anywhere-to-dismiss panel: it hides the button row, then either shrinks the content or moves
 * it down depending on compactLayout. setAnimated must be called before the view is created,
 * because onCreateView already uses it.
 */
package com.zennero.travel.ui.fragment;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zennero.base.util.ScreenUtil;
import com.zennero.base.util.ResourceUtil;
import com.zennero.base.view.CornerView.CornerButton;
import com.zennero.travel.R;
import com.zennero.travel.util.StringUtils;

public class NoticeDialogFragment extends BlurDialogFragment {

    @BindView(R.id.notice_iv)
    ImageView mNoticeIv;

    @BindView(R.id.ok_tv)
    CornerButton mOkTv;

    @BindView(R.id.cancel_tv)
    CornerButton mDismissTv;

    @BindView(R.id.msg_tv)
    TextView mMsgTv;

    /**
     * Read in onCreateView for the window animation and in onResume, where false switches to panel
     * mode.
     */
    private boolean animated = true;
    /**
     * Used only as the answer to shouldHandleBackKey.
     */
    private boolean blurEnabled = true;
    private boolean sameButtonType = false;
    private boolean coloredButtons = false;
    /**
     * Set only in onCreateView and read in onResume to pick how the panel is resized.
     */
    private boolean compactLayout = false;

    public void setAnimated(boolean animated) {
        this.animated = animated;
    }

    public void setBlurEnabled(boolean blurEnabled) {
        this.blurEnabled = blurEnabled;
    }

    @Override
    protected boolean shouldHandleBackKey() {
        return blurEnabled;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public void setListener(NoticeListener listener) {
        this.listener = listener;
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * May be null; each callback site checks before calling it.
     */
    NoticeListener listener;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Requesting no title has to happen before the dialog's content is set, which is why it
        // comes first.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        if (animated) {
            getDialog().getWindow().setWindowAnimations(R.style.dialogAnim);
        }
        View view = inflater.inflate(R.layout.dialog_notice, container, false);
        ButterKnife.bind(this, view);

        Bundle args = getArguments();

        if (null != args) {
            // A missing key reads as 0, and resource ids are positive, so any id of 0 or less
            // hides the matching view. For example, with no MSG_ICON the icon is set to GONE.
            int noticeIconId = args.getInt("MSG_ICON", 0);
            if (noticeIconId > 0) {
                mNoticeIv.setImageResource(noticeIconId);
            } else {
                mNoticeIv.setVisibility(View.GONE);
            }

            int okBtnTextId = args.getInt("NOTICE_OK_ID", 0);
            if (okBtnTextId > 0) {
                mOkTv.setText(okBtnTextId);
            } else {
                mOkTv.setVisibility(View.GONE);
            }

            // Only overwritten when the key is present; otherwise the current value, false by
            // default, is kept.
            if (args.containsKey("SAME_BTN_TYPE")) {
                sameButtonType = args.getBoolean("SAME_BTN_TYPE");
            }

            if (sameButtonType) {
                mOkTv.setBackgroundColor(ResourceUtil.getColor(R.color.bg_color_000000_0));
                mOkTv.setBorderColor(ResourceUtil.getColor(R.color.bg_color_FFFFFF));
            }

            int cancelBtnTextId = args.getInt("NOTICE_DISMISS_ID", 0);
            if (cancelBtnTextId > 0) {
                mDismissTv.setText(cancelBtnTextId);
            } else {
                mDismissTv.setVisibility(View.GONE);
            }

            String msg = args.getString("NOTICE_MSG");
            if (!StringUtils.isEmpty((CharSequence) msg)) {
                mMsgTv.setText(msg);
            } else {
                mMsgTv.setVisibility(View.GONE);
            }

            // Applied after sameButtonType, so with COLOR the OK button gets the same transparent
            // fill and white border. The dismiss button additionally gets a solid fill and a
            // matching border.
            coloredButtons = args.getBoolean("COLOR", false);
            if (coloredButtons) {
                mOkTv.setBackgroundColor(ResourceUtil.getColor(R.color.bg_color_000000_0));
                mDismissTv.setBackgroundColor(ResourceUtil.getColor(R.color.bg_color_283282));
                mOkTv.setBorderColor(ResourceUtil.getColor(R.color.bg_color_FFFFFF));
                mDismissTv.setBorderColor(ResourceUtil.getColor(R.color.bg_color_283282));
            }

            // Only the icon and button ids count here, so a compact dialog can still show its
            // message.
            if (noticeIconId == 0 && cancelBtnTextId == 0 && okBtnTextId == 0) {
                compactLayout = true;
            }
        }
        return view;
    }

    @OnClick({R.id.ok_tv, R.id.cancel_tv})
    public void btnClick(View view) {
        // Both buttons dismiss the dialog before telling the listener. Dismissal also runs
        // onDismiss, so a button tap makes the listener hear onDialogDismissed as well as
        // onOkClick or onCancelClick.
        switch (view.getId()) {
            case R.id.cancel_tv:
                dismiss();
                if (listener != null) {
                    listener.onCancelClick();
                }
                break;
            case R.id.ok_tv:
                dismiss();
                if (listener != null) {
                    listener.onOkClick();
                }
                break;
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The listener is told before the superclass handles the dismissal.
        if (listener != null) {
            listener.onDialogDismissed();
        }
        super.onDismiss(dialog);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, and only when animation is off and the view exists. A tap on the
        // root view dismisses the dialog.
        if (!animated && getView() != null) {
            getView().setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View view) {
                    // Reports the click to the GrowingIO analytics SDK before acting on it.
                    VdsAgent.onClick(this, view);
                    getDialog().dismiss();
                }
            });
            // Consuming every touch on the content stops a tap inside the panel from reaching the
            // root's dismiss listener.
            getView().findViewById(R.id.content).setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    return true;
                }
            });
            getView().findViewById(R.id.content).setBackgroundColor(ResourceUtil.getColor(R.color.bg_color_000000_70));
            getView().findViewById(R.id.button_layout).setVisibility(View.GONE);

            // make the content container smaller
            if (!compactLayout) {
                // Non-compact case: the content is narrowed to 210dp and the icon to 30x30dp,
                // changing only the size fields of the existing layout params.
                ViewGroup.LayoutParams params = getView().findViewById(R.id.content).getLayoutParams();
                params.width = ScreenUtil.dpToPx(getContext(), 210.0F);
                getView().findViewById(R.id.content).setLayoutParams(params);

                // make the image smaller too
                ViewGroup.LayoutParams imageParams = getView().findViewById(R.id.notice_iv).getLayoutParams();
                imageParams.width = ScreenUtil.dpToPx(getContext(), 30.0F);
                imageParams.height = ScreenUtil.dpToPx(getContext(), 30.0F);
                getView().findViewById(R.id.notice_iv).setLayoutParams(imageParams);
            } else {
                // move the content down
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.CENTER_HORIZONTAL);
                params.setMargins(0, ScreenUtil.dpToPx(150.0F), 0, 0);
                getView().findViewById(R.id.content).setLayoutParams(params);

                // add bottom padding to the content
                getView().findViewById(R.id.content).setPadding(0, 0, 0, ScreenUtil.dpToPx(20.0F));
            }
        }
    }

    /**
     * Callbacks for the two buttons and for any dismissal of the dialog.
     */
    public interface NoticeListener {
        void onOkClick();

        void onCancelClick();

        void onDialogDismissed();
    }
}
