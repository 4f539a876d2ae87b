/*
 * An ImageView whose measured size comes only from the incoming specs and a ratio from styled
 * attributes or setRate. It does not call super.onMeasure, so the drawable's size plays no part.
 */
package com.zennero.travel.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.zennero.travel.R;

@SuppressLint("AppCompatCustomView")
public class RateImageView extends ImageView{

    /**
     * -1 means no ratio; setRate can change it after construction.
     */
    private float rate = -1;
    private boolean matchHeight = false;

    public RateImageView(Context context) {
        super(context);
    }

    public RateImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RateImageView);
        this.rate = typedArray.getFloat(1, -1);
        matchHeight = typedArray.getBoolean(0, false);
        typedArray.recycle();

    }

    public RateImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RateImageView);
        this.rate = typedArray.getFloat(1, -1);
        matchHeight = typedArray.getBoolean(0, false);
        typedArray.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With matchHeight, width is derived from height * rate; otherwise height is derived from
        // width * rate. For example, width 300 and rate 1.5 give 450, truncated by the int cast.
        if (rate != -1) {
            if (matchHeight) {
                setMeasuredDimension(MeasureSpec.makeMeasureSpec((int) (MeasureSpec.getSize(heightMeasureSpec) * rate), MeasureSpec.EXACTLY), heightMeasureSpec);
            } else {
                setMeasuredDimension(widthMeasureSpec, MeasureSpec.makeMeasureSpec((int) (MeasureSpec.getSize(widthMeasureSpec) * rate), MeasureSpec.EXACTLY));
            }
        } else {
            setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
        }
    }

    public float getRate() {
        return rate;
    }

    /**
     * There is no requestLayout here, so the new rate takes effect on the next measure pass.
     */
    public void setRate(float rate) {
        this.rate = rate;
    }
}
