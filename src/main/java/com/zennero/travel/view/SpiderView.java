/*
 * Draws a radar chart: concentric rings, one dot and label per entry of pointList placed clockwise
 * from the top, and a filled polygon whose vertex i lies at data[i] times the outer radius along
 * axis i. The constructors that take attributes read colours, sizes and an optional label string
 * array from the SpiderView styleable, while the one-argument constructor keeps the field
 * defaults. setPointList and setData replace the lists and redraw. Every position is computed in
 * onDraw from the current size, so nothing about the layout is cached between frames.
 */
package com.zennero.travel.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.zennero.travel.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SpiderView extends View {

    /**
     * Five default axes, used until attributes or setPointList replace them.
     */
    private List<String> pointList = new ArrayList<>(Arrays.asList("A", "B", "C", "D", "E"));
    /**
     * Values are fractions of the outer radius: 1 reaches the outer ring and 0.5 the middle ring.
     * Values past the number of axes are never drawn.
     */
    private List<Float> data = new ArrayList<>();

    private int gridColor = Color.parseColor("#e0e5ec");
    private int textColor = Color.parseColor("#53526d");
    private int textSize = 20;
    private float strokeWidth = 2;
    private float dashLength = 6;

    private int fillColor = Color.parseColor("#7f00bedc");
    private int strokeColor = Color.parseColor("#00bedc");
    private int pointColor = Color.parseColor("#ffffff");
    private float polygonStrokeWidth = 4;
    private float pointRadius = 10;

    /**
     * Pixel gap between an axis dot and its label.
     */
    private int labelPadding = 20;
    /**
     * Added to the computed radius, so a positive value enlarges the chart into the space kept for
     * labels.
     */
    private int labelOffset = 0;

    public SpiderView(Context context) {
        super(context);
    }

    public SpiderView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SpiderView);
        // Attributes are read by their position in the SpiderView styleable, so every index here
        // must match that attribute order; -1 means no label array was given.
        final int list_res = typedArray.getResourceId(2, -1);

        if (list_res != -1) {
            try {
                pointList = new ArrayList<>(Arrays.asList(
                        context.getResources().getStringArray(list_res)));
            } catch (Exception e) {
                // If the array cannot be loaded, the default labels stay.
                e.printStackTrace();
            }
        }

        gridColor = typedArray.getColor(4, gridColor);
        textColor = typedArray.getColor(6, textColor);
        textSize = typedArray.getDimensionPixelSize(8, textSize);
        // Dimensions come back as whole pixels, so the float fields hold integral values.
        strokeWidth = typedArray.getDimensionPixelSize(5, (int) strokeWidth);
        dashLength = typedArray.getDimensionPixelSize(1, (int) dashLength);
        fillColor = typedArray.getColor(9, fillColor);
        strokeColor = typedArray.getColor(10, strokeColor);
        pointColor = typedArray.getColor(12, pointColor);

        polygonStrokeWidth = typedArray.getDimensionPixelSize(11,
                (int) polygonStrokeWidth);
        pointRadius = typedArray.getDimensionPixelSize(0, (int) pointRadius);
        labelPadding = typedArray.getDimensionPixelSize(7, labelPadding);
        labelOffset = typedArray.getDimensionPixelOffset(3, 0);
        typedArray.recycle();
    }

    public SpiderView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SpiderView);
        final int list_res = typedArray.getResourceId(2, -1);

        if (list_res != -1) {
            try {
                pointList = new ArrayList<>(Arrays.asList(
                        context.getResources().getStringArray(list_res)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        gridColor = typedArray.getColor(4, gridColor);
        textColor = typedArray.getColor(6, textColor);
        textSize = typedArray.getDimensionPixelSize(8, textSize);
        strokeWidth = typedArray.getDimensionPixelSize(5, (int) strokeWidth);
        dashLength = typedArray.getDimensionPixelSize(1, (int) dashLength);
        fillColor = typedArray.getColor(9, fillColor);
        strokeColor = typedArray.getColor(10, strokeColor);
        pointColor = typedArray.getColor(12, pointColor);
        polygonStrokeWidth = typedArray.getDimensionPixelSize(11,
                (int) polygonStrokeWidth);
        pointRadius = typedArray.getDimensionPixelSize(0, (int) pointRadius);
        labelPadding = typedArray.getDimensionPixelSize(7, labelPadding);
        labelOffset = typedArray.getDimensionPixelOffset(3, 0);
        typedArray.recycle();
    }

    public void setPointList(List<String> stringList) {
        // A null list is allowed here; onDraw replaces it with an empty one and then draws only
        // the rings.
        this.pointList = stringList;
        invalidate();
    }

    public void setData(List<Float> list) {
        // null is ignored and the previous values stay.
        if (list == null) return;
        data = list;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint paint = new Paint();
        paint.setColor(gridColor);
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        float cx = getWidth() / 2, cy = getHeight() / 2;
        if (pointList == null) {
            pointList = new ArrayList<>();
        }
        paint.setTextSize(textSize);
        // Longest side of the largest label, reserved between the outer ring and the view edge so
        // labels fit.
        int labelMaxSize = 0;
        for (String label : pointList) {
            Rect bounds = new Rect();
            paint.getTextBounds(label, 0, label.length(), bounds);
            if (Math.max(bounds.height(), bounds.width()) > labelMaxSize) {
                labelMaxSize = Math.max(bounds.height(), bounds.width());
            }
        }
        // Example: a 400x300 view with strokeWidth 2, a 40 px label and offset 0 gives 150 - 4 -
        // 40 = 106 px.
        float radius = Math.min(getWidth(), getHeight()) / 2 - strokeWidth * 2 - labelMaxSize + labelOffset;
        canvas.drawCircle(cx, cy, radius, paint);

        canvas.drawCircle(cx, cy, radius / 2, paint);
        // The dash applies to the quarter ring and stays on for the grid polygon drawn after the
        // loop.
        paint.setPathEffect(
                new DashPathEffect(new float[]{dashLength, dashLength}, 0));
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawCircle(cx, cy, radius / 4, paint);
        Path path = new Path();
        Path dataPath = new Path();
        List<Float[]> dataPoints = new ArrayList<>();
        float dataX = 0, dataY = 0;
        for (int i = 0; i < pointList.size(); i++) {
            // step runs from 0 up to just under 2, so the angle goes clockwise from the top: with
            // 4 axes, steps 0, 0.5, 1 and 1.5 point up, right, down and left. sin gives x, and cos
            // is subtracted from y because screen y grows downward.
            float step = (float) i / pointList.size() * 2;
            double x = Math.sin(Math.PI * step) * radius;
            double y = Math.cos(Math.PI * step) * radius;
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(gridColor);
            float pX = cx + (float) x, pY = cy - (float) y;
            canvas.drawCircle(pX, pY, pointRadius, paint);
            // Data offsets are stored relative to the centre so the vertex dots can be drawn after
            // the polygons.
            if (i < data.size()) {
                dataX = (float) (data.get(i) * (Math.sin(Math.PI * step) * radius));
                dataY = -(float) (data.get(i) * (Math.cos(Math.PI * step) * radius));
                dataPoints.add(new Float[]{dataX, dataY});
            }

            // The data path gets a vertex only where a value exists for that axis.
            if (i == 0) {
                path.moveTo(pX, pY);
                if (data != null && i < data.size()) {
                    dataPath.moveTo(cx + dataX, cy + dataY);
                }
            } else {
                path.lineTo(pX, pY);
                if (data != null && i < data.size()) {
                    dataPath.lineTo(cx + dataX, cy + dataY);
                }
            }
            // Closing on the last axis joins both outlines back to axis 0.
            if (i == pointList.size() - 1) {
                path.close();
                dataPath.close();
            }
            Rect res = new Rect();
            paint.getTextBounds(pointList.get(i), 0, pointList.get(i).length(), res);
            // sin(pi) is a tiny nonzero value, so the bottom axis is forced to 0 and its label is
            // centred rather than treated as right-hand.
            float tX = step == 1 ? 0 : (float) (Math.sin(Math.PI * step) * radius);
            float tY = (float) -(Math.cos(Math.PI * step) * radius);
            // drawText positions the baseline, so labels below the centre move down by their own
            // height to stay outside the ring.
            if (tY > 0) {
                tY += res.height();
            }
            // Left-hand labels end labelPadding before their axis dot, right-hand ones start
            // labelPadding after it, and labels at the top or bottom are centred and pushed away
            // vertically.
            if (tX < 0) {
                tX = tX - (res.width() + labelPadding);
            } else if (tX == 0) {
                tX -= res.width() / 2;
                if (tY < 0) {
                    tY -= labelPadding;
                } else {
                    tY += labelPadding;
                }
            } else {
                tX += labelPadding;
            }
            paint.setColor(textColor);
            canvas.drawText(pointList.get(i), cx + tX, cy + tY, paint);
        }
        // Layers go grid outline, translucent data fill, solid data outline, then vertex dots,
        // each drawn on top of the one before.
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(gridColor);
        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(fillColor);
        canvas.drawPath(dataPath, paint);


        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(strokeColor);
        // Clears the dash so the data outline is drawn solid.
        paint.setPathEffect(null);
        paint.setStrokeWidth(polygonStrokeWidth);
        canvas.drawPath(dataPath, paint);

        // Each vertex is a filled dot plus a ring at half the polygon stroke width.
        for (Float[] floats : dataPoints) {
            paint.setColor(pointColor);
            paint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(cx + floats[0], cy + floats[1], pointRadius / 2, paint);
            paint.setColor(strokeColor);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(polygonStrokeWidth / 2);
            canvas.drawCircle(cx + floats[0], cy + floats[1], pointRadius / 2, paint);
        }
    }
}
