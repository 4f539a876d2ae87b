/*
 * Declares one getter through which an object supplies its ColumnChartData.
 */
package com.zennero.travel.view;

public interface ColumnChartDataProvider {
    ColumnChartData getColumnChartData();
}
