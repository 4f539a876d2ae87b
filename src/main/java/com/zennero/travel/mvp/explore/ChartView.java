/*
 * Draws a price line chart. `setData` stores the data and sizes the point lists. Each `onDraw`
 * calls `computePoints` to map prices to pixel positions and find the lowest and highest positive
 * prices. It then calls `buildCurve` to turn those positions into a smoothed stroke path and a
 * filled area, and finally draws grid lines, dots, labels and price tags. The points, `minPrice`,
 * `maxPrice` and `columnWidth` are shared state rewritten on every draw, so `computePoints` must
 * run before `buildCurve` and before the tag loop.
 */
package com.zennero.travel.mvp.explore;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.zennero.base.util.ResourceUtil;
import com.zennero.base.util.ScreenUtil;
import com.zennero.travel.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ChartView extends View {

    /**
     * Stays null until `setData` gets a non-null value; until then `onDraw` draws nothing.
     */
    private ChartData chartData;
    private List<Point> points = new ArrayList<>();
    /**
     * Holds two more entries than `points`: index 0 and the last index are the padded edge
     * anchors, and the data points sit at 1..n.
     */
    private List<Point> smoothPoints = new ArrayList<>();
    private int columnWidth;
    /**
     * Lowest and highest positive prices, truncated to int. `onDraw` compares each price to these
     * to decide which one gets a tag.
     */
    private int minPrice;
    private int maxPrice;
    private final int padding = ScreenUtil.dpToPx(10);
    /**
     * A vertical gradient from the chart colour with alpha 0x30 down to the same colour with alpha
     * 0 over the first 100dp. `CLAMP` keeps the transparent end below that.
     */
    Shader fillShader = new LinearGradient(0.f, 0.f, 0.f,
            ScreenUtil.dpToPx(100), new int[]{0x301E32AA, 0x1E32AA}, null,
            Shader.TileMode.CLAMP);
    private Path linePath = new Path();
    private Path fillPath = new Path();
    private Path bubblePath = new Path();
    private RectF bubbleRect = new RectF();
    private Paint paint = new Paint();

    public interface ChartData {
        List<Float> getPrices();

        List<String> getLabels();

        String getSymbol();

    }

    public ChartView(Context context) {
        super(context);
        init();
    }

    public ChartView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ChartView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {

    }

    /**
     * A null argument is ignored, keeping the previous data. The price list must be non-null here
     * because its size sets how many `Point`s are allocated, plus the two edge anchors for the
     * smoothed list.
     */
    public void setData(ChartData chartData) {
        if (chartData == null) {
            return;
        }
        this.chartData = chartData;
        points.clear();
        smoothPoints.clear();
        for (int i = 0; i < this.chartData.getPrices().size(); i++) {
            points.add(new Point());
            smoothPoints.add(new Point());
        }
        smoothPoints.add(new Point());
        smoothPoints.add(new Point());
        invalidate();
    }

    private void computePoints(int height, int width) {
        List<Float> prices = chartData.getPrices();
        float max = Collections.max(prices);
        float min = Collections.min(prices);
        // Scales the price range to 40% of the height, with a 25% offset from the bottom. For
        // example, with height 400, min 100 and max 300: ratio = 200 / 400 / 0.4 = 1.25. Price 300
        // gives top = 100 + 160 = 260, so y = 140, and price 100 gives y = 300. When all prices
        // are equal the ratio is 0, so it is replaced (integer division) to avoid dividing by
        // zero; every point then sits at 75% of the height from the top.
        float ratio = (max - min) / height / 0.4f;
        if (ratio == 0) {
            ratio = height / 3;
        }
        // Four columns span the view width, and point i sits at the centre of column i.
        columnWidth = getWidth() / 4;
        minPrice = (int) min;
        maxPrice = (int) max;
        for (int i = 0; i < points.size(); i++) {
            int top = (int) (height * 0.25f + (prices.get(i) - min) / (ratio));
            int x = columnWidth * i + columnWidth / 2;
            points.get(i).set(x, height - top);
            // Excludes non-positive prices from `minPrice` and `maxPrice`. With prices [0, 50,
            // 30], min and max start at 0 and 50. Index 0 keeps `minPrice` 0, which also forces
            // `maxPrice` to 0. Index 1 sets both to 50, and index 2 lowers `minPrice` to 30,
            // giving 30 and 50.
            if (prices.get(i) < minPrice && prices.get(i) > 0 || minPrice == 0) {
                minPrice = (int) (float) prices.get(i);
            }
            if (prices.get(i) > maxPrice && prices.get(i) > 0 || minPrice == 0) {
                maxPrice = (int) (float) prices.get(i);
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Returns before touching the point lists when there is no data or the price list is null
        // or empty.
        if (chartData == null || chartData.getPrices() == null
                || chartData.getPrices().size() == 0) {
            return;
        }

        paint.setAntiAlias(true);
        paint.setColor(ResourceUtil.getColor(R.color.bg_color_1E32AA));
        paint.clearShadowLayer();

        linePath.reset();
        bubblePath.reset();
        fillPath.reset();
        // Must precede `buildCurve`, which reads the positions written here.
        computePoints(canvas.getHeight(), canvas.getWidth());
        paint.setStrokeWidth(ScreenUtil.dpToPx(1));
        buildCurve();
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawPath(linePath, paint);
        paint.setStyle(Paint.Style.FILL);
        // The fill uses the gradient shader. The shader is removed right after so that the dots,
        // lines and text below use plain colours.
        paint.setShader(fillShader);
        canvas.drawPath(fillPath, paint);
        paint.setShader(null);
        paint.setStrokeWidth(ScreenUtil.dpToPx(0.5f));
        paint.setStyle(Paint.Style.FILL);

        for (int i = 0; i < points.size(); i++) {
            Point point = points.get(i);
            int price = (int) (float) chartData.getPrices().get(i);
            paint.setColor(ResourceUtil.getColor(R.color.bg_color_C8C8C8));
            // A grey vertical guide runs through every column from 12.5% to 85% of the view
            // height, including columns whose price is not positive.
            canvas.drawLine(point.x, getHeight() * 0.125f, point.x, getHeight() * 0.85f, paint);
            // Only positive prices get a dot: a 3.5dp filled circle overdrawn by a 2.5dp white
            // one, which leaves a ring.
            if (price > 0) {
                paint.setColor(ResourceUtil.getColor(R.color.bg_color_1E32AA));
                canvas.drawCircle(point.x, point.y, ScreenUtil.dpToPx(3.5f), paint);
                paint.setColor(ResourceUtil.getColor(R.color.bg_color_FFFFFF));
                canvas.drawCircle(point.x, point.y, ScreenUtil.dpToPx(2.5f), paint);
            }
            paint.setTypeface(Typeface.DEFAULT);
            paint.setColor(ResourceUtil.getColor(R.color.bg_color_C8C8C8));
            paint.setTextSize(ScreenUtil.spToPx(9));
            // The label is centred horizontally on its column, with its baseline at 95% of the
            // view height.
            canvas.drawText(chartData.getLabels().get(i), point.x - paint.measureText(chartData.getLabels().get(i)) / 2, getHeight() * 0.95f, paint);

            if (price > 0) {
                paint.setTextSize(ScreenUtil.spToPx(11));
                paint.setTypeface(Typeface.DEFAULT_BOLD);
                String text = chartData.getSymbol() + price;
                // Inserts one comma after the thousands part. With symbol "$" and price 12345,
                // `first` is 12, so "$12" becomes "$12," and the text reads "$12,345".
                if (price >= 1000) {
                    int first = price / 1000;
                    text = text.replace(chartData.getSymbol() + first, chartData.getSymbol() + first + ",");
                }
                float textWidth = paint.measureText(text) / 2;
                int bubbleHeight = ScreenUtil.dpToPx(18);
                int bubbleWidth = (int) (textWidth * 2 + ScreenUtil.dpToPx(10));
                int spacing = ScreenUtil.dpToPx(13);
                int radius = ScreenUtil.dpToPx(3);
                int pointLength = ScreenUtil.dpToPx(5);

                // The highest price gets plain grey text above its dot, and the lowest gets a
                // bubble. When the highest equals the lowest, as when every positive price is the
                // same, the bubble branch wins. Prices between the two get no tag.
                if (price == maxPrice && price != minPrice) {
                    paint.setColor(ResourceUtil.getColor(R.color.bg_color_C8C8C8));
                    canvas.drawText(text, point.x - textWidth, point.y - spacing, paint);
                } else if (price == minPrice) {
                    bubblePath.reset();
                    // The rounded box ends `spacing` above the dot. A triangle pointer then hangs
                    // `pointLength` below the box's bottom edge, aimed at the dot.
                    bubbleRect.set(point.x - bubbleWidth / 2, point.y - spacing - bubbleHeight,
                            point.x + bubbleWidth / 2, point.y - spacing);
                    bubblePath.addRoundRect(bubbleRect, radius, radius, Path.Direction.CW);
                    bubblePath.moveTo(point.x, bubbleRect.bottom + pointLength);
                    bubblePath.lineTo(point.x - pointLength, bubbleRect.bottom);
                    bubblePath.lineTo(point.x + pointLength, bubbleRect.bottom);
                    bubblePath.close();

                    paint.setColor(ResourceUtil.getColor(R.color.bg_color_000000));
                    paint.setStyle(Paint.Style.FILL);
                    // The bubble is drawn twice: first dark with a grey shadow, then plain white
                    // on top. Only the shadow's halo remains visible around a white bubble.
                    paint.setShadowLayer(ScreenUtil.dpToPx(1), 0, 0, Color.GRAY);
                    canvas.drawPath(bubblePath, paint);
                    paint.clearShadowLayer();
                    paint.setColor(ResourceUtil.getColor(R.color.bg_color_FFFFFF));
                    canvas.drawPath(bubblePath, paint);
                    paint.setColor(ResourceUtil.getColor(R.color.bg_color_323232));
                    // Baseline at 1.35 × 13dp ≈ 17.6dp above the dot, which puts the text inside
                    // the 18dp-high box that starts 13dp above it.
                    canvas.drawText(text, point.x - textWidth, point.y - spacing * 1.35f, paint);
                }

            }
        }
    }


    // Builds a smoothed cubic curve through the points, extended to both edges by the padding.
    private void buildCurve() {
        int size;
        float prev1X = Float.NaN;
        float prev1Y = Float.NaN;
        float prev2X = Float.NaN;
        float prev2Y = Float.NaN;
        float curX = Float.NaN;
        float curY = Float.NaN;
        float nextX = Float.NaN;
        float nextY = Float.NaN;

        // The edge anchors copy the y of the first and last data points, so the curve runs level
        // out to the horizontal padding on each side.
        smoothPoints.get(0).set(padding, points.get(0).y);
        smoothPoints.get(smoothPoints.size() - 1).set(getWidth() - padding, points.get(points.size() - 1).y);
        for (int i = 0; i < points.size(); i++) {
            smoothPoints.get(i + 1).set(points.get(i).x, points.get(i).y);
        }
        size = smoothPoints.size();
        for (int i = 0; i < size; i++) {
            // On the first pass `curX`, `prev1X` and `prev2X` are NaN, so they are seeded from the
            // first point. Each later pass inherits them from the shifts at the end of the loop.
            if (Float.isNaN(curX)) {
                Point point = ChartView.this.smoothPoints.get(i);
                curX = point.x;
                curY = point.y;
            }

            if (Float.isNaN(prev1X)) {
                if (i > 0) {
                    Point point = ChartView.this.smoothPoints.get(i - 1);
                    prev1X = point.x;
                    prev1Y = point.y;
                } else {

                    prev1X = curX;
                    prev1Y = curY;
                }
            }

            if (Float.isNaN(prev2X)) {
                if (i > 1) {
                    Point point = ChartView.this.smoothPoints.get(i - 2);
                    prev2X = point.x;
                    prev2Y = point.y;
                } else {
                    prev2X = prev1X;
                    prev2Y = prev1Y;
                }
            }

            // At the last point there is no next neighbour, so the current point stands in for it.
            if (i < size - 1) {
                Point point = ChartView.this.smoothPoints.get(i + 1);
                nextX = point.x;
                nextY = point.y;
            } else {
                nextX = curX;
                nextY = curY;
            }

            final float firstDiffX = curX - prev2X;
            final float firstDiffY = curY - prev2Y;
            final float secondDiffX = nextX - prev1X;
            final float secondDiffY = nextY - prev1Y;
            // Each segment from the previous point to the current one gets two control points. The
            // first is `prev1 + 0.16 * (cur - prev2)` and the second is `cur - 0.16 * (next -
            // prev1)`, so the tangents at shared points match and the joins stay smooth.
            final float firstControlPointX = prev1X + (firstDiffX * 0.16f);
            final float firstControlPointY = prev1Y + (firstDiffY * 0.16f);
            final float secondControlPointX = curX - (secondDiffX * 0.16f);
            final float secondControlPointY = curY - (secondDiffY * 0.16f);

            // The first point only starts both paths, and every later point adds one cubic
            // segment. The stroke and fill therefore follow the same curve.
            if (i == 0) {
                linePath.moveTo(curX, curY);
                fillPath.moveTo(curX, curY);
            } else {
                linePath.cubicTo(firstControlPointX, firstControlPointY, secondControlPointX, secondControlPointY, curX, curY);
                fillPath.cubicTo(firstControlPointX, firstControlPointY, secondControlPointX, secondControlPointY, curX, curY);
            }
            prev2X = prev1X;
            prev2Y = prev1Y;

            prev1X = curX;
            prev1Y = curY;

            curX = nextX;
            curY = nextY;
        }
        // Drops from the last anchor straight to the bottom of the view and back along the bottom,
        // closing the area under the curve for the gradient fill.
        fillPath.lineTo(getWidth() - padding, getHeight());
        fillPath.lineTo(padding, getHeight());
        fillPath.close();
    }
}
