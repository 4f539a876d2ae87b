/*
 * Holds the LineSeries of a line chart and passes each animation step to them: update hands the
 * scale to every series, and finish tells each one to complete. setLines takes the caller's list
 * itself, or a new empty list for null, so lines is never null.
 */
package com.zennero.travel.view;

import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.model.AbstractChartData;
import lecho.lib.hellocharts.model.PointValue;

public class LineChartData extends AbstractChartData {

    private List<LineSeries> lines = new ArrayList<>();
    private float baseValue = 0;


    /**
     * Builds one black series through the LineSeries list constructor, with y values 2, 4, 3 and 4
     * at x 0 to 3.
     */
    public static LineChartData createSampleData() {
        LineChartData chartData = new LineChartData();
        List<PointValue> values = new ArrayList<>(4);
            values.add(new PointValue(0, 2));
            values.add(new PointValue(1, 4));
            values.add(new PointValue(2, 3));
            values.add(new PointValue(3, 4));
        LineSeries line = new LineSeries(values);
        List<LineSeries> lines = new ArrayList<>(1);
        lines.add(line);
        chartData.setLines(lines);
        return chartData;
    }

    @Override
    public void update(float scale) {
        for (LineSeries line : lines) {
            line.updateProgress(scale);
        }
    }

    @Override
    public void finish() {
        for (LineSeries line : lines) {
            line.finish();
        }
    }

    public List<LineSeries> getLines() {
        return lines;
    }

    public LineChartData setLines(List<LineSeries> lines) {
        if (null == lines) {
            this.lines = new ArrayList<>();
        } else {
            this.lines = lines;
        }
        return this;
    }

    public float getBaseValue() {
        return baseValue;
    }
}
