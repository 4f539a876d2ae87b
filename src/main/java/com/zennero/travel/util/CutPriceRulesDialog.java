/*
 * Shows a full-screen dialog with an optional title and an HTML rules body, and keeps at most one
 * such dialog open through a static slot. showRules first closes whatever dialog the slot holds,
 * then builds, fills and shows a new one. The close button, dismissCurrent and the overridden
 * dismiss each clear the slot again, so the next showRules starts from an empty slot.
 */
package com.zennero.travel.util;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zennero.base.util.StatusBarUtils;
import com.zennero.travel.R;

public class CutPriceRulesDialog extends Dialog {

    /**
     * The one dialog opened by showRules; it is set there and cleared by dismiss or
     * dismissCurrent.
     */
    private static CutPriceRulesDialog currentDialog;
    private Context context;
    public View contentView;
    public TextView titleView;
    public LinearLayout contentCard;
    public WebView detailWebView;
    public ImageView closeButton;

    public CutPriceRulesDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;

        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_cut_price_rules, null);
        titleView = contentView.findViewById(R.id.dialog_cut_price_title_tv);
        contentCard = contentView.findViewById(R.id.dialog_cut_price_content_card);
        detailWebView = contentView.findViewById(R.id.dialog_cut_price_detail_wv);
        closeButton = contentView.findViewById(R.id.dialog_cut_price_close_btn);

        setContentView(contentView);

        int width = ViewGroup.LayoutParams.MATCH_PARENT;
        int height = ViewGroup.LayoutParams.MATCH_PARENT;
        // Makes the dialog window fill the screen in both directions instead of wrapping its
        // content.
        getWindow().setLayout(width, height);
        StatusBarUtils.setStatusBar(this, null);
    }

    public static void showRules(Context context, String title, String detail) {
        dismissCurrent();
        currentDialog = new CutPriceRulesDialog(context, R.style.Ai_Dialog);
        // A null or empty title takes the title view out of the layout (GONE) instead of leaving
        // blank space.
        currentDialog.titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        currentDialog.titleView.setText(title);
        currentDialog.titleView.setTextSize(15);
        // A null or empty detail loads an empty HTML page, so the WebView never receives null
        // data.
        currentDialog.detailWebView.loadDataWithBaseURL(null, TextUtils.isEmpty(detail) ? "" : detail, "text/html", "utf-8", null);
        // Consuming the long click stops the WebView's default long-press handling on the rules
        // text.
        currentDialog.detailWebView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
        currentDialog.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                dismissCurrent();
            }
        });
        try {
            CutPriceRulesDialog dialog = currentDialog;
            // currentDialog is non-null here, so the instanceof test is true and the dialog is
            // shown through VdsAgent.showDialog.
            if (!(dialog instanceof Dialog)) {
                dialog.show();
            } else {
                VdsAgent.showDialog((Dialog) dialog);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Only the dialog in the slot clears it, so dismissing an older, replaced dialog leaves
        // the current one tracked.
        if (currentDialog == this) {
            currentDialog = null;
        }
    }

    public static void dismissCurrent() {
        if (currentDialog != null) {
            try {
                currentDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The slot is cleared even when dismiss threw.
            currentDialog = null;
        }
    }
}
