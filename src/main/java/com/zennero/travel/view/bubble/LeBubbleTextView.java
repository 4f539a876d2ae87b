/*
 * Applies the same bubble background as LeBubbleLayout to a TextView. It reads the shared
 * LeBubbleTextView styleable and pads the text away from the arrow side.
 */
package com.zennero.travel.view.bubble;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.TextView;

import com.zennero.base.util.ScreenUtil;
import com.zennero.travel.R;
import com.zennero.travel.view.drawable.BubbleDrawable;

public class LeBubbleTextView extends TextView {

    public LeBubbleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initBubble(context, attrs, 0);
    }

    public LeBubbleTextView(Context context, AttributeSet attrs,
                            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initBubble(context, attrs, defStyleAttr);
    }

    private void initBubble(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LeBubbleTextView, defStyleAttr, 0);
        float cornerRadius = a.getDimension(0, 0);
        int arrowColor = a.getColor(1, 0);
        int arrowPosition = 0;
        int position = a.getInt(2, 3);
        // With base and parent base both 1, a fraction such as 25% yields 0.25. The default of 0.5
        // places the arrow halfway along its side.
        float arrowPercent = a.getFraction(3, 1, 1, 0.5f);
        final BubbleDrawable bubbleDrawable = new BubbleDrawable();
        bubbleDrawable.backgroundColor = arrowColor;
        int width = ScreenUtil.dpToPx(10);
        bubbleDrawable.arrowWidth = width;
        // Position 1 to 4 selects left, top, right or bottom. The 10 dp arrow depth is added to
        // that side on top of any padding set in XML. An unlisted value leaves the arrow position
        // at 0 and the padding as it was.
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
        // Recycling returns the TypedArray once every value has been read, so no attribute may be
        // read after this line.
        a.recycle();
    }

}
