/*
 * Keyboard, clipboard and copy-on-click helpers that reach system services through the application
 * context from BaseApp. A copy is followed by a toast when a nonzero string resource id is passed.
 */
package com.zennero.base.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zennero.base.BaseApp;

public class InputUtil {
    public static void showKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) BaseApp.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Both calls use SHOW_FORCED, so the keyboard is asked to stay up until it is hidden
        // explicitly.
        imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    public static void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) BaseApp.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The window token ties the request to the view's window, so view should be attached.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void copyToClipboard(String text, int idNotify) {
        ClipboardManager clip = (ClipboardManager) BaseApp.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        // Uses the older text-only clipboard call, whereas setClipData sets a plain-text ClipData.
        clip.setText(text);
        if (idNotify != 0) {
            ToastUtils.showMessage(idNotify);
        }
    }

    public static void setCopyOnClick(View view, final String text, final int messageResId) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                // Reports the click to the analytics agent first. It then copies only when
                // BaseApp.isDoubleRequest returns false for the view.
                VdsAgent.onClick(this, v);
                if (!BaseApp.isDoubleRequest(v)) {
                    copyToClipboard(text, messageResId);
                }
            }
        });
    }

    public static void setClipData(int drawableId, String text, int stringId) {
        ClipboardManager clipboardManager = (ClipboardManager) BaseApp.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip label is null. drawableId only matters when a toast is shown.
        ClipData clipData = ClipData.newPlainText(null, text);
        clipboardManager.setPrimaryClip(clipData);
        if (stringId != 0) {
            ToastUtils.showIconMessage(drawableId, stringId);
        }
    }
}
