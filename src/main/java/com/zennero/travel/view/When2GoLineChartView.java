/*
 * Line chart view on hellocharts: it holds LineChartData, draws it through a LineChartRenderer
 * that reads the data back from this view as its provider, and forwards taps on points to a select
 * listener. Setting data always notifies the base view through onChartDataChange.
 */
package com.zennero.travel.view;

import android.content.Context;
import android.util.AttributeSet;

import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.model.SelectedValue;
import lecho.lib.hellocharts.provider.LineChartDataProvider;
import lecho.lib.hellocharts.renderer.LineChartRenderer;
import lecho.lib.hellocharts.view.AbstractChartView;

/**
 * Line chart view. Null data is replaced by LineChartData.generateDummyData(), not by empty data as
 * in the column chart view.
 */
public class When2GoLineChartView extends AbstractChartView implements LineChartDataProvider {
	
	/**
	 * Shared with subclasses; never null after construction, because setLineChartData replaces
	 * null.
	 */
	protected LineChartData lineChartData;
	protected lecho.lib.hellocharts.listener.LineChartOnValueSelectListener valueTouchListener = new lecho.lib.hellocharts.listener.DummyLineChartOnValueSelectListener();

	public When2GoLineChartView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public When2GoLineChartView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		setChartRenderer(new LineChartRenderer(context, this, this));
		// The field is still null here, so every new view starts with placeholder data until a
		// caller passes its own.
		setLineChartData(lineChartData);
	}

	@Override
	public LineChartData getLineChartData() {
		return lineChartData;
	}

	public void setLineChartData(LineChartData data) {
		if (data == null) {
			data = LineChartData.generateDummyData();
		}
		this.lineChartData = data;
		super.onChartDataChange();
	}

	@Override
	public lecho.lib.hellocharts.model.ChartData getChartData() {
		return lineChartData;
	}

	// Passes the current selection to the value touch listener.
	@Override
	public void callTouchListener() {
		// The first index picks the line and the second the point on it; no selection calls
		// onValueDeselected.
		SelectedValue selectedValue = chartRenderer.getSelectedValue();
		if (selectedValue.isSet()) {
			PointValue value = lineChartData.getLines()
					.get(selectedValue.getFirstIndex()).getValues()
					.get(selectedValue.getSecondIndex());
			valueTouchListener.onValueSelected(selectedValue.getFirstIndex(), selectedValue.getSecondIndex(),
					value);
		} else {
			valueTouchListener.onValueDeselected();
		}
	}

	public lecho.lib.hellocharts.listener.LineChartOnValueSelectListener getOnValueTouchListener() {
		return valueTouchListener;
	}

	/**
	 * Null is ignored, so the dummy listener or the last one set stays active.
	 */
	public void setOnValueTouchListener(lecho.lib.hellocharts.listener.LineChartOnValueSelectListener touchListener) {
		if (null != touchListener) {
			this.valueTouchListener = touchListener;
		}
	}
}
