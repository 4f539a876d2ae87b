/*
 * Holds a list of hellocharts Column objects plus a fill ratio, base value and stacked flag, and
 * passes animation progress and completion on to each column. The column list is never null,
 * because setColumns swaps a null argument for a new empty list and the constructors and emptyData
 * go through it.
 */
package com.zennero.travel.view;

import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.model.AbstractChartData;
import lecho.lib.hellocharts.model.Column;

public class ColumnChartData extends AbstractChartData {
    private float fillRatio = 0.75F;
    private float baseValue = 0.0F;
    private List<Column> columns = new ArrayList();
    private boolean stacked = false;

    public ColumnChartData() {
    }

    public ColumnChartData(List<Column> columns) {
        this.setColumns(columns);
    }

    public static ColumnChartData emptyData() {
        ColumnChartData data = new ColumnChartData();
        data.setColumns(new ArrayList(0));
        return data;
    }

    /**
     * Passes the same progress value to every column in list order.
     */
    @Override
    public void update(float progress) {
        for (Column column : this.columns) {
            column.update(progress);
        }

    }

    @Override
    public void finish() {
        for (Column column : this.columns) {
            column.finish();
        }

    }

    public List<Column> getColumns() {
        return this.columns;
    }

    /**
     * Keeps the caller's list itself rather than a copy, so later changes the caller makes show
     * here; returns this so calls can be chained.
     */
    public ColumnChartData setColumns(List<Column> columns) {
        if (columns == null) {
            this.columns = new ArrayList();
        } else {
            this.columns = columns;
        }

        return this;
    }

    public boolean isStacked() {
        return this.stacked;
    }

    public float getFillRatio() {
        return this.fillRatio;
    }

    public float getBaseValue() {
        return this.baseValue;
    }
}
