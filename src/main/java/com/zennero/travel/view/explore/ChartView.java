/*
 * Draws a price trend chart. onDraw maps each price to a point, threads a smooth cubic Bézier
 * curve through those points plus two edge anchors, and fills the area under it with a fading
 * gradient. It then overlays grid lines, dots, date labels and price tags for each point. The
 * points and curvePoints lists are reused every frame. They must already hold n and n + 2 entries
 * respectively, where n is the number of points drawn. The minPrice and maxPrice fields decide
 * which point gets a plain label and which gets a bubble.
 */
package com.zennero.travel.view.explore;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.zennero.base.BaseApp;
import com.zennero.base.util.ScreenUtil;
import com.zennero.travel.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ChartView extends View {

    /**
     * Supplies the chart content. getLabels and getPrices are read with the same index, and
     * getSymbol is put before each price shown.
     */
    public interface ChartData {

        List<String> getLabels();

        List<Float> getPrices();

        String getSymbol();

    }

    /**
     * If this is null or has no prices, onDraw draws nothing.
     */
    ChartData chartData;

    // 价格点集
    List<Point> points = new ArrayList<>();
    // 曲线点集
    List<Point> curvePoints = new ArrayList<>();

    private final int margin = ScreenUtil.dpToPx(10f);

    /**
     * Vertical gradient for the area under the curve. The line colour fades from translucent to
     * transparent over the top 100dp, and the pattern repeats below that.
     */
    Shader gradient = new LinearGradient(0, 0, 0, ScreenUtil.dpToPx(100f), new int[]{0x3000bedc, 0x0000bedc}, null, Shader.TileMode.REPEAT);

    private Path linePath = new Path(), fillPath = new Path(), bubblePath = new Path(); // 曲线路径、填充路径、气泡路径

    private RectF bubbleRect = new RectF(); // 气泡的矩形

    private Paint paint; // 画笔

    /**
     * Set in onDraw to a quarter of the view width, so four points fit across.
     */
    private int columnWidth; // 每个chart点占的X轴宽度

    /**
     * These keep their values between draws and are updated in onDraw, preferring positive prices.
     * Drawing compares each truncated price against them to pick the plain top label and the
     * bubble.
     */
    private int minPrice, maxPrice; // 最低价、最高价

    public ChartView(Context context) {
        super(context);
        paint = new Paint();
    }

    public ChartView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint();
    }

    public ChartView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint = new Paint();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Without prices there is nothing to scale, and Collections.max below would throw on an
        // empty list.
        if (chartData == null || chartData.getPrices() == null || chartData.getPrices().size() == 0) {
            return;
        }

        // The text sizes are in sp and the other sizes in dp. Each is converted to pixels where it
        // is used.
        float labelTextSize = 9, priceTextSize = 11, circleRadius2 = 5, bubbleHeight = 18, bubblePadding = 10, text_line_margin = 3, bubble_margin = 13, bubble_arrow = 5;

        paint.setAntiAlias(true);

        paint.setColor(ContextCompat.getColor(BaseApp.getContext(), R.color.color_00bedc));
        paint.clearShadowLayer();

        // The paths are fields reused across frames, so they are emptied before being rebuilt.
        linePath.reset();
        bubblePath.reset();
        fillPath.reset();

        int height = canvas.getHeight();
        int width = canvas.getWidth();

        // 价格集
        List<Float> prices = chartData.getPrices();

        float maxPrice = (float) Collections.max(prices);
        float minPrice = (float) Collections.min(prices);
        final float verticalFactor = 0.4f; // 纵向缩放系数

        // priceDensity is the number of price units per pixel, chosen so the full price range
        // spans 40% of the height, then lifted by a quarter of the height. For example, height 200
        // and prices 100 to 300 give density 200/200/0.4 = 2.5 and offset 50. So 300 plots 130 px
        // up and 100 plots 50 px up.
        float dy = maxPrice - minPrice, dh = (float) height, priceDensity = dy / dh / verticalFactor, offsetY = dh * 0.25f;
        // Equal prices give a zero range. The fallback density avoids dividing by zero, and every
        // point then sits at offsetY, for example y = 150 for height 200.
        if (priceDensity == 0) {
            priceDensity = height / 3;
        }
        // For example, width 400 gives columns of 100, centred at x = 50, 150, 250 and 350.
        columnWidth = getWidth() / 4;
        // The loop runs over points, so prices must have at least as many entries. y is flipped
        // because canvas y grows downward.
        for (int i = 0; i < points.size(); i++) {
            float price = prices.get(i);
            int pricePoint = (int) ((price - minPrice) / priceDensity + offsetY);
            int x = i * columnWidth + columnWidth / 2;
            int y = height - pricePoint;
            points.get(i).set(x, y);
            // Truncation to int stores a price such as 99.6 as 99, which matches the int cast
            // applied to prices when the tags are drawn.
            if ((price < this.minPrice && price > 0) || this.minPrice == 0) {
                this.minPrice = (int) price;
            }
            if ((price > this.maxPrice && price > 0) || this.minPrice == 0) {
                this.maxPrice = (int) price;
            }
        }

        paint.setStrokeWidth(ScreenUtil.dpToPx(1f));
        // 设置首尾两个点，让曲线穿过points
        curvePoints.get(0).set(margin, points.get(0).y);
        // The anchors at the left and right margins copy the heights of the first and last points,
        // so the curve runs flat out to the edges. curvePoints index i + 1 holds point i.
        curvePoints.get(curvePoints.size() - 1).set(getWidth() - margin, points.get(points.size() - 1).y);
        for (int i = 0; i < points.size(); i++) {
            curvePoints.get(i + 1).set(points.get(i).x, points.get(i).y);
        }

        // tmpX, tmpY为上上个点的位置
        float tmpX = Float.NaN, tmpY = Float.NaN;
        // x0, y0为上一个点的位置
        float x0 = Float.NaN, y0 = Float.NaN;
        // x1, y1为当前点的位置
        float x1 = Float.NaN, y1 = Float.NaN;
        // x2, y2为下一个点的位置
        float x2 = Float.NaN, y2 = Float.NaN;

        // Each pass adds one segment ending at the current point (x1, y1). The control points come
        // from the neighbours on either side of each end of the segment. The NaN checks fire only
        // on the first pass, where a missing neighbour falls back to the point itself.
        for (int i = 0, n = curvePoints.size(); i < n; i++) {
            // 初始化时，先给当前点赋值
            if (Float.isNaN(x1)) {
                x1 = curvePoints.get(i).x;
                y1 = curvePoints.get(i).y;
            }

            // 初始化时，如果没有上一个点的数据，则将当前点赋值给上一个点
            if (Float.isNaN(x0)) {
                if (i > 0) {
                    x0 = curvePoints.get(i - 1).x;
                    y0 = curvePoints.get(i - 1).y;
                } else {
                    x0 = x1;
                    y0 = y1;
                }
            }

            // 初始化时，如果没有上上点数据，则将上一个点数据赋值给上上点
            if (Float.isNaN(tmpX)) {
                if (i > 1) {
                    tmpX = curvePoints.get(i - 2).x;
                    tmpY = curvePoints.get(i - 2).y;
                } else {
                    tmpX = x0;
                    tmpY = y0;
                }
            }

            // 如果没有下一个点的数据，就将当前点的数据赋值给下一个点
            if (i < n - 1) {
                x2 = curvePoints.get(i + 1).x;
                y2 = curvePoints.get(i + 1).y;
            } else {
                x2 = x1;
                y2 = y1;
            }

            // 首个点，不需要算参数，直接使用当前点位置
            if (i == 0) {
                // The fill path starts at the same place as the curve, so it can later be closed
                // along the bottom.
                linePath.moveTo(x1, y1);
                fillPath.moveTo(x1, y1);
            } else {
                // 设置贝塞尔曲线系数
                float coef = 0.16f;

                // 用两个点算出纵向和横向的参数，并使用该参数乘以缩放系数
                float c2_x = x0 + (x1 - tmpX) * coef;
                // With coef 0.16, take earlier-previous at x 50, previous at 150, current at 250
                // and next at 350. Then c2_x = 150 + 200 * 0.16 = 182 and c3_x = 250 - 200 * 0.16
                // = 218.
                float c2_y = y0 + (y1 - tmpY) * coef;
                float c3_x = x1 - (x2 - x0) * coef;
                float c3_y = y1 - (y2 - y0) * coef;

                // 使用三次贝塞尔曲线绘制
                linePath.cubicTo(c2_x, c2_y, c3_x, c3_y, x1, y1);
                fillPath.cubicTo(c2_x, c2_y, c3_x, c3_y, x1, y1);
            }

            // 在这个点的最后，为下一个点计算时准备需要的参数
            tmpX = x0;
            tmpY = y0;
            x0 = x1;
            y0 = y1;
            x1 = x2;
            y1 = y2;
        }
        // Drops to the bottom corners at the margins and closes, so the gradient fills the area
        // below the curve.
        fillPath.lineTo(getWidth() - margin, getHeight());
        fillPath.lineTo(margin, getHeight());
        fillPath.close();

        // 先画线，再画渐变
        paint.setStyle(Paint.Style.STROKE);
        // The stroke is drawn first and the shaded fill after it. The shader is cleared afterwards
        // so that later dots and text draw in flat colour.
        canvas.drawPath(linePath, paint);

        paint.setStyle(Paint.Style.FILL);
        paint.setShader(gradient);
        canvas.drawPath(fillPath, paint);
        paint.setShader(null);

        // 画圆点、每个点的竖线和文字

        paint.setStrokeWidth(ScreenUtil.dpToPx(0.5f));
        paint.setStyle(Paint.Style.FILL);

        // Each point draws its grid line first, so the dot covers it, then the label, then the
        // price tag.
        for (int i = 0; i < points.size(); i++) {
            Point point = points.get(i);
            // Truncated to int. A price of zero or below gets no dot or tag, only the line and the
            // label.
            int pointPrice = (int) (float) chartData.getPrices().get(i);
            // 画竖线
            paint.setColor(ContextCompat.getColor(BaseApp.getContext(), R.color.gray));
            canvas.drawLine(point.x, getHeight() * 0.125f, point.x, getHeight() * 0.85f, paint);

            // 画圆点
            if (pointPrice > 0) {
                paint.setColor(ContextCompat.getColor(BaseApp.getContext(), R.color.color_00bedc));
                // A larger coloured disc under a smaller white one forms a ring, with an outer
                // radius of 3.5dp and an inner radius of 2.5dp.
                canvas.drawCircle(point.x, point.y, ScreenUtil.dpToPx(circleRadius2 - 1.5f), paint);
                paint.setColor(ContextCompat.getColor(BaseApp.getContext(), R.color.white));
                canvas.drawCircle(point.x, point.y, ScreenUtil.dpToPx(circleRadius2 - 2.5f), paint);
            }

            // 画底部日期标签文字
            paint.setTypeface(Typeface.DEFAULT);
            paint.setColor(ContextCompat.getColor(BaseApp.getContext(), R.color.gray));
            paint.setTextSize(ScreenUtil.spToPx(labelTextSize));
            // The label is centred on the point by subtracting half its measured width. labels
            // needs an entry for each point.
            canvas.drawText(chartData.getLabels().get(i), point.x - paint.measureText(chartData.getLabels().get(i)) / 2, getHeight() * 0.95f, paint);

            // 画价格泡泡
            if (pointPrice > 0) {
                paint.setTextSize(ScreenUtil.spToPx(priceTextSize));
                paint.setTypeface(Typeface.DEFAULT_BOLD);
                String priceText = chartData.getSymbol() + pointPrice;
                if (pointPrice >= 1000) {
                    // Inserts a comma after the thousands part. For example, symbol S and price
                    // 12345 give S12345, then S12,345.
                    priceText = priceText.replace(chartData.getSymbol() + pointPrice / 1000, chartData.getSymbol() + pointPrice / 1000 + ",");
                }
                float oneHalfWidth = paint.measureText(priceText) / 2;
                int bubbleHeightPx = ScreenUtil.dpToPx(bubbleHeight);
                int bubbleWidthPx = (int) (ScreenUtil.dpToPx(bubblePadding) + 2 * oneHalfWidth);
                int bubbleMarginPx = ScreenUtil.dpToPx(bubble_margin);
                int bubbleRadiusPx = ScreenUtil.dpToPx(text_line_margin);
                int bubbleArrowPx = ScreenUtil.dpToPx(bubble_arrow);

                // The highest price gets grey text above the point. If it also equals the lowest,
                // as when all prices match, the bubble branch runs instead.
                if (pointPrice == this.maxPrice && pointPrice != this.minPrice) { // 如果是最高价，只画文字即可
                    paint.setColor(ContextCompat.getColor(BaseApp.getContext(), R.color.gray));
                    canvas.drawText(priceText, point.x - oneHalfWidth, point.y - bubbleMarginPx, paint);
                } else if (pointPrice == this.minPrice) { // 如果是最低价，画出泡泡试图
                    // 泡泡
                    bubblePath.reset();
                    // The bubble's bottom edge sits bubbleMarginPx above the point, and its width
                    // is the text width plus padding.
                    bubbleRect.set(point.x - bubbleWidthPx / 2, point.y - bubbleMarginPx - bubbleHeightPx, point.x + bubbleWidthPx / 2, point.y - bubbleMarginPx);

                    bubblePath.addRoundRect(bubbleRect, bubbleRadiusPx, bubbleRadiusPx, Path.Direction.CW);

                    // A small triangle below the rectangle points down at the dot.
                    bubblePath.moveTo(point.x, bubbleRect.bottom + bubbleArrowPx);
                    bubblePath.lineTo(point.x - bubbleArrowPx, bubbleRect.bottom);
                    bubblePath.lineTo(point.x + bubbleArrowPx, bubbleRect.bottom);
                    bubblePath.close();
                    paint.setColor(ContextCompat.getColor(BaseApp.getContext(), R.color.black));
                    paint.setStyle(Paint.Style.FILL);

                    // 画带阴影的泡泡
                    paint.setShadowLayer(ScreenUtil.dpToPx(1f), 0, 0, 0xff888888);
                    // The path is drawn black with a shadow, then again in white without one. The
                    // white covers the black fill, so only the soft shadow shows, as an outline.
                    canvas.drawPath(bubblePath, paint);
                    paint.clearShadowLayer();
                    // 填充泡泡内部白色
                    paint.setColor(ContextCompat.getColor(BaseApp.getContext(), R.color.white));
                    canvas.drawPath(bubblePath, paint);

                    // 泡泡文字
                    paint.setColor(ContextCompat.getColor(BaseApp.getContext(), R.color.color_00bedc));
                    // Multiplying the margin by 1.35 raises the text baseline inside the bubble,
                    // above its bottom edge.
                    canvas.drawText(priceText, point.x - oneHalfWidth, point.y - bubbleMarginPx * 1.35f, paint);

                }

            }
        }
    }
}
