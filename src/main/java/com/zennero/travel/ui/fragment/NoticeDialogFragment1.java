/*
 * A two-button notice dialog drawn over a blurred fragment. Each static show method packs the
 * button labels, message, back flag and button style into an arguments Bundle, sets the listener
 * and optional text callback as plain fields, blurs the source fragment and adds the dialog
 * through App.mCurrentActivity.addFragmentView. onCreateView reads the Bundle back, fills the
 * title, message and buttons, gives the caller's TextCallback a chance to restyle the bound views,
 * and applies one of six button styles. A button click first asks the dialog to close, then tells
 * the ClickListener which side was pressed.
 */
package com.zennero.travel.ui.fragment;

import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zennero.base.ui.BaseFragment;
import com.zennero.base.util.ResourceUtil;
import com.zennero.travel.App;
import com.zennero.travel.R;
import com.fenvotor.view.sharpview.SharpTextView;

public class NoticeDialogFragment1 extends BlurFragment {

    /**
     * Filled by ButterKnife.bind in onCreateView; these are null before that call and again after
     * the binding is unbound.
     */
    @BindView(R.id.msg_tv)
    TextView mMsgTv;
    @BindView(R.id.right_tv)
    SharpTextView mRightTv;
    @BindView(R.id.left_tv)
    SharpTextView mLeftTv;
    @BindView(R.id.title_tv)
    TextView mTitle;

    /**
     * Set by every show method before the dialog is added; it may still be null, so each use is
     * null-checked.
     */
    NoticeDialogFragment1.ClickListener clickListener;
    /**
     * Starts true and is overwritten from CAN_GO_BACK in onCreateView, so isDisplayable reads
     * false until the view has been created.
     */
    private boolean canGoBack = true;

    /**
     * Only showNoticeWithTitle sets this. It is called from inside onCreateView, so it must be set
     * before the fragment is added.
     */
    TextCallback textCallback;

    @Override
    public boolean isDisplayable() {
        // This is the inverse of canGoBack. A dialog built with goBack=false answers true.
        return !canGoBack;
    }

    public void setClickListener(NoticeDialogFragment1.ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setTextCallback(TextCallback textCallback) {
        this.textCallback = textCallback;
    }

    /**
     * Both methods run after tryClose has been called for the pressed button.
     */
    public interface ClickListener {
        void onRightClick();
        void onLeftClick();
    }

    /**
     * Each hook receives a view after its text has been set, so changes made in the hook are not
     * overwritten. onTitleBound runs only when a TITLE key exists. onMessageBound runs whenever
     * arguments exist.
     */
    public interface TextCallback {
        void onTitleBound(TextView tv);
        void onMessageBound(TextView tv);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.dialog_notice1, container, false);
        // Binding must come before any use of the view fields below, which are null until then.
        ButterKnife.bind(this, view);
        Bundle arguments = getArguments();
        // With no arguments, nothing is set. The title, texts and button colours stay as the
        // layout defines them.
        if (arguments != null) {
            // Only showNoticeWithTitle puts this key, and it always does. A drawable of 0
            // therefore removes the root background.
            if (arguments.containsKey("BACKGROUD")) {
                view.setBackgroundResource(arguments.getInt("BACKGROUD"));
            }
            // The key is tested, not its value. showNoticeWithTitle always puts TITLE, so a null
            // title still makes the title view visible with no text.
            if (arguments.containsKey("TITLE")) {
                mTitle.setVisibility(View.VISIBLE);
                mTitle.setText(arguments.getString("TITLE"));
                if (textCallback != null) {
                    textCallback.onTitleBound(mTitle);
                }
            } else mTitle.setVisibility(View.GONE);
            // In the single-button helpers, left and right carry the same string id even though
            // the left button is then hidden.
            int rNoticeId = arguments.getInt("RIGHT_TEXT");
            int lNoticeId = arguments.getInt("LEFT_TEXT");
            String msg = arguments.getString("NOTICE_TEXT");
            // Overwrites the field's default. After this, isDisplayable reflects the caller's
            // goBack flag.
            canGoBack = arguments.getBoolean("CAN_GO_BACK");
            mRightTv.setText(rNoticeId);
            mLeftTv.setText(lNoticeId);
            mMsgTv.setText(msg);

            // -1 marks "no alignment given". Any other value goes straight to
            // View.setTextAlignment, for example View.TEXT_ALIGNMENT_CENTER.
            if (arguments.containsKey("TEXT_ALIGN") && arguments.getInt("TEXT_ALIGN", -1) != -1) {
                mMsgTv.setTextAlignment(arguments.getInt("TEXT_ALIGN"));
            }

            // Runs after any alignment change, so the callback sees the final message view.
            if (textCallback != null) {
                textCallback.onMessageBound(mMsgTv);
            }

            // LIGHT_RIGHT is the fallback when no style is given. A value outside 1 to 6 matches
            // no case and leaves the layout's own button look.
            int lightStyle = LIGHT_RIGHT;
            if (arguments.containsKey("LIGHT_STYLE")) {
                lightStyle = arguments.getInt("LIGHT_STYLE");
            }

            switch (lightStyle) {
                // The right button is highlighted with a 283282 border and white text. The left
                // button loses its gradient and border and gets dark text; its background colour
                // is left as the layout sets it.
                case LIGHT_RIGHT:
                    mRightTv.getRenderProxy().setBackgroundColor(ResourceUtil.getColor(R.color.bg_color_000000_0));
                    mRightTv.getRenderProxy().setBorderColor(ResourceUtil.getColor(R.color.bg_color_283282));
                    mRightTv.setTextColor(ResourceUtil.getColor(R.color.text_color_FFFFFF));

                    mLeftTv.getRenderProxy().setGradientColors(null);
                    mLeftTv.getRenderProxy().setBorderColor(ResourceUtil.getColor(R.color.bg_color_000000_0));
                    mLeftTv.setTextColor(ResourceUtil.getColor(R.color.text_color_323232));
                    break;

                // This is the mirror of LIGHT_RIGHT. It also gives the right button the grey
                // 787878 background, which LIGHT_RIGHT does not set on the left.
                case LIGHT_LEFT:
                    mLeftTv.getRenderProxy().setBackgroundColor(ResourceUtil.getColor(R.color.bg_color_000000_0));
                    mLeftTv.getRenderProxy().setBorderColor(ResourceUtil.getColor(R.color.bg_color_283282));
                    mLeftTv.setTextColor(ResourceUtil.getColor(R.color.text_color_FFFFFF));

                    mRightTv.getRenderProxy().setBackgroundColor(ResourceUtil.getColor(R.color.bg_color_787878));
                    mRightTv.getRenderProxy().setGradientColors(null);
                    mRightTv.getRenderProxy().setBorderColor(ResourceUtil.getColor(R.color.bg_color_000000_0));
                    mRightTv.setTextColor(ResourceUtil.getColor(R.color.text_color_323232));
                    break;

                // Both buttons get the plain grey look; neither is highlighted.
                case LIGHT_NONE:
                    mRightTv.getRenderProxy().setBackgroundColor(ResourceUtil.getColor(R.color.bg_color_787878));
                    mRightTv.getRenderProxy().setGradientColors(null);
                    mRightTv.getRenderProxy().setBorderColor(ResourceUtil.getColor(R.color.bg_color_000000_0));
                    mRightTv.setTextColor(ResourceUtil.getColor(R.color.text_color_323232));

                    mLeftTv.getRenderProxy().setBackgroundColor(ResourceUtil.getColor(R.color.bg_color_787878));
                    mLeftTv.getRenderProxy().setGradientColors(null);
                    mLeftTv.getRenderProxy().setBorderColor(ResourceUtil.getColor(R.color.bg_color_000000_0));
                    mLeftTv.setTextColor(ResourceUtil.getColor(R.color.text_color_323232));
                    break;

                // Both buttons get the highlighted border and white text.
                case LIGHT_ALL:
                    mLeftTv.getRenderProxy().setBackgroundColor(ResourceUtil.getColor(R.color.bg_color_000000_0));
                    mLeftTv.getRenderProxy().setBorderColor(ResourceUtil.getColor(R.color.bg_color_283282));
                    mLeftTv.setTextColor(ResourceUtil.getColor(R.color.text_color_FFFFFF));

                    mRightTv.getRenderProxy().setBackgroundColor(ResourceUtil.getColor(R.color.bg_color_000000_0));
                    mRightTv.getRenderProxy().setBorderColor(ResourceUtil.getColor(R.color.bg_color_283282));
                    mRightTv.setTextColor(ResourceUtil.getColor(R.color.text_color_FFFFFF));
                    break;

                // There is one plain button: the right keeps the grey look and the left is removed
                // from layout with GONE.
                case LIGHT_RIGHT_NO_LEFT:
                    mRightTv.getRenderProxy().setBackgroundColor(ResourceUtil.getColor(R.color.bg_color_787878));
                    mRightTv.getRenderProxy().setGradientColors(null);
                    mRightTv.getRenderProxy().setBorderColor(ResourceUtil.getColor(R.color.bg_color_000000_0));
                    mRightTv.setTextColor(ResourceUtil.getColor(R.color.text_color_323232));
                    mLeftTv.setVisibility(View.GONE);
                    break;

                // There is one highlighted button: the right gets the border and white text, and
                // the left is GONE.
                case LIGHT_RIGHT_ONLY:
                    mRightTv.getRenderProxy().setBackgroundColor(ResourceUtil.getColor(R.color.bg_color_000000_0));
                    mRightTv.getRenderProxy().setBorderColor(ResourceUtil.getColor(R.color.bg_color_283282));
                    mRightTv.setTextColor(ResourceUtil.getColor(R.color.text_color_FFFFFF));
                    mLeftTv.setVisibility(View.GONE);
                    break;

            }
        }

        return view;

    }

    @OnClick({R.id.left_tv, R.id.right_tv})
    public void btnClick(View view) {
        // Repeated taps that App.isDoubleRequest rejects are dropped. This comes on top of the
        // debouncing in the generated binding.
        if (App.isDoubleRequest(view))
            return;
        switch (view.getId()) {
            case R.id.right_tv:
                // Close is requested before the listener runs, so a listener that opens another
                // dialog does so after this one has started closing.
                tryClose();
                if (clickListener != null) {
                    clickListener.onRightClick();
                }
                break;

            case R.id.left_tv:
                tryClose();
                if (clickListener != null) {
                    clickListener.onLeftClick();
                }
                break;
        }
    }

    // Button styles: which of the two buttons is highlighted, plain or hidden
    private static final int LIGHT_RIGHT = 1;
    /**
     * These are private, so callers outside this class that pass a lightStyle int must use the raw
     * numbers 1 to 6.
     */
    private static final int LIGHT_LEFT = 2;
    private static final int LIGHT_NONE = 3;
    private static final int LIGHT_ALL = 4;
    private static final int LIGHT_RIGHT_NO_LEFT = 5;
    private static final int LIGHT_RIGHT_ONLY = 6;

    /**
     * This is the only show method that checks isCurrentFragment and resolves the message from a
     * string resource. It silently does nothing when fragment is null or not current.
     */
    public static void showNoticeFragment(BaseFragment fragment, boolean goBack, int lightStyle, @StringRes int rightTextId,
                                          @StringRes int leftTextId, @StringRes int msgId, NoticeDialogFragment1.ClickListener listener) {
        if (fragment == null || !fragment.isCurrentFragment()) return;
        NoticeDialogFragment1 noticeFragment = new NoticeDialogFragment1();
        noticeFragment.setAlphaTransitions();
        Bundle args = new Bundle();
        args.putInt("RIGHT_TEXT", rightTextId);
        args.putInt("LEFT_TEXT", leftTextId);
        args.putString("NOTICE_TEXT", ResourceUtil.getString(msgId));
        args.putBoolean("CAN_GO_BACK", goBack);
        args.putInt("LIGHT_STYLE", lightStyle);
        noticeFragment.setClickListener(listener);
        // The source fragment is blurred before the dialog is added, so the dialog opens over the
        // blurred backdrop.
        noticeFragment.blurBackground(fragment);
        noticeFragment.setArguments(args);
        App.mCurrentActivity.addFragmentView(noticeFragment);
    }

    /**
     * Unlike showNoticeFragment, this does not check whether the fragment is current, and it takes
     * the message as ready text.
     */
    public static void showNoticeText(Fragment fragment, boolean goBack, int lightStyle, @StringRes int rightTextId,
                                      @StringRes int leftTextId, String text, NoticeDialogFragment1.ClickListener listener) {
        NoticeDialogFragment1 noticeFragment = new NoticeDialogFragment1();
        noticeFragment.setAlphaTransitions();
        Bundle args = new Bundle();
        args.putInt("RIGHT_TEXT", rightTextId);
        args.putInt("LEFT_TEXT", leftTextId);
        args.putString("NOTICE_TEXT", text);
        args.putBoolean("CAN_GO_BACK", goBack);
        args.putInt("LIGHT_STYLE", lightStyle);
        noticeFragment.setClickListener(listener);
        noticeFragment.blurBackground(fragment);
        noticeFragment.setArguments(args);
        App.mCurrentActivity.addFragmentView(noticeFragment);
    }

    /**
     * This matches showNoticeText plus TEXT_ALIGN. Passing -1 as alignment leaves the layout's
     * alignment.
     */
    public static void showNoticeAligned(Fragment fragment, boolean goBack, int lightStyle, @StringRes int rightTextId,
                                         @StringRes int leftTextId, String text, int alignment, NoticeDialogFragment1.ClickListener listener) {
        NoticeDialogFragment1 noticeFragment = new NoticeDialogFragment1();
        noticeFragment.setAlphaTransitions();
        Bundle args = new Bundle();
        args.putInt("RIGHT_TEXT", rightTextId);
        args.putInt("LEFT_TEXT", leftTextId);
        args.putString("NOTICE_TEXT", text);
        args.putBoolean("CAN_GO_BACK", goBack);
        args.putInt("LIGHT_STYLE", lightStyle);
        args.putInt("TEXT_ALIGN", alignment);
        noticeFragment.setClickListener(listener);
        noticeFragment.blurBackground(fragment);
        noticeFragment.setArguments(args);
        App.mCurrentActivity.addFragmentView(noticeFragment);
    }

    /**
     * This is the fullest variant. It adds a title, a root background drawable and a TextCallback,
     * and is the only path that sets textCallback.
     */
    public static void showNoticeWithTitle(Fragment fragment, boolean goBack, int lightStyle, @StringRes int rightTextId,
                                         @StringRes int leftTextId, String title, String text, int alignment, @DrawableRes int drawable,
                                           NoticeDialogFragment1.ClickListener listener, TextCallback textCallback) {
        NoticeDialogFragment1 noticeFragment = new NoticeDialogFragment1();
        noticeFragment.setAlphaTransitions();
        Bundle args = new Bundle();
        args.putInt("RIGHT_TEXT", rightTextId);
        args.putInt("LEFT_TEXT", leftTextId);
        args.putString("NOTICE_TEXT", text);
        args.putBoolean("CAN_GO_BACK", goBack);
        args.putInt("LIGHT_STYLE", lightStyle);
        args.putInt("TEXT_ALIGN", alignment);
        args.putString("TITLE", title);
        args.putInt("BACKGROUD", drawable);
        noticeFragment.setClickListener(listener);
        noticeFragment.setTextCallback(textCallback);
        noticeFragment.blurBackground(fragment);
        noticeFragment.setArguments(args);
        App.mCurrentActivity.addFragmentView(noticeFragment);
    }

    /**
     * Back is allowed; the right button is highlighted and the left is plain.
     */
    public static void showConfirm(Fragment fragment, @StringRes int rightTextId,
                                   @StringRes int leftTextId, String text, NoticeDialogFragment1.ClickListener listener) {
        showNoticeText(fragment, true, LIGHT_RIGHT, rightTextId, leftTextId, text, listener);
    }

    /**
     * Back is allowed; both buttons use the plain grey style.
     */
    public static void showWarning(Fragment fragment, @StringRes int rightTextId,
                                      @StringRes int leftTextId, String text, NoticeDialogFragment1.ClickListener listener) {
        showNoticeText(fragment, true, LIGHT_NONE, rightTextId, leftTextId, text, listener);
    }

    /**
     * Back is disallowed. The left button is hidden, which is why rightTextId is passed for both
     * sides. The remaining right button is plain.
     */
    public static void showNoCancel(Fragment fragment, @StringRes int rightTextId,
                                    String text, NoticeDialogFragment1.ClickListener listener) {
        showNoticeText(fragment, false, LIGHT_RIGHT_NO_LEFT, rightTextId, rightTextId, text, listener);
    }

    /**
     * Same as showNoCancel, except the single right button is highlighted.
     */
    public static void showNoBack(Fragment fragment, @StringRes int rightTextId,
                                  String text, NoticeDialogFragment1.ClickListener listener) {
        showNoticeText(fragment, false, LIGHT_RIGHT_ONLY, rightTextId, rightTextId, text, listener);
    }

    /**
     * Same as showNoBack, with the message aligned as given.
     */
    public static void showAlignedNoBack(Fragment fragment, @StringRes int rightTextId,
                                         String text, int align, NoticeDialogFragment1.ClickListener listener) {
        showNoticeAligned(fragment, false, LIGHT_RIGHT_ONLY, rightTextId, rightTextId, text, align, listener);
    }
}
