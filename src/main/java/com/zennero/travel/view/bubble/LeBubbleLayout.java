/*
 * Gives a RelativeLayout a BubbleDrawable background with an arrow on one side. Every constructor
 * ends in initBubble. initBubble reads the LeBubbleTextView styleable, configures the drawable and
 * widens the padding on the arrow's side.
 */
package com.zennero.travel.view.bubble;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.zennero.base.util.ScreenUtil;
import com.zennero.travel.R;
import com.zennero.travel.view.drawable.BubbleDrawable;

public class LeBubbleLayout extends RelativeLayout {

    public LeBubbleLayout(Context context) {
        super(context);
        initBubble(context, null, 0);
    }

    public LeBubbleLayout(Context context, AttributeSet attrs,
                          int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initBubble(context, attrs, defStyleAttr);
    }

    public LeBubbleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initBubble(context, attrs, 0);
    }

    private void initBubble(Context context, AttributeSet attrs, int defStyleAttr) {
        // The styleable indices are: 0 corner radius (default 0), 1 fill colour (default 0), 2
        // arrow side (default 3), and 3 arrow position along that side as a fraction (default
        // 0.5).
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LeBubbleTextView, defStyleAttr, 0);
        float cornerRadius = a.getDimension(0, 0);
        int arrowColor = a.getColor(1, 0);
        int arrowPosition = 0;
        int position = a.getInt(2, 3);
        float arrowPercent = a.getFraction(3, 1, 1, 0.5f);
        final BubbleDrawable bubbleDrawable = new BubbleDrawable();
        bubbleDrawable.backgroundColor = arrowColor;
        // The arrow depth is a fixed 10 dp converted to pixels, not read from attributes.
        int width = ScreenUtil.dpToPx(10);
        bubbleDrawable.arrowWidth = width;
        // Sides 1 to 4 map to left, top, right and bottom. The arrow width is added to that side's
        // existing padding so children stay clear of the arrow; with no attribute, for example,
        // the right padding grows by 10 dp. Any other value leaves arrowPosition 0 and the padding
        // unchanged.
        switch (position){
            case 1:
                arrowPosition = BubbleDrawable.ArrowPosition.LEFT;
                setPadding(width + this.getPaddingLeft(),this.getPaddingTop(),this.getPaddingRight(),this.getPaddingBottom());
                break;
            case 2:
                arrowPosition = BubbleDrawable.ArrowPosition.TOP;
                setPadding(this.getPaddingLeft(),width + this.getPaddingTop(),this.getPaddingRight(),this.getPaddingBottom());
                break;
            case 3:
                arrowPosition = BubbleDrawable.ArrowPosition.RIGHT;
                setPadding(this.getPaddingLeft(),this.getPaddingTop(),width + this.getPaddingRight(),this.getPaddingBottom());
                break;
            case 4:
                arrowPosition = BubbleDrawable.ArrowPosition.BOTTOM;
                setPadding(this.getPaddingLeft(),this.getPaddingTop(),this.getPaddingRight(),width + this.getPaddingBottom());
                break;
        }
        bubbleDrawable.arrowPosition = arrowPosition;
        bubbleDrawable.cornerRadius = cornerRadius;
        bubbleDrawable.setArrowPercent(arrowPercent);
        this.setBackground(bubbleDrawable);
        a.recycle();
    }

}
