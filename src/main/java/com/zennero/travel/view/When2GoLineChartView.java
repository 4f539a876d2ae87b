package com.zennero.travel.view;

import android.content.Context;
import android.util.AttributeSet;

import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.model.SelectedValue;
import lecho.lib.hellocharts.view.AbstractChartView;

/**
 * Line chart view. Null data is replaced by LineChartData.createSampleData(), not by empty data as
 * in the column chart view.
 */
public class When2GoLineChartView extends AbstractChartView implements LineChartDataProvider {
	
	protected LineChartData lineChartData;
	protected lecho.lib.hellocharts.listener.LineChartOnValueSelectListener valueTouchListener = new lecho.lib.hellocharts.listener.DummyLineChartOnValueSelectListener();

	public When2GoLineChartView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public When2GoLineChartView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		setChartRenderer(new LineChartRenderer(context, this, this));
		// lineChartData is still null here, so the view starts with sample data.
		setLineChartData(lineChartData);
	}

	@Override
	public LineChartData getLineChartData() {
		return lineChartData;
	}

	public void setLineChartData(LineChartData data) {
		if (data == null) {
			data = LineChartData.createSampleData();
		}
		this.lineChartData = data;
		super.d();
	}

	@Override
	public lecho.lib.hellocharts.model.ChartData getChartData() {
		return lineChartData;
	}

	// Passes the current selection to the value touch listener.
	@Override
	public void b() {
		n selectedValue = f.i();
		if (selectedValue.b()) {
			m value = (m) lineChartData.getLines()
					.get(selectedValue.c()).getValues()
					.get(selectedValue.d());
			valueTouchListener.a(selectedValue.c(), selectedValue.d(),
					value);
		} else {
			valueTouchListener.a();
		}
	}

	public lecho.lib.hellocharts.listener.LineChartOnValueSelectListener getOnValueTouchListener() {
		return valueTouchListener;
	}

	/**
	 * A null listener is ignored and the previous one stays.
	 */
	public void setOnValueTouchListener(lecho.lib.hellocharts.listener.LineChartOnValueSelectListener touchListener) {
		if (null != touchListener) {
			this.valueTouchListener = touchListener;
		}
	}
}
