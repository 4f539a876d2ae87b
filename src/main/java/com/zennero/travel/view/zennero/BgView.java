/*
 * Fills its background with a looping color animation that fades back and forth through the
 * configured colors. Every constructor and setter rebuilds the animator through restartAnimation,
 * which starts it at once only if the view is attached. Otherwise onAttachedToWindow starts it,
 * and onDetachedFromWindow cancels it so it does not keep running off screen.
 */
package com.zennero.travel.view.zennero;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class BgView extends FrameLayout {
    private int duration = 4000;
    private int[] colors = new int[]{0xff005c97, 0xff514a9d};
    private ObjectAnimator animator;

    public BgView(Context context) {
        super(context);
        restartAnimation();
    }

    public BgView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        restartAnimation();
    }

    public BgView(Context context, @Nullable AttributeSet attrs, int
            defStyleAttr) {
        super(context, attrs, defStyleAttr);
        restartAnimation();
    }

    public void setColor(int... color) {
        colors = color;
        restartAnimation();
    }

    public void setDuration(int duration) {
        this.duration = duration;
        restartAnimation();
    }

    private void restartAnimation() {
        // Cancels the old animator so that two animators never drive the background at once.
        if (animator != null) {
            animator.cancel();
        }
        // Animates the backgroundColor property through setBackgroundColor; ArgbEvaluator blends
        // each color channel separately, which plain integer interpolation would not.
        animator = ObjectAnimator.ofInt(this, "backgroundColor", colors);
        animator.setEvaluator(new ArgbEvaluator());
        // REVERSE with INFINITE plays first-to-last, then last-to-first, forever; each pass takes
        // duration ms, 4000 by default.
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setDuration(duration);
        animator.setIntValues(colors);
        if (getWindowToken() != null) {
            animator.start();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // After a cancel the animator is no longer started, so re-attaching restarts it from the
        // first color.
        if (animator != null && !animator.isStarted()) {
            animator.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }
}
