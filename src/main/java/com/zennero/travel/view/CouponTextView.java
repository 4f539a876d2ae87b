/*
 * A centred 13sp text view that draws a bar along its top edge to show selection: the selected
 * state uses a 3dp bar with highlight colours, and the unselected state a 0.5dp bar with neutral
 * colours. setSelect only stores the flag and invalidates, and onDraw picks the colours and bar
 * height from the flag after drawing the text.
 */
package com.zennero.travel.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.Gravity;

import com.zennero.base.util.ResourceUtil;
import com.zennero.base.util.ScreenUtil;
import com.zennero.travel.R;

public class CouponTextView extends AppCompatTextView {
    private Paint bgPaint;
    private boolean selected;
    private RectF bounds;

    public void setSelect(boolean isSelect) {
        this.selected = isSelect;
        invalidate();
    }

    public CouponTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CouponTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView(){
        setGravity(Gravity.CENTER);
        bgPaint = new Paint();
        bounds = new RectF();
        // New views start in the selected state.
        selected = true;
        setTextSize(13);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (selected) {
            bounds.bottom = ScreenUtil.dpToPx(3);
            bgPaint.setColor(ResourceUtil.getColor(R.color.bg_color_0096FF));
            setTextColor(ResourceUtil.getColor(R.color.text_color_0096FF));
        }else{
            setTextColor(ResourceUtil.getColor(R.color.text_color_323232));
            bounds.bottom = ScreenUtil.dpToPx(0.5f);
            bgPaint.setColor(ResourceUtil.getColor(R.color.bg_color_DCDCDC));
        }
        // The bar spans the full width from y 0 down to the chosen height and is drawn over the
        // text.
        bounds.top = 0;
        bounds.left = 0;
        bounds.right = getWidth();
        canvas.drawRect(bounds, bgPaint);
    }
}
