/*
 * Describes one line series: its points plus style settings such as colors, stroke width, point
 * radius and shape, and cubic, fill, label and interaction flags. Only the point list has a
 * setter, so every style field keeps the default it is declared with, except the line color that
 * the list constructor sets. updateProgress and finish pass animation steps on to each PointValue.
 */
package com.zennero.travel.view;

import android.graphics.Color;
import android.graphics.PathEffect;

import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.model.ValueShape;

public class LineSeries {
    private int defaultColor = lecho.lib.hellocharts.util.ChartUtils.DEFAULT_COLOR;
    /**
     * 0 means unset; getPointColor then falls back to defaultColor.
     */
    private int pointColor = 0;
    private int color = lecho.lib.hellocharts.util.ChartUtils.DEFAULT_DARKEN_COLOR;
    private int areaTransparency = 64;
    private int strokeWidth = 3;
    private int pointRadius = 6;
    private boolean hasLines = true;
    private boolean hasPoints = true;
    private boolean isCubic = false;
    private boolean isFilled = false;
    private boolean hasLabels = false;
    private boolean hasLabelsOnlyForSelected = false;
    private boolean isInteractive = false;

    private ValueShape pointShape = ValueShape.CIRCLE;
    private PathEffect pathEffect;
    private lecho.lib.hellocharts.formatter.LineChartValueFormatter valueFormatter = new lecho.lib.hellocharts.formatter.SimpleLineChartValueFormatter();
    private List<PointValue> values = new ArrayList<>();

    public LineSeries() {

    }

    public LineSeries(List<PointValue> values) {
        // The list constructor changes the line color from the darker library default to black;
        // the no-argument constructor keeps the default.
        color = Color.BLACK;
        setValues(values);
    }

    public void updateProgress(float scale) {
        // Passes the animation scale to each point; finish then tells every point to complete.
        for (PointValue pointValue : values) {
            pointValue.update(scale);
        }
    }

    public void finish() {
        for (PointValue pointValue : values) {
            pointValue.finish();
        }
    }

    public List<PointValue> getValues() {
        return values;
    }

    public void setValues(List<PointValue> values) {
        // The caller's list is kept as is, not copied, so later changes to it show in the series;
        // null becomes a new empty list.
        if (null == values) {
            this.values = new ArrayList<>();
        } else {
            this.values = values;
        }

    }

    public int getDefaultColor() {
        return defaultColor;
    }

    public int getPointColor() {
        // Example: with pointColor left at 0, points are drawn in defaultColor.
        return (pointColor == 0) ? defaultColor : pointColor;
    }

    public int getColor() {
        return color;
    }

    public int getAreaTransparency() {
        return areaTransparency;
    }

    public int getStrokeWidth() {
        return strokeWidth;
    }

    public boolean hasLines() {
        return hasLines;
    }

    public boolean hasPoints() {
        return hasPoints;
    }

    public boolean isCubic() {
        return isCubic;
    }

    public boolean isFilled() {
        return isFilled;
    }

    public int getPointRadius() {
        return pointRadius;
    }

    public boolean hasLabels() {
        return hasLabels;
    }

    public boolean hasLabelsOnlyForSelected() {
        return hasLabelsOnlyForSelected;
    }

    public boolean isInteractive() {
        return isInteractive;
    }

    public ValueShape getPointShape() {
        return pointShape;
    }

    public PathEffect getPathEffect() {
        return pathEffect;
    }

    public lecho.lib.hellocharts.formatter.LineChartValueFormatter getValueFormatter() {
        return valueFormatter;
    }
}
