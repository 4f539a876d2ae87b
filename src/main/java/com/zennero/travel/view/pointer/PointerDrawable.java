/*
 * Draws a filled bubble shape: a rounded rectangle with a triangular pointer on one side, both in
 * one color. draw shrinks the bounds by the pointer size on the chosen side, then puts the
 * pointer's tip on that outer edge at a fractional position along it, clamped so the triangle
 * stays clear of the rounded corners. The setters only store values and do not request a redraw,
 * and alpha and color filters are ignored.
 */
package com.zennero.travel.view.pointer;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;

public class PointerDrawable extends Drawable {

    private int color;
    private int size;
    private Direction direction = Direction.BOTTOM;
    private float cornerRadius;
    private float offset;
    private Paint paint = new Paint();
    private RectF rect = new RectF();
    private PointF[] points = new PointF[3];
    private Path path = new Path();

    public enum Direction {
        LEFT, TOP, RIGHT, BOTTOM
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setCornerRadius(float cornerRadius) {
        this.cornerRadius = cornerRadius;
    }

    public void setDirection(Direction direction) {
        this.direction = direction;
    }

    public void setOffset(float offset) {
        // Fraction along the pointer's edge, clamped to the range 0 to 1.
        this.offset = Math.min(Math.max(offset, 0), 1);
    }

    public void setSize(int size) {
        this.size = size;
    }

    public PointerDrawable() {
        points[0] = new PointF();
        points[1] = new PointF();
        points[2] = new PointF();
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        paint.setColor(color);
        Rect bounds = getBounds();
        // Caps the pointer at a fifth of the longer side of the bounds and keeps the capped value;
        // bounds of 200 by 80 allow at most 40.
        size = Math.min(Math.max(bounds.width(), bounds.height()) / 5, size);
        int left = bounds.left;
        int top = bounds.top;
        int right = bounds.right;
        int bottom = bounds.bottom;
        float pointOffset;
        switch (direction) {
            case LEFT:
                left += size;
                // Tip position clamped to at least size + cornerRadius from each end, since the
                // triangle's base spans size on each side of the tip; height 100, size 10 and
                // radius 5 give 50 for offset 0.5 and 15 for offset 0.05.
                pointOffset = Math.min(Math.max(bounds.height() * offset, size + cornerRadius), bounds.height() - size - cornerRadius);
                points[0].set(bounds.left, pointOffset + bounds.top);
                // Both base corners lie size in from the tip, exactly on the shrunk rectangle's
                // edge, so the triangle joins the rectangle without a gap.
                points[1].set(points[0].x + size, points[0].y - size);
                points[2].set(points[0].x + size, points[0].y + size);
                break;
            case TOP:
                top += size;
                pointOffset = Math.min(Math.max(bounds.width() * offset, size + cornerRadius), bounds.width() - size - cornerRadius);
                points[0].set(pointOffset + bounds.left, bounds.top);
                points[1].set(points[0].x - size, points[0].y + size);
                points[2].set(points[0].x + size, points[0].y + size);
                break;
            case RIGHT:
                right -= size;
                pointOffset = Math.min(Math.max(bounds.height() * offset, size + cornerRadius), bounds.height() - size - cornerRadius);
                points[0].set(bounds.right, pointOffset + bounds.top);
                points[1].set(points[0].x - size, points[0].y - size);
                points[2].set(points[0].x - size, points[0].y + size);
                break;
            case BOTTOM:
                bottom -= size;
                pointOffset = Math.min(Math.max(bounds.width() * offset, size + cornerRadius), bounds.width() - size - cornerRadius);
                points[0].set(pointOffset + bounds.left, bounds.bottom);
                points[1].set(points[0].x - size, points[0].y - size);
                points[2].set(points[0].x + size, points[0].y - size);
                break;
        }
        rect.set(left, top, right, bottom);
        path.reset();
        path.moveTo(points[0].x, points[0].y);
        path.lineTo(points[1].x, points[1].y);
        path.lineTo(points[2].x, points[2].y);
        path.close();
        paint.setAntiAlias(true);
        // Rectangle and triangle share one paint, so they merge into a single filled shape.
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
        canvas.drawPath(path, paint);
    }

    @Override
    public void setAlpha(int alpha) {

    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {

    }

    @Override
    public int getOpacity() {
        return PixelFormat.UNKNOWN;
    }
}
