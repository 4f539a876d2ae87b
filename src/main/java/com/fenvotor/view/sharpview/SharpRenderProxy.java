/*
 * Turns view attributes into an arrow background for the view it is given. The constructor reads
 * the styled attributes, adds the arrow size to the view's padding on the arrow side, and calls
 * refresh. refresh reuses the view's SharpDrawable background or creates one, pushes every stored
 * setting into it and sets it as the background again. Each public setter stores its value and
 * calls refresh, so changes show at once.
 */
package com.fenvotor.view.sharpview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;

import com.zennero.base.R;

/**
 * 箭头渲染驱动器
 *
 *
 */
public class SharpRenderProxy {

    private View view;

    /**
     * 箭头大小
     */
    private float arrowSize;
    /**
     * 圆角半径
     */
    private float radius;

    /**
     * 背景颜色
     */
    private int backgroundColor;
    /**
     * 边框颜色
     */
    private int borderColor;
    /**
     * 边框宽度
     */
    private float borderWidth;
    /**
     * 箭头在边上的相对位置
     */
    private float arrowPosition;

    /**
     * 箭头方向
     */
    private Sharpable.Direction arrowSide;

    /**
     * 渐变颜色阵列
     */
    private int[] gradientColors;

    /**
     * 各角圆角半径
     */
    private float[] cornerRadii = new float[8];

    /**
     * 设置箭头渐变颜色
     * @param colors 颜色阵列
     */
    public void setGradientColors(int[] colors) {
        // A null array makes refresh fall back to backgroundColor.
        gradientColors = colors;
        refresh();
    }

    SharpRenderProxy(View view, Context context, AttributeSet attrs, int defStyle) {
        this.view = view;
        // This is only a starting value. The switch below replaces it when the direction attribute
        // is 1 to 4, and any other value keeps LEFT without adding padding.
        arrowSide = Sharpable.Direction.LEFT;

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SharpTextView, defStyle, 0);
        radius = typedArray.getDimension(R.styleable.SharpTextView_radius, 0);
        // GradientDrawable corner radii take eight values, an x and a y radius for each corner, in
        // the order top-left, top-right, bottom-right, bottom-left. Each pair gets the same value
        // here.
        cornerRadii[0] = cornerRadii[1] = typedArray.getDimension(R.styleable.SharpTextView_left_top_radius, 0); //左上
        cornerRadii[2] = cornerRadii[3] = typedArray.getDimension(R.styleable.SharpTextView_right_top_radius, 0); //右上
        cornerRadii[4] = cornerRadii[5] = typedArray.getDimension(R.styleable.SharpTextView_right_bottom_radius, 0); //右下
        cornerRadii[6] = cornerRadii[7] = typedArray.getDimension(R.styleable.SharpTextView_left_bottom_radius, 0); //左下

        borderWidth = typedArray.getDimension(R.styleable.SharpTextView_border, 0);
        backgroundColor = typedArray.getColor(R.styleable.SharpTextView_backgroundColor, Color.TRANSPARENT);
        borderColor = typedArray.getColor(R.styleable.SharpTextView_borderColor, Color.TRANSPARENT);
        // With no direction attribute, the default 3 selects RIGHT.
        int sharpType = typedArray.getInt(R.styleable.SharpTextView_arrowDirection, 3);
        // Read with base 1, so 50% and 50%p both give 0.5, which is also the default.
        arrowPosition = typedArray.getFraction(R.styleable.SharpTextView_relativePosition, 1, 1, 0.5f);
        arrowSize = typedArray.getDimension(R.styleable.SharpTextView_sharpSize, 0);
        //表示箭头方向
        switch (sharpType) {
            case 1:
                arrowSide = Sharpable.Direction.LEFT;
                // Padding grows by the arrow size on the arrow side so content does not overlap
                // the triangle. The sum is truncated to int: padding 8 with arrow 6.5 gives 14.
                this.view.setPadding((int) (this.view.getPaddingLeft() + arrowSize), this.view.getPaddingTop(), this.view.getPaddingRight(), this.view.getPaddingBottom());
                break;
            case 2:
                arrowSide = Sharpable.Direction.TOP;
                this.view.setPadding(this.view.getPaddingLeft(),(int) (this.view.getPaddingTop() + arrowSize), this.view.getPaddingRight(), this.view.getPaddingBottom());
                break;
            case 3:
                arrowSide = Sharpable.Direction.RIGHT;
                this.view.setPadding(this.view.getPaddingLeft(), this.view.getPaddingTop(), (int) (this.view.getPaddingRight() + arrowSize), this.view.getPaddingBottom());
                break;
            case 4:
                arrowSide = Sharpable.Direction.BOTTOM;
                this.view.setPadding(this.view.getPaddingLeft(), this.view.getPaddingTop(), this.view.getPaddingRight(), (int) (this.view.getPaddingBottom() + arrowSize));
                break;
        }

        //梯度渐变
        int startColor = typedArray.getColor(R.styleable.SharpTextView_startBgColor, 0xffffffff);
        int midColor = typedArray.getColor(R.styleable.SharpTextView_middleBgColor, 0xffffffff);
        int endColor = typedArray.getColor(R.styleable.SharpTextView_endBgColor, 0xffffffff);
        // Opaque white doubles as the value for "not set". A gradient is built only when both the
        // start and end colors differ from it, and the middle color is included only when it
        // differs too.
        if (startColor != 0xffffffff && endColor != 0xffffffff) {
            if(midColor != 0xffffffff) {
                this.gradientColors = new int[] {startColor, midColor, endColor};
            }
            else{
                this.gradientColors = new int[] {startColor, endColor};
            }

        }
        // Recycled after the last read and before refresh.
        typedArray.recycle();
        refresh();
    }

    /**
     * 设置箭头边框
     * @param width 宽度
     */
    public void setBorderWidth(float width) {
        borderWidth = width;
        refresh();
    }

    /***
     * 设置边框颜色
     * @param color 颜色代码
     */
    public void setBorderColor(int color) {
        borderColor = color;
        refresh();
    }

    /**
     * 刷新箭头界面
     */
    private void refresh() {
        SharpDrawable d;
        // Reusing the existing drawable keeps the state already set on it. A new one starts as a
        // left-to-right gradient with no colors.
        if (view.getBackground() instanceof SharpDrawable) {
            d = (SharpDrawable) view.getBackground();
        } else {
            d = new SharpDrawable(GradientDrawable.Orientation.LEFT_RIGHT, null);
        }
        // Gradient colors take priority over the plain background color.
        if(gradientColors != null) {
            d.setColors(gradientColors);
        } else {
            d.setFillColor(backgroundColor);
        }

        // The proxy's arrowSize becomes the drawable's radius, while the proxy's radius becomes
        // the drawable's corner radius.
        d.setRadius(arrowSize);
        d.setArrowSide(arrowSide);

        d.setCornerRadius(radius);
        d.setStrokeWidth(borderWidth);
        d.setStrokeColor(borderColor);
        d.setArrowPosition(arrowPosition);

        // Per-corner radii are applied only when no uniform radius is set. SharpDrawable uses them
        // only in its zero-arrow fallback, because the arrow path uses the uniform radius.
        if(radius == 0) {
            d.setCornerRadii(cornerRadii);
        }
        view.setBackground(d);

    }

    /**
     * 设置圆角半径
     * @param radius 半径
     */
    public void setRadius(float radius) {
        this.radius = radius;
        refresh();
    }

    /**
     * 设置背景颜色
     * @param color 颜色
     */
    public void setBackgroundColor(int color) {
        backgroundColor = color;
        refresh();
    }


}
