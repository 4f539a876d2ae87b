// Stand-in for com.cpiz.android.bubbleview.BubbleTextView (BubbleView): not served by Maven
// Central. A TextView whose background is the bubble's fill color; the bubble's arrow is not drawn.
package com.cpiz.android.bubbleview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class BubbleTextView extends TextView {

    public BubbleTextView(Context context) {
        super(context);
    }

    public BubbleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFillColor(int color) {
        setBackgroundColor(color);
    }
}
