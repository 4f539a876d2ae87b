/*
 * Draws a rounded rectangle with a triangular arrow on one side, built on GradientDrawable. The
 * setters store arrow size, side and position, corner radius, stroke and fill, and pass the fill,
 * corner and stroke values on to the base class. When the arrow size is zero, draw hands over to
 * the base class. Otherwise it shrinks the body inside the bounds by the arrow size on the arrow
 * side. It then builds one path from the round rectangle and the triangle and fills that path with
 * the fill color.
 */
package com.fenvotor.view.sharpview;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.ColorInt;

/**
 * 可箭头的背景绘图类
 *
 *
 */
class SharpDrawable extends GradientDrawable {
    /**
     * 箭头位置范围 0~1
     */
    private float arrowPosition;
    /**
     * 箭头大小
     */
    private float radius;
    /**
     * 箭头方向
     */
    private Sharpable.Direction arrowSide;
    /**
     * 边框颜色
     */
    private int strokeColor;
    /**
     * 边框宽度
     */
    private float strokeWidth;
    /**
     * 填充颜色
     */
    private int color;
    /**
     * 圆角大小
     */
    private float cornerRadius;

    /**
     * 点阵列
     */
    private PointF[] arrowPoints;
    /**
     * 画笔
     */
    private Paint paint;

    /**
     * Reused on every draw: reset, then rebuilt from rect and arrowPoints.
     */
    private Path path;

    /**
     * Body rectangle for the current draw: the bounds minus the arrow size on the arrow side.
     */
    private RectF rect;

    /**
     * 设置箭头的填充颜色
     * @param color 颜色
     */
    void setFillColor(int color) {
        this.color = color;
        // Also passed to the base class, so the zero-arrow fallback in draw fills with the same
        // color.
        super.setColor(this.color);
    }

    @Override
    public void setCornerRadius(float radius) {
        this.cornerRadius = radius;
        super.setCornerRadius(cornerRadius);
    }

    /**
     * 设置箭头方向
     * @param arrowSide 方向
     */
    void setArrowSide(Sharpable.Direction arrowSide) {
        this.arrowSide = arrowSide;
    }

    /**
     * 设置箭头在边上的位置
     * @param position 位置
     */
    void setArrowPosition(float position) {
        // Clamped to 0..1, so 1.4 becomes 1 and -0.2 becomes 0. draw narrows it further to keep
        // the arrow off the corners.
        this.arrowPosition = Math.min(Math.max(position, 0f), 1f);
    }

    /**
     * 设置边框宽度
     * @param width 宽度
     */
    void setStrokeWidth(float width) {
        this.strokeWidth = width;
        // Both stroke setters send the stored width and color together, so they can be called in
        // either order. The width is truncated, so 2.7 becomes 2.
        super.setStroke((int) strokeWidth, strokeColor);
    }

    /**
     * 设置边框颜色
     * @param color 颜色
     */
    void setStrokeColor(int color) {
        this.strokeColor = color;
        super.setStroke((int) strokeWidth, strokeColor);
    }

    /**
     * 设置箭头的大小
     * @param radius 长度
     */
    void setRadius(float radius) {
        this.radius = radius;
    }

    /**
     * 以渐变方向和颜色创建
     * @param orientation 渐变方向
     * @param colors      渐变颜色，可为 null
     */
    SharpDrawable(Orientation orientation, @ColorInt int[] colors) {
        super(orientation, colors);
        init();
    }

    /**
     * 默认构造
     */
    SharpDrawable() {
        init();
    }

    /**
     * Allocates the paint, the rectangle, the path and the three reused points. Index 0 is the
     * arrow tip, and indexes 1 and 2 are the two base corners.
     */
    private void init() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setAntiAlias(true);
        rect = new RectF();
        //路径点
        arrowPoints = new PointF[3];
        path = new Path();
        arrowPoints[0] = new PointF();
        arrowPoints[1] = new PointF();
        arrowPoints[2] = new PointF();

    }



    @Override
    public void draw(Canvas canvas) {
        // With no arrow, the base class draws everything, including gradient, stroke and
        // per-corner radii.
        if (radius == 0) {
            super.draw(canvas);
            return;
        }
        //绘制之前进行图形位置调整
        Rect bounds = getBounds();
        int left = bounds.left, top = bounds.top, right = bounds.right, bottom = bounds.bottom;
        switch (arrowSide) {
            //箭头方向向左时，画布向右偏移箭头大小
            case LEFT:
                left += radius;
                //max是为了确保positinon*height 如果小于cornerRadius+radius时就等于它
                float h = Math.min(Math.max(arrowPosition * (bounds.height()), radius + cornerRadius), bounds.height() - radius - cornerRadius);
                // The tip sits on the outer bound. The base points lie radius further in, on the
                // shifted body edge, and radius above and below the tip, so the triangle joins the
                // rectangle.
                arrowPoints[0].set(bounds.left, h + bounds.top);
                arrowPoints[1].set(arrowPoints[0].x + radius, arrowPoints[0].y - radius);
                arrowPoints[2].set(arrowPoints[0].x + radius, arrowPoints[0].y + radius);
                rect.set(left, top, right, bottom);
                break;
            case RIGHT:
                // Mirror of LEFT: the body ends radius short of the right bound, and the tip
                // touches that bound.
                right -= radius;
                h = Math.min(Math.max(arrowPosition * (bounds.height()), radius + cornerRadius), bounds.height() - radius - cornerRadius);
                arrowPoints[0].set(bounds.right, h + bounds.top);
                arrowPoints[1].set(arrowPoints[0].x - radius, arrowPoints[0].y - radius);
                arrowPoints[2].set(arrowPoints[0].x - radius, arrowPoints[0].y + radius);
                rect.set(left, top, right, bottom);
                break;
            case TOP:
                top += radius;
                // Same clamping as LEFT, measured along the width from bounds.left.
                float w = Math.min(Math.max(arrowPosition * (bounds.width()), radius + cornerRadius), bounds.width() - radius - cornerRadius);
                arrowPoints[0].set(bounds.left + w, bounds.top);
                arrowPoints[1].set(arrowPoints[0].x - radius, arrowPoints[0].y + radius);
                arrowPoints[2].set(arrowPoints[0].x + radius, arrowPoints[0].y + radius);
                rect.set(left, top, right, bottom);
                break;
            case BOTTOM:
                bottom -= radius;
                w = Math.min(Math.max(arrowPosition * (bounds.width()), radius + cornerRadius), bounds.width() - radius - cornerRadius);
                arrowPoints[0].set(bounds.left + w, bounds.bottom);
                arrowPoints[1].set(arrowPoints[0].x - radius, arrowPoints[0].y - radius);
                arrowPoints[2].set(arrowPoints[0].x + radius, arrowPoints[0].y - radius);
                rect.set(left, top, right, bottom);
                break;
        }

        path.reset();
        //带有圆角的矩形加上箭头三角形
        path.addRoundRect(rect, cornerRadius, cornerRadius, Path.Direction.CW);
        path.moveTo(arrowPoints[0].x, arrowPoints[0].y);
        path.lineTo(arrowPoints[1].x, arrowPoints[1].y);
        path.lineTo(arrowPoints[2].x, arrowPoints[2].y);
        path.close();

        // paint keeps its default fill style, so the outline is filled, not stroked.
        paint.setColor(color);
        canvas.drawPath(path, paint);
    }

}
