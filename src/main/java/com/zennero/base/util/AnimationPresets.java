/*
 * Builds fixed Android view animations once, when the class loads, and keeps them in shared static
 * fields. Each preset is a fade, a slide measured in the view's own height, or a fade and a slide
 * combined in an AnimationSet. Every preset passes through timed, so each one runs for DURATION.
 */
package com.zennero.base.util;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;

/**
 * 共用的显示/隐藏动画（静态实例，所有调用方共用同一个对象）
 */
public class AnimationPresets {

    /**
     * Length of every preset in milliseconds.
     */
    private static final long DURATION = 300L;

    /**
     * 淡入并从下方少许滑入
     */
    public static final AnimationSet showAnimation = set(new AlphaAnimation(0f, 1f),
            new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, 0.2f, Animation.RELATIVE_TO_SELF, 0f));

    /**
     * 淡出并向下少许滑出
     */
    public static final AnimationSet hideAnimation = set(new AlphaAnimation(1f, 0f),
            new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0.2f));

    public static final Animation fadeIn = timed(new AlphaAnimation(0f, 1f));

    public static final Animation fadeOut = timed(new AlphaAnimation(1f, 0f));

    /**
     * A relative value of 1 is the view's full height, so this slide starts one height below and
     * ends in place. The show and hide sets move only 0.2 of the height.
     */
    public static final Animation slideInBottom = timed(new TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f));

    public static final Animation slideOutBottom = timed(new TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f));

    private static AnimationSet set(Animation... animations) {
        AnimationSet set = new AnimationSet(true);
        for (Animation animation : animations) {
            set.addAnimation(animation);
        }
        // The duration is set on the set itself, not on each child. The cast holds because timed
        // returns the same object it was given.
        return (AnimationSet) timed(set);
    }

    private static Animation timed(Animation animation) {
        animation.setDuration(DURATION);
        return animation;
    }
}
