/*
 * A SharpTextView whose border colour follows the touch state: bg_color_1E32AA while a gesture is
 * in progress, back to bg_color_283282 on release or cancel.
 */
package com.zennero.base.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.zennero.base.R;
import com.fenvotor.view.sharpview.SharpTextView;

public class MySharpTextView extends SharpTextView {

    public MySharpTextView(Context context) {
        super(context);
    }

    public MySharpTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MySharpTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(@NonNull MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            getRenderProxy().setBorderColor(ContextCompat.getColor(getContext(), R.color.bg_color_283282));
        } else {
            getRenderProxy().setBorderColor(ContextCompat.getColor(getContext(), R.color.bg_color_1E32AA));
        }
        // The colour is set before super handles the event, so normal click handling and its
        // return value are unchanged.
        return super.onTouchEvent(event);
    }
}
