/*
 * Shows a horizontal row of star images whose count comes from the starCount attribute or from
 * setStarCount. Every change rebuilds the row from scratch, so the child views always match the
 * stored count.
 */
package com.zennero.travel.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zennero.base.util.ScreenUtil;
import com.zennero.travel.R;

public class HotelStarView extends LinearLayout {


    private int starCount;
    private float starPadding;
    Paint paint;

    public HotelStarView(Context context) {
        super(context);
        initAttributes(context, null, 0);
    }

    public HotelStarView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs, 0);
    }

    public HotelStarView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs, defStyleAttr);
    }


    public void setStarCount(int starCount) {
        this.starCount = starCount;
        rebuildStars();
    }

    private void initAttributes(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.HotelStarView, defStyleAttr, 0);
        starCount = a.getInteger(0, 0);
        // The default gap is 3dp converted to pixels; getDimension returns pixels in both cases.
        starPadding = a.getDimension(1, ScreenUtil.dpToPx(3.0F));
        a.recycle();

        paint = new Paint();

        setOrientation(LinearLayout.HORIZONTAL);

        rebuildStars();
    }

    /**
     * Removes the old children first, so repeated calls don't stack rows. Only stars after the
     * first get left padding: with 3 stars the paddings are 0, gap, gap. A count of zero or below
     * leaves the row empty.
     */
    private void rebuildStars() {
        removeAllViews();
        for (int i = 0; i < starCount; i++) {
            ImageView star = new ImageView(getContext());
            star.setImageResource(R.drawable.img_star);
            if (i != 0) {
                star.setPadding((int) starPadding, 0, 0, 0);
            }
            addView(star);
        }
    }

}
