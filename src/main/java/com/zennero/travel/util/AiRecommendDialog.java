/*
 * Shows one full-screen popup at a time through static show methods. Each one closes the current
 * popup, builds a new dialog, picks which of the title, content and buttons are visible, and
 * attaches click handlers that close it. The static instance field is the only shared state: each
 * show method assigns it, and dismiss or dismissCurrent clears it, so a new call replaces the
 * popup on screen instead of stacking another on top.
 */
package com.zennero.travel.util;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zennero.base.util.StatusBarUtils;
import com.zennero.travel.R;

public class AiRecommendDialog extends Dialog {

    /**
     * The popup currently shown or being shown, or null; each show method sets it after
     * dismissCurrent has closed the previous one.
     */
    private static AiRecommendDialog instance;

    private Context context;

    public View rootView;

    public TextView titleText;

    public LinearLayout contentCard;

    public TextView contentText;

    public ImageView closeButton;

    public TextView confirmButton;

    public TextView cancelButton;

    /**
     * Inflates the default popup layout and caches its child views in the public fields, so the
     * static show methods can configure them before show() is called.
     */
    public AiRecommendDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        rootView = LayoutInflater.from(context).inflate(R.layout.dialog_ai_recommend, null);
        titleText = rootView.findViewById(R.id.dialog_ai_title_tv);
        contentCard = rootView.findViewById(R.id.dialog_ai_content_card);
        contentText = rootView.findViewById(R.id.dialog_ai_content_tv);
        closeButton = rootView.findViewById(R.id.dialog_ai_close_btn);
        confirmButton = rootView.findViewById(R.id.dialog_ai_comfirm_btn);
        cancelButton = rootView.findViewById(R.id.dialog_ai_cancle_btn);
        setContentView(rootView);
        // Stretches the window to the full screen so the root view fills it; showRichText relies
        // on this when it closes the popup on any tap of the root.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        StatusBarUtils.setStatusBarForDialog(this, null);
    }

    /**
     * Same as the other constructor but inflates layoutId, which should carry the same view ids:
     * findViewById yields null for any id the layout lacks, and the matching field then stays
     * null.
     */
    public AiRecommendDialog(@NonNull Context context, int themeResId, int layoutId) {
        super(context, themeResId);
        this.context = context;
        rootView = LayoutInflater.from(context).inflate(layoutId, null);
        titleText = rootView.findViewById(R.id.dialog_ai_title_tv);
        contentCard = rootView.findViewById(R.id.dialog_ai_content_card);
        contentText = rootView.findViewById(R.id.dialog_ai_content_tv);
        closeButton = rootView.findViewById(R.id.dialog_ai_close_btn);
        confirmButton = rootView.findViewById(R.id.dialog_ai_comfirm_btn);
        cancelButton = rootView.findViewById(R.id.dialog_ai_cancle_btn);
        setContentView(rootView);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        StatusBarUtils.setStatusBarForDialog(this, null);
    }

    /**
     * Shows only the message and a confirm button; listener must not be null, because the confirm
     * handler calls it before dismissing.
     */
    public static void showWithConfirm(Context context, String message, View.OnClickListener listener) {
        dismissCurrent();
        instance = new AiRecommendDialog(context, R.style.Ai_Dialog);
        instance.titleText.setVisibility(View.GONE);
        // TextUtils.isEmpty treats null and an empty string alike, so a missing message hides the
        // content line instead of leaving a blank gap.
        instance.contentText.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
        instance.contentText.setText(message);
        instance.contentText.setTextColor(context.getResources().getColor(R.color.text_color_323232));
        instance.closeButton.setVisibility(View.GONE);
        instance.confirmButton.setVisibility(View.VISIBLE);
        instance.cancelButton.setVisibility(View.GONE);
        // Captured in a local so the click closes this exact dialog even if instance has since
        // been replaced by another popup or cleared.
        AiRecommendDialog dialog = instance;
        instance.confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
                dialog.dismiss();
            }
        });
        // An exception from show() is only printed, and instance still refers to the dialog that
        // did not appear until the next show or dismissCurrent replaces it.
        try {
            instance.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the separate attitude tip layout, of which only the confirm button is touched, so that
     * layout needs at least that id.
     */
    public static void showAttitudeTip(Context context) {
        dismissCurrent();
        instance = new AiRecommendDialog(context, R.style.Ai_Dialog, R.layout.dialog_ai_attitude_tip);
        instance.confirmButton.setVisibility(View.VISIBLE);
        instance.confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                instance.dismiss();
            }
        });
        try {
            instance.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a title and styled message with no confirm or cancel button; the popup closes from the
     * close button or from a tap anywhere on the root view.
     */
    public static void showRichText(Context context, String title, SpannableString message) {
        dismissCurrent();
        instance = new AiRecommendDialog(context, R.style.Ai_Dialog);
        instance.titleText.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        instance.titleText.setText(title);
        // setTextSize(float) takes scaled pixels, so the title is 15sp and the body below is 12sp.
        instance.titleText.setTextSize(15);
        instance.contentText.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
        instance.contentText.setText(message);
        instance.contentText.setTextSize(12);
        instance.confirmButton.setVisibility(View.GONE);
        instance.cancelButton.setVisibility(View.GONE);
        instance.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                instance.dismiss();
            }
        });
        instance.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                instance.dismiss();
            }
        });
        try {
            instance.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows two buttons with caller-supplied labels; either listener may be null, and that button
     * then only dismisses the popup.
     */
    public static void showDualButton(Context context, String title, String message, String button1Text, View.OnClickListener button1Listener, String button2Text, View.OnClickListener button2Listener) {
        dismissCurrent();
        instance = new AiRecommendDialog(context, R.style.Ai_Dialog);
        instance.titleText.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        instance.titleText.setText(title);
        instance.contentText.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
        instance.contentText.setText(message);
        instance.confirmButton.setVisibility(View.VISIBLE);
        instance.confirmButton.setText(button1Text);
        instance.confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (button1Listener != null)
                    button1Listener.onClick(v);
                instance.dismiss();
            }
        });
        instance.cancelButton.setVisibility(View.VISIBLE);
        instance.cancelButton.setText(button2Text);
        instance.cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (button2Listener != null)
                    button2Listener.onClick(v);
                instance.dismiss();
            }
        });
        instance.closeButton.setVisibility(View.GONE);
        try {
            instance.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // A closed dialog no longer stays in instance, so it does not keep its Activity alive.
        if (instance == this)
            instance = null;
    }

    /**
     * The finally block clears instance even when dismiss throws, so a broken dialog never blocks
     * the next show.
     */
    public static void dismissCurrent() {
        if (instance != null) {
            try {
                instance.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                instance = null;
            }
        }
    }
}
