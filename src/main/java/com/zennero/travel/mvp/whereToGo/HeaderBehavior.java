/*
 * A CoordinatorLayout behavior that slides a header view up out of sight when a vertical list is
 * scrolled far enough toward its end, and slides it back when the scroll reverses.
 * onNestedPreScroll adds up the scroll deltas in scrollOffset and resets the total when the
 * direction changes. It starts hideHeader or showHeader once a threshold is crossed. The animating
 * flag blocks a new animation while one is running, and a cancelled animation triggers the
 * opposite one.
 */
package com.zennero.travel.mvp.whereToGo;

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

public class HeaderBehavior extends CoordinatorLayout.Behavior<View> {
    /**
     * Set in each animation's onAnimationStart and cleared in its onAnimationEnd. While it is
     * true, onNestedPreScroll starts no new animation.
     */
    private boolean animating = false;
    /**
     * Scroll in pixels added up since the last change of direction. Positive values mean scrolling
     * toward the end of the content.
     */
    private int scrollOffset;
    private static final Interpolator INTERPOLATOR = new FastOutSlowInInterpolator();

    public HeaderBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, View child, View directTargetChild, View target,
                                       int nestedScrollAxes) {
        // Accepts vertical nested scrolls only, which is what makes onNestedPreScroll receive the
        // scroll deltas.
        return (nestedScrollAxes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
    }

    /**
     * Hide/show Header
     */
    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, View child, View target, int dx, int dy, int[] consumed) {
            // A change of direction cancels any running animation and restarts the count. Example:
            // offset 300, then dy -5 resets the offset to 0, and the next line makes it -5.
            if ((dy > 0 && scrollOffset < 0) || (dy < 0 && scrollOffset > 0)) {
            child.animate().cancel();
            scrollOffset = 0;
        }

        scrollOffset += dy;

//         Overscroll to hide header
        if (scrollOffset > child.getHeight() && !animating) {
            // Hides only when the target is a RecyclerView with a LinearLayoutManager whose last
            // visible index is 4 or more, so short lists keep their header. Example: with a 200px
            // header, an offset of 210 and last visible item 6, the header hides.
            if (target instanceof RecyclerView) {
                RecyclerView.LayoutManager layoutManager = ((RecyclerView) target).getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager lm = (LinearLayoutManager) layoutManager;
                    int firstVisibleItem = lm.findFirstVisibleItemPosition();
                    int lastPosition = lm.findLastVisibleItemPosition();
                    if (lastPosition >= 4) {
                        hideHeader(child);
                    }
                }
            }
        } else if (scrollOffset < 0 && child.getVisibility() == View.INVISIBLE && !animating) {
            // Showing requires the header to be INVISIBLE, which holds only after a hide animation
            // has finished.
            showHeader(child);
        }
    }

    private void hideHeader(final View header) {
        if (header == null) {
            return;
        }
        int height = header.getHeight();
        // Slides the header up by its own height over 100ms.
        ViewPropertyAnimator animator = header.animate().translationY(-height).setInterpolator(INTERPOLATOR).setDuration(100);
        animator.setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                animating = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                animating = false;
                // Setting INVISIBLE at the end is what lets the show branch in onNestedPreScroll
                // match later.
                header.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                // The cancel at the direction-change reset lands here, so a hide interrupted by
                // scrolling back turns into a show.
                showHeader(header);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        animator.start();
    }

    private void showHeader(final View header) {
        ViewPropertyAnimator animator = header.animate().translationY(0).setInterpolator(INTERPOLATOR).setDuration(100);
        animator.setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                animating = true;
                // Made visible at the start so the slide-in can be seen, and set again at the end.
                header.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                animating = false;
                header.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                // A show that is cancelled because the scroll reversed turns into a hide.
                hideHeader(header);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        animator.start();
    }

}
