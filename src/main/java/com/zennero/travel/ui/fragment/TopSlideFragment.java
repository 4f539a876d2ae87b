/*
 * Slides a content view supplied by a subclass down into place when the dialog opens and back up
 * before it closes, and pads the root view's bottom by the navigation-bar height when device
 * settings suggest an on-screen bar is showing. onCreateView takes the view from createContentView
 * and queues the slide-in. dismiss queues the slide-out, and calls the parent dismiss and the
 * onDismissed hook only when that animation ends. Both directions go through animateSlide, which
 * shares the isAnimating flag, so a slide requested while another runs is dropped. The layout
 * listener is added in onViewCreated and removed in onDestroyView.
 */
package com.zennero.travel.ui.fragment;

import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

import butterknife.Unbinder;

import com.zennero.base.util.LogUtil;

@Deprecated
public abstract class TopSlideFragment extends BlurDialogFragment {

    /**
     * Built and sized to fill its parent in onCreateView, but onCreateView returns contentView, so
     * this layout is not the fragment's root view.
     */
    public RelativeLayout container;
    /**
     * Unbound in onDestroyView, after the parent's teardown, when non-null.
     */
    public Unbinder unbinder7;

    protected View contentView;

    // 中轴点坐标
    protected View anchorView;
    /**
     * Vertical shift in pixels added to both ends of every slide. Without an anchor it is the
     * resting top of the content; with one it is added to the anchor's centre line.
     */
    protected int offset;

    /**
     * Set in onAnimationStart and cleared in onAnimationEnd; while it is set, animateSlide ignores
     * new requests.
     */
    private boolean isAnimating;
    private boolean shouldAnimate = true;
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    /**
     * -1 means not yet captured. The first layout pass stores the view's own bottom padding so
     * that later passes add the bar height to it rather than to a value that is already padded.
     */
    private int originalPaddingBottom = -1;

    public abstract View createContentView();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // The parent's return value is not used; the fragment's view is whatever createContentView
        // returns.
        super.onCreateView(inflater, container, savedInstanceState);
        this.container = new RelativeLayout(getContext());
        this.container.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        this.contentView = createContentView();
        // Runs later via post because the slide needs the content's measured height, which is 0
        // before layout.
        animateSlide(true, null);
        return contentView;
    }
    //有导航栏的手机解决应该布局被弹起导航栏遮挡
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // onDestroyView nulls the listener, so a recreated view gets a fresh one here.
        if(layoutListener == null){
            layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    //伪全面屏手机导航栏隐藏标志
                    if(getContext() == null || getView() == null ){
                        // Layout passes can arrive after detach, when there is no context or view
                        // to read.
                        return;
                    }
                    boolean haveNavigationBar;
                    try {
                        // Starts true when either the system or the global "navigationbar_is_min"
                        // setting reads exactly 0; a missing setting reads -1. The checks below
                        // then overrule this value in order: the force flag, the manufacturer key
                        // check, the gesture flag, then the manufacturer overrides, and the last
                        // match wins.
                        haveNavigationBar = Settings.System.getInt(getContext().getContentResolver(),"navigationbar_is_min", -1) != 0
                                && Settings.Global.getInt(getContext().getContentResolver(),"navigationbar_is_min", -1) != 0? false : true;

                        String nsfgSwKey = "force_fsg_nav_bar";
                        String mNsfgGestureKey = "navigation_gesture_on";

                        int mGestureNavigationBarHeight = getContext().getResources().getIdentifier("navigation_bar_height",
                                "dimen", "android");
                        // If the platform has no such dimension, getIdentifier gives 0 and this
                        // call throws Resources.NotFoundException. The catch below logs it and
                        // leaves the padding unchanged.
                        int navBarHeight = getContext().getResources().getDimensionPixelSize(mGestureNavigationBarHeight);
                        if (Settings.Global.getInt(getContext().getContentResolver(), nsfgSwKey, 0) != 0) {
                            // 当强制启用全面屏的开关打开时
                            haveNavigationBar = false;
                        } else {
                            // For this manufacturer, a device with both hardware menu and back
                            // keys is taken to have no on-screen bar; any other device of this
                            // make is taken to have one.
                            if (Build.MANUFACTURER.toLowerCase().equals("xiaomi")) {
                                // 针对小米机型，判断是系统设置项中还是状态栏中隐藏了导航栏
                                if (KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_MENU) && KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK)) {
                                    haveNavigationBar = false;
                                } else {
                                    haveNavigationBar = true;
                                }
                            }
                        }
                        // 当全面屏手势开关打开时
                        if (Settings.Secure.getInt(getContext().getContentResolver(), mNsfgGestureKey, 0) != 0) {
                            haveNavigationBar = false;
                        }
                        else if (Build.MANUFACTURER.equals("vivo")){
                            haveNavigationBar = true;
                        }

                        // Checked last, so for this manufacturer the bar is treated as absent
                        // whatever the settings say.
                        if (Build.MANUFACTURER.toLowerCase().equals("smartisan")){
                            haveNavigationBar = false;
                        }
                        View view = getView();
                        // Captured once because setPadding below triggers another layout pass, and
                        // reading the current padding there would add the bar height again each
                        // time.
                        if(originalPaddingBottom == -1){
                            originalPaddingBottom = view.getPaddingBottom();
                        }
                        if(haveNavigationBar){
                            // Example: an original bottom padding of 16 and a 126-pixel bar give
                            // 142; a later pass that finds no bar restores 16.
                            view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(),
                                    originalPaddingBottom + navBarHeight);
                        } else {
                            view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(),
                                    originalPaddingBottom);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        LogUtil.error("navi_error", "" + e.getMessage());
                    }
                }
            };
        }

        if(getView() != null){
            // The bar check is re-evaluated on every global layout pass of the tree, not just
            // once.
            getView().getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        }
    }

    @Override
    protected boolean shouldHandleBackKey() {
        // Back goes through the animated dismiss below rather than closing at once.
        dismiss();
        return false;
    }

    @Override
    public void onDestroyView() {
        // Removed before super.onDestroyView, while getView still returns the view.
        if(layoutListener != null && getView() != null){
            getView().getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
            layoutListener = null;
        }
        super.onDestroyView();
        if (unbinder7 != null) {
            unbinder7.unbind();
        }
    }

    @Override
    public void dismiss() {
        if (contentView != null) {
            // The parent dismiss waits for the slide-out to end, so the content stays on screen
            // while it moves up.
            animateSlide(false, new DismissCallback() {
                @Override
                public void onDismiss() {
                    TopSlideFragment.super.dismiss();
                    onDismissed();
                }
            });
        } else {
            // With no content view there is nothing to slide, so the dialog closes at once;
            // onDismissed runs after the parent dismiss on both paths.
            super.dismiss();
            onDismissed();
        }
    }

    /**
     * Empty hook for subclasses in the same package, called after the parent dismiss.
     */
    void onDismissed() {
    }

    private interface DismissCallback {
        void onDismiss();
    }

    private void animateSlide(final boolean show, final DismissCallback callback) {
        // Posted so that getHeight returns the measured height when the positions are computed.
        contentView.post(new Runnable() {
            @Override
            public void run() {
                if (contentView == null) {
                    return;
                }
                if (isAnimating) {
                    return;
                }
                // Without an anchor, the content moves between one height above offset and offset
                // itself. For offset 0 and height 300, showing runs from -300 to 0 and hiding from
                // 0 to -300.
                float start = show ? offset - contentView.getHeight() : offset;
                float end = show ? offset : offset - contentView.getHeight();
                if (anchorView != null) {
                    int[] location = new int[2];
                    anchorView.getLocationInWindow(location);
                    // The anchor's vertical centre in window coordinates becomes the resting top.
                    // Example: an anchor at y 100 with height 40, offset 10 and content height 300
                    // gives a top of 120, so showing runs from -170 to 130.
                    int contentTop = location[1] + anchorView.getHeight() / 2;
                    start = show ? contentTop - contentView.getHeight() + offset : contentTop + offset;
                    end = show ? contentTop + offset : contentTop - contentView.getHeight() + offset;
                }

                // Only Y moves, and the values are offsets from the view's laid-out position.
                TranslateAnimation animation = new TranslateAnimation(0, 0, start, end);
                // Keeps the view at the end position; without it the view returns to its laid-out
                // position when the animation ends.
                animation.setFillAfter(true);
                // When shouldAnimate is false the slide runs for 1 ms instead of being skipped, so
                // the end listener and the dismiss callback still fire.
                animation.setDuration(shouldAnimate ? 250 : 1);
                animation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        isAnimating = true;
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        isAnimating = false;
                        if (callback != null) {
                            callback.onDismiss();
                        }
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                contentView.startAnimation(animation);
            }
        });
    }
}
