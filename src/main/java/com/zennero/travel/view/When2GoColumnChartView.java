/*
 * Draws a hellocharts column chart whose bars grow upward in a short animation before the labels
 * appear. ColumnChartRenderer computes each column's rectangle; animRunnable copies those
 * rectangles frame by frame into animRects at a growing height and invalidates, and onDraw paints
 * them in a fixed color over the base drawing. The runnable keeps checking for the renderer's
 * rectangles while its step counter advances, so they need to exist early in its 16 runs. On the
 * last frame, icons mark the columns given to setLowestIndexs and labels are switched on.
 */
package com.zennero.travel.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.SparseArray;

import com.zennero.base.util.ResourceUtil;
import com.zennero.travel.R;

import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.model.SelectedValue;
import lecho.lib.hellocharts.model.SubcolumnValue;
import lecho.lib.hellocharts.view.AbstractChartView;

public class When2GoColumnChartView extends AbstractChartView implements ColumnChartDataProvider {

	private ColumnChartData columnChartData;
	private ColumnChartRenderer renderer;
	private lecho.lib.hellocharts.listener.ColumnChartOnValueSelectListener valueTouchListener = new lecho.lib.hellocharts.listener.DummyColumnChartOnValueSelectListener();
	Paint paint = new Paint();

	private SparseArray<RectF> animRects = new SparseArray<RectF>();
	private SparseArray<RectF> chartRects;
	private Handler handler = new Handler();

	/**
	 * Counts runnable runs from 0; a value above 15 ends both the animation frames and the
	 * reposting.
	 */
	private int animStep = 0;
	/**
	 * Column indices that get an icon on the final frame; each should be a key in animRects.
	 */
	private List<Integer> lowestIndexs = new ArrayList<Integer>();
	private boolean animating = true;


	public When2GoColumnChartView(Context context) {
		this(context, null, 0);
	}

	public When2GoColumnChartView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public When2GoColumnChartView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		renderer = new ColumnChartRenderer(context, this, this);
		setChartRenderer(renderer);
		setColumnChartData(columnChartData);
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.FILL);
		paint.setStrokeCap(Paint.Cap.SQUARE);
		paint.setColor(ResourceUtil.getColor(R.color.bg_color_FF6378));
	}

	public void setLowestIndexs(List<Integer> lowestIndexs) {
		this.lowestIndexs = lowestIndexs;
	}
	public  ColumnChartRenderer getWhen2GoColumnChartRenderer(){
		return renderer;
	}

	public void startAnimation(){
		handler.postDelayed(animRunnable,100);
	}
	// Grows the columns from their bottom edge in 15 steps.
	Runnable animRunnable = new Runnable() {
		@Override
		public void run() {
			// Trace: the run at step 0 only captures the renderer's rects, runs at steps 1 to 15
			// give each column step/15 of its full height measured up from its bottom, e.g. step 5
			// is a third, and after step 15 the counter is 16 so the next run stops.
			if(animStep > 15){
				return;
			}
			if(chartRects == null){
				chartRects = getWhen2GoColumnChartRenderer().columnRects;
			}else{
				for (int i = 0;i<chartRects.size();i++) {
					int columnIndex = chartRects.keyAt(i);
					RectF rect = chartRects.get(columnIndex);
					// For a key already present, append replaces the previous frame's rect, so
					// animRects holds one rect per column.
					animRects.append(columnIndex,new RectF(rect.left, rect.bottom - (rect.bottom - rect.top) / 15.0F * animStep, rect.right, rect.bottom));
				}
			}
			animStep ++;
			invalidate();
			// Reposts after 1 ms, following the initial 100 ms wait from startAnimation.
			handler.postDelayed(this,1L);
		}
	};

	@Override
	public ColumnChartData getColumnChartData() {
		return columnChartData;
	}

	public void setColumnChartData(ColumnChartData data) {
		if (data == null) {
			columnChartData = ColumnChartData.emptyData();
		} else {
			columnChartData = data;
		}
		super.onChartDataChange();
	}

	@Override
	public ColumnChartData getChartData() {
		return columnChartData;
	}

	// Passes the current selection to the value touch listener.
	@Override
	public void callTouchListener() {
		SelectedValue selectedValue = chartRenderer.getSelectedValue();
		// The first index picks the column and the second the subcolumn value within it; no
		// selection calls onValueDeselected.
		if (selectedValue.isSet()) {
			SubcolumnValue value = columnChartData.getColumns()
					.get(selectedValue.getFirstIndex()).getValues()
					.get(selectedValue.getSecondIndex());
			valueTouchListener.onValueSelected(selectedValue.getFirstIndex(), selectedValue.getSecondIndex(),
					value);
		} else {
			valueTouchListener.onValueDeselected();
		}
	}

	public lecho.lib.hellocharts.listener.ColumnChartOnValueSelectListener getOnValueTouchListener() {
		return valueTouchListener;
	}

	public void setOnValueTouchListener(lecho.lib.hellocharts.listener.ColumnChartOnValueSelectListener touchListener) {
		// A null listener is ignored, so the previous one, initially the dummy, stays in place.
		if (null != touchListener) {
			this.valueTouchListener = touchListener;
		}
	}


	@Override
	protected void onDraw(Canvas canvas) {
		if(canvas == null){
			return;
		}
		super.onDraw(canvas);
		if(animating){
			if(animStep > 15){
				// On the final frame the renderer's rects are cleared, the full-height rects and
				// the icons for lowestIndexs are drawn once and labels are enabled; from then on
				// animating is false and onDraw adds nothing to the base drawing.
				getWhen2GoColumnChartRenderer().columnRects = null;
				for (int i=0;i<animRects.size();i++) {
					int columnIndex = animRects.keyAt(i);
					canvas.drawRect(animRects.get(columnIndex),paint);
				}
				if(lowestIndexs.size() > 0){
					for (int lowestIndex : lowestIndexs) {
						getWhen2GoColumnChartRenderer().drawIcon(canvas,animRects.get(lowestIndex));
					}

				}
				animating = false;
				getWhen2GoColumnChartRenderer().setShowLabels(true);
			}else{
				for (int i=0;i<animRects.size();i++) {
					int columnIndex = animRects.keyAt(i);
					canvas.drawRect(animRects.get(columnIndex),paint);
				}
			}


		}
	}
}
