// Stand-in for com.growingio.android.sdk.agent.VdsAgent (GrowingIO analytics SDK): not served by
// Maven Central. The instrumented calls (show, loadUrl, ...) are carried out; nothing is recorded.
package com.growingio.android.sdk.agent;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.SeekBar;
import android.widget.Toast;

/**
 * Hands the show, loadUrl and setWebChromeClient calls on to the object passed in; the listener
 * and fragment callbacks do nothing. Web views are reached by reflection, so any view class with a
 * public loadUrl(String), or a setWebChromeClient whose first parameter accepts the client, works.
 */
public class VdsAgent {

    public static void onClick(Object listener, View view) {
    }

    public static void onClick(Object listener, DialogInterface dialog, int which) {
    }

    public static void onItemClick(Object listener, AdapterView<?> parent, View view, int position, long id) {
    }

    public static void onStopTrackingTouch(Object listener, SeekBar seekBar) {
    }

    public static void onNewIntent(Object activity, Intent intent) {
    }

    public static void onReceiveLocation(Object listener, Object location) {
    }

    public static void onFragmentResume(Object fragment) {
    }

    public static void onFragmentPause(Object fragment) {
    }

    public static void onFragmentHiddenChanged(Object fragment, boolean hidden) {
    }

    public static void setFragmentUserVisibleHint(Object fragment, boolean isVisibleToUser) {
    }

    public static void showDialog(Dialog dialog) {
        dialog.show();
    }

    public static void showDialogFragment(DialogFragment fragment, FragmentManager manager, String tag) {
        fragment.show(manager, tag);
    }

    public static void showToast(Toast toast) {
        toast.show();
    }

    /** Loads the url in the given web view (android.webkit or the X5 stand-in). */
    public static void loadUrl(View webView, String url) {
        try {
            webView.getClass().getMethod("loadUrl", String.class).invoke(webView, url);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** Sets the chrome client on the given web view (android.webkit or the X5 stand-in). */
    public static void setWebChromeClient(View webView, Object client) {
        for (java.lang.reflect.Method m : webView.getClass().getMethods()) {
            if (m.getName().equals("setWebChromeClient") && m.getParameterTypes()[0].isInstance(client)) {
                try {
                    m.invoke(webView, client);
                    return;
                } catch (ReflectiveOperationException e) {
                    throw new IllegalArgumentException(e);
                }
            }
        }
        throw new IllegalArgumentException("no setWebChromeClient for " + client);
    }
}
