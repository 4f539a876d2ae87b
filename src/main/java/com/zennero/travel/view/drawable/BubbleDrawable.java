/*
 * Draws a filled speech-bubble shape into its bounds. draw first pulls the arrow's side of the
 * body rectangle in by arrowWidth and adds the rounded body to a reused path. It then unions a
 * triangle that reaches from the body edge out to the bounds edge. The public fields are read on
 * each draw; setArrowPercent, setAlpha and setColorFilter also invalidate.
 */
package com.zennero.travel.view.drawable;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * 气泡背景：圆角矩形加一侧的三角箭头。箭头深 arrowWidth，底边宽 2 * arrowWidth，
 * 中心在该边的 arrowPercent 处；arrowPosition 为 0 时没有箭头。
 */
public class BubbleDrawable extends Drawable {

    /**
     * Side constants for arrowPosition; any other value draws the body over the full bounds with
     * no arrow.
     */
    public static class ArrowPosition {
        public static final int LEFT = 1;
        public static final int TOP = 2;
        public static final int RIGHT = 3;
        public static final int BOTTOM = 4;
    }

    public int backgroundColor;
    public int arrowWidth;
    public int arrowPosition;
    public float cornerRadius;
    /**
     * Fraction of the side length, measured from the top for LEFT/RIGHT or from the left for
     * TOP/BOTTOM.
     */
    private float arrowPercent = 0.5f;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int alpha = 255;
    private final Path path = new Path();

    public void setArrowPercent(float arrowPercent) {
        this.arrowPercent = arrowPercent;
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        RectF body = new RectF(b);
        switch (arrowPosition) {
            case ArrowPosition.LEFT:
                body.left += arrowWidth;
                break;
            case ArrowPosition.TOP:
                body.top += arrowWidth;
                break;
            case ArrowPosition.RIGHT:
                body.right -= arrowWidth;
                break;
            case ArrowPosition.BOTTOM:
                body.bottom -= arrowWidth;
                break;
            default:
                break;
        }
        path.reset();
        path.addRoundRect(body, cornerRadius, cornerRadius, Path.Direction.CW);
        if (arrowPosition >= ArrowPosition.LEFT && arrowPosition <= ArrowPosition.BOTTOM) {
            boolean vertical = arrowPosition == ArrowPosition.LEFT || arrowPosition == ArrowPosition.RIGHT;
            // For example, with bounds 200 wide, BOTTOM, arrowPercent 0.5 and arrowWidth 10,
            // center is 100 and the triangle runs from (90, body.bottom) to (100, b.bottom) to
            // (110, body.bottom).
            float center = vertical ? b.top + b.height() * arrowPercent : b.left + b.width() * arrowPercent;
            Path arrow = new Path();
            switch (arrowPosition) {
                case ArrowPosition.LEFT:
                    arrow.moveTo(body.left, center - arrowWidth);
                    arrow.lineTo(b.left, center);
                    arrow.lineTo(body.left, center + arrowWidth);
                    break;
                case ArrowPosition.TOP:
                    arrow.moveTo(center - arrowWidth, body.top);
                    arrow.lineTo(center, b.top);
                    arrow.lineTo(center + arrowWidth, body.top);
                    break;
                case ArrowPosition.RIGHT:
                    arrow.moveTo(body.right, center - arrowWidth);
                    arrow.lineTo(b.right, center);
                    arrow.lineTo(body.right, center + arrowWidth);
                    break;
                default:
                    arrow.moveTo(center - arrowWidth, body.bottom);
                    arrow.lineTo(center, b.bottom);
                    arrow.lineTo(center + arrowWidth, body.bottom);
                    break;
            }
            arrow.close();
            // Union makes a single outline, so the triangle's base joins the body without a seam
            // or a doubled translucent overlap.
            path.op(arrow, Path.Op.UNION);
        }
        paint.setColor(backgroundColor);
        // setColor has just applied the color's own alpha; this replaces it with that alpha scaled
        // by the drawable alpha, so a color alpha of 128 with setAlpha(128) gives 64.
        paint.setAlpha((backgroundColor >>> 24) * alpha / 255);
        canvas.drawPath(path, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        // Always reported as translucent, since the rounded corners and the arrow leave parts of
        // the bounds unpainted.
        return PixelFormat.TRANSLUCENT;
    }
}
