/*
 * Relays a horizontal swipe over its children to a listener while leaving taps and presses to the
 * children. Every event passes through a GestureDetector in dispatchTouchEvent before the children
 * see it. The detector's scroll result then decides in onInterceptTouchEvent whether the container
 * takes over the gesture. The listener fires at most once per gesture, when horizontal travel
 * exceeds vertical travel and passes a pixel threshold.
 */
package com.zennero.travel.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

public class FlightSearchItemContainer extends RelativeLayout {

    private GestureDetector gestureDetector;

    private SwipeListener swipeListener;

    private boolean scrolled;

    public FlightSearchItemContainer(Context context) {
        super(context);
        initGestureDetector();
    }

    public FlightSearchItemContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initGestureDetector();
    }

    public FlightSearchItemContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initGestureDetector();
    }

    private void initGestureDetector() {
        gestureDetector = new GestureDetector(getContext(), new SwipeGestureListener());
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        scrolled = gestureDetector.onTouchEvent(ev);
        // Claiming ACTION_DOWN even when no child consumed it keeps the following moves coming to
        // this container; without it, the detector would never see a scroll.
        return super.dispatchTouchEvent(ev) || ev.getAction() == MotionEvent.ACTION_DOWN;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Once onScroll returns true, the gesture is intercepted and the children stop receiving
        // it. The detector has seen this event in dispatchTouchEvent: a second feed sees no move.
        return scrolled;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean result = super.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        return result;
    }

    public void setSwipeListener(SwipeListener swipeListener) {
        this.swipeListener = swipeListener;
    }

    private class SwipeGestureListener implements GestureDetector.OnGestureListener {

        /**
         * Running totals for the current gesture, reset in onDown so that each new touch starts
         * from zero.
         */
        private float totalDx = 0, totalDy = 0;

        private boolean swiping = false;
        /**
         * The threshold is compared with raw pixel distances from the detector and is not scaled
         * by screen density.
         */
        private int SWIPE_THRESHOLD = 80;

        @Override
        public boolean onDown(MotionEvent e) {
            totalDx = 0;
            totalDy = 0;
            swiping = false;
            return false;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // The detector reports distance as the previous position minus the current one, so a
            // finger moving 100px to the left adds up to totalDx = +100, and isLeft is false.
            totalDx += distanceX;
            totalDy += distanceY;
            // For example, totals of (90, 30) fire the listener, but (90, 100) do not, because the
            // vertical travel is larger; swiping blocks any repeat until the next onDown.
            if (Math.abs(totalDx) > Math.abs(totalDy) && Math.abs(totalDx) > SWIPE_THRESHOLD && !swiping) {
                swiping  = true;
                if (swipeListener != null) {
                    swipeListener.onSwipe(totalDx, totalDy, totalDx < 0);
                }
            }
            // Returning true on every scroll sets scrolled, so the container intercepts as soon as
            // the finger scrolls, before the threshold is reached.
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            return false;
        }

        @Override
        public void onShowPress(MotionEvent e) {

        }

        @Override
        public void onLongPress(MotionEvent e) {

        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            return true;
        }
    }

    public interface SwipeListener {

        /**
         * Called once per gesture when the horizontal scroll distance passes the threshold.
         *
         * @param isLeft true if totalDx is negative
         */
        void onSwipe(float totalDx, float totalDy, boolean isLeft);
    }
}
