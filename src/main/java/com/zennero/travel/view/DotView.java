/*
 * Paints one filled circle centred in the view. Its colour comes from the BaseDoT styleable or
 * from the setter.
 */
package com.zennero.travel.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zennero.travel.R;

public class DotView extends ImageView {

    private float circleRadius = 15f;
    /**
     * Only the first entry of scales and of alphas is read while drawing.
     */
    private float[] scales = {1.0f, 1f, 1f};
    private int[] alphas = {255, 255, 255};
    private int selectedIndicatorColor;
    private Paint paint = null;

    public DotView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint();
        paint.setAntiAlias(true);
        setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        // Without attributes the colour stays 0. Otherwise index 0 of BaseDoT is read, falling
        // back to text_gray, and the TypedArray is recycled even if reading throws.
        if (attrs != null)
        {
            TypedArray a = context.obtainStyledAttributes(attrs,
                    R.styleable.BaseDoT);
            try {
                selectedIndicatorColor = a.getColor(
                        0, getResources().getColor(R.color.text_gray));
            } finally {
                a.recycle();
            }
        }
    }

    public int getmSelectedIndicatorColor() {
        return selectedIndicatorColor;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Integer division happens before the conversion to float. A view 40 px wide and 30 px
        // high gives radius 13 and centre (20, 15).
        float radius =  getWidth() / 3;
        float cx =  getWidth() / 2;
        float cy =  getHeight() / 2;
        canvas.save();
        // Moving the origin to the centre makes the scale grow or shrink the circle about its
        // middle instead of the top-left corner.
        canvas.translate(cx, cy);
        canvas.scale(scales[0], scales[0]);
        paint.setColor(selectedIndicatorColor);
        paint.setAlpha(alphas[0]);
        canvas.drawCircle(0, 0, radius, paint);
        canvas.restore();
    }

    public void setCircleRadius(float radius) {
        if (radius > 0) {
            circleRadius = radius * 3;
        }
    }

    public void setmSelectedIndicatorColor(int selectedIndicatorColor) {
        this.selectedIndicatorColor = selectedIndicatorColor;
    }

}
