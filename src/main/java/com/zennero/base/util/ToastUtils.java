/*
 * Shows toasts through BaseApp's application context: short or long text, centred text, text with
 * an icon, or a view the caller supplies. Each method builds its Toast first and then passes it
 * through the same check. Because the object is always a Toast, the negated instanceof test is
 * false, and the toast is handed to VdsAgent.showToast rather than toast.show().
 */
package com.zennero.base.util;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.growingio.android.sdk.agent.VdsAgent;
import com.zennero.base.BaseApp;

public class ToastUtils {
    /**
     * res is a string resource id, so Toast.makeText's resource overload resolves the text.
     */
    public static void showMessage(int res) {
        Toast toast = Toast.makeText(BaseApp.getContext(), res, Toast.LENGTH_SHORT);
        if (!(toast instanceof Toast)) {
            toast.show();
        } else {
            VdsAgent.showToast(toast);
        }
    }

    public static void showMessage(String text) {
        Toast toast = Toast.makeText(BaseApp.getContext(), text, Toast.LENGTH_SHORT);
        if (!(toast instanceof Toast)) {
            toast.show();
        } else {
            VdsAgent.showToast(toast);
        }
    }

    public static void showCenteredMessage(String text) {
        Toast toast = Toast.makeText(BaseApp.getContext(), text, Toast.LENGTH_SHORT);
        // CENTER gravity with zero offsets moves the toast from its default position to the middle
        // of the screen.
        toast.setGravity(Gravity.CENTER, 0, 0);
        if (!(toast instanceof Toast)) {
            toast.show();
        } else {
            VdsAgent.showToast(toast);
        }
    }

    public static void showLongMessage(String text) {
        Toast toast = Toast.makeText(BaseApp.getContext(), text, Toast.LENGTH_LONG);
        if (!(toast instanceof Toast)) {
            toast.show();
        } else {
            VdsAgent.showToast(toast);
        }
    }

    /**
     * Both arguments are resource ids. The icon goes to index 0 of the toast's own LinearLayout so
     * it sits before the message text, and the toast is centred. From target SDK 30 a text toast
     * has no view: it then gets a LinearLayout of its own that holds the message.
     */
    public static void showIconMessage(int icon, int message) {
        Toast toast = Toast.makeText(BaseApp.getContext(), message, Toast.LENGTH_SHORT);
        LinearLayout linearLayout = (LinearLayout) toast.getView();
        if (linearLayout == null) {
            linearLayout = new LinearLayout(BaseApp.getContext());
            linearLayout.setGravity(Gravity.CENTER_VERTICAL);
            linearLayout.setBackgroundColor(0xCC000000);
            // Padding here is in raw pixels, not dp; the background is black at alpha 0xCC and the
            // text is white.
            linearLayout.setPadding(32, 24, 32, 24);
            TextView textView = new TextView(BaseApp.getContext());
            textView.setText(message);
            textView.setTextColor(Color.WHITE);
            linearLayout.addView(textView);
            toast.setView(linearLayout);
        }
        ImageView imageView = new ImageView(BaseApp.getContext());
        imageView.setImageResource(icon);
        toast.setGravity(Gravity.CENTER, 0, 0);
        // The icon is added after the fallback branch, so it lands in whichever layout the toast
        // will show.
        linearLayout.addView(imageView, 0);
        if (!(toast instanceof Toast)) {
            toast.show();
        } else {
            VdsAgent.showToast(toast);
        }
    }

    public static void showCustomView(View view, int gravity, int xOffset, int yOffset) {
        // A Toast made with new has no view, so setView must come before it is shown; no duration
        // is set here.
        Toast toast = new Toast(BaseApp.getContext());
        toast.setView(view);
        toast.setGravity(gravity, xOffset, yOffset);
        if (!(toast instanceof Toast)) {
            toast.show();
        } else {
            VdsAgent.showToast(toast);
        }
    }
}
