/*
 * Makes a window's status bar transparent and lays content out beneath it, then adds the status
 * bar height to the top padding of chosen views. Many public methods are aliases that end in
 * setTranslucent, applyStatusBarTransparent or adjustStatusBar. Each of those three pairs
 * transparent with padViews. The scroll methods map scroll distance to an alpha from 0 to 1 and to
 * a colour mixed by blend. Transparency needs API 21, and scroll gradients need API 23.
 */
package com.zennero.base.util;

import com.zennero.base.R;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 沉浸式状态栏：状态栏透明、内容画到状态栏下面，给标题类的 view 加上状态栏高度的顶部内边距；
 * 以及随滚动从一种颜色渐变到另一种颜色的标题栏。
 */
public class StatusBarUtils {

    /**
     * 当前窗口是否处于透明状态栏模式
     */
    public static boolean statusBarTransparent;

    /**
     * 为 false 时不再给 view 加顶部内边距
     */
    public static boolean paddingEnabled = true;

    /**
     * Receives the alpha, the blended colour and the darkText value given to setScrollListener.
     */
    public interface ScrollCallback {
        void onScroll(float alpha, int color, boolean isDark);
    }

    /**
     * Receives the alpha, the blended ARGB colour and the fitSystemWindow value passed to
     * setScrollGradient, unchanged.
     */
    public interface OnGradientListener {
        void onGradient(float alpha, int argb, boolean fitSystemWindow);
    }

    /**
     * Reads the platform's status_bar_height dimension in pixels. It gives 0 for a null context or
     * when the resource is not found.
     */
    public static int getStatusBarHeight(Context context) {
        if (context == null) {
            return 0;
        }
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /**
     * 状态栏透明并给每个 view 加一次状态栏高度的顶部内边距
     */
    public static void setTranslucent(Activity activity, View... views) {
        // darkText is false here, so the status bar text stays light.
        if (activity != null) {
            transparent(activity.getWindow(), false);
            padViews(activity, views);
        }
    }

    /**
     * A dialog has its own window, so that window is made transparent separately.
     */
    public static void applyStatusBarTransparent(Dialog dialog, View... views) {
        if (dialog != null) {
            transparent(dialog.getWindow(), false);
            padViews(dialog.getContext(), views);
        }
    }

    public static void setStatusBarForDialog(Dialog dialog, View... views) {
        applyStatusBarTransparent(dialog, views);
    }

    public static void setStatusBar(Dialog dialog, View... views) {
        applyStatusBarTransparent(dialog, views);
    }

    /**
     * This overload and the view-only Activity overloads that follow it all delegate to
     * setTranslucent with light text.
     */
    public static void setStatusBar(Activity activity, View... views) {
        setTranslucent(activity, views);
    }

    public static void initStatusBar(Activity activity, View... views) {
        setTranslucent(activity, views);
    }

    public static void reset(Activity activity, View... views) {
        setTranslucent(activity, views);
    }

    public static void applyStatusBar(Activity activity, View... views) {
        setTranslucent(activity, views);
    }

    public static void fitStatusBar(Activity activity, View... views) {
        setTranslucent(activity, views);
    }

    public static void setStatusBarPadding(Activity activity, View... views) {
        setTranslucent(activity, views);
    }

    /**
     * darkText 为 true 时状态栏文字用深色
     */
    public static void setupStatusBar(Activity activity, View view, boolean darkText) {
        // This overload and the single-view overloads below wrap the view in an array for
        // adjustStatusBar. padViews skips a null view.
        adjustStatusBar(activity, new View[]{view}, darkText);
    }

    public static void adjustStatusBar(Activity activity, View view, boolean darkText) {
        adjustStatusBar(activity, new View[]{view}, darkText);
    }

    public static void adjustForStatusBar(Activity activity, View view, boolean darkText) {
        adjustStatusBar(activity, new View[]{view}, darkText);
    }

    public static void setStatusBarPadding(Activity activity, View view, boolean darkText) {
        adjustStatusBar(activity, new View[]{view}, darkText);
    }

    public static void fitStatusBar(Activity activity, View[] views, boolean darkText) {
        adjustStatusBar(activity, views, darkText);
    }

    public static void adjustStatusBar(Activity activity, View[] views, boolean darkText) {
        if (activity != null) {
            // Unlike setTranslucent, this passes darkText through, so true gives dark status bar
            // text on API 23 and later.
            transparent(activity.getWindow(), darkText);
            padViews(activity, views);
        }
    }

    /**
     * 滚动距离达到 measureView 的高度时 alpha 为 1，颜色从 fromColor 渐变到 toColor
     */
    public static void setScrollListener(Activity activity, int fromColor, int toColor, View scrollView,
                                         View measureView, final boolean darkText, View titleView,
                                         final ScrollCallback callback, boolean fitSystemWindow) {
        // Adapts ScrollCallback to OnGradientListener, handing the callback darkText in the place
        // where the listener receives fitSystemWindow.
        setScrollGradient(activity, fromColor, toColor, scrollView, measureView, darkText, titleView,
                new OnGradientListener() {
                    @Override
                    public void onGradient(float alpha, int argb, boolean fitSystemWindow) {
                        if (callback != null) {
                            callback.onScroll(alpha, argb, darkText);
                        }
                    }
                }, fitSystemWindow);
    }

    public static void setScrollGradient(Activity activity, final int fromColor, final int toColor, View scrollView,
                                         final View measureView, final boolean darkText, View titleView,
                                         final OnGradientListener listener, boolean fitSystemWindow) {
        // The title view is padded and the bar made transparent even when no scroll listener can
        // be set below.
        adjustStatusBar(activity, new View[]{titleView}, darkText);
        // View.setOnScrollChangeListener exists only from API 23. This call also replaces any
        // earlier listener on the view.
        if (scrollView == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        final boolean fit = fitSystemWindow;
        scrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The height is read on every event. A view that is not laid out yet gives 0, and
                // alpha then jumps from 0 to 1 at the first pixel scrolled.
                int range = measureView == null ? 0 : measureView.getHeight();
                // Example: a range of 400 and scrollY 100 give alpha 0.25. scrollY 600 clamps to
                // 1, and a negative scrollY clamps to 0.
                float alpha = range <= 0 ? (scrollY > 0 ? 1f : 0f) : Math.min(1f, Math.max(0f, (float) scrollY / range));
                if (listener != null) {
                    listener.onGradient(alpha, blend(fromColor, toColor, alpha), fit);
                }
            }
        });
    }

    /**
     * 标题背景 view 随滚动从 fromColor 渐变到 toColor
     */
    public static void applyStatusBar(Activity activity, int fromColor, int toColor, View scrollView, final View background) {
        // background is both the view whose height sets the range and the view that gets
        // recoloured. The null title view means no view is padded.
        setScrollGradient(activity, fromColor, toColor, scrollView, background, false, null, new OnGradientListener() {
            @Override
            public void onGradient(float alpha, int argb, boolean fitSystemWindow) {
                if (background != null) {
                    background.setBackgroundColor(argb);
                }
            }
        }, false);
    }

    public static void resetScrollView(View scrollView) {
        if (scrollView != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The listener is removed first, so scrolling back to the top sends no gradient
            // update. Colours already applied stay as they are.
            scrollView.setOnScrollChangeListener(null);
            scrollView.scrollTo(0, 0);
        }
    }

    /**
     * Interpolates each ARGB channel linearly and truncates the result. Example: 0x00FFFFFF to
     * 0xFFFF0000 at ratio 0.5 gives alpha 127, red 255, green 127 and blue 127.
     */
    static int blend(int from, int to, float ratio) {
        float inverse = 1f - ratio;
        return Color.argb(
                (int) (Color.alpha(from) * inverse + Color.alpha(to) * ratio),
                (int) (Color.red(from) * inverse + Color.red(to) * ratio),
                (int) (Color.green(from) * inverse + Color.green(to) * ratio),
                (int) (Color.blue(from) * inverse + Color.blue(to) * ratio));
    }

    private static void transparent(Window window, boolean darkText) {
        // Below API 21 nothing changes, and statusBarTransparent keeps its previous value.
        if (window == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // LAYOUT_FULLSCREEN lets content draw under the status bar, which is why padViews is
        // needed. LAYOUT_STABLE keeps the insets from shifting when the system bars change.
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        if (darkText && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        // This replaces the whole set of system UI flags, so any flags set earlier are cleared.
        window.getDecorView().setSystemUiVisibility(flags);
        window.setStatusBarColor(Color.TRANSPARENT);
        // Set to true here and never cleared anywhere in this class.
        statusBarTransparent = true;
    }

    /**
     * 每个 view 只加一次：加过的 view 用 tag 记下
     */
    private static void padViews(Context context, View... views) {
        if (!paddingEnabled || views == null) {
            return;
        }
        // The height is added to the existing top padding; for example, 24 px on top of 16 px
        // gives 40 px.
        int height = getStatusBarHeight(context);
        for (View view : views) {
            // The tag makes repeated calls harmless. A view whose padding was reset elsewhere
            // keeps its tag and is not padded again.
            if (view == null || Boolean.TRUE.equals(view.getTag(R.id.status_bar_padded))) {
                continue;
            }
            view.setTag(R.id.status_bar_padded, Boolean.TRUE);
            view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + height, view.getPaddingRight(), view.getPaddingBottom());
        }
    }
}
