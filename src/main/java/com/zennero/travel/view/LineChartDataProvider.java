/*
 * Gives a chart access to its current LineChartData.
 */
package com.zennero.travel.view;

public interface LineChartDataProvider {

    public LineChartData getLineChartData();

}
