/*
 * Exposes page navigation to Weex JavaScript by driving the current activity's fragment stack
 * through BaseApp.mCurrentActivity. Forward moves open WeexFragment pages. Backward moves either
 * delegate to the activity or walk the stack with getSelectedFragment and getPreviousFragment,
 * calling doGoBack as they go. In-place edits find a WeexFragment on the stack and call replaceUrl
 * on it. Every method here is marked to run on the UI thread, so stack changes and the activity's
 * own navigation never interleave. Several methods cast the current activity to MainActivity, so
 * they assume that activity is in front.
 */
package com.zennero.travel.weex.module;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.zennero.base.BaseApp;
import com.zennero.base.ui.BaseFragment;
import com.zennero.base.ui.WeexFragment;
import com.zennero.base.util.LogUtil;
import com.zennero.travel.event.BackEvent;
import com.zennero.travel.ui.MainActivity;
import com.taobao.weex.WXSDKEngine;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

import org.greenrobot.eventbus.EventBus;

public class NavigatorModule extends WXModule {
    private static String TAG = NavigatorModule.class.getSimpleName();

    /**
     * The callback gets "WX_SUCCESS" only when a registered nav bar setter accepts the url;
     * otherwise the page is opened here and the callback gets "WX_FAILED". An empty or null url
     * does nothing and invokes no callback.
     */
    @JSMethod(uiThread = true)
    public void push(String url, JSCallback callback) {
        LogUtil.info(TAG, "push" + url);
        if (!TextUtils.isEmpty(url)) {
            if (WXSDKEngine.getActivityNavBarSetter() != null && WXSDKEngine.getActivityNavBarSetter().push(url)) {
                if (callback != null) {
                    callback.invoke("WX_SUCCESS");
                }
                return;
            }
            // A url containing "flightBooking.js" first posts a BackEvent on the default EventBus,
            // and only then is the page opened.
            if (url.contains("flightBooking.js")) {
                EventBus.getDefault().post(new BackEvent());
            }
            WeexFragment.open(url, false);
            if (callback != null) {
                callback.invoke("WX_FAILED");
            }
        }
    }

    @JSMethod(uiThread = true)
    public void push(String url, String inAnimStr, JSCallback callback) {
        LogUtil.info(TAG, "push inAnimStr " + url);
        if (!TextUtils.isEmpty(url)) {
            if (url.contains("flightBooking.js")) {
                EventBus.getDefault().post(new BackEvent());
            }
            // A null animation name falls back to the plain open used by the two-argument push.
            if (inAnimStr != null) {
                WeexFragment.openWithAnim(url, false, inAnimStr);
            } else {
                WeexFragment.open(url, false);
            }
        }
    }

    @JSMethod(uiThread = true)
    public void pop(String url, JSCallback callback) {
        LogUtil.info(TAG, "pop ");
        // The success callback fires before the back step is taken, and only when the instance's
        // context is an Activity. The back step itself happens only when the selected fragment is
        // a WeexFragment, so a native page on top is left in place.
        if (mWXSDKInstance.getContext() instanceof Activity) {
            if (callback != null) {
                callback.invoke("WX_SUCCESS");
            }

            if (BaseApp.mCurrentActivity.getSelectedFragment() instanceof WeexFragment) {
                BaseApp.mCurrentActivity.doGoBack();
            }
        }
    }

    @JSMethod(uiThread = true)
    public void pop(int n, JSCallback callback) {
        if (BaseApp.mCurrentActivity != null) {
            BaseApp.mCurrentActivity.back2Page(n);
        }
    }

    @JSMethod(uiThread = true)
    public void popToNavigatePage(int n) {
        if (BaseApp.mCurrentActivity != null) {
            BaseApp.mCurrentActivity.back2NavigatePage(n);
        }
    }

    @JSMethod(uiThread = true)
    public void popToUrl(String url) {
        LogUtil.info(TAG, "popToUrl " + url);
        // The loop ends only when the selected fragment is a WeexFragment whose normalized url
        // equals the argument, or when no fragment is selected. Native fragments met on the way
        // are popped like any other page.
        if (mWXSDKInstance.getContext() instanceof Activity) {
            // go back page by page until the top Weex page shows the given url
            while (true) {
                BaseFragment fragment = BaseApp.mCurrentActivity.getSelectedFragment();
                if (fragment instanceof WeexFragment) {
                    WeexFragment weexFragment = (WeexFragment) fragment;

                    String targetUrl;
                    // Normalizes the page url to end at its first ".js". For example,
                    // "pages/hotel.js?id=3" splits to "pages/hotel", and appending ".js" gives
                    // "pages/hotel.js", which is then compared with the argument.
                    if (!weexFragment.getUrl().trim().endsWith(".js")) {
                        targetUrl = weexFragment.getUrl().split("\\.js")[0] + ".js";
                    } else {
                        targetUrl = weexFragment.getUrl();
                    }
                    if (targetUrl.equals(url)) {
                        break;
                    }
                }
                if (fragment == null) {
                    break;
                }
                BaseApp.mCurrentActivity.doGoBack();
            }

        }
    }

    @JSMethod(uiThread = true)
    public void goToFlightTimeline() {
        // The order matters here: the activity returns home first, and findFlights is called after
        // that.
        BaseApp.mCurrentActivity.goHome();
        ((MainActivity) BaseApp.mCurrentActivity).findFlights();
    }

    @JSMethod(uiThread = true)
    public void resetTo(String[] urls) {
        BaseFragment topFragment = null;

        // The current screen is captured and shown in the whiteBg overlay so the stack rebuild
        // below happens behind a still image.
        Bitmap rootBitmap = BaseApp.mCurrentActivity.getRootBitmap();
        ((MainActivity) BaseApp.mCurrentActivity).whiteBg.setImageBitmap(rootBitmap);
        ((MainActivity) BaseApp.mCurrentActivity).whiteBg.setVisibility(View.VISIBLE);

        // skip all Weex pages on top to find the first native page below them
        BaseFragment currentFragment = BaseApp.mCurrentActivity.getSelectedFragment();
        while (currentFragment instanceof WeexFragment) {
            currentFragment = currentFragment.getPreviousFragment();
        }
        topFragment = currentFragment;

        // The first native page under the Weex pages also shows the snapshot, unless it is the
        // home fragment. This is undone in the delayed task.
        if (currentFragment != null && !((MainActivity)BaseApp.mCurrentActivity).isHomeFragment(currentFragment)) {
            currentFragment.showSnapshot(rootBitmap);
        }
        BaseApp.mCurrentActivity.closeWeexFragment();
        // Urls open in array order, so the last one ends up on top. Only that last page gets the
        // captured bitmap as its background. An empty array opens nothing, but the overlay is
        // still hidden later.
        for (int i = 0; i < urls.length; i++) {
            if (i == urls.length - 1) {
                WeexFragment.openWithBackground(urls[i], rootBitmap, false);
            } else {
                WeexFragment.open(urls[i], false);
            }

        }

        final BaseFragment finalTopFragment = topFragment;
        // After 1000 ms the overlay is hidden and the native page's snapshot removed. By then the
        // activity is read again, because it may differ from the one used above.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (((MainActivity)BaseApp.mCurrentActivity).whiteBg != null) {
                    ((MainActivity)BaseApp.mCurrentActivity).whiteBg.setVisibility(View.GONE);
                }

                if (finalTopFragment != null && !((MainActivity)BaseApp.mCurrentActivity).isHomeFragment(finalTopFragment)) {
                    finalTopFragment.hideSnapshot();
                }
            }
        }, 1000);
    }

    private static void resetTo1(String[] urls) {
    }

    @JSMethod(uiThread = true)
    public void replace(String url, JSCallback callback) {
        LogUtil.info(TAG, "replace " + url);
        if (!TextUtils.isEmpty(url)) {
            // Before the top page is swapped out, the page just beneath it is told through
            // onPageReplaced.
            if (BaseApp.mCurrentActivity.getSelectedFragment() != null) {
                BaseFragment lastFragment = BaseApp.mCurrentActivity.getSelectedFragment().getPreviousFragment();
                if (lastFragment != null) {
                    if (lastFragment instanceof WeexFragment) {
                        lastFragment.onPageReplaced();
                    } else if (lastFragment instanceof BaseFragment) {
                        lastFragment.onPageReplaced();
                    }

                }
            }
            WeexFragment.replace(url, false);
        }
    }

    @JSMethod(uiThread = true)
    public void replaceByUrl(String urlToReplace, String url) {
        LogUtil.info(TAG, "replaceByUrl " + urlToReplace);
        BaseFragment fragment = BaseApp.mCurrentActivity.getSelectedFragment();
        // Walks down from the selected fragment, checking at most as many fragments as there are
        // back stack entries. The first WeexFragment whose url matches `url` gets `urlToReplace`.
        for (int i = 0; i < BaseApp.mCurrentActivity.getSupportFragmentManager().getBackStackEntryCount(); i ++) {
            if (fragment == null) {
                break;
            }
            if (fragment instanceof WeexFragment) {
                WeexFragment weexFragment = (WeexFragment) fragment;
                // Unlike popToUrl, ".js" is not appended back here. For example, "a/b.js?x=1"
                // becomes "a/b", while a url already ending in ".js" is kept whole.
                String currentUrl = (!weexFragment.getUrl().endsWith(".js")) ? weexFragment.getUrl().split("\\.js")[0] : weexFragment.getUrl();
                if (currentUrl.equals(url)) {
                    weexFragment.replaceUrl(urlToReplace);
                    break;
                }
            }
            fragment = fragment.getPreviousFragment();
        }
    }

    @JSMethod(uiThread = true)
    public void replaceAtIndex(String urlToReplace, int n) {
        LogUtil.info(TAG, "replaceAtIndex " + urlToReplace);
        BaseFragment fragment = BaseApp.mCurrentActivity.getSelectedFragment();
        // Steps back count - 1 - n fragments from the top, so n counts from the bottom of the back
        // stack starting at zero. For example, with 5 entries and n = 1 it steps back 3 times.
        // When n is count - 1 or more, the loop does not run and the top fragment itself is
        // replaced.
        for (int i = 0; i < BaseApp.mCurrentActivity.getSupportFragmentManager().getBackStackEntryCount() - 1 - n; i ++) {
            if (fragment == null) {
                return;
            }
            fragment = fragment.getPreviousFragment();
        }
        if (fragment instanceof WeexFragment) {
            ((WeexFragment) fragment).replaceUrl(urlToReplace);
        }
    }

    @JSMethod(uiThread = true)
    public void popToHotelFrontPage() {
        if (BaseApp.mCurrentActivity != null) {
            BaseApp.mCurrentActivity.goHome();
        }
    }

    @JSMethod(uiThread = true)
    public void popToFrontPage() {
        if (BaseApp.mCurrentActivity != null) {
            BaseApp.mCurrentActivity.goHome();
        }
    }

    @JSMethod(uiThread = true)
    public void goToFlightHome(boolean check) {
        if (BaseApp.mCurrentActivity instanceof MainActivity) {
            ((MainActivity) BaseApp.mCurrentActivity).showFindFlight();
        }
    }

    @JSMethod(uiThread = true)
    public void goToHotelHome(boolean check) {
        // The check flag is passed on to showHotelView.
        if (BaseApp.mCurrentActivity instanceof MainActivity) {
            ((MainActivity) BaseApp.mCurrentActivity).showHotelView(check);
        }
    }
}
