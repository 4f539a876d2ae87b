/*
 * Shows a dialog whose subclass-supplied content view sits at the bottom of a full-screen
 * container, slides up on show and slides down before it goes away. onCreateView builds the
 * container and starts the slide-in. onViewCreated attaches a layout listener that pads the root's
 * bottom by the navigation bar height when the device is judged to show one, and onDestroyView
 * removes that listener and releases unbinder4. dismiss goes through animateSlide, so the real
 * dismissal and the onDismissed hook run only after the slide-out ends; the shared animating flag
 * keeps a new slide from starting during a slide-out.
 */
package com.zennero.travel.ui.fragment;

import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.util.DisplayMetrics;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

import butterknife.Unbinder;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zennero.base.util.LogUtil;
import com.zennero.travel.App;

public abstract class BottomSlideFragment extends BlurDialogFragment {

    /**
     * Created in onViewCreated and nulled in onDestroyView, so a recreated view gets a fresh
     * listener on its own tree observer.
     */
    private ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener;

    /**
     * Null when the subclass supplies no content; every slide and the animated dismiss are skipped
     * in that case.
     */
    View contentView;
    public RelativeLayout container;
    /**
     * Unbound in onDestroyView if non-null, after the superclass teardown has run.
     */
    public Unbinder unbinder4;
    /**
     * True only while a slide-out runs: onAnimationStart sets it to !toShow, so a slide-in leaves
     * it false.
     */
    private boolean animating;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        super.onCreateView(inflater, group, bundle);

        container = new RelativeLayout(getContext());
        container.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        contentView = createContentView();
        if (contentView != null) {
            // Consuming every touch on the content keeps taps inside it from reaching the
            // container's click listener, which dismisses.
            contentView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return true;
                }
            });
            // Precondition: the content view must already carry RelativeLayout.LayoutParams; with
            // no params the cast yields null and addRule throws, and any other params type throws
            // ClassCastException.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) contentView.getLayoutParams();
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            contentView.setLayoutParams(params);
            container.addView(contentView);
        }
        // Only taps on the area around the content reach this listener, so tapping outside
        // dismisses with the slide-out.
        container.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                dismiss();
            }
        });

        // animateSlide posts to the content view, so the slide starts after layout, when getHeight
        // is known.
        if (contentView != null) {
            animateSlide(true, null);
        }
        return container;
    }

    /**
     * Root view's bottom padding before any navigation bar height is added; -1 means it has not
     * been captured yet.
     */
    private int bottomPadding = -1;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (null == globalLayoutListener) {
            globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
                // Runs on every global layout pass; each pass recomputes from the cached
                // bottomPadding, so the padding is set rather than accumulated.
                @Override
                public void onGlobalLayout() {
                    if (getContext() == null || getView() == null) {
                        return;
                    }

                    try {
                        // Generic rule: a "navigationbar_is_min" value of 0 in either System or
                        // Global settings turns padding on; -1 is the default for a missing key,
                        // so absence leaves it off.
                        boolean showNaviHeight = false;
                        if (Settings.System.getInt(getContext().getContentResolver(), "navigationbar_is_min", -1) == 0
                         || Settings.Global.getInt(getContext().getContentResolver(), "navigationbar_is_min", -1) == 0
                                ) {
                            showNaviHeight = true;
                        }

                        // getIdentifier returns 0 when the dimension does not exist, and
                        // getDimensionPixelSize then throws; the catch below leaves the padding
                        // unchanged.
                        int resourceId = getContext().getResources().getIdentifier("navigation_bar_height", "dimen", "android");
                        int naviHeight = getContext().getResources().getDimensionPixelSize(resourceId);

                        // Listed manufacturers replace the generic result with their own check,
                        // and others keep it. The first branch can only turn padding on, while the
                        // others set it on both paths and ignore the generic result.
                        String brand = Build.MANUFACTURER.toLowerCase();
                        switch (brand) {
                            case "samsung"://三星
                                if (Settings.Global.getInt(getContext().getContentResolver(), "navigationbar_hide_bar_enabled", -1) == 0) {
                                    showNaviHeight = true;
                                }
                                break;
                            case "oppo":
                                ViewGroup decorView = (ViewGroup) getDialog().getWindow().getDecorView();
                                DisplayMetrics realMetrics = new DisplayMetrics();
                                // Padding is turned on when the full display height differs from
                                // the height reported to the app.
                                decorView.getDisplay().getRealMetrics(realMetrics);
                                DisplayMetrics metrics = new DisplayMetrics();
                                decorView.getDisplay().getMetrics(metrics);
                                if (realMetrics.heightPixels != metrics.heightPixels) {
                                    showNaviHeight = true;
                                } else {
                                    showNaviHeight = false;
                                }
                                break;
                            case "smartisan":
                                showNaviHeight = false;
                                break;
                            case "xiaomi":
                                // && binds tighter than ||, so padding is off when the Global flag
                                // is nonzero or when the device has both a menu and a back key.
                                if (Settings.Global.getInt(getContext().getContentResolver(), "force_fsg_nav_bar", 0) != 0
                                        || KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_MENU) && KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK)) {
                                    showNaviHeight = false;
                                } else {
                                    showNaviHeight = true;
                                }
                                break;
                            case "vivo":
                                // A nonzero Secure "navigation_gesture_on" turns padding off; 0 or
                                // a missing key turns it on.
                                if (Settings.Secure.getInt(getContext().getContentResolver(), "navigation_gesture_on", 0) != 0) {
                                    showNaviHeight = false;
                                } else {
                                    showNaviHeight = true;
                                }
                                break;
                        }
                        // Logs the decision together with each raw setting read above, so
                        // per-device results can be compared.
                        LogUtil.error("navi_change", Build.MANUFACTURER + ",show:" + showNaviHeight + ",height:" + naviHeight
                                + ",minSys:" + Settings.System.getInt(getContext().getContentResolver(), "navigationbar_is_min", -1)
                                + ",minGlo" + Settings.Global.getInt(getContext().getContentResolver(), "navigationbar_is_min", -1)
                                + ",fsg:" + Settings.Global.getInt(getContext().getContentResolver(), "force_fsg_nav_bar", 0)
                                + ",gesture:" + Settings.Secure.getInt(getContext().getContentResolver(), "navigation_gesture_on", 0)
                                + ",hide:" + Settings.Global.getInt(getContext().getContentResolver(), "navigationbar_hide_bar_enabled", -1)
                                + ",key:" + (KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_MENU) && KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK)));

                        View rootView = getView();
                        // Captured on the first pass only. Example: an original padding of 24 and
                        // naviHeight 126 give 150 on every pass, not 150 and then 276.
                        if (bottomPadding == -1) {
                            bottomPadding = rootView.getPaddingBottom();
                        }
                        if (showNaviHeight) {
                            rootView.setPadding(rootView.getPaddingLeft(), rootView.getPaddingTop(),
                                    rootView.getPaddingRight(), bottomPadding + naviHeight);
                        } else {
                            rootView.setPadding(rootView.getPaddingLeft(), rootView.getPaddingTop(),
                                    rootView.getPaddingRight(), bottomPadding);
                        }
                    } catch (Exception e) {
                        // Any failure, such as a missing dimension or a null dialog window, is
                        // logged and the root keeps its current padding.
                        e.printStackTrace();
                        LogUtil.error("navi_error", "" + e.getMessage());
                    }
                }
            };
        }

        if (null != getView()) {
            getView().getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
        }
    }

    @Override
    protected boolean shouldHandleBackKey() {
        // A back press runs the animated dismiss instead of an immediate one, then returns false.
        dismiss();
        return false;
    }

    @Override
    public void onDestroyView() {
        // Removing the listener before super.onDestroyView, while getView still returns the root,
        // lets it be detached from the right observer.
        if (null != globalLayoutListener && null != getView()) {
            getView().getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
            globalLayoutListener = null;
        }
        super.onDestroyView();

        if (unbinder4 != null) {
            unbinder4.unbind();
        }
    }

    @Override
    public void dismiss() {
        // With content, the fragment stays up until the 400 ms slide-out ends; without content it
        // dismisses at once. In both cases onDismissed follows the real dismissal.
        if (contentView != null) {
            animateSlide(false, new AnimationEndCallback() {
                @Override
                public void onSlideFinished() {
                    // The qualified super call reaches the superclass dismiss from inside the
                    // callback; an unqualified dismiss() would re-enter this override and slide
                    // again.
                    BottomSlideFragment.super.dismiss();
                    onDismissed();
                }
            });
        } else {
            super.dismiss();
            onDismissed();
        }
    }

    /**
     * Empty hook for subclasses, called right after the superclass dismiss.
     */
    void onDismissed() {
    }

    /**
     * Must return a view that already has RelativeLayout.LayoutParams, or null for a dialog
     * without a slide.
     */
    public abstract View createContentView();

    private void animateSlide(final boolean toShow, final AnimationEndCallback callback) {
        contentView.post(new Runnable() {
            @Override
            public void run() {
                // A slide posted while a slide-out is running is skipped entirely, end callback
                // included.
                if (contentView != null && !animating) {
                    // Example with a content height of 600 px: showing moves from 600 to 0, rising
                    // into place from below, and hiding moves from 0 to 600. fillAfter holds the
                    // hidden position after the end, so the content does not reappear before
                    // dismissal.
                    float from = toShow ? contentView.getHeight() : 0;
                    float to = !toShow ? contentView.getHeight() : 0;
                    TranslateAnimation animation = new TranslateAnimation(0, 0, from, to);
                    animation.setFillAfter(true);
                    animation.setDuration(400);
                    animation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                            animating = !toShow;
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            animating = false;
                            if (callback != null) {
                                callback.onSlideFinished();
                            }
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }
                    });
                    contentView.startAnimation(animation);
                }
            }
        });
    }

    /**
     * Adds the fragment through the current activity's fragment manager, tagged with its class
     * name. commitAllowingStateLoss does not throw once the activity's state is saved, but the
     * transaction may then be lost on restore.
     */
    public void show(FragmentManager fragmentManager) {
        App.mCurrentActivity.getSupportFragmentManager().beginTransaction().add(this, getClass().getName()).commitAllowingStateLoss();
    }

    private interface AnimationEndCallback {
        void onSlideFinished();
    }
}
