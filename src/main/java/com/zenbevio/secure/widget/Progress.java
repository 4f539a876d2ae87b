/*
 * Shows a blocking, indeterminate progress dialog; because the back key cannot cancel it, the
 * caller must keep the returned dialog and dismiss it.
 */
package com.zenbevio.secure.widget;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;

/**
 * 加载中的对话框
 */
public final class Progress {

    private Progress() {
    }

    /**
     * 显示一个不可取消的转圈对话框并返回它
     */
    public static Dialog show(Context context, String message) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage(message);
        dialog.setIndeterminate(true);
        dialog.setCancelable(false);
        dialog.show();
        return dialog;
    }
}
