/*
 * A bubble-shaped layout with no behaviour of its own; both constructors pass straight to
 * LeBubbleLayout, which reads the attributes and sets the bubble background.
 */
package com.zennero.travel.view;

import android.content.Context;
import android.util.AttributeSet;

import com.zennero.travel.view.bubble.LeBubbleLayout;

public class PriceDetailView extends LeBubbleLayout {

    public PriceDetailView(Context context, AttributeSet attrs,
                           int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public PriceDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
