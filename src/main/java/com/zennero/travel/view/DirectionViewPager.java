/*
 * A ViewPager that can be locked against touch and can page vertically. With allowManual false,
 * both touch hooks return false, so touch does not move pages. In vertical mode a page transformer
 * turns the horizontal slide into a vertical one, and touch events have their axes swapped so that
 * a vertical drag reads as a horizontal one.
 */
package com.zennero.travel.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.zennero.travel.R;

public class DirectionViewPager extends ViewPager {

    private boolean vertical;
    private boolean allowManual;

    public void setVertical(boolean vertical) {
        this.vertical = vertical;
    }

    public void setAllowManual(boolean allow) {
        this.allowManual = allow;
    }

    public DirectionViewPager(Context context) {
        super(context);
        initAttributes(context, null);
    }

    public DirectionViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    /**
     * Index 1 is vertical and index 0 is allowManual, both false by default; the transformer and
     * the disabled overscroll are set only here, when vertical is true at construction.
     */
    private void initAttributes(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.DirectionViewPager, 0, 0);
        vertical = array.getBoolean(1, false);
        allowManual = array.getBoolean(0, false);

        if(vertical) {
            setPageTransformer(true, new VerticalPageTransformer());
            setOverScrollMode(OVER_SCROLL_NEVER);
        }
        array.recycle();
    }


    private class VerticalPageTransformer implements PageTransformer {

        @Override
        public void transformPage(View view, float position) {

            if (position < -1) {
                view.setAlpha(0);

            } else if (position <= 1) {
                // The X shift cancels the pager's own slide, and the Y shift moves the page by the
                // same fraction of its height: at 0.5 the page moves half a width left and half a
                // height down.
                view.setAlpha(1);
                view.setTranslationX(view.getWidth() * -position);
                float yPosition = position * view.getHeight();
                view.setTranslationY(yPosition);

            } else {
                view.setAlpha(0);
            }
        }
    }

    /**
     * Maps each coordinate to the same fraction of the other axis and changes the event in place:
     * on a 100x200 view the point (50, 20) becomes (10, 100).
     */
    private MotionEvent swapAxes(MotionEvent event) {
        float width = getWidth();
        float height = getHeight();

        float newX = (event.getY() / height) * width;
        float newY = (event.getX() / width) * height;

        event.setLocation(newX, newY);

        return event;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!allowManual) {
            return false;
        } else if (!vertical) {
            return super.onInterceptTouchEvent(ev);
        } else {
            boolean result = super.onInterceptTouchEvent(swapAxes(ev));
            // A second swap returns the event to its original coordinates before it is passed on.
            swapAxes(ev);
            return result;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!allowManual) {
            return false;
        } else if (!vertical) {
            return super.onTouchEvent(ev);
        } else {
            return super.onTouchEvent(swapAxes(ev));
        }
    }
}
