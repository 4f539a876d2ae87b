/*
 * Shows a list as a stack of cards: the front item at full size, the next ones behind it smaller
 * and shifted right, and the last item parked one width off to the left. refreshViews rebuilds the
 * children in the adapter's list order, and the touch methods turn horizontal drags into live
 * transforms. On release each child animates to an end state. When the last animation ends, a
 * committed swipe rotates the adapter's list by one and refreshViews rebuilds again.
 * animatingCount links these steps: while it is above zero, touches are swallowed and size changes
 * do not rebuild. PagerAdapter2 supplies views and items and hears of scrolls and index changes,
 * and PagerUpdater lets it ask for a rebuild.
 */
package com.zennero.travel.view;

import android.animation.Animator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import com.zennero.base.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class AiViewPager<T> extends FrameLayout {
   /**
    * True when the list has at most one item; then neither touch method handles drags.
    */
   private boolean singlePage;

    private float lastX;
    private float lastY;
    private float downX;
    private float downY;
    private float downChildX;
    /**
     * Set once a horizontal drag passes the slop, in either touch method.
     */
    boolean dragging = false;

    private int touchSlop;

    private int activePointerId = -1;

    /**
     * Number of child animations started and not yet settled; see onAnimationEnd.
     */
    private int animatingCount;
    /**
     * Each depth level behind the front card is scaled down by this much, so depths 0, 1 and 2
     * show at 100%, 90% and 80%.
     */
    private float scaleStep = 0.1f;
    private int visibleCount = 3;
    /**
     * Fraction of the front card's width that a release must pass to commit a swipe.
     */
    private float swipeThreshold = 0.2f;
    private long animDuration = 200;    //滑动效果持续时间

    /**
     * The item shown first after setAdapter; getIndex measures how far the list has rotated away
     * from it.
     */
    private T currentItem;  // 当前显示的实例
    private PagerAdapter2<T> adapter;
    private PagerUpdater updater;
    /**
     * Pool of detached views, reused by obtainView before the adapter is asked to create one.
     */
    private List<View> recycledViews;   // 当前回收的view

    private Runnable settleRunnable;
    /**
     * Makes onScrolled fire once per drag.
     */
    private boolean scrollNotified = false;
    /**
     * When true, cards entering or leaving at the left edge also fade.
     */
    private boolean fadeEdges = false;


    public AiViewPager(Context context) {
        super(context);
        init();
    }

    public AiViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        touchSlop = ViewConfiguration.get(getContext()).getScaledPagingTouchSlop();
        updater = new PagerUpdater(this);
    }

    /**
     * The list's first element is read at once, so the list must be non-null and non-empty here.
     */
    public void setAdapter(PagerAdapter2<T> adapter) {
        this.adapter = adapter;
        currentItem = adapter.getItems().get(0);
        singlePage = adapter.getItems() == null || adapter.getItems() != null && adapter.getItems().size() <= 1;
        this.adapter.setUpdater(updater);
        refreshViews(true);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Translations depend on the measured width, so a new width needs a rebuild. It is posted
        // to run after the current layout pass and skipped while cards animate.
        if (adapter != null && w != oldw && animatingCount == 0) {
            post(new Runnable() {
                @Override
                public void run() {
                    refreshViews(true);
                }
            });
        }
    }


    /**
     * Takes the oldest pooled view if there is one, else a new one, and always binds it to the
     * item at position.
     */
    private View obtainView(int position) {
        View view;
        if (recycledViews != null && recycledViews.size() > 0) {
            view = recycledViews.get(0);
            recycledViews.remove(0);
        } else {
            view = adapter.createView(position);
        }
        adapter.bindView(position, view, adapter.getItems().get(position));
        return view;
    }

    /**
     * The loop views in refreshViews never set alpha, so without this a pooled view that faded out
     * would come back invisible.
     */
    private void resetView(View view) {
        view.setTranslationX(0);
        view.setAlpha(1f);
        view.setScaleX(1f);
        view.setScaleY(1f);
    }

    /**
     * After a rebuild the child order, bottom to top, is: a hidden card, the visible cards from
     * deepest to front, then the last item off to the left. With five items and three visible that
     * is items 3, 2, 1, 0, 4. So getChildCount() - 2 is the front card and getChildCount() - 1 the
     * parked one, and the touch code depends on this.
     */
    public void refreshViews(boolean recycle) {
        if (adapter == null || adapter.getItems() == null) {
            recycledViews = null;
            removeAllViews();
            return;
        }
        LogUtil.error("update", "true," + getIndex());
        if (recycledViews == null) {
            recycledViews = new ArrayList<>();
        }
        // singlePage is recomputed on every rebuild; when recycling, old children have
        // their transforms reset and are pooled.
        singlePage = adapter.getItems() == null || adapter.getItems() != null && adapter.getItems().size() <= 1;
        // With recycle false the old children are dropped rather than pooled, and new views come
        // from the pool or the adapter.
        if (recycle) {
            // 回收view
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                resetView(child);
                recycledViews.add(child);
            }
        }
        removeAllViews();
        if (adapter.getItems() == null || adapter.getItems().isEmpty()) {
            adapter.onIndexChanged(getIndex());
            return;
        }
        // 可见的3个view(内部2个和当前显示的最后一个view)
        for (int position = 0; position < Math.min(visibleCount, adapter.getItems().size()); position++) {
            // Each new view is inserted at index 0, so position 0 ends up on top of the stack.
            View view = obtainView(position);
            // widthFraction is 2 or 3 here, never 1, so the divisor below is at least 1.
            float widthFraction = Math.min(adapter.getItems().size(), visibleCount) - 1 > 0 ? Math.min(adapter.getItems().size(), visibleCount) : visibleCount;
            float paddingStep = (view.getPaddingRight() - view.getPaddingLeft()) / (widthFraction - 1);
            // For depth p, the card shifts right by width * scaleStep * p / 2, which with the
            // default center pivot restores the right edge that the scale pulled in. The scaled
            // right padding is then taken off and paddingStep added per level. Example: width
            // 1000, paddings 0 and 40, three visible: paddingStep is 20, and depth 1 gives 50 - 4
            // + 20 = 66px.
            view.setTranslationX((int) ((getMeasuredWidth() * (scaleStep * position) / 2 - view.getPaddingRight() * scaleStep * position + paddingStep * position)));
            view.setScaleX(1f - scaleStep * (position));
            view.setScaleY(1f - scaleStep * (position));
            addView(view, 0);
            // Cards behind the front one swallow touches that land on them; the front card keeps
            // its own handling.
            if (position != 0) {
                view.setOnTouchListener(new OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        return true;
                    }
                });
            } else {
                view.setOnTouchListener(null);
            }
        }
        // The last item sits one width to the left, and a drag to the right slides it in. With one
        // item this is a second view of item 0.
        View lastView = obtainView(adapter.getItems().size() - 1);
        adapter.bindView(adapter.getItems().size() - 1, lastView, adapter.getItems().get(adapter.getItems().size() - 1));
        lastView.setTranslationX(-getMeasuredWidth());
        if (fadeEdges) lastView.setAlpha(0);
        addView(lastView);

        // The hidden bottom card shows the item after the visible ones, or item 0 when all items
        // are already visible. It waits at the deepest visible depth with alpha 0 and fades in as
        // the front card leaves.
        int lastPosition = Math.min(adapter.getItems().size(), visibleCount) < adapter.getItems().size() ? Math.min(adapter.getItems().size(), visibleCount) : 0;
        View firstView = obtainView(lastPosition);
        adapter.bindView(lastPosition, firstView, adapter.getItems().get(lastPosition));
        float widthFraction = Math.min(adapter.getItems().size(), visibleCount) - 1 > 0 ? Math.min(adapter.getItems().size(), visibleCount) : visibleCount;
        float paddingStep = (firstView.getPaddingRight() - firstView.getPaddingLeft()) / (widthFraction - 1);
        lastPosition = Math.min(adapter.getItems().size(), visibleCount) - 1;
        int translationX = (int) ((getMeasuredWidth() * (scaleStep * lastPosition) / 2 - firstView.getPaddingRight() * scaleStep * lastPosition + paddingStep * lastPosition));
        firstView.setScaleX(1f - scaleStep * lastPosition);
        firstView.setScaleY(1f - scaleStep * lastPosition);
        firstView.setTranslationX(translationX);
        firstView.setAlpha(0);
        addView(firstView, 0);

        // Called after every rebuild with the rotation count from getIndex.
        adapter.onIndexChanged(getIndex());
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    private void resetDrag() {
        dragging = false;
        activePointerId = -1;
    }

    private void setParentDisallowIntercept(boolean intercept) {
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(intercept);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (singlePage) {
            return false;
        }
        int action = ev.getAction();
        if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
            resetDrag();
            return false;
        }
        if (action != MotionEvent.ACTION_DOWN && dragging) {
            return true;
        }
        if (animatingCount > 0) {
            return true;
        }
        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                downX = lastX = ev.getX();
                downY = lastY = ev.getY();
                activePointerId = ev.getPointerId(0);
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                if (!dragging) {
                    final int pointerIndex = ev.findPointerIndex(activePointerId);
                    if (pointerIndex == -1) {
                        break;
                    }
                    final float x = ev.getX(pointerIndex);
                    final float dx = x - lastX;
                    final float xDiff = Math.abs(dx);
                    final float y = ev.getY(pointerIndex);
                    final float yDiff = Math.abs(y - downY);
                    // A drag starts only when horizontal travel passes the slop and is more than
                    // twice the vertical travel. lastX is then set one slop past the down point in
                    // the drag direction: slop 16, down at 100, move to 130 gives 116.
                    if (xDiff > touchSlop && xDiff * 0.5f > yDiff) {
                        dragging = true;
                        setParentDisallowIntercept(true);
                        lastX = dx > 0 ? downX + touchSlop : downX - touchSlop;
                        lastY = y;
                    } else {
                        if (dragging) {
                            lastX = x;
                            lastY = y;
                        }
                    }
                }
                break;
            }
        }
        return dragging;
    }


    /**
     * Rotations keep list order equal to display order. A commit to the right brings the last item
     * to the front; a commit to the left sends the front item to the end, where the parked card
     * already is.
     */
    private void moveLastToFirst() {
        if (adapter.getItems() != null && adapter.getItems().size() > 0) {
            adapter.getItems().add(0, adapter.getItems().get(adapter.getItems().size() - 1));
            adapter.getItems().remove(adapter.getItems().size() - 1);
        }
    }

    private void moveFirstToLast() {
        if (adapter.getItems() != null && adapter.getItems().size() > 0) {
            adapter.getItems().add(adapter.getItems().get(0));
            adapter.getItems().remove(0);
        }
    }

    /**
     * Counts forward swipes away from currentItem, modulo the list size. Example: with five items,
     * currentItem at index 4 after one left swipe gives 5 - 4 = 1. At index 0 the result would be
     * 5, or 6 when the item is not found, and either becomes 0.
     */
    private int getIndex() {
        if (currentItem != null && adapter.getItems() != null) {
            int index = adapter.getItems().size() - adapter.getItems().indexOf(currentItem);
            if (index >= adapter.getItems().size()) {
                return 0;
            } else {
                return index;
            }
        }
        return 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (singlePage) {
            return false;
        }
        // A down event on a screen edge is left to others.
        if (event.getAction() == MotionEvent.ACTION_DOWN && event.getEdgeFlags() != 0) {
            return false;
        }
        if (adapter == null || adapter.getItems() == null) {
            return false;
        }
        int action = event.getAction();
        // Read from the front card, index getChildCount() - 2, with the same depth formula as
        // refreshViews.
        float widthFraction = Math.min(adapter.getItems().size(), visibleCount) - 1 > 0 ? Math.min(adapter.getItems().size(), visibleCount) : visibleCount;
        float paddingStep = (getChildAt(getChildCount() - 2).getPaddingRight() - getChildAt(getChildCount() - 2).getPaddingLeft()) / (widthFraction - 1);
        int paddingRight = getChildAt(getChildCount() - 2).getPaddingRight();
        if (animatingCount > 0) {
            return true;
        }
        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                downX = lastX = event.getX();
                downY = lastY = event.getY();
                // The front card's x at touch down is the base for the drag; offset below is its
                // new x as a fraction of its width.
                downChildX = getChildAt(getChildCount() - 2).getX();
                activePointerId = event.getPointerId(0);
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                if (!dragging) {
                    final int pointerIndex = event.findPointerIndex(activePointerId);
                    if (pointerIndex == -1) {
                        break;
                    }
                    final float x = event.getX(pointerIndex);
                    final float xDiff = Math.abs(x - lastX);
                    final float y = event.getY(pointerIndex);
                    final float yDiff = Math.abs(y - lastY);
                    if (xDiff > touchSlop && xDiff > yDiff) {
                        dragging = true;
                        setParentDisallowIntercept(true);
                        lastX = x;
                        lastY = y;
                    }
                }
                if (dragging) {
                    if (animatingCount == 0) {
                        final int pointerIndex = event.findPointerIndex(activePointerId);
                        if (pointerIndex == -1) {
                            break;
                        }
                        final float x = event.getX(pointerIndex);
                        float childX = downChildX + (x - downX);
                        // Example: a 900px card at x 0 dragged 450px left gives offset -0.5; a
                        // drag to the right gives a positive offset.
                        float offset = (childX / getChildAt(getChildCount() - 2).getWidth());
                        for (int i = 0; i < getChildCount(); i++) {
                            View child = getChildAt(i);
                            if (i == getChildCount() - 2) {     //当前显示的view
                                // Dragging left moves the front card with the finger. Dragging
                                // right keeps it in place and shrinks and shifts it toward depth 1
                                // in proportion to offset.
                                if (offset < 0) {
                                    child.setX(childX);
                                    if (fadeEdges) child.setAlpha(offset + 1);
                                } else {
                                    child.setScaleX(1f - scaleStep * offset);
                                    child.setScaleY(1f - scaleStep * offset);
                                    child.setTranslationX((int) (getMeasuredWidth() * scaleStep / 2 - paddingRight * scaleStep + paddingStep) * offset);
                                }
                            } else if (i == getChildCount() - 1) {
                                // The parked card slides in from the left only on a right drag; at
                                // offset 0.5 it sits half a width to the left.
                                if (offset > 0) {
                                    child.setTranslationX(-getMeasuredWidth() + getMeasuredWidth() * offset);
                                    if (fadeEdges) child.setAlpha(offset);
                                }
                            } else if (i == 0) {
                                // The hidden card fades in as the front card moves left, with
                                // alpha at -offset.
                                child.setAlpha(0 - offset);
                            } else {
                                // A middle card at depth d moves to depth d + offset. With width
                                // 1000 and depth 1 (66px, scale 0.9), offset -0.5 gives 33px and
                                // scale 0.95.
                                child.setScaleX(1f - scaleStep * (getChildCount() - 2 - i) - scaleStep * offset);
                                child.setScaleY(1f - scaleStep * (getChildCount() - 2 - i) - scaleStep * offset);
                                int translationX = (int) ((getMeasuredWidth() * (scaleStep * (getChildCount() - 2 - i)) / 2 - paddingRight * scaleStep * (getChildCount() - 2 - i) + paddingStep * (getChildCount() - 2 - i)));
                                if ((getChildCount() - 2 - i) > 0) {
                                    child.setTranslationX(translationX + translationX / (getChildCount() - 2 - i) * offset);
                                }
                                // The deepest visible card fades out as the drag goes right.
                                if (i == 1) {   //倒数第二个
                                    child.setAlpha(1 - offset);
                                }
                            }
                            if (adapter != null) {
                                if (!scrollNotified) {
                                    scrollNotified = true;
                                    adapter.onScrolled(this);
                                }
                            }
                        }
                    }
                }
                break;
            }
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP: {
                // On release the drag ends and every child animates from where it is to its end
                // state. An offset past swipeThreshold in either direction commits the swipe.
                dragging = false;
                scrollNotified = false;
                final int pointerIndex = event.findPointerIndex(activePointerId);
                if (pointerIndex == -1) {
                    break;
                }
                final float x = event.getX(pointerIndex);
                float childX = downChildX + (x - downX);
                float offset = (childX / getChildAt(getChildCount() - 2).getWidth());
                // The count is reset before the animations start, and each start adds one.
                animatingCount = 0;
                // seleted is the parked card after a right drag, else the front card.
                int seleted = getChildCount() - (offset > 0 ? 1 : 2);
                for (int i = 0; i < getChildCount(); i++) {
                    float endOffset = 0;
                    float alpha = 0;
                    float endScaleX = 0;
                    float endScaleY = 0;
                    // Right drag: on commit the parked card becomes the front and every other card
                    // goes one level deeper, with the two bottom ones faded out. Otherwise the
                    // parked card returns left and the rest go back to their depths. Child 0 keeps
                    // its current translation in both cases.
                    if (offset > 0) {
                        if (i == seleted) {
                            if (Math.abs(offset) > swipeThreshold) {
                                endOffset = 0;
                                alpha = 1;
                            } else {
                                endOffset = -getMeasuredWidth();
                                alpha = 0;
                            }
                            endScaleX = 1f;
                            endScaleY = 1f;
                        } else {
                            if (Math.abs(offset) > swipeThreshold) {
                                endOffset = (int) ((getMeasuredWidth() * (scaleStep * (seleted - i)) / 2 - paddingRight * scaleStep * (seleted - i) + paddingStep * (seleted - i)));
                                endOffset = i == 0 ? getChildAt(i).getTranslationX() : endOffset;
                                alpha = i == 1 || i == 0 ? 0 : 1;
                                endScaleX = 1f - scaleStep * (seleted - i);
                                endScaleY = 1f - scaleStep * (seleted - i);
                            } else {
                                endOffset = (int) ((getMeasuredWidth() * (scaleStep * (seleted - 1 - i)) / 2 - paddingRight * scaleStep * (seleted - 1 - i) + paddingStep * (seleted - 1 - i)));
                                endOffset = i == 0 ? getChildAt(i).getTranslationX() : endOffset;
                                alpha = i == 0 ? 0 : 1;
                                endScaleX = 1f - scaleStep * (seleted - 1 - i);
                                endScaleY = 1f - scaleStep * (seleted - 1 - i);
                            }
                        }
                    } else {
                        // Left drag or none: on commit the front card leaves to the left and each
                        // card below it, the hidden one included, moves up one level at full
                        // alpha. Otherwise they return to their depths. The parked card stays off
                        // to the left.
                        if (i == seleted) {   //开始位置
                            if (Math.abs(offset) > swipeThreshold) {
                                endOffset = -getMeasuredWidth();
                                alpha = 0;
                            } else {
                                endOffset = 0;
                                alpha = 1;
                            }
                            endScaleX = 1f;
                            endScaleY = 1f;
                        } else {
                            if (i < seleted) {
                                if (Math.abs(offset) > swipeThreshold) {
                                    endOffset = (int) ((getMeasuredWidth() * (scaleStep * ((getChildCount() - 3) - i)) / 2 - paddingRight * scaleStep * ((getChildCount() - 3) - i) + paddingStep * ((getChildCount() - 3) - i)));
                                    endOffset = i == 0 ? getChildAt(i).getTranslationX() : endOffset;
                                    endScaleX = 1f - scaleStep * ((getChildCount() - 3) - i);
                                    endScaleY = 1f - scaleStep * ((getChildCount() - 3) - i);
                                } else {
                                    endOffset = (int) ((getMeasuredWidth() * (scaleStep * ((getChildCount() - 2) - i)) / 2 - paddingRight * scaleStep * ((getChildCount() - 2) - i) + paddingStep * ((getChildCount() - 2) - i)));
                                    endOffset = i == 0 ? getChildAt(i).getTranslationX() : endOffset;
                                    endScaleX = 1f - scaleStep * ((getChildCount() - 2) - i);
                                    endScaleY = 1f - scaleStep * ((getChildCount() - 2) - i);
                                }
                                alpha = 1;
                            } else {
                                endOffset = -getMeasuredWidth();
                                alpha = 0;
                                endScaleX = 1f;
                                endScaleY = 1f;
                            }
                        }
                    }
                    getChildAt(i).animate().translationX(endOffset).alpha(alpha).scaleX(endScaleX).scaleY(endScaleY).setDuration(animDuration).setInterpolator(new LinearInterpolator()).setListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animator) {
                            // 通过animatingCount防止执行多次
                            animatingCount++;
                        }

                        @Override
                        public void onAnimationEnd(Animator animator) {
                            // Each end that finds a higher count just decrements. The one that
                            // finds 1 keeps the count there until the posted rebuild has rotated
                            // the list and run, so touches stay blocked until the new stack is in
                            // place.
                            if (animatingCount == 1) {
                                if (settleRunnable != null) removeCallbacks(settleRunnable);
                                settleRunnable = new Runnable() {
                                    @Override
                                    public void run() {
                                        // offset is the release value captured when the animations
                                        // were set up.
                                        if (Math.abs(offset) > swipeThreshold) {
                                            if (offset > 0) {
                                                moveLastToFirst();
                                            } else {
                                                moveFirstToLast();
                                            }
                                        }
                                        refreshViews(true);
                                        animatingCount--;
                                        removeCallbacks(this);
                                    }
                                };
                                post(settleRunnable);
                            } else {
                                animatingCount--;
                            }
                        }

                        @Override
                        public void onAnimationCancel(Animator animator) {
                        }

                        @Override
                        public void onAnimationRepeat(Animator animator) {
                        }
                    }).start();
                }
                break;
            }
        }
        return true;
    }

    /**
     * Supplies the items and their views to AiViewPager. The pager rotates the list from getItems
     * in place over several calls, so getItems must return the same modifiable list each time.
     * onScrolled fires once per drag, and onIndexChanged after every rebuild.
     */
    public static abstract class PagerAdapter2<E> {
        private PagerUpdater updater;

        public void setUpdater(PagerUpdater updater) {
            this.updater = updater;
        }

        /**
         * Rebuilds with recycling; does nothing until the adapter is set on a pager.
         */
        public void notifyDataSetChanged() {
            if (updater != null) {
                updater.refresh(true);
            }
        }

        public void refresh(boolean recycle) {
            if (updater != null) {
                updater.refresh(recycle);
            }
        }

        protected abstract View createView(int position);

        protected abstract void bindView(int position, View view, E t);

        protected abstract List<E> getItems();

        protected abstract void onScrolled(AiViewPager pager);

        protected abstract void onIndexChanged(int startIndex);
    }

    /**
     * Handle given to the adapter so it can ask its pager to rebuild.
     */
    public static class PagerUpdater {
        private AiViewPager pager;

        public PagerUpdater(AiViewPager pager) {
            this.pager = pager;
        }

        public void refresh(boolean recycle) {
            pager.refreshViews(recycle);
        }
    }
}
