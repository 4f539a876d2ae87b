/*
 * Slides a child of a CoordinatorLayout out of view when a vertical nested scroll moves down far
 * enough, and back in when it moves up. onStartNestedScroll accepts only vertical scrolls;
 * onNestedPreScroll accumulates the scroll distance in scrollOffset, resetting it on each change
 * of direction, and then calls hide or show. hide and show animate translationY over 100 ms and
 * share the animating flag, and each one's cancel callback starts the other.
 */
package com.zennero.travel.ui.fragment;

import android.animation.Animator;
import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.Interpolator;

public class FlightResultBehavior extends CoordinatorLayout.Behavior<View> {

    /**
     * Pixels scrolled in the current direction: positive while scrolling down, negative while
     * scrolling up.
     */
    private int scrollOffset;
    private static final Interpolator interpolator = new FastOutSlowInInterpolator();
    private boolean animating = false;

    /**
     * Index the last visible list item must reach before the child hides, so a list that never
     * shows position 4 or later never hides it.
     */
    protected int visibleItemThreshold = 4;

    public FlightResultBehavior(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, final View child, View target, int dx, int dy,
            int[] consumed) {
        // A reversal restarts the count: with scrollOffset at 90 and dy of -10, the running
        // animation is cancelled and the offset becomes -10 rather than 80. Cancelling fires that
        // animation's cancel callback, which starts the opposite slide.
        if ((dy > 0 && scrollOffset < 0) || (dy < 0 && scrollOffset > 0)) {
            child.animate().cancel();
            scrollOffset = 0;
        }

        scrollOffset += dy;

        // With a child 120 px tall, three downward steps of 50 px give 150, which passes the
        // height check; hiding then also needs a LinearLayoutManager list whose last visible
        // position is at least visibleItemThreshold.
        if (scrollOffset > child.getHeight() && !animating) {
            if (target instanceof RecyclerView) {
                RecyclerView rv = (RecyclerView) target;
                RecyclerView.LayoutManager layoutManager = rv.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                    linearLayoutManager.findFirstVisibleItemPosition();
                    int lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                    if (lastVisibleItem >= visibleItemThreshold) {
                        hide(child);
                    }
                }
            }
        } else if (scrollOffset < 0 && child.getVisibility() == View.INVISIBLE && !animating) {
            show(child);
        }
    }

    private void hide(final View view) {
        if (view == null) {
            return;
        }
        // Moving down by the view's own height places it just below its laid-out position.
        int height = view.getHeight();
        ViewPropertyAnimator animator = view.animate()
                .translationY(height)
                .setInterpolator(interpolator)
                .setDuration(100);
        // While this runs, animating blocks new hide or show calls from onNestedPreScroll; the
        // view turns INVISIBLE only once the slide ends.
        animator.setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                animating = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                animating = false;
                view.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                // A cancelled hide, such as one stopped by a scroll reversal, slides the view back
                // in.
                show(view);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        animator.start();
    }

    private void show(final View view) {
        // Returns the view to its laid-out position; it becomes VISIBLE only when the slide ends.
        ViewPropertyAnimator animator = view.animate()
                .translationY(0)
                .setInterpolator(interpolator)
                .setDuration(100);
        animator.setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                animating = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                animating = false;
                view.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                // A cancelled show slides the view out again.
                hide(view);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.start();
    }

    @Override
    public boolean onStartNestedScroll(final CoordinatorLayout coordinatorLayout, final View child,
            final View directTargetChild, final View target, int nestedScrollAxes) {
        // Accepting only the vertical axis means horizontal scrolls never reach onNestedPreScroll.
        return (nestedScrollAxes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
    }
}
